/*
 * Plays and exports an After Effects style template composition on a dedicated render thread.
 * setSurface and addAeModule must come before the thread leaves its ready state: setup() starts
 * run(), which creates the EGL context and window surface, reports ready (605) and idles until
 * startPreview, resume or a seek sets 606. It then builds the template layers, loads their assets
 * and loops, running playPreviewLoop while previewing and exportToFile once startExport raises the
 * exporting flag. Each frame first pushes the time to audio, main video, template layers,
 * secondary video, overlays and logo, and then draws them in that same order. UI-thread calls such
 * as seeks, pause/resume, touch and surface switches reach the loop through atomic flags and
 * pending fields. cancel() ends the loop, after which run() releases everything, returns to 601
 * and signals workerDone.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.MotionEvent;
import android.view.Surface;

import com.lansosdk.aex.LSOAexImage;
import com.lansosdk.aex.LSOAexText;
import com.lansosdk.aex.model.AeLayer;
import com.lansosdk.aex.model.layer.AexLayerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs itself as the render thread's Runnable; the post* callbacks and the
 * bgRed/bgGreen/bgBlue/bgAlpha and totalDurationUs fields used below are not declared here, so
 * they come from LSOAexCompositionFeedback.
 */
public class LSOAexPlayerRender extends LSOAexCompositionFeedback  implements Runnable {

       
    /**
     * Static, so it is shared by every instance: it holds the helper thread most recently started
     * by cancel(), and updateDrawPadSize joins it for up to one second.
     */
    static  Thread renderThread;
	   
	/**
	 * Values for touchMode: no finger down, one finger dragging the selected layer, or two fingers
	 * scaling and rotating it.
	 */
	private final static int TOUCH_NONE=0;
	private final static int TOUCH_SINGLE=1;
    private final static int TOUCH_MULTI=2;

    /**
     * Single monitor for both handshakes, started (setup waiting for run) and workerDone
     * (awaitWorkerDone waiting for run to finish); waiters also wake every 200 ms, so a lost
     * notify only delays them.
     */
    final Object waitLock=new Object();
    /**
     * Set to true only by signalWorkerDone at the end of run(), and set back to false by
     * awaitWorkerDone once it has seen the signal and by setup() before it starts a new thread.
     */
    volatile boolean workerDone=false;
    private volatile boolean started=false;
    /**
     * True while the clock, audio and layer decoders are stopped; isPlaying needs it false, and
     * the preview loop redraws the frozen clock time while it is set.
     */
    private AtomicBoolean paused=new AtomicBoolean(false);
    // 601:未启动, 602:线程启动中, 605:就绪, 606:预览中
    private AtomicInteger playState=new AtomicInteger(601);
    /**
     * Checked by every loop in run, playPreviewLoop, exportToFile and setupLayers; run() sets it
     * back to false during teardown so the same instance can be set up again.
     */
    AtomicBoolean cancelled=new AtomicBoolean(false);
    private AtomicBoolean surfaceReady=new AtomicBoolean(false);
    /**
     * When true, reaching the end of the composition seeks back to zero and keeps playing instead
     * of posting completion and pausing.
     */
    private AtomicBoolean previewLooping=new AtomicBoolean(false);
    /**
     * Minimum clock advance before preview draws a new frame; 40000 µs matches 25 fps, and
     * addAeModule recomputes it as 1e6 divided by the template frame rate, so 30 fps gives 33333.
     */
    private long frameIntervalUs=40000L;
    /**
     * Used only by export, for the encoder fps and the timestamp step; zero falls back to 25.
     */
    private int frameRate=25;
    /**
     * Zero means export picks a bitrate from the output pixel count; once computed, the value is
     * kept for later exports.
     */
    private int exportBitrate=0;
    /**
     * While true, the preview loop only sleeps in 10 ms steps and draws nothing.
     */
    private AtomicBoolean activityPaused=new AtomicBoolean(false);

    private Context context;
    private SurfaceTexture surfaceTexture;
    private int surfaceWidth;
    private int surfaceHeight;
    private int drawPadWidth;
    private int drawPadHeight;
    /**
     * Composition length in microseconds, computed in addAeModule; it bounds seeks, export length
     * and audio playback end.
     */
    private long compDurationUs;
    private int compFrameRate;
    private String exportPath;

    private EglCore eglDisplay;
    private WindowSurface renderSurface;

    /**
     * Main background video, decoded through a HwVideoSlice that is shared by path via
     * EntryRegistry.
     */
    private VideoDecodeTask mainLayer;
    /**
     * Secondary video built from the module's mv asset, drawn above the template layers.
     */
    private FrameSourceTask secondaryLayer;
    private BitmapTextureTask logoLayer=null;
    /**
     * One MediaLayer per template layer info, created in setupLayers; list order is both draw
     * order and the order in which hit-testing looks for the top layer.
     */
    private List<MediaLayer> layers=new ArrayList<>();
    /**
     * All AE layers of the composition; addAeModule counts the leading ones that have a
     * replacement into preloadedCount.
     */
    private ArrayList<AeLayer> compItems=null;
    private LSOAexModule aexModule=null;
    private AudioTrackFactory audioMixer;

    private PlaybackClock playbackClock=new PlaybackClock();
    private AudioLayerManager audioLayerManager=new AudioLayerManager();
    private OverlayLayerManager overlayManager=new OverlayLayerManager(false);

    private float audioVolume=1.0F;
    private Bitmap logoBitmap=null;
    private LSOLayerPosition logoPosition=null;
    private LSOPoint logoPoint=null;
    private int touchPointerCount=0;

    /**
     * Set by addAeModule to the number of leading replaced compItems that setupLayers loads;
     * preloadMedia reuses it as a count of items that need reloading.
     */
    int preloadedCount=0;
    /**
     * Number of compItems whose load has been started in setupLayers; it is reported through
     * postLoadProgress.
     */
    int loadedCount=0;
    /**
     * Time of the frame last chosen for drawing; written by the render thread, by resume and by
     * seek handling, and read by getCurrentTimeUs from any thread.
     */
    private long currentTimeUs=0L;
    /**
     * True from a seek call until the pending seek time has been applied; while it is set,
     * progress callbacks from renderFrame are suppressed.
     */
    public AtomicBoolean seeking=new AtomicBoolean(false);
    private AtomicBoolean exporting=new AtomicBoolean(false);
    private int renderWidth=0;
    private int renderHeight=0;
    /**
     * Time of the last postFrameUpdate; seek methods set it to the target so the first render at
     * that time does not post a second update.
     */
    private long lastRenderTimeUs=-1L;
    /**
     * Image whose time span contains the last rendered time; renderFrame searches again only when
     * the time leaves this span.
     */
    private LSOAexImage currentImage=null;
    private LSOAexImage firstImage=null;
    private int currentImageIndex=0;
    private List<LSOAexImage> images=null;
    private List<LSOAexText> texts=new ArrayList<LSOAexText>();
    /**
     * Seek target waiting to become currentTimeUs; -1 means none. It is applied at the end of a
     * preview loop iteration or by resume().
     */
    private long pendingSeekUs=-1L;
	
    /**
     * Offset from the selected layer's centre to the finger, so a drag keeps the grabbed point
     * under the finger.
     */
    private float touchOffsetX=0.0F, touchOffsetY=0.0F;
    private float touchScale=1.0f;
    private float touchRotation; 
    /**
     * Finger distance and angle when the second finger went down; pinch scale and rotation are
     * measured against these.
     */
    private float pinchStartDistance, pinchStartAngle;
    /**
     * Layer width, height and rotation captured at the start of a pinch, to which the pinch ratio
     * and angle change are applied.
     */
    private float startScaleX, startScaleY, startRotation;
    
    private int touchMode=0;
    
    private boolean pointerDown=false;
    private boolean touchMoved=false;
   
	private MediaLayer selectedLayer;
	private BaseLayer lastTouchedLayer=null;

	/**
	 * Turns off dragging, pinching and enabling of the touched layer, while tapping still selects.
	 */
	private boolean disableTouchAdjust=false;
	/**
	 * When set, findImageForLayer always returns null, so touching an image layer neither pauses
	 * nor selects.
	 */
	private boolean disableTouchImage=false;
	private boolean disableTouchText=false;

    private boolean previewFlag=false;
    /**
     * Taken from startPreview; makes playPreviewLoop pause right after its first drawn frame.
     */
    private boolean pauseAfterFirstFrame=false;

	public LSOAexPlayerRender(Context ctx) {
		context=ctx;  
	}
	
    /**
     * Straight-line distance between pointers 0 and 1, so the event must carry two pointers;
     * pointers at (0,0) and (30,40) give 50.
     */
    private static float pinchDistance(MotionEvent ev){  
        float x=ev.getX(0)-ev.getX(1);
        float y=ev.getY(0)-ev.getY(1);
    	 return (float) Math.sqrt((x*x+y*y));
    }
	
    /**
     * Angle in degrees of the vector from pointer 1 to pointer 0, from atan2, in the range -180 to
     * 180; a difference of (10,10) gives 45.
     */
    private static float pinchAngle(MotionEvent ev){
         double deltaX=ev.getX(0)-ev.getX(1);
         double deltaY=ev.getY(0)-ev.getY(1);
			double radians =Math.atan2(deltaY, deltaX);
			return (float)Math.toDegrees(radians);
     }
   
 
    /**
     * Linear search for the template image whose imageBody equals the layer's asset; returns the
     * first match, or null when image touch is disabled or nothing matches. images must have been
     * set by addAeModule.
     */
    private LSOAexImage  findImageForLayer(MediaLayer layer)
    {
    	LSOAexImage ret=null;
    	
    	if(!disableTouchImage){
        for (int i = 0; i < images.size(); i++) {  
        	LSOAexImage info= images.get(i);
        	if(layer.getAsset().equals(info.imageBody)){
        		ret=info;
        		break;
        	}
        }
    	}
    	return ret;
    } 
    
