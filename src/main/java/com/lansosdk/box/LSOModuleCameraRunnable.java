/*
 * Runs a camera preview and recorder on its own thread. startPreview launches run, which builds an
 * EGL context on the display surface, the camera renderer, an optional background video or image,
 * an optional effect layer, an optional logo and the module's audio player. Whenever the camera
 * has a new frame, the loop renders these layers, composes them through LayerShader and swaps to
 * the surface. While recording, the same layers also go to a RecordingSession; when recording
 * stops, the video is merged with mixed audio and reported. The surface, module, camera and logo
 * must be set before startPreview.
 */
package com.lansosdk.box;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Surface;

import java.util.concurrent.atomic.AtomicBoolean;

public class LSOModuleCameraRunnable extends LSOSegCompositionCallback implements Runnable {
    private int width;
    private int height;
    private int displayWidth;
    private int displayHeight;
    private Context context;
    private Surface surface = null;
    /**
     * Monitor that run notifies after setup, after a failure and at shutdown.
     */
    private final Object lock = new Object();

    private EglCore eglContext;
    private WindowSurface eglHelper;

    private CameraRender camera;
    /**
     * Set by startPreview before the thread starts, and again by run once setup completes. The
     * loop runs while it stays true.
     */
    private AtomicBoolean running = new AtomicBoolean(false);


	/**
	 * Set by cancel to end the loop. run clears it after EGL setup, so a cancel issued before that
	 * point has no effect on the loop.
	 */
	private AtomicBoolean stopRequested = new AtomicBoolean(false);
    private boolean mReady = false;
    
    private Activity activity;
    private boolean backCamera=true;

    private Bitmap segmentBitmap=null;
    private SegVideoInput segmentVideo=null;
    private BitmapSource imageLayer=null;

    private  VideoSource videoLayer;

    private VideoFrameExtractor segmentEffect=null;

    private BitmapSource logoLayer;
    private SourceLayer effectLayer;

    private long durationUs = 0;
    private AudioPlaybackLayer audioPlayer;
    /**
     * Fully transparent texture of the output size, passed to the camera as its input.
     */
    private int blankTexture;

    private LSOCamModule mModule;
    
    private boolean mirror=false;
    private boolean openAndroidMic=false;
	private float exportModuleVolume=1.0f;
	private Bitmap mWaterBitmap=null;
    private LSOLayerPosition watermarkPosition=LSOLayerPosition.NONE;
	/**
	 * A value of -1 for both means no coordinates were given. run then falls back to a default
	 * logo position.
	 */
	private float waterX=-1,waterY=-1;
	private OnYTDrawFrameListener frameListener;
    
	
	
