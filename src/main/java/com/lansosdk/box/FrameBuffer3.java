/*
 * Caches rendered frames as YUV files. The render thread push()es readback bytes into a FrameRing,
 * and run() on another thread converts each slot into a Y plane and a half-size chroma plane. It
 * saves the result with FileUtil2 and appends the path and timestamp to frames under lock. Readers
 * walk frames with two independent cursors, readIndex and altReadIndex, or fetch by index.
 * markRenderDone() lets the converter exit once the ring is empty, while release() stops it at
 * once and starts FrameBufferCleanup to delete the files.
 */
package com.lansosdk.box;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Lansongsdk -AE引擎类。 用于保存渲染后的每一帧(图像)到缓存文件<br>
 *
 * 说明: <br>
 * 1)渲染线程:<br>
 * 把读取到的每一帧数据保存到 FrameRing 环形缓冲队列中; <br>
 * 2)本线程: <br>
 * 从环形缓冲队列中取出数据, 转换为YUV后保存到缓存文件,
 * 并把路径和时间戳加入到frames列表中; <br>
 */
public final class FrameBuffer3 implements Runnable {
	private Object lock = new Object();
	List<FrameInfo> frames = new ArrayList<FrameInfo>();

	private byte[] yPlane = null;
	private byte[] uvPlane = null;
	private byte[] yuvBuffer = null;
	private int frameCount = 0;
	private int width;
	private int height;
	private int rows;
	private int readIndex = 0;
	private int altReadIndex = 0;
	private FrameRing codecQueue;
	/**
	 * Static, so it is shared by all instances: the cleanup thread, if one is running. A new
	 * buffer waits up to 500 ms for it before continuing.
	 */
	static Thread decodeThread;
	private long lastFrameTime = 0;

	private AtomicBoolean inputEnded = new AtomicBoolean(false);
	private final Object doneMonitor = new Object();
	private volatile boolean finished = false;
	private AtomicBoolean renderDone = new AtomicBoolean(false);
	private long lastTimestamp = 0;

