/*
 * Layer fed by a VideoFrameExtractor: each render loads the cached frame for the layer time into a
 * byte buffer, uploads it into a texture reused across calls and stores that texture id as the
 * next input frame. onStart switches to CROP_FILL_COMPOSITION, marks the layer finished and sets
 * frameReady with a notify on lock5.
 */
package com.lansosdk.box;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SourceLayer extends Layer {
    private final Object lock5 = new Object();
    private int textureId = -1;
    private VideoFrameExtractor source;
    private volatile boolean frameReady = false;
    private byte[] frameBuffer;
    private AtomicBoolean started = new AtomicBoolean(false);
    private AtomicBoolean finished = new AtomicBoolean(false);
    private float speed = 1.0f;

    public SourceLayer(VideoFrameExtractor source) {
        super(5);
        this.source = source;

        this.setAsset(source.getPath(), this.source.getWidth(), this.source.getHeight(), this.source.getDurationUs());

        // Four bytes per pixel, e.g. 1280 by 720 gives 3686400 bytes.
        int frameSize = this.source.getWidth() * this.source.getHeight() << 2;
        frameBuffer = new byte[frameSize];


    }

    @Override
    protected final int onStart() {
        super.onStart();

        this.setScaleType(LSOScaleType.CROP_FILL_COMPOSITION);
        markFinished();

        synchronized (lock5) {
            frameReady = true;
            lock5.notify();
        }

        return 0;
    }


    @Override
    protected final void onDeactivate() {
        super.onDeactivate();
    }

    @Override
    protected final void render() {
        // The chain runs before the upload, so this render draws the texture stored by the
        // previous call.
        super.render();

        long finalTime = timeUs;

        // Wraps the time into the clip, e.g. duration 3000000 and time 7500000 give 1500000; a
        // time equal to the duration is kept.
        while (finalTime > durationUs) {
            finalTime -= durationUs;
        }

        source.getFrame(finalTime, frameBuffer);

        textureId = GlTextureUtil.loadBufferTexture(ByteBuffer.wrap(frameBuffer), assetWidth, assetHeight, textureId);

        this.setFrame(textureId);
    }


    @Override
    protected final void reset() {
        super.reset();
        super.onDeactivate();
    }
}
