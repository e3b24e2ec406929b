/*
 * Renders clips in sequence on its own thread into an off-screen GL context and hands each frame's
 * pixels and timestamp to an AeSliceRenderer. readFrame() later asks that renderer for a file path
 * by time. run() creates the context and the writer, prepares every clip and wakes waiters. It
 * then decodes, draws and reads back frames until the clips end or the frame cap is passed.
 * Finally it releases the clips, the writer and the context.
 */
package com.lansosdk.box;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ConcatRenderer implements Runnable {
    private final Object lock = new Object();
    private volatile boolean finished = false;
    private AtomicBoolean running = new AtomicBoolean(false);
    private List<Clip> clips;
    private GlRenderer renderer;

    private PixelReader2 reader = null;
    private byte frameBuffer[] = null;
    
    private int w = 0;
    private int h = 0;
    private long framePtsUs;
    private long deltaTimeUs;
    private int maxFrames = 0;

    private AeSliceRenderer frameWriter;
    
    private boolean ready = false;
    
    private AtomicBoolean done = new AtomicBoolean(false);
    private AtomicBoolean flushed = new AtomicBoolean(false);

    private int errorCount=0;

    /**
     * Size and frame step come from the first clip only, and every clip is drawn at that size.
     */
    public ConcatRenderer(List<Clip> clips, int frames) {
        this.clips = clips;
        maxFrames = frames;
        if (clips != null) {
            Clip c = clips.get(0);
            if (c != null) {
                w = c.getAsset().getFrameWidth();
                h = c.getAsset().getFrameHeight();
                deltaTimeUs = c.getAsset().getFrameDurationUs();
            }
        }
    }

    /**
     * Failed reads are counted. The log line appears from the fourth failure on, because the count
     * is checked before it is incremented, so counts 0, 1 and 2 stay silent.
     */
    private void writeFrame() {
        if (reader.readPixels(frameBuffer)) {
            if (frameWriter != null)
                frameWriter.pushFrame(frameBuffer, framePtsUs);
        }else{
            if(errorCount>2){
                LSOLog.e("AERender read data error....");
            }
            errorCount++;
        }
    }

    /**
     * Awake the waiting threads.
     */
    private void signalWaiters() {
        synchronized (lock) {
            finished = true;
            lock.notify();
        }
    }

    /**
     * ready is set by the new thread, so the call that launches it may still return false. After a
     * successful run, done blocks any relaunch.
     */
    public final boolean start() {
        if (!running.get() && !done.get()) {
            running.set(true);
            new Thread(this).start();
        }
        return ready;
    }

    /**
     * 读取某时间戳的frame
     */
    public synchronized final boolean readFrame(byte[] buffer,long timeUs) {
        // Returns true when a file was found for timeUs and one read into buffer completed.
        // Returns false when there is no writer or no path, or when the read throws.
        String path =(frameWriter!=null)? frameWriter.getFramePath(timeUs) : null ;
        if(path!=null){
            try {
                BufferedInputStream bis = new BufferedInputStream(new FileInputStream(path));
                bis.read(buffer);
                FileUtil2.closeQuietly(bis);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
     }
    
    /**
     * Clearing running does not interrupt the render loop; it makes run() stop the writer after it
     * finishes. When the thread is not running, the writer is stopped and dropped here.
     */
    public final void stop() {
        if (running.get()) {
           running.set(false);
        }else{
            if (frameWriter != null) {
                frameWriter.stop();
                frameWriter = null;
            }
        }
        running.set(false);
     }

    @Override
    public final void run() {
        try {
            renderer = new GlRenderer();
            renderer.init(w, h);
            renderer.makeCurrent();
            ready=true;
            running.set(true);
            
            GlViewport.set(w, h);
            GlViewport.apply();
            
            reader = new PixelReader2(w, h);
            frameBuffer = new byte[reader.getStride() * h];
 
            frameWriter = new AeSliceRenderer(w,h,reader.getStride());
            frameWriter.setFlip(true);
            frameWriter.start();

            for (Clip clip : clips) {
                clip.prepare();
            }
            running.set(true);
            ready = true;
            errorCount=0;
            signalWaiters();

            int totalCount = 0;
            outside: for (Clip clip : clips) {
                while (!clip.isEnded()) {
                    if (frameWriter == null)
                        continue;
                    // Timestamps are spaced evenly by the first clip's frame duration. With 40,000
                    // µs, frame 25 gets 1,000,000 µs.
                    framePtsUs = deltaTimeUs * totalCount;

                    if (!LayerShader.beginFrame(0.0f, 0.0f, 0.0f, 0.0f, 3)) {
                        throw new IOException("AE build layer error. maybe not Permission");
                    }

                    clip.decodeNextFrame();

                    clip.beginDraw();
                    clip.applyTransform();
                    clip.render(0L);
                    clip.endDraw();
                    LayerShader.endFrame();

                    writeFrame();
                    totalCount++;
                    // With maxFrames 10, the inner check stops after the eleventh frame. The outer
                    // check stops at a clip boundary once ten frames are written.
                    if (totalCount > maxFrames) {
                        break outside;
                    }
                }
                if (totalCount >= maxFrames) {
                    break outside;
                }
            }
            // One more readback, without drawing, gives the writer a frame one step after the
            // last.
            framePtsUs = deltaTimeUs * totalCount;
            writeFrame();
            flushed.set(true);
            if(reader!=null)
            	reader=null;

            for (Clip clip : clips)
                clip.release();

            if (frameWriter != null)
                frameWriter.finish();

            // The writer is stopped here only if stop() cleared running in the meantime. Otherwise
            // it is finished but not stopped.
            if (!running.get())
                frameWriter.stop();

            if (renderer != null) {
                renderer.release();
                renderer = null;
            }
            running.set(false);
            done.set(true);
            signalWaiters();

        } catch (Exception e) {
            // On failure, done stays false so start() can launch again, and waiters are still
            // woken.
            running.set(false);
            e.printStackTrace();
            LSOLog.e("ConcatRender run is error:", e);
            try {
                if (clips != null) {
                    for (Clip clip : clips)
                        clip.release();
                }
                if (renderer != null) {
                    renderer.release();
                    renderer = null;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            signalWaiters();
        }
    }
	 

	
}
