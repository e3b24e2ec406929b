/*
 * Maps a playback time onto a time in a SegVideoInput and has the source write that frame into a
 * caller's buffer, applying a speed factor, looping past the end and optional reversal. It
 * remembers the last source time it read. It skips the read when a new time lies within one frame
 * duration of that time, unless the caller forces a refresh or resetLastPosition has cleared it.
 * Size, rotation and duration are taken from the source at construction.
 */
package com.lansosdk.box;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 按时间从输入源读取帧数据, 支持变速、循环和倒序.
 */
public final class FrameFeeder extends LSOObject {
    public SegVideoInput source;

    private long startUs = 0;
    private long durationUs = Long.MAX_VALUE;
    private float speed = 1.0f;
    private AtomicBoolean reverse = new AtomicBoolean(false); // 是否倒序

    private int frameIndex = 0;
    private byte[] pixels = null;
    private byte[] scratch = null;
    private byte[] temp = null;
    private int offsetX = 0;
    private int offsetY = 0;
    private int rowStride = 0;
    private int columnStride = 0;
    private byte[] frameBuffer = null;
    private boolean flipped = false;
    private int width;
    private int height;
    private int orientation = 0;
    private float scale = 1.0f;
    // 上次解析到的图像时间, 单位us.
    private long lastPosition = -1;
    private AtomicBoolean paused = new AtomicBoolean(false);
    private boolean ready = false;

    /**
     * Fixed at construction, whereas durationUs can shrink in renderFrame to the source's current
     * duration.
     */
    private final long duration;
    private long tolerance;

    public FrameFeeder(SegVideoInput input) {
        //source要优先于下面的.
        source = input;
        width = source.getWidth();
        height = source.getHeight();

        durationUs = source.getDurationUs();

        orientation = source.getRotation();

        duration = source.getDurationUs();

        // One frame duration: a jump no larger than this leaves the caller's buffer as it was.
        tolerance = source.getFrameDurationUs();
    }

    public final long getDuration() {
        return duration;
    }

    public final boolean renderFrame(long position, byte[] frameData, boolean forceRefresh) {
        // 不超过输入源的时长
        if (durationUs > source.getDurationUs()) {
            durationUs = source.getDurationUs();
        }
        long framePosition = position;
        // 加速或者减速
        if (speed > 0) {
            // Example: position 2,000,000 us at speed 1.5 gives 3,000,000 us in the source; a
            // speed of zero or less leaves the time unscaled.
            framePosition = (long) ((float) (position) * speed);
        }
        // 播放一次结束.
        if (framePosition > durationUs) {
            // 循环, 用变速后的时间逐次减去时长
            while (framePosition > durationUs) {
                // Repeated subtraction acts as a modulo: with durationUs 4,000,000, a time of
                // 9,000,000 becomes 1,000,000, while a time exactly equal to durationUs is kept.
                framePosition -= durationUs;
            }
        }
        // 反向
        if (reverse.get()) {
            // Mirrors the wrapped time, so 1,000,000 in a 4,000,000 us source reads the frame at
            // 3,000,000.
            framePosition = durationUs - framePosition;
        }

        // 计算和上次解码后的跳变.如果在容差内,则不重新解码.
        if (lastPosition == -1 || CommonUtils.abs(lastPosition - framePosition) > tolerance || forceRefresh) {
            // Example: with a 33,333 us tolerance and a last read at 1,000,000, a time of
            // 1,020,000 skips this write and leaves frameData untouched; the method returns true
            // either way.
            source.writeFrame(frameData, framePosition);
            lastPosition = framePosition;
        }
        return true;
    }

    /**
     * 重置上次的位置, 下次渲染时重新读取帧.
     */
    protected final void resetLastPosition() {
        lastPosition = -1;
    }

    public final int getWidth() {
        return source.getWidth();
    }

    public final int getHeight() {
        return source.getHeight();
    }

    public final int getOrientation() {
        return orientation;
    }

    @Override
    public final void release() {
        FileUtil2.closeQuietly(null);
    }
}
