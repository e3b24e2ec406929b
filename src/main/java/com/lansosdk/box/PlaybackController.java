/*
 * Controls one clip's playback. It turns a layer-relative time into a source time using a
 * start/end range, speed, wrap past the end and a reversal flag. A VideoRenderer then produces a
 * texture for that time, or a FrameLayer does once the config reports its reverser ready. An
 * AudioPlayer, created only when the config has an audio path, is started at the matching position
 * when idle at speed 1 and is muted at any other speed. stopPlayback runs renderer.initGl, which
 * builds the GL objects the renderer's decoding path needs.
 */
package com.lansosdk.box;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 单个图层的播放控制: 区间、变速、倒序以及音频同步.
 */
public final class PlaybackController extends LSOObject {
    private MediaSource2 config;
    private VideoRenderer renderer = null; // 视频/图片当前帧数据解码器

    private AudioPlayer audio; //音频解码器
    private long startUs = 0;         // 当前渲染区域
    private long endUs = Long.MAX_VALUE;
    private final long totalDuration;
    private final long tolerance;            // 时间跳变容差, 在跳变容差范围内的跳变,不进行Seek,只在跳变超过容差范围内进行Seek.

    public float speed = 1.0f;
    /**
     * When set, renderAt mirrors the time inside the range and audio starts from the mirrored
     * position.
     */
    public AtomicBoolean looping = new AtomicBoolean(false);

    private int state = 0;
    private FrameLayer layer = null;
    private float volume = 1.0f;
    /**
     * Volume from before speed left 1.0, restored by setSpeed when speed returns to 1.0.
     */
    private float savedVolume = 1.0f;
    private long lastPosition = -1; //上次解析到的图像时间, 单位us.
    private AtomicBoolean paused = new AtomicBoolean(false);
    /**
     * Blocks the audio restart in renderAt and, together with paused, decides whether the renderer
     * takes its fast cache path.
     */
    private boolean suspended = false;

    public PlaybackController(MediaSource2 config) {
        this.config = config;
        renderer = new VideoRenderer(config);
        totalDuration = config.getDuration();
        startUs = 0;
        endUs = totalDuration;
        tolerance = config.getFrameInterval();
        if (config.getAudioPath() != null) {
            audio = new AudioPlayer(config.videoInfo);
        } else{
            audio=null;
        }
    }

    /**
     * With a renderer present this prepares its decoder and GL objects; the FrameLayer is drawn
     * only after the renderer has been swapped out.
     */
    protected final int stopPlayback() {
        if (renderer != null) {
            renderer.initGl();
        } else if (layer != null) {
            layer.draw();
        }
        return 0;
    }

    /**
     * 渲染指定位置的帧, 返回纹理ID, 没有则返回-1.
     *
     * @param position
     * @return
     */
    protected final int renderAt(long position) {
        // 切换为FrameLayer
        if (layer == null && config.isReverserReady()) {
            // The swap to FrameLayer happens once, on the first call after the reverser is ready,
            // and releases the decoder first; setLooping performs the same swap.
            if (renderer != null) {
                renderer.releaseDecoder();
                renderer = null;
            }
            layer = new FrameLayer(config.getReverser());
            layer.draw();
        }
        long positionUs = startUs + position;
        if (speed > 0) {
            // 同步加速或者减速...
            positionUs = (long) (((positionUs - startUs) * speed)) + startUs;
        }
        // 播放一次结束.
        if (positionUs > endUs) {
            long durationUs = endUs - startUs;
            // Wraps the scaled relative position; the durationUs > 0 guard avoids an endless
            // loop on an empty range.
            position = positionUs - startUs;
            while (position > durationUs && durationUs > 0) {
                // 循环,取模
                position = position - durationUs;
            }
            // Example: range 1,000,000 to 3,000,000 and scaled time 5,500,000 give relative
            // 4,500,000; subtracting 2,000,000 twice leaves 500,000, so positionUs becomes
            // 1,500,000.
            positionUs = position + startUs;
        }
        // 倒序
        if (looping.get()) {
            // Mirrors inside the range: with range 1,000,000 to 3,000,000, time 1,500,000 becomes
            // 2,500,000.
            positionUs = endUs - positionUs + startUs;
        }
        // A jump within one frame interval of the last rendered time skips the seek and reuses the
        // current frame.
        if (lastPosition == -1 || MiscUtils.abs(lastPosition - positionUs) > tolerance) {
            if (renderer != null) {
                // The fast flag is true only while paused and not suspended, letting the renderer
                // answer from its frame cache.
                renderer.seekFrame(positionUs, paused.get() && !suspended);
            } else {
                if (layer != null) {
                    layer.clampTransitionDuration(positionUs);
                }
            }
            lastPosition = positionUs;
        }

        // 音频未在播放时, 定位到当前位置
        if (!suspended && !paused.get() && audio != null && !audio.isPlaying() && speed == 1.0f) {
            if (looping.get()) {
                // 倒序时音频从对应的位置开始.
                long audioPos = totalDuration - positionUs;
                if (audioPos < 0) {
                    audioPos = 0;
                }
                audio.seekTo(audioPos);
            } else {
                audio.seekTo(positionUs);
            }
            audio.play();
        }

        // Returns the renderer's FBO texture or the FrameLayer's texture; -1 when neither exists.
        if (renderer != null) {
            renderer.decodeFrame();
        }
        if (renderer != null) {
            renderer.drawFrame();
            return renderer.getFboTexture();
        } else if (layer != null) {
            return layer.ensureColorAdjuster();
        }
        return -1;
    }

