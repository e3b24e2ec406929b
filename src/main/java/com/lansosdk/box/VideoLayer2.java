/*
 * Renders a video layer whose frames come from a shared MediaSource2, with timing, speed, cut
 * range and audio handled by a PlaybackController. Each updateTransform asks the controller for
 * the frame at the layer's time relative to the composition start, runs it through a TextureLayer
 * that cuts out the crop rect when one is set, and passes the result to prepareFrame.
 * setVideoReverseAsync only records a request; onAssetReady carries it out, transcoding with
 * HardwareTranscoder when needed, and reports through sendCompleted. Thumbnails come from the
 * source's decoded bitmaps, either at once or through ThumbnailListener.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Video layer that draws frames from a MediaSource2 that other layers may share, with PlaybackController
 * driving the playback position. The crop rect is in display (rotated) pixels and starts as the
 * full frame.
 */
public final class VideoLayer2 extends LSOLayer
{
    public MediaSource2 source;
    /**
     * Set to null by releaseResources, which is why most methods check it first.
     */
    private PlaybackController schedule;

    private int cropX;
    private int cropY;
    private int cropWidth;
    private int cropHeight;
    private boolean cropChanged;

    /**
     * draw and shouldSkipRender hand off through this lock and flag.
     */
    private Object readyLock=new Object();
    private volatile  boolean ready=false;

    /**
     * Starts at -1 so the first updateTransform always asks the controller for a frame.
     */
    private long lastFrameTime;
    private boolean rendered;

    /**
     * Non-null only while the crop rect differs from the full display frame.
     */
    private TextureLayer cropTransform;

    /**
     * Last frame index returned by renderAt other than -1; displayIndex is what was actually
     * passed to prepareFrame.
     */
    private int frameIndex;
    private int displayIndex;

    /**
     * The crop rect starts as the full display-oriented frame, and the display duration starts as
     * the source duration.
     */
    public VideoLayer2(MediaSource2 source,int layerType) {
        super(layerType);
        this.lastFrameTime = -1;
        this.rendered = false;
        this.cropTransform = null;
        this.frameIndex = -1;
        this.displayIndex = -1;

        this.source = source;
        int width = this.source.getDisplayWidth();
        int height = this.source.getDisplayHeight();

        this.schedule = new PlaybackController(source);

        this.setAssetInfo(this.source.getPath(), width, height, this.source.getDuration());
        this.displayDurationUs = this.source.getDuration();
        this.cropWidth = width;
        this.cropHeight = height;
    }

    // 按时长每秒取一张缩略图, 最后不足一秒的部分按比例裁剪宽度.
    private List<Bitmap> getDisplayThumbnails()
    {
        // Thumbnails are rebuilt only when dirty is set or the duration differs from the last
        // build; otherwise the cached list is returned. Concat layers use thumbnailDurationUs, all
        // others displayDurationUs.
        long fixedDurationUs = isConcatLayer()? thumbnailDurationUs : displayDurationUs;
        if(this.dirty.get() || lastTimeUs != fixedDurationUs){
            this.thumbnails.clear();
            try{
                if(this.schedule!=null){
                 this.thumbnails.clear();
                    long startTime = this.schedule.getStartTime();
                    long endTime = this.schedule.getEndTime();
                    // The sampling start moves forward by the gap between display and thumbnail
                    // durations.
                    startTime += displayDurationUs - thumbnailDurationUs;

                    float duration2= fixedDurationUs/(float)1000000;
                    int total_frame_count=(int)duration2;

                    // Whole seconds give the frame count and the first two decimals give the
                    // leftover fraction: 2.5 s gives 2 frames plus 0.5, so 3 frames are sampled
                    // with the last cropped to half width, while 4.0 s gives 4 uncropped frames.
                    float mlast_frame=(int)((duration2)*100)%100 /(float)100;
                    if(mlast_frame>0.05f)
                    {
                        total_frame_count=total_frame_count+1;
                    }
                 List<Bitmap>bitmaps = source.getFrameBitmaps();
                 List<Bitmap>frameList=null;
                 // Reversed playback samples the bitmaps in reverse order.
                 if(isVideoReverse()){
                     frameList= MiscUtils.sampleFramesReversed(bitmaps,startTime,endTime,total_frame_count);
                 }else{
                     frameList= MiscUtils.sampleFramesRange(bitmaps,startTime,endTime,total_frame_count);
                 }
                 if(frameList!=null)
                 {
                     // A single sampled frame is itself the partial last frame and is cropped the
                     // same way.
                     if(frameList.size()==1){
                          Bitmap bitmap = frameList.get(0);
                          if (mlast_frame > 0.05f) {
                              int width_ = (int) ((bitmap.getWidth()) * mlast_frame);
                              int height_ = bitmap.getHeight();
                              Bitmap bitmap_ = MiscUtils.cropBitmap(bitmap, width_, height_);
                              thumbnails.add(bitmap_);
                          } else {
                              thumbnails.add(bitmap);
                          }
                      }else{

                          if(mlast_frame<=0.05f){
                              for (int i=0;i<frameList.size();i++){
                                  thumbnails.add(frameList.get(i));
                              }
                          }else{
                              for (int i = 0; i <frameList.size()-1; i++) {
                                  thumbnails.add(frameList.get(i));
                              }

                              Bitmap bitmap= frameList.get(frameList.size()-1);
                              int scaleWidth =(int) (bitmap.getWidth()*mlast_frame);

                              Bitmap bitmap_ = MiscUtils.cropBitmap(bitmap, scaleWidth, bitmap.getHeight());
                              thumbnails.add(bitmap_);
                          }
                      }
                 }
                }
            }catch(Exception e)
            {
                e.printStackTrace();
                LSOLog.e(" get display thumbnail list error.",e);
            }
            // The flag and duration are recorded even after an exception, so a failed build is not
            // retried until dirty is set again.
            this.dirty.set(false);
            lastTimeUs = fixedDurationUs;
        }
        return this.thumbnails;
    }

