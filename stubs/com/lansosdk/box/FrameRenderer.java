package com.lansosdk.box;

/**
 * Stand-in for the engine's offscreen frame target of the video decoder, which can't be had here:
 * there is no GL context on this host, so begin and finish draw nothing and no texture is made (0).
 */
public class FrameRenderer {
    public float alpha = 1.0f;

    public FrameRenderer(int width, int height) {
    }

    public void begin() {}

    public int finish() { return 0; }

    public void release() {}
}
