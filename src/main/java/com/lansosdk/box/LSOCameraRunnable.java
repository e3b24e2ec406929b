/*
 * Runs the camera preview and segmented recording on one dedicated GL thread. start() launches
 * run() and blocks in waitFrame() until run() builds the output surface, opens the camera layer
 * and calls notifyFrame(), or until three seconds pass. Each loop pass applies any pending surface
 * switch and draws the background group, camera layers, foreground group and logo to the window.
 * While recording is set, it draws them again into the CameraRecorder. Public setters on other
 * threads change atomic flags and fields that the loop reads, and finished segments collect in
 * recordFiles, with their lengths summed in recordDurationUs for mergeRecordFiles.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.Surface;

import com.lansosdk.LanSongFilter.LanSongFilter;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 主要控制:
 * 1.预览界面,绘制摄像头画面和叠加进来的layer.
 * 2.录制的时候,把需要录制的画面绘制到录制器中.
 */
public class LSOCameraRunnable extends LSOCameraRunnableCallback implements  Runnable{

	private SurfaceTexture displaySurface; // 显示用的surface texture
    private SurfaceTexture cameraTexture;
    private SurfaceSource windowSurface;

	/**
	 * lock and frameReady form the handshake between start() on the caller's thread and run() on
	 * the GL thread.
	 */
	private final Object lock = new Object();
	private volatile boolean frameReady = false;

	private CameraPreviewLayer cammeraLayer; //摄像头layer
	private int displayWidth;
	private int displayHeight;
	private int viewWidth;
	private int viewHeight;

	private int surfaceWidth;
	private int surfaceHeight;

	List<LSOCamAudioLayer> audioLayers;
	private LSOCamAudioLayer audioLayer; // 加入一层背景音乐图层

    private List<LSOCamLayer> cameraLayers;

    List<LSORecordFile> recordFiles;
	
	Object recordLock=new Object();
	
	/**
	 * Holds the sum of finished segments. currentRecordUs holds the length of the segment being
	 * written, and the two added together are checked against maxRecordDurationUs.
	 */
	long recordDurationUs = 0;// 已录制的全部时长;
	
	private Context context;
	private long maxRecordDurationUs=Long.MAX_VALUE;//用户自己最多录制的时长.
	/**
	 * Set by setSurface and consumed by renderFrame on the GL thread. While it is set, setSurface
	 * ignores new requests.
	 */
	private AtomicBoolean surfaceChanged = new AtomicBoolean(false);
    private AtomicBoolean  compSwitching = new AtomicBoolean(false);
	private AtomicBoolean  paused=new AtomicBoolean(false);
    private boolean started=false;

	private AtomicBoolean recording = new AtomicBoolean(false);
	private boolean frontCamera = false;
	private CameraRecorder recorder = null;
	/**
	 * The recorder handed to CameraSegmentRunnable once recording stops, which lets the loop set
	 * recorder to null straight away.
	 */
	CameraRecorder finishingRecorder;
	private AtomicBoolean cameraReady = new AtomicBoolean(false);
	private boolean micMuted=false;
	boolean stopRequested=false;
	Thread pauseThread=null;
	Thread finishThread=null;
	long currentRecordUs=0;
	/**
	 * Stays -1 until getTimestampUs first runs, so the first frame is timestamped 0.
	 */
	private long startTimeUs=-1;
	private OutputTarget glContext;
	private AtomicBoolean running=new AtomicBoolean(false);
	
	/**
	 * The new view size requested by setSurface, copied into viewWidth and viewHeight only inside
	 * renderFrame.
	 */
	private int pendingWidth;
	private int pendingHeight;


    private LayerManager backGroup; // 背景图层
    private LayerManager foreGroup; // 前景图层

    private MvCamLayer foreVideoLayer=null; //前景视频图层
    private TextureBitmapLayer foreBitmapLayer=null; //前景图片图层

    /**
     * Kept in its own field so setLogoLayer can replace it and drawFrame can draw it after the
     * foreground group.
     */
    private LXCamLogoLayer logoLayer=null; //水印图层,永远都处在最前面.
    private LSOCamLayer backgroundLayer=null; // 录制时的背景图片或者背景视频;

	public LSOCameraRunnable(Context context, int viewWidth, int viewHeight) {
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
		this.context = context;
		
		cameraLayers=new ArrayList<>();
		audioLayers=new ArrayList<>();
		recordFiles=new ArrayList<>();
		
		this.backGroup=new LayerManager();
		this.foreGroup=new LayerManager();

        // These are static fields, so every instance shares the context of the most recently
        // constructed one.
        CameraLayer.mContext=this.context ;
        CommonUtils.context=this.context;
	}

