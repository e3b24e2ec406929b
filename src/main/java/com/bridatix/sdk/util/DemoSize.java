/*
 * Holds a width and height as public floats for ConvertSize.
 */
package com.bridatix.sdk.util;

public class DemoSize {
    public float width = 0;
    public float height = 0;

    public DemoSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
