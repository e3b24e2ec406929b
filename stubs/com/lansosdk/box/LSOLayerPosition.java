package com.lansosdk.box;

/**
 * Stand-in for the engine's layer alignment values, which can't be had here: where a layer sits in
 * the composition, see LSOLayer.setPosition(LSOLayerPosition).
 */
public enum LSOLayerPosition {
    NONE,
    LEFT_TOP,
    LEFT_BOTTOM,
    RIGHT_TOP,
    RIGHT_BOTTOM,
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    CENTER
}
