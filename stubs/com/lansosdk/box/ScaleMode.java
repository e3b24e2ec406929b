package com.lansosdk.box;

/**
 * Stand-in for the engine renderer's scale mode codes, which can't be had here; MiscUtils.toScaleMode
 * maps LSOScaleType onto them.
 */
public final class ScaleMode {
    public static final int NONE = 0;
    public static final int ORIGINAL = 1;
    public static final int FILL = 2;
    public static final int FIT_CENTER = 3;
    public static final int CENTER_CROP = 4;

    private ScaleMode() {
    }
}
