package com.lansosdk.box;

/**
 * Stand-in for the engine's scaled read-back framebuffer, which can't be had here: there is no GL
 * context on this host, so binding does nothing.
 */
public class ReadbackTarget {
    public ReadbackTarget(int inputWidth, int inputHeight, int width, int height) {
    }

    public void bind() {}

    public void release() {}
}
