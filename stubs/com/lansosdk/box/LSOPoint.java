package com.lansosdk.box;

/**
 * Stand-in for the engine's point value, which can't be had here.
 */
public class LSOPoint {
    public float x;
    public float y;

    public LSOPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
