package com.lansosdk.box;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Maps relative times onto the absolute range [startUs, endUs). It wraps when looping is set, and
 * flags discontinuities in the jumped field.
 */
public final class PlaybackTimeline {
    /**
     * Time range in microseconds.
     */
    private long rangeUs;
    /**
     * Set to false to stop the loop.
     */
    private AtomicBoolean looping = new AtomicBoolean(false);
    /**
     * jumped is set to true when position jumps to a different and possibly
     * discontinuous position. The decoder need to be flushed.
     */
    protected AtomicBoolean jumped = new AtomicBoolean(false);
    /**
     * initial value is -1.
     */
    private long lastInputUs = -1L;
    private long lastOutputUs = -1L;

    private long startUs = 0L;
    /**
     * Absolute s position in microseconds.
     */
    private long endUs;

    public PlaybackTimeline(long endUs) {
        this.endUs = endUs;
    }

    /**
     * Absolute position in microseconds.
     * 
     * 返回Timelines的开始时间, 绝对的时间精度的us
     * 
     * @return long
     */
    public final long getStartUs() {
        return startUs;
    }

    /**
     * Map relative position into an absolute position on the timeline, taking
     * looping into consideration.
     * 
     * 把相对的时间,变成绝对时间戳.
     * 
     * @param timeUs long
     * @return long
     */
    public final long mapPosition(long timeUs) {
        long position = startUs + timeUs;
        // Past the end without looping, the result is -1. Input counts as continuous only if it
        // moved forward by at most 0.5 s since the previous call, so the first call always sets
        // jumped.
        if (position >= endUs && !looping.get())
            return -1;

        // normalize
        if (lastInputUs != -1 && timeUs >= lastInputUs && timeUs <= lastInputUs + 500000L) {
            // continuous
            jumped.set(false);
        } else {
            // not continuous
            jumped.set(true);
        }
        // Stores the raw relative input, not the mapped position.
        lastInputUs = timeUs;

        // Wrap example: with startUs 1000000 and endUs 3000000, an input of 4500000 gives 5500000.
        // Its offset 4500000 reduces by 2000000 to 500000, which maps back to 1500000.
        if (position >= endUs) {
            long duration = endUs - startUs;
            position -= startUs;
            // setRange keeps endUs greater than startUs, so after it the duration is positive.
            while (position >= duration)
                position -= duration;
            position += startUs;
        }

        // check discontinuity
        if (lastOutputUs > position) {
            // A wrap back to the start also counts as a jump.
            jumped.set(true);
        }
        lastOutputUs = position;
        return position;
    }

    /**
     * 设置从多少时间开始截取预览
     * 
     * @param startUs long 微秒
     * @param endUs long 微秒
     */
    public final void setRange(long startUs, long endUs) {
        // A negative start is clamped to 0. The whole call is ignored unless end is greater than
        // start.
        if (startUs < 0)
            startUs = 0;
        if (endUs > startUs) {
            this.endUs = endUs;
            this.startUs = startUs;
            this.rangeUs = this.endUs - this.startUs;
        }
    }

    public final void setLooping(boolean loop) {
        looping.set(loop);
    }

    public final long getEndUs() {
        return endUs;
    }
}
