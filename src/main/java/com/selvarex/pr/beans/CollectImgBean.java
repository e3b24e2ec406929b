/*
 * Holds a single image string behind a plain getter and setter.
 */
package com.selvarex.pr.beans;

public class CollectImgBean {

    String imgStr;

    public String getImgStr() {
        return imgStr;
    }

    public void setImgStr(String imgStr) {
        this.imgStr = imgStr;
    }
}
