package com.lansosdk.box;

/**
 * Stand-in for the engine's rectangle value, which can't be had here: a position and a size.
 */
public class LSORect {
    public float x;
    public float y;
    public float width;
    public float height;

    public LSORect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
