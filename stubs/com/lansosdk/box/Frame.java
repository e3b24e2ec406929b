package com.lansosdk.box;

import android.graphics.Bitmap;

/**
 * Stand-in for the engine's decoded frame, which can't be had here: either a bitmap, or a YUV
 * frame written to a cache file, with its time.
 */
public class Frame {
    public Bitmap bitmap;
    public String cacheFile;
    public long timeUs;
    public int width;
    public int height;

    public Frame(Bitmap bitmap, long timeUs) {
        this.bitmap = bitmap;
        this.timeUs = timeUs;
        if (bitmap != null) {
            this.width = bitmap.getWidth();
            this.height = bitmap.getHeight();
        }
    }

    public Frame(String cacheFile, long timeUs, int width, int height) {
        this.cacheFile = cacheFile;
        this.timeUs = timeUs;
        this.width = width;
        this.height = height;
    }
}
