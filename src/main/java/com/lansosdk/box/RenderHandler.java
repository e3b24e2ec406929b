/*
 * Handles messages on the given Looper by calling static helpers of AERenderRunnable with the
 * target. Codes 2, 3 and 4 each call one helper, and other codes are ignored. When the weakly held
 * target is gone, the message is logged and dropped.
 */
package com.lansosdk.box;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 渲染线程的消息处理.
 */
final class RenderHandler extends Handler {
	/**
	 * Weak, so a queued message does not keep the render runnable reachable.
	 */
	private final WeakReference<AERenderRunnable> weakRunnable;
	private AERenderRunnable runnable;

	public RenderHandler(AERenderRunnable runnable,AERenderRunnable frameRunnable, Looper looper) {
		super(looper);
		this.runnable = runnable;
		this.weakRunnable = new WeakReference<AERenderRunnable>(frameRunnable);
	}

	@Override
	public final void handleMessage(Message inputMessage) {
		AERenderRunnable frameRunnable = (AERenderRunnable) weakRunnable.get();
		if (frameRunnable == null) {
			LSOLog.e("went away with unhandled events");
			return;
		}
		obtainMessage();
		switch (inputMessage.what) {
		case 2:
			int w = inputMessage.arg1;
			int h = inputMessage.arg2;
			AERenderRunnable.access$5200(frameRunnable);
			break;
		case 3:
			AERenderRunnable.access$5300(frameRunnable);
			break;
		case 4:
			AERenderRunnable.access$5400(frameRunnable);
			break;
		default:
			break;
		}
	}
}
