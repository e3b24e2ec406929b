/*
 * extractFrames first decodes three frames and wakes primeLock waiters, then keeps decoding until
 * release clears decoding, LayerShader.fox4 reports true or a stuck decoder sets finished.
 * decodeFrame writes each frame to its own temp file and appends it to frameCache, and getFrame
 * reads that list; both hold cacheLock, as does CleanupTask when it deletes the files. While
 * decoding runs, release leaves file deletion to the end of extractFrames.
 */
package com.lansosdk.box;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Decodes a video into cached frame files and serves them by timestamp.
 */
public final class VideoFrameExtractor extends ProgressTask {
    private long seekUs = 0;
    private AtomicBoolean decoding = new AtomicBoolean(false);
    private AtomicBoolean finished = new AtomicBoolean(false);
    private byte[] scratchBuffer;
    /**
     * Kept in decode order and guarded by cacheLock; package-visible for CleanupTask.
     */
    List<FrameInfo> frameCache = new ArrayList<>();
    private long lastFrameUs;
    private String path, outputPath;
    Object cacheLock = new Object();
    private AtomicBoolean primed = new AtomicBoolean(false);
    private final Object primeLock = new Object();
    private volatile boolean notified = false;
    private BoxMediaInfo mediaInfo;
    private int width, height;
    private long durationUs;
    private long lastDecodedUs = 0;
    private int stuckCount = 0;

    public VideoFrameExtractor(String mediaPath, String cachePath) {
        mediaInfo = new BoxMediaInfo(mediaPath);
        if (mediaInfo.prepare()) {
            width = mediaInfo.getWidth();
            height = mediaInfo.getHeight();
            path = mediaPath;
            outputPath = cachePath;
            decoding.set(false);

            durationUs = mediaInfo.getDurationUs();
            this.setDurationUs(durationUs);

        } else {
            // A failed probe leaves mediaInfo null, which makes extractFrames return at once.
            mediaInfo = null;
        }
    }

    public final String getPath() {
        return path;
    }

    private void decodeFrame(long decoder, long encoder) {
        long timeUs = com.lansosdk.BridaTixAe.codec.PixelFileWriter.decodeFrame(decoder, encoder, scratchBuffer);
        // A negative time means no frame was produced and nothing is cached.
        if (timeUs >= 0) {
            synchronized (cacheLock) {
                String path = FileUtil2.createTempFilePath();
                CommonUtils.writeFile(path, scratchBuffer);
                frameCache.add(new FrameInfo(path, timeUs));
                lastFrameUs = timeUs;
            }
            this.notifyProgress(timeUs);
        }

        // the same timestamp decoded twice in a row means the decoder is stuck
        if (timeUs > 0 && timeUs == lastDecodedUs) {
            // stuckCount reaches 2 on the second repeat, e.g. times 80000, 80000, 80000 set
            // finished on the third decode.
            stuckCount++;
            if (stuckCount >= 2) {
                finished.set(true);
            }
        } else {
            stuckCount = 0;
            lastDecodedUs = timeUs;
        }
    }

    private static boolean loadFile(String path, byte[] data) {
        InputStream stream;
        if (FileUtil2.fileExists(path)) {
            try {
                stream = new BufferedInputStream(new FileInputStream(path));
                // Missing files and I/O exceptions give false.
                stream.read(data);
                stream.close();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    public final boolean getFrame(long timeUs, byte[] pixels) {
        synchronized (cacheLock) {
            // Times past the newest cached frame, or an empty cache, get a warning and false.
            if (timeUs <= lastFrameUs && !frameCache.isEmpty()) {
                FrameInfo first = frameCache.get(0);
                // At or before the first frame, the first frame is used.
                if (timeUs <= first.timeUs) {
                    return loadFile(first.path, pixels);
                } else {
                    // Otherwise the earlier frame of the first adjacent pair whose range holds the
                    // time is returned, e.g. cache 0, 40000, 80000 and time 50000 return the 40000
                    // frame.
                    for (int i = 0; i < frameCache.size() - 1; i += 1) {
                        FrameInfo current = frameCache.get(i);
                        FrameInfo next = frameCache.get(i + 1);
                        if (timeUs == current.timeUs) {
                            return loadFile(current.path, pixels);
                        } else if (timeUs > current.timeUs && timeUs < next.timeUs) {
                            return loadFile(current.path, pixels);
                        } else if (timeUs == next.timeUs) {
                            return loadFile(current.path, pixels);
                        }
                    }
                }
            } else {
                LSOLog.w("get frame out of exist. timeUs :" + timeUs);
            }
            return false;
        }
    }

    private void scheduleCleanup() {
        if (frameCache != null) {
            TaskExecutor.getInstance().execute(new CleanupTask(this));
        }
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final long getDurationUs() {
        return durationUs;
    }

    public final boolean hasAudio() {
        return mediaInfo.hasAudio();
    }

    @Override
    public final void release() {
        // While extraction is running, deletion is left to the end of extractFrames, which sees
        // decoding cleared and schedules it.
        if (!decoding.get()) {
            scheduleCleanup();
        }
        decoding.set(false);
    }

    @Override
    protected final void finalize() throws Throwable {
        super.finalize();
        release();
        scheduleCleanup();
    }

    public final void extractFrames() throws Exception {
        if (mediaInfo == null)
            return;
        // Both the media path and the cache path must exist or nothing is decoded.
        if (FileUtil2.fileExists(path) && FileUtil2.fileExists(outputPath)) {
            decoding.set(true);

            long decoder = LayerShader.fox1(path);
            long encoder = LayerShader.fox1(outputPath);

            // Four bytes per pixel for each decoded frame.
            scratchBuffer = new byte[width * height << 2];

            // primed is set after each of the first three decodes, and primeLock waiters are woken
            // once they are done, even if no frame came out.
            for (int i = 0; i < 3; i++) {
                decodeFrame(decoder, encoder);
                primed.set(true);
            }

            synchronized (primeLock) {
                notified = true;
                primeLock.notify();
            }

            // The loop ends when release clears decoding, fox4 returns true for the decoder, or
            // decodeFrame saw a stuck decoder.
            while (decoding.get() && !LayerShader.fox4(decoder) && !finished.get()) {
                decodeFrame(decoder, encoder);
            }

            LayerShader.fox3(decoder);
            LayerShader.fox3(encoder);

            finished.set(true);

            // decoding is false here only if release ran during the loop, so its deferred cleanup
            // happens now.
            if (!decoding.get()) {
                scheduleCleanup();
            }

            decoding.set(false);

            // A second notify wakes waiters again once decoding has ended.
            synchronized (primeLock) {
                notified = true;
                primeLock.notify();
            }
        }
    }
}
