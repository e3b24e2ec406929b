/*
 * Decodes a file's video track with MediaExtractor and MediaCodec onto a Surface backed by a
 * SurfaceTexture, then copies that external texture into a FrameRenderer's FBO. prepare must run
 * first, on the GL thread. seekAndDecode flushes the codec and repositions the extractor before
 * decoding forward, while decodeFrameAt continues from where the codec stands. Both feed input and
 * drain output until a frame near the target is released to the surface, a time limit passes, or
 * cancel is called. awaitFrame then waits for onFrameAvailable and latches the image, and
 * drawFrame renders it.
 */
package com.lansosdk.box;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 使用MediaCodec把视频解码到SurfaceTexture, 再绘制到FBO中.
 */
public final class VideoDecoder implements SurfaceTexture.OnFrameAvailableListener {
	private long durationUs = 0;
	private String path;
	private int width;
	private int height;

	private MediaExtractor extractor;
	private MediaCodec codec = null;
	/**
	 * Set on the end-of-stream flag, or 20 ms after input ended with no output; once set,
	 * decodeFrameAt stops using the codec until seekAndDecode clears it.
	 */
	private AtomicBoolean outputEnded = new AtomicBoolean(false);;
	private boolean inputEnded = false;
	private long eosStartMs = 0; // from output.eos to the time to stop the decoder

	/**
	 * Presentation time of the last output buffer, -1 until one arrives; VideoRenderer uses it to
	 * choose between continuing and seeking.
	 */
	private long lastPresentationUs = -1;
	private FrameRenderer renderer = null;

	private final GlBuffer glBuffer = new GlBuffer(MeshData.VERTICES);
	private Object frameLock = new Object();
	private LayerTransform textureDrawer;
	private AtomicBoolean frameAvailable=new AtomicBoolean(false);;

	private int[] textureId = new int[1];
	private SurfaceTexture surfaceTexture;
	private Surface surface;
	private ShaderDrawProgram offscreen = null;
	private float[] transformMatrix;

	private AtomicBoolean started;
	private AtomicBoolean released;
	private AtomicBoolean seekDone;

	private long frameIntervalUs; // 相邻帧之间的间隔, 单位是us

	private long seekTimeUs = 0; //当前seek点的时间, 单位us
	private long seekStartMs = 0;
	private boolean exactSeek = false;

	private AtomicBoolean frameReady=new AtomicBoolean(false);// 是否得到了可显示的帧
	private int decodedCount = 0;// 解码的图像数量

	/**
	 * Time after the seek start beyond which any decoded frame is rendered; decodeFrameAt sets 40
	 * ms for fast and 100 ms otherwise.
	 */
	private long timeoutMs = 60;
	private int maxWaitFrames = 40;

	public VideoDecoder(MediaSource2 config) {
		path = config.getPath();
		width = config.getDisplayWidth();
		height = config.getDisplayHeight();

		frameIntervalUs=config.videoInfo.getFrameIntervalUs();
		started = new AtomicBoolean(false);
		released = new AtomicBoolean(false);
		seekDone=new AtomicBoolean(false);

		textureDrawer=new LayerTransform(glBuffer);
	}

	/**
	 * Set by cancel from another thread and cleared at the start of each decodeFrameAt.
	 */
	private AtomicBoolean cancelled=new AtomicBoolean(false);;

	/*
	 * 取消 {@link #decodeFrameAt} 中的解码等待.
	 */
	public final void cancel() {
		cancelled.set(true);
	}
	