    public LSOModuleCameraRunnable(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    /**
     * Ends the loop at its next check, and the loop thread then releases GL objects, recorders and
     * audio. When the loop is running, a short sleep yields the CPU first.
     */
    public void cancel() {
        if (running.get()) {
        	MiscUtils.sleep(10);  //放弃当前的cpu让线程执行完毕.
        }
        stopRequested.set(true);
    }

    public void changeCamera() {
        if (camera != null) {
        	camera.switchCamera();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        release();
    }

    public boolean isFlashOn() {
        return camera != null && camera.isPreviewing();
    }

    public boolean isFrontCamera() {
        return camera != null && camera.isFrontCamera();
    }

    /**
     * Returns false right after startRecord until the loop creates the RecordingSession on its
     * next rendered frame.
     */
    public boolean isRecording() {
        return recording.get() && videoRecorder != null && !videoRecorder.isPaused();
    }

    public boolean isRunning() {
        return running.get();
    }

    public void pauseRecord() {
        if (recording.get()) {
            if (videoRecorder != null) {
            	videoRecorder.pause();
            }
            if (micRecorder != null) {
            	micRecorder.pause();
            }
        }
        
        // Module audio is paused only when mic recording is on, matching startRecord, which plays
        // it only in that case.
        if(this.openAndroidMic && audioPlayer != null){
        	audioPlayer.pause();
        }
    }

    @Override
    public void release() {
        cancel();
    }

    private void notifyLock() {
        synchronized (lock) {
            lock.notify();
        }
    }

    @Override
    public void run() {
        try { 
            // Without a display surface nothing is created. running is cleared so that
            // startPreview can be called again.
            if (surface == null) {
                mReady = false;
                running.set(false);
                notifyLock();
                return;
            }

            /** 创建需要的OpenGL环境 */
            eglContext = new EglCore(1);
            eglHelper = new WindowSurface(eglContext, surface, false);
            
            // If the window surface was not created, the context is released and the thread ends
            // before the camera opens.
            mReady = eglHelper.isCreated();
            if (!mReady) {
                if (eglContext != null) {
                	eglContext.release();
                    eglContext = null;
                }
                running.set(false);
                notifyLock();
                return;
            }

            /******
             * 清除标志.
             *******/
            stopRequested.set(false);

            eglHelper.makeCurrent();
            GlViewport.setSize(width, height);
            GlViewport.apply();
            GlHelper.setClearColor(0.0f, 0.0f, 0.0f, 1.0f);

            
            /** 创建Camera */
            camera = new CameraRender(this.width, this.height);
            camera.setSize(this.width, this.height,this.displayWidth,this.displayHeight);
            camera.onStart();
            // The camera opens with the activity and facing chosen by setBackCamera.
            camera.open(this.activity,this.backCamera);
           
            camera.setDrawFrameListener(this.frameListener);
            if(mModule!=null){
                camera.setProject(mModule.getJsonModel());	
            }

            
            // A background video takes precedence over a background bitmap, so at most one of them
            // is created.
            if(segmentVideo!=null){
            	
            	videoLayer=new VideoSource(segmentVideo);
            	videoLayer.setSize(this.width, this.height,this.displayWidth,this.displayHeight);
            	videoLayer.onStart();
            	videoLayer.prepare();
            }else if(segmentBitmap!=null && !segmentBitmap.isRecycled()){
            	imageLayer=new BitmapSource(segmentBitmap);
            	imageLayer.setSize(this.width, this.height,this.displayWidth,this.displayHeight);
            	imageLayer.onStart();
            	imageLayer.prepare();
            	imageLayer.setScaleType(LSOScaleType.CROP_FILL_COMPOSITION);
            }
            
            
            Bitmap bitmap=Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.TRANSPARENT);
            blankTexture= GlTextureUtil.loadBitmapTexture(bitmap, -1, true);
            
            if(mModule!=null && mModule.sourcePath!=null){
            	// The module audio is prepared but stopped. It plays only through startRecord, or
            	// after a recording finishes.
            	audioPlayer = new AudioPlaybackLayer(mModule.sourcePath, this.durationUs); 
            	audioPlayer.clearNeedsResume();
            	audioPlayer.stop();
            }
            

            if(segmentEffect!=null){
            	effectLayer=new SourceLayer(this.segmentEffect);
            	effectLayer.setSize(this.width, this.height,this.displayWidth,this.displayHeight);
            	effectLayer.onStart();
            }
            
            if(mWaterBitmap!=null && !mWaterBitmap.isRecycled()){
            	logoLayer = new BitmapSource(this.mWaterBitmap);
            	logoLayer.setSize(this.width, this.height,this.displayWidth, this.displayHeight);
            	logoLayer.onStart();
            	logoLayer.prepare();
            	
            	// Position choice: a named position wins, then explicit coordinates if either
            	// differs from -1, otherwise left-top.
            	if(this.watermarkPosition!=LSOLayerPosition.NONE){
                	logoLayer.setPosition(this.watermarkPosition);
               }else if(this.waterX!=-1 || this.waterY!=-1){
            		logoLayer.setPosition(waterX, waterY);
            	}else{
                	logoLayer.setPosition(LSOLayerPosition.LEFT_TOP);
            	}
            }
            
            // Setup is complete, and only now are waiters on lock woken.
            running.set(true); //已经开始运行.
            notifyLock();
            LayerShader.init();
    
            // Holds a time in microseconds (milliseconds times 1000). frameTimeUs is measured from
            // it and restarts near 0 when a recording begins.
            recordStartMs = MiscUtils.currentTimeMs()*1000;
            
            while (running.get() && !stopRequested.get()) {
            	// Work happens only when the camera reports a new frame. Otherwise the loop sleeps
            	// 1 ms.
            	if(camera.isFrameReady()){
            		camera.resetFrame();
	            	if(eglHelper!=null){
	            	   
	            	    eglHelper.makeCurrent(); //选取为当前OpenGL环境.
                		GlViewport.setSize(this.displayWidth,this.displayHeight);
                		GlViewport.apply();
                		GlHelper.setClearColor(0.0f, 0.0f, 0.0f, 1.0f);
                		
                		boolean isCameraDraw=false;
                		if (!stopRequested.get()) {
                			if(audioPlayer!=null){
                				// Keeps the module audio position in step with frameTimeUs on
                				// every frame.
                				audioPlayer.seekTo(this.frameTimeUs); //声音播放要进行seekTo
                			}
                           if (imageLayer != null) {
                        	   imageLayer.setCurrentTime(this.frameTimeUs);
                               imageLayer.render();
                           }
                           if (videoLayer != null) {
                        	   videoLayer.setCurrentTime(this.frameTimeUs);
                            	   videoLayer.render();
                           }
                		}

                		if (!stopRequested.get()) {
                    		camera.setCurrentTime(this.frameTimeUs);
                    		if(camera.isActive()){ 
                            	// isCameraDraw records whether the camera produced output this
                            	// frame. The effect layer and the audio pause below depend on it.
                            	isCameraDraw=camera.drawFrame(blankTexture);
                    		}
                    	}

                		if(effectLayer!=null && !stopRequested.get() && isCameraDraw && this.displayMV){
                			effectLayer.setCurrentTime(this.frameTimeUs);
                        	effectLayer.render();
                        }
                		
                		if(logoLayer!=null ){
                			logoLayer.setCurrentTime(this.frameTimeUs); //设置时间为当前时间.
                        	logoLayer.render();
                        } 
                	
                		// Module audio keeps playing only while recording with the mic option on.
                		// In every other case it is paused after a drawn camera frame.
                		if(this.audioPlayer !=null  && isCameraDraw && (!openAndroidMic || !recording.get())){
                			this.audioPlayer.pause();
                			//如果输出时不录制声音,那么音乐暂停.
                		}
            		   
                		GlViewport.setSize(this.displayWidth,this.displayHeight);
                		GlViewport.apply();
                		GlHelper.setClearColor(0.0f, 0.0f, 0.0f, 1.0f);

                    	eglHelper.makeCurrent();
                    	
                    	// If composition setup fails, running is cleared so the while condition
                    	// ends the loop after continue, and error 1204 is reported.
                    	if(!LayerShader.prepare(0, 0, 0, 0, 8)){
                    		running.set(false);
                            notifyException(1204);
                    		continue; //直接进入下一个循环.
                    	}
                        
                    
                		GlViewport.setSize(this.displayWidth,this.displayHeight);
                		GlViewport.apply();

                		GlHelper.setClearColor(0.0f, 0.0f, 0.0f, 1.0f);
                		
                		// Layers are pushed in a fixed order: video, image, camera, effect, logo.
                		// The recording path below pushes outputs in the same order.
                		if (videoLayer != null ) {
                            videoLayer.pushInput();
                        }   
                		
                		if (imageLayer != null ) {
                            imageLayer.pushInput();
                        } 
                    	if (!stopRequested.get()) {
                        	if(camera.isActive()){
                        		camera.pushInput();
                        		}
                    	 }   
                    	if(effectLayer!=null && !stopRequested.get() && this.displayMV){
                    		effectLayer.pushInput();
                        }
                    	if(logoLayer!=null ){
                    		logoLayer.pushInput();
                        }
                    	LayerShader.draw();
                	    
                		eglHelper.setPresentationTime(0);
                		eglHelper.swapBuffers();
		                
		               /// 进行MediaCodec的录制
					    if (recording.get() && !stopRequested.get()) {
					        // On the first recording frame, the session shares eglContext and the
					        // clock base is reset, so frameTimeUs counts from the start of
					        // recording.
					        if (videoRecorder == null) {//刚创建录制
					        	recordStartMs = MiscUtils.currentTimeMs()*1000;
					        	
					            videoRecorder = new RecordingSession(width, height);
					            videoRecorder.start(eglContext);
					        }
					        wasRecording = true;
					        // While the recorder is paused, nothing is pushed and no timestamp is
					        // taken here.
					        if(! videoRecorder.isPaused()){
					        	videoRecorder.release();
					            
							    if (videoLayer != null) {
					                videoLayer.pushOutput();
					            }
							    
							    if (imageLayer != null) {
							    	imageLayer.pushOutput();
					            }
					            if (camera.isActive()) {
									camera.pushOutput();
					            }
					            
					            if (effectLayer != null  && this.displayMV) {
					            	effectLayer.pushOutput();
					            }
					            
					            if (logoLayer != null ) {
					            	logoLayer.pushOutput();
					            }
					            
					                long timeUs=videoRecorder.updateTimestamp();
					                // Recording ends by itself once the session timestamp passes
					                // durationUs, for example after 20000000 µs with the default
					                // duration. The next frame then finalizes the file.
					                if (timeUs > this.durationUs) {
					                    recording.set(false); //如果录制超过durationUs,设置停止
					                }
					
					                //回调录制进度
					                onRecordProgress(timeUs);
					        }
					    } else if (wasRecording) {
					        // Runs once, on the first rendered frame after recording stops.
					        wasRecording = false; 
					        // A normal stop produces a file. A stop during cancel discards the
					        // session instead.
					        if(!stopRequested.get()){
					            recordedPath =videoRecorder.stopRecording();//停止
					            long durationMs=videoRecorder.elapsedTime;
					            if(this.audioPlayer!=null){
					            	audioPlayer.play();
					            }
					            
					            // Builds an audio track of the recorded length from the mic file,
					            // if any, and from the module audio at exportModuleVolume, both
					            // starting at 0.
					            AudioTrackFactory   audioDrawPad=new AudioTrackFactory();
					
					            audioDrawPad.setDuration(durationMs);
					           
					            String micPath=null;
					            if (micRecorder != null) {
					                micPath=micRecorder.stop(); //停止录音,返回录音文件路径
					            	audioDrawPad.addAudio(micPath, micRecorder.getDurationMs(), 0);
					                micRecorder = null;
					            }
					            
					            if(audioPlayer!=null){
					            	audioDrawPad.addAudio(audioPlayer.getFilePath(), durationMs, 0).setVolume(this.exportModuleVolume); 
					            }
					            
					            if(audioPlayer!=null){
					            	audioPlayer.play();
					            }
					            audioDrawPad.process();
					              
					            String mixFilePath=audioDrawPad.getOutputPath(); //获取到合成后的路径
					            String mp4File=FileUtil2.createMp4Path();
					            FileUtil2.deleteFile(micPath);
					            // On a successful merge, the merged file replaces the video-only
					            // file. If mixing gave no file or the merge fails, the video-only
					            // path is reported instead.
					            if(FileUtil2.fileExist(mixFilePath) && DrawPadAllRunnable2.mergeAudioVideo(recordedPath,mixFilePath,mp4File)){
				            		FileUtil2.deleteFile(recordedPath); //合并成功后,删除MP4文件.
				            		onRecordFinished(mp4File);  //回调合并后的文件.
					            }else{
					            	LSOLog.e("LSOSeg merge audio video error. return only video track.");
					            	onRecordFinished(recordedPath);
					            }
					            
					            // The temporary mixed audio file is deleted in both cases.
					            FileUtil2.deleteFile(mixFilePath); //删除合并后的音频文件.
					        }else{
					            videoRecorder.cancel();	
					        }
					
					        videoRecorder = null;
					    }
					    
					    // Elapsed microseconds since recordStartMs. The layers use this as their
					    // time on the next frame.
					    this.frameTimeUs=MiscUtils.currentTimeMs() * 1000- recordStartMs;
					    
                	}//end if eglHelper!=null
            	}
                else{
                	MiscUtils.sleep(1);
                }
            }// end while.
            
    /**-----------------释放占用的OpenGLES内存-------------------*/
           LayerShader.release();
           running.set(false);
           
           if (videoRecorder != null) {
               videoRecorder.cancel();
               videoRecorder = null;
           }
           if (micRecorder != null) {
               FileUtil2.deleteFile(micRecorder.stop());
               micRecorder = null;
           }
           
           camera.reset();
           
            if (eglHelper != null) {
                eglHelper.releaseSurface();
                eglHelper = null;
            }
    
            if (eglContext != null) {
            	eglContext.release();
                eglContext = null;
            }
            
            if(audioPlayer!=null){
	            audioPlayer.release();
	            audioPlayer=null;
            }
            
            notifyLock();
        } catch (Exception e) {
            // On any exception, the camera, surface, context and audio are released, waiters are
            // woken and error 1200 is reported.
            running.set(false);
            if (camera != null) {
                camera.reset();
            }
            if (eglHelper != null) {
                eglHelper.releaseSurface();
                eglHelper = null;
            }
            if (eglContext != null) {
                eglContext.release();
                eglContext = null;
            }
            notifyLock();
            e.printStackTrace();
            if(audioPlayer!=null){
	            audioPlayer.release();
	            audioPlayer=null;
            }
            
            LSOLog.e("LSOSegYTCameraRunnable run is error!!!",e);
            notifyException(1200);
        }
    	
    }
    
    public void setAudioPlayerVolume(float volume){
    	if(this.audioPlayer!=null){
    		this.audioPlayer.setVolume(volume);
    	}
    }

    public void setBackCamera(Activity activity, boolean backCamera) {
    	this.activity = activity;
        this.backCamera = backCamera;
    }
    
    public void setBitmapLogo(Bitmap bitmap, float x, float y) {
    	mWaterBitmap = bitmap;
    	waterX = x;
    	waterY = y;
    }

    public void setBitmapLogo(Bitmap bitmap, LSOLayerPosition position) {
    	mWaterBitmap = bitmap;
    	watermarkPosition = position;
    }
    
	public void setCameraMirror(boolean isMirror) {
	 	 // Takes effect only after run has created the camera. Before that, the flag is not
	 	 // stored.
	 	 if(camera!=null){
	 		 this.mirror=isMirror;
	 		 camera.setMirror(isMirror);
	 	 }
	}

	public void setDisplayMV(boolean displayMV){
		this.displayMV=displayMV;
	}

	private boolean displayMV=true;

	private long frameTimeUs = 0;

	private long recordStartMs = 0;

    public void setDisplaySurface(int width, int height, Surface surface) {
        this.displayWidth = width;
        this.displayHeight=height;
        this.surface =surface;
    }

    //是进行录制的时候..不是预览的时候.
	public void setExportModuleVolume(float volume) {
		// Ignored while recording, so the merge uses the volume set before startRecord.
		if(!recording.get()){
			exportModuleVolume=volume;
		}
	}

	public void setOnYTCustomFrameOutListener(
			OnYTDrawFrameListener listener) {
		this.frameListener=listener;
	}
	//在开始录制之前设置,预览时可设置.
	public void setRecordMic(boolean isrecord) {
		// Ignored while recording, so the mic option must be chosen before startRecord.
		if(!recording.get()){
			openAndroidMic=isrecord;
			
		}
	}

	public void setSegmentModule(LSOCamModule mc) {
		// A module of 1000 µs or less counts as none: the background, video and effect inputs are
		// cleared, and the duration falls back to 20 s.
		if(mc!=null && mc.getDurationUs()>1000){
			mModule=mc;
			this.segmentBitmap=mModule.backgroundBitmap;
			this.segmentVideo=mModule.videoSource;
			this.segmentEffect=mModule.mvSource;
			
			this.durationUs=mModule.getDurationUs();
		}else{
			mModule=null;
			this.segmentBitmap=null;
			this.segmentVideo=null;
			this.segmentEffect=null;
			
			this.durationUs=20*1000*1000;// 20秒钟
		}
		
		// Copies the duration into the inherited compositionDurationUs.
		this.compositionDurationUs=durationUs;
	}
	
	public void startPreview() {
		// running is set before the thread starts, so a second call is rejected. durationUs starts
		// at 0, so setSegmentModule must run first or the call is rejected.
		if (!running.get() && this.durationUs>0) {
			running.set(true);
			new Thread(this).start();
	    } else {
		    LSOLog.e("start preview error.  running is "+running.get());
	    }
	}

    private PcmRecorder micRecorder;

    private AtomicBoolean recording = new AtomicBoolean(false);
    /**
     * True while the loop has been recording, so it can detect the change to stopped.
     */
    private boolean wasRecording = false;

    private RecordingSession videoRecorder = null;
    private String recordedPath;
    
    public void startRecord() {
    	if(openAndroidMic && this.audioPlayer != null){
    		this.audioPlayer.play();
    	}
        // A call made while already recording resumes the paused recorder and mic. Otherwise a mic
        // recorder is created only when mic recording is on.
        if (recording.get()) {
            if (videoRecorder != null) {
            	videoRecorder.resume();
            }
            if (micRecorder != null) {
            	micRecorder.resume();
            }
        } else {
            if (openAndroidMic && micRecorder == null) {
                micRecorder = new PcmRecorder();
                micRecorder.start();
            }
        }
        // The loop creates the RecordingSession on its next rendered frame.
        recording.set(true); //开始录制, 
    }

    public void stopRecord() {
        // The loop finalizes and merges the file on its next rendered frame.
        recording.set(false);
        if (micRecorder != null) {
        	micRecorder.stop();
        }
    }

    public void turnOffFlash() {
        if (camera != null) {
        	camera.startPreview();
        }
    }

    public void turnOnFlash() {
        if (camera != null) {
        	camera.stopPreview();
        }
    }
}
