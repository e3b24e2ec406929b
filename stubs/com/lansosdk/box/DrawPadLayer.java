package com.lansosdk.box;

import com.lansosdk.LanSongFilter.LanSongFilter;

/**
 * Stand-in for the engine's drawing-pad layer base, which can't be had here: BufferLayer extends it
 * (its source spells it Layer, a name that the tree's newer layer base holds). A pad layer has a
 * layer size and a pad size, a texture, and a prepare, update, draw and release cycle that its
 * subclass fills in; SliceWriter drives it on its GL thread. There is no GL context on this host,
 * so the pad draws nothing.
 */
public abstract class DrawPadLayer {
    protected int layerWidth;
    protected int layerHeight;
    protected int padWidth;
    protected int padHeight;
    protected MatrixTransform transform;
    protected RenderTarget renderTarget;
    private int textureId = -1;
    private boolean prepared = false;
    private boolean visible = true;
    private LSOScaleType scaleType = LSOScaleType.NONE;

    protected DrawPadLayer(int width, int height, LanSongFilter filter, DrawPadUpdateMode mode) {
        this.layerWidth = width;
        this.layerHeight = height;
    }

    public final void prepare() {
        prepareLayer();
    }

    protected int prepareLayer() {
        return 0;
    }

    protected final void markPrepared() {
        prepared = true;
    }

    public final void setScaleType(LSOScaleType type) {
        this.scaleType = type;
    }

    public final void updateTexture() {
        if (prepared) {
            updateFrame();
        }
    }

    protected void updateFrame() {
    }

    public final void endDraw() {
        drawLayer();
    }

    protected void drawLayer() {
    }

    public final void releaseGl() {
        releaseLayer();
    }

    protected void releaseLayer() {
        prepared = false;
    }

    protected final void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    protected final int getTextureId() {
        return textureId;
    }

    protected final boolean isVisible() {
        return visible;
    }

    protected boolean waitForFrame() {
        return true;
    }

    protected void onIdle() {
    }

    protected boolean hasFrame() {
        return false;
    }

    protected boolean isReady() {
        return prepared;
    }

    protected void onPause() {
    }

    protected void onResume() {
    }

    protected void onStop() {
    }
}
