/*
 * Abstract base for per-frame effects that run from startTime to endTime on a layer. Subclasses
 * implement draw and use isInRange to decide whether a frame time needs processing. A separate
 * atomic flag records whether a draw was requested; requestDraw sets it and clearDrawRequest
 * clears it.
 */
package com.lansosdk.box;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 动画的基类, 它在指定的startTime后执行,在startTime+duration后停止;<br>
 * 子类实现 draw 方法, 每帧调用.<br>
 */
public abstract class LSOAnimationOld extends LSOObject {

	protected long startTime; // 在主图层开始位置后,多长时间后才显示.
	private long endTime; // 结束时间, 等于 startTime + duration.
	protected long duration; // 持续多长时间.

	private boolean holdLastFrame; // 动画结束时,是否保持最后一帧的效果.
	private AtomicBoolean drawRequested = new AtomicBoolean(false);

	protected void clearDrawRequest() {
		this.drawRequested.set(false);
	}

	protected void onDrawIgnored(int textureID, int width, int height, int timestampUS) {
		LSOLog.d("LSOAnimation not call");
	}

	public LSOAnimationOld() {
		startTime = 0;
		endTime = 0;
		holdLastFrame = false;
	}

	/**
	 * 设置开始时间, 并按持续时间更新结束时间.
	 * 
	 * @param startTime
	 */
	protected final void setStartTime(long startTime) {
		// endTime uses the duration current at this call, so duration must be set before the start
		// time.
		this.startTime = startTime;
		this.endTime = startTime + duration;
	}

	/**
	 * 设置动画结束后是否保持最后一帧的效果.
	 * 
	 * @param hold
	 */
	public void setHoldLastFrameEffect(boolean hold) {
		this.holdLastFrame = hold;
	}

	protected final void requestDraw() {
		drawRequested.set(true);
	}

	// 要不要处理
	protected final boolean isInRange(long timeUS) {
		if (timeUS < startTime) {
			return false; // not start.
		}
		// The end bound is inclusive. With holdLastFrame set, every time after the start counts as
		// in range.
		return this.holdLastFrame || timeUS <= this.endTime;
	}

	protected final boolean isDrawRequested() {
		return drawRequested.get();
	}

	public abstract int draw(int textureID, Layer layer, long timeUS);
}