    @Override
    public final void onReset() {
        if (this.schedule != null) {
            this.schedule.refreshFrame();
        }
    }

    @Override
    protected final void onEnabledChanged(boolean value) {
        if (this.schedule != null) {
            this.schedule.setSuspended(value);
        }
    }

    @Override
    protected final boolean updateCurrentTime(long value)
    {
        boolean result = super.updateCurrentTime(value);
        if (this.schedule != null) {
            this.schedule.flushFrames(paused);
        }
        return result;
    }

    @Override
    protected final int draw()
    {
        super.draw();
        this.setScaleType(LSOScaleType.VIDEO_SCALE_TYPE);
        this.schedule.stopPlayback();
        synchronized (readyLock){
            ready=true;
            readyLock.notify();
        }
        return 0;
    }
    @Override
    protected final boolean shouldSkipRender()
    { //wait
    	// Blocks the caller until draw() sets ready or the thread is interrupted. The 500 ms timeout
    	// only rechecks the flag, so this returns true once draw() has run, or false if interrupted.
    	synchronized (readyLock){
    		// The flag is cleared on entry, so only a draw that runs after this call can release
    		// the wait.
    		ready=false;
	        while(ready==false){
	        	try{
	        		readyLock.wait(500);
	        	}catch (InterruptedException e) {
	        		Thread.currentThread().interrupt();
	        		break;
	        	}
	        }
    	}
        return ready;
    }

    @Override
    protected final void updateTransform()
    {
        if (this.schedule != null)
        {
            if (this.lastFrameTime != this.currentTimeUs || !this.rendered)
            {
            	// The controller works in layer-relative time, so the composition start time is
            	// subtracted.
            	long value=currentTimeUs-getStartTimeOfComp();
                // renderAt runs only when the time changed or rendered was cleared (after reverse
                // changes); a result of -1 keeps the previous frameIndex.
                int num = this.schedule.renderAt(value);
                if (num != -1)
                {
                    this.frameIndex = num;
                }
            }
            this.lastFrameTime = this.currentTimeUs;

            // The crop transform is rebuilt while asset size and crop size differ or the crop rect
            // was set. setAssetSize then makes them equal, so the rebuild happens once per crop change.
            if (this.cropChanged || this.assetWidth != this.cropWidth|| this.assetHeight != this.cropHeight)
            {
                this.cropChanged = false;
                if (( null != this.cropTransform)){
                    this.cropTransform.release();
                    this.cropTransform = null;
                }
                // No transform is built for a full-frame crop, so the source frame is used as is.
                if (this.cropX != 0 || this.cropY != 0 || this.cropWidth != this.source.getDisplayWidth() || this.cropHeight != this.source.getDisplayHeight())
                {
                    int dispWidth = this.source.getDisplayWidth();
                    int dispHeight = this.source.getDisplayHeight();

                    this.cropTransform = new TextureLayer(this.cropWidth, this.cropHeight);
                    // The full display frame is scaled into the crop-sized target and shifted so
                    // the crop origin lands at its corner: on a 1920x1080 display with crop at
                    // (100, 50) the offset is (860, 490).
                    this.cropTransform.setScale((float)dispWidth, (float)dispHeight);
                    this.cropTransform.setOffset((float)dispWidth / 2.0F- (float)this.cropX, (float)dispHeight / 2.0F- (float)this.cropY);
                }
                this.setAssetSize(this.cropWidth, this.cropHeight);
            }
            this.displayIndex = (this.cropTransform != null) ? this.cropTransform.render(this.frameIndex) : this.frameIndex;
            this.prepareFrame(this.displayIndex);
            super.updateTransform();
            this.rendered = true;
        }
    }

