/*
 * Renders an AE composition from a MediaProbe through an AeLayer into a temporary file via Muxer.
 * It also draws the layer through Encoder2 at the first frame and then once per second of
 * timeline, and getFrames() returns those bitmaps after success. The constructor fixes the working
 * size and frame interval. encode() runs the whole render on the calling thread with the given
 * EglCore, and stops at the player's end, a muxer status of -2, a failed beginFrame, or a cancel
 * from the progress listener. After success, readFrameAt() opens the written file once and returns
 * frames near a requested time, and release() closes that handle and deletes the file.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.opengl.GLES30;

import com.lansosdk.LanSongAe.parser.AeParser;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HardwareTranscoder extends ProgressObject {
    private AeLayer layer;

    private long baseUs = 0;

    private Encoder2 encoder;


    private AtomicBoolean running = new AtomicBoolean(false);

    private long currentPtsUs = -1;

    private long lastDecodePtsUs = 0;

    private boolean cancelled;

    /**
     * Used when the source frame rate is not positive. readFrameAt() accepts frames within 2.3
     * intervals, which is 92,000 µs for this default.
     */
    private long frameIntervalUs = 40000L;

    private int width;
    private int height;

    private int outWidth;
    private int outHeight;

    private String outputPath;
    

    private long lastPtsUs;
    private TextFormatter lineFormat = new TextFormatter(" ");

    private volatile boolean notified = false;
    private final Object lock = new Object();

    private MediaProbe source;
    
    /**
     * 新的编码器
     * @param media movie
     */
    public HardwareTranscoder(MediaProbe media) {
        source = media;

        if (media.vFrameRate > 0)
            frameIntervalUs = media.getFrameIntervalUs();
        
        // Supported sizes are kept. Other sizes are replaced by getTargetSize(), with fractions
        // truncated.
        if(CommonUtils.isSizeSupported(media.getWidth(), media.getHeight())){
        	Point2F fSize=new Point2F(media.getWidth(),media.getHeight());
        	width =(int) fSize.x;
        	height=(int) fSize.y;
        }else{
            Point2F size =MiscUtils.getTargetSize( media.getWidth(),media.getHeight());
            width=(int)size.x;
            height=(int)size.y;
        }
        
        // Until encode() replaces this value, readFrameAt() clamps requests to the source
        // duration.
        lastDecodePtsUs = media.getDurationUs();

        setDurationUs(media.getDurationUs());
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final void encode(EglCore eglCore) throws Exception {
        // A finished run makes later calls return at once. A cancelled run leaves finished false,
        // so encode() can run again.
        if (finished.get())
            return;

        encoder = new Encoder2();
        encoder.start();

        
        // The slice size fits within the encoder's maximum and is used only for drawFrame().
        Point2F size =MiscUtils.computeFitSize( width, height,encoder.getMaxWidth(), encoder.getMaxHeight());
        outWidth=(int)size.x;
        outHeight=(int)size.y;
        
        Muxer muxer = new Muxer();
        muxer.init();
        
        outputPath=FileUtil2.createTempFilePath();
        muxer.prepare(eglCore, width, height, outputPath);
        muxer.start();
        muxer.makeCurrent();
        
        // Layer
        layer = new AeLayer(source);
        layer.setViewport(width, height, width, height);
        layer.draw();
        layer.setScaledValue(width, height);

        running.set(true);

        // Ready OpenGL;
        GlViewport.setSize(width, height);
        GlViewport.apply();
        GlHelper.setClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GlHelper.enableCapability(GLES30.GL_COLOR_BUFFER_BIT);
        LayerShader.prepare();

        cancelled = false;
        // reset is passed as true until the player first renders successfully.
        boolean reset = true;
        // render until the AE player reaches its end
        while (!layer.hasFrame() && running.get() && !cancelled) {
            layer.hasFrame();
            if (muxer.checkStatus() == -2L) {
                running.set(false);
            }
            currentPtsUs = layer.ensureColorAdjuster();
            // draw a frame from ae library.
            if (layer != null ? layer.prepareFrame(reset) : false) {
                if (lineFormat.accept(currentPtsUs)) {
                    // Resetting lastPtsUs here makes the progress check below pass for every
                    // non-negative timestamp, so progress is reported on each accepted frame.
                    lastPtsUs = -1;
                    long ptsUs = currentPtsUs;

                    layer.updateCurrentTime(ptsUs);
                    if (!LayerShader.beginFrame(0.0f, 0.0f, 0.0f, 0.0f, 2)) {
                        running.set(false);
                    } else {
                        // draw frame to OpenGL
                        layer.setScaledValue(width, height);
                        layer.updateTransform();
                        GlViewport.setSize(width, height);
                        GlViewport.apply();
                        GlHelper.setClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                        GlHelper.enableCapability(GLES30.GL_COLOR_BUFFER_BIT);
                        layer.updateRenderState();

                        LayerShader.endFrame();

                        // draw a frame to video encoder
                        muxer.swapBuffers(ptsUs);

                        // nextSlicePtsUs starts at 0 and grows by sliceUs for each drawn slice.
                        // Slices therefore fall on the first frames at or after 0 s, 1 s, 2 s and
                        // so on.
                        if ((ptsUs) >= nextSlicePtsUs) {
                            encoder.begin();
                            layer.drawFrame(outWidth, outHeight);
                            encoder.end();
                            nextSlicePtsUs += (sliceUs);
                        }
                        if(currentPtsUs > lastPtsUs && currentPtsUs>=0){
                        	// A listener returning true sets cancelled, which ends the loop and
                        	// makes encode() delete the output.
                        	cancelled = reportProgress(currentPtsUs);
                            lastPtsUs = currentPtsUs;
                        }
                    }
                }

                reset = false;

            } else {// RenderAePlayer not ready.
                MiscUtils.sleepMs(5);
            }
        }

        /**
         * 最后一帧的处理;
         * 
         * 画最后一帧;
         */

        if (layer.hasFrame() && !cancelled) {
            // Runs only when the loop ended because the player reached its end and not because of
            // a cancel. The final state is drawn between encoder.begin() and end() with the layer
            // bound, and is not sent to the muxer.
            currentPtsUs = layer.ensureColorAdjuster();

            GlViewport.setSize(width, height);
            GlViewport.apply();
            GlHelper.setClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GlHelper.enableCapability(GLES30.GL_COLOR_BUFFER_BIT);
            layer.updateCurrentTime(currentPtsUs);
            layer.updateTransform();

            encoder.begin();
            layer.startLayer();
            layer.updateRenderState();
            encoder.end();
            nextSlicePtsUs += (sliceUs);
            layer.stopLayer();
        }

        LayerShader.release();

        long muxerPtsUs = muxer.getLastPtsUs();
        // Prefers the muxer's last timestamp, then the last player time, then the source duration.
        // For example, a muxer value of 0 and a player time of 3,960,000 gives 3,960,000.
        lastDecodePtsUs = muxerPtsUs <= 0 ? currentPtsUs : muxerPtsUs;
        if (lastDecodePtsUs <= 0) {
            lastDecodePtsUs = source.getDurationUs();
        }

        layer.releaseResources();
        muxer.release();
 
        if(encoder!=null){
        	encoder.finish();
        }
        
        if (!cancelled) {
            finished.set(true);
        }else{
            FileUtil2.deleteFile(outputPath);
        }
        
        running.set(false);
        LSOLog.d("compress slice hw lastDecodePtsUs:"+lastDecodePtsUs);
    }

    /**
     * 从视频指定时间戳读取一帧数据;
     * 
     * @param buffer 帧数据
     * @param timeUs 时间戳, 范围为0到lastDecodePtsUs
     * @return 读到的帧与请求时间足够接近时返回true
     */
    public final synchronized boolean readFrameAt(byte[] buffer, long timeUs) {
        // Requests are clamped into 0..lastDecodePtsUs. With a 40,000 µs interval, a request for
        // 1,000,000 answered by a frame at 1,080,000 differs by 80,000, which is under 92,000, so
        // the result is true.
        if (timeUs >= lastDecodePtsUs) {
            timeUs = lastDecodePtsUs;
        }
        if (timeUs < 0) {
            timeUs = 0;
        }

        if (!finished.get() || outputPath == null) {
            return false;
        }
        
        if(decoderHandle==0){
            // The handle is opened once on first use and reused until release().
            decoderHandle=LayerShader.fox1(outputPath);
        }
        long handle = decoderHandle;
        long sub = AeParser.readFrame(handle, timeUs, buffer);

        int retryCount = 0;
        // Unless the first read lies within 40 ms of the request, reads up to 15 following frames (-1)
        // until one does, or until LayerShader.fox4 returns true.
        while (!LayerShader.fox4(handle) && retryCount < 15 && !(sub >= 0 && MiscUtils.abs(sub - timeUs) < 40000L)) {
            sub = AeParser.readFrame(handle, -1L, buffer);
            if (sub >= 0 && MiscUtils.abs(sub - timeUs) < 40000L) {
                break;
            }
            retryCount++;
        }
        float finde=MiscUtils.abs(sub - timeUs);
        return finde< (frameIntervalUs*2.3f);
    }

    private long decoderHandle=0;
    protected final boolean isOutputReady() {
        return finished.get() && FileUtil2.fileExist(outputPath);
    }

    public final long getLastPtsUs() {
        return lastDecodePtsUs;
    }
    
    private long nextSlicePtsUs;
    private long sliceUs=1000000L;
    
    public final List<Bitmap> getFrames() {
    	if (encoder != null && finished.get()) {
        	return encoder.getBitmaps();
        }
    	return null;
    }
    
    @Override
    public final void release() {
        running.set(false);
        // Closes the frame reader, deletes the output file and releases the encoder. finished is
        // left unchanged.
        if (decoderHandle != 0) {
            LayerShader.fox3(decoderHandle);
            decoderHandle = 0;
        }
        FileUtil2.deleteFile(outputPath);

        if (encoder != null) {
        	encoder.release();
            encoder = null;
        }
    } 
}
