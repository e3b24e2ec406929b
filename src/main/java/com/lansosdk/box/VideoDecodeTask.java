/*
 * Plays a HwVideoSlice as a layer: a VideoFrameSource decodes frames into a byte array, and a
 * FrameDecoder turns each frame into the layer's output. onStart and onStop start and stop the
 * source, draw pumps it, and update asks for the frame at the layer's position and renders it when
 * one is returned. reset releases the source, nulls it and drops this path's reference in
 * RefCountPool; after that, the methods that check for a null source do nothing.
 */
package com.lansosdk.box;

import java.util.concurrent.atomic.AtomicBoolean;

public final class VideoDecodeTask extends BaseLayer {
    private Object frameLock = new Object();
    private volatile boolean frameReady = false;
    private VideoFrameSource decoder;
    private byte[] frameBytes;
    private FrameDecoder renderer = null;
    private String sourcePath;
    private boolean rendered = false;
    private int rotation;
    private boolean started = false;
    private int frameCount = 0;
    private HwVideoSlice source;
    private AtomicBoolean frameUpdated = new AtomicBoolean(false);

    public VideoDecodeTask(HwVideoSlice slice) {
        super(1);
        this.decoder = new VideoFrameSource(slice);
        this.source = slice;
        this.sourcePath = slice.path;
        // Frames take 1.5 bytes per pixel, so 1280x720 gives 1382400 bytes; update replaces this
        // array on its first call.
        this.frameBytes = new byte[this.decoder.slice.getWidth() * this.decoder.slice.getHeight() * 3 / 2];
        this.rotation = this.decoder.getRotation();
        this.init(this.source.path, this.decoder.slice.getSourceWidth(), this.decoder.slice.getSourceHeight(), this.decoder.getDuration());
        this.duration = this.decoder.getDuration();
    }

    @Override
    protected final int prepare() {
        super.prepare();

        this.setScaleType(LSOScaleType.VIDEO_SCALE_TYPE);

        synchronized (this.frameLock) {
            this.frameReady = true;
            this.frameLock.notify();
            return 0;
        }
    }

    protected final HwVideoSlice getSource() {
        return this.source;
    }

    @Override
    protected final void release() {
        super.release();
        if (this.decoder != null) {
            this.decoder.onRelease();
        }
    }

    @Override
    protected final void draw() {
        if (this.decoder != null) {
            this.decoder.pumpFrame();
        }

    }

    @Override
    protected final void onStart() {
        this.started = true;
        if (this.decoder != null) {
            this.decoder.start();
        }

    }

    @Override
    protected final void onStop() {
        this.started = false;
        if (this.decoder != null) {
            this.decoder.stop();
        }

    }

    @Override
    protected final void update() {
        // The renderer and frame buffer are created on the first update from the slice's frame
        // size and the layer's width and height, and rendered is reset so the first decode call
        // receives false.
        if (this.renderer == null) {
            int frameWidth = this.decoder.slice.getWidth();
            int frameHeight = this.decoder.slice.getHeight();
            this.renderer = new FrameDecoder(this.width, this.height, frameWidth, frameHeight);
            this.frameBytes = CommonUtils.allocFrameBuffer(frameWidth * frameHeight * 3 / 2);
            CommonUtils.prepareFrameBuffer(this.frameBytes, frameWidth, frameHeight);
            this.rendered = false;
        }

        // Passes the position relative to the layer's start time, together with rendered, which
        // stays false until a frame has been drawn.
        if (this.decoder.decodeFrame(this.currentTime - this.getStartTime(), this.frameBytes, this.rendered)) {
            // Rotation is passed as 360 minus the slice rotation, so a 90 degree source is drawn
            // with 270.
            this.renderer.decodeInto(this.frameBytes, 360 - this.rotation, true);
            this.renderer.flush();
            this.rendered = true;
            // setCurrentTime runs only when a frame was decoded; otherwise the value from the
            // previous update stays.
            this.setCurrentTime(this.renderer.takeOutputTime());
            this.frameUpdated.set(true);
        }

        super.update();

    }

    @Override
    protected final String getTag() {
        return this.decoder != null ? this.decoder.getSourcePath() : null;
    }

    @Override
    protected final void reset() {
        super.reset();
        if (this.decoder != null) {
            this.decoder.release();
            this.decoder = null;
        }

        RefCountPool.getInstance().releaseRef(this.sourcePath);
    }

}
