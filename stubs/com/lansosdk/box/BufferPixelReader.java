package com.lansosdk.box;

import java.nio.ByteBuffer;

/**
 * Stand-in for the engine's GPU pixel reader, which can't be had here: it reads the drawn RGBA
 * pixels into a buffer. Nothing is drawn on this host, so the read gives a blank (all zero) frame.
 */
public class BufferPixelReader {
    private final int width;
    private final int height;

    public BufferPixelReader(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public ByteBuffer readPixels() {
        return ByteBuffer.allocate(width * height * 4);
    }
}
