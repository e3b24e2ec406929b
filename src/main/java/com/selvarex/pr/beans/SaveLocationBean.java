/*
 * Wraps a list of TabItem values; the getter returns the stored list itself, so changes made
 * through it show in this bean.
 */
package com.selvarex.pr.beans;

import java.util.ArrayList;

public class SaveLocationBean {

    private ArrayList<TabItem> tabItemArrayList;

    public ArrayList<TabItem> getTabItemArrayList() {
        return tabItemArrayList;
    }

    public void setTabItemArrayList(ArrayList<TabItem> tabItemArrayList) {
        this.tabItemArrayList = tabItemArrayList;
    }

}
