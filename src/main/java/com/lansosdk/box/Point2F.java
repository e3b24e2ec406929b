/*
 * Mutable pair of float coordinates; the int constructor widens both values to float.
 */
package com.lansosdk.box;

/**
 * 坐标点，存储xy坐标，但是数据是float的。
 */
public final class Point2F {
    public float x;
    public float y;

    public Point2F(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Point2F(int x, int y) {
        this.x = (float) x;
        this.y = (float) y;
    }
}
