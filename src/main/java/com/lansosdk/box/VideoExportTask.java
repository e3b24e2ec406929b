/*
 * Transcodes a span of a video to a temporary file and then serves frames from that file. The
 * constructor fits the source into the requested size, caps the result at 1920x1088 or 1088x1920
 * and makes both sides even. export draws the span through a VideoLayer into a VideoEncoder in
 * 40000 microsecond steps; it finishes the encoder and sets exported when the span ends, when the
 * encoder reports -2 or when reportProgress asks to stop. decodeFrameAt reads from the temporary
 * file only after exported is set, and release closes the reader and deletes the file.
 */
package com.lansosdk.box;

import com.lansosdk.LanSongAe.decoder.FrameReader;
import com.lansosdk.aex.LSOAexOption;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 视频导出任务类,负责具体执行实现.
 * <p>
 *     比如: 求出输出视频的宽度和高度,从指定位置开始编码等.
 * </p>
 */
public final class VideoExportTask extends ExportTaskBase {
    private LSOAexOption option;
    private MediaProbe videoSource;
    private AtomicBoolean running = new AtomicBoolean(false);
    private long currentTimeUs = 0L;
    private long decoderHandle = 0L;
    private long lastSeekUs = -1L;
    private String tempPath;
    private long startUs;
    private long endUs;
    private int outWidth;
    private int outHeight;

    public VideoExportTask(MediaProbe source, LSOAexOption aexOption, long durationUs, int width, int height) {
        this.videoSource = source;
        this.option = aexOption;
        this.startUs = aexOption.startTimeUs;
        this.endUs = this.startUs + durationUs;
        Point2F size = CommonUtils.computeScaledSize(source.getWidth(), source.getHeight(), width, height);
        // Example: a scaled size of 2560x1440 (3686400 pixels, above 2088960) becomes 1920x1088,
        // and a portrait result becomes 1088x1920; sizes under the limit keep their aspect ratio.
        if (size.x * size.y > 2088960.0F) {
            if (size.x > size.y) {
                size.x = 1920.0F;
                size.y = 1088.0F;
            } else {
                size.x = 1088.0F;
                size.y = 1920.0F;
            }
            LSOLog.w("compress error  size is bigger than  1080P");
        }

        this.outWidth = (int) size.x;
        this.outHeight = (int) size.y;
        this.outWidth = CommonUtils.alignEven(this.outWidth);
        this.outHeight = CommonUtils.alignEven(this.outHeight);
        this.setDurationUs(durationUs);
    }

    public final int getOutWidth() {
        return this.outWidth;
    }

