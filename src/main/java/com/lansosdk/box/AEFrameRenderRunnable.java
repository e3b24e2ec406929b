/*
 * Builds an offscreen AE composition from JSON animations, MV layers (an RGB video plus an alpha
 * video), background videos and bitmaps, then renders it frame by frame on its own thread. Callers
 * add layers and optional limits first. The add methods fill in duration, frame step and frame
 * rate, mostly only while these are still zero, and prepareLayers() settles the pad size. run()
 * sets up the GL context, draws every layer for each frame, reads the pixels back and pushes them
 * to a FrameBuffer3, which converts and caches them on a second thread. Readers then pull the
 * cached frame files in order or by index, while lock and sliceDone pass control between
 * start()/stop() and the render thread.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

import com.lansosdk.LanSongAe.LSOAeDrawable;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * AE渲染线程,此线程内部有离屏的OpenGL环境,<br>
 * 1) 把渲染后的每一帧数据交给 FrameBuffer3 保存 <br>
 * 2) 收集一些信息,比如时长,宽,高,帧率等
 * 
 */
public final class AEFrameRenderRunnable implements Runnable {
	/**
	 * Timestamp of the next frame to draw. It advances by frameDurationUs only when a readback
	 * succeeds, so after a failed read the same time is drawn again.
	 */
	private long currentTimeUs;
	private long durationUs;

	private final Object lock = new Object();
	/**
	 * Guarded by lock. run() sets it after the priming frames and again on exit, and start() and
	 * stop() clear it before they wait.
	 */
	private volatile boolean sliceDone = false;// 异步完成的状态.
	private AtomicBoolean running;
	private GlRenderer renderer;

	private PixelReader2 readback = null;
	private byte[] frameBytes = null;
	private int width = 0;
	private int height = 0;

	private ArrayList<Layer> layers;
	private ArrayList<BitmapLayer> bitmapLayers;
	private BitmapLayer topLayer;
	private LSOLayerPosition overlayPosition;
	/**
	 * Microseconds per output frame, e.g. 1000000/25 = 40000 for a 25 fps source. It stays zero
	 * until a layer source sets it.
	 */
	private long frameDurationUs;
	private int frameRate;
	/**
	 * Spacing between callback slices, computed as durationUs / count in setFrameCallback.
	 */
	private long frameStepUs;

	private FrameBuffer3 frameBuffer;
	private FrameListener frameListener = null;
	/**
	 * Timestamp at or after which the next VideoSlice is sent. It grows by frameStepUs each time a
	 * slice goes out.
	 */
	private int nextSliceAt = 0;
	private int sliceCount = 0;
	private int slicesSent = 0;

	private AtomicBoolean sizeReady = new AtomicBoolean(false);

	/**
	 * Optional cap on the rendered length, in microseconds. Zero means there is no cap.
	 */
	private long maxDurationUs = 0;

	private boolean started;
	private IntBuffer pixelBuffer;
	private long waitStartUs;

	/**
	 * Frame count taken from the last JSON drawable added, or the sum over a segment list.
	 */
	private int totalFrames = 300;
	private FrameCallback frameCallback = null;

	/**
	 * Path of the video whose audio should go with the output. It is null when no added video has
	 * audio.
	 */
	private String audioPath;

	private int readFailures = 0;


	public AEFrameRenderRunnable() {
		currentTimeUs = 0;
		durationUs = 0;	
		frameDurationUs = 0;
		frameRate = 0;
		this.running = new AtomicBoolean(false);	
		layers = new ArrayList<Layer>();
		bitmapLayers = new ArrayList<BitmapLayer>();
		overlayPosition = LSOLayerPosition.LEFT_TOP;
		totalFrames=300;

		frameCallback = null;
		frameListener = null;
		nextSliceAt=0;
		sliceCount=0;
		slicesSent=0;
	
		sizeReady = new AtomicBoolean(false);

		maxDurationUs=0;
		started = false;
        
		waitStartUs=0;
		frameStepUs = 0;
		
	}

