/*
 * Holds one user id string behind a plain getter and setter.
 */
package com.selvarex.pr.beans;

public class ObjectBean {
    String user_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
