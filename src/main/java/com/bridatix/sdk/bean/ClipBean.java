/*
 * Holds a clip option's icon id, title and edit flag.
 */
package com.bridatix.sdk.bean;

public class ClipBean {
    private int iconID;
    private String titleName;
    /**
     * Public and also written by setEdit; there is no getter, so callers read the field directly.
     */
    public boolean isEdit;
    /**
     * All three values are set here with no checks.
     */
    public ClipBean(int iconID, String titleName,boolean isEdit){
        this.iconID=iconID;
        this.titleName=titleName;
        this.isEdit=isEdit;
    }
    public void setEdit(boolean edit) {
        isEdit = edit;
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