    /**
     * Same search over the text list, comparing the layer's asset with each text's imageBody;
     * returns null when text touch is disabled.
     */
    private LSOAexText  findTextForLayer(MediaLayer layer)
    {
    	LSOAexText ret=null;
    	
    	if(!disableTouchText){
        for (int i = 0; i < texts.size(); i++) {  
        	LSOAexText info= texts.get(i);
        	if(layer.getAsset().equals(info.imageBody)){
        		ret=info;
        		break;
        	}
        }
    	}
    	return ret;
    }

    /**
     * 等待渲染线程结束, 每次最多等待200毫秒后重新检查
     */
    static void awaitWorkerDone(LSOAexPlayerRender render) {
        // The flag is not cleared before waiting, so a done signal that came first still ends this
        // wait. It is cleared afterwards for the next caller.
        synchronized (render.waitLock) {
            while (!render.workerDone) {
                try {
                    render.waitLock.wait(200L);
                } catch (InterruptedException e) {
                }
            }
        }
        render.workerDone=false;
    }
  
    /**
     * *添加一个图片图层到素材中.
     * @param mLsoAsset 需要添加的图片{@link LSOAsset}
     * @param startTimeUs 开始时间, 单位微秒
     */
    public LSOLayer addBitmapLayer(LSOAsset mLsoAsset, long startTimeUs)
    {
        if(mLsoAsset==null || !mLsoAsset.isBitmap())
        {
            LSOLog.w("addBitmapLayer error byteBuffer is null");
            return null;
        }
       
        // The layer is sized from the current drawpad and surface sizes, so the surface and module
        // should be set first; the overlay manager then holds it and draws it from startTimeUs
        // onward.
        BitmapLayer bitmaplayer=new BitmapLayer(mLsoAsset.bitmap, 2);
        bitmaplayer.setDrawPadAndSurfaceSize(drawPadWidth, drawPadHeight, surfaceWidth, surfaceHeight);
        bitmaplayer.setStartTimeUs(startTimeUs);
        overlayManager.addLayer(bitmaplayer);
        bitmaplayer.setCompDurationUs(compDurationUs);
        bitmaplayer.shouldSkipRender();
        return bitmaplayer;
    }   
  
    
    /**
     * *添加一个Gif图层到素材中
     * @param mLsoAsset 需要添加的Gif{@link LSOAsset}
     * @param startTimeUs 开始时间, 单位微秒
     */
	 public LSOLayer addGifLayer(LSOAsset mLsoAsset, long startTimeUs)
    {
		// Non-GIF or null assets give null; otherwise the layer is set up the same way as a bitmap
		// layer.
		if (mLsoAsset == null || !mLsoAsset.isGif()){
			return null;
		}
	    GifLayer gifClip = new GifLayer(mLsoAsset.gifSource);
	    gifClip.setDrawPadAndSurfaceSize(drawPadWidth, drawPadHeight, surfaceWidth, surfaceHeight);
	    gifClip.setStartTimeUs(startTimeUs);
	    overlayManager.addLayer(gifClip);
	    gifClip.setCompDurationUs(compDurationUs);
	    gifClip.shouldSkipRender();
	    return gifClip;
    } 
	 
	 /**
      * *添加一个图片List数据的图层.
      * @param imgpathList 添加的所有图片的路径. 注意,这些图片须都是同一宽度和高度。
      * @param singleDurationUs 每张图片显示的时长
      * @param startTimeUs 开始时间
      */
    public LSOLayer addBitmapListLayerFromPaths(List<String> imgpathList, long singleDurationUs, long startTimeUs)
    {
    	// Returns null for an empty list, a missing first file or a first file that fails to
    	// decode.
    	if(imgpathList==null || imgpathList.size()<=0){
    	    return null;
    	}
    	
    	String file0=imgpathList.get(0);
 	   
		// Only the first path is checked and decoded; its width and height are used as the size
		// for every image in the list.
		if(FileUtil2.fileExists(file0)){
			Bitmap bitmap2=BoxUtil.loadBitmap(file0);
			if(bitmap2!=null){
				BitmapListLayer bitmapListlayer = new BitmapListLayer(imgpathList,singleDurationUs,bitmap2.getWidth(), bitmap2.getHeight());
				bitmapListlayer.setDrawPadAndSurfaceSize(drawPadWidth, drawPadHeight, surfaceWidth, surfaceHeight);
				bitmapListlayer.setStartTimeUs(startTimeUs);
				bitmapListlayer.setCompDurationUs(compDurationUs);
				overlayManager.addLayer(bitmapListlayer);
        	    bitmapListlayer.shouldSkipRender();
			   return bitmapListlayer;
			}
			return null;
 	   }
		return null;
    }
	 
    
    
    /**
     * Adds an audio track that starts at startTimeUs of the composition and plays until
     * compDurationUs; returns null, after logging, when the file cannot be prepared or has no
     * audio.
     */
    public LSOCamAudioLayer addAudioLayer(String audioPath, long startTimeUs)
    {
        LSOCamAudioLayer camAudioLayer=null;
        
        MediaProbe audioInfo=new MediaProbe(audioPath);
        boolean isprepared=audioInfo.prepare();
        if(isprepared && audioInfo.hasAudio()){
            camAudioLayer=new LSOCamAudioLayer(audioInfo);
            camAudioLayer.setStartTimeOfComp(startTimeUs);
            // Playback starts at once only when preview is not running; during an export the layer
            // is added paused.
            if(!isPlaying()){
                camAudioLayer.startPlayback();
            }
           
            if(exporting.get()){
                camAudioLayer.setPaused(true);
            }else{
                camAudioLayer.setPaused(false);
            }
            camAudioLayer.setPlaybackEndTime(compDurationUs);
            audioLayerManager.addLayer(camAudioLayer);
            
        }else{
            LSOLog.e("addAudioLayer error.path is :"+audioPath);
        }
        return camAudioLayer;      
    }
    
    /**
     * Asks the audio manager to drop all audio layers; the render thread calls processPending on
     * that manager in each loop iteration.
     */
    public void removeALLAudioLayer(){
    	if(audioLayerManager!=null)
    	   audioLayerManager.requestClear();	
    }
    
    
    public void removeAudioLayerAsync(LSOCamAudioLayer audioLayer){
        if(audioLayer!=null){
            audioLayerManager.removeLayer(audioLayer);
        }
    }
   
    

	/**
	 * 移除线程中的一个LSOLayer图层
	 * @param layer 需要移除的图层
	 */
	public void removeLayerAsync(LSOLayer layer) {

		// Queues the removal rather than removing the layer at once, so it can be called from
		// outside the render thread.
		if (overlayManager != null) {
			overlayManager.queueRemoveLayer(layer);
		}
	}
	
	/**
     * 移除线程中的所有图层
     */
	public void removeAllOverlayLayersAsync() {

		if (overlayManager != null) {
			overlayManager.removeAllLayers();
		}
	}

    
    
    /**
     * True only when previewing (state 606) and not paused.
     */
    public boolean isPlaying() {
        return playState.get()>605 && !paused.get();
    }

    /**
     * True once the thread has reported ready (605) or is previewing (606).
     */
    public boolean isRunning() {
        return playState.get() > 602;
    }

 
	/**
	 * Must be called before setup(): run() builds its window surface from this texture when the
	 * thread starts. Later surface changes go through switchCompSurface.
	 */
	public void setSurface( SurfaceTexture texture,int width,int height) {

		surfaceTexture = texture;
		surfaceReady.set(true);
		surfaceWidth = width;
		surfaceHeight = height;
	}
    
    /**
     * Only from state 601 does it start a new render thread, and it then blocks until run()
     * signals; it returns true if the thread reached 605. run() also signals on failure after
     * resetting to 601, so a failed start returns false. From any later state it returns true
     * without starting anything.
     */
    public boolean setup() {
        if (playState.get() == 601) {
            playState.set(602);
            started=false;
            workerDone=false;
            new Thread(this).start();
            awaitStarted();
           return playState.get()==605;
        }else{
            return playState.get()>601;
        }
        
    }

