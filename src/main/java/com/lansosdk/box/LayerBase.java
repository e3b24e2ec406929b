/*
 * Base for layers that send thumbnail and reverse-playback events from worker code to listeners on
 * the thread of a shared static Looper. Each send method posts a message to this layer's
 * DispatchHandler, which calls back reportReverseProgress, notifyReverseCompleted or the thumbnail
 * listener. The handler exists only when looper was set before the constructor ran; otherwise
 * every send method does nothing.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;

public class LayerBase {

	/**
	 * 消息队列
	 */
	public static Looper looper;
	private DispatchHandler handler;

	private OnBridaTixSDKErrorListener errorListener = null;

	/**
	 * Package-visible so DispatchHandler can read it directly when it delivers thumbnail messages.
	 */
	OnBridaTixSDKThumbnailBitmapListener thumbnailListener = null;

	private OnVideoReverseListener reverseListener = null;

	public LayerBase() {
		if (looper != null) {
			handler = new DispatchHandler(this, this, looper);
		}
	}

	protected final void sendThumbnailBitmap(Bitmap bitmap) {
		if (handler != null) {
			Message msg = handler.obtainMessage(DispatchHandler.SEND_THUMBNAIL_BITMAP);
			msg.obj = bitmap;
			handler.sendMessage(msg);
		}
	}

	protected final void sendThumbnailCompleted() {
		if (handler != null) {
			Message msg = handler.obtainMessage(DispatchHandler.SEND_THUMBNAIL_COMPLETED);
			handler.sendMessage(msg);
		}
	}

	protected final void setThumbnailListener(OnBridaTixSDKThumbnailBitmapListener listener) {
		this.thumbnailListener = listener;
	}

	protected final void setReverseListener(OnVideoReverseListener listener) {
		this.reverseListener = listener;
	}

	/**
	 * 发送倒放进度
	 */
	protected final void sendReverseProgress(int progress) {
		// The progress value rides in arg1 and reaches reverseListener through
		// reportReverseProgress on the Looper thread.
		if (handler != null) {
			Message msg = handler.obtainMessage(DispatchHandler.SEND_REVERSE_PROGRESS);
			msg.arg1 = progress;
			handler.sendMessage(msg);
		}
	}

	protected final void reportReverseProgress(int progress) {
		if (reverseListener != null) {
			reverseListener.reverseProgress(progress);
		}
	}

	/**
	 * Holds the result of the last sendCompleted, kept in this field rather than in the message. A
	 * second sendCompleted before delivery therefore overwrites the first result.
	 */
	private boolean completedFlag = false;

	protected final void sendCompleted(boolean result) {
		if (handler != null) {
			completedFlag = result;
			Message msg = handler.obtainMessage(DispatchHandler.SEND_COMPLETED);
			handler.sendMessage(msg);
		}
	}

	protected final void notifyReverseCompleted() {
		if (reverseListener != null) {
			reverseListener.onCompleted(completedFlag);
		}
	}

	public void release() {
	}

}
