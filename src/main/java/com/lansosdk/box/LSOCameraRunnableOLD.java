/*
 * Runs a camera preview and recording pad on a thread of its own. startDrawPad starts a thread
 * whose run method sets up the display surface and opens the camera layer. It then loops, drawing
 * all layers to the screen and, while encoding is enabled, to an encoder surface at the pace of a
 * timer. Other threads queue layer additions, removals and reordering into shared fields under
 * locks, and the loop applies these once per pass. A helper thread starts the encoder so preview
 * keeps running meanwhile. Callers block in waitForFrame until the draw thread calls notifyFrame
 * after setup or after teardown.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;
import android.view.View;

import com.lansosdk.LanSongFilter.LanSongFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class LSOCameraRunnableOLD extends DrawPad implements Runnable {
	/**
	 * Guards the three pending reorder requests: bringToBackLayer, bringToFrontLayer and
	 * layerPositionChange.
	 */
	private Object layerLock=new Object();
	/**
	 * Together with frameReady, this is the handshake by which caller threads wait for the draw
	 * thread to finish setup or teardown.
	 */
	private final Object frameLock = new Object();
	private Surface displaySurface=null;
	private boolean frontCamera;

	private SurfaceSource windowSurface;
	/**
	 * Set by notifyFrame and cleared by callers before they start waiting, so a notify that comes
	 * before the wait is not lost.
	 */
	private volatile boolean frameReady = false;
	private Thread drawThread;
	private Thread encodeThread;
	private OutputTarget outputTarget;
	
	/**
	 * True only while mergeAudioVideo runs, so that waitForFrame can return instead of waiting out
	 * the merge.
	 */
	private boolean muxing = false;
	private LanSongFilter cameraFilter = null;
	/**
	 * Set by setEncoderParams only when width, height and the suggested bitrate are all positive;
	 * the loop encodes only while it is true.
	 */
	private boolean encoderEnabled;
	/**
	 * Becomes true once cameraEncoder.start succeeds; while it is true, waitForFrame keeps waiting
	 * in 5 s slices instead of giving up after one.
	 */
	private boolean encoderStarted;
	private int encodeWidth;
	private int encodeHeight;
	private int frameRate;
	private int bitrate;
	
	private boolean micRecording;
	private float audioVolume = 1;
	private MicLine micLine = null;
	
	private Object audioLock = new Object();
	private AudioLine audioLine = null;
	private AudioMixer audioMixer = null;
	/**
	 * Set by removeAllLayer from any thread; the draw thread consumes it under the removeLayers
	 * lock.
	 */
	private boolean removeAllPending;
	private boolean drawPadRunning = false;
	private AudioDataConsumer cameraEncoder = null;
	private TimeController timeController = null;
	private float encodeSpeed = 1;
	private Object syncLock = new Object();
	private boolean recording = false;
	private String encodePath;
	private String audioPath;
	/**
	 * Receives the video instead of encodePath when an AudioLine exists at encoder start; after
	 * the loop ends it is merged with audioPath into encodePath and deleted.
	 */
	private String tempPath;
	private boolean running=false;

	private CameraLayer2 cameraLayer;
	private boolean previewOk=false;
	private SurfaceSource encodeSurface=null;
	
	private long frameCount=0;
	
	private ArrayList<Layer> removeLayers;
	private ArrayList<Layer> addLayers;
	private List<LSOAudioLayer>  audioLayers;
	/**
	 * The draw loop runs while this is true; releaseDrawPad and finalize clear it to end the loop.
	 */
	private AtomicBoolean runningFlag = new AtomicBoolean(false);
	
	private DrawPadUpdateMode updateMode =DrawPadUpdateMode.AUTO_FLUSH;
	private Layer bringToBackLayer = null;
	private Layer bringToFrontLayer = null;
	private LayerBinding layerPositionChange = null;

	
	/**
	 * Wall-clock milliseconds of the first preview frame, or of the frame after a timestampReset;
	 * preview time is measured from it.
	 */
	private long lastFrameTime = 0;
	/**
	 * Timestamp in nanoseconds of the last encoded frame; layers and progress receive it divided
	 * by 1000, in microseconds.
	 */
	private long presentationTime = 0;
	/**
	 * Starts at -1 so that a first frame stamped 0 still passes the strictly-increasing check; it
	 * is set back to -1 when the mic or audio line starts.
	 */
	private long lastPresentationTime = -1;
	/**
	 * Microsecond start of the external AudioLine; -1 means it is not known yet.
	 */
	private long audioStartTime = -1;
	private long lastAudioTime = 0;
	/**
	 * Sum of recording pauses in microseconds, taken off audio-based frame times.
	 */
	private long totalPauseTime = 0;
	private long pauseStartTime = 0;
	/**
	 * Period of FrameTimerTask. The default of 40 ms matches 25 fps, and setEncoderParams
	 * recomputes it as 1000/frameRate.
	 */
	private long frameIntervalMs=40;
	private boolean editMode =false;
	
	/**
	 * Stores the context in static fields of CameraLayer and CommonUtils, so the latest instance's
	 * context is used process-wide.
	 */
	public LSOCameraRunnableOLD(Context context, int padWidth, int padHeight) {
		super(context, padWidth, padHeight);
		CameraLayer.mContext=context;
		CommonUtils.context = context;
		removeLayers = new ArrayList<Layer>();
		addLayers = new ArrayList<Layer>();
		audioLayers =new ArrayList<LSOAudioLayer>();
		encoderStarted = false;
	}
	
	/**
	 * 编码器启动线程运行期间为true.
	 */
	boolean audioThreadStarted=false;
	
	/**
	 * Any exception from the loop still calls notifyFrame, which wakes a caller blocked in
	 * startDrawPad or releaseDrawPad, and then posts error code 1200.
	 */
	@Override
	public void run()
	{
		try {
			runCameraLoop();
		} catch (Exception e) {
			notifyFrame();
			
			e.printStackTrace();
			
			postError(1200);
			LSOLog.e("camera runnable is error!!!",e);
		}
	}
	

	/**
	 * Configures the existing cameraEncoder. Output goes to a fresh temp path when an AudioLine
	 * exists, so the audio can be muxed in later; otherwise it goes straight to encodePath. If
	 * configure throws, the encoder reference is dropped and the method returns false. It also
	 * returns false when there is no encoder.
	 */
	private boolean startEncoder(int theBitrate) {

		if (editMode) {
			LayerShader.useEditMode();
		}

		if (cameraEncoder != null) {
			try {
				
				if (audioLine!=null) {
					tempPath = FileUtil2.newTempPath();
					cameraEncoder.configure(encodeWidth,encodeHeight, theBitrate, frameRate,tempPath);
				}else{
					cameraEncoder.configure(encodeWidth,encodeHeight, theBitrate, frameRate,encodePath);
				}
				return true;
					
			} catch (Exception e) {
				LSOLog.e("DrawPad Camera Error.", e);
				cameraEncoder = null;
				notifyFrame();
				return false;
			}
		}
		return false;
	}

	/**
	 * Draws every layer under the layers lock, to the encoder surface when inSurface is true and
	 * to the display otherwise. endDraw follows each layer.
	 */
	private void drawLayers(boolean inSurface) {

		synchronized (layers) {
			for (Layer layer : layers) {
				if (inSurface) {
					layer.drawToEncoder();
				} else {
					layer.drawToDisplay();
				}
				layer.endDraw();
			}
		}
	}
	private boolean isDrawThread() {
		return (Thread.currentThread() == drawThread);
	}

	

	
	/**
	 * Draws each layer directly, then calls endDraw and afterDraw; this path does not take the
	 * layers lock.
	 */
	@Override
	protected final void updateLayers() {
		for (Layer layer : layers) {
			
			layer.drawDirect();
			layer.endDraw();
			layer.afterDraw();
		}
	}
	
	
	/**
	 * Called on the AudioStartTask thread. It acts only when encoding is enabled and no encoder
	 * exists yet. On success it wraps the encoder's input surface, resets the frame counters and
	 * timestamps, starts the time controller and frame timer, routes the mic into the encoder and
	 * starts it. Every exit calls notifyFrame.
	 */
	final boolean startYuvEncoder() {
		
		if (encoderEnabled && cameraEncoder==null ) {

			timeController = new TimeController();
			cameraEncoder = new AudioDataConsumer();
			// The failure branch is taken only when both calls return false: first with the
			// suggested bitrate, then with three quarters of it, for example 4000000 and then
			// 3000000.
			if (!startEncoder(bitrate) && !startEncoder((int)(bitrate*0.75f))) {
				cameraEncoder = null;
				postError(1201);
				cameraEncoder = null;
				timeController = null;
				setEncodeFailed(true);
			} else {
				
				encodeSurface = new SurfaceSource(outputTarget,cameraEncoder.getInputSurface());
				// drawFrame on the encoder surface must succeed before any timing state is reset;
				// otherwise everything created here is released again.
				if (encodeSurface.drawFrame()) {
					
					setEncodeFailed(false);
					frameCount=0;
					presentationTime = 0;
					lastPresentationTime = -1;
					timeController.start();
					timeController.setSpeed(encodeSpeed);
					
					//开启时钟.以正确的帧间隔来取video, mic的数据帧.
					frameTimer = new Timer();
					// Starts at once and then sets frameDue every frameIntervalMs; the loop
					// encodes at most one frame per tick.
					frameTimer.schedule(new FrameTimerTask(), 0, frameIntervalMs);

					// Audio is enabled on the encoder before start, and the mic's samples are fed
					// to it at the current encode speed.
					if (micRecording) {
						cameraEncoder.enableAudio();
						micLine.setVolume(audioVolume);
						micLine.setAudioProcessor(cameraEncoder); //麦克风录制的声音数据送入编码器
						micLine.setSampleSpeed(encodeSpeed);

					}
					try {
						cameraEncoder.start();
						encoderStarted = true;
					} catch (Exception e) {
						encoderStarted = false;
						postError(1201);
					}

					notifyFrame();
					return true;

				} else {
					LSOLog.e("create yuvEncoder surface error .!!!");
					encodeSurface.releaseSurface();
					encodeSurface = null;
					try {
						cameraEncoder.release();
					} catch (Exception e) {
						e.printStackTrace();
					}
					cameraEncoder = null;
					timeController.release();
					timeController = null;
					setEncodeFailed(true);
					postError(1201);
				}
			}

		} else {
			LSOLog.w("yuvEncoder startPreview is error, may be param error or yuvEncoder is running");
			postError(1201);
			
		}
		notifyFrame();
		return false;
	}

	/**
	 * Lays out the draw thread's whole life. Setup uses the display surface, an EGL output target
	 * and the camera layer, and any failure returns early with previewOk false. Then comes the
	 * draw and encode loop. After it, teardown releases audio, encoder, layers and surfaces, muxes
	 * any separate audio track, and finally notifies waiters.
	 */
	private void runCameraLoop() throws Exception {
		
		// Encode dimensions are aligned before the encoder is configured from them.
		if(this.alignSize){
			encodeHeight = CommonUtils.alignDimension(encodeHeight);
			encodeWidth = CommonUtils.alignDimension(encodeWidth);
		}
		// Recording this thread lets the add methods init and attach a layer directly when called
		// from inside the loop.
		drawThread = Thread.currentThread();

		// Each early return calls notifyFrame, because startDrawPad is blocked on frameLock
		// waiting for setup to finish.
		if (displaySurface == null){
			previewOk =  false;
			notifyFrame();
			return;
		}
		
		outputTarget = new OutputTarget(1);
		windowSurface = new SurfaceSource(outputTarget,displaySurface);
		
		
		// previewOk becomes startDrawPad's return value.
		previewOk = windowSurface.drawFrame();
		if(!previewOk){
			
			if(outputTarget!=null){
				outputTarget.release();
				outputTarget=null;
			}
			notifyFrame();
			return;
		}

			// The camera layer is created only when none exists; its facing and filter come from
			// setCameraParam.
			if(cameraLayer==null){
				cameraLayer =new CameraLayer2(context, frontCamera, padWidth, padHeight, cameraFilter, DrawPadUpdateMode.AUTO_FLUSH);
			}
			cameraLayer.configureCamera(frameRate);
			frameCount = 0;

			// The window surface's EGL context must be current before the viewport, clear color
			// and camera init calls.
			windowSurface.makeCurrent(); //恢复到应用程序自己的EGL环境；
			GlViewport.set(padWidth, padHeight);

			GlViewport.reset();
			GlHelper.setClearColor(0, 0, 0, 1.0f);
			
			// If camera init fails, the output target and camera layer are released, and
			// startDrawPad then returns false.
			try {
				cameraLayer.init();
			} catch (Exception e) {

				if(outputTarget!=null){
					outputTarget.release();
					outputTarget =null;
				}
				if(cameraLayer!=null){
					cameraLayer.releaseLayer();
					
					cameraLayer=null;
				}
				previewOk = false;
				notifyFrame();
				return;
			}

			// A camera that opened but is not previewing is treated the same as an init failure.
			if (!cameraLayer.isPreviewing()) {
				
				if(outputTarget!=null){
					outputTarget.release();
					outputTarget =null;
				}
				if(cameraLayer!=null){
					cameraLayer.releaseLayer();
					cameraLayer=null;
				}
				previewOk = false;

				notifyFrame();
				LSOLog.e("camera open error... not preview");
				return;
			}
			
			attachLayer(cameraLayer);
		
		// runningFlag is set before notifyFrame, so isRunning and the add methods already see true
		// once startDrawPad returns.
		runningFlag.set(true);
		
		notifyFrame();

		LayerShader.init();
		
		///////////////==============================================
		while (runningFlag.get()) {
			
			// Each pass does the following in order: apply pending changes, draw the preview,
			// encode one frame if the timer ticked, apply pending changes again, then sleep 1 ms.
			checkUpdates();
			processPendingLayers();

		
			synchronized (syncLock) {
        	}

			if (cameraLayer!=null && cameraLayer.isCameraMirrored()) {

				if (windowSurface != null && !isRefreshPaused()) {

					windowSurface.makeCurrent();

					// Preview time is 0 on the first frame or after a timestampReset; after that
					// it is microseconds since then. For example, 1500 ms later gives 1500000.
					if((lastFrameTime == 0) || this.timestampReset){
						setPreviewTimeUs(0);
						lastFrameTime =System.currentTimeMillis();
						this.timestampReset=false;
					}
					else{
						setPreviewTimeUs((System.currentTimeMillis() - lastFrameTime)*1000);
					}
					
					// Layer time comes from presentationTime, which only the encode branch
					// advances; during preview alone it keeps its last value.
					for (Layer layer : layers) {
						layer.setCurrentTimeUs(presentationTime/1000);
					}
					
					updatePreviewProgress(presentationTime/1000);
					synchronized (layers) {
						for (Layer layer : layers) {
							layer.updateFrame();
						}
					}
					
					GlViewport.set(padWidth, padHeight);
					GlViewport.reset();
					GlHelper.setClearColor(0, 0, 0, 1.0f);
					
					// If begin fails, error 1204 is posted and the frame is not swapped to the
					// screen.
					if (!LayerShader.begin(0, 0, 0, 0, 1)) {
						postError(1204);
					} else {
						drawLayers(false);
						LayerShader.end();

						if (hasCustomRender()) { //只有在自定义了渲染后,才把渲染结果绘制到主屏幕上.
							drawCustomRender();
						}
						windowSurface.setPresentationTime(presentationTime);
						windowSurface.swapBuffers();
					}
				}
			}
			// Runs only while encoding is enabled and recording is not paused; otherwise the else
			// branch below re-enables mic processing.
			if (encoderEnabled && !isRecordPaused()) {

				// On the first pass without an encoder surface, the encoder is started on a
				// separate thread. audioThreadStarted stays true until startYuvEncoder returns,
				// and no frames are encoded in the meantime.
				if(encodeSurface==null && !audioThreadStarted)
				{
					audioThreadStarted= true;
					encodeThread =new Thread(new AudioStartTask());
					encodeThread.start();
				}

				// frameDue is written by the timer thread, so it is read and cleared under
				// frameTimerLock.
				synchronized (frameTimerLock) {

					if (frameDue) {
						
						if (!isRefreshPaused() && !audioThreadStarted) {

							if (this.cameraLayer!=null && this.cameraLayer.isCameraOpen()) {

								// 时间戳来源: 麦克风采样, 外部音频, 或按帧计数计算;
								if (encodeSurface!=null) {
									
									long frameTime=0;
									// On the first tick the mic is started and frameTime stays 0.
									// Later, while micLine.enabled is false, the time is derived
									// from the mic's sample timestamps. While enabled is true,
									// processing is turned off and frameTime stays 0 for that
									// tick.
									if(micLine!=null){
										if(!micLine.isStarted()){
											micLine.startRecording();
											lastPresentationTime=-1;
										}
										else{
											if(!micLine.enabled){
												long samplesus = System.nanoTime() - micLine.lastSampleTime;
														frameTime =  (long) (samplesus + micLine.firstSampleTime * 2.3219956e7f);
											}
											else{
												micLine.disableProcessing();
											}
										}
									}
									else if (this.audioLine==null) { // 没有音频时, 按帧计数计算frameTime

										// With no audio source, time comes from the frame count in
										// microseconds and is then scaled to nanoseconds. For
										// example, at 25 fps frame 3 gives 120000 µs, which is
										// 120000000 ns. A frameRate of 0 or less falls back to 25.
										if (frameRate <= 0) {
											frameTime = 1000000*frameCount/25;
										}
										else{
											frameTime = 1000000*frameCount/frameRate;
										}
										frameTime = frameTime * 1000;
										frameCount++;
									}else //有外部音频时: 使用audio计算时间戳;
									{
										// On the first tick the AudioLine is started and frameTime
										// stays 0. Later, frameTime is the wall-clock microseconds
										// since audioStartTime minus pauses, times 1000. For
										// example, start 5000000 µs, now 7000000 µs and 500000 µs
										// paused give 1.5e9 ns.
										if(!audioLine.isRecording()){
											audioLine.start();
											lastPresentationTime = -1;

											//开启或中途记录都认为是音频现在开始的时刻;
											audioStartTime = audioLine.startTimeUs;
											totalPauseTime = 0;
										}
										else{
											if(audioStartTime<0) //中途可能记录;
												audioStartTime = audioLine.startTimeUs;
											

											if(audioStartTime>0)
											{

												frameTime =1000*(System.currentTimeMillis()*1000 - audioStartTime - totalPauseTime);
											}
											else{
												audioStartTime = audioLine.startTimeUs;
												LSOLog.w("audio play is too slow. drop this frame");
											}
										}
									}

									//调整frameTime
									if(timeController!=null)
										frameTime = timeController.adjustTime(frameTime);
									presentationTime = frameTime; //都统一ns单位了;
									
									// Only strictly increasing timestamps are encoded; a frame
									// that is equal or earlier is logged and dropped.
									if (presentationTime > lastPresentationTime) {

										// Switches to the encoder's context and size and draws the
										// layers into it. It drains encoder output before
										// swapping, then restores the window context and pad
										// viewport for the next preview.
										encodeSurface.makeCurrent();
										GlViewport.set(encodeWidth, encodeHeight);

										LayerShader.begin(0, 0, 0, 0, 1);
										setEncodeTimeUs(presentationTime/1000);
										drawLayers(true);
										LayerShader.end();
										
										cameraEncoder.drainFrame();
										lastPresentationTime = presentationTime;
										encodeSurface.setPresentationTime(presentationTime);
										encodeSurface.swapBuffers();

										windowSurface.makeCurrent();
										GlViewport.set(padWidth,padHeight);

									} else {
										LSOLog.e("yuvEncoder error; drop this frame!! current TimeStamp (NS):"+ presentationTime+ " last :"+ lastPresentationTime);
									}
								} else {
									LSOLog.e("yuvEncoder error; drop this frame!! current TimeStamp (NS):"+ presentationTime+ " last :"+ lastPresentationTime);
								}
								
								// frameDue is cleared only when the camera is open; otherwise the
								// next pass tries again on the same tick.
								frameDue = false;
							}
							
							if(runningFlag.get())
								updateRecordProgress(presentationTime/1000);
						}
					}
				}
			} else {
				// Undoes the disableProcessing call from the mic branch whenever encoding is
				// paused or off.
				if (encodeSurface != null
						&& micLine != null && !micLine.enabled) {
					micLine.enableProcessing();
				}
			}

			processPendingLayers(); //处理一次


			// The 1 ms sleep keeps the loop from spinning at full speed between timer ticks.
			CommonUtils.sleepMs(1);
		}//end of Loop
		
		// Teardown order: drain and stop audio under audioLock, keeping the AudioLine's output
		// path; cancel the timer; end and release the encoder; then free the surfaces and layers.
		if (cameraEncoder != null) {
			cameraEncoder.drainFrame();
		}

		LayerShader.release();
		runningFlag.set(false);
		
		synchronized (this) {
			
			
			synchronized (audioLock) {
				if (micLine != null) {
					micLine.stopRecording();
					micLine.stopIfStarted();
					micLine = null;
				}

				if(audioLine!=null){
					this.audioPath = audioLine.stop();
					audioLine.release();
					audioLine=null;
				}
			}
			
			
			if(frameTimer!=null){
				frameTimer.cancel();
				frameTimer=null;
			}
			
			
			try {
				if (cameraEncoder != null) {
					cameraEncoder.signalEndOfStream(-1);
					cameraEncoder.release();
					cameraEncoder=null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (timeController != null) {
				timeController.release();
				timeController = null;
			}
			
			if (encodeSurface != null) {
				encodeSurface.releaseSurface();
				encodeSurface = null;
			}
			
			addSymLinkVideo(encodePath);
			recording = false;
		}
		
		releaseLayers();

		super.release();
		
		if (windowSurface != null) {
			windowSurface.releaseSurface();
			windowSurface = null;
		}
		
		if (outputTarget!=null) {
			outputTarget.release();
			outputTarget = null;
		}
		// Merging happens only when video went to the temp path and the AudioLine returned a path.
		// The temp file is deleted afterwards, and muxing lets a waiting stopper return early.
		if (tempPath != null && audioPath != null) {
			
			muxing=true;
			mergeAudioVideo(tempPath, audioPath, encodePath);
			FileUtil2.deleteFile(tempPath);
			muxing=false;
		}
		
		// Clearing the surface and encoder flag means the next start needs setDisplaySurface and
		// setEncoderParams again.
		displaySurface = null;
		encoderEnabled = false;

		cameraLayer = null;

		notifyFrame();
		onThreadFinished();
	}


	
	/**
	 * Runs only on the draw thread and applies requests in this order: removals in reverse index
	 * order (detach, then release), a pending remove-all, queued additions (init, then attach),
	 * reorder requests, and finally each layer's own pending tasks and changes.
	 */
	private void processPendingLayers()
	{
		
	synchronized (removeLayers) {
		for (int i = removeLayers.size() - 1; i >= 0; i--) {
			Layer removeLayer = removeLayers.get(i);
			detachLayer(removeLayer);
			removeLayer.releaseLayer();
			removeLayers.remove(i);
		}
		removeLayers.clear();

		if (removeAllPending) {
			removeAllLayersNow();
			removeAllPending = false;
		}
	}
	
	synchronized (addLayers) {
		if (addLayers.size() > 0) {
			for (int i = 0; i < addLayers.size(); i++) {
				Layer addLayer = addLayers.get(i);
				addLayer.init();
				attachLayer(addLayer);
			}
			addLayers.clear();
		}
	}
	// Each request field holds one value, so only the latest request of each kind since the last
	// pass is applied.
	synchronized (layerLock) {
		if(bringToBackLayer!=null){
			moveToBack(bringToBackLayer);
			bringToBackLayer=null;
		}
		if(bringToFrontLayer!=null){
			moveToFront(bringToFrontLayer);
			bringToFrontLayer=null;
		}
		if(layerPositionChange!=null){
			applyLayerPosition(layerPositionChange);
			layerPositionChange=null;
		}
	}
	
		synchronized (layers) {
			for (Layer layer : layers) {
				layer.handlePendingTasks();
				layer.handlePendingChanges();
			}
		}
	}
	
	/**
	 * Releases queued additions that were never attached, queued removals, and all attached
	 * layers, emptying each list from the end.
	 */
	private void releaseLayers()
	{
		if (addLayers.size() > 0) {
			for (int i = addLayers.size() - 1; i >= 0; i--) {
				Layer addLayer = addLayers.get(i);
				addLayer.releaseLayer();
				addLayers.remove(i);
			}
			addLayers.clear();
		}
		
		if (removeLayers.size() > 0) {
			for (int i = removeLayers.size() - 1; i >= 0; i--) {
				Layer removeLayer = removeLayers.get(i);
				removeLayer.releaseLayer();
				removeLayers.remove(i);
			}
			removeLayers.clear();
		}
		
		if (layers.size() > 0) {
			for (int i = layers.size() - 1; i >= 0; i--) {
				Layer theLayer = layers.get(i);
				theLayer.releaseLayer();
				layers.remove(i);
			}
			layers.clear();
		}
	}

	/**
	 * The caller clears frameReady before the notifying work can start, so an early notify is kept. While
	 * the encoder is started it keeps waiting in 5 s slices; otherwise it waits at most one 5 s
	 * slice.
	 */
	private void waitForFrame() {
		// An interrupt is only logged, and the wait goes on; once the encoder has started, the
		// method returns as soon as a wake-up finds muxing set.
		synchronized (frameLock) {
			if (encoderStarted) {

				while (!frameReady) {

					try {
						frameLock.wait(5000);
						if (muxing)
							return;
					} catch (InterruptedException e) {
						LSOLog.e("DrawPadCamera wait out.", e);
					}
				}

			} else {
				try {
					if (!frameReady)
						frameLock.wait(5000);
				} catch (InterruptedException e) {
					LSOLog.e("DrawPadCamera wait out.", e);
				}
			}
		}
	}

	/**
	 * The flag is set before notify, so a waiter that has not yet reached wait still sees it;
	 * notify wakes a single waiter.
	 */
	private void notifyFrame() {
		synchronized (frameLock) {
			frameReady = true;
			frameLock.notify();
		}
	}
	
	@Override
	public void stopDrawPad()
	{
		releaseDrawPad();
	}
	/**
	 * 停止DrawPad线程
	 */
	@Override
	public void releaseDrawPad()
	{
		// Joins the encoder-start thread first, so startYuvEncoder has returned before the loop is
		// told to stop.
		if(audioThreadStarted){
			if(encodeThread!=null){
				try {
					encodeThread.join();
					encodeThread=null;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		
		
		drawPadRunning=false;
		// Only a running pad is stopped this way. frameReady is cleared first and recording and
		// refresh are paused, then the caller waits for the teardown's final notifyFrame.
		if (runningFlag.get()) {
			frameReady = false;
			runningFlag.set(false);
			setPadState(false);
			
			pauseRecordDrawPad();
			pauseRefreshDrawPad();

			waitForFrame();
		}

		active = false;
		runningFlag.set(false);
		running = false;
		CameraHelper.releaseCamera();
	}
	
	/**
	 * 启动DrawPad, 线程会开启.
	 * 注意: 如果同一个实例调用多次的话, 线程只会开启一次;
	 */
	@Override
	public boolean startDrawPad()
	{
		// Only starts a thread when none is running; frameReady is cleared before the start so
		// that setup's notify is not missed. Waits for setup, then returns previewOk.
		if (!runningFlag.get()) {
			setPadState(true);
			frameReady = false;
			new Thread(this).start();
			waitForFrame();
		}
		
		return previewOk;
	}


	@Override
	public void pauseRecordDrawPad() {
		
		super.pauseRecordDrawPad();

		// Pause start is kept in microseconds; resumeRecordDrawPad adds the elapsed span to
		// totalPauseTime, for example 2000000 for a 2 s pause.
		pauseStartTime = System.currentTimeMillis()*1000;
	}


	@Override
	public void resumeRecordDrawPad() {
		super.resumeRecordDrawPad();

		
		// The AudioLine's timestamp is reset on resume, before the pause length is added.
		if(audioLine!=null){
			audioLine.resetTimestamp();
		}
		
		long current = System.currentTimeMillis()*1000;
		long diff = current - pauseStartTime;
		totalPauseTime += diff;
	}

	
	/**
	 * 添加音乐
	 * @param audioPath  音频的绝对路径
	 * @param startPtsUs 音频要开始显示的开始时间戳
	 */
	public LSOAudioLayer   addAudioLayer(String audioPath, long startPtsUs)
	{
		// Returns null unless the file probes and has audio. The layer starts playing at once,
		// with an offset of Long.MAX_VALUE, and is kept in audioLayers, apart from the drawn
		// layers.
		MediaProbe audioLayerProbe =new MediaProbe(audioPath);
		if (audioLayerProbe.prepare() && audioLayerProbe.hasAudio()){
			
			LSOAudioLayer audioLayer = new LSOAudioLayer(audioLayerProbe);
			audioLayer.setStartTimeOfComp(startPtsUs);
			audioLayer.startPlayback();
			audioLayer.setPaused(  false);
			audioLayer.setPlaybackOffset(Long.MAX_VALUE);   //音频一直播放

			audioLayers.add(audioLayer);
			return audioLayer;
		}
		else{
			LSOLog.e("addAudioLayer error.path is :" + audioPath);
		}
		return null;
	}
	
	
	/**
	 * 移除所有音频层
	 */
	public void removeAllAudioLayer(){
		if(audioLayers!=null){
			
			for(LSOAudioLayer audioLayer:audioLayers){
				audioLayer.release();
			}
			 audioLayers.clear();
		}
	}
	/**
	 * 移除一个音频层;
	 */
	public void removeAudioLayer(LSOAudioLayer layer){
		if(audioLayers!=null && layer!=null){
			
			if(audioLayers.contains(layer)){
				
				layer.release();
				audioLayers.remove(layer);
			}
		}
	}
	

	
	public void setAudioVolume(float audioGain) {
		// The volume is stored for use when the encoder starts and applied at once if a mic line
		// exists.
		this.audioVolume = audioGain;
		if (this.micLine != null) {
			this.micLine.setVolume(audioVolume);
		}
	}


	/**
	 * 使用麦克风录音
	 */
	
	public MicLine setRecordMic(boolean open)
	{
		// Turning the mic on releases any AudioLine. In every case the existing MicLine is stopped
		// and replaced by a new one, which the loop then uses for frame timing.
		micRecording = open;
		
		if(micRecording)
		{
			if(audioLine!=null)
			{
				audioLine.release(); 
				audioLine=null;
			}
		}
		
		if(micLine!=null)
		{
			micLine.stopIfStarted();
			micLine=null;
		}
		
		micLine = new MicLine();
		return micLine;
	}
	

	
    /**
     * 设置录制一段内置声音 
     * 录制的声音, 除了可以使用自带的BGM音乐,和麦克风外,还可以录制其他的声音;请参考AudioLine的说明;
     * 使用此接口,底层不会录制麦的声音;
     * @param open 是否开启
     * @param sampleRate 采样率
     * @param channels 通道数目
     * @param bitsPerSample 每个采样字节数
     * @return 创建的AudioLine, 未开启时返回null
     */
	
    public AudioLine setRecordExtraPcm(boolean open,int sampleRate,int channels,int bitsPerSample)
    {
    	// Under audioLock, turns off mic recording, drops any MicLine and replaces any AudioLine
    	// with a prepared one. When open is false, nothing changes and null is returned.
    	if(open)
    	{
    		
    		synchronized (audioLock) {
    			
    			if(micRecording)
    			{
    				micRecording=false;
    				
                 	if(micLine!=null)
        					{
        						micLine.stopIfStarted();
        						micLine=null; 
        					}
    			}
    			
           if(audioLine!=null)
           {
            audioLine.release();
           	audioLine=null;
           }
            audioLine= new AudioLine(sampleRate,channels,bitsPerSample);
            audioLine.prepare();
            return audioLine;
    		}
    	}
    	
    	return null;

    }
    public AudioLine getAudioLine()
    {
    	return this.audioLine;
    }
    
     public MicLine getMicLine()
     {
    	 return this.micLine;
     }
	/**
	 * Applies the speed to the running time controller and mic now; startYuvEncoder reads the
	 * stored value later.
	 */
	public void adjustEncodeSpeed(float speed) {
		
		if (timeController != null) {
			timeController.setSpeed(speed);
		}
		if (micLine != null) {
			micLine.setSampleSpeed(speed);
		}
		this.encodeSpeed = speed;
	}
	
	/**
	 * 设置DrawPad的编码参数
	 * @param width 编码宽
	 * @param height 编码高
	 * @param encodePath  编码输出路径
	 */
	public void setEncoderParams(int width, int height,String encodePath) {
		// The bitrate is suggested from the pixel count, for example 1280×720 = 921600, and the
		// frame rate is fixed at 25, giving a 40 ms timer period.
		int bitrate = 0;

		this.encodePath = encodePath;
		this.encodeWidth = width;
		this.encodeHeight = height;

		int rate = width * height;
		bitrate = CommonUtils.suggestBitrate(rate, 0);

		int framerate = 25;

		this.bitrate = bitrate;
		this.frameRate = framerate;

		if ((this.encodeWidth > 0 && this.encodeHeight > 0) && bitrate > 0) {
			this.encoderEnabled = true;
			
			frameIntervalMs = (int)(1000/frameRate);
			
		} else {
			this.encoderEnabled = false;
			LSOLog.w("set yuvEncoder enable error. may be some param is error.");
		}


	}
	
	/**
	 * 增加一个View图层, DrawPad未运行时返回null.
	 * @return
	 */
	public ViewLayer addViewLayer() {
		// Only while running. On the draw thread the layer is initialized and attached directly;
		// from any other thread it is queued and the caller blocks in waitForInit until the loop
		// handles it.
		if(runningFlag.get()){
			ViewLayer viewLayer=new ViewLayer(padWidth, padHeight, null, updateMode);
			
			if (isDrawThread()) {
				viewLayer.init();
				attachLayer(viewLayer);
			} else {
				synchronized (addLayers) {
					addLayers.add(viewLayer);
				}
				viewLayer.waitForInit();
			}
			return viewLayer;
			
		}else{
			LSOLog.e("DrawPad is not running . add ViewLayer error!");
			return null;
		}
	}
	/**
	 * 增加一个数据绘制层
	 * @return
	 */
	@Override
	public DataLayer addDataLayer(int w,int h) {
		// Uses the same direct-or-queued pattern as addViewLayer, but without the running check.
		DataLayer dataLayer=new DataLayer(w,h,padWidth,padHeight, null, updateMode);
		
		if (isDrawThread()) {
			dataLayer.init();
			attachLayer(dataLayer);
		} else {
			synchronized (addLayers) {
				addLayers.add(dataLayer);
			}
			dataLayer.waitForInit();
		}
		return dataLayer;
	}

	/**
	 * 指定某个层移动到指定的层级;
	 */
	public void changeLayerLayPosition(Layer layer,int destPosition){
		// Only stores the request. swapTwoLayerPosition uses the same field, so a later call
		// before the next pass replaces this one.
		synchronized (layerLock) {
		layerPositionChange=new LayerBinding(layer,destPosition);
		}
	}
	/**
	 * 交换两个层的层级;
	 */
	public void swapTwoLayerPosition(Layer layer1,Layer layer2){
		synchronized (layerLock) {
			layerPositionChange=new LayerBinding(layer1,layer2);
		}
	}
	
	/**
	 * 指定某个层放在最后面;
	 */
	public void bringToBack(Layer layer){
		// Stored until the next loop pass; a second call before then replaces the first.
		synchronized (layerLock) {
		bringToBackLayer= layer;
		}
	}
	/**
	 * 指定某个层放在最前面
	 */
	public void bringToFront(Layer layer){
		synchronized (layerLock) {
			bringToFrontLayer = layer;
		}
	}
	/**
	 * 增加一个Canvas图层, DrawPad未运行时返回null.
	 * @return
	 */
	@Override
	public CanvasLayer addCanvasLayer()
	{
		if(runningFlag.get()){
			CanvasLayer canvasLayer =new CanvasLayer(padWidth,padHeight,null,updateMode);

			if (isDrawThread()) {
				canvasLayer.init();
				attachLayer(canvasLayer);
			} else {
				synchronized (addLayers) {
					addLayers.add(canvasLayer);
				}
				canvasLayer.waitForInit();
			}
			return canvasLayer;
			
		}
		else{
			return null;
		}
	}

	public VideoLayer2 addVideoLayer2(String v) {

		// The file is probed first; if prepare fails, null is returned and no layer is made.
		BoxMediaInfo inf  =new BoxMediaInfo(v);
		if(inf.prepare()){

			VideoLayer2 videolayer = new VideoLayer2(context,inf,padWidth,padHeight,null,updateMode);
			if (isDrawThread()) {
				videolayer.init();
				attachLayer(videolayer);
			} else {
				synchronized (addLayers) {
					addLayers.add(videolayer);
				}
				videolayer.waitForInit();

			}
			return videolayer;
		}
		else{
			return  null;
		}
    }

	public MVLayer2  addMVLayer(LSOMvAsset2 asset){

		// A constructor exception is logged and ends with a null return, just as when the pad is
		// not running.
		if(runningFlag.get()){
			try {
				MVLayer2 layer = new MVLayer2(asset,padWidth, padHeight,updateMode);
				if(isDrawThread()){
					layer.init();
				 attachLayer(layer);
				}
				else{
					synchronized (addLayers) {
						addLayers.add(layer);
					}
					
					layer.waitForInit();
				}
				
				return layer;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		LSOLog.e("add MVLayer error!");
		return null;
	}
	public GifLayer  addGifLayer(String path){

		if(runningFlag.get()){
			// Built from a file path and added through the usual direct-or-queued path; null while
			// the pad is not running.
			GifLayer layer = new GifLayer(path, padWidth, padHeight);
			if(isDrawThread()){
				layer.init();
				attachLayer(layer);
			}
			else{	
				synchronized (addLayers) {
					addLayers.add(layer);
				}
				layer.waitForInit();
			}
			return layer;
		}
		return null;
	}
	public GifLayer  addGifLayer(int rawid)
	{
		if(runningFlag.get()){
			// Same as the path variant, but the GIF comes from a raw resource ID through the
			// context.
			GifLayer layer = new GifLayer(context, rawid, padWidth, padHeight);
			if(isDrawThread()){
				layer.init();
				attachLayer(layer);
			}
			else{
				
				synchronized (addLayers) {
					addLayers.add(layer);
				}
				layer.waitForInit();
			}
			return layer;
		}
		return null;
	}
	/**
	 * 增加一个Bitmap当做图像层;  当过滤器时，走滤镜的方式;
	 */
	@Override
	public BitmapLayer addBitmapLayer(Bitmap img,LanSongFilter filter)
	{
		// Does not check runningFlag; a queued layer waits for the loop to init it.
		BitmapLayer bmpLayer=new BitmapLayer(img,padWidth,padHeight,filter,updateMode);

		if (isDrawThread()) {
			bmpLayer.init();
			attachLayer(bmpLayer);
		} else {
			synchronized (addLayers) {
				addLayers.add(bmpLayer);
			}
			bmpLayer.waitForInit();
		}
		return bmpLayer;
	}
	public  BitmapLayer addBitmapLayer(Bitmap img, boolean needRecycle)
	{
		// Same direct-or-queued path, using the constructor that takes the needRecycle flag.
		BitmapLayer bmpLayer=new BitmapLayer(img,padWidth,padHeight,needRecycle);

		if (isDrawThread()) {
			bmpLayer.init();
			attachLayer(bmpLayer);
		} else {
			synchronized (addLayers) {
				addLayers.add(bmpLayer);
			}
			bmpLayer.waitForInit();
		}
		return bmpLayer;
	}
	/**
	 * 移除1个Layer; 移除层将暂存, 在DrawPad线程的下1帧中移除;
	 */
	@Override
	public void removeLayer(Layer layer)
	{
		// Marks the layer at once; it is detached and released on the draw thread in the next
		// pass.
		if(layer!=null){

			layer.markRemoved();

			synchronized (removeLayers) {
				removeLayers.add(layer);
			}
		}
	}
	/**
	 * 请谨慎调用此接口.
	 */
	@Override
	public void setEditModeVideo(boolean b) {
		// Read by startEncoder, which switches LayerShader into edit mode before configuring.
		this.editMode =b;
	}
	@Override
	public void setUpdateMode(DrawPadUpdateMode mode, int fps) {
		
		LSOLog.e("setUpdateMode is not used");
	}

	public void setCameraParam(boolean front_camera, LanSongFilter filter)
	{
		// Read only when runCameraLoop creates the camera layer, so it must be set before
		// startDrawPad.
		this.frontCamera=front_camera;
		this.cameraFilter=filter;
	}

	public void setDisplaySurface(View view, Surface surface)
	{
		// Only the surface is kept; the view argument is not stored.
		this.displaySurface=surface;
	}
	private Timer frameTimer=null;
	
	/**
	 * Written by the timer thread and read and cleared by the loop, both under frameTimerLock.
	 */
	boolean frameDue =false;
	Object frameTimerLock=new Object();
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		// Clearing runningFlag ends the draw loop if it is still running.
		runningFlag.set(false);
	}

	@Override
	public void release() {
		
		releaseDrawPad();
	}
	@Override
	public void finize() {
		super.finize();
		CameraHelper.releaseCamera();
	}
	
	
	 private class AudioStartTask implements Runnable {

			@Override
			public void run() {
				// Runs startYuvEncoder off the draw thread; clearing the flag afterwards lets the
				// loop start encoding frames.
				startYuvEncoder();
				audioThreadStarted = false;
			}
	}
	 
	 
	 private class FrameTimerTask extends TimerTask {
			@Override
			public void run() {
					// Only sets the tick flag; all drawing and encoding stay on the draw thread.
					synchronized(frameTimerLock){
						frameDue = true;
					}
			}
		}
	 private boolean flag=false;


	/**
	 * Touch coordinates are returned unchanged.
	 */
	public float getTouchX(float x)
	{
		return x;
	}
	
	public float getTouchY(float y)
	{
		return y;
	}
	public boolean isRunning(){
		
		return this.runningFlag.get();
	}
	public  CameraLayer2  getCameraLayer()
	{
		return this.cameraLayer;
	}


	/**
	 * Deferred like removeLayer: the draw thread's next pass removes all layers.
	 */
	@Override
	public void removeAllLayer() {
		synchronized (removeLayers) {
			this.removeAllPending = true;
		}
	}
	
}