    /**
     *  设置需要开始播放的视频层、音频层。
     * @param aexModule2  AEX模块类.
     * @throws Exception 设置错误的情况下  抛出异常
     */
    public void addAeModule(LSOAexModule aexModule2) throws Exception {
        if(aexModule2==null || aexModule2.aexData==null){
            throw new Exception("addAeModule error. module json is null");
        }
        this.aexModule=aexModule2;
        if(this.aexModule.aexData.composition.getAeLayers()!=null){
        	images=this.aexModule.getAexImageList();
        	// The first image is taken from the list, so the template is expected to have at least
        	// one image; renderFrame uses its start time to skip image tracking before it.
        	firstImage =this.aexModule.getAexImageList().get(0);
        	
            compItems=this.aexModule.aexData.composition.getAeLayers();
            
            compFrameRate=this.aexModule.aexData.getCompFrameRate();
            
            frameIntervalUs=(long)(1E06F/this.aexModule.aexData.getFrameRate()); 
            
            long oldDuration=compDurationUs;
            
            long tempDuration=0;
            
            int currentIndex=0;
            
            // Duration is the end of the last layer in the leading run of replaced layers.
            // Example: A (start 0, 2 s) and B (start 2 s, 3 s) replaced, C not: the loop stops at
            // C with currentIndex 2 and duration 5 s.
            for(int i=0;i<compItems.size();i++)
            {
                AeLayer compItem=compItems.get(i);
                if(compItem.hasReplacement()){
                    currentIndex++;
                    tempDuration=compItem.startTimeUs+compItem.durationUs;
                }else{
                    break;
                }
            }
            if(currentIndex >compItems.size()){
                currentIndex=compItems.size();
            }
            
            preloadedCount=currentIndex;
            
            // Only when every layer was replaced is the template's full duration used, and only if
            // it is longer; with A and B as the only layers and a template of 8 s, the duration
            // becomes 8 s.
            if(tempDuration <aexModule.aexData.getDurationUs()){
               if(currentIndex==compItems.size()){
                   tempDuration=aexModule.aexData.getDurationUs();
               }
            }
            compDurationUs=tempDuration;
            // The same duration goes to the feedback base class, the playback clock and the
            // overlay manager, so progress, end detection and overlay timing agree.
            totalDurationUs=compDurationUs;
            playbackClock.setDurationUs(compDurationUs);
            
            overlayManager.setCompDurationUs(compDurationUs);
            if(oldDuration!=compDurationUs){
                LSOLog.i("updateCompDuration change is :"+compDurationUs);
            }
            // Zero happens when the very first layer has no replacement, because the loop then
            // breaks at once with tempDuration still 0.
            if(compDurationUs<=0){
            	throw new Exception("addAeModule error.The template did not replace anything(\u6ca1\u6709\u66ff\u6362\u7d20\u6750)");
            }
        }
        // Text templates reuse the frame interval from the template frame rate; they do not
        // compute a duration of their own, so the check relies on the duration already set.
        if(aexModule2.getAexTextList()!=null)
        {
        	texts=aexModule2.getAexTextList();
            compFrameRate=aexModule2.aexData.getCompFrameRate();
            
            frameIntervalUs=(long)(1E06F/aexModule2.aexData.getFrameRate()); 
            
            if(compDurationUs<=0){
            	throw new Exception("addAeModule error.The template did not replace anything(\u6ca1\u6709\u66ff\u6362\u7d20\u6750)");
            }
        }
         
       
        if(aexModule2.videoAsset!=null){
            MediaAsset cmdVideoAsset=aexModule2.videoAsset;
            BoxUtil.checkMediaInfo(cmdVideoAsset.mediaInfo);
            HwVideoSlice hwVideoSlice=null;
            // Decoders are shared by file path: the first module using a path registers a new
            // HwVideoSlice, and later ones reuse the registered slice.
            if(!EntryRegistry.getInstance().hasEntry(cmdVideoAsset.path)){
                String entryName=cmdVideoAsset.path;
                hwVideoSlice=new HwVideoSlice(cmdVideoAsset, entryName);
                EntryRegistry.getInstance().addEntry(cmdVideoAsset.path, hwVideoSlice);
            }else{
                hwVideoSlice=EntryRegistry.getInstance().findEntry(cmdVideoAsset.path).videoSlice;
            }
            mainLayer=new VideoDecodeTask(hwVideoSlice);
            mainLayer.setVolume(aexModule2.getAudioVolume());
            // The video's own sound is added as an audio layer from time 0 only when the decoder
            // reports a tag, using the module volume.
            if(mainLayer.getTag() !=null){
                MediaProbe probe=aexModule2.videoAsset.mediaInfo;
                LSOCamAudioLayer camAudioLayer=new LSOCamAudioLayer(probe);
                camAudioLayer.setStartTimeOfComp(0);
                if(!isPlaying()){
                    camAudioLayer.startPlayback();
                }
                camAudioLayer.setAudioVolume(aexModule2.getAudioVolume());
                camAudioLayer.setPaused(false);
                audioLayerManager.addLayer(camAudioLayer);
            }
        }
        if(aexModule2.mvAsset!=null){
            MvAsset mvAsset=aexModule2.mvAsset;
            // The mv source starts its audio playback at once and is paused only while an export
            // is running.
            secondaryLayer=new FrameSourceTask(mvAsset);
            secondaryLayer.setVolume(aexModule2.getAudioVolume());
            if(secondaryLayer.getTag()!=null){
                MediaProbe probe=aexModule2.mvAsset.audioInfo;
                LSOCamAudioLayer camAudioLayer=new LSOCamAudioLayer(probe);
                camAudioLayer.setStartTimeOfComp(0);
                camAudioLayer.startPlayback();
                camAudioLayer.setPaused(exporting.get());
                camAudioLayer.setAudioVolume(aexModule2.getAudioVolume());
                audioLayerManager.addLayer(camAudioLayer);
            }
        }
        if(aexModule2.bgAudioPath!=null){
            String bgAudioPath=aexModule2.bgAudioPath; 
            MediaProbe audioInfo=new MediaProbe(bgAudioPath);
            boolean isprepared=audioInfo.prepare();
            // The background track is added from time 0 once its file prepares; it starts
            // immediately only when preview is not running.
            if(isprepared){
                LSOCamAudioLayer camAudioLayer=new LSOCamAudioLayer(audioInfo);
                camAudioLayer.setStartTimeOfComp(0);
                if(!isPlaying()){
                    camAudioLayer.startPlayback();
                }
               
                camAudioLayer.setPaused(exporting.get());
                audioLayerManager.addLayer(camAudioLayer);
            }
        }
    }

    /**
     * 等待run线程准备完成, 每次最多等待200毫秒后重新检查
     */
    private void awaitStarted() {
            synchronized (waitLock) {
                // Loops because wait can return on a timeout or a spurious wakeup; an interrupt is
                // ignored and the wait goes on until started is true.
                while (!started) {
                    try {
                    	waitLock.wait(200);
                    } catch (InterruptedException e) {
                    }
                }    
            }
    }
    
    /**
     * 通知线程，准备工作完成
     */
    private void signalStarted() {

        // Called from run() both on success and in its failure path, so setup() never stays
        // blocked.
        synchronized (waitLock) {
            started = true;
            waitLock.notify();
        }
    }

    /**
     * 通知线程，线程结束
     */
    private void signalWorkerDone() {
        // Wakes awaitWorkerDone; run() calls it as its last step on both the normal and the
        // failure path.
        synchronized (waitLock) {
            workerDone = true;
            waitLock.notify();
        }
    }
    
    /**
     * * 添加一个外部的logo图片
     * @param bitmap    logo图片
     * @param x         logo 图片中心点的坐标
     * @param y         logo 图片中心点的坐标
     */
    public void addLogoBitmap(Bitmap bitmap,int x,int y) {
        this.logoBitmap=bitmap;
        this.logoPoint=new LSOPoint(x, y);
    }
    
    /**
     * * 添加一个外部的logo图片
     * @param bitmap        logo图片
     * @param track_position logo在屏幕中的位置
     */
    public void addLogoBitmap(Bitmap bitmap,LSOLayerPosition track_position) {
        // When both forms have been set, the layout position wins over the centre point.
        this.logoBitmap=bitmap; 
        this.logoPosition=track_position;
    }
   
    /**
     * 获取当前的帧时间,单位微秒
     * @return 当前视频的显示时间
     */
    public long getCurrentTimeUs() {
        return currentTimeUs;
    }

    public long getDurationUs() {
        return compDurationUs;
    }

	public void setDisableTouchAdjust(boolean disableTouchAdjust) {
		this.disableTouchAdjust = disableTouchAdjust;
	}

	public boolean isDisableTouchImage() {
		return disableTouchImage;
	}

	public void setDisableTouchImage(boolean disableTouchImage) {
		this.disableTouchImage = disableTouchImage;
	}

	public boolean isDisableTouchText() {
		return disableTouchText;
	}

	public void setDisableTouchText(boolean disableTouchText) {
		this.disableTouchText = disableTouchText;
	}

	
	/**
	 * Runs cancel(), which starts the shutdown helper only if the thread was started.
	 */
	@Override
    public void finalize() {
        release();
    }
       
    /**
     * *清理工作，释放相应的资源<br/>
     */
    @Override
    public void release() {

            cancel();
    }
  
    /**
     * 设置输出的音量值
     * 范围为0到10
     * @param volume
     */
    public void setAudioVolume(float volume) {
        // Values outside 0 to 10 are ignored without notice. The stored value is also the export
        // volume for every audio input whose own volume is not zero.
        if (volume >= 0 && volume <= 10.0f) {
            audioVolume = volume;
            if (audioLayerManager != null) {
                audioLayerManager.setVolume(audioVolume);
            }
        }
    }

    public float getAudioVolume() {
        return audioVolume;
    }

    /**
     * * 请求渲染线程退出<br/>
     * 函数返回时 不代表释放已经完成
     */
    public void cancel() {
         // Does nothing in state 601. Otherwise it sets cancelled and starts
         // AexPlayerCancelRunnable on a new thread kept in the static renderThread, returning
         // without waiting; awaitWorkerDone waits for the actual teardown.
         if (playState.get() >= 602){
            cancelled.set(true);
            renderThread=new Thread( new  AexPlayerCancelRunnable(this));
            renderThread.start();
         }
    }

