/*
 * Holds a special-effect option's icon resource id and title, set by the constructor and
 * changeable through setters without checks.
 */
package com.bridatix.sdk.bean;

public class SpecialEffectsBean {
    private int iconID;
    private String titleName;
    public SpecialEffectsBean(int iconID, String titleName){
        this.iconID=iconID;
        this.titleName=titleName;
    }

    public int getIconID() {
        return iconID;
    }

    public void setIconID(int iconID) {
        this.iconID = iconID;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

}