	/**
	 * 合并录制的分段文件,返回合并后的路径.
	 * 只有一个片段时,keepSingleFile为true则直接返回这个片段的路径,否则复制一份;
	 * 多个片段时,只合并大于10KB的文件.
	 */
	static String mergeRecordFiles(LSOCameraRunnable runnable, boolean keepSingleFile) {
		// With one segment and keepSingleFile true, this new path goes unused and the segment's
		// own path is returned. With zero segments the concat branch runs with an empty list.
		String outPath = FileUtil2.createMp4Path();
		if (runnable.recordFiles.size() == 1) {
			LSORecordFile file = runnable.recordFiles.get(0);
			if (keepSingleFile) {
				outPath = file.path;
			} else {
				CommonUtils.copyFile(file.path, outPath);
			}
		} else {
			MediaConcatEditor editor = new MediaConcatEditor();
			List<String> list = new ArrayList<>();
			for (LSORecordFile file : runnable.recordFiles) {
				String path = file.path;
				// A missing file counts as length 0. Only files larger than 10240 bytes are
				// joined, so a file of exactly 10240 bytes is skipped.
				if ((!FileUtil2.fileExist(path) ? 0L : new File(path).length()) > 10240L) {
					list.add(file.path);
				}
			}
			editor.executeConcatMP4(list, outPath);
		}
		return outPath;
	}

	private void renderFrame() throws Exception {
        // Runs at the start of every loop pass but does work only after setSurface has set the
        // flag and given positive sizes.
        if (surfaceChanged.get() && cameraTexture!=null && surfaceHeight>0 && surfaceWidth>0) {

             // A new texture needs a new window surface. When only the sizes changed, the existing
             // surface is kept.
             if(cameraTexture != displaySurface ){
                 if (windowSurface != null) {
                     windowSurface.releaseSurface();
                     windowSurface = null;
                 }
                 windowSurface = new SurfaceSource(glContext, new Surface(cameraTexture));
                 if (!windowSurface.drawFrame()) {
                     if (glContext != null) {
                         glContext.release();
                         glContext = null;
                     }
                     LSOLog.e(this.getClass().getName() + " build window surface error.");
                     // The exception ends run() through its catch block, which tears down the
                     // camera and reports error 1200.
                     throw new Exception("LSOCameraRender build window surface error.");
                 }
                 displaySurface = cameraTexture;
             }
            this.viewWidth=pendingWidth;
            this.viewHeight=pendingHeight;
            this.displayWidth = surfaceWidth;
            this.displayHeight = surfaceHeight;
                windowSurface.makeCurrent();
                GlViewport.setSize(displayWidth, displayHeight);
                // The alpha must be zero here.
                GlHelper.setClearColor(0, 0, 0, 0); // must alpha is  zero;
                GlHelper.enableCapability(GLES20.GL_COLOR_BUFFER_BIT);
                synchronized (foreGroup) {
                	for (LSOCamLayer layer : foreGroup.getLayers()) {
                        // Foreground layers are given the new view and display sizes so their
                        // scaling matches the switched surface.
                        layer.setViewport(viewWidth, viewHeight, displayWidth, displayHeight);
                    }
                }
            // Clearing both flags lets setSurface accept the next switch.
            surfaceChanged.set(false);
            compSwitching.set(false);
        }

	}
	
	private long getTimestampUs() {
		 if (startTimeUs == -1) {
        	 // The first call stores the wall-clock start and returns 0. Later calls return the
        	 // elapsed microseconds, e.g. a start at 1000 ms and a call at 1033 ms gives 33000.
        	 // drawFrame calls this several times per frame, so the values it passes can differ
        	 // slightly within one frame.
        	 startTimeUs=CommonUtils.currentTimeMs() * 1000;
            return 0;
           } else {
            return CommonUtils.currentTimeMs() * 1000 - startTimeUs;
           }
	}