    /**
     * Draws one preview frame at the given time. A failed LayerShader.drawFrame posts an error and
     * cancels. Otherwise it updates the current-image tracking, posts progress and frame
     * callbacks, runs an update pass over all layers, then clears the surface and runs a draw pass
     * in the same layer order before swapping buffers.
     */
    private void renderFrame(long currentTimeUs)
    {
       boolean isYuvUpdate= LayerShader.drawFrame(bgRed, bgGreen, bgBlue, bgAlpha, 3);
       if(!isYuvUpdate){
    	   postError(1204);
    	   cancelled.set(true);
    	   return;
    	   }
    	
        float currentS=BoxUtil.toSeconds(currentTimeUs);
       
    	 //AE合成的最开始无图片
        if(!(currentS<firstImage.startTimeS)){
        //当前时间不在当前图片的范围内时,重新查找当前图片
        if(currentImage==null || 
      		  (currentS>(currentImage.startTimeS+currentImage.durationS) || 
      		   currentS< currentImage.startTimeS) ){
      	  
      	  // Collects every image whose span contains the time, with both ends inclusive.
      	  List<LSOAexImage> corImages=new ArrayList<LSOAexImage>();
      	  for(int i=0;i<images.size();i++){
      		  LSOAexImage image=images.get(i);
      		  if(currentS>= image.startTimeS && currentS<=(image.startTimeS+image.durationS)){
      			  this.currentImageIndex=i;
      			  corImages.add(image);
      		  }
      	  }
      	  
      	  
      	  LSOAexImage cor=null;
      	  // When spans overlap, the image whose start is nearest the current time wins. At 3.0 s
      	  // with A starting at 2.0 and B at 2.5, both covering 3.0, the distances are 1.0 and 0.5,
      	  // so B is chosen.
      	  if(!corImages.isEmpty()){
      		  if(corImages.size()!=1){
      		      cor=corImages.get(0);
      		      for(int i=1;i<corImages.size();i++){
      			      LSOAexImage tmp=corImages.get(i);
      			      float sub=tmp.startTimeS-currentS;
      			      float sub1=cor.startTimeS-currentS;
      			      if(BoxUtil.abs(sub)<BoxUtil.abs(sub1)){
      				      cor=tmp;
      			        }
      		        }
      		   }else{
      			  cor= corImages.get(0);
      		   }
      	    }else{
      		// When no image covers the time, a time at or before zero maps to the first image and
      		// any later time, including gaps between images, maps to the last one.
      		if(currentS<=0){
 	        	currentImageIndex=0;
          	    cor= images.get(0);
          	   }else{
               if(images.size()>0){
  		          currentImageIndex=images.size()-1;
  		          cor= images.get(images.size()-1);
  		         }   
  		       }  
      	     }
          
          this.currentImage=cor;
          if(cor !=null){
              // The change is posted only after a new search that found an image, so frames inside
              // the current span post nothing.
              postCurrentImageChanged(this.currentImageIndex,cor);
         }
      }
        }
       
      if(!seeking.get()){ //只有在正常播放中才回调进度
          if(!paused.get()){
        	  postProgress(currentTimeUs);
          }
      }
      // Frame updates are posted once per distinct time, so the repeated redraws of a paused frame
      // do not post again.
      if(lastRenderTimeUs!=currentTimeUs){
          lastRenderTimeUs=currentTimeUs;
          postFrameUpdate(currentTimeUs);  
          }
    	//1,音频层
    	audioLayerManager.setCurrentTime(currentTimeUs);
    	//2,主视频层
    	if(mainLayer!=null){ 
            mainLayer.setCurrentTime(currentTimeUs);
            mainLayer.update();
        }
        for (BaseLayer layer : layers) {
        	layer.setCurrentTime(currentTimeUs);
            if (layer.shouldDraw()) {
                layer.update();
            }
        }
        //3,副视频层
        if(secondaryLayer!=null){ 
            secondaryLayer.setCurrentTime(currentTimeUs);
            secondaryLayer.update();
        }
        //4,overlay层
        overlayManager.setCurrentTime(currentTimeUs);
        overlayManager.update();
        
        //5,logo层
        if(logoLayer!=null){
        	logoLayer.setCurrentTime(currentTimeUs);
        	logoLayer.update();
        }
        
        // The update pass runs before the window surface is made current; the draw pass below runs
        // after the clear, so layers draw on an empty frame.
        renderSurface.makeCurrent();
        GlViewport.set(surfaceWidth, surfaceHeight); 
        GlHelper.clearColor(bgRed, bgGreen, bgBlue, bgAlpha); 
        GlHelper.clear(GLES20.GL_COLOR_BUFFER_BIT);  //绘制时清空一下颜色和缓存
        if(mainLayer!=null){
            mainLayer.finishUpdate();
        }  
        for (BaseLayer layer : layers) {
            if (layer.shouldDraw()) {
               layer.finishUpdate();
            }
        }
        
        if(secondaryLayer!=null ){
            secondaryLayer.finishUpdate();
        } 
       
        
        overlayManager.finishUpdate();
        if(logoLayer!=null){
          logoLayer.finishUpdate();  
        }
        LayerShader.finish();
        // The window surface takes its presentation time in nanoseconds, hence microseconds times
        // 1000.
        renderSurface.setPresentationTime(currentTimeUs*1000);
        renderSurface.swapBuffers();
    }

    /**
     *此函数会阻塞等待媒体的装入
     * @throws Exception
     */
    private void preloadMedia() throws Exception{
      
    	boolean needPauseAsyncView=false;
    	
    	List<LSOAexImage> imageList=this.aexModule.getAexImageList();
    	
    	preloadedCount=0; 
        for (LSOAexImage image : imageList) {
            if (image.imageBody.needsReload()) {
            	pause();
            	preloadedCount++;
            	needPauseAsyncView=true;
            }   
        }
        
        for(LSOAexText text:texts){
        	if(text.imageBody.needsReload()){
        		pause();
        		preloadedCount++;
        		needPauseAsyncView=true; 
        	}
        }
        
        if(needPauseAsyncView){
            for (LSOAexImage image : imageList) {
                if (image.imageBody.needsReload()) {
                	 // Only image bodies are loaded here; text bodies are waited for below, and
                	 // only their layers are refreshed.
                	 image.imageBody.load(this.eglDisplay,new AexPlayerSeekCallback(this));
                     MediaLayer layer=findLayerForItem(image.imageBody);
                     if(layer!=null){
                         layer.refreshAsset();
                     }else{
                         LSOLog.e("error 20332 .find error.");
                     }
                 }
             }
            // Waits on every image, not just the reloaded ones, so the frame drawn next has all
            // image textures available.
            for (LSOAexImage image : imageList) {
                image.imageBody.awaitLoaded();
            }
            for(LSOAexText text:texts){
            	if(text.imageBody.needsReload()){
            		MediaLayer layer=findLayerForItem(text.imageBody);
            		if(layer!=null){
            			layer.refreshAsset();
            		}else{
                        LSOLog.e("error 20332 .find error.");
            		}
            	}
            }
          for(LSOAexText text:texts){
        	  text.imageBody.awaitLoaded();
          }
           if(!cancelled.get()){
        	   postLoadCompleted();
            }
        }
    }
 
    /**
     * Returns the first template layer whose asset equals the given AE layer, or null, which
     * callers only log.
     */
    private MediaLayer findLayerForItem(AeLayer ori) {
        for (BaseLayer layer : layers) {
            if (layer instanceof MediaLayer) {
            	MediaLayer mediaLayer = (MediaLayer) layer;
                if (mediaLayer.getAsset().equals(ori)) {
                    return mediaLayer;
                }
            }
        }
        return null;
    }
    /**
     * Runs once on the render thread after it leaves the ready state. It prepares the main and
     * secondary videos and one MediaLayer per template layer info, starts loading the first
     * preloadedCount compItems on this thread's EGL context, then blocks until every compItem
     * reports loaded.
     */
    private void setupLayers() throws Exception {

	    //主视频层
	    if(mainLayer!=null){ 
            HwVideoSlice videoSlice=mainLayer.getSource();
            // The stop callback and EGL output are attached before prepare(), so the decoder
            // outputs into this thread's context.
            videoSlice.setListener(new AexPlayerStopCallback(this));
            videoSlice.setOutput(eglDisplay);
            mainLayer.setDrawPadInfo(drawPadWidth, drawPadHeight,compDurationUs);
            mainLayer.setSurfaceSize(surfaceWidth, surfaceHeight);
            mainLayer.prepare();
            mainLayer.setScaleType(  LSOScaleType.FILL_COMPOSITION);
        }
	    
	    
	    //副视频层
        if(secondaryLayer!=null){ 
            postLoadProgress(20, loadedCount, preloadedCount);
            secondaryLayer.setDrawPadInfo(drawPadWidth, drawPadHeight,compDurationUs);
            secondaryLayer.setSurfaceSize(surfaceWidth, surfaceHeight);
            secondaryLayer.prepare();
            secondaryLayer.setScaleType(  LSOScaleType.FILL_COMPOSITION);
        }
        
        
        List<AexLayerInfo> layerInfo=this.aexModule.aexData.composition.getLayerInfos();
        if(layerInfo !=null && layerInfo.size()>0){
        	for(int i=0;i<layerInfo.size();i++)
        	{ 
        		AexLayerInfo layerinfo=layerInfo.get(i);
        		MediaLayer layer=new MediaLayer(layerinfo.aeLayer);
        		layer.setDrawPadInfo(drawPadWidth, drawPadHeight,compDurationUs);
        		layer.setSurfaceSize(surfaceWidth, surfaceHeight); 
        		layer.prepare();
        		layers.add(layer); 
        }
        }
    
        loadedCount=0;
        // Loading stops early on cancel; loadedCount then shows how many loads were started.
        for (int j=0;j<preloadedCount;j++) {
        	AeLayer item= compItems.get(j);
        	if(cancelled.get()){
        		break;
        	}
        	loadedCount++;
        	item.load(this.eglDisplay,new AexPlayerPlayCallback(this));
        }
        
        for(AeLayer item:compItems){
        	item.awaitLoaded();
        }
        
        if(!cancelled.get()){
        	postLoadCompleted();
         }
    }