	/**
	 * Renders one composite frame at timeUs. It clears the target, runs each layer's preUpdate and
	 * release, then draws the layers in the same order: content layers, then bitmap layers, then
	 * the top overlay, so later layers land on top. If the clear fails it throws, which ends run()
	 * through its catch block.
	 */
	private void drawFrame(long timeUs) throws IOException{

		boolean isOk = LayerShader.clear(0f, 0f, 0f, 1f, 3);
        if(!isOk){
        	throw  new IOException("AE build layer error. maybe not Permission");
        }

        for (Layer layer : layers) {
			// MV layers advance their video frames before the steps shared by all layers.
			if (layer instanceof AEMVLayer) {
				((AEMVLayer) layer).updateFrame();
			}
			layer.preUpdate();
			layer.release();
		}

		for (BitmapLayer bitmapLayer : bitmapLayers) {
			bitmapLayer.preUpdate();
			bitmapLayer.release();
		}
		if (topLayer != null) {
			topLayer.preUpdate();
			topLayer.release();
		}

		for (Layer layer : layers) {
			layer.beginDraw();
			layer.setCurrentTime(timeUs);
			layer.draw();
		}

		for (BitmapLayer bitmapLayer : bitmapLayers) {
			bitmapLayer.beginDraw();
			bitmapLayer.setCurrentTime(timeUs);
			bitmapLayer.draw();
		}

		if (topLayer != null) {
			topLayer.beginDraw();
			topLayer.setCurrentTime(timeUs);
			topLayer.draw();
		}


		LayerShader.finish();
	}


	// 判断是否播放完成
	private boolean reachedEnd(long timeUs) {
		// A positive maxDurationUs is checked first. Otherwise the first JSON or segment layer in
		// list order decides, and with neither present the loop in run() ends only through stop().
		if (maxDurationUs > 0 && timeUs >= maxDurationUs) {
			return true;
		}
		for (Layer layer : layers) {
			if (layer instanceof AEJsonLayer) {
				return ((AEJsonLayer) layer).isEnd();
			} else if (layer instanceof AESegmentLayer) {
				return ((AESegmentLayer) layer).isEnd();
			}
		}
		return false;
	}


	/**
	 * Counts failed readbacks. run() resets it to zero before the priming frames.
	 */
	private int errorCount=0;

	/**
	 * Reads the current GL pixels into frameBytes. On success it advances currentTimeUs by one
	 * frame, pushes the bytes with that time to frameBuffer (which can block until a ring slot
	 * frees) and may send a slice. Example: a 10 s duration with count 5 gives frameStepUs 2 s, so
	 * slices go out on the first frames at or past 0, 2, 4, 6 and 8 s.
	 */
	private void sendFrame() {
		if (readback.readPixels(frameBytes)) { 
			currentTimeUs += frameDurationUs;
			if (frameBuffer != null) {
				frameBuffer.push(frameBytes, currentTimeUs);
			}
			if (frameCallback != null) {
				if (currentTimeUs >= nextSliceAt && slicesSent < sliceCount) {
					nextSliceAt += frameStepUs;
					++slicesSent;
					// The VideoSlice wraps a copy of frameBytes, which the next sendFrame overwrites.
					frameCallback.onFrame(new VideoSlice(width,height,frameBytes.clone()));
				}
			}
		}else{

			// The check comes before the increment, so failures are logged from the fourth one
			// onward.
			if (errorCount>2) {
				LSOLog.e("AERender read data error....");
			}
			errorCount++;
		}
	}
	/**
	 * Sets sliceDone under lock and wakes one thread waiting in waitForSliceDone.
	 */
	private void signalSliceDone() {
		synchronized (lock) {
			sliceDone = true;
			lock.notify();
		}
	}


