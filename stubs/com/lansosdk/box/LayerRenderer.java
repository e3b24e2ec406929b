package com.lansosdk.box;

/**
 * Stand-in for the engine's transform pass that plays an AE animation or effect on a layer, which
 * can't be had here: its output size is kept; there is no GL context on this host, so the texture
 * passes through unchanged.
 */
public class LayerRenderer {
    private final int width;
    private final int height;

    public LayerRenderer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public void setPosition(float x, float y) {}

    public void setRotation(float degrees) {}

    public void setScale(float scale) {}

    public void setFilterLevel(float level) {}

    public int drawFrame(int textureId) { return textureId; }

    public void release() {}
}