	/**
	 * 从当前位置继续解码, 直到得到timeUs附近的一帧并送到Surface.
	 * fast为false时, 解码两帧后即使未到达timeUs也显示.
	 * @return 是否得到了可显示的帧
	 */
	public final boolean decodeFrameAt(long timeUs,boolean fast) {
		seekTimeUs = timeUs;
		seekStartMs = MiscUtils.nowMillis();
		exactSeek=!fast;
		if(fast){
			timeoutMs = 40;
		}else{
			timeoutMs=100;
		}

		decodedCount = 0;
		frameReady.set(false);
		seekDone.set(false);
		cancelled.set(false);

		long beginMs=System.currentTimeMillis();
		// Besides a rendered frame or cancel, the loop exits once 100 ms have passed since entry,
		// but only if some output buffer has been seen, meaning lastPresentationUs is no longer
		// -1.
		while (!seekDone.get() && !cancelled.get()) {
			boolean frameDecoded = false;
			if (!outputEnded.get() && started.get()) {
				decodeInput();
				MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
				// MediaCodec timeouts are in microseconds, so both dequeue calls wait at most 100
				// us.
				int outputIndex = codec.dequeueOutputBuffer(info, 100);
				if (outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
					if (inputEnded) {
						// After input ends, the first empty poll starts a 20 ms clock, and a later
						// empty poll past it marks output as ended.
						if (eosStartMs == 0) {
							eosStartMs = System.currentTimeMillis();
						} else if (System.currentTimeMillis() - eosStartMs > 20) {
							outputEnded.set(true);
						}
					}
				} else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
					codec.getOutputFormat();
				} else if (outputIndex >= 0) {
					boolean render = false;
					if (info.size != 0) {
						// Example: at 30 fps frameIntervalUs is 33,333, so with a seek to
						// 1,000,000 a frame at 990,000 (10,000 away, below 16,666) or at 1,040,000
						// is rendered, while one at 960,000 is dropped.
						long presentationTimeUs = info.presentationTimeUs;
						// 在半帧间隔内或已超过seek点
						render = Math.abs(presentationTimeUs - seekTimeUs) < frameIntervalUs / 2
								|| presentationTimeUs > seekTimeUs;
						// 超时后直接显示当前帧
						if (!render && MiscUtils.nowMillis() - seekStartMs > timeoutMs) {
							render = true;
						}
					}
					frameReady.set(render);
					decodedCount++;
					// seekDone reflects only the timing test, so a frame forced by the two-frame
					// rule below is shown without setting it; the loop still exits through
					// frameDecoded.
					seekDone.set(render);
					if (!render && exactSeek && decodedCount >= 2) {
						frameReady.set(true);
						render = true;
					}
					// The render flag decides whether the codec sends this buffer to the surface,
					// which later fires onFrameAvailable; an unrendered buffer is just returned.
					codec.releaseOutputBuffer(outputIndex, render);
					if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
						outputEnded.set(true);
						// End of stream makes the call report a ready frame even when this buffer
						// was not rendered.
						frameReady.set(true);
					}
					lastPresentationUs = info.presentationTimeUs;
					frameDecoded = render;
				} else if (outputIndex != MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
					LSOLog.e("unexpected result dequeueOutputBuffer: " + outputIndex);
				}
			}
			if (frameDecoded || (MiscUtils.nowMillis() - beginMs > 100 && lastPresentationUs >= 0)) {
				break;
			}
		}

		if(!frameReady.get() && exactSeek){
			LSOLog.w("frame pool error play status is not update image.");
		}
		return frameReady.get();
	}

	public final boolean seekAndDecode(long timeUs,boolean fast) {
		seekStartMs = MiscUtils.nowMillis();

		// A time outside 0 to durationUs skips the seek and flush and simply decodes onward from
		// the current position.
		if (timeUs >= 0 && timeUs < durationUs) {
			if(fast){
				// Fast mode uses the closest sync sample, which may lie after timeUs; exact mode
				// uses the previous sync sample so decoding reaches timeUs from before it.
				extractor.seekTo(timeUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
			}else{
				extractor.seekTo(timeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
			}
			inputEnded = false;
			eosStartMs = 0;
			// flush drops buffers queued before the seek, and the end flags are reset so input and
			// output resume.
			codec.flush();
			outputEnded.set(false);

		}
		return decodeFrameAt(timeUs,fast);
	}

	/*
	 * 向解码器送入一帧数据, 读取结束时送入结束标志.
	 */
	private boolean decodeInput() {
		boolean inputQueued = false;
		// Shares the codec lock with other synchronized callers; returns false when stopped or at
		// end of input or output.
		synchronized (this) {
			if (outputEnded.get() || !started.get() || inputEnded) {
				return false;
			}
			ByteBuffer[] inputBuffers = codec.getInputBuffers();

			int inputIndex = codec.dequeueInputBuffer(100);
            if (inputIndex >= 0) {

				ByteBuffer buffer = inputBuffers[inputIndex];
				buffer.clear();
				int sampleSize = extractor.readSampleData(buffer, 0);
				long presentationTimeUs = extractor.getSampleTime();
				// A read of zero or fewer bytes means no samples remain, so an empty buffer
				// flagged end-of-stream is queued instead.
				if (sampleSize <= 0) {
					codec.queueInputBuffer(inputIndex, 0, 0, 0,
							MediaCodec.BUFFER_FLAG_END_OF_STREAM);
					inputEnded = true;
				} else {
					codec.queueInputBuffer(inputIndex, 0, sampleSize,
							presentationTimeUs, 0);
					extractor.advance();
				}
				inputQueued = true;
			}
		}
		return inputQueued;
	}

	public final long getLastPresentationUs() {
		return lastPresentationUs;
	}

	/*
	 * 把OES纹理绘制到FBO中, 返回FBO的纹理.
	 */
	public final int drawFrame() {
		// Needs a successful prepare and an image latched by awaitFrame; the SurfaceTexture
		// transform matrix is applied while copying the OES texture.
		renderer.alpha = 1.0f;
		GlViewport.setSize(width,height);
		renderer.begin();
		//把OES转换成普通纹理.
		textureDrawer.drawWithShader(offscreen, textureId[0], transformMatrix);
		GlHelper.bindBufferTarget(0);
		return renderer.finish();


	}

	/**
	 * 释放解码器和纹理资源.
	 */
	public final void release() {
		// Frees the texture, renderer, codec, extractor, Surface and SurfaceTexture in turn; the
		// started and released flags keep stop and release from running twice, and a stop that
		// throws IllegalStateException is logged before release proceeds.
		if (textureId[0] > 0) {
			GlHelper.deleteTextures(1, textureId);
			textureId[0] = 0;
		}
		if (renderer != null) {
			renderer.release();
			renderer = null;
		}

        if (codec != null) {
            if (started.get()&& !released.get()) {
                try{
                    codec.stop();
                }catch (IllegalStateException e) {
                    LSOLog.e("running:"+started.get()+"released:"+released.get());
                }
				started.set(false);
			}

            if(!released.get()){
				codec.release();
				released.set(true);
			}
			codec = null;
		}

		if (extractor != null) {
			extractor.release();
			extractor = null;
		}

		if (surface != null) {
			surface.release();
			surface = null;
		}
		if (surfaceTexture != null) {
			surfaceTexture.release();
			surfaceTexture = null;
		}

	}
	
	/*
	 * 准备解码器, 需要在GL线程中执行.
	 */
	public final boolean prepare() {
		extractor = new MediaExtractor();
		MediaFormat format = null;
		String mime = null;
		try {
			extractor.setDataSource(path);
			for (int i = 0; i < extractor.getTrackCount(); i++) {
				MediaFormat trackFormat = extractor.getTrackFormat(i);
				String trackMime = trackFormat.getString(MediaFormat.KEY_MIME);
				if (trackMime.startsWith("video/")) {
					format = trackFormat;
					mime = trackMime;
					extractor.selectTrack(i);
					// Only the first video track is selected; its duration bounds the seek range
					// in seekAndDecode.
					durationUs = format.getLong(MediaFormat.KEY_DURATION);
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		// An IOException from setDataSource leaves format null, so prepare returns false before
		// creating any GL objects.
		if (format == null) {
			return false;
		}
		
		transformMatrix = new float[16];

		textureDrawer.setSize(1.0f, 1.0f); // 纹理渲染表面大小
		textureId[0] = GlTextures.genTexture();
		// The codec renders into a Surface built on this SurfaceTexture, so decoded frames arrive
		// in textureId[0].
		surfaceTexture = new SurfaceTexture(textureId[0]);

		surfaceTexture.setOnFrameAvailableListener(this);

		surface = new Surface(surfaceTexture);
		offscreen = new ShaderDrawProgram();
		renderer = new FrameRenderer(width, height);

		try {
			codec = MediaCodec.createDecoderByType(mime);
			codec.configure(format, surface, null, 0);
			inputEnded = false;
			eosStartMs = 0;
			codec.start();
			started.set(true);
		} catch (IOException e) {
			LSOLog.e("Decoder ", e);
			return false;
		}

		return true;
	}

	//监听到SurfaceTexture有数据送达回调
	@Override
	public final void onFrameAvailable(SurfaceTexture texture) {
		synchronized (frameLock) {
			// notifyAll wakes awaitFrame, and the flag covers a frame that arrives before the wait
			// begins.
			frameAvailable.set(true);
			frameLock.notifyAll();
		}
	}
	
	
	 protected final boolean awaitFrame(){
	        // Waits at most 40 ms, and not at all once output has ended; updateTexImage runs
	        // either way, so a timeout keeps the previous image, and the method always returns
	        // true.
	        if (!frameAvailable.get()&&!outputEnded.get()) {
	            synchronized (frameLock) {
	                if (!frameAvailable.get()) {
	                    try {
	                    	frameLock.wait(40);
	                    } catch (InterruptedException e) {
	                        LSOLog.w("wait timed InterruptedException ");
	                    }
	                }
	            }
	        }
	        updateTexture();
	        frameAvailable.set(false);
	        return true;
	    }
	 
	//updateTexImage updates the most recent frame from the image 更新从图片中最近的帧
	private void updateTexture()
	{
		surfaceTexture.updateTexImage();
		//This can be used to query the texture transform matrix that is associated with the given image stream texture
		surfaceTexture.getTransformMatrix(transformMatrix);
		frameAvailable.set(false);
	}
}