    /**
     * Preview loop, run until cancel or until an export is requested; currentTimeUs is reset to 0
     * on exit. It applies surface switches, processes queued audio changes, handles the end of the
     * composition, and decides each iteration whether the clock has moved far enough to draw.
     */
    private boolean playPreviewLoop() throws Exception{
        boolean ret=true;
       
        boolean m_eof=false; 
        boolean firstFrame=true;
        totalDurationUs=compDurationUs;
        resume();
        if(surfaceReady.get() && this.renderSurface!=null){ 
            this.renderSurface.makeCurrent();
        }
        
        this.audioLayerManager.setExportMode(false);
        GlViewport.set(surfaceWidth, surfaceHeight); 
        GlHelper.clearColor(bgRed, bgGreen, bgBlue, bgAlpha); 
        GlHelper.clear(GLES20.GL_COLOR_BUFFER_BIT);  
        this.playbackClock.start(); 
        this.playbackClock.setPaused(false);
        this.audioLayerManager.setPaused(false); 
        
        while( !cancelled.get() && !exporting.get()){ 
           if(activityPaused.get()){
        	   BoxUtil.sleep(10);
        	  continue;
           } 
           
           // Builds the window surface lazily when a texture exists but no surface was created
           // yet; a failure releases EGL and throws to run(), whose failure path tears everything
           // down.
           if(this.renderSurface==null && surfaceTexture !=null){ 
        	   this.renderSurface=new WindowSurface(eglDisplay, new Surface(surfaceTexture), false);
                if (!this.renderSurface.isCreated()) {
                    if (eglDisplay != null) {
                        eglDisplay.release();
                        eglDisplay = null;
                    }
                    LSOLog.e(getClass().getName() + " build window surface error.");
                    throw new Exception( getClass().getName() + " build window surface error.");
                } 
            } 
           
            //当需要切换COMP的大小时.重构
            if(surfaceSwitchPending.get() && pendingTexture!=null && pendingSurfaceHeight >0 && pendingSurfaceWidth>0){
                if(pendingTexture!=surfaceTexture){
                   surfaceTexture=pendingTexture;
                   if(this.renderSurface!=null){
                      this.renderSurface.release();
                      this.renderSurface = null;
                   }
                   this.renderSurface=new WindowSurface(eglDisplay, new Surface(pendingTexture), false);
                   if (!this.renderSurface.isCreated()) {
                       if (eglDisplay != null) {
                           eglDisplay.release();
                           eglDisplay = null;
                       }
                       LSOLog.e(getClass().getName() + " build window surface error.");
                       throw new Exception( getClass().getName() + " build window surface error.");
                   } 
                }
                
                drawPadWidth=pendingCompWidth;
                drawPadHeight=pendingCompHeight;
                surfaceWidth=pendingSurfaceWidth;
                surfaceHeight=pendingSurfaceHeight;
                
                this.renderSurface.makeCurrent();
                GlViewport.set(surfaceWidth, surfaceHeight); 
                GlHelper.clearColor(bgRed, bgGreen, bgBlue, bgAlpha); 
                GlHelper.clear(GLES20.GL_COLOR_BUFFER_BIT);  
                
                // Both flags are cleared only after the new sizes and surface are in place, so
                // switchCompSurface accepts a new request only after this point.
                surfaceSwitchPending.set(false);
                surfaceSwitching.set(false);
            }
            
            this.audioLayerManager.processPending();
            
            // At the end with looping on, the loop seeks to zero and resumes. Otherwise it posts
            // final progress, a final frame and completion once, pauses, and from then on sleeps
            // 40 ms per pass; m_eof is cleared when a frame is later drawn.
            boolean sync = playbackClock!=null && playbackClock.finished.get();
            if (sync) { 
            	if(previewLooping.get()){
            		pause();
            		seekToTimeUs(0);
            	   resume(); 
            	}else{ 
            	 if(!m_eof){
                    postProgress(compDurationUs);
                    postFrameUpdate(compDurationUs);
                    postCompleted();
            		pause( ); 
                    m_eof=true; 
                  }else{
                      BoxUtil.sleep(40);
                  }
            	}
            } else {
               boolean renderFrame = false;
               if(playbackClock!=null){
        	      long temp=playbackClock.getCurrentTimeUs(); 
        	  
        	      // While paused, the frozen clock time is redrawn about every 10 ms, so seeks and
        	      // layer edits show up without playing.
        	      if (paused.get()){
        		     currentTimeUs=temp;
        		     BoxUtil.sleep(10);
        		     renderFrame = true;
        	      } else { 
        		      // While playing, drawing waits until the clock is more than one frame
        		      // interval past the last drawn time, except when the clock reads 0. With an
        		      // interval of 40000, a last drawn time of 1000000 and a clock of 1030000,
        		      // the loop sleeps 15 ms; at 1050000 it draws.
        		      if (temp!=0 && temp<=currentTimeUs+frameIntervalUs) {
        			      renderFrame = false; 
        		    }else{
        		    	 currentTimeUs=playbackClock.getCurrentTimeUs();
        		    	 renderFrame = true;
        		   }
        	     } 
               }
               
               if(renderFrame){
                   preloadMedia();
              	  renderFrame(currentTimeUs);

		    	  // firstFrame is local, so each entry into this loop can pause after its first
		    	  // frame.
		    	  if(firstFrame && pauseAfterFirstFrame){
		    		  pause();
		    		  firstFrame=false;
		    	     }
		    	  m_eof=false;

               }else{ 
            	   BoxUtil.sleep(15);
            	   m_eof=false;
               }
               
            }
            if(seeking.get() || paused.get()){
                BoxUtil.sleep(6);
            }
    	    // A pending seek becomes the current time here and seeking is cleared; the paused
    	    // branch then draws that time on the next iteration.
    	    if(seeking.get() && pendingSeekUs>=0){
    	    	currentTimeUs=pendingSeekUs;
    	    	pendingSeekUs=-1;
    	    	seeking.set(false);
    	      }
        }
        currentTimeUs=0;
        return ret;
    }
    