	private void drawFrame() {
		if (windowSurface != null) {
            windowSurface.makeCurrent();
            // Every layer is updated and prepared before any drawing, then drawn bottom to top:
            // background group, camera layers, foreground group, logo.
            for(LSOCamLayer layer:cameraLayers){
            	layer.update(getTimestampUs()) ;
            }
            backGroup.updateLayers(getTimestampUs());
            backGroup.prepareLayers();
            
            for(LSOCamLayer camera:cameraLayers){
            	camera.prepareDraw();
            }

            foreGroup.updateLayers(getTimestampUs());
            foreGroup.prepareLayers();

            if(logoLayer!=null){
            	if(!logoLayer.isInit()){
            		logoLayer.init();
            	}
            	logoLayer.update(getTimestampUs());
            	logoLayer.prepareDraw();
            }
			GlViewport.setSize(displayWidth, displayHeight);
            GlViewport.apply();
            GlHelper.setClearColor(0, 0, 0, 1);
            // If the shader pass cannot begin, error 1204 is reported and the render loop is
            // stopped.
            if(!LayerShader.beginPass(0,0,0,0,1)){
                sendSDKErrorMessage(1204);
                this.cancel();
                running.set(false);
                return;
            }
            backGroup.drawLayers();
            for(LSOCamLayer camera:cameraLayers){
    			camera.draw();
            }
            foreGroup.drawLayers();
            if(logoLayer!=null){
            	logoLayer.draw();
            }
            LayerShader.endPass();
			
            windowSurface.setTimestamp(getTimestampUs());
            windowSurface.swapBuffers();
            
            // Set by takePictureAsync. The snapshot is rendered into an offscreen target after the
            // window frame is swapped.
            if(takePicture.get()){
            	int width=CommonUtils.alignSize(this.viewWidth);
            	int height=CommonUtils.alignSize(this.viewHeight);
            	
            	// Aligned sizes smaller in area than 1088 x 1920 are replaced by 1088 x 1920, e.g.
            	// a 720 x 1280 view is captured at 1088 x 1920.
            	if(width*height<2088960){
            		width=1088;
        			height=1920;
            	}
            	if(snapshotLayer==null){
            		snapshotLayer=new ReadbackTarget(width, height,this.viewWidth,this.viewHeight);
            	}
            	snapshotLayer.bind();
            	// The snapshot pass draws the camera layers, the foreground group and the logo,
            	// without the background group.
            	LayerShader.beginPass(0, 0, 0, 0, 7); //reset shader
            	for(LSOCamLayer camera:cameraLayers){
        			camera.begin();
                    camera.draw();
                    camera.end();
                }
            	foreGroup.renderLayers();
            	if(logoLayer!=null){
                	logoLayer.begin();
                	logoLayer.draw();
                	logoLayer.end();
            	}
            	LayerShader.endPass();

                if(pictureReader==null){
                	pictureReader=new BufferPixelReader(width, height);
                	LSOLog.d("take picture out  size is :"+width+" x "+height);
                }
                pictureReader.readPixels();
                ByteBuffer buffer= pictureReader.readPixels();
                // When no buffer comes back, takePicture stays set and the same target and reader
                // are used again on the next frame. Once a frame is delivered, the reader is
                // dropped and the target released below.
                if(buffer!=null){
                	sendFrameData(width, height, buffer);
                	pictureReader=null;
                	takePicture.set(false);
                }
                
                snapshotLayer.unbind();
                if(takePicture.get()==false){
                	snapshotLayer.release();
        			snapshotLayer=null;
                }
            }
		 }
	}

	/**
	 * 把所有音频图层加入到一个混音器中,没有音频图层时返回null.
	 */
	static CamAudioMixer buildAudioMixer(LSOCameraRunnable runnable) {
		// The mixer covers the whole recorded duration. Each audio layer is paused and added at
		// its start time in the composition, then cut to its display duration with its own volume
		// and looping. A null source is skipped for those settings.
		List<LSOCamAudioLayer> layers = runnable.audioLayers;
		if (layers != null && layers.size() > 0) {
			CamAudioMixer mixer = new CamAudioMixer();
			mixer.setDurationUs(runnable.recordDurationUs);
			for (LSOCamAudioLayer layer : runnable.audioLayers) {
				layer.setPaused(true);
				AudioMixerSource source = mixer.addSource(layer.getSource(), layer.getOriginalDurationUs(), layer.getStartTimeOfComp());
				if (source != null) {
					source.setCutRange(0L, layer.getDisplayDurationUs());
					source.setVolume(layer.getAudioVolume());
					source.setLooping(layer.getLooping());
				}
			}
			mixer.prepare();
			return mixer;
		}
		return null;
	}

	final void waitFrame() {
		frameReady = false;
		synchronized (lock) {
			try {
				// Returns on notifyFrame or after three seconds, whichever comes first. start()
				// then reports started as it stands at that moment.
				lock.wait(3000);
			} catch (final InterruptedException e) {
				LSOLog.e("Camera Runnable wait out.",e);
			}
		}
	}

