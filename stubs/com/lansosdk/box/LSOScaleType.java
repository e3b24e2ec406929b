package com.lansosdk.box;

/**
 * Stand-in for the engine's scale types, which can't be had here: how a layer is sized in the
 * composition, see LSOLayer.setScaleType.
 */
public enum LSOScaleType {
    NONE,
    ORIGINAL,
    VIDEO_SCALE_TYPE,
    CROP_FILL_COMPOSITION,
    FILL_COMPOSITION
}
