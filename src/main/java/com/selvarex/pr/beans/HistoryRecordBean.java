/*
 * Wraps a list of history id strings; the getter returns the same list the setter stored.
 */
package com.selvarex.pr.beans;

import java.util.ArrayList;

public class HistoryRecordBean {


    ArrayList<String> historyIdList;

    public ArrayList<String> getHistoryIdList() {
        return historyIdList;
    }

    public void setHistoryIdList(ArrayList<String> historyIdList) {
        this.historyIdList = historyIdList;
    }
}