	final void notifyFrame() {
		synchronized (lock) {
			frameReady = true;
			lock.notify();
		}
	}


	
	/**
	 * 添加音频图层, 用来在录制过程中播放声音.
	 * 录制中或者已经有录制片段时,不能添加.
	 * @param url   音频文件的路径;
	 * @param looping 是否需要循环播放;
	 * @return 返回一个音频图层的Object,可以对这个音乐图层进行操作; 失败返回null.
	 */
	public LSOCamAudioLayer addAudioLayer(String url,long startTimeUs,long endTimeUs,boolean looping ){
		// Audio can only be added before the first segment exists. The layer starts playing at
		// once, is placed at the current recorded time and plays the file from startTimeUs to
		// endTimeUs.
		if(isRecording()){
			LSOLog.e("add audio layer error. is recording...");
		}else if(recordFiles.isEmpty()==false){
			LSOLog.e("not support add audio after record video...");
		}else{
            MediaProbe media=new MediaProbe(url);
            if(media.prepare() && media.hasAudio()){
            	// Only the latest layer is kept in audioLayer, so removeAudioLayer removes just
            	// that one while earlier layers stay in audioLayers.
            	audioLayer=new LSOCamAudioLayer(media);
            	audioLayer.setStartTimeOfComp(recordDurationUs);
            	audioLayer.startPlayback();
            	audioLayer.setPaused(false);
            	audioLayer.setPlaybackEndTime(Long.MAX_VALUE);
            	
            	audioLayers.add(audioLayer);
            	audioLayer.setLooping(looping);
            	audioLayer.setCutDurationUs(startTimeUs, endTimeUs);
            	return audioLayer;
            }else{
            	LSOLog.e("addAudioLayer error.path is :"+url);
            }
		}
		return null;
	}

	public LSOCamLayer addGifLayer(String filepath) {
        GifLayer gif=null;
		// Returns null when the loop is not running. If prepare throws, the layer that was already
		// added to foreGroup is still returned.
		if(running.get()){
			try {
                gif=new GifLayer(new GifDecoder(filepath));
                gif.setViewport(viewWidth, viewHeight, displayWidth, displayHeight);
                foreGroup.addLayer(gif);
                gif.prepare();
			} catch (Exception e) {
                e.printStackTrace();
			}
        }
        return gif;
	}

	public void cancel() {
		// Only clears the flag. The loop exits on its next check, and run() then releases the
		// layers, surfaces and GL context on its own thread.
		this.running.set(false);
	}

	public void cancelGreenMatting() {
		if(this.cammeraLayer !=null){
			this.cammeraLayer.cancelGreenMatting();
		}
	}

	public void changeCamera() {
		if(this.cammeraLayer!=null){
			if(!isRecording()){
				if(CameraLayer.isSupportFrontCamera()){
					// Clearing cameraReady makes the loop skip rendering while the camera
					// restarts.
					cameraReady.set(false);

					// onActivityPaused passes its paused flag to setAllPlaying, so true here holds
					// both groups while the camera restarts and false resumes them.
					backGroup.setAllPlaying(true);
					foreGroup.setAllPlaying(true);
					
					cammeraLayer.restartCamera();
					cameraReady.set(true);
					
					foreGroup.setAllPlaying(false);
					backGroup.setAllPlaying(false);
				}
			}
			
		}
	}
	public void changeFlash() {
		if(this.cammeraLayer!=null){ 
			cammeraLayer.pause();
		}
	}

	/**
	 * 删除上一个录制片段;
	 * @return 删除成功则返回true
	 */
	public boolean deleteLastRecord() {
		// Allowed only when no recording is active and no recorder is waiting to be handed off.
		if( !recording.get() && recorder==null ){
			if(recordFiles.size()>0){
				FileUtil2.delete(recordFiles.get(recordFiles.size()-1).path);
				recordFiles.remove(recordFiles.size()-1);
				// The total is rebuilt from the segments that remain, e.g. segments of 3 s, 2 s
				// and 4 s become 3 s and 2 s, giving 5 s.
				recordDurationUs=0;
				if(recordFiles.size()>0){
					for(LSORecordFile file:recordFiles){
						recordDurationUs=recordDurationUs+file.durationUs;
					}
				}
				currentRecordUs=0;
				LSOLog.d("delete last record .segment size"+recordFiles.size()+" duration is : "+this.recordDurationUs);
				return true;
			}
		}else{
			LSOLog.e("deleteLastRecord error. is recording...");
		}
		return false;
	}