    @Override
    protected final void onDisplayEnd()
    {
        super.onDisplayEnd();
    }

    @Override
    public final boolean isVideoReverse() {
        // Reverse playback is read from the controller's looping flag; it is false when there is
        // no controller.
        return this.schedule != null && this.schedule.looping.get();
    }

    private boolean reverse = false;
    private boolean paused = false;
    /**
     * 0 means idle, 1 means a request waits for onAssetReady, and 2 means transcoding is running.
     */
    AtomicInteger reverseState = new AtomicInteger(0);

    @Override
    public final void setVideoReverseAsync(boolean reverse, OnVideoReverseListener listener)
    {
        if (!reverse || this.schedule == null || !this.schedule.looping.get())
        {
            if (reverse)
            {
                setReverseListener(listener);
            }
            this.reverse = reverse;
            this.reverseState.set(1);
        }
    }

    @Override
    protected final void onUpdate()
    {
        paused = true;
        if(this.schedule != null){
            this.schedule.pauseAudio();
        }
    }

    @Override
    protected final void onRelease()
    {
        paused = false;
        if(this.schedule != null){
            this.schedule.resumeAudio();
        }
    }

    @Override
    protected final String getDubbingPath()
    {
        if(this.schedule != null)
        {
            return this.schedule.getAudioPath();
        }
        return  null;
    }

    @Override
    protected final void onAssetReady(EglCore eglCore)
    {
        if (this.reverseState.get() == 1)
        {
            if (this.source.isReverserReady())
            {
                this.setEnabled(true);
                if (this.schedule != null)
                {
                    this.schedule.setLooping(this.reverse);
                }
                this.rendered = false;
                this.notifyChanged();
            }
            else
            {
                if (this.reverse)
                {
                    this.reverseState.set(2);
                    AsyncTaskQueue.getInstance().pause();
                    HardwareTranscoder encoder = new HardwareTranscoder(source.videoInfo);
                    encoder.setProgressListener(new ReverseListener(this));
                    try{
                        encoder.encode(eglCore);
                        
                        
                        // If reverseState was changed during encoding, for example set back to 1
                        // by another request, the layer is disabled and the encoded frames are not
                        // stored.
                        this.setEnabled((this.reverseState.get() == 2));
                        if (this.reverseState.get() == 2){
                        	List<Frame>frames = new ArrayList<Frame>();
                        	// Transcoded bitmaps become thumbnail frames with time 0, replacing
                        	// the source's list.
                        	for (Bitmap bitmap : encoder.getFrames()) {
                        		frames.add(new Frame(bitmap,0));
    						}
                            this.source.setFrames(frames);
                            this.source.attachReverser(encoder);

                            if (this.schedule != null){
                                this.schedule.setLooping(true);
                            }
                            this.notifyChanged();
                            this.rendered = false;
                        }
                    	
                        
                    }catch (Exception e){
                        LSOLog.e(" reverse event is error."+e);
                    }finally{
                        AsyncTaskQueue.getInstance().resume();
                    }
                }
            }
            // The state returns to idle on every path, including a failed transcode.
            this.reverseState.set(0);
            // The listener of setVideoReverseAsync learns whether the layer now plays as asked.
            sendCompleted(isVideoReverse() == this.reverse);
        }
    }

    @Override
    public final LSORect getCropRect()
    {
        return new LSORect((float)this.cropX, (float)this.cropY, (float)this.cropWidth, (float)this.cropHeight);
    }

