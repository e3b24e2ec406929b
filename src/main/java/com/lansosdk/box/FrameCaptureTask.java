/*
 * Renders a BitmapAsset into an offscreen GL target on its own thread, reads the pixels back and
 * saves them as an image file whose path getResultPath returns. startCapture and startQuick start
 * the thread and block until run has prepared its renderer; getResultPath blocks again until run
 * finishes, so the caller gets the saved path or null. The two threads meet through waitForSignal
 * and signal on a single flag. A static counter tracks captures of large assets, and isOverloaded
 * reports when more than five are active; cancel makes run skip the remaining drawing and saving.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class FrameCaptureTask implements Runnable {
	/**
	 * Shared by all instances; raised in startCapture for large assets and lowered at the end of
	 * run.
	 */
	private static AtomicInteger activeCount = new AtomicInteger(0);
    private final Object lock = new Object();
    private volatile boolean signaled = false;
    private int targetWidth;
    private int targetHeight;
    private float scale = 0.0F;
    private boolean running = false;
    private AtomicBoolean done = new AtomicBoolean(false);
    private BitmapAsset asset;
    private boolean busy = false;
    private PixelReader readBuffer = null;
    private String savedPath = null;
    private int assetWidth;
    private int assetHeight;
    private boolean highRes = false;
    private AtomicBoolean cancelled = new AtomicBoolean(false);

    public FrameCaptureTask(BitmapAsset bitmapAsset, int width, int height) {
        this.asset = bitmapAsset;
        this.assetWidth = this.asset.getWidth();
        this.assetHeight = this.asset.getHeight();
        this.targetWidth = width;
        this.targetHeight = height;
    }

    public static boolean isOverloaded() {
        return activeCount.get() > 5;
    }

    private void waitForSignal() {
        // Waits until signal() has set the flag, then clears it so the next wait needs a new signal.
        synchronized (this.lock) {
            while (!this.signaled) {
                try {
                    this.lock.wait();
                } catch (InterruptedException ex) {
                }
            }
            this.signaled = false;
        }
    }

    private void signal() {
        synchronized (this.lock) {
            this.signaled = true;
            this.lock.notify();
        }
    }

    /**
     * Reads the current pixels at the aligned target size and rewinds the buffer so the copy
     * starts at its first byte. A cancel seen after the copy returns before anything is written to
     * disk, leaving savedPath unchanged.
     */
    private void captureFrame() {
        ByteBuffer pixels = this.readBuffer.readPixels();
        if (pixels != null) {
            Bitmap frame = Bitmap.createBitmap(this.targetWidth, this.targetHeight, Bitmap.Config.ARGB_8888);
            ((Buffer) pixels).rewind();
            frame.copyPixelsFromBuffer(pixels);
            if (cancelled.get()) {
                return;
            }
            this.savedPath = FileUtil2.saveBitmapToFile(frame);
        }
    }

    public final void startCapture() {
        if (!this.done.get()) {
            if (!this.busy) {
            	
                // Only assets above 2073600 pixels count toward isOverloaded; startQuick never
                // changes the counter.
                if (this.assetHeight * this.assetWidth > 2073600) {
                    activeCount.set(activeCount.get() + 1);
                    this.highRes = true;
                } else {
                    this.highRes = false;
                }

                this.busy = true;
                (new Thread(this)).start();
                // Blocks until run has created the renderer and sent its first signal.
                this.waitForSignal();
            }
        }
    }

    public final void cancel() {
        this.cancelled.set(true);
    }

    public final void startQuick() {
        if (!this.done.get()) {
            if (!this.busy) {
                this.busy = true;
                (new Thread(this)).start();
                this.waitForSignal();
            }
        }
    }

    public final String getResultPath() {
        // While the capture thread is still busy, waits for the signal that run sends when it
        // finishes.
        if (!this.done.get()) {
            if (this.busy) {
                this.waitForSignal();
            }
        }
        return this.savedPath;
    }

    @Override
    public final void run() {
        try {
            // Both sides are aligned by CommonUtils.alignUp before any buffer is made, so the
            // saved image may differ from the requested size.
            this.targetWidth = CommonUtils.alignUp(this.targetWidth);
            this.targetHeight = CommonUtils.alignUp(this.targetHeight);
            GlRenderer renderer = new GlRenderer();
            renderer.setSize(this.targetWidth, this.targetHeight);
            renderer.prepare();
            this.running = true;
            this.busy = true;
            // First signal: releases the thread blocked in startCapture or startQuick.
            this.signal();
            GlViewport.setSize(this.targetWidth, this.targetHeight);
            GlViewport.apply();
            this.readBuffer = new PixelReader(this.targetWidth, this.targetHeight);
            BitmapLayer layer = null;
            if (!this.cancelled.get()) {
                layer = new BitmapLayer(this.asset.getBitmap(), this.targetWidth, this.targetHeight, null, DrawPadUpdateMode.AUTO_FLUSH);
                if (!this.cancelled.get()) {
                    layer.prepare();
                    layer.setRotate(0.0F);
                    layer.setScaledValue(this.targetWidth, this.targetHeight);
                    layer.setScaleType(LSOScaleType.CROP_FILL_COMPOSITION);
                    // The asset's bitmap is recycled once the layer is prepared; a later getBitmap
                    // on the asset decodes the file again.
                    this.asset.recycle();
                }
            }

            // If drawStep fails nothing is drawn or saved, but the renderer is still released and
            // the final signal sent, so getResultPath returns null.
            if (LayerShader.drawStep(0.0F, 0.0F, 0.0F, 0.0F, 4)) {
                if (!this.cancelled.get() && layer != null) {
                    layer.draw();
                    layer.update();
                    layer.release();
                    LayerShader.finishStep();
                }

                if (!this.cancelled.get() && layer != null) {
                    this.captureFrame();
                    this.captureFrame();
                    this.busy = false;
                    layer.reset();
                }
            }

            renderer.release();
            this.busy = false;
            // done is true only when a path was saved; with busy cleared, a failed or cancelled
            // capture can be started again.
            this.done.set(this.savedPath != null);
            if (this.highRes) {
                activeCount.set(activeCount.get() - 1);
            }

            this.signal();
        } catch (Exception e) {
            this.busy = false;
            this.signal();
            e.printStackTrace();
        }

    }
}