    /**
     * Renders the whole composition offscreen to a temporary MP4 at fixed frame steps, mixes all
     * audio sources into a separate file and merges the two. Afterwards it restores the preview
     * surface and shader so preview can go on. It returns false only when a frame fails to draw.
     */
    private boolean exportToFile() throws Exception{
        boolean ret=true;
        
        if(logoBitmap!=null && logoLayer==null){
          logoLayer=new BitmapTextureTask(logoBitmap); 
          logoLayer.setDrawPadInfo(drawPadWidth, drawPadHeight,compDurationUs);
          logoLayer.setSurfaceSize(surfaceWidth, surfaceHeight);
          logoLayer.prepare();
          
          if(logoPosition!=null){//先使用 position,如果有,否则使用point
              logoLayer.setAlignment(logoPosition);
            }else if(logoPoint != null){
              logoLayer.setCenter(logoPoint.x,logoPoint.y);
            }
        }
       
        // Without an explicit render size, the drawpad size is used; both sides are then passed
        // through BoxUtil.align16 for the encoder.
        if (renderWidth == 0 || renderHeight == 0) {
            renderWidth =drawPadWidth;
            renderHeight = drawPadHeight;
        }
        
        renderWidth =BoxUtil.align16(renderWidth);
        renderHeight = BoxUtil.align16(renderHeight);
        
        if(mainLayer!=null){ 
            mainLayer.switchToExport();
            mainLayer.setSize(renderWidth, renderHeight);
        }
        
        for (BaseLayer layer : layers) {
        	layer.switchToExport();
        	layer.setSize(renderWidth, renderHeight);
        }
        
        overlayManager.setOffscreenSize(false,renderWidth, renderHeight); 
        
        if(secondaryLayer!=null){
        	secondaryLayer.switchToExport();
        	secondaryLayer.setSize(renderWidth, renderHeight);
        }
        
         this.audioLayerManager.setExportMode(true);
        //开始合并音视频,并生成视频
         this.audioMixer =new AudioTrackFactory(); 
         this.audioMixer.setDurationUs(compDurationUs);
         
         // Every preview audio layer becomes a mixer input at its composition start time and keeps
         // its looping setting.
         List<LSOCamAudioLayer> audioLayers=audioLayerManager.layers;
         for(LSOCamAudioLayer audioLayer:audioLayers){
             AudioFileInput audio= audioMixer.addAudio(audioLayer.getSourcePath(), audioLayer.getOriginalDurationUs(), audioLayer.getStartTimeOfComp()) ;
             if(audio!=null){
                 // An input whose own volume is 0 stays at 0; any other input gets the global
                 // audioVolume instead of its own. A layer at 0.5 with audioVolume 1.0 is mixed at
                 // 1.0.
                 audio.setVolume(audioLayer.getAudioVolume()==0 ? audioLayer.getAudioVolume():audioVolume);
                 audio.setLooping(audioLayer.isLooping());
             }
         }
         
         if(mainLayer!=null){
        	 AudioFileInput audio =audioMixer.addAudio(mainLayer.getTag(),mainLayer.getDurationUs(), 0) ;
             if(audio!=null){
                 audio.setVolume(mainLayer.getVolume()==0 ? mainLayer.getVolume():audioVolume);
                 audio.setLooping(false);
             }
         }
         
         if(secondaryLayer!=null){
             AudioFileInput audio =audioMixer.addAudio(secondaryLayer.getTag(), secondaryLayer.getDurationUs(), 0) ;
             if(audio!=null){
                 audio.setVolume(secondaryLayer.getVolume()==0 ? secondaryLayer.getVolume():audioVolume);
                 audio.setLooping(false);
             }
         }
         
         this.audioMixer.mix();

         //新建出编码器
         VideoExporter exportEncoder=new VideoExporter();
         exportEncoder.init();
         
          // The encoder writes to a fresh temporary path; on success that file is later either
          // replaced by the merged output or handed out as the result.
          exportPath=FileUtil2.newTempMp4Path();
          
          int fps=(frameRate == 0 ?  25 : frameRate);
          
          if(exportBitrate==0) exportBitrate=BoxUtil.suggestBitrate(renderWidth*renderHeight);
 

          exportEncoder.setup(eglDisplay, renderWidth, renderHeight, exportBitrate, fps, exportPath);
         
          exportEncoder.makeCurrent();
          
          GlViewport.set(renderWidth, renderHeight); 
          GlHelper.clearColor(bgRed, bgGreen, bgBlue, bgAlpha); 
          GlHelper.clear(GLES20.GL_COLOR_BUFFER_BIT);
          // The shader is initialised after the encoder surface is current, so its state belongs
          // to the encoder surface; after the loop it is released and initialised again on the
          // preview surface.
          LayerShader.init();
          
         
          currentTimeUs=0; 
          exportEncoder.start();
          boolean first=true;
          long previousTimeUs=0; 
       
            // Frame n is stamped n×1e6/fps µs: at 25 fps this gives 0, 40000, 80000 and so on. The
            // loop ends on cancel, on the flag being cleared, or once the time passes
            // compDurationUs; a 2 s composition at 25 fps therefore encodes 51 frames, 0 through
            // 2000000.
            while( exporting.get()){
            	if(cancelled.get()){ 
                    break;
                }
                if(currentTimeUs>compDurationUs){
                    break;
                }
            	
            	postExportProgress(currentTimeUs);
            
                if(mainLayer!=null) mainLayer.setCurrentTime(currentTimeUs);
                if(secondaryLayer!=null) secondaryLayer.setCurrentTime(currentTimeUs);
                for (BaseLayer layer : layers) layer.setCurrentTime(currentTimeUs);
               
                if(logoLayer!=null) logoLayer.setCurrentTime(currentTimeUs);
                overlayManager.setCurrentTime(currentTimeUs);
              
                if(mainLayer!=null){ mainLayer.update(); }
                for (BaseLayer layer : layers) { if (layer.shouldDraw()) layer.update();}
                if(secondaryLayer!=null){ secondaryLayer.update(); }
                overlayManager.update();
                if(logoLayer!=null) logoLayer.update();
        	  
        	  if(! LayerShader.drawFrame(bgRed, bgGreen, bgBlue, bgAlpha, 3)){ 
        	      postError(1204);
      				cancelled.set(true);
      				return false; 
      			}
        	  
        	 GlViewport.set(renderWidth, renderHeight); 
        	 GlHelper.clearColor(bgRed, bgGreen, bgBlue, bgAlpha); 
        	 GlHelper.clear(GLES20.GL_COLOR_BUFFER_BIT);  //绘制时清空一下颜色和缓存
        	 
        	 if(mainLayer!=null){  mainLayer.finishUpdate(); }  //编码器的绘制
        	 for (BaseLayer layer : layers) { if (layer.shouldDraw()) layer.finishUpdate();}
             if(secondaryLayer!=null){   secondaryLayer.finishUpdate(); } 
             overlayManager.finishUpdate();
             if(logoLayer!=null) logoLayer.finishUpdate();
             LayerShader.finish();
              
              if(currentTimeUs>compDurationUs){
                  currentTimeUs=compDurationUs;
              }
              
              exportEncoder.encodeFrame(currentTimeUs);
              // The encoder is not drained after the first frame; a result of -2 posts an error,
              // but encoding continues.
              if(!first){
            	  long ptUs=exportEncoder.drainEncoder();
            	  if(ptUs ==-2){ 
            		  postError(1200);
            	  }
              }
              ++previousTimeUs;
              currentTimeUs=previousTimeUs*1000000L/(frameRate!=0 ? frameRate:25L);
              first=false;
            }
            exportEncoder.stop();
            LayerShader.release();
            exportEncoder.release();
            this.renderSurface.makeCurrent();
            LayerShader.init();
            // Clearing the flag lets run() return to the ready state, and resume() stops ignoring
            // calls.
            exporting.set(false);
          
            // A cancelled export deletes its video. Otherwise the mixed audio is merged into a new
            // output path; if the audio file is missing or the merge fails, the video-only file is
            // delivered instead.
            if(cancelled.get()){
               FileUtil2.deleteFile(exportPath);
            }else{
            	 String audioMixerPath=audioMixer.getOutputPath();
                 String outPathString=FileUtil2.newOutputMp4Path(); 
                 if(FileUtil2.fileExists(audioMixerPath) && DrawPadAllRunnable2.mergeAudioVideo(exportPath, audioMixerPath, outPathString)){
                     FileUtil2.deleteFile(exportPath);
                     postExportCompleted(outPathString);
                 }else{ 
                     postExportCompleted(exportPath);
                 }
            }
            currentTimeUs=0;
        return ret;
    }
  
    /**
     * Body of the render thread. Creates EGL, reports ready and idles in 605 until preview is
     * requested. It then builds layers and the logo and loops, running preview or export, until
     * cancelled. Finally it releases every layer, surface and context, resets its state to 601 and
     * signals workerDone.
     */
    @Override
    public void run() {
    	try {

            BoxUtil.onThreadStart( getClass().getName());
            eglDisplay = new EglCore(1);
            if(surfaceTexture!=null &&surfaceReady.get() ){
                this.renderSurface=new WindowSurface(eglDisplay, new Surface(surfaceTexture), false);
                if (!this.renderSurface.isCreated()) {
                    if (eglDisplay != null) {
                        eglDisplay.release();
                        eglDisplay = null;
                    }
                    LSOLog.e(getClass().getName() + " build window surface error.");
                    throw new Exception( getClass().getName() + " build window surface error.");
                } 
            } 
            // Sizes set by updateDrawPadSize are rounded here with BoxUtil.align16 once per thread
            // start.
            this.renderSurface.makeCurrent();
            drawPadWidth=BoxUtil.align16(drawPadWidth);
            drawPadHeight=BoxUtil.align16(drawPadHeight);
          
            GlViewport.set(surfaceWidth, surfaceHeight); 
            GlHelper.clearColor(bgRed, bgGreen, bgBlue, bgAlpha); 
            GlHelper.clear(GLES20.GL_COLOR_BUFFER_BIT);  
            LayerShader.init();
            
            
            // Ready is published before signalling, so setup() returns true once it sees 605.
            playState.set(605);
            signalStarted();
           
            // Ready-state idle: clears the surface and applies queued audio changes every 10 ms
            // until startPreview, resume or a seek moves the state to 606, or cancel is set.
            while (playState.get()==605 && !cancelled.get()) {
            	 this.renderSurface.makeCurrent();
                 GlViewport.set(surfaceWidth, surfaceHeight); 
                 GlHelper.clearColor(bgRed, bgGreen, bgBlue, bgAlpha); 
                 GlHelper.clear(GLES20.GL_COLOR_BUFFER_BIT);  
                 this.audioLayerManager.processPending(); 
                 BoxUtil.sleep(10);
                 
            }
            setupLayers();
            this.audioLayerManager.processPending(); 
            // Built after the template layers, so the logo is updated and drawn last, above
            // everything else.
            if(logoBitmap!=null){
                logoLayer=new BitmapTextureTask(logoBitmap); 
                logoLayer.setDrawPadInfo(drawPadWidth, drawPadHeight,compDurationUs);
                logoLayer.setSurfaceSize(surfaceWidth, surfaceHeight);
                logoLayer.prepare();
                if(logoPosition!=null){//先使用 position,如果有,否则使用point
                    logoLayer.setAlignment(logoPosition);
                  }else if(logoPoint != null){
                    logoLayer.setCenter(logoPoint.x,logoPoint.y);
                  }
              }
            
            // Each pass starts preview when the state is 606, applies queued overlay additions and
            // runs an export when requested. It then drops back to 605 and pauses; if already
            // paused it waits 20 ms, until resume, startPreview or a seek sets 606 again.
            while (!cancelled.get()) {
            	
                if (playState.get() == 606) {
                	
                    playPreviewLoop();
                }
                
                this.overlayManager.processPendingLayers(eglDisplay);
                	
                
                if (exporting.get() && !cancelled.get()) {
                     exportToFile();
                }
                playState.set(605);
                if(!this.paused.get()){
                    pause();
                 }else{
                     BoxUtil.sleep(20);
                 }
            }
            
            //销毁相应的资源.
            if(this.mainLayer!=null){
            	mainLayer.reset();
            }
            if(layers!=null){
            	for (BaseLayer layer : layers) {
        			layer.reset();		
        		}
            }
            
            layers.clear();
            
           for(AeLayer layer:compItems) {
        	   layer.release();
           }
           if(this.secondaryLayer!=null){
        	  secondaryLayer.reset();
           }
          
           overlayManager.release();
           
           audioLayerManager.release();
            
           if(renderSurface!=null){
        	   this.renderSurface.release();    
             this.renderSurface=null;
           }
            
           if(eglDisplay!=null){
            	 this.eglDisplay.release();
            	this.eglDisplay=null;
           }
           
           // Flags are reset so a later setup() on this instance starts from a clean state;
           // signalWorkerDone comes last, after all resources are released.
           playState.set(601);	
           
           cancelled.set(false);
           paused.set(false);
           seeking.set(false);
           
            BoxUtil.onThreadEnd(getClass().getName());
            signalWorkerDone();
            return;
        }catch (Exception e) {
            LSOLog.e("AEX Render run is error!!!",e);
        	postError(1200);
        	LayerShader.release();
            audioLayerManager.release();
            overlayManager.release();
            if(renderSurface!=null){
         	   this.renderSurface.release();    
              this.renderSurface=null;
            }
             
            if(eglDisplay!=null){
             	 this.eglDisplay.release();
             	this.eglDisplay=null;
            }
            
            e.printStackTrace(); 
            playState.set(601);
            cancelled.set(false);
            paused.set(false);
            seeking.set(false);
            signalStarted();
            signalWorkerDone();
        }
    }
    
    
    /**
     * 在预览过程中切换Composition的大小和显示的surface, 在渲染线程中完成重构.
     * @param w 新的宽度
     * @param h 新的高度.
     * @param surfaceTexture2 新的surfaceTexture
     * @param viewW 当前用于显示的区域宽
     * @param viewH 当前用于显示的区域高
     */
    public void switchCompSurface(int w,int h,SurfaceTexture surfaceTexture2,int viewW,int viewH)
    {
        if(!surfaceSwitchPending.get() && surfaceTexture2 !=null && playState.get()==606
                && w>0 && h>0 && viewW>0 && viewH>0){
            String msg;
            if(w==drawPadWidth && h==drawPadHeight && viewW==surfaceWidth && viewH==surfaceHeight && surfaceTexture2==surfaceTexture)
            {
                msg="all value is same  switchCompSurface method not work ";
            }else{
                pendingTexture=surfaceTexture2;
                pendingCompWidth=w;
                pendingCompHeight=h;
                pendingSurfaceWidth=viewW;
                pendingSurfaceHeight=viewH;
                
                surfaceSwitching.set(true);
                surfaceSwitchPending.set(true);
                
                msg="switchCompSurface work . newSurface != this.surface is: "+(surfaceTexture2 !=surfaceTexture);
            }
            LSOLog.d(msg);
            return;
        }
        
        // While previewing, a rejected request is logged with its sizes; outside preview it is
        // dropped silently.
        if(playState.get()==606){
            LSOLog.e(" switchCompSurface error. comp size :"+w+" x "+h+" surface:"+viewW+" x "+viewH);
        }
    }
    
