/*
 * Layer that plays a video through a FrameFeeder. The constructor sizes the asset from the
 * reader's media info and sets the end time to the reader's duration. The first render allocates a
 * YUV buffer and a YuvUploader sized to the decoded frame. Each render then asks the reader for
 * the frame at timeUs, uploads it with the video's rotation and hands the resulting texture to the
 * base layer. reset releases the reader.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 视频文件转换图层;
 *
 */
public final class VideoSource extends  Layer {


    private FrameFeeder reader;

    private Object lock3 = new Object();

    private volatile boolean frameArrived = false;

    private YuvUploader gpuFrame = null;
    private int rotation2;
    private byte[] pixelBuffer = null;
    private SegVideoInput owner;

    private float scale = 1.0f;
    private boolean flipped = false;

    private List<Bitmap> bitmaps = null;
    private AtomicBoolean ready = new AtomicBoolean(false);

    /**
     * 构造函数;
     *
     * @param input 视频输入.
     */
    public VideoSource(SegVideoInput input) {
        super(7);
        
        reader = new FrameFeeder(input);
        
        this.owner=input;
        // 为view设置好统一的宽度和高度时长;
        super.setAsset(input.videoPath, reader.mediaInfo.getWidth(), reader.mediaInfo.getHeight(), reader.getDuration());
        endTimeUs = reader.getDuration();
    }
    

    /**
     * 开始执行;
     */
    @Override
    protected int onStart() {
        super.onStart();

        setScaleType(LSOScaleType.VIDEO_SCALE_TYPE);
        // Sets frameArrived under lock3 and wakes one thread waiting on that lock.
        synchronized (lock3) {
            frameArrived = true;
            lock3.notify();
        }
        return 0;
    }

    @Override
    protected void onDeactivate() {
        super.onDeactivate();
        // reset nulls reader, so the null check keeps deactivation from failing after a reset.
        if(reader!=null)
           reader.resetLastPosition();
    }


    /**
     * 渲染;
     */
    @Override
    protected void render() {


        if (gpuFrame == null) {

        	int yuvW=reader.getFrameWidth();
        	int yuvH=reader.getFrameHeight();
        	
            gpuFrame = new YuvUploader(assetWidth, assetHeight, yuvW,yuvH);
            // The buffer holds 1.5 bytes per pixel; e.g. a 1280x720 frame needs 1280*720*3/2 =
            // 1382400 bytes.
            pixelBuffer = MiscUtils.allocateBuffer(yuvW*yuvH*3/2);

            rotation2 = reader.getOrientation();// 视频文件的旋转角度.
            MiscUtils.clearBuffer(pixelBuffer, yuvW, yuvH);

            // ready stays false until the first upload, so the reader's third argument is true
            // only on the first render after allocation.
            ready.set(false);
        }


        long yuvTime=timeUs;
        reader.renderFrame(yuvTime, pixelBuffer, !ready.get());
        // The rotation passed is 360 minus the file's orientation; e.g. 90 becomes 270 and 0
        // becomes 360.
        gpuFrame.upload(pixelBuffer, 360-rotation2, true);
        gpuFrame.refresh();
        setFrame(gpuFrame.textureId());
        ready.set(true);
        
        super.render();
    }


    /**
     * 重置数据;即重置相关的硬件解码器等.
     */
    @Override
    protected void reset() {
        super.reset();
        
        if (reader != null) {
            reader.release();
            reader = null;
        }
    }

}