    public final void setSpeed(float speed) {
        float oldSpeed = this.speed;
        this.speed = speed;
        if (audio != null) {
            // Any speed other than 1 forces volume 0, and the old volume is saved only when
            // leaving 1, so a sequence 1, 2, 0.5, 1 restores the original volume.
            if (speed != 1.0f) {
                if (oldSpeed == 1.0f) {
                    savedVolume = audio.getVolume();
                }
                volume = 0.0f;
                audio.setVolume(0.0f);
            } else {
                volume = savedVolume;
                audio.setVolume(volume);
            }
        }
    }

    public final long getStartTime() {
        return startUs;
    }

    public final long getEndTime() {
        return endUs;
    }

    public final void setRange(long start, long end) {
        // The end is clamped to the total duration; an end not after start, or a negative start,
        // leaves the old range unchanged, so setRange(2,000,000, 1,000,000) does nothing.
        if (end > totalDuration) {
            end = totalDuration;
        }
        if (end > start && start >= 0) {
            endUs = end;
            startUs = start;
        }
    }

    protected final void flushFrames(boolean suspended) {
        if (suspended && renderer != null) {
            renderer.recycle();
        }
    }

    public final String getAudioPath() {
        return audio != null ? audio.getConvertedPath() : null;
    }

    public final float getVolume() {
        return volume;
    }

    public final void setVolume(float volume) {
        if (audio != null) {
            audio.setVolume(volume);
        }
        this.volume = volume;
    }

    public final void setLooping(boolean looping) {
        if (layer == null && config.isReverserReady()) {
            if (renderer != null) {
                renderer.releaseDecoder();
                renderer = null;
            }
            layer = new FrameLayer(config.getReverser());
            layer.draw();
        }
        if (audio != null) {
            audio.setLooping(looping);
        }
        this.looping.set(looping);
    }

    public final void refreshFrame() {
        if (renderer != null) {
            renderer.cancelDecode();
        }
    }

    protected final void pauseAudio() {
        paused.set(true);
        if (audio != null) {
            audio.pause();
        }
    }

    protected final void resumeAudio() {
        paused.set(false);
    }

    public final void setSuspended(boolean suspended) {
        // Any call, even with false, pauses the audio and sets paused; only resumeAudio clears
        // paused, after which renderAt restarts the audio.
        this.suspended = suspended;
        if (audio != null) {
            audio.pause();
            paused.set(true);
        }
    }

    @Override
    public final void release() {
        if (audio != null) {
            audio.release();
            audio = null;
        }
        if (renderer != null) {
            renderer.releaseDecoder();
            renderer = null;
        }
        if (layer != null) {
            layer.releaseResources();
            layer = null;
        }
    }
}