    @Override
    public final float getVideoSpeed()
    {
        if (this.schedule != null){
            // The controller's speed wins over the base value whenever a controller exists.
            return this.schedule.speed;
        }
        return super.getVideoSpeed();
    }
    
    @Override
    public final void setVideoSpeed(float y)
    {
    	// Speeds outside 0.1 to 10 are logged and ignored. The display duration is the cut length
    	// divided by speed, so a 10 s cut at 2.0 shows for 5 s, and the thumbnails are marked for
    	// rebuild.
    	if(y >=0.1f && y <=10.0f) {
    		super.setVideoSpeed(y);
    		
        	if (this.schedule != null) {
        		this.schedule.setSpeed(y);
        	}
        	
        	this.displayDurationUs = (long)((float)(cutEndTimeUs- cutStartTimeUs)/y);
        	this.dirty.set(true);
        	this.notifyChanged();
        	
    	}else {
    		LSOLog.e("VideoLayer  set play speed error. range is 0.1---100.0f");
    	}
    }

    
    
    @Override
    public final void setCropRectToOriginal()
    {
        // Resetting to the full frame makes the next updateTransform release the crop transform.
        this.cropX = 0;
        this.cropY = 0;
        this.cropWidth = this.source.getDisplayWidth();
        this.cropHeight = this.source.getDisplayHeight();
        this.cropChanged = true;
    }
    @Override
    public final void setCropRectPercent(float x, float y, float widthPercent, float heightPercent)
    {
    	// Fractions are of the display-oriented size: (0.25, 0.25, 0.5, 0.5) on 1920x1080 becomes
    	// the rect (480, 270, 960, 540). Origins must be below 1 and the rect must end within 1.
    	if(x<1.0f && y<1.0f && (x+ widthPercent)<=1.0f && (y+heightPercent)<=1.0f) {
    		int dispWidth = this.source.getDisplayWidth();
    		int dispHeight = this.source.getDisplayHeight();
    		this.setCropRect(new LSORect(x*dispWidth, y*dispHeight,widthPercent*dispWidth,heightPercent*dispHeight));
    	}else {
    		LSOLog.e("setCropRectPercent error. input value is :"+x+" x "+y+" size:"+ widthPercent +" : "+heightPercent);
    	}
    }
    
    @Override
    protected final void releaseResources()
    {
        // Drops this layer's reference to the shared source rather than freeing it, so other
        // layers keep their frames; the controller is released and cleared.
        super.releaseResources();
        
        if (this.cropTransform != null)
        {
            this.cropTransform.release();
            this.cropTransform = null;
        }
        if(this.source !=null){
            this.source.release();
        }
        
        if(this.schedule!=null)
        {
            this.schedule.release();
            this.schedule=null;
        }
    }

    @Override
    public final void setAudioVolume(float value)
    {
    	// Values above 5 are logged but still passed to the controller.
    	if(value>5.0f)
    	{
    		LSOLog.e("setAudioVolume error. audio volume max value is 5.0f");
    	}
        if(this.schedule!=null){
            this.schedule.setVolume(value);
        }
    }

    @Override
    public final float getAudioVolume()
    {
        if(this.schedule!=null)
            return this.schedule.getVolume();
        else
        {
            // Without a controller, 1.0 is returned.
            LSOLog.e(" get audio volume error. return 1.0f; schedule is null");
            return 1.0f;
        }
    }

