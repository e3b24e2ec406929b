/*
 * Renders one bitmap offscreen, through a Gaussian blur or a caller-supplied filter list, and
 * reads the result back into a new bitmap. start() clears done and runs run() on a new thread.
 * That thread creates a GL surface at aligned size, draws once, reads the pixels back by one of
 * two paths, releases GL objects and signals done. getRenderBitmap and release block on that
 * signal while rendering is set.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.lansosdk.LanSongFilter.LanSongFilter;
import com.lansosdk.LanSongFilter.LanSongGaussianBlurFilter;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;

public class OneBitmapBlurRunnable implements Runnable {

    /**
     * Set by start() before the thread exists and cleared at the end of run() on success or
     * failure; callers wait only while it is true.
     */
    private boolean rendering;
    private GlRenderer offscreenSurface;
    final private Object lock=new Object();
    private volatile boolean done;

    private LanSongGaussianBlurFilter blurFilter;
    private Bitmap renderBitmap;
    private int width;
    private int height;

    private IntBuffer pixelBuffer;

    private Bitmap sourceBitmap;
    private BufferPixelReader pixelReader=null;
    /**
     * Chosen per device at construction; when true, pixels are read back through BufferPixelReader
     * instead of glReadPixels.
     */
    private boolean useCopyFromBuffer=false;
    //设置模糊因子，其实就是blurSize.
    private float blurFactor=0f;
    private ArrayList<LanSongFilter> filters=null;

    /**
     * 注:这里只做高斯模糊.
     *
     * @param bmp
     * @param blur
     */
    public OneBitmapBlurRunnable(Bitmap bmp,float blur){
        rendering=false;
        width=bmp.getWidth();
        height=bmp.getHeight();
        blurFilter=new LanSongGaussianBlurFilter();

        sourceBitmap=bmp;
        this.blurFactor=blur;
        useCopyFromBuffer= DeviceUtil.supportsBufferCopy();
    }
    /**
     * No blur filter is created here, so the layer gets a null filter and setBlurFactor is
     * skipped; the list is applied just before drawing.
     */
    public OneBitmapBlurRunnable(Bitmap bmp,ArrayList<LanSongFilter> filters){
        rendering=false;
        this.filters=filters;
        width=bmp.getWidth();
        height=bmp.getHeight();
        sourceBitmap=bmp;
        useCopyFromBuffer= DeviceUtil.supportsBufferCopy();
    }

    /**
     * renderBitmap is left unchanged when the reader returns no buffer.
     */
    private void copyBufferToBitmap(){
        ByteBuffer buf=pixelReader.readPixels();
        if(buf!=null){
            renderBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Rewound so the copy starts at byte 0 whatever position the reader left.
            buf.rewind();
            renderBitmap.copyPixelsFromBuffer(buf);
        }
    }
    private void waitForRender() {
        // done is reset in start(). This call returns only after a signalDone that comes after
        // that reset.
        synchronized (lock) {
            while (!done) {
                try {
                    // An interrupt is swallowed and the loop waits again, so this returns only
                    // once done is true.
                    lock.wait();
                } catch (InterruptedException e) {}
            }
        }
    }


    /**
     * Setting done under the lock means a waiter cannot miss it between its check and its wait.
     */
    private void signalDone() {
        synchronized (lock) {
            done = true;
            lock.notify();
        }
    }

    /**
     * Blocks until an active render finishes; returns null if no render has completed or readback
     * produced nothing.
     */
    public Bitmap getRenderBitmap(){
        if(rendering){
            waitForRender();
        }
        return renderBitmap;
    }
    /**
     * Waits for any active render, then recycles the result, so a bitmap returned earlier by
     * getRenderBitmap becomes unusable.
     */
    public void release(){
        if(rendering){
            waitForRender();
        }
        if(renderBitmap!=null && !renderBitmap.isRecycled()){
            renderBitmap.recycle();
            renderBitmap=null;
        }
    }
    @Override
    public void run() {

        try {
            // Width and height are replaced by aligned sizes before the surface and buffers are
            // made, so the output bitmap may differ in size from the source.
            this.width = CommonUtils.alignSize(width);
            this.height = CommonUtils.alignSize(height);

            offscreenSurface = new GlRenderer();
            offscreenSurface.create(width, height);

            offscreenSurface.makeCurrent();
            rendering=true;
            GlStateUtil.viewport(width, height);

            GlStateUtil.disableScissorTest();

            pixelReader=new BufferPixelReader(width, height);
            pixelBuffer=IntBuffer.allocate(width*height);

            BitmapLayer2 layer=new BitmapLayer2(sourceBitmap, width, height, blurFilter, DrawPadUpdateMode.AUTO_FLUSH);
            layer.initTexture();
            layer.onStart();
            layer.setScaledToPadSize();
            if(blurFilter!=null){
                blurFilter.setBlurFactor(blurFactor);
            }

            // Drawing and readback run only if this frame setup succeeds; release and signalling
            // follow either way.
            if(LayerShader.prepareFrame(0.0f, 0.0f, 0, 0, 4)){

                    if(filters!=null){
                        layer.setFilterList(filters);
                    }

                    layer.updateTexture();
                    layer.drawFrame();

                    LayerShader.finishFrame();

                if(useCopyFromBuffer){
                    copyBufferToBitmap();
                }else{
                        if (pixelBuffer != null) {
                            // The position is reset before the read and again before the copy,
                            // since both work from the buffer's current position.
                            pixelBuffer.position(0);
                            GlesWrapper.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);

                            renderBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            pixelBuffer.position(0);
                            renderBitmap.copyPixelsFromBuffer(pixelBuffer);
                        }
                }

                if(useCopyFromBuffer){
                    copyBufferToBitmap();
                }
            }
            // A frame that could not be prepared releases and signals the same way.
            rendering = false;
            layer.onRelease();
            if (offscreenSurface != null) {
                offscreenSurface.release();
                offscreenSurface = null;
            }
            // 全部执行完成后,发信号,解除框了.
            signalDone();
        }catch (Exception e){
            rendering = false;
            signalDone();
            e.printStackTrace();
            LSOLog.e("BitmapGetFilters run is error!!!",e);
        }
    }

    /**
     * Ignored while rendering is true, so a second call during a render starts no second thread.
     * Because rendering is set here before the thread exists, a getRenderBitmap call right after
     * start already waits.
     */
    public void start(){
        if(rendering==false){
            done=false;
            rendering=true;
            new Thread(this).start();
        }
    }
}
