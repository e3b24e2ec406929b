package com.lansosdk.LanSongAe;

/**
 * Stand-in for the engine's AE (Lottie) composition of a mask animation, which can't be had here:
 * its size, frame rate and in/out frames, as CompositionParser reads them.
 */
public class AeComposition {
    public final int width;
    public final int height;
    public final float frameRate;
    public final float inPoint;
    public final float outPoint;

    public AeComposition(int width, int height, float frameRate, float inPoint, float outPoint) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.inPoint = inPoint;
        this.outPoint = outPoint;
    }
}
