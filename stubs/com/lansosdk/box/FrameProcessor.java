package com.lansosdk.box;

/**
 * Stand-in for the engine's transition pass, which can't be had here: it blends a layer into the
 * next through a mask over the transition's duration. There is no GL context on this host, so the
 * texture passes through unchanged.
 */
public class FrameProcessor {
    public void setBitmapSource(TransitionMask mask) {}

    public void setTimestamp(long us) {}

    public int renderFrame(int textureId, int width, int height, long timeUs) { return textureId; }

    public void releaseGlObjects() {}

    public void release() {}
}
