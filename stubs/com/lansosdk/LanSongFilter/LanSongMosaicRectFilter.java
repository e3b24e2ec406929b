package com.lansosdk.LanSongFilter;

/**
 * Stand-in for the engine's mosaic filter, which can't be had here: the mosaic covers a rectangle
 * given as fractions of the frame.
 */
public class LanSongMosaicRectFilter extends LanSongFilter {
    public float rectX;
    public float rectY;
    public float rectWidth;
    public float rectHeight;
}
