/*
 * Holds one video file's metadata and two frame lists that several layers share through a
 * reference count. The constructor reads size, rotation and duration, and samples keyframe times
 * to judge whether keyframes are too far apart. prepareFrames then starts either a FrameSource
 * with this object as callback or a VideoFrameDecoder2 whose VideoSourceListener appends bitmaps
 * to frames and forwards them to registered sinks. onFrame(Frame) fills cachedFrames, which the
 * nearest-frame lookups search. When the count falls to zero, release unregisters the source from
 * SourceRegistry and frees decoders, bitmaps and cache files.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

final class MediaSource2 implements FrameConsumer, BitmapFrameSink
{
    protected MediaProbe videoInfo;

    private String filePath;
    private AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * True when the clip is under 7 seconds or its sampled keyframes are too sparse; it sends
     * prepareFrames straight to the FrameSource path.
     */
    private boolean frameIntervalBad;
    /**
     * Read and changed only while holding the frames lock.
     */
    List<BitmapFrameSink> listeners=new ArrayList<BitmapFrameSink>();

    private long durationUs;
    private int width;
    private int height;
    private int rotation;

    VideoFrameDecoder2 decoder=null;
    private VideoFrameDecoder3 decoder3;

    private FrameSource reverser = null;
    private AtomicBoolean framesReady = new AtomicBoolean(false);
    /**
     * Thumbnail bitmaps in arrival order; this list also serves as the lock for listeners and
     * framesReady.
     */
    List<Frame> frames = new ArrayList<Frame>();
    /**
     * Timed frames searched by getClosestFrame and getFrameNear, guarded by their own lock; set to
     * null by release.
     */
    private List<Frame> cachedFrames = new ArrayList<Frame>();
    /**
     * Time of the most recently appended cached frame; lookups for later times return null.
     */
    private long lastFrameTimeUs = 0L;

    /**
     * Number of retain calls not yet matched by release; teardown happens when it reaches zero.
     */
    private AtomicInteger refCount = new AtomicInteger(0);
    AtomicBoolean released = new AtomicBoolean(false);

    /**
     * Metadata is read at once, so width, height, rotation and frameIntervalBad are set before any
     * other call.
     */
    public MediaSource2(MediaProbe videoInfo)
    {
        this.filePath = videoInfo.filePath;
        this.initialized.set(false);
        this.videoInfo=videoInfo;
        this.readVideoInfo(this.filePath);
    }

    /**
     * Returns the index of the first track whose mime type starts with "video/", or -1 when there
     * is none.
     */
    private static int findVideoTrack(MediaExtractor extractor)
    {
        for(int trackCount = extractor.getTrackCount(), i = 0; i < trackCount; ++i)
        {
            MediaFormat format = extractor.getTrackFormat(i);
            if (format.getString("mime").startsWith("video/")){
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns true only when a video track with positive width, height and duration is found; the
     * width, height, duration and rotation fields are set before that check.
     */
    private boolean readVideoInfo(String filePath)
    {
        MediaExtractor extractor = new MediaExtractor();
        try
        {
            extractor.setDataSource(filePath);
           
            int trackIndex = findVideoTrack(extractor);
            if (trackIndex < 0){
                LSOLog.e("file is not video file!"+filePath);
                extractor.release();
                return false;
            }

            extractor.selectTrack(trackIndex);
            MediaFormat format = extractor.getTrackFormat(trackIndex);
           
            this.durationUs = format.getLong("durationUs");
            this.width = format.getInteger("width");
            this.height = format.getInteger("height");
            this.rotation = 0;
            try
            {
                // The rotation key is read only on API 23 and later; on older systems, or if
                // reading it throws, rotation stays 0.
                if (Build.VERSION.SDK_INT >= 23)  {
                    this.rotation = format.getInteger("rotation-degrees");
                }
            }
            catch (Exception e)
            {
                LSOLog.e("cannot get video rotation:" + e);
            }
            if(this.height > 0 && this.width > 0 && this.durationUs > 0)
            {
                // Clips shorter than 7 seconds are flagged bad without any keyframe scan.
                if (this.durationUs < 7000000)
                {
                    frameIntervalBad=true;
                    return true;
                }
                // Scratch buffer of four bytes per pixel, e.g. 1920x1080 gives 8,294,400 bytes,
                // used only so readSampleData has somewhere to write.
                ByteBuffer byteBuffer = ByteBuffer.allocate(this.width * this.height << 2);
                List<Long> list = new ArrayList<Long>();
                // 统计前10秒内(最多30个)关键帧的时间
                while(extractor.readSampleData(byteBuffer, 0) > 0)
                {                  long sampleTime = extractor.getSampleTime();
                    boolean flag = extractor.getSampleFlags() == MediaExtractor.SAMPLE_FLAG_SYNC;
                    if (flag){
                        list.add(sampleTime);
                    }
                    extractor.advance();
                    // The scan stops once a sample lies past 10 seconds or more than 30 keyframes
                    // have been collected.
                    if (sampleTime > 10000000 || list.size() > 30)
                    {
                        break;
                    }
                }
                this.frameIntervalBad=false;
                // Average spacing is the last keyframe time divided by the keyframe count: with
                // the last keyframe at 9.6 s, 4 keyframes give 2.4 s (bad) and 10 give 0.96 s
                // (acceptable). Two or fewer keyframes count as bad.
                if(list.size()>2)
                {
                	long lastKeyTimeUs=list.get(list.size()-1);//us
                	float lastKeySeconds=lastKeyTimeUs/1000000.0f;
                	if(lastKeySeconds>7.0f) {
                		float frameInterval=lastKeySeconds/list.size();
                		this.frameIntervalBad=frameInterval>2.0f;
                	}else {
                		this.frameIntervalBad=true;
                	}
                }else {
            		this.frameIntervalBad=true;
                }
                
                LSOLog.d(frameIntervalBad?"video frame interval is not ok.":"video frame interval is near ok.");
                
                extractor.release();
                return true;
            }
            extractor.release();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            LSOLog.e(" get video info error.",e);
        }
        return false;
    }

    /**
     * Linear scan for the cached frame nearest to time; a later frame replaces the current pick
     * only when strictly closer, so on a tie the earlier frame wins. With frames at 0, 40000 and
     * 80000 µs, time 50000 returns the 40000 frame.
     */
    public final synchronized Frame getClosestFrame(long time)
    {
        synchronized (this.cachedFrames)
        {
            if (time > this.lastFrameTimeUs || this.cachedFrames.isEmpty()){
                return null;
            }
        	
            Frame frame = this.cachedFrames.get(0);
            for(int i = 1; i < this.cachedFrames.size(); ++i)
            {
            	Frame f=this.cachedFrames.get(i);
                if (Math.abs(time - frame.timeUs) > Math.abs(time - f.timeUs)) {
                    frame = f;
                }
            }
            return frame;
        }
    }

    public final String getPath() {
        return this.filePath;
    }

    public final long getDuration() {
        return this.durationUs;
    }

    /**
     * Returns the first cached frame in list order that lies strictly within 40 ms of time, which
     * need not be the closest one.
     */
    public final synchronized Frame getFrameNear(long time)
    {
        synchronized (this.cachedFrames)
        {
            if (time > this.lastFrameTimeUs || this.cachedFrames.isEmpty()){
                return null;
            }else{
            	for(Frame f:this.cachedFrames)
            	{
            		if(Math.abs(time - f.timeUs) <40000){
            			return f;
            		}
            	}
                return null;
            }
            
        }
    }

    /**
     * Microseconds per frame from the probed frame rate: 25 fps gives 40000 and 30 fps gives
     * 33333; without a rate it falls back to 40000.
     */
    public final long getFrameInterval()
    {
        if(this.videoInfo != null && this.videoInfo.vFrameRate > 0) {
            return (long)(1000000.0f/ this.videoInfo.vFrameRate);
        }else{
            return 40000L;
        }
    }

    /**
     * Does nothing once frames holds anything. flag true selects the FrameSource path: it is
     * always true when keyframes are sparse, and otherwise true when the area is forced (over
     * 2088960 pixels, not hevc, not a special ratio, not exactly 8294400), more than two
     * references exist, or the display area is at most 921600. A 1920x1080 clip is not forced, so
     * it depends on the reference count.
     */
    public final void prepareFrames()
    {
        if (this.frames != null && this.frames.isEmpty())
        {
            this.reverser = new FrameSource(this.videoInfo);
           
            boolean flag =frameIntervalBad?true:false;
            if(!flag)
            {
                boolean isForceConvert=false;
                if((width*height) > 2088960
                        && (videoInfo.vCodecName==null || !videoInfo.vCodecName.equals("hevc"))
                        && !MiscUtils.isSpecialRatio(width,height)
                        && (width*height)!=8294400)
                {
                	LSOLog.d(" video meta  isForceConvert= true");
                	isForceConvert=true;
                }

                if(isForceConvert || this.refCount.get() > 2
                        || this.getDisplayWidth() * this.getDisplayHeight() <= 921600) {
                    flag = true;
                }
            }

            // If FrameSource is not chosen or its init fails, it is dropped and a single
            // VideoFrameDecoder2 is started, reporting through VideoSourceListener.
            if(!flag || !this.reverser.init())
            {
                this.reverser = null;
                if (this.decoder == null)
                {
                    this.decoder=new VideoFrameDecoder2(filePath);
                    this.decoder.setFrameListener(new VideoSourceListener(this));
                    this.decoder.start();
                }
            }
            else
            {
                this.reverser.setCallback(this);
                this.reverser.start();
            }
        }
    }

    @Override
    public final void onStart()
    {
        this.notifyFramesReady();
    }

    /**
     * Ignored after release. Every listener receives onStart under the frames lock before
     * framesReady is set, so isFramesReady turns true only after they have been told.
     */
    public final void notifyFramesReady() {
        if (this.released.get()) {
            return;
        }
        synchronized (this.frames)
        {
            for (BitmapFrameSink listener : listeners){
                listener.onStart();
            }
            this.framesReady.set(true);
        }
    }

    /**
     * Frames arriving after release are dropped.
     */
    @Override
    public final void onFrame(Frame frame)
    {
        if (!this.released.get())
        {
            synchronized (this.cachedFrames)
            {
                this.cachedFrames.add(frame);
                this.lastFrameTimeUs = frame.timeUs;
            }
        }
    }

    public final FrameSource getReverser() {
        return this.reverser;
    }

    public final boolean isReverserReady() {
        return this.reverser != null && this.reverser.isReady();
    }

    public final void cancelReverse() {
        if(this.reverser!=null){
            this.reverser.reset();
        }
    }

    public final boolean isFramesReady() {
        return this.framesReady.get();
    }

    /**
     * Returns a new list of the same Bitmap objects, in frames order; the bitmaps themselves are
     * shared, not copied.
     */
    public final List<Bitmap> getFrameBitmaps()
    {
        synchronized (this.frames)
        {
            List<Bitmap> frameBitmaps = new ArrayList<Bitmap>();
            for(Frame frame : this.frames) {
            	frameBitmaps.add(frame.bitmap) ;
            }
            return frameBitmaps;
        }
    }

    /**
     * Replaces the whole list and marks it ready without calling any listener's onStart.
     */
    public final void setFrames(List<Frame> frames)
    {
        this.frames = frames;
        this.framesReady.set(true);
    }

    /**
     * Creates a FrameSource first if none exists, so the transcoder always has a holder.
     */
    public final void attachReverser(HardwareTranscoder reverser)
    {
        if (this.reverser == null)  {
            this.reverser = new FrameSource(this.videoInfo);
        }
        this.reverser.setExternalSource(reverser);
    }

    /**
     * Same handling as VideoSourceListener.onFrame: store the bitmap, then pass it to every
     * listener under the frames lock.
     */
    @Override
    public final void onFrame(Bitmap frame, long timeUs)
    {
        if (!this.released.get())
        {
            synchronized (frames)
            {
               this.frames.add(new Frame(frame, timeUs));
                for (BitmapFrameSink listener : listeners)
                {
                    listener.onFrame(frame,timeUs);
                }
            }
        }
    }

    /**
     * A new listener first receives every stored bitmap with a time of 0. When decoding is already
     * finished (decoder is null) it also receives onStart right away. A listener already
     * registered is not added again, but it still gets the replay.
     */
    public final void addListener(BitmapFrameSink listener)
    {
        synchronized (frames)
        {
            if (frames.size() > 0){
                for (Frame frame : this.frames){
                    listener.onFrame(frame.bitmap,0);
                }
                if(this.decoder ==null) {
                    listener.onStart();
                }
            }
            if (!this.listeners.contains(listener)){
                this.listeners.add(listener);
            }
        }
    }

    /**
     * Width and height swap for 90 and 270 degree rotation, so a 1920x1080 clip rotated 90 reports
     * a display width of 1080.
     */
    public final int getDisplayWidth(){
    	 return (this.rotation != 90 && this.rotation != 270) ? this.width : this.height;
    }
    
    public final int getDisplayHeight() {
    	return (this.rotation != 90 && this.rotation != 270) ? this.height : this.width;
    }

    public final String getAudioPath() {
        return this.videoInfo.hasAudio() ? this.videoInfo.filePath : null;
    }

    /**
     * Starts VideoFrameDecoder3 only if none was created, free memory is available and no
     * FrameSource exists; after a failed prepare the decoder stays assigned, so the start is not
     * tried again.
     */
    public final void startReverse()
    {
        if (this.decoder3 == null && MiscUtils.hasFreeMemory(0) && this.reverser == null)
        {
            this.decoder3=new VideoFrameDecoder3(filePath);
            if (this.decoder3.prepare()){
                this.decoder3.setListener(this);
                this.decoder3.start13();
            }
        }
    }

    /**
     * Drops the timed frames cached from decoder3, as release does; they are decoded again when
     * asked for.
     */
    public final void recycle()
    {
        synchronized (this.cachedFrames)
        {
            for (Frame f : this.cachedFrames) {
                if (f.bitmap != null && !f.bitmap.isRecycled()) {
                    f.bitmap.recycle();
                }
                if (f.cacheFile != null) {
                    FileUtil2.deleteFile(f.cacheFile);
                }
            }
            this.cachedFrames.clear();
            // With the cache empty, both lookups return null until new frames arrive.
            this.lastFrameTimeUs = 0L;
        }
    }

    public final void retain() {
        this.refCount.set(this.refCount.intValue()+1);
    }

    /**
     * Each call lowers the count, but teardown runs only the first time it reaches zero or below.
     * released is set before anything is freed so that late frame callbacks are ignored;
     * afterwards cachedFrames is null.
     */
    public final void release()
    {
        refCount.set(this.refCount.intValue()-1);
        if (this.refCount.get() <= 0 && !this.released.get())
        {
            this.released.set(true);
            SourceRegistry.getInstance().remove(this);
            if (this.decoder != null)
            {
                this.decoder.stop();
                this.decoder = null;
            }
            this.frames.clear();
            if (this.decoder3 != null){
                this.decoder3.stop();
            }

            if(cachedFrames!=null)
            {
                for(Frame f:cachedFrames){
                    if(f.bitmap!=null && f.bitmap.isRecycled()==false){
                        f.bitmap.recycle();
                        f.bitmap=null;
                    }
                    if(f.cacheFile!=null){
                        FileUtil2.deleteFile(f.cacheFile);
                        f.cacheFile=null;
                    }
                }
                cachedFrames.clear();
                cachedFrames=null;
            }

            if (this.reverser != null)
            {
                this.reverser.release();
                this.reverser = null;
            }
            LSOLog.d("video meta  is released.");
        }
    }
}
