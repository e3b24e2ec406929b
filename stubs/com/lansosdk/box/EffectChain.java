package com.lansosdk.box;

/**
 * Stand-in for the engine's layer colour program (alpha, colour scale, sharpness, tint, crop and
 * border), which can't be had here: LayerCompositor sets its uniforms and draws with it. There is
 * no GL context on this host, so nothing is set or drawn.
 */
public class EffectChain {
    public void setup() {}

    public void release() {}

    public void setAlpha(float alpha) {}

    public void setScaleX(float value) {}

    public void setScaleY(float value) {}

    public void setSharpness(float value) {}

    public void setColor(float r, float g, float b, float a) {}

    public void setRegion(float a, float b, float c, float d) {}
}
