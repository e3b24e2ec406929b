package com.lansosdk.box;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's thumbnail encoder, which can't be had here: HardwareTranscoder draws a
 * thumbnail into it between begin and end, and takes the bitmaps back. There is no GL context on
 * this host, so nothing is drawn and no bitmap is kept.
 */
public class Encoder2 {
    private final List<Bitmap> bitmaps = new ArrayList<Bitmap>();

    public void start() {}

    public int getMaxWidth() { return 192; }

    public int getMaxHeight() { return 192; }

    public void begin() {}

    public void end() {}

    public void finish() {}

    public List<Bitmap> getBitmaps() { return bitmaps; }

    public void release() {
        bitmaps.clear();
    }
}