	public FrameBuffer3(int width, int height, int rows) {
		this.width = width;
		this.height = height;
		this.rows = rows;


		// The ring holds 3 slots at 921600 pixels or more and 5 below that, each rows*height
		// bytes; e.g. 1280x720 with a 5120-byte stride gives 3 slots of 3686400 bytes.
		int count = (width * height >= 921600) ? 3 : 5;
		codecQueue = new FrameRing(rows*height, count);


		// Y takes width*height bytes and chroma half that; e.g. 720x1280 gives 921600 + 460800 =
		// 1382400 bytes per cached frame.
		yPlane = new byte[width * height]; 
		uvPlane = new byte[width * height / 2];
		yuvBuffer = new byte[width * height * 3 / 2];


		if (FrameBuffer3.decodeThread != null) {
			try {
				FrameBuffer3.decodeThread.join(500);
				FrameBuffer3.decodeThread = null;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Converts and frees one ring slot per pass. When the ring is empty it exits if
	 * markRenderDone() was called, and otherwise sleeps 1 ms. release() sets inputEnded and stops
	 * the loop even with slots unread. Afterwards it destroys the ring, records frameCount and
	 * signals doneMonitor.
	 */
	private void processFrames() throws Exception {
		while (!inputEnded.get()) {
			if (codecQueue.canRead()) {
				FrameSlot slot = codecQueue.peekFrame();


				// The source stride is passed as rows, the readback row stride, so padded lines
				// are read at their real offsets.
				com.lansosdk.LanSongAe.convert.YuvConverter.rgbaToYuv(slot.data, rows, width, height,yPlane,uvPlane);
				long timeUs = slot.timeUs;
				// The slot is released right after conversion, so the render thread can refill it
				// while the file is being written.
				codecQueue.releaseFrame();
				CommonUtils.copyBytes(yPlane, 0, yuvBuffer, 0, width * height);
				CommonUtils.copyBytes(uvPlane, 0, yuvBuffer, width * height, width * height / 2);

				String path = FileUtil2.saveToCacheFile(yuvBuffer);

				synchronized (lock) {
					lastTimestamp = timeUs;
					List<FrameInfo> list = frames;
					// FrameBufferCleanup may already have set the list to null, in which case the
					// frame is not recorded.
					if (list != null) {
						list.add(new FrameInfo(path, timeUs));
					}
				}

			} else {
				if (renderDone.get()) {
					break;
				}
				CommonUtils.sleep(1);
			}
		}
		if (codecQueue != null) {
			codecQueue.destroy();
			codecQueue = null;
		}

		List<FrameInfo> doneFrames = frames;
		// frameCount stays 0 if no frame was stored, which keeps isReadDone and isAltDone false.
		frameCount = doneFrames != null ? doneFrames.size() : 0;
		synchronized (doneMonitor) {
			finished = true;
			doneMonitor.notify();
		}
	}

	public final void rewind() {
		readIndex = 0;
	}

	/**
	 * Indexes at or beyond the current frame count are ignored.
	 */
	public final void seek(int index) {
		if (this.frames.size() > index) {
			this.readIndex = index;
		}
	}

	/**
	 * While the ring is full it waits in 10 ms steps, giving up once release() has set inputEnded;
	 * the frame is then dropped if there is still no room. l is the frame timestamp in
	 * microseconds.
	 */
	public final void push(byte[] data, long l) {
		while (!codecQueue.canWrite()) {
			if (inputEnded.get()) break;
			CommonUtils.sleep(10);
		}

		if (codecQueue.canWrite()) {
			codecQueue.writeFrame(data, l, 0);
		}
	}

	/**
	 * Returns the path at index i and records its time. It also moves readIndex forward by one,
	 * whatever i is.
	 */
	public final String getFramePath(int i) {
		synchronized (lock) {
			if (readIndex >= 0 && frames.size() > i) {
				FrameInfo f = frames.get(i);
				lastFrameTime = f.timeUs;
				readIndex++;
				return f.path;
			} else {
				return null;
			}
		}
	}

	public final void resetAltIndex() {
		altReadIndex = 0;
	}

	public final boolean hasFrame() {
		synchronized (lock) {
			return frames.size() > readIndex;
		}
	}

	/**
	 * Returns null without blocking when the converter has not yet produced the next frame.
	 */
	public final String nextFrame() {
		synchronized (lock) {
			if (frames.size() > readIndex) {
				FrameInfo f = frames.get(readIndex);
				lastFrameTime = f.timeUs;
				readIndex++;
				return f.path;
			} else {
				return null;
			}
		}
	}

	public final String nextAltFrame() {
		synchronized (lock) {
			if (frames.size() > altReadIndex) {
				FrameInfo f = frames.get(altReadIndex);
				altReadIndex++;
				return f.path;
			} else {
				return null;
			}
		}
	}

	public final long getLastFrameTime() {
		return lastFrameTime;
	}

	/**
	 * True only after processFrames has finished with at least one frame and the primary cursor
	 * has reached the end.
	 */
	public final boolean isReadDone() {
		return frames != null && frameCount > 0 && readIndex >= frames.size() ? true : false;
	}

	public final boolean isAltDone() {
		return frames != null && frameCount > 0 && altReadIndex >= frames.size() ? true : false;
	}

	public final long getLastTimestamp() {
		return lastTimestamp;
	}

	public final void markRenderDone() {
		//当渲染线程完成后调用,设置渲染完成标志为true 
		renderDone.set(true);

		LSOLog.d("Ae slice render image finish...");
	}

	/**
	 * Ends the push() waits and the converter loop, then starts a cleanup thread unless one is
	 * already running or the list is gone.
	 */
	public final void release() {
		inputEnded.set(true);
		if (frames != null && decodeThread == null) {
			decodeThread = new Thread(new FrameBufferCleanup(this));
			decodeThread.start();
		}
	}

	@Override
	public final void run() {
		try {
			processFrames();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
