/*
 * Wraps a VideoFrameDecoder as a frame source addressed by time. readFrame maps the caller's
 * timestamp through the playback rate, wraps it at the clip duration and can reverse it, then asks
 * the decoder to write that frame into the caller's buffer. The last fetched position is
 * remembered so that nearby requests reuse the buffer instead of decoding again, and
 * resetLastPosition clears it. Audio is extracted lazily to a file that release deletes.
 */
package com.lansosdk.box;

import java.util.concurrent.atomic.AtomicBoolean;

public final class VideoFrameSource extends LSOObject {
    private long baseTime = 0;
    private long maxTimeUs = Long.MAX_VALUE;

    private float playbackRate = 1.0f;
    private AtomicBoolean reversed = new AtomicBoolean(false);
    private int state = 0;
    private byte[] sourceBuffer = null;
    private byte[] scratchBuffer = null;
    private byte[] outputBuffer = null;
    private int sampleIndex = 0;
    private int readIndex = 0;
    private int writeIndex = 0;
    private int lastIndex = 0;
    private byte[] pixelBuffer = null;
    private boolean closed = false;
    private int frameCount = 0;
    private String audioPath = null;
    private long lastPosition = -1;
    private AtomicBoolean paused = new AtomicBoolean(false);
    private boolean finished = false;

    public VideoFrameDecoder source;

    private int videoWidth;
    private int videoHeight;
    private final long totalDuration;
    private long frameIntervalUs;


    public VideoFrameSource(VideoFrameDecoder source) {
        this.source = source;
        videoWidth = this.source.getWidth();
        videoHeight = this.source.getHeight();
        maxTimeUs = this.source.getDuration();
        // Frame count is the duration in microseconds times the frame rate, so 10,000,000 us at 25
        // fps gives 250.
        frameCount = (int) (this.source.getDuration() * this.source.info.vFrameRate / 1000000f);
        totalDuration = this.source.getDuration();
        // Microseconds per frame (40,000 at 25 fps), which readFrame uses as its reuse tolerance.
        frameIntervalUs = (long) (1000000f / this.source.info.vFrameRate);
    }


    public final String getAudioPath() {
        // The audio file is built at most once and only when the source has audio; otherwise null
        // is returned.
        if (this.source.info.hasAudio() && this.audioPath == null) {
            this.audioPath = new AudioPathBuilder().buildAudioPath(this.source.path);
        }
        return this.audioPath;
    }

    public final boolean readFrame(long position, byte[] buffer, boolean skipDuplicates) {
        long newpos = 0;
        if (this.maxTimeUs < this.source.getDuration()) {
            this.maxTimeUs = this.source.getDuration();
        }

        if (playbackRate > 0) {
            // The rate scales the timeline, and a rate of zero or below leaves the position
            // unscaled.
            newpos = (long) (position * this.playbackRate);
        } else {
            newpos = position;
        }
        // 超过时长时,回绕到时长范围内.
        if (newpos > maxTimeUs) {
            // Whole durations are subtracted, so 25,000,000 with a 10,000,000 duration becomes
            // 5,000,000; the maxTimeUs > 0 check stops an endless loop when the duration is zero.
            while (newpos > maxTimeUs && maxTimeUs > 0)
                newpos -= maxTimeUs;
        }
        if (this.reversed.get()) {
            newpos = maxTimeUs - newpos;
        }

        boolean result;
        // When skipDuplicates is false and the target is within one frame interval of the last
        // fetch, the buffer is left untouched and lastPosition stays where it was.
        if (lastPosition != -1 && MiscUtils.abs(lastPosition - newpos) <= frameIntervalUs && !skipDuplicates) {
            // 与上次位置相差不超过一帧,不再重新取帧.
            result = true;
        } else {
            result = this.source.writeFrame(buffer, newpos);
            lastPosition = newpos;
        }

        return result;
    }

    /**
     * 获取播放源视频的总时长
     * 
     * @return 单位us
     */
    public final long getTotalDuration() {
        return totalDuration;
    }

    protected final void resetLastPosition() {
        // Forces the next readFrame call to go to the decoder.
        this.lastPosition = -1;
    }

    public final int getFrameCount() {
        return this.frameCount;
    }

    protected final void pause() {
        paused.set(true);
    }

    protected final void resume() {
        paused.set(false);
    }

    /**
     * 标记结束,并设置为暂停.
     */
    public final void finish() {
        finished = true;
        paused.set(true);
    }

    /**
     *@hide
     */
    @Override
    public final void release() {
        // Removes the audio file that getAudioPath created.
        StreamUtils.deleteFile(this.audioPath);
    }

}