	public void doFocus(int orientation , int index) {
		if(this.cammeraLayer!=null){
			cammeraLayer.resize(orientation, index);
		}
	}


	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		this.running.set(false);
	}

	/**
	 * 获取已经录制了多久了.
     */
	public long getRecordDurationUs() {
		return recordDurationUs;
	}

	/** 
	 * 获取录制的分段文件;录制中时返回null.
     */
	public List<LSORecordFile> getRecordFiles() {
		if(recording.get() || recorder!=null ){
			LSOLog.e("getRecordFiles error. is recording...");
		}else{
			// Returns a new list, so the caller cannot add or remove entries in recordFiles.
			List<LSORecordFile> lists=new ArrayList<LSORecordFile>();
			lists.addAll(this.recordFiles);
			return lists;
		}
		return null;
	}

	/* 获取缩放值. 默认是1;
     */
	public int  getZoom() {
		if(this.cammeraLayer !=null){
			return cammeraLayer.getProgress();
		}else{
			return 1;
		}

	}
	public boolean isGreenMatting() {
		if(cammeraLayer !=null){
			return cammeraLayer.isGreenMatting();
		}
		return false;
	}

	public boolean isRecording() {
		// Both conditions must hold. After pauseRecord the flag is false even while the loop still
		// owns the recorder.
		return recording.get() && recorder!=null;
	}

	public boolean isRunning() {
		return running.get();
	}

	public void onActivityPaused(boolean paused ) {
		 this.paused.set(paused);
		 backGroup.setAllPlaying(paused);
		 foreGroup.setAllPlaying(paused);
	}


	public void pauseRecord() {
		if(this.pauseThread!=null){
			return ;
		}
		// Clearing the flag makes the loop's next frame hand the recorder to a segment-finishing
		// thread and set recorder to null.
		this.recording.set(false);
		for(LSOCamAudioLayer layer:this.audioLayers){
			layer.startPlayback();
		}
	}

	@Override
	public void release() {
		this.cancel();
	}

	/**
	 * 移除加入的音频图层; 录制中调用此方法则不生效
	 */
	public void removeAudioLayer() {
		if(isRecording()==false){
			if(audioLayer!=null){
				// Only the layer from the latest addAudioLayer call is released and removed.
				if(audioLayers.contains(audioLayer)){
					audioLayer.release();
					audioLayers.remove(audioLayer);
					audioLayer=null;
				}
			}
		}
	}

	/**
	 * 清除背景图层.
     */
	public void removeBackGroundLayer() {
		if(backGroup!=null){
			backGroup.requestClear();
		}
	}
	/**
	 * 清除前景图层.
	 */
	public void removeForeGroundLayer() {
		if(foreGroup!=null){
			foreGroup.requestClear();
		}
	}

	@Override
	public void run() {
		// Holds the recording flag sampled once per frame, so one frame is either fully recorded
		// or not recorded at all.
		boolean local = false;
		try {
			glContext = new OutputTarget(1);
			windowSurface = new SurfaceSource(glContext, new Surface(this.displaySurface));
            started = windowSurface.drawFrame();
			// If the window surface cannot draw, the GL context is released and the waiting
			// start() is woken, and it returns false.
			if (started==false) {
				if (glContext != null) {
					glContext.release();
					glContext = null;
				}
                notifyFrame();// 唤醒start()中的等待.
				return;
			} else {
				windowSurface.makeCurrent();
                GlViewport.setSize(displayWidth, displayHeight);
                GlViewport.apply();
                GlHelper.setClearColor(0, 0, 0, 1);
                cammeraLayer=new CameraPreviewLayer(context,this.frontCamera,viewWidth,this.viewHeight);
                cammeraLayer.setFrameRate();
                cammeraLayer.setViewport(viewWidth, viewHeight, displayWidth, displayHeight);
                cammeraLayer.prepare();
                
                // A camera that is not previewing is treated as fatal and goes to the catch block.
                if(!cammeraLayer.isPreviewing()){
                    throw new Exception("camera open error.");
                }
                cameraLayers.add(cammeraLayer);
                this.started=true;
                this.running.set(true);
                
                // Wakes start() only after started and running are set, so it returns true.
                notifyFrame();
                LayerShader.init();
                backGroup.setDurationUs(maxRecordDurationUs);
                foreGroup.setDurationUs(maxRecordDurationUs);
                
                cameraReady.set(true);
                while (running.get()) {
                	// Frames are drawn only when the camera layer reports finished and no camera
                	// switch is in progress. Otherwise the pass only flushes the layer groups.
                	if( cammeraLayer!=null && cammeraLayer.isCameraFinished() && cameraReady.get()==true ){ //  camera ready
            			renderFrame();
            			drawFrame();
            			local = recording.get();
						if (local ) {
							// recorder.start is called on every recorded frame. When it returns
							// true, the same layers are drawn a second time into the recorder's
							// surface.
							if(recorder!=null && recorder.start(glContext)){
								backGroup.drawLayers();
			                	for(LSOCamLayer camera:cameraLayers){
		        					camera.draw();
		                        }
		                        foreGroup.drawLayers();
		                        if(logoLayer !=null){// 绘制logo
		                        	logoLayer.draw();
		                        }
		                        currentRecordUs=recorder.writeFrame();
		                        // Stops automatically at the limit, e.g. with a 10 s maximum, 7 s
		                        // of finished segments and 3 s in the current one, the flag is
		                        // cleared and the next frame hands the recorder off.
		                        if(currentRecordUs+recordDurationUs>=maxRecordDurationUs){
		                        	recording.set(false); //如果录制到时间了.
		                        }
		                        sendRecordProgress(currentRecordUs,currentRecordUs+recordDurationUs);
                        	}
	                    }else if( recorder != null){
	                    	// A handoff thread is created only while finishThread is null, and
	                    	// recorder is set to null in either case.
	                    	if(finishThread==null){
								finishThread=new Thread(new CameraSegmentRunnable(this));
								finishingRecorder=recorder;
								finishThread.start();
	                    	}
	                    	recorder = null;
	                    }
            		}
					backGroup.flushLayers();
					foreGroup.flushLayers();
					// Sleeps 10 ms per pass when the display is larger than 1920 x 1080 pixels.
					if((displayHeight*displayWidth)>(1920*1080)){
                        CommonUtils.sleep(10);
                    }
				}
				
				
				// Teardown starts here. File and audio cleanup go to the executor, GL objects are
				// released on this thread, and notifyFrame wakes any waiter.
				if (recordFiles != null) {
                    TaskExecutor.getInstance().execute(new CameraDeleteFilesRunnable(this));
				}
				if(audioLayers!=null){
                    TaskExecutor.getInstance().execute(new CameraReleaseLayersRunnable(this));
				}

				LayerShader.release();
				running.set(false);
				backGroup.releaseLayers();
			    foreGroup.releaseLayers();
				this.cammeraLayer.releaseResources();
				
                if(snapshotLayer!=null){
                	snapshotLayer.release();
        			snapshotLayer=null;
                }
				if (windowSurface != null) {
					windowSurface.releaseSurface();
					windowSurface = null;
				}
				if (glContext != null) {
					glContext.release();
					glContext = null;
				}
                this.displaySurface=null;
                this.cammeraLayer=null;

                notifyFrame();
			}
		} catch (final Exception e) {
			// Reached when the camera fails to open, a window surface cannot be built, or any
			// other step throws. Everything built so far is released, the waiter is woken and
			// error 1200 is sent.
			running.set(false);
			if (cammeraLayer != null) {
				cameraLayers.remove(cammeraLayer);
				cammeraLayer.releaseResources();
				cammeraLayer = null;
			}
			if (windowSurface != null) {
				windowSurface.releaseSurface();
				windowSurface = null;
			}
			if (glContext != null) {
				glContext.release();
				glContext = null;
			}
			notifyFrame();
			e.printStackTrace();
            sendSDKErrorMessage(1200);
            LSOLog.e("camera runnable is error!!!",e);
		}
	}

	/**
	 * 设置背景asset;背景是最底层,支持图片和视频.
	 * asset为null时,只移除已有的背景.
     */
	public void setBackGroundAsset(LSOAsset asset){
		// Only takes effect while the loop runs. The old background is always removed first, and
		// an asset that is neither bitmap nor video only removes it.
		if(running.get()){
			if(backgroundLayer!=null){
				backGroup.removeLayer(backgroundLayer);
				backgroundLayer=null;
			}
			
			if(asset!=null){
				if(asset.isBitmap()){
					backgroundLayer=new TextureBitmapLayer(asset.bitmapAsset);
				}else if(asset.isVideo()){
					
                    backgroundLayer=new VideoFileLayer(this.context,asset.videoAsset.path);
				}
			}
			if(backgroundLayer!=null){
				try {
					backgroundLayer.setViewport(viewWidth, viewHeight, displayWidth, displayHeight);
					backgroundLayer.setScaleType(LSOScaleType.CROP_FILL_COMPOSITION);
					backgroundLayer.setDurationUs(maxRecordDurationUs);
					
					backGroup.addLayer(backgroundLayer);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
			}
		}
	}

	public void setBeautyLevel(float level) {
		if(cammeraLayer !=null){
			cammeraLayer.setBeautyLevel(level);
		}
	}

	public void setDisplaySurface(SurfaceTexture surface,int width ,int height) {
		this.displaySurface=surface;
		this.displayWidth=width;
		this.displayHeight=height;
        // Must be called before start(), because run() builds the first window surface from
        // displaySurface and uses these sizes. Clearing surfaceChanged drops any switch that is
        // still pending.
        this.surfaceChanged.set(false);
	}

	public void setFilter(final LanSongFilter filter) {
		if(cammeraLayer !=null){
			this.cammeraLayer.setFilter(filter);
		}
	}


	/**
	 * 设置前景图片,会替换已有的前景图片或者前景视频.
	 * 当设置asset为null时,只移除已有的前景图层.
	 */
	public void setForeGroundBitmap(LSOAsset asset){
		if(running.get()){
			
			// A foreground bitmap and a foreground video cannot both exist, so both are removed
			// before a new bitmap is added. A null or non-bitmap asset only clears them.
			if (foreBitmapLayer!=null) {
				foreGroup.removeLayer(foreBitmapLayer);
				foreBitmapLayer=null;
			}
			if(foreVideoLayer!=null){
				foreGroup.removeLayer(foreVideoLayer);
				foreVideoLayer=null;
			}

			if(asset!=null && asset.isBitmap() ){
				try {
					foreBitmapLayer=new TextureBitmapLayer(asset.bitmapAsset);
					foreBitmapLayer.setViewport(viewWidth, viewHeight, displayWidth, displayHeight);
					foreBitmapLayer.setScaleType(LSOScaleType.CROP_FILL_COMPOSITION);
					foreBitmapLayer.setDurationUs(maxRecordDurationUs);
					foreGroup.addLayer(foreBitmapLayer);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

    
    /**设置前景视频的路径,运行时会将这段视频叠加到绘制中去.
     * @param localvideoPath  本地视频的路径;
     * @param localalphaPath  本地Alpha的路径.
     */
    public void setForeGroundVideoPath(String localvideoPath,String localalphaPath ){
    	
        try{
                // The asset is built before the running check, so when not running the call only
                // logs its path and size.
                LSOMvAsset2 asset=new LSOMvAsset2(localvideoPath,localalphaPath);
            	
            	if(this.running.get()){
            		if(foreVideoLayer!=null){
            			// Asking again for the video that is already showing is ignored.
            			if(foreVideoLayer.name.equals(localvideoPath)){
            				LSOLog.d("setForeGroundVideoPath error. same path.");
            				return;
            			}else{
                			foreGroup.removeLayer(foreVideoLayer);
                    		foreVideoLayer=null;
            			}
            		}
                	if(foreBitmapLayer!=null){
                		foreGroup.removeLayer(foreBitmapLayer);
                		foreBitmapLayer=null;
            		}
                	
                	foreVideoLayer=new MvCamLayer(asset);
                	foreVideoLayer.setViewport(viewWidth, viewHeight, displayWidth, displayHeight);
                	foreVideoLayer.setScaleType(LSOScaleType.CROP_FILL_COMPOSITION);
                	foreVideoLayer.setDurationUs(this.maxRecordDurationUs);
                	
                	this.foreGroup.addLayer(this.foreVideoLayer);
                }else{
                    LSOLog.e("setForeGroundVideoPath error!"+asset.getPath()+" size:"+asset.width+" x "+asset.height);
                }
        }catch(Exception e){
            e.printStackTrace();
            LSOLog.e("setForeGroundVideoPath error!",e);
        }
    }


	public void setFrontCamera(boolean isfront) {
		this.frontCamera=isfront;
	}

	public void setGreenMatting() {
		if(cammeraLayer !=null){
			cammeraLayer.setGreenMatting();
		}else{
			 LSOLog.e("setGreenMatting error. camera  layer is null");
		}
	}

	/**
	 * 设置logo水印图层,asset必须是图片; 水印放在前景层中.
	 */
	public LSOCamLayer setLogoLayer(LSOAsset asset, LSOLayerPosition pos){
		// Requires a running loop and a bitmap asset. Any existing logo is replaced.
		if(running.get() && asset!=null && asset.isBitmap()){
			if (logoLayer!=null) {
				foreGroup.removeLayer(logoLayer);
				logoLayer=null;
			}
			try {
				logoLayer=new LXCamLogoLayer(asset.bitmapAsset);
				logoLayer.setViewport(viewWidth, viewHeight, displayWidth, displayHeight);
				logoLayer.setPosition(pos);
				logoLayer.setDurationUs(this.maxRecordDurationUs);
                // 存放在前景层中.
				foreGroup.addLayer(logoLayer);
				return logoLayer;
			} catch (Exception e) {
				e.printStackTrace();
				LSOLog.e("setLogoLayer error!");
			}
		}else{
			LSOLog.e("setLogoLayer error!");
		}
		return null;
	}


	public void setMicMute(boolean mute){
		 this.micMuted=mute;
	}

	/**
	 * 设置最长录制时长,单位是微秒; 默认无穷长.
	 * 小于等于0时不生效.
	 */
	public void setRecordDurationUs(long microSeconds){
		// Non-positive values are ignored and leave the previous limit, which starts at
		// Long.MAX_VALUE.
		if(microSeconds>0){
			this.maxRecordDurationUs=microSeconds;
		}
	}


	/** 切换输出画面的预览view.
	 * 
	 * 注意: 必须在运行中并且参数都有效时此方法才生效.
	 * 
	 * @param surface                   新的surface2d,
	 */
	 public void setSurface(int localVideoWidth,int localVideoHeight, SurfaceTexture surface , int surfaceWidth,int surfaceHeight) {
		 String ret="";
		 // Ignored while an earlier switch is still pending, when not running, or when any size is
		 // zero or negative.
		 if(this.surfaceChanged.get()==false && this.running.get() && surface!=null && localVideoWidth>0 && localVideoHeight>0
				 && surfaceWidth>0 && surfaceHeight>0 ){
			 
			 if(localVideoWidth==this.viewWidth && localVideoHeight==this.viewHeight && surfaceWidth==this.displayWidth 
					 && surfaceHeight==this.displayHeight && surface==this.displaySurface){ // 两个都相同
				 ret="all value is same"+"  switchCompSurface method not work ";
			 }else{
				// Sizes and the texture are written before the flags. A GL thread that sees
				// surfaceChanged set through the atomic read therefore also sees these values.
				this.cameraTexture=surface;
				this.pendingWidth=localVideoWidth;
				this.pendingHeight=localVideoHeight;
		        
				this.surfaceWidth=surfaceWidth;
				this.surfaceHeight=surfaceHeight;
		        
		        this.compSwitching.set(true);
		        this.surfaceChanged.set(true);
		        ret="switchCompSurface work . newSurface != this.surface is: "+(cameraTexture != this.displaySurface);
			}
		 }else{
			 ret=" switchCompSurface method not work "+" is Running is:"+this.running.get();
		 }
		 LSOLog.d(ret);
		 
	 }
	 
	 /*设置摄像头的缩放.
	  * */
	 public void setZoom(int intensity) {
		 if(this.cammeraLayer !=null){
			 cammeraLayer.setIntensity(intensity);
		 }
	 }

	/**
	 * 启动摄像头线程并等待,返回是否成功.
     */
	public boolean start() {
        if(!running.get()){
            new Thread(this).start();
            // Blocks for up to three seconds until run() reports success or failure. If the loop
            // is already running, the current started value is returned at once.
            waitFrame();
        }
        return started;
	}

	/**开始录制.
	 * 此接口调用前提是start()函数started为真
     */
	public void startRecord() {
		// Refused while a segment is being recorded, or once the finished segments reach the
		// limit.
		if(recording.get() || recordDurationUs>=maxRecordDurationUs){
			LSOLog.d("startRecord error. recording is :"+recording.get()+" bigger then max:"+(recordDurationUs>=this.maxRecordDurationUs));
		}else{
			if(pauseThread !=null){
				try {
					// Waits up to two seconds for a previous stop thread before starting a new
					// segment.
					pauseThread.join(2000);
					pauseThread =null;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// The counters are reset only for the first segment, so later segments keep adding to
			// the total.
			if(this.recordFiles.isEmpty()){
				recordDurationUs=0;
				currentRecordUs=0;
			}
			
			for(LSOCamAudioLayer audio:audioLayers){
				audio.setPaused(false);
				audio.resumePlayback();
				// Each audio layer resumes from the recorded position so the sound lines up with
				// the new segment.
				audio.syncToTime(recordDurationUs+currentRecordUs);
			}
			
			// The recorder uses the view size. The loop starts it on its next recorded frame by
			// passing the GL context.
			recorder = new CameraRecorder(viewWidth, viewHeight, micMuted);
			recording.set(true);
		}
	}

	public void stopRecordAsync() {
		// Only one stop thread may exist at a time. pauseThread is cleared again only in
		// startRecord.
		if(pauseThread!=null){
			return ;
		}
		if(recording.get() || recorder!=null){
			this.stopRequested=true;
			pauseRecord();
		}
		// The stop thread is started even when nothing was recording.
		if(pauseThread==null){
			pauseThread =new Thread(new CameraStopRecordRunnable(this));
			pauseThread.start();
		}
	}

	private BufferPixelReader pictureReader=null;
	private ReadbackTarget snapshotLayer=null;
    private AtomicBoolean takePicture=new AtomicBoolean(false);
	/**
	 * 异步拍照; 在下一帧绘制时读取画面,通过listener返回.
	 * @param listener
     */
	public void takePictureAsync(OnTakePictureListener listener) {
		// Ignored while a capture is pending. drawFrame clears the flag once it delivers a frame.
		if(takePicture.get()==false){
			this.setOnTakePictureListener(listener);
			this.takePicture.set(true);
		}
	}
}
