/*
 * Camera layer that plays an MV asset as a looping texture. initLayer prepares the asset and
 * signals frameLock so that waitForInit, which waits up to 500 ms, can report readiness. Each
 * renderFrame derives the play position from the wall-clock time since the first render, wraps it
 * into the clip duration, reads that frame into a byte array and uploads it as the layer's
 * texture. Pausing resets the start time, so the next render restarts the clip from position 0.
 */
package com.lansosdk.box;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *  MV层, 用OpenGL ES绘制.
 * 
 */
final public class MvCamLayer extends LSOCamLayer {

	public String name;

	private LSOMvAsset2 mvAsset;
	private final Object frameLock = new Object();
	private int textureId = -1;
	private volatile boolean ready = false;
	private long lastTimeUs = -1;

	private AtomicBoolean playing = new AtomicBoolean(false);

	private AtomicBoolean pauseRequested = new AtomicBoolean(false);

	private byte[] frameBuffer;

	private AudioPlayer2 frameSource;

	private float audioVolume = 1.0f;// 默认是100%的音量.

	public MvCamLayer(LSOMvAsset2 asset) {
		super(5);
		
		this.mvAsset = asset;
		this.name =mvAsset.name;
		super.setSource(mvAsset.mediaInfo.filePath, mvAsset.mediaInfo.getWidth(), mvAsset.mediaInfo.getHeight(), mvAsset.getDurationUs());
		// Four bytes per pixel at the asset's size, e.g. 720x1280 gives 3,686,400 bytes; readFrame
		// refills this same array on every render.
		frameBuffer = new byte[this.mvAsset.width * this.mvAsset.height << 2];
		this.frameSource = null;

		setLooping(true);
	}

	@Override
	protected final int initLayer() {
		super.initLayer();

		mvAsset.prepare();

		// 没有设置缩放类型时, 默认铺满.
		if(scaleType == LSOScaleType.NONE){
			// This fill mode is applied only when no scale type was set before init.
			setScaleType(LSOScaleType.CROP_FILL_COMPOSITION);
		}

		synchronized (frameLock) {
			ready = true;
			frameLock.notify(); // 提醒等待那里,开始继续向后执行.
		}
		return 0;
	}

	@Override
	protected final boolean waitForInit() {
		// ready is cleared before the wait, so the result is true only if initLayer sets it during
		// the 500 ms wait.
		synchronized (frameLock) {
			ready = false;
			try {
				frameLock.wait(500);
			} catch (Exception e) {
				LSOLog.e("mv layer  init timeout...");
			}
		}

		return ready;
	}

	@Override
	protected final void renderFrame() {

		super.renderFrame();
		
		// 用系统时间计算当前的播放位置.
		long timeUs = 0;
		// Milliseconds are scaled to microseconds to match durationUs; the first render only
		// records the start time and draws position 0.
		long nowUs = CommonUtils.currentTimeMs()*1000;
		if (lastTimeUs == -1) {
			lastTimeUs = nowUs;
		} else {
			timeUs = nowUs - lastTimeUs;
		}
		
		// Repeated subtraction wraps the elapsed time into one clip length, e.g. 7,500,000 µs on a
		// 3,000,000 µs clip gives 1,500,000.
		if(timeUs>durationUs){
			while(timeUs>durationUs){
				timeUs = timeUs - durationUs;  //如果超过一次循环,就对其求余.
			}
		}
		
		if(!playing.get()){
			pauseRequested.get();
		}
		mvAsset.readFrame(timeUs, frameBuffer);
		// The current id is passed in and the returned id replaces it, so later uploads and
		// releaseTexture use the same handle.
		textureId = GlTextureUtil.loadBufferTexture(ByteBuffer.wrap(frameBuffer), this.frameWidth, this.frameHeight,textureId);
		setTextureId(textureId);
	}

	

	@Override
	protected final void releaseTexture() {
		super.releaseTexture();
		GlTextureUtil.deleteTexture(textureId);
		textureId=-1;
	}

	@Override
	public final void setAudioVolume(float audioVideoVolume){
		audioVolume = audioVideoVolume;
		
	}
	
	@Override
	public final float getAudioVolume(){
		return audioVolume;
	}
	 
	/**
	 * 暂停播放.
	 */
	@Override
	protected final void onPause(){
		pauseRequested.set(true);
		lastTimeUs=-1;
	}
	@Override
	protected final void onResume() {
		pauseRequested.set(false);
	}

	@Override
	protected final void onRelease() {
		super.onRelease();
		// The texture is freed first; the asset is then released and cleared, so a second
		// onRelease skips the asset.
		releaseTexture();
		if (mvAsset != null) {
			mvAsset.release();
			mvAsset = null;
		}
	}

}
