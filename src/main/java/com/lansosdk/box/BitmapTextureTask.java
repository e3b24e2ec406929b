/*
 * Shows a copy of a bitmap as a layer with a fixed duration of 3000000 microseconds. prepare
 * chooses the scale type by comparing the bitmap size with the canvas size, then marks the layer
 * ready under startLock and wakes one waiting thread. update uploads the bitmap to a GL texture on
 * its first call and passes that texture id to setCurrentTime before the base update runs. draw
 * does nothing.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BitmapTextureTask extends BaseLayer {

    private final Object startLock = new Object();
    private int textureId = -1;
    private Bitmap bitmap = null;
    private int bitmapWidth;
    private int bitmapHeight;
    private boolean loaded = false;
    private volatile boolean ready = false;
    private Bitmap cachedBitmap = null;
    private Object textureLock = new Object();
    private boolean textureReady = false;
    private AtomicBoolean uploaded = new AtomicBoolean(false);

    public BitmapTextureTask(Bitmap source) {
        super(3);
        this.bitmap = CommonUtils.copyBitmap(source);
        this.bitmapWidth = this.bitmap.getWidth();
        this.bitmapHeight = this.bitmap.getHeight();
        super.init(null, this.bitmapWidth, this.bitmapHeight, 3000000L);
        this.loaded = false;
    }

    @Override
    protected final int prepare() {
        super.prepare();

        LSOScaleType scaleType;
        //当bitmap的宽度or高度超过canvas的大小,则使用VIDEO_SCALE_TYPE
        if (this.bitmapWidth <= this.canvasWidth && this.bitmapHeight <= this.canvasHeight) {
            scaleType = LSOScaleType.ORIGINAL;
        } else {
            LSOLog.d(" bitmap width and height  bigger than composition size ; use video scale type;");
            scaleType = LSOScaleType.VIDEO_SCALE_TYPE;
        }
        this.setScaleType(scaleType);

        synchronized (this.startLock) {
            this.ready = true;
            this.startLock.notify();
        }
        return 0;
    }


    @Override
    protected final void update() {
        // -1 marks the texture as not loaded; it is loaded once, on the thread that calls update,
        // and the same id is reused on later frames.
        if (this.textureId == -1) {
            if (this.bitmap != null) {
                this.textureId = GlTextureUtil.loadBitmapTexture(this.bitmap, -1, false);
            }
        }
        synchronized (this.textureLock) {
            this.uploaded.get();
        }
        this.setCurrentTime(this.textureId);
        super.update();
    }

    @Override
    protected final void reset() {
        super.reset();
    }

    @Override
    protected final void draw() {
    }

}