	/**
	 * Refused while running, or when the drawable has no composition or isImageOutMaxValue() is
	 * true. Timing comes from the drawable only when no duration is set yet; e.g. 30 fps gives
	 * 33333 us per frame and a rate of 30.
	 */
	public final AEJsonLayer addJsonLayer(LSOAeDrawable lsoAeDrawable) {
		if (running.get() || lsoAeDrawable == null || lsoAeDrawable.getAeDrawable().getComposition() == null || lsoAeDrawable.isImageOutMaxValue()) {
			return null;
		}
		// Each call overwrites totalFrames.
		totalFrames=lsoAeDrawable.getTotalFrame();
	
		if (this.durationUs==0) { 
			durationUs = lsoAeDrawable.getAeDrawable().getDurationMs()*1000L;
			
			if (frameDurationUs ==0) {
				frameDurationUs = (long) (1000000.0f/lsoAeDrawable.getJsonFrameRate());
			}
			if (this.frameRate ==0) {
				this.frameRate = (int) (lsoAeDrawable.getJsonFrameRate()+0.5f);
			}
		}
		AEJsonLayer jsonLayer = new AEJsonLayer(lsoAeDrawable.getAeDrawable(), lsoAeDrawable.getAeDrawable().getWidth(),  lsoAeDrawable.getAeDrawable().getHeight());
		this.layers.add(jsonLayer);
		jsonLayer.setScaledToPadSize();
		
		return jsonLayer;
	}

	
	/**
	 * 增加一个透明动画背景视频到AE中.<br>
	 * 
	 * @param rgbPath RGB视频路径
	 * @param alphaPath  alpha数据视频路径
	 * @return AEMVLayer对象
	 */
	public final AEMVLayer addMvLayer(String rgbPath,String alphaPath){
		// Both media must probe successfully and the engine must be idle. Timing comes from the
		// RGB video only when no duration exists yet; e.g. 4.5 s at 24.7 fps gives 4500000 us,
		// 40485 us per frame and a rate of 25.
		if(rgbPath==null || alphaPath==null){
			return null;
		}
		BoxMediaInfo rgb=new BoxMediaInfo(rgbPath);
		BoxMediaInfo alpha=new BoxMediaInfo(alphaPath);
		if(rgb.prepare() && alpha.prepare() && !running.get()){
			AEMVLayer mvLayer=new AEMVLayer(rgb, alpha);
			if(durationUs==0){
				this.durationUs= (long) (rgb.vDuration*1000000.0f);
				this.frameDurationUs= (long) (1000000.0f/rgb.vFrameRate);
				if(frameRate==0){
					frameRate=(int) (rgb.vFrameRate+0.5f);
				}
			}
			mvLayer.setScaledToPadSize();
			this.layers.add(mvLayer);
			
			//可以使用rgb的音频,也可以使用alpha的音频;
			if(rgb.hasAudio()){
				this.audioPath=rgbPath;
			}else if(alpha.hasAudio()){
				this.audioPath=alphaPath;
			}
			return mvLayer;

		}
		return null;
	}

