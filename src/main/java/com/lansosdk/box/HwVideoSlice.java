/*
 * Holds one video asset to be re-encoded in hardware by a VideoEncoder built from its MediaProbe.
 * Callers give the encoder an EGL context and a listener, then push RGBA frames through
 * writeFrame. While the encoder exists, it answers the size, rotation and duration queries. After
 * release, the values read from the probe at construction are returned instead.
 */
package com.lansosdk.box;

public final class HwVideoSlice extends LSOObject {

    protected String path;

    public MediaProbe info;

    private MediaAsset asset;

    private int sourceWidth, sourceHeight;

    private int rotation;

    private int width, height;

    private VideoEncoder encoder;

    private long durationUs;

    public HwVideoSlice(MediaAsset asset, String path) {

        this.asset = asset;
        this.width = asset.mediaInfo.vWidth;
        this.height = this.asset.mediaInfo.vHeight;

        this.path = path;

        this.sourceWidth = this.asset.mediaInfo.getWidth();
        this.sourceHeight = this.asset.mediaInfo.getHeight();
        this.info = this.asset.mediaInfo;

        this.rotation = (int) this.asset.mediaInfo.vRotateAngle;

        LSOLog.d("video compress slice data. use hw..");
        this.encoder = new VideoEncoder(asset.mediaInfo);
        this.durationUs = this.asset.mediaInfo.getDurationUs();

    }

    protected void setOutput(EglCore mManager) throws Exception {
        if (this.encoder != null) {
            this.encoder.setEglCore(mManager);
        }
    }

    protected void setListener(EncodeListener v) {
        if (this.encoder != null) {
            this.encoder.setListener(v);
        }
    }

    /**
     * Both this and the source size getters return the encoder's size while it exists, so the
     * probe's separate width, height and source size show only after release.
     */
    public int getWidth() {
        if (this.encoder != null) {
            return this.encoder.getWidth();
        }
        return this.width;
    }

    public int getHeight() {
        if (this.encoder != null) {
            return this.encoder.getHeight();
        }
        return this.height;
    }

    public int getSourceWidth() {
        if (this.encoder != null) {
            return this.encoder.getWidth();
        }

        return this.sourceWidth;
    }

    public int getSourceHeight() {
        if (this.encoder != null) {
            return this.encoder.getHeight();
        }
        return this.sourceHeight;
    }

    /**
     * 0 while the encoder exists, otherwise the probe's rotation angle truncated to int.
     */
    public int getRotation() {
        if (this.encoder != null) {
            return 0;
        }
        return this.rotation;
    }

    /**
     * The encoder's duration is used only once it reports it ready; before that, and after
     * release, the probe's duration is returned.
     */
    public long getDuration() {
        if (this.encoder != null && this.encoder.isDurationReady()) {
            return this.encoder.getDurationUs();
        }
        return this.durationUs;
    }

    /**
     * Synchronized with release, so a frame is not written while the encoder is being released;
     * returns false once it is gone.
     */
    public synchronized boolean writeFrame(byte[] rgba, long timeUs) {
        if (this.encoder != null) {
            return this.encoder.writeFrame(rgba, timeUs);
        } else {
            return false;
        }
    }

    protected boolean hasPendingOutput() {
        if (this.encoder != null) {
            return this.encoder.hasPendingOutput();
        }
        return false;
    }

    @Override
    public synchronized void release() {
        if (this.encoder != null) {
            this.encoder.release();
            this.encoder = null;
        }
    }

}