    public final synchronized int decodeFrameAt(byte[] buffer, long timeUs) {
        // The requested time is clamped to the range 0 through currentTimeUs; with currentTimeUs
        // at 5000000, a request for 6000000 reads at 5000000 and one for -100 reads at 0.
        timeUs = timeUs > this.currentTimeUs ? this.currentTimeUs : timeUs;
        timeUs = timeUs < 0L ? 0L : timeUs;
        if (this.exported.get()) {
            if (this.tempPath != null) {
                // The reader handle is opened on the first call after export and is kept until
                // release.
                if (this.decoderHandle == 0L) {
                    this.decoderHandle = LayerShader.fox1(this.tempPath);
                }

                // A new read happens only when the time is at least 40000 us from the last frame
                // read; closer requests return without touching buffer, so it keeps the previous
                // frame.
                if (this.lastSeekUs == -1L || CommonUtils.absValue(timeUs - this.lastSeekUs) >= 40000L) {
                    long frameUs = FrameReader.readFrame(this.decoderHandle, timeUs, buffer);

                    // If the seek lands 40000 us or more away, frames are read in order (time -1)
                    // until one falls inside that window or fox4 returns true for the handle.
                    while ((frameUs < 0L || CommonUtils.absValue(frameUs - timeUs) >= 40000L)
                            && !LayerShader.fox4(this.decoderHandle)) {
                        frameUs = FrameReader.readFrame(this.decoderHandle, -1L, buffer);
                        if (frameUs >= 0L && CommonUtils.absValue(frameUs - timeUs) < 40000L) {
                            break;
                        }
                    }

                    // Remembers the time of the frame actually read, not the time asked for.
                    this.lastSeekUs = frameUs;
                    CommonUtils.absValue(frameUs - timeUs);
                    return 0;
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public final void export(OutputSink sink) throws Exception {
        if (this.exported.get()) {
            return;
        }
        VideoEncoder encoder=new VideoEncoder();
        encoder.begin();
        // The temporary path is kept in tempPath so that decodeFrameAt can read the output and
        // release can delete it.
        this.tempPath = FileUtil2.newTempPath();
        encoder.configure(sink, this.outWidth, this.outHeight, this.tempPath);
        encoder.prepare();
        encoder.start();
        VideoLayer videoLayer=new VideoLayer(this.videoSource.getWidth(), this.videoSource.getHeight(), this.outWidth, this.outHeight, DrawPadUpdateMode.AUTO_FLUSH);
        LSOVideoOption decodeOption = new LSOVideoOption(this.videoSource.filePath);
        // The layer decodes only startUs to endUs of the source, while positionUs below counts
        // from 0 to endUs - startUs.
        decodeOption.setCutDurationUs(this.startUs, this.endUs);
        videoLayer.setOption(decodeOption);
        videoLayer.prepare();
        videoLayer.start();
        videoLayer.setScaleType(LSOScaleType.FILL_COMPOSITION);
        this.running.set(true);
        GlViewport.setSize(this.outWidth, this.outHeight);
        GlViewport.apply();
        GlHelper.setClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GlHelper.enableCapability(16384);
        LayerShader.beginFrame();
        long durationUs = this.endUs - this.startUs;
        long positionUs = 0L;
        boolean stop = false;

        while (true) {
            // Exit block: endFrame closes the frame begun before the loop, currentTimeUs takes the
            // encoder's last time when it is positive, and the layer is released and the encoder
            // finished before exported is set, so decodeFrameAt only reads a finished file.
            if (!this.running.get() || stop || positionUs > durationUs) {
                LayerShader.endFrame();
                long lastUs = encoder.getLastTimeUs();
                if (lastUs > 0L) {
                    this.currentTimeUs = lastUs;
                }

                videoLayer.release();
                encoder.finish();
                this.exported.set(true);
                break;
            }
            // A poll result of -2 stops the loop on the next pass; the current frame is still
            // drawn and encoded.
            if (encoder.pollStatus() == -2L) {
                this.running.set(false);
            }
            videoLayer.seekTo(positionUs);
            GlViewport.setSize(this.outWidth, this.outHeight);
            GlViewport.apply();
            GlHelper.setClearColor(0.0F, 0.0F, 0.0F, 0.0F);
            GlHelper.enableCapability(16384);
            // When drawStep returns false the loop exits at once, without running the exit block
            // above.
            if (!LayerShader.drawStep(0.0F, 0.0F, 0.0F, 0.0F, 3)) {
                break;
            }
            videoLayer.draw();
            videoLayer.update();
            LayerShader.finishStep();

            encoder.encodeAt(positionUs);
            stop = reportProgress(positionUs);
            // Fixed 40000 us steps give 25 frames per second; a 10000000 us span encodes positions
            // 0 through 10000000, which is 251 frames, because the loop continues while positionUs
            // does not exceed durationUs.
            positionUs += 40000L;
            this.currentTimeUs = positionUs;
        }
        this.running.set(false);
    }

    public final int getOutHeight() {
        return this.outHeight;
    }

    @Override
    public final void release() {
        // Clearing running ends an export loop on its next pass.
        this.running.set(false);
        if (this.decoderHandle != 0L) {
            LayerShader.fox3(this.decoderHandle);
            this.decoderHandle = 0L;
        }
        FileUtil2.deleteFile(this.tempPath);
        this.tempPath = null;
    }
}
