package com.lansosdk.box;

/**
 * Stand-in for the engine's offscreen EGL surface of a worker thread, which can't be had here: there
 * is no GL on this host, so creating and making it current do nothing.
 */
public class GlRenderer {
    public void createSurface(int width, int height) {}

    public void makeCurrent() {}

    public void release() {}
}
