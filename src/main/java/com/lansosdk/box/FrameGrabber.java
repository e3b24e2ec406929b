/*
 * Reads drawn frames back from GL into Android Bitmaps and hands them to a BitmapFrameSink. init
 * must run first: it builds a ReadbackTarget that maps the input size to the 192x192 output, and a
 * pixel reader of the output size. Per frame, clearFrame binds the target and clears it to
 * transparent, the caller draws, then deliverFrame reads and sends the result.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class FrameGrabber    {

    private BitmapFrameSink callback;
    private ReadbackTarget readback = null;
    private BufferPixelReader pixelReader = null;

    private int width = 192;
    private int height = 192;
    private int inputWidth = 192;
    private int inputHeight = 192;

    public final int getWidth() {
        return this.width;
    }


    public final void setCallback(BitmapFrameSink cb) {
        this.callback = cb;
    }

    public final int getHeight() {
        return this.height;
    }

    public void init() {

        this.readback = new ReadbackTarget(this.inputWidth, this.inputHeight, this.width, this.height);
        this.pixelReader = new BufferPixelReader(this.width, this.height);
    }


    protected final void clearFrame() {
        if (this.readback != null) {
            this.readback.bind();
            LayerShader.clearColor(0.0F, 0.0F, 0.0F, 0.0F, 7);
        }
    }


    /**
     * Calls LayerShader.finishDraw before reading; nothing is sent when init has not run, no
     * callback is set or the reader returns null.
     */
    protected final void deliverFrame() {
        LayerShader.finishDraw();

        if (this.pixelReader != null && this.callback != null) {
            ByteBuffer buffer = this.pixelReader.readPixels();
            if (buffer != null) {
                Bitmap bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
                ((Buffer) buffer).rewind();
                bitmap.copyPixelsFromBuffer(buffer);
                this.callback.onFrame(bitmap, 0L);
            }

        }
    }


    protected final void flush() {
        if (this.callback != null) {
            this.callback.onStart();
        }

    }


    public void release() {
        if (this.readback != null) {
            this.readback.release();
            this.readback = null;
        }

        if (this.pixelReader != null) {
            this.pixelReader = null;
        }

    }
}
