/*
 * Draws one image file into an offscreen GL surface on its own thread and reads the pixels back as
 * a Bitmap, collected in resultBitmaps and handed to the listener. start14() starts the thread and
 * blocks until the GL context is current or setup fails, returning whether it succeeded.
 * waitUntilDone() then blocks for the final signal sent once the work ends. The two threads hand
 * off through signaled and lock, and every GL call stays on the worker thread.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * 根据路径filePath获取图片, 在单独的线程里绘制后读回, 得到Bitmap数组.
 */
public final class FilterBitmapTask implements Runnable {
    private String filePath;
    private int rotation = 0;
    private final Object lock = new Object();
    private  boolean succeeded = false;
    private  boolean running = false;
    private ArrayPixelReader pixelReader = null;
    private IntBuffer pixelBuffer;
    private GlRenderer eglContext;

    private byte[] pixelBytes = null;
    private int width;
    private int height;
    private List<Bitmap> resultBitmaps;

    private OnBitmapsReadyListener  listener=null;

    public FilterBitmapTask(String file,int rotation,int width, int height ){
        this.rotation  =  rotation;
        this.width=width;
        this.height = height;
        this.resultBitmaps = new ArrayList<Bitmap>();
        filePath= file;
    }


    /**
     * Waits until signal() has set the flag, then clears it so the next wait needs a new signal. The
     * 3-second timeout only re-checks the flag and never ends the wait.
     */
    private void waitSignal() {
        synchronized (lock) {
            while (!signaled) {
                try {
                    lock.wait(3000);
                } catch (InterruptedException e) {
                }
            }
            signaled = false;
        }
    }

    private volatile boolean signaled = false;
    private void signal() {
        synchronized (lock) {
            signaled = true;
            lock.notify();
        }
    }

    /**
     * pixelBytes is allocated once as rowSize × height bytes from the pixel reader and then
     * reused; a Bitmap is added only when readPixels returns true.
     */
    private void captureFrame() {
        if (pixelBytes == null) {
            pixelBytes = new byte[pixelReader.getRowSize() * height];
        }

        if (pixelReader.readPixels(pixelBytes)) {
            Bitmap bmp = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            ByteBuffer buf = ByteBuffer.wrap(pixelBytes);
            bmp.copyPixelsFromBuffer(buf);
            resultBitmaps.add(bmp);
        }
    }

    public final void  setListener(OnBitmapsReadyListener callback){
        listener=callback;
    }

    /**
     * A call made while running is already true starts no thread and just returns the current
     * succeeded value.
     */
    public final boolean start14() {
        if (!running) {
            Thread thread = new Thread(this);
            thread.start();
            waitSignal();
        }

        return succeeded;
    }

    public final void waitUntilDone() {
        if (running)
            waitSignal();
    }

    @Override
    public final void run() {
        try {
            // Width and height pass through MiscUtils.alignUp16 before the surface exists, so the
            // surface, the readback buffers and the resulting bitmaps all use the adjusted size.
            width = MiscUtils.alignUp16(width);
            height = MiscUtils.alignUp16(height);
            eglContext = new GlRenderer();
            eglContext.createSurface(width,height);
            eglContext.makeCurrent();
            succeeded = true;
            running = true;
            // Unblocks start14 as soon as the context is current; the drawing below goes on while
            // the caller continues.
            signal();
            GlViewport.setSize(width, height);
            GlViewport.apply();
            pixelReader = new ArrayPixelReader(width,height);
            pixelBuffer = IntBuffer.allocate(width * height);

            BitmapLayer  layer=null;

            if (filePath != null) {
                Bitmap  bitmap=BitmapFactory.decodeFile(filePath);
                layer=new BitmapLayer(new BitmapHolder(bitmap, false), 3);
                layer.setViewport(width, height, width, height);
                layer.draw();
                layer.setRotation(rotation);

                float layerw = width;
                int layerh = height;

                // At 90 or 270 degrees the scaled width and height are swapped, so a 640×480
                // surface gives the layer 480×640.
                if(rotation == 90 || rotation == 270 ){
                    layerw = height;
                    layerh = width;
                }
                layer.setScaledValue(layerw, layerh);

                LayerShader.prepare(1.0f, 0.0f, 0.0f, 1.0f, 4);
                layer.updateTransform();
                layer.updateRenderState();
                LayerShader.release();

                bitmap.recycle();
                // Array readback through captureFrame is used when the device supports it;
                // otherwise glReadPixels fills the IntBuffer as RGBA bytes, rewound before and
                // after so the copy starts at pixel 0.
                if (DeviceUtil.isArrayReadSupported())
                    captureFrame();
                else {
                    if (pixelBuffer != null){
                        ((Buffer) pixelBuffer).position(0);
                        GlHelper.glReadPixels(0, 0, width, height,
                                GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixelBuffer);

                        Bitmap bmp = Bitmap.createBitmap(width, height,
                                Bitmap.Config.ARGB_8888);

                        ((Buffer) pixelBuffer).position(0);
                        bmp.copyPixelsFromBuffer(pixelBuffer);
                        resultBitmaps.add(bmp);
                    }
                }

            }


            if (filePath == null && DeviceUtil.isArrayReadSupported())
                captureFrame();
            layer.releaseResources();

            if (eglContext != null) {
                eglContext.release();
                eglContext = null;
            }

            // The listener runs on this worker thread, before running is cleared and the final
            // signal wakes waitUntilDone.
            if(running && listener!=null){
                listener.onBitmapsReady(resultBitmaps);
            }
            running = false;
            signal();
        }
        catch (Exception ex) {
            // Signalling on failure keeps start14 or waitUntilDone from waiting forever; an error
            // before the first signal leaves succeeded false.
            running = false;
            signal();
            ex.printStackTrace();
            LSOLog.e( "BitmapGetFilters run is error!!!", ex);


        }
    }


}