    /**
     * 等待渲染线程切换surface和大小
     */
    private AtomicBoolean  surfaceSwitchPending=new AtomicBoolean(false);
    
    /**
     * Set along with surfaceSwitchPending and cleared by the render thread together with it.
     */
    private AtomicBoolean surfaceSwitching=new AtomicBoolean(false);
    
   
    /**
     * New texture and sizes handed from switchCompSurface to the preview loop; they are read only
     * after surfaceSwitchPending is seen as set.
     */
    private SurfaceTexture pendingTexture;
    private int   pendingCompWidth, pendingCompHeight;
    private int   pendingSurfaceWidth, pendingSurfaceHeight; 

	/**
	 * Without a surface texture it posts a setup error and returns; during an export it logs and
	 * does nothing. In the ready state it moves to 606, which either releases run() from its idle
	 * loop or restarts the preview loop; otherwise a paused preview is resumed.
	 */
	public void startPreview(boolean pauseAtFirst) {
		
		if (surfaceTexture==null) {
			postSetupError(1206);
			return;
		}

		 pauseAfterFirstFrame=pauseAtFirst;
		
		if (exporting.get()) {
			LSOLog.e("startPreview error.  exporting.  code is 20013");
			return;
		}

		if (playState.get() == 605) {
			playState.set(606);
		} else {
			if (!isPlaying()) {
				resume();
			} else {
				LSOLog.e("startPreview play error.  code is 20013");
			}
		}

	}

	/**
	 * Layers are unhidden even when the call is refused. Only while previewing does it set
	 * exporting, which ends playPreviewLoop so that run() calls exportToFile.
	 */
	public void startExport() {
		for (BaseLayer layer : layers) {
			layer.setHidden(false);
		}
		if (exporting.get()) {
			return;
		}
		if (playState.get() == 606) {
			exporting.set(true);
			return;
		}
		LSOLog.e("play error.  code is 20014");
	}

	/**
	 * Only clears the ready flag, which run() checks at thread start and playPreviewLoop checks
	 * before making the surface current.
	 */
	public void cancelSurface() {
		surfaceReady.set(false);		
	}
	
	/**
	 * 应用切入后台
	 * @param paused 是否暂停
	 */
	public void onActivityPaused(boolean paused)
	{
		activityPaused.set(paused);
	}

    /**
     *  暂停渲染.
     */
	public void pause() {
   	  paused.set(true);
	   if(mainLayer!=null){ mainLayer.onStop(); }
       if(secondaryLayer!=null){ secondaryLayer.onStop(); }
       for (BaseLayer layer : layers) {
           layer.onStop();
       }
       overlayManager.setLayersPaused(true);
       playbackClock.setPaused(true);
       this.audioLayerManager.setPaused(true);
    }

    /**
     *  恢复渲染.
     */
	public void resume() {

		// Ignored during an export. Apart from unhiding layers, it acts only when paused: it sets
		// 606, applies any pending seek, restarts decoders, overlays, clock and audio, and clears
		// seeking and paused.
		if (exporting.get()) {
			return;
		}
		
	     for (BaseLayer layer : layers) {
	         layer.setHidden(false);
	            }

		if (playbackClock != null && paused.get()) {
			playState.set(606);

			if(seeking.get() && pendingSeekUs>=0){
				currentTimeUs=pendingSeekUs;
				pendingSeekUs=-1;
			}

			if(mainLayer!=null){ mainLayer.onStart(); }
		    if(secondaryLayer!=null){ secondaryLayer.onStart(); }
		    for (BaseLayer layer : layers) {
		        layer.onStart();
		    }

		    seeking.set(false);
		    paused.set(false);
	        overlayManager.setLayersPaused(false);
	        playbackClock.setPaused(false);
	        this.audioLayerManager.setPaused(false);		
		}
	}

   /**
    * 设置预览结束后是否从头循环播放
    * @param isPreviewLooping 是否循环预览
    */
    public void setPreviewLooping(boolean isPreviewLooping) {
        this.previewLooping.set(isPreviewLooping);
    }

    

