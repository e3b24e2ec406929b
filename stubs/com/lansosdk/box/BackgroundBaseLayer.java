package com.lansosdk.box;

import com.lansosdk.LanSongFilter.LanSongFilter;

/**
 * Stand-in for the engine's base of a layer's background (a bitmap or a blur drawn behind the
 * layer), which can't be had here. It keeps the asset, viewport and composition sizes, the scale
 * type, the scaled size, the texture and the filter; prepare, draw and release run the subclass's
 * hooks. There is no GL context on this host, so nothing is drawn.
 */
public abstract class BackgroundBaseLayer {
    protected final int layerType;
    protected String assetPath;
    protected int assetWidth;
    protected int assetHeight;
    protected long durationUs;
    protected int viewWidth;
    protected int viewHeight;
    private int compWidth;
    private int compHeight;
    private LSOScaleType scaleType = LSOScaleType.NONE;
    private float scaledWidth;
    private float scaledHeight;
    private int textureId = -1;
    private int inputTextureId = -1;
    private LanSongFilter filter;

    protected BackgroundBaseLayer(int layerType) {
        this.layerType = layerType;
    }

    public void setAssetInfo(String path, int width, int height, long durationUs) {
        this.assetPath = path;
        this.assetWidth = width;
        this.assetHeight = height;
        this.durationUs = durationUs;
    }

    public void setAssetSize(int width, int height) {
        this.assetWidth = width;
        this.assetHeight = height;
    }

    public void setViewport(int viewWidth, int viewHeight, int compWidth, int compHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.compWidth = compWidth;
        this.compHeight = compHeight;
    }

    public int getCompWidth() {
        return compWidth;
    }

    public int getCompHeight() {
        return compHeight;
    }

    public void init() {
    }

    public final int prepare() {
        return onPrepare();
    }

    protected int onPrepare() {
        return 0;
    }

    protected final void applyScaleType(LSOScaleType type) {
        this.scaleType = type;
    }

    protected final void setScaledSize(float width, float height) {
        this.scaledWidth = width;
        this.scaledHeight = height;
    }

    protected final void setFilter(LanSongFilter filter) {
        this.filter = filter;
    }

    protected final void setTexture(int textureId) {
        this.textureId = textureId;
    }

    public void setInputTexture(int textureId) {
        this.inputTextureId = textureId;
    }

    public void updateTransform() {
    }

    public final void draw() {
        onDraw();
    }

    protected void onDraw() {
    }

    public final void release() {
        onRelease();
    }

    protected void onRelease() {
    }
}
