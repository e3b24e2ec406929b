/*
 * Records the GL-drawn camera preview to a video file with microphone audio. The caller calls
 * start(surface) for each frame. The first call creates the encoder, a SurfaceSource on the
 * encoder's input surface, the audio recorder and a Timer whose FrameTickTask sets frameReady
 * every 40 ms. start returns true only while frameReady is set; it then makes the surface current
 * and clears it, the caller draws, and writeFrame timestamps and submits the frame. stop() tears
 * everything down and returns the output path; because it nulls the encoder, the next start begins
 * a new file.
 */
package com.lansosdk.box;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 将相机预览录制成视频.
 */
final class CameraRecorder {

    private AudioDataConsumer encoder = null;
    private SurfaceSource muxer = null;
    private String outputPath = null;
    private AudioRecorder filter = null;
    private boolean muted = false;
    private boolean recording = false;

    private int width;
    private int height;
    private long lastStartUs = -1;
    private long lastWrittenUs = -1;

    private Timer timer = null;
    private long intervalMs;
    /**
     * Set by the timer and once during setup, and cleared when a frame is begun or written, so at
     * most one frame starts per timer tick.
     */
    AtomicBoolean frameReady = new AtomicBoolean(false);

    public CameraRecorder(int w, int h, boolean isMuted) {
        this.width = w;
        this.height = h;
        this.muted = isMuted;
        intervalMs = 40;
    }


    /**
     * 写入一帧, 返回已写入的时间(微秒), 没有写入时返回-1.
     */
    public final long writeFrame() {
        if (recording && this.muxer != null) {
            // Wall-clock milliseconds scaled to microseconds, with timestamps relative to the
            // first written frame. Example: a first frame at 5,000,000 µs is written at 0, and one
            // at 5,040,000 µs at 40,000, which reaches the surface as 40,000,000 after the ×1000
            // scaling.
            long current = CommonUtils.currentTimeMs() * 1000;
            if (lastStartUs == -1) {
                lastStartUs = current;
            }
            LayerShader.finish();
            this.encoder.drain();
            frameReady.set(false);
            // Timestamps must strictly increase. If two frames fall in the same millisecond, the
            // frame is not swapped, recording is turned off and -1 is returned, so another
            // successful start() is needed before the next write.
            if (current - lastStartUs > lastWrittenUs) {
                this.muxer.setPresentationTime((current - lastStartUs) * 1000);
                lastWrittenUs = current - lastStartUs;
                this.muxer.swapBuffers();
                return lastWrittenUs;
            }
            recording = false;
        }
        return -1;
    }

    /**
     * 开始录制, 第一次调用时创建编码器.
     * @param surface
     */
    public final boolean start(OutputTarget surface) {
        if (this.encoder == null)
        {
            if (this.encoder == null) {

                try {
                    lastStartUs = -1;
                    lastWrittenUs = -1;

                    this.outputPath = FileUtil2.newVideoPath();

                    int bitrate = CommonUtils.getSuggestedBitrate(width * height, 0);

                    this.encoder = new AudioDataConsumer();
                    this.encoder.configure(width, height, bitrate,30, outputPath);

                    this.muxer = new SurfaceSource(surface, encoder.getInputSurface());

                    // Audio capture and the encoder start only when the first drawFrame on the new
                    // surface succeeds; the timer is scheduled either way.
                    if (this.muxer.drawFrame()) {
                        this.filter = new AudioRecorder();
                        this.encoder.prepare();
                        this.filter.setConsumer(encoder);
                        this.filter.setVolume(this.muted ? 0.0f : 1.0f);// 设置mute;
                        this.filter.start();
                        this.encoder.start();
                    }

                    timer = new Timer();
                    frameReady.set(true);
                    timer.schedule(new FrameTickTask(this), 0, intervalMs);
                } catch (Exception e) {
                    LSOLog.e("camera setup recorder error.", e);
                    if (this.encoder != null) {
                        try {
                            this.encoder.release();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            this.encoder = null;
                        }
                        this.encoder = null;
                    }

                    if (this.muxer != null) {
                        this.muxer.releaseSurface();
                        this.muxer = null;
                    }

                }
            }
        }

        // After a failed setup, encoder and muxer are null, so this returns false and the next
        // call retries the setup.
        if (this.frameReady.get() && this.encoder != null && this.muxer != null) {
            this.muxer.makeCurrent();

            GlViewport.setSize(width, height);
            LayerShader.fillColor(0f, 0f, 0f, 0f, 1);

            recording = true;
            frameReady.set(false);
            return true;
        }else{
            if(this.frameReady.get()){
                LSOLog.e(" camera record error.  draw before error.");
            }
            return false;
        }
    }

    public final long getLastWrittenUs() {
        return lastWrittenUs;
    }

    /***
     * stop录像并返回录像生成的文件.
     */
    public final String stop() {

        // The timer is cancelled first so no tick sets frameReady during teardown.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (this.filter != null) {
            filter.stop();

            filter.release();
            filter = null;
        }

        if (this.encoder != null) {
            this.encoder.drain();
            try {
                this.encoder.release();
            } catch (Exception e) {
                e.printStackTrace();
                this.encoder = null;
            }
            this.encoder = null;
        }

        if (this.muxer != null) {
            this.muxer.releaseSurface();
            this.muxer = null;
        }
        return this.outputPath;
    }
}