	/**
	 * Waits up to one second for the last cancel helper thread, then stores the new size; run()
	 * aligns it when the next render thread starts.
	 */
	public void updateDrawPadSize(int width, int height) {
		
		 if(renderThread!=null){
			    try {
					renderThread.join(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
		       renderThread =null;
		   }
		
		this.drawPadWidth=width;
		this.drawPadHeight=height;
	}

    
    /**
     * Used when a second finger arrives first: hit-tests the first pointer, unhides every layer,
     * hides the hit layer and records the finger's offset from its centre.
     */
    public void setTouchPointerDown(MotionEvent ev){
    	float x = ev.getX();
        float y = ev.getY();  
        
        selectedLayer = findLayerAt( x,  y);
        
	     for (BaseLayer layer : layers) {
	        layer.setHidden(false);
	    }
         if(selectedLayer !=null){
             selectedLayer.setHidden(true);
			LSOPoint center = selectedLayer.getCenter();
			touchOffsetX = x - center.x;
			touchOffsetY = y - center.y;
		}
    }
    
    /**
     * Remembers the previous selection if it is still active, then hit-tests the point. With touch
     * adjustment allowed, it records the drag offset and enables the layer. Touching the same
     * layer again returns early; touching an image or text layer pauses playback; touching empty
     * space after a selection posts a null image selection.
     */
    public void setTouchDown(float x,float y) {
    	
        lastTouchedLayer=selectedLayer;
        if(selectedLayer !=null && !selectedLayer.isActive()){
        	lastTouchedLayer=null; 
        }
        
        for (BaseLayer layer : layers) {
        	     layer.setHidden(false);
        }
        
       selectedLayer = findLayerAt( x,  y);
        if(selectedLayer !=null){
            if(!disableTouchAdjust){
            	LSOPoint center = selectedLayer.getCenter();
                touchOffsetX = x - center.x;
                touchOffsetY = y - center.y;
                selectedLayer.setEnabled(true);
            }
           
        if(lastTouchedLayer!=null && lastTouchedLayer==selectedLayer){
        	LSOLog.i("touch same layer. no send selected message.");
        	return;
        }
        if(findImageForLayer(selectedLayer) !=null){
        	pause();
        }
        if(findTextForLayer(selectedLayer) !=null){
        	pause();
        }
        }else{
        	if(lastTouchedLayer !=null){
                 postImageSelected(null);
            }
        }
    }
    
    public void setTouchActionCancel() {
    	
    }
    
    public void setTouchActionUp() {
    }

    /**
     * 处理TextureView的触摸事件, 用于选中、移动、缩放和旋转图层.
     */
    public boolean onTextureViewTouchEvent(MotionEvent e) {
    	
        // Touch state machine: the first finger selects, a second finger starts a pinch, a move
        // drags or pinches, and lifting a finger after no movement counts as a tap that posts the
        // selection.
        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            // Primary finger is pressed
            case MotionEvent.ACTION_DOWN:
                
                touchMode=TOUCH_SINGLE;
                // pointerDown keeps a second down event from re-running the hit test until a
                // finger is lifted.
                if(!pointerDown){
                	pointerDown=true;
                	setTouchDown( e.getX(), e.getY());
                }
                touchMoved=false;
                break;
                
                
            // Secondary finger is pressed
            case MotionEvent.ACTION_POINTER_DOWN:
            	
            	touchMode=TOUCH_MULTI;
            	if(!pointerDown){
                	pointerDown=true;
                	 setTouchPointerDown(e);
                 }
                pinchStartDistance = pinchDistance(e);
                pinchStartAngle = pinchAngle(e); 
                
                // With no layer under the first pointer, the hit test is repeated at the event's
                // primary position.
                if(selectedLayer==null){
                	 setTouchDown( e.getX(), e.getY());
                }
                // Pinch baselines are captured only when a layer is selected and adjustment is
                // allowed; without them the move handler would scale from stale values.
                if(selectedLayer!=null && !disableTouchAdjust){
                	startScaleX=selectedLayer.getWidth2();
                	startScaleY=selectedLayer.getHeight();
                	startRotation=selectedLayer.getRotation();
                }else{
                	LSOLog.e("MotionEvent.ACTION_POINTER_DOWN error: touch layer is null ");
                	break;
                }
            	 break;

            case MotionEvent.ACTION_POINTER_UP:	
            case MotionEvent.ACTION_UP:
            	
            	pointerDown=false;
            	// A lift without movement is a tap. Tapping a new image or text layer pauses and
            	// posts it, with images checked first. Re-tapping the same layer posts nothing,
            	// and tapping empty space after a selection posts null for both image and text.
            	if(!touchMoved){
            		 if(selectedLayer!=null){ 
            			  selectedLayer.setHidden(true);
                          if(lastTouchedLayer!=null && lastTouchedLayer==selectedLayer){
                           	LSOLog.i("touch same layer. no send selected message.");
                          }else{
                              LSOAexImage info= findImageForLayer(selectedLayer);
                              if(info !=null){
                            	  pause();
                            	  postImageSelected(info);
                            	}else{  
                               LSOAexText textinfo=findTextForLayer(selectedLayer);
                               if(textinfo !=null){
                            	 pause();
                            	 postTextSelected(textinfo);  
                               }
                              }
                          }
            		 }else{
                 	  if(lastTouchedLayer !=null){
                          postImageSelected(null);
                          postTextSelected(null);
                      }
                   }
            	}
            	touchMode=TOUCH_NONE;
                if (selectedLayer != null) {
                     selectedLayer.setEnabled(false); 
                 }
                break;
            // A one-finger drag places the centre at the finger minus the stored offset: centre
            // (100,100) grabbed at (110,90) gives offset (10,-10), and moving to (150,150) puts
            // the centre at (140,160).
            case MotionEvent.ACTION_MOVE:
                if(!disableTouchAdjust){
                    touchMoved = true;
                    if(touchMode==TOUCH_SINGLE){
                         
                        if(selectedLayer!=null){
                        	float x = e.getX(0) - touchOffsetX;
                        	float y = e.getY(0) - touchOffsetY;
                        	selectedLayer.setHidden(false);
                        	selectedLayer.setPosition(x,y);
                        	touchMoved =true;
                        }
                      
                    } else if(touchMode==TOUCH_MULTI)
                    {
                    	// Pinch scale is the current finger distance over the starting distance,
                    	// applied to the starting size: fingers 100 apart moving to 150 apart give
                    	// 1.5 times the starting width and height.
                    	touchScale=pinchDistance(e)/pinchStartDistance; 
                    	touchMoved =true;
                    	if(selectedLayer!=null){
                          selectedLayer.setHidden(false);
                    	    selectedLayer.setScale(startScaleX*touchScale,startScaleY*touchScale);
                        }
                    	// Rotation adds the change in finger angle to the rotation the layer had
                    	// when the pinch began.
                    	touchRotation = pinchAngle(e) - pinchStartAngle;
                    	if(selectedLayer!=null){
                    		selectedLayer.setRotation(touchRotation+startRotation);
                    	}
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
    
    /**
     * Checks every template layer and keeps the last hit; layers are drawn in list order, so this
     * is the one drawn on top.
     */
    private MediaLayer findLayerAt( float nX, float nY)
    {
    	MediaLayer nFoundLayer = null;

    	// Find the layer you touch.
    	for (MediaLayer nBaseLayer : layers)
    	{
    		if (hitTest(nBaseLayer, nX ,nY))
    		{
    			// loop through all objects then the last is the top most
    			nFoundLayer = nBaseLayer;
    		}
    	}

        return nFoundLayer;
    }
    
    /**
     * A point inside the layer's bounds, edges included, counts as a hit only if the layer is
     * currently drawn and ready; the check holds this object's monitor.
     */
    private boolean hitTest(BaseLayer layer, float x, float y) {
		synchronized (this) {
		if(layer!=null ){
			LSORect mViewRect = layer.getBounds();
			if(x >= mViewRect.x
				&& x <= BoxUtil.abs(mViewRect.x) + mViewRect.width
				&& y >= mViewRect.y
				&& y <= BoxUtil.abs(mViewRect.y) + mViewRect.height) {
				if(layer.shouldDraw() && layer.isReady())
				  return true;
			   }
		   }
	      return false;
		}
    }


    /**
     *  Seek to某一个AexImage 视频中图片的显示位置
     * @param imageInfo 图片信息
     */
    public void seekToAexImage(LSOAexImage imageInfo) {
        if (playbackClock == null
                 || !aexModule.getAexImageList().contains(imageInfo)) {
             return;
         }
         if (!paused.get()) {
             pause();
         }
         for (BaseLayer layer : layers) {
                 layer.setHidden(false);
         }
     long seekTimeUs=(long)((imageInfo.startTimeS+(imageInfo.durationS/2.0f))*1000*1000);
        int flushIndex=0;
        playbackClock.seekTo( seekTimeUs);
        this.seeking.set( true); 
        pendingSeekUs=seekTimeUs;
        playState.set( 606);
     this.currentImage=imageInfo;
        for(flushIndex=0;flushIndex<images.size();flushIndex++){
            if(images.get(flushIndex).equals(this.currentImage)){
                this.currentImageIndex=flushIndex;
                break;
            }
        }
        postCurrentImageChanged(this.currentImageIndex,currentImage);
        postProgress(seekTimeUs);
        lastRenderTimeUs=seekTimeUs;
        postFrameUpdate(seekTimeUs);
        return;
    }
    
    /** Seek to 文字AexText 显示的位置
    * @param textInfo 文字信息
    */
   public void seekToAexText(LSOAexText textInfo) {
       if (playbackClock == null
                || !aexModule.getAexTextList().contains(textInfo)) {
            return;
        }
        if (!paused.get()) {
            pause();
        }
        for (BaseLayer layer : layers) {
                layer.setHidden(false);
        }
    long seekTimeUs=(long)( (textInfo.startTimeS+(textInfo.durationS/2.0f))*1000*1000);
        playbackClock.seekTo( seekTimeUs);
       this.seeking.set( true); 
       pendingSeekUs=seekTimeUs;
       playState.set( 606);
    this.currentImage=null;
       postProgress(seekTimeUs);
       lastRenderTimeUs=seekTimeUs;
       postFrameUpdate(seekTimeUs);
       return;
   }
    /**
     * Pauses and seeks to a time clamped to the composition: -5 becomes 0 and any value beyond
     * compDurationUs becomes compDurationUs. Setting 606 gets the render thread to draw the
     * target.
     */
    public void seekToTimeUs(long timeOffsetUs) {
        if (playbackClock == null) {
            return;
        }
        if (!paused.get()) {
            pause();
        }
        
        long seekUs=timeOffsetUs;
        if(seekUs<0){
            seekUs=0;
        }else if(seekUs>compDurationUs){
            seekUs=compDurationUs;
        }
        
        for (BaseLayer layer: layers) {
            layer.setHidden(false);
            }
       
        playState.set(606);
        playbackClock.seekTo(seekUs);
        seeking.set(true);
        pendingSeekUs=seekUs;
    }
    
    /**
     *  获取当前显示的aexImage
     * @return 当前时间对应的图片信息
     */
    public LSOAexImage getCurrentImageInfo() {
    	long currentTime=getCurrentTimeUs();
    	 List<LSOAexImage> imageInfos = this.aexModule.getAexImageList();
         LSOAexImage imageInfo = null;
         float timeS=BoxUtil.toSeconds(currentTime);
         for (int i = 0; i < imageInfos.size(); i++) {
             imageInfo = imageInfos.get(i);
             if (timeS >= imageInfo.startTimeS && timeS <= imageInfo.startTimeS + imageInfo.durationS) {
                 return imageInfo;
             }
         }
         LSOLog.e(" getCurrentImageInfo  error. return null");
         return null;
    }
}