	/**
	 * Adds one layer that plays several JSON drawables in sequence. Durations of drawables that
	 * have a composition are summed, e.g. 3 s and 5 s give 8000000 us, and the sum replaces
	 * durationUs only if it is larger. Frame step, rate and size come from the first usable
	 * drawable where they are still unset. Returns null if no drawable has a composition.
	 */
	public final AESegmentLayer addSegmentLayer(List<LSOAeDrawable> jsonLayers) {
		if (running.get()) {
			return null;
		}
		if (jsonLayers == null || jsonLayers.size() == 0) {
			return null;
		}

		int total2=0;
		long total = 0;
		boolean haveJson = false;

		for (LSOAeDrawable drawable : jsonLayers) {
			total2+=drawable.getTotalFrame();
			if (drawable != null && drawable.getAeDrawable().getComposition() != null) {
				total += drawable.getAeDrawable().getDurationMs()*1000L;

				if (frameDurationUs == 0) {
					frameDurationUs = (long) (1000000.0f/drawable.getJsonFrameRate());
				}
				if (frameRate == 0) {
					frameRate = (int) (drawable.getJsonFrameRate() + 0.5f);
				}
				if (width == 0 || height == 0) {
					width = drawable.getJsonWidth();
					height = drawable.getJsonHeight();
				}
				haveJson = true;
			}
		}
		totalFrames=total2;
		LSOLog.d(" AESegment  list : get total duration is :"+total +" list size:"+jsonLayers.size());

		if (durationUs < total) {
			durationUs = total;
		} 
		if (haveJson) {

			AESegmentLayer segmentLayer = new AESegmentLayer(jsonLayers, width, height);
			segmentLayer.setScaledToPadSize();	
			this.layers.add(segmentLayer);
			return segmentLayer;
		} else {
			return null;
		}

	}

	
	/** 
	 * 增加背景视频图层, 同时获取时长,帧率,分辩率.
	 */
	public final  AEVideoLayer addVideoLayer(String videoPath){
		
		// On a successful probe, the video's size, duration and frame step overwrite whatever
		// earlier layers set. frameRate is kept if it is already set.
		MediaProbe probe = new MediaProbe(videoPath);
		if (!running.get() && probe.prepare()) {
			this.width=probe.getWidth();
			this.height=probe.getHeight();
			this.durationUs= (long) (probe.vDuration*1000000.0f);
			this.frameDurationUs = (long) (1000000.0f/probe.vFrameRate);
			if(frameRate==0){
				frameRate=(int) (probe.vFrameRate+0.5f);
			}
			AEVideoLayer bgLayer=new AEVideoLayer( probe,width,height, null, DrawPadUpdateMode.AUTO_FLUSH);
			this.layers.add(bgLayer);
			bgLayer.setScaledToPadSize();
			
			//有声音时, 保存视频路径作为音频来源.
			if (probe.hasAudio()) {
				audioPath=videoPath;
			}
			return bgLayer;
		}else{
			LSOLog.e("AERender addBgVideoLayer error. input prepare error."+videoPath);
			return null;
		}
	}
	/**
	 * AE中使用, 添加一个图片 
	 * .<br>
	 * 可以多次调用,添加多个图片
		 *
		 * 
		 * @param bitmap 传入的图片(Bitmap格式)
		 * @return 如果成功, 返回一个 BitmapLayer对象, 可用来设置图片数据
		 */
	public final BitmapLayer addBitmapLayer(Bitmap bitmap) {
		// Bitmap layers are drawn above all content layers, in the order they were added.
		if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
			return null;
		}
		BitmapLayer bitmapLayer = new BitmapLayer(bitmap);
		bitmapLayer.isAeLayer = true;
		bitmapLayers.add(bitmapLayer);
		return bitmapLayer;
	}

	/**
	 * AE中使用 设置一个最上面的图片
	 *
	 * @param bitmap   图片文件
	 * @param position 位置
	 * @return 如果成功, 返回一个BitmapLayer对象
	 */
	public final BitmapLayer setOverlayBitmap(Bitmap bitmap, LSOLayerPosition position) {
		// Replaces any earlier overlay. The position is applied in run() before drawing starts,
		// and the overlay is drawn last, above everything else.
		if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0 || running.get()) {
			return null;
		}
		topLayer = new BitmapLayer(bitmap);
		overlayPosition = position;
		topLayer.isAeLayer = true;

		return topLayer;
	}


	/**
	 * 添加一组bitmap图片动画序列.
	 * 
	 * @param bitmaps Bitmap数组
	 * @param timePerFrameUs 每一帧图片的时长(单位:微秒) , 调用者根据图片的情况,自行设定.
	 * @param loop  是否从头循环
	 * @return 如果成功, 返回一个BitmapLayer对象
	 */
	public final BitmapLayer addBitmapSequenceLayer(ArrayList<Bitmap> bitmaps, long timePerFrameUs, boolean loop) {
		// The sequence is drawn with the other bitmap layers, after all content layers.
		if (bitmaps == null || bitmaps.size() <= 0 || running.get()) {
			return null;
		}
		BitmapLayer bimapLayer = new BitmapLayer(bitmaps, timePerFrameUs, loop);
		bimapLayer.isAeLayer = true;

		this.bitmapLayers.add(bimapLayer);
		return bimapLayer;
	}

	/**
	 * Moves the primary read cursor back to the first cached frame. The alternate cursor is
	 * separate and is reset by resetFrameIndex.
	 */
	public final void rewindFrames() {
		if (frameBuffer != null) {
			frameBuffer.rewind();
		}
	}
	/**
	 * FrameBuffer3.seek ignores indexes that are out of range.
	 */
	public final void seekFrames(int index) {
		if (frameBuffer != null) {
			frameBuffer.seek(index);
		}
	}

	/**
	 * 设置帧回调: 把总时长平均分成count份, 渲染到每一份时, 把当前帧通过<br>
	 * FrameCallback : public void onFrame(VideoSlice slice); 回调出去.
	 * @param count 回调的帧数
	 * @param callback 回调
	 */
	   public final void setFrameCallback(int count, FrameCallback callback) {
	        // Stores nothing unless a layer has already set durationUs. Example: 9 s with count 3
	        // gives frameStepUs 3000000.
	        if (count > 0 && durationUs > 0) {
	            frameStepUs = durationUs / count;
	            frameCallback = callback;
	            slicesSent = 0;
	            sliceCount = count;
	        }
	    }

	
	public final void setMaxDuration(long maxDuration) {
		// Values of 1000 or less are ignored. The cap is compared against currentTimeUs in
		// reachedEnd.
		if (maxDuration > 1000) {
			maxDurationUs = maxDuration;
			if (durationUs > maxDurationUs) {
				durationUs = maxDurationUs;
			}
		}
	}

	public final void setFrameListener(FrameListener listener) {
		frameListener = listener;
	}

	/**
	 * Copies the next cached frame file into outBuffer and advances the primary cursor. Returns
	 * false when no frame is cached yet or reading fails. Each file is written from a
	 * width*height*3/2 YUV buffer.
	 */
	public final boolean readNextFrame(byte[] outBuffer) {
		String path = (frameBuffer != null) ? frameBuffer.nextFrame() : null;
		if (path != null) {
			try {
				InputStream iStream = new BufferedInputStream(new FileInputStream(path));
				iStream.read(outBuffer);
				FileUtil2.closeQuietly(iStream);

				readFailures = 0;
				return true;
			} catch (Exception exception) {
				exception.printStackTrace();
				readFailures += 1;
				return false;
			}
		}
		return false;
	}

	/**
	 * Reads a frame by index, although FrameBuffer3.getFramePath still moves the primary cursor
	 * forward by one.
	 */
	public synchronized final boolean readFrameAt(byte[] outBuffer, int frameIndex) {
		String path = (frameBuffer != null) ? frameBuffer.getFramePath(frameIndex) : null;
		if (path != null) {
			try {
				InputStream iStream = new BufferedInputStream(new FileInputStream(path));
				iStream.read(outBuffer);
				FileUtil2.closeQuietly(iStream);
				return true;
			} catch (Exception exception) {
				exception.printStackTrace();
				return false;
			}
		}
		return false;
	}

	/**
	 * Rewinds the alternate cursor used by readNextAltFrame, without touching the primary one.
	 */
	public final void resetFrameIndex() {
		if (frameBuffer != null) {
			frameBuffer.resetAltIndex();
		}
	}

	/**
	 * Same as readNextFrame but on the alternate cursor, so a second consumer can walk all frames
	 * without disturbing the first. It does not update the last-frame time.
	 */
	public final boolean readNextAltFrame(byte[] outBuffer) {
		String path = (frameBuffer != null) ? frameBuffer.nextAltFrame() : null;
		if (path != null) {
			try {
				InputStream iStream = new BufferedInputStream(new FileInputStream(path));
				iStream.read(outBuffer);
				FileUtil2.closeQuietly(iStream);
				return true;
			} catch (Exception exception) {
				exception.printStackTrace();
				return false;
			}
		}
		return false;
	}

	/**
	 * Timestamp of the newest frame converted and cached, or -1 before rendering has started.
	 */
	public synchronized final long getLastTimestamp() {
		return (frameBuffer != null) ? frameBuffer.getLastTimestamp() : -1;
	}

	public final boolean hasUnreadFrames() {
		return frameBuffer != null && frameBuffer.hasFrame();
	}

	/**
	 * Timestamp of the frame last handed out by the primary cursor, or 1000 before frameBuffer
	 * exists.
	 */
	public final long getCurrentFrameTime() {
		return (frameBuffer != null) ? frameBuffer.getLastFrameTime() : 1000;
	}

	public final long getFrameDurationUs() {
		return frameDurationUs;
	}

	
	/**
	 * Set by run() once the render loop has ended and the final frame has been sent.
	 */
	private AtomicBoolean finishedFlag = new AtomicBoolean(false);

	/**
	 * True only when rendering has finished, conversion ended with at least one frame, and the
	 * primary cursor has passed every cached frame.
	 */
	public final boolean isDrained() {
		return frameBuffer != null && finishedFlag.get() && frameBuffer.isReadDone();
	}

	public final boolean isAltDrained() {
		return frameBuffer != null && finishedFlag.get() && frameBuffer.isAltDone();
	}


	/**
	 * 获得有声音的输入视频路径, 作为音频来源<br>
	 *
	 * @return 如果没有视频图层,返回null,或者视频图层没有检测到声音
	 * */
	public final String getAudioPath() {
		return audioPath;
	}

	/**
	 * Settles the pad size and frame rate once, in priority order: JSON layers, else MV layers,
	 * else background videos. Within a kind the last matching layer wins, since the loops do not
	 * break. The size is then aligned, large sizes are shrunk, and the result is pushed to every
	 * layer. run() sizes its GL surface and buffers from the width and height set here.
	 */
	public final boolean prepareLayers() {
		if (sizeReady.get()) {
			return true;
		}
		for (Layer layer : layers) {
			if (layer instanceof AEJsonLayer) {
				AEJsonLayer jsonLayer=(AEJsonLayer)layer;
				this.width=jsonLayer.jsonWidth;
				this.height=jsonLayer.jsonHeight;
				this.frameRate=(int) (jsonLayer.getDrawable().getComposition().getFrameRate()+0.5f);
			}
		}

		if (this.width ==0 || this.height ==0) {
			for (Layer layer : layers) {
				if (layer instanceof AEMVLayer) {
					AEMVLayer mvLayer=(AEMVLayer) layer;
					this.width=mvLayer.getWidth();
					this.height=mvLayer.getHeight();
					this.frameRate=(int) (mvLayer.getFrameRate()+0.5f);
				}
			}
		}

		if (this.width ==0 || this.height ==0) {
			for (Layer layer : layers) {
				if (layer instanceof AEVideoLayer) {
					AEVideoLayer bgVideoLayer=(AEVideoLayer) layer;
					this.width=bgVideoLayer.getWidth();
					this.height=bgVideoLayer.getHeight();
					this.frameRate=(int) (bgVideoLayer.getFrameRate()+0.5f);
				}
			}
		}

		// Sizes are left unaligned only for the exact pixel count 518400 with no DeviceUtil
		// alignment flag set. Every other size goes through CommonUtils.alignSize.
		if ((this.width*this.height)==518400 && !DeviceUtil.alignForChipset && !DeviceUtil.alignForModel && !DeviceUtil.alignForDecoder && !DeviceUtil.alignForEncoder) {
		}else{
			this.width = CommonUtils.alignSize(this.width);
			this.height = CommonUtils.alignSize(this.height);
		}

		// At 2073600 pixels or more, 1920 sides drop to 1280 and 1080 or 1088 sides drop to 720;
		// e.g. 1088x1920 becomes 720x1280.
		if ((this.width * this.height) >= 2073600) {
			if (this.width ==1920) {
				this.width=1280;
			}
			if (this.width ==1080 || this.width ==1088) {
				this.width=720;
			}
			if (this.height ==1920) {
				this.height=1280;
			}
			if (this.height ==1080 || this.height ==1088) {
				this.height=720;
			}
		}
		// Fails, with a log entry, if the width, height or frame rate is not positive.
		if (this.width > 0 &&this.height > 0 && this.frameRate > 0) {
			for (Layer layer : layers) {
				layer.setPadSize(this.width, this.height);
			}
			for (BitmapLayer bitmapLayer : bitmapLayers) {
				bitmapLayer.setPadSize(this.width, this.height);
			}
			if (topLayer != null) {
				topLayer.setPadSize(this.width, this.height);
			}
			
			sizeReady.set(true);
			return true;
		}else{
			LSOLog.e("Ae frame render Enger is error. pad size:"+this.width+" x "+this.height+" frameRate:"+this.frameRate);
			return false;
		}
	}

	public final int getFrameRate() {
		return this.frameRate;
	}
	/**
	 * Applies the cap again here, so layers added after setMaxDuration are still capped.
	 */
	public final long getDurationUs() {
		if (maxDurationUs > 0 && durationUs > maxDurationUs) {
			durationUs = maxDurationUs;
		}
		return durationUs;
	}

	public final int getWidth() {
		return this.width;
	}

	public final int getHeight() {
		return this.height;
	}

	protected final void scanLayers() {
		for (Layer layer : layers) {
		}
	}
    
	/**
	 * 开始渲染模块(离屏渲染线程) 如果已经开始,直接返回.
	 * 
	 * @return started变量的值
	 */
	public final boolean start() {
		// Waits for the render thread's first signal, sent once the first frames are out or the
		// thread has failed, so started is known.
		if (!running.get()) {
			// Cleared before the thread starts, so the wait below cannot pass on a signal left
			// over from an earlier run.
			sliceDone = false;
			running.set(true);
			new Thread(this).start();
			waitForSliceDone();
		}
		// False only when renderer setup in run() threw before started was set.
		return started;
	}

	/**
	 * Loops on sliceDone so that spurious wakeups are ignored. Interruptions are printed and the
	 * wait goes on.
	 */
	private void waitForSliceDone() {
		synchronized (lock) {
			while (!sliceDone) {
				try {
					lock.wait();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Blocks until run() signals sliceDone. If run() has already ended it, this returns without
	 * waiting.
	 */
	public final void stop() {
		sliceDone = false;
		// A successful true-to-false swap means the render thread is live: its loop exits, and
		// run() releases frameBuffer itself when it sees running is false. Otherwise the cache is
		// released here, which also starts deletion of the cached files.
		if (running.compareAndSet(true, false)) {
			waitForSliceDone();
		} else if (frameBuffer != null) {
			frameBuffer.release();
		}
		running.set(false);
	}

	/**
	 * Polls every 10 ms until rendering finishes, stop() is called, or currentTimeUs has moved
	 * more than 4 s of media time past its value on entry.
	 */
	protected final void waitForRender() {
		waitStartUs = currentTimeUs;
		while (currentTimeUs - waitStartUs <= 4000000 && !finishedFlag.get() && running.get()) {
			CommonUtils.sleep(10);
		}
		return;
	}

	@Override
	public final void run() {
		// Sets up GL at the prepared size and starts the conversion thread. It then primes two
		// frames, releases start(), and renders until stopped or reachedEnd. Afterwards it sends
		// one more readback, marks completion and tears down the layers and GL. Any exception
		// takes a shorter teardown that still signals sliceDone, so no caller stays blocked.
		try {
			renderer = new GlRenderer();
			renderer.setup(width, height);
			renderer.makeCurrent();

			// running was set by start(); setting it here again would undo a stop() made before
			// this thread got this far.
			started = true;

			if (maxDurationUs > 0 && durationUs > maxDurationUs) {
				durationUs = maxDurationUs;
			}
			GlViewport.setSize(width, height);
			GlViewport.apply();

			readback = new PixelReader2(width, height);
			pixelBuffer = IntBuffer.allocate(width * height);
			// Sized by the readback row stride, which may exceed the pixel width.
			frameBytes = new byte[readback.getRowStride() * height];

			frameBuffer = new FrameBuffer3(width, height, readback.getRowStride());
			// Conversion and file writes run on their own thread, so readback waits only when the
			// ring is full.
			new Thread(frameBuffer).start();


			// getVolume() is called on each layer now that the GL context is current, before any
			// drawing.
			for (Layer layer : layers) {
				layer.getVolume();
				if (layer instanceof AEMVLayer || layer instanceof AEMVLayer) {
					layer.setScaledToPadSize();
				}
			}
			for (BitmapLayer bitmapLayer : bitmapLayers) {
				bitmapLayer.getVolume();
			}
			if (topLayer != null) {
				topLayer.getVolume();
				topLayer.setPosition(overlayPosition);
			}

			started = true;
			errorCount=0;
			
			//先刷帧2次.
			for (int i = 0; i < 2; i++) {
				// Both priming frames are drawn at currentTimeUs, which advances only when a read
				// succeeds.
				drawFrame(currentTimeUs);
				sendFrame();
			}
			// Releases the start() caller once priming is done.
			signalSliceDone();
		
			// Each pass draws, reads back, and tells frameListener the new timestamp if one is
			// set.
			while (running.get() && !reachedEnd(currentTimeUs)) {
				if (frameBuffer != null) {
					 long time=CommonUtils.currentTimeMs(); 
					 
					drawFrame(currentTimeUs);
					sendFrame();
					  
					if (frameListener != null) {
						frameListener.onFrameRendered(currentTimeUs);
					}
					   
					long time2=CommonUtils.currentTimeMs() - time;
					totalRenderTime+=time2;
					renderedCount++;
				}
			}
			// Reads back once more without drawing, so the last image is pushed again with the
			// next timestamp.
			sendFrame();
			finishedFlag.set(true);
			
			if (readback != null) {
				readback = null;
			}
			// onStart() is called on content and bitmap layers here at teardown, but not on the
			// overlay.
			for (Layer layer : layers) {
				layer.onStart();
			}
			for (BitmapLayer bitmapLayer : bitmapLayers) {
				bitmapLayer.onStart();
			}
			// Lets the conversion thread exit once it has drained the ring.
			if (frameBuffer != null) {
				frameBuffer.markRenderDone();
			}

			// When stop() ended the loop, the cached frames are released as well. A natural end
			// keeps them for readers.
			if (!running.get()) {
				frameBuffer.release();
			}
			if (renderer != null) {
				renderer.release();
				renderer = null;
			}
			// Clears running, then wakes the thread waiting in start() or stop().
			running.set(false);
			signalSliceDone();

		} catch (Exception e) {
			// This path releases the cache and GL but never sets finishedFlag, so isDrained stays
			// false.
			running.set(false);
			e.printStackTrace();
			LSOLog.e("AEFrameRenderRunnable run is error:", e);
			if (frameBuffer != null) {
				frameBuffer.release();
			}
			if (renderer != null) {
				renderer.release();
				renderer = null;
			}
			signalSliceDone();
		}
	}

	/**
	 * Sum of the wall-clock milliseconds spent on loop frames. renderedCount counts those frames.
	 */
	private long totalRenderTime=0;
	private int renderedCount=0;
}
