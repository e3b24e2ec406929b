/*
 * Describes a background choice either by drawable icon id or by file path, always with a
 * position.
 */
package com.bridatix.sdk.bean;

public class BackgroundBean {
    private int iconID;
    private int position;
    private String path;
    /**
     * Leaves path null.
     */
    public BackgroundBean(int iconID,int position){
        this.iconID=iconID;
        this.position=position;
    }

    /**
     * Leaves iconID at 0.
     */
    public BackgroundBean(String path,int position){
        this.position=position;
        this.path=path;
    }
    public int getIconID() {
        return iconID;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Only iconID can change after construction; path and position stay as the constructor set
     * them.
     */
    public void setIconID(int iconID) {
        this.iconID = iconID;
    }

    public String getPath() {
        return path;
    }
}
