/*
 * Pairs a date string with a week string; both stay null until their setters run.
 */
package com.selvarex.pr.beans;

public class DateInfo {
    private String Date;
    private String week;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
