package com.lansosdk.aex.model.keyframe;

/**
 * Stand-in for the engine's AE keyframe value, which can't be had here: a layer's transform at one
 * frame. The position is a fraction of the composition size, scale and opacity are fractions
 * (1 = 100%), rotation is in degrees.
 */
public class AeKeyframe {
    public float positionX = 0.5f;
    public float positionY = 0.5f;
    public float scale = 1f;
    public float rotation = 0f;
    public float opacity = 1f;
}
