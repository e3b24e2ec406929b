/*
 * Wraps one video file for slicing. The constructor probes it and rejects files without video,
 * above a pixel limit, without a pixel format, or for which LayerShader.fox1 returns 0, then
 * creates a VideoSliceWriter. After saveSlices has filled the writer's cache, writeFrame asks the
 * writer for the frame at a given time. getDurationUs switches from the probed duration to the
 * writer's last kept timestamp once the writer reports completion, and finalize releases the
 * writer.
 */
package com.lansosdk.box;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 分段视频输入源, 提供基本视频的信息: 视频时长,视频宽度,高度等, 并通过 {@link VideoSliceWriter} 保存切片.
 */
public final class SegVideoInput {

	private long durationUs;
	private int width, height;
	private int rotation;

	private MediaProbe mediaInfo;
	protected String videoPath;

	private AtomicBoolean opened = new AtomicBoolean(false);
	private VideoSliceWriter sliceWriter;

	/**
	 * @param path
	 *            具体的视频路径
	 */
	public SegVideoInput(String path) throws IOException, LSOFileNotSupportException {
		mediaInfo = new MediaProbe(path);
		if (!mediaInfo.prepare() || !mediaInfo.hasVideo()) {
			throw new IOException("LSOSegVideoInput ERROR. file is not exist. videoPath:" + path);
		}
		this.videoPath = path;

		/**
		 * 需要小于最大尺寸
		 */
		if (mediaInfo.vWidth * mediaInfo.vHeight > 1353600 || (mediaInfo.vPixelFmt == null)) {
			// The limit is strict, so exactly 1353600 pixels still passes; a null pixel format
			// also ends here.
			throw new LSOFileNotSupportException("LSOSegVideoInput error. not support this file. info is : " + mediaInfo.toString());
		}

		// The handle is only tested for zero and then passed to fox3.
		long addressFile = LayerShader.fox1(videoPath);
		boolean isSupport = (addressFile != 0);
		if (addressFile != 0) {
			LayerShader.fox3(addressFile);
		}
		if (isSupport) {
			width = mediaInfo.vWidth;
			height = mediaInfo.vHeight;
			// The cast drops any fractional part of the angle.
			rotation = (int) (mediaInfo.vRotateAngle);
			
			sliceWriter = new VideoSliceWriter(mediaInfo, path);
			durationUs = mediaInfo.getDurationUs();

		} else {
			throw new LSOFileNotSupportException("LSOSegVideoInput error. not support this file. info is : " + mediaInfo.toString());
		}
	}

	protected final int getWidth() {
		return width;
	}

	protected final int getHeight() {
		return height;
	}

	protected final int getRotation() {
		return rotation;
	}

	public final int getVideoWidth() {
		return mediaInfo.getWidth();
	}

	public final int getVideoHeight() {
		return mediaInfo.getHeight();
	}

	@Override
	protected final void finalize() throws Throwable {
		super.finalize();

		if (sliceWriter != null) {
			sliceWriter.release();
			sliceWriter = null;
		}

	}

	protected final long getDurationUs() {

		if (sliceWriter != null && sliceWriter.isCompleted()) {
			return sliceWriter.getLastPtsUs();
		} else {
			return durationUs;
		}
	}

	protected final long getFrameDurationUs() {
		// E.g. 25 fps gives 40000 µs and 29.97 gives 33366; a rate of 0 yields Infinity, which the
		// cast turns into Long.MAX_VALUE.
		float frameRate = mediaInfo.vFrameRate;
		return (long) (1000000f / frameRate);
	}

	protected final String getAudioPath() {
		if (mediaInfo.hasAudio()) {
			// The audio source is the video file itself, so its path is returned.
			return videoPath;
		} else {
			return null;
		}
	}

	public final void setCallback(EncodeListener cb) {
		if (sliceWriter != null) {
			sliceWriter.setListener(cb);
		}
	}

	public final void saveSlices() throws Exception {
		if (sliceWriter != null) {
			sliceWriter.saveSlices();
		}
	}

	/**
	 * Locks this input while the writer's own synchronized method runs; returns false once
	 * finalize has dropped the writer.
	 */
	public final synchronized boolean writeFrame(byte[] inputColor, long index) {
		if (sliceWriter != null) {
			boolean isOk = sliceWriter.writeFrame(inputColor, index);
			return isOk;
		}
		return false;
	}

	public final boolean hasAudio() {
		return mediaInfo.hasAudio();
	}
}
