/*
 * Delivers thumbnail and reverse-playback events to a LayerBase on the thread of the Looper passed
 * in. Producers post messages tagged with the codes below. handleMessage resolves the layer
 * through a weak reference, so events for a layer that has been collected are logged and dropped.
 * Each code goes to the layer's thumbnail listener or to its reverse reporting methods.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class DispatchHandler extends Handler {

	/**
	 * 发送缩略图
	 */
	public static final int SEND_THUMBNAIL_BITMAP = 501;
	/**
	 * 发送缩略图结束标志
	 */
	public static final int SEND_THUMBNAIL_COMPLETED = SEND_THUMBNAIL_BITMAP + 1;

	/**
	 * The progress value travels in Message.arg1. The four codes run from 501 to 504 in sequence.
	 */
	public static final int SEND_REVERSE_PROGRESS = SEND_THUMBNAIL_COMPLETED + 1;
	/**
	 * 报告倒放完成
	 */
	public static final int SEND_COMPLETED = SEND_REVERSE_PROGRESS + 1;

	/**
	 * A weak reference, so a queued message does not keep the layer reachable; handleMessage
	 * checks it for null before use.
	 */
	private final WeakReference<LayerBase> ownerRef;

	private LayerBase owner;

	public DispatchHandler(LayerBase context, LayerBase owner, Looper looper) {
		super(looper);
		this.owner = context;
		ownerRef = new WeakReference<LayerBase>(owner);
	}

	@Override
	public final void handleMessage(Message msg) {
		LayerBase owner = ownerRef.get();
		if (owner == null) {
			LSOLog.e(" unhandled events. error");
			return;
		}
		obtainMessage();
		switch (msg.what) {
		case SEND_THUMBNAIL_BITMAP:
			if (owner.thumbnailListener != null) {
				owner.thumbnailListener.onThumbnailBitmap((Bitmap) msg.obj);
			}
			break;
		case SEND_THUMBNAIL_COMPLETED:
			if (owner.thumbnailListener != null) {
				owner.thumbnailListener.onCompleted(true);
			}
			break;
		case SEND_REVERSE_PROGRESS:
			owner.reportReverseProgress(msg.arg1);
			break;
		case SEND_COMPLETED:
			owner.notifyReverseCompleted();
			break;
		}

	}
}
