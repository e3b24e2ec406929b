package com.lansosdk.box;

import com.lansosdk.LanSongFilter.LanSongMosaicRectFilter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the engine's mosaic pass, which can't be had here: it holds the mosaic filter whose
 * rectangle (fractions of the frame) and pixel width are set, and whether it is on. There is no GL
 * context on this host, so the texture passes through unchanged.
 */
public class MosaicFilterHolder {
    public final AtomicBoolean enabled = new AtomicBoolean(false);
    private final LanSongMosaicRectFilter filter = new LanSongMosaicRectFilter();
    private float pixelWidth;

    public LanSongMosaicRectFilter getFilter() { return filter; }

    public void setRect(float x, float y, float width, float height) {
        filter.rectX = x;
        filter.rectY = y;
        filter.rectWidth = width;
        filter.rectHeight = height;
    }

    public void setPixelWidth(float width) { this.pixelWidth = width; }

    public float getPixelWidth() { return pixelWidth; }

    public int drawMosaic(int width, int height, int textureId) { return textureId; }

    public void release() {}
}
