package com.lansosdk.box;

/**
 * Stand-in for the engine's quad transform of a drawing-pad layer, which can't be had here: it
 * places the layer's quad (position, scale) and draws the texture into the pad. There is no
 * GL context on this host, so drawing does nothing.
 */
public class MatrixTransform {
    public MatrixTransform(Mesh mesh) {
    }

    public void setPosition(float x, float y) {}

    public void setScale(float x, float y) {}

    public void drawWithMatrix(RenderTarget target, float[] matrix, int textureId) {}
}
