/*
 * Plays an MvAsset as a layer. Each frame is read as RGBA bytes into one reused buffer, uploaded
 * to a GL texture and passed to prepareFrame. The asset's optional audio track plays through
 * AudioPlayer2 when not muted or suspended. draw() waits for the asset, then sets ready and
 * notifies. shouldSkipRender clears the flag, waits up to 500 ms for draw() to set it again, and
 * returns whether that happened in time.
 */
package com.lansosdk.box;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MvLayer extends LSOLayer {

	private final Object syncLock = new Object();
	private int textureId = -1;
	private MvAsset source;

	private volatile boolean ready = false;
	private long lastFrameTime = -1;
	private int sameFrameCount = 0;

	private AtomicBoolean audioMuted = new AtomicBoolean(false);
	private AtomicBoolean audioSuspended = new AtomicBoolean(false);

	private float audioVolume = 1.0f;
	private byte[] frameBuffer3; // RGBA格式
	private String mediaPath;
	private AudioPlayer2 audioPlayer;

	public MvLayer(MvAsset mvSource) {
		super(5);
		this.source = mvSource;

		this.setAssetInfo(mvSource.getColorPath(), mvSource.width, mvSource.height, mvSource.getDurationUs());
		// Four bytes per pixel; for example, 720 by 1280 gives 3,686,400 bytes.
		this.frameBuffer3 = new byte[mvSource.width * mvSource.height << 2];

		if (mvSource.hasAudio()) {
			mediaPath = mvSource.getAudioPath();
			this.audioPlayer = new AudioPlayer2(mvSource.getAudioPath(), originalDurationUs);
			this.audioPlayer.prepare();

		} else {
			audioPlayer = null;
		}
	}

	@Override
	protected final void releaseResources() {
		super.releaseResources();
		onDisplayEnd();

		if (audioPlayer != null) {
			audioPlayer.release();
			audioPlayer = null;
		}
	}

	@Override
	protected final void onEnabledChanged(boolean enabled) {
		// A true value mutes audio until it is called again with false.
		audioMuted.set(enabled);
	}

	@Override
	protected final int draw() {
		super.draw();

		source.waitReady();

		this.setScaleType(LSOScaleType.CROP_FILL_COMPOSITION);
		this.setLooping(true);
		synchronized (syncLock) {
			ready = true;
			syncLock.notify();
		}
		return 0;
	}

	@Override
	protected final boolean shouldSkipRender() {
		synchronized (syncLock) {
			ready = false;

			try {
				syncLock.wait(500);
			} catch (Exception e) {
				LSOLog.e("mv layer  init timeout...");
			}
		}
		return ready;
	}

	@Override
	protected final void updateTransform() {
		super.updateTransform();

		if ((lastFrameTime == currentTimeUs) && (currentTimeUs != 0)) {
			if (sameFrameCount++ > 5) {// 如果时间一样的帧还重复读, 那么重新绑定他的纹理
				final ByteBuffer buffer = ByteBuffer.wrap(frameBuffer3);
				textureId = GlTextureUtil.loadBufferTexture(buffer, originalWidth, originalHeight, textureId);
				prepareFrame(textureId);
				return;
			}
		} else {
			sameFrameCount = 0;
		}

		// Wraps a time past the asset duration back into range. With a 3 s duration, 7 s becomes 1
		// s. An exact multiple stops at the full duration, so 6 s gives 3 s.
		long readFrameTime = currentTimeUs - getStartTimeOfComp();
		if (readFrameTime > originalDurationUs) {
			do {
				readFrameTime -= originalDurationUs;
			} while (readFrameTime > originalDurationUs);
		}

		// Audio is started only when it is not already playing, after seeking it to the frame's
		// time.
		if (!audioMuted.get() && !audioSuspended.get()) {
			if (audioPlayer != null && !audioPlayer.isPlaying()) {
				audioPlayer.seekTo(readFrameTime);
				audioPlayer.start();
			}
		}

		this.source.readFrameAt(readFrameTime, frameBuffer3);

		final ByteBuffer buffer = ByteBuffer.wrap(frameBuffer3);
		textureId = GlTextureUtil.loadBufferTexture(buffer, originalWidth, originalHeight, textureId);
		prepareFrame(textureId);
	}

	@Override
	public final float getAudioVolume() {
		return audioVolume;
	}

	@Override
	public final void getThumbnailAsync(OnBridaTixSDKThumbnailBitmapListener listener) {
		LSOLog.e("getThumbnailAsync error. LXMVLayer not support.");
		listener.onCompleted(false);
	}

	@Override
	protected final void onDisplayEnd() {
		super.onDisplayEnd();
		if (audioPlayer != null) {
			audioPlayer.pause();
		}
	}

	@Override
	protected final void onUpdate() {
		// The suspension holds until onRelease clears it, so updateTransform will not restart
		// audio in between.
		audioSuspended.set(true);
		if (audioPlayer != null) {
			audioPlayer.pause();
		}
	}

	@Override
	protected final void onRelease() {
		audioSuspended.set(false);
	}

	@Override
	protected final String getExtraInfo() {
		return mediaPath;
	}

	@Override
	protected final boolean needsExtraProcessing() {
		// True only for an endless display. applyTracks uses this as the looping flag for the
		// layer's audio input.
		return this.displayDurationUs == Long.MAX_VALUE;
	}

	@Override
	public final void setAudioVolume(float vol) {
		this.audioVolume = vol;
		if (audioPlayer != null) {
			audioPlayer.setVolume(this.audioVolume);
		}
	}

}
