package com.lansosdk.box;

/**
 * Stand-in for the engine's viewport and render-target GL calls, which can't be had here: there is
 * no GL context on this host, so every call does nothing; the beauty programs are id 0.
 */
public final class GlViewport {
    private GlViewport() {
    }

    public static void apply() {}
    public static void attachBuffers(int width, int height, int texture, int renderbuffer) {}
    public static void attachTexture(int width, int height, int texture, int renderbuffer) {}
    public static void bindFrameBuffer(int id) {}
    public static void bindFramebuffer(int id) {}
    public static int createBeautyProgram() { return 0; }
    public static int createBeautyWhiteProgram() { return 0; }
    public static void restore() {}
    public static void setSize(int width, int height) {}
    public static void setViewport(int width, int height) {}
    public static void unbindFrameBuffer() {}
}
