/*
 * Loads a JSON animation through CompositionParser and AeDrawable, renders its frames to bitmap
 * files, and serves them by path as a transition mask. loadAnimation validates the composition and
 * records its size, frame count and duration. It then calls initCache, which renders the first
 * frames synchronously and starts MaskParseTask for the rest. The frame lookups return cached
 * paths. When a frame is not cached yet, they wait up to 5 s for the worker and fall back to the
 * last cached path. release cancels the worker, waits for it and deletes the files.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.JsonReader;

import com.lansosdk.LanSongAe.AeComposition;
import com.lansosdk.LanSongAe.AeDrawable;
import com.lansosdk.LanSongAe.parser.CompositionParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class TransitionMask extends LSOObject {

    /**
     * Changed only by retain and releaseRef.
     */
    private AtomicInteger refCount = new AtomicInteger(0);
    /**
     * Set true once initCache starts the worker. MaskParseTask sets it false when it finishes,
     * after which joinWorker no longer waits.
     */
    AtomicBoolean ready = new AtomicBoolean(false);

    private int width;
    private int height;

    private long durationMs;

    private int frameCount;

    private final int initialFrames = 5;

    AeDrawable animation;
    List<String> frameCachePaths = new ArrayList<String>();
    public String path;

    boolean generated = false;
    Thread workerThread = null;
    /**
     * Checked by both rendering loops after each saved frame. release sets it.
     */
    AtomicBoolean cancelled = new AtomicBoolean(false);

    public TransitionMask(String path) {
        super();
        this.path = path;

    }

    /***
     * 先设置一张白色的位图, 然后生成前5帧的缓存, 其余的帧在后台线程中生成.
     */
    private synchronized void initCache() throws IOException {
        int x = 0;
        int pixels[] = new int[this.animation.getCompWidth() * animation.getCompHeight()];
        for (x = 0; x < pixels.length; x++) {
            pixels[x] = 0xFFFFFFFF;
        }

        Bitmap f = Bitmap.createBitmap(animation.getCompWidth(), animation.getCompHeight(), Bitmap.Config.ARGB_8888);
        IntBuffer rgbaBuf = java.nio.IntBuffer.wrap(pixels);
        f.copyPixelsFromBuffer(rgbaBuf);
        animation.setDefaultBitmap(f);// 设置空的第一帧.
        // The synchronous pass covers indices 0 to 4 only when the animation has more than 3
        // frames; MaskParseTask continues from index 5.
        if (this.animation.getFrameCount() > 3) {
            for (x = 0; x < initialFrames; x++) {
                Bitmap frame = Bitmap.createBitmap(animation.getCompWidth(), animation.getCompHeight(), Bitmap.Config.ARGB_8888);
                animation.setFrame(x);
                animation.draw(new Canvas(frame));

                String cache = FileUtil2.saveBitmap(frame);
                frameCachePaths.add(cache);

                if (cancelled.get()) {
                    break;
                }
            }
        }

        // The worker is started even when the synchronous pass rendered nothing.
        workerThread = new Thread(new MaskParseTask(this));
        workerThread.start();
        ready.set(true) ;
    }

    private void joinWorker() {
        // Waits only while a worker exists and ready is true. The wait lasts at most 5 s, after
        // which the thread reference is dropped either way.
        if (workerThread == null || (!ready.get()) ) {
            return;
        }
        try {
            workerThread.join(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
            LSOLog.e("  custom time too bigger" + e.toString());
        }
        workerThread = null;
    }

    public synchronized final String getFrameAt(int frameIndex) {
        if (frameCachePaths == null || frameCachePaths.size() == 0)
            return null;
        // Clamps to the last frame; for example, frameCount 30 and index 40 become 29.
        if (frameIndex > (this.frameCount - 1))
            frameIndex = frameCount - 1;

        // If the frame is not cached yet, waits for the worker and then returns the last cached
        // path, which may be an earlier frame than asked.
        if (frameIndex < this.frameCachePaths.size()) {
            return frameCachePaths.get(frameIndex);
        } else {
            joinWorker();
            frameIndex = frameCachePaths.size() - 1;
            if (frameIndex < 0) {
                LSOLog.e("get slice mask is error. mask code is 25135");
                return null;
            } else {
                return frameCachePaths.get(frameIndex);
            }
        }
    }

    public synchronized final String getFrameAtTime(long currentTimeUs, long durationUs) {
        if (frameCachePaths == null || frameCachePaths.size() == 0) {
            return null;
        }

        // Maps the elapsed fraction onto the frames cached so far, not onto frameCount. For
        // example, 1.5 s of 3 s with 20 cached paths gives index 10. At or past the end, the index
        // equals the list size and takes the wait-and-last branch.
        float process = (currentTimeUs * 1.0f) / durationUs;
        if (process >= 1)
            process = 1;
        if (process < 0) {
            process = 0;
        }

        int frameIndex = (int) (process * this.frameCachePaths.size());

        if (frameIndex < this.frameCachePaths.size()) {
            return frameCachePaths.get(frameIndex);
        } else {
            joinWorker();
            frameIndex = frameCachePaths.size() - 1;
            if (frameIndex < 0) {
                LSOLog.e("get slice mask is error. mask code is 25135");
                return null;
            } else {
                return frameCachePaths.get(frameIndex);
            }
        }
    }

    protected final synchronized boolean loadAnimation() {
        // Returns false for a missing file, an IOException, or a zero width, height or frame
        // count. Only a valid composition sets frameCount and durationMs and starts caching.
        if (FileUtil2.fileExist(path)) {
            this.animation = new AeDrawable(path);
            boolean result = false;
            try {
                final InputStream in = new FileInputStream(path);
                AeComposition animData = CompositionParser.parse(new JsonReader(new InputStreamReader(
                        in)));
                animation.setComposition(animData);
                this.width = animation.getCompWidth();
                this.height = animation.getCompHeight();

                if (animation.getCompWidth() > 0 && animation.getCompHeight() > 0 && animation.getFrameCount() > 0) {
                    result = true;
                }

                if (result) {// 这里只有创建成功后才进行.
                    this.frameCount = animation.getFrameCount();
                    this.durationMs = animation.getDuration() * 1000L;

                    initCache();
                }
            } catch (IOException e) {
                e.printStackTrace();
                result = false;
            }
            return result;
        } else {
            return false;
        }
    }

    public final long getDurationMs() {
        return this.durationMs;
    }

    public final int getFrameCount() {
        return this.frameCount;
    }

    public synchronized final boolean hasFrames() {
        if(workerThread != null){// 后台如果还在继续加载别的图,也先返回true.
            return true;
        }else{
            // With no worker and ready false, the result depends on whether the first cached file
            // still exists.
            if( ready.get())
            {
                return true;
            }
            else{	
            	if(frameCachePaths != null && frameCachePaths.size() > 0)
            	{
            		return FileUtil2.fileExist(this.frameCachePaths.get(0)) ;
            	}else
            	{
            		return false ;
            	}
            }
        }
    }

    /**
     * 获得遮罩的宽度
     */
    public synchronized final int getWidth() {
        return width;
    }

    public synchronized final int getHeight() {
        return height;
    }

    public synchronized final void retain() {
        int count = refCount.get();
        // Read and write happen under the method lock, so concurrent retains are not lost.
        count++;
        refCount.set(count);
    }

    public synchronized final boolean releaseRef() {
        int count = refCount.get();
        count -= 1;
        // For example, a count of 2 becomes 1 and returns false. A count of 1 returns true and
        // leaves the stored count at 1.
        if (count <= 0) {
            return true;
        } else {
            refCount.set(count);
            return false;
        }
    }

    @Override
    public synchronized final void release() {
        // Cancelling before the join lets the worker loop stop after its current frame. Once the
        // list is nulled, both frame lookups return null.
        cancelled.set(true);
        joinWorker();
        if (frameCachePaths != null) {
            for (String path : frameCachePaths) {
                FileUtil2.deleteFile(path);
            }
            LSOLog.d("mask json bitmap recycled ." + this.path);
            frameCachePaths.clear();
        }
        frameCachePaths = null;
    }
}
