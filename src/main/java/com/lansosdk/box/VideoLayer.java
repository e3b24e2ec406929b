/*
 * A composition layer that shows a video from a DecodeConfig, with a PlaybackController giving the
 * texture for the current time. updateTransform asks the player for a frame only when the time
 * changed or nothing was drawn yet. It optionally crops that frame through a TextureLayer and
 * passes it to prepareFrame before the base class applies its transform. The cut and crop setters
 * change the player's range or the crop rectangle, which the next updateTransform applies.
 */
package com.lansosdk.box;

public final class VideoLayer extends LSOLayer {

    public DecodeConfig source; // 上级播放配置类

    private Object frameLock = new Object();
    private volatile boolean ready = false;
    // 播放控制器
    private PlaybackController player;
    // 视频的裁剪矩形,默认跟原始视频大小一样.
    private int cropWidth, cropHeight;
    private int cropX, cropY;
    private boolean hasRendered = false;
    private boolean cropEnabled = false; // 是否裁剪, 可外部设置
    private boolean cropChanged = false;
    private TextureLayer layerTransform = null;

    // 上次解码的时间us
    private long lastTimeUs = -1;
    // 上次显示的纹理id
    private int sourceFrame = -1;

    private int frameIndex = -1; // 上一帧显示的纹理id;

    /**
     * The crop starts at the full source size, so no TextureLayer exists until another crop is
     * set.
     */
    public VideoLayer(DecodeConfig src) {

        super(7);

        this.source = src;
        int w = src.getWidth();
        int h = this.source.getHeight();

        this.player = new PlaybackController(src);

        setAssetInfo(this.source.getPath(), w, h, this.source.getDurationUs());

        this.displayDurationUs = this.source.getDurationUs();
        // 裁剪矩形默认原始视频大小.
        this.cropWidth = w;
        this.cropHeight = h;
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();

        if (this.layerTransform != null) {
            this.layerTransform.release();
            this.layerTransform = null;
        }
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }

        if (this.source != null) {
            this.source.removeRef();
            this.source = null;
        }
    }

    @Override
    protected boolean updateCurrentTime(long compUs) {
        return super.updateCurrentTime(compUs);
    }

    /**
     * Sets the scale type and stops playback, then sets ready and wakes one waiter on frameLock;
     * always returns 0.
     */
    @Override
    protected int draw() {
        super.draw();
        setScaleType(LSOScaleType.VIDEO_SCALE_TYPE);
        this.player.stopPlayback();

        synchronized (this.frameLock) {
            this.ready = true;
            this.frameLock.notify();
            return 0; // no error
        }
    }

    public final void setCropEnabled(boolean crop) {
        this.cropEnabled = crop;
        this.cropChanged = true;
    }

    @Override
    protected void updateTransform() {

        if (this.player == null) {
            return;
        }

        // renderAt gets the time relative to the layer's start in the composition; a -1 result
        // keeps the previous sourceFrame on screen.
        if (this.lastTimeUs != this.currentTimeUs || !this.hasRendered) {
            long v1 = this.currentTimeUs - getStartTimeOfComp();
            int sFrame = this.player.renderAt(v1);
            if (sFrame != -1) {
                this.sourceFrame = sFrame;
            }
        }
        this.lastTimeUs = this.currentTimeUs;

        // Runs when the crop was changed or its size differs from the current asset size, so the
        // TextureLayer is rebuilt once per crop change.
        if (this.cropChanged || this.assetWidth != this.cropWidth || this.assetHeight != this.cropHeight) {
            this.cropChanged = false;
            if (this.layerTransform != null) {
                this.layerTransform.release();
                this.layerTransform = null;
            }

            // A full-source crop restores the asset size with no TextureLayer; any other crop
            // builds one only while cropEnabled is set.
            if (!(this.cropX == 0 && this.cropY == 0 && this.cropWidth == this.source.getWidth() && this.cropHeight == this.source.getHeight())) {
                if (this.cropEnabled) {
                    int sW = this.source.getWidth();
                    int sH = this.source.getHeight();
                    this.layerTransform = new TextureLayer(this.cropWidth, this.cropHeight);
                    this.layerTransform.setScale(sW, sH);
                    // Offset is source centre minus crop corner: a 1280x720 source cropped at
                    // x=100, y=50 gives 540, 310.
                    this.layerTransform
                            .setOffset(sW / 2.0f - this.cropX, sH / 2.0f - this.cropY);
                    setAssetInfo(this.originalPath, this.cropWidth, this.cropHeight, this.originalDurationUs);
                }
            } else {
                setAssetInfo(this.originalPath, this.cropWidth, this.cropHeight, this.originalDurationUs);
            }
        }
        this.frameIndex = (this.layerTransform != null) ? this.layerTransform.render(this.sourceFrame) : this.sourceFrame;
        prepareFrame(this.frameIndex);

        super.updateTransform();
        this.hasRendered = true;
    }

    @Override
    protected void onUpdate() {
        if (this.player != null) {
            this.player.pauseAudio();
        }
    }

    @Override
    protected void onRelease() {
        if (this.player != null) {
            this.player.resumeAudio();
        }
    }

    @Override
    public final void setTag(String v) {
        this.tag = v;
    }

    @Override
    public final void setCutDurationUs(long start, long end) {
        // end is clamped to the original duration, e.g. 2 s to 12 s on a 10 s video becomes 2 s to
        // 10 s; the display duration then comes from the player's range.
        long endTime = end;
        if (endTime > this.originalDurationUs) {
            endTime = this.originalDurationUs;
        }

        if (endTime > start) {
            if (this.player != null) {
                super.setCutDurationUs(start, endTime);
                this.player.setRange(start, endTime);

                this.displayDurationUs = this.player.getEndTime() - this.player.getStartTime();

                notifyChanged();
            }
        } else {
            LSOLog.e("setCutDurationUs  error  start us: " + start + " end us:" + end);
        }
    }

    @Override
    public final void setCropRect(LSORect rect) {
        super.setCropRect(rect);

        int wid = (int) rect.width;
        int hei = (int) rect.height;
        int left = (int) rect.x;
        int top = (int) rect.y;

        // Clamps to the source: a 300-wide crop at x=1000 on a 1280-wide source becomes 280. Crops
        // without positive size are ignored, and cropEnabled is reset, so setCropEnabled(true) is
        // needed afterwards.
        if (left + wid >= this.source.getWidth()) {
            wid = this.source.getWidth() - left;
        }
        if (top + hei >= this.source.getHeight()) {
            hei = this.source.getHeight() - top;
        }

        this.cropEnabled = false;

        if (wid > 0 && hei > 0) {
            this.cropX = left;
            this.cropY = top;
            this.cropWidth = wid;
            this.cropHeight = hei;
            this.cropChanged = true;
        }
    }

    @Override
    public final void setCropRectToOriginal() {
        // The next updateTransform then drops any TextureLayer and restores the full size.
        this.cropX = 0;
        this.cropY = 0;
        this.cropWidth = this.source.getWidth();
        this.cropHeight = this.source.getHeight();
        this.cropChanged = true;
    }

    @Override
    public final LSORect getCropRect() {
        return new LSORect(this.cropX, this.cropY, this.cropWidth, this.cropHeight);
    }

    @Override
    public final void setPosition(float x, float y) {
        super.setPosition(x, y);
    }
}
