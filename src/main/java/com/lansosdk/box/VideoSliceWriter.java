/*
 * Fills a YuvSliceCache from the source video and then answers frame-by-time requests from it.
 * saveSlices decodes frames into one shared buffer, keeps only frames at least minIntervalUs apart
 * and reports each kept time through notifyProgress; writeFrame reads back from the cache. release
 * stops a running saveSlices, clears completed and drops the cache.
 */
package com.lansosdk.box;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 视频切片模块.
 * saveSlices 是阻塞调用, 需在独立线程中执行; 之后通过 writeFrame 按时间处理帧.
 */
public final class VideoSliceWriter extends ProgressTask {


    private long minIntervalUs = 40000;
    private String sourcePath;
    private AtomicBoolean stopped = new AtomicBoolean(false);
    private YuvSliceCache encoder;
    private String videoPath;
    private BoxMediaInfo mediaInfo;
    private byte[] buffer = null;
    private long lastDecodePtsUs = 0;
    private long lastSavedUs = -1;
    private long sliceDurationUs = 1000 * 1000;

    public VideoSliceWriter(BoxMediaInfo mediaInfo2, String path) {
        this.mediaInfo = mediaInfo2;
        int width = this.mediaInfo.vWidth;
        int height = this.mediaInfo.vHeight;
        videoPath = path;
        encoder = new YuvSliceCache(width, height);
        // width times height times 3/2 bytes, e.g. 1280 by 720 gives 1382400.
        buffer = CommonUtils.allocateBytes(width * height * 3 / 2);

        this.sourcePath = path;
        setDurationUs(this.mediaInfo.getDurationUs());
    }
    
    /**
     * 保存成片, 因为是线程阻塞调用,所以要单独开辟线程. 在开辟的线程中判断
     * {@link #isCompleted()} 如果为true 标示本函数已结束,保存成功了,可以调用下面的writeFrame函数了.
     */
    protected final void saveSlices() throws Exception {
        if (completed.get()) {
            return;
        }


        boolean ready = false;
        YuvSliceCache enc = encoder;
        byte[] buf = buffer;
        
        long handle = LayerShader.fox1(this.sourcePath);

        while (!LayerShader.fox4(handle)) {

            // The loop ends on a true return from notifyProgress, on release, or when fox4 reports
            // true for the handle.
            if (ready || stopped.get()) {
                break;
            }
            long timeUs = com.lansosdk.BridaTixAe.decoder.YuvFrameDecoder.readFrame(handle, -1, buf);
            if (timeUs >= 0) {
                // Frames closer than minIntervalUs to the last kept one are skipped: after 40000
                // is kept, 60000 is dropped and 80000 kept.
                if (lastDecodePtsUs == -1 || !(timeUs < lastDecodePtsUs + minIntervalUs)) {
                	ready = notifyProgress(timeUs);
                    enc.addFrame(buf, timeUs);
                    this.lastDecodePtsUs = timeUs;

                }
            }
        }


        LayerShader.fox3(handle);

        LSOLog.d("save slice f28 lastDecodePtsUs:"+this.lastDecodePtsUs);

        // After release the cache is already being cleaned, so completed and the cache are left
        // alone.
        if (stopped.get()) {
            return;
        }

        // Stopping early via notifyProgress leaves completed false and cleans the cache, while a
        // full pass sets completed and closes it.
        if(ready){
        	completed.set(false);
        	enc.cleanAsync();
        }else{
        	completed.set(true);
        	enc.close();
        }
    }

    /**
     * 由切片缓存处理指定时间的帧.
     */
    public final synchronized boolean writeFrame(byte[] inputColor,long timeUs) {
        // After release encoder is null and this returns false.
        if (encoder != null ) {
            boolean haveData = encoder.readFrame(inputColor, timeUs);
            return haveData;
        }
        return false;
    }

    public final long getLastPtsUs() {
        return this.lastDecodePtsUs;
    }
  

    @Override
    public final void release() {

        stopped.set(true);
        completed.set(false);
        if (encoder != null) {
            encoder.cleanAsync();
            encoder = null;
        }

        buffer=null;
    }


}
