package com.lansosdk.box;

/**
 * Stand-in for the engine's framebuffer of a layer, which can't be had here: its size is kept; there
 * is no GL context on this host, so binding and drawing do nothing.
 */
public class FrameBuffer2 {
    private int width;
    private int height;

    public void create(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void resize(int width, int height) {
        create(width, height);
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public void bind() {}

    public void unbind() {}

    public void draw(int textureId) {}

    public void drawTexture(int textureId) {}

    public void release() {
        width = 0;
        height = 0;
    }
}
