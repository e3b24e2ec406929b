package com.lansosdk.box;

import java.util.Arrays;

/**
 * Stand-in for the engine's GPU pixel reader into an array, which can't be had here: it reads the
 * drawn RGBA rows into a byte array. Nothing is drawn on this host, so the read gives a blank (all
 * zero) frame.
 */
public class ArrayPixelReader {
    private final int width;

    public ArrayPixelReader(int width, int height) {
        this.width = width;
    }

    public int getRowSize() {
        return width * 4;
    }

    public boolean readPixels(byte[] out) {
        Arrays.fill(out, (byte) 0);
        return true;
    }
}
