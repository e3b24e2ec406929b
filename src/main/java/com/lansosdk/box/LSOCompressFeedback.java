/*
 * Posts compression progress (message 310) and completion (message 311) to a CompressEventHandler
 * bound to the constructing thread's Looper, or to the main Looper if that thread has none. The
 * static notify methods pass events on to the registered OnBridaTixSDKCompressListener and do
 * nothing when none is set. sendProgress also records state 1, which notifyCompressProgress passes
 * along.
 */
package com.lansosdk.box;

import android.os.Looper;
import android.os.Message;

public class LSOCompressFeedback extends LSOObject {
	OnBridaTixSDKCompressListener compressListener;
	int compressState;

	public LSOCompressFeedback() {
		Looper looper;
		// Prefers the constructing thread's Looper and falls back to the main Looper; with
		// neither, later sends are only logged.
		if ((looper = Looper.myLooper()) != null) {
			eventHandler = new CompressEventHandler(this, this, looper);
		} else {
			if ((looper = Looper.getMainLooper()) != null) {
				eventHandler = new CompressEventHandler(this, this, looper);
			} else {
				LSOLog.e("Unable to obtain the thread Looper, may not be able to send listener;");
				eventHandler = null;
			}
		}
	}

	static void notifyCompressCompleted(LSOCompressFeedback feedback) {
		OnBridaTixSDKCompressListener listener = feedback.compressListener;
		if (listener != null) {
			listener.onCompressCompleted();
		}
	}

	static void notifyCompressProgress(LSOCompressFeedback feedback, int arg1, int arg2) {
		OnBridaTixSDKCompressListener listener = feedback.compressListener;
		if (listener != null) {
			// Passes the two message arguments plus the current compressState.
			listener.onCompressProgress(arg1, arg2, feedback.compressState);
		}
	}

	/**
	 * 设置压缩监听器
	 *
	 * @param l
	 */
	public void setOnBridaTixSDKCompressListener(OnBridaTixSDKCompressListener l) {
		synchronized (this) {
			this.compressListener = l;
		}
	}

	private CompressEventHandler eventHandler = null;

	/**
	 * Marks state 1 and posts message 310 with the progress in arg1 and 1 in arg2.
	 */
	protected final void sendProgress(int progress) {
		compressState = 1;
		if (eventHandler != null) {
			final Message msg = eventHandler.obtainMessage(310);
			msg.arg1 = progress;
			msg.arg2 = 1;
			eventHandler.sendMessage(msg);
		} else {
			LSOLog.w(" event handler is null. send message error.");
		}
	}

	protected final void sendCompleted() {
		if (eventHandler != null) {
			// Posts message 311, which carries no arguments.
			final Message msg = eventHandler.obtainMessage(311);
			eventHandler.sendMessage(msg);
		} else {
			LSOLog.w(" event handler is null. send message error.");
		}
	}

	@Override
	public void release() {
	}

}
