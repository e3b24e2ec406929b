/*
 * Public record for one media item.
 */
package com.bridatix.sdk.bean;

import android.graphics.Bitmap;

public class MediaEntityBean {
    public Bitmap bitmap;
    public long id;
    public String path;
    public String name;
    /**
     * size, date and duration default to 0 and type defaults to the empty string when not
     * assigned.
     */
    public long size = 0;
    public long date = 0;
    public long duration = 0;
    public boolean selected = false;
    public String type = "";
    public String resolution;
    public String author;

    /**
     * Leaves path, name, resolution, author and bitmap null.
     */
    public MediaEntityBean() {
    }

    /**
     * Leaves id at 0, type empty, selected false, and author and bitmap null.
     */
    public MediaEntityBean(String path, String name, String resolution, long size, long date, long duration) {
        this.path = path;
        this.name = name;
        this.resolution = resolution;
        this.size = size;
        this.date = date;
        this.duration = duration;
    }
}
