/*
 * Describes one asset entry built by ResourceBean. Which path fields are set depends on type, and
 * selected records the user's choice.
 */
package com.bridatix.sdk.bean;

public class SpecailBean {
    public String path;
    public String mvPath;
    public String previewPath;
    public String colorMvPath;
    public String maskMvPath;
    public String title;
    public boolean selected=false;
    /**
     * These six codes tag which ResourceBean list produced an entry, from foreground (1) to music
     * (6).
     */
    public static final int FOREGROUND_TYPE=1;
    public static final int FOREGROUND_MV_TYPE=2;
    public static final int BACKGROUND_TYPE=3;
    public static final int BACKGROUND_MV_TYPE=4;
    public static final int GROUP_TYPE=5;
    public static final int MUSIC_TYPE=6;
    public int type;



}
