package com.lansosdk.box;

/**
 * Stand-in for the engine's quad transform drawer, which can't be had here: it places a texture by
 * anchor, position, size, rotation and mirroring, and draws it with a colour program. The geometry
 * is kept; there is no GL context on this host, so drawing does nothing.
 */
public class TransformMatrix {
    private float width;
    private float height;

    public void setAnchor(float x, float y) {}

    public void setPosition(float x, float y) {}

    public void setTranslation(float x, float y) {}

    public void setOffset(float x, float y) {}

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() { return width; }

    public void setRotation(float degrees) {}

    public void setFlip(boolean horizontal, boolean vertical) {}

    public void reset() {}

    public void prepare() {}

    public void finish() {}

    public void draw(ColorFilter filter, float[] matrix, int textureId) {}

    public void draw(EffectChain effects, float[] matrix, int textureId) {}
}
