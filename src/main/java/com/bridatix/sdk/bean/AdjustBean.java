/*
 * Holds an adjustment option's two icon resource ids, a title and a float progress. The
 * constructor sets all four, and the getters and setters expose them with no validation or range
 * check.
 */
package com.bridatix.sdk.bean;

public class AdjustBean {
    private int iconTure;
    private int iconFalse;
    private String titleName;
    private float progress;

    /**
     * Arguments go in the order iconTure, iconFalse, titleName, progress; swapping the two int ids
     * still compiles.
     */
    public AdjustBean(int iconTure,int iconFalse,String titleName,float progress){
        this.iconTure=iconTure;
        this.iconFalse=iconFalse;
        this.titleName=titleName;
        this.progress=progress;
    }
    public int getIconTure() {
        return iconTure;
    }

    public void setIconTure(int iconTure) {
        this.iconTure = iconTure;
    }

    public int getIconFalse() {
        return iconFalse;
    }

    public void setIconFalse(int iconFalse) {
        this.iconFalse = iconFalse;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

}