    @Override
    public final void getThumbnailAsync(OnBridaTixSDKThumbnailBitmapListener listener)
    {
        if(this.source != null)
        {
            LSOLog.d("video layer call  get thumbnailAsync ....");
            // When frames are already decoded, each thumbnail is delivered synchronously, followed
            // by onCompleted(true), or onCompleted(false) if none could be built. Otherwise the
            // expected count and last-frame fraction are computed for ThumbnailListener before it
            // is registered.
            if (this.source.isFramesReady())
            {
                List<Bitmap> bitmaps = getDisplayThumbnails();
                if (bitmaps != null && bitmaps.size() > 0){
                    for (Bitmap bitmap : bitmaps)
                    {
                        listener.onThumbnailBitmap(bitmap);
                    }
                    LSOLog.d("thumbnailAsync ..isThumbnailReady..");
                    listener.onCompleted(true);
                    MiscUtils.checkThumbnailWidth(bitmaps,thumbnailDurationUs);
                }
                else
                {
                    listener.onCompleted(false);
                }
            }
            else
            {
                // Same rounding as getDisplayThumbnails. lastFraction 0 means the last frame is not
                // cropped.
                float duration2= this.thumbnailDurationUs/(float)1000000;

                expectedFrames=(int)duration2;

                lastFraction=(int)((duration2)*100)%100 /(float)100;
                if(lastFraction>0.05f)
                {
                    expectedFrames=expectedFrames+1;
                }else {
                  lastFraction=0;
                }

                setThumbnailListener(listener);
                // One ThumbnailListener is created and reused; addListener does not register it
                // twice but replays the frames decoded so far to it.
                if (this.thumbnailListener == null) {
                    LSOLog.d("thumbnailAsync .. send listener..");
                    this.thumbnailListener = new ThumbnailListener(this);
                }

                this.source.addListener(this.thumbnailListener);
            }
        }
    }

    
    /**
     * Cached result of getDisplayThumbnails; lastTimeUs is the duration it was built for.
     */
    private List<Bitmap> thumbnails = new ArrayList<Bitmap>();
    private long lastTimeUs = 0;
    
    /**
     * Shared with ThumbnailListener: lastFraction and expectedFrames are set by getThumbnailAsync,
     * while frameCount and totalWidth are advanced by the listener.
     */
    float lastFraction=0.0f;
    int expectedFrames=0;
    int frameCount=0;
    int totalWidth=0;
    
    private BitmapFrameSink thumbnailListener = null;
    
    
    
	//获取指定个数的缩略图.
    @Override
    public final List<Bitmap> getThumbnailListWithCount(int count)
    {
        // Returns null until the source's frames are decoded, then samples count bitmaps from
        // them.
        if (!this.source.isFramesReady()){
            return null;
        }else{
        	return MiscUtils.sampleFrames(this.source.getFrameBitmaps(),count);
        }
    }

    @Override
    public final void setCropRect(LSORect rect)
    {
        super.setCropRect(rect);
        int width = (int)rect.width;
        int height = (int)rect.height;
        int x = (int)rect.x;
        int y = (int)rect.y;

        // Coordinates are cut to whole pixels and the size is clamped so the rect ends at the
        // display edge: with a display width of 1920, x 1800 and width 200, the width becomes 120.
        if (x + width >= this.source.getDisplayWidth()) {
            width = this.source.getDisplayWidth() - x;
        }
        if (y + height >= this.source.getDisplayHeight()) {
            height = this.source.getDisplayHeight() - y;
        }
        // A rect starting at or beyond the display edge leaves no width or height and is rejected
        // with a log, keeping the previous crop.
        if (width <= 0 || height <= 0){
            LSOLog.e(" set crop rect error. input is :"+rect.x+" x "+rect.y+" size:"+ rect.width+ " x "+rect.height);
            return;
        }

        this.cropX = x;
        this.cropY = y;
        this.cropWidth = width;
        this.cropHeight = height;
        this.cropChanged = true;
    }

    @Override
    public final void setTag(String value) {
        this.tag = value;
    }

    @Override
    public final void setCutDurationUs(long startTime, long endTime)
    {
        long cutEndUs = endTime;
        // The end is clamped to the original duration and must stay after the start; nothing
        // changes without a controller.
        if (cutEndUs > this.originalDurationUs) {
            cutEndUs = this.originalDurationUs;
        }
        if (cutEndUs > startTime)
        {
            if(this.schedule != null)
            {
                super.setCutDurationUs(startTime, cutEndUs);
                this.schedule.setRange(startTime, cutEndUs);
                
                // The gap between display and thumbnail durations is kept: with 10 s displayed, 8
                // s of thumbnails and a new 4 s range at speed 1, they become 4 s and 2 s.
                long diff = this.displayDurationUs - this.thumbnailDurationUs;
                this.displayDurationUs = (long)((this.schedule.getEndTime() - this.schedule.getStartTime())/this.getVideoSpeed());
                this.thumbnailDurationUs = this.displayDurationUs - diff;
                this.thumbnails.clear();
                this.dirty.set(true);
                this.notifyChanged();
            }
        }else{
        	LSOLog.e("setCutDurationUs  error  start us: "+startTime+" end us:"+endTime);
        }
    }
}
