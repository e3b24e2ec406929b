package com.lansosdk.box;

/**
 * Stand-in for the engine's colour adjustment pass of a layer, which can't be had here: the layer
 * keeps the values itself, and the pass applies them when it draws. There is no GL context on this
 * host, so the texture passes through unchanged.
 */
public class ColorAdjuster {
    public int process(int width, int height, int textureId) { return textureId; }

    public void setBrightness(float percent) {}

    public void setContrast(float percent) {}

    public void setSaturation(float percent) {}

    public void setExposure(float percent) {}

    public void setHue(float percent) {}

    public void setWhiteBalance(float percent) {}

    public void release() {}
}
