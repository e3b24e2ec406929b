/*
 * Renders the owner mask's animation frames from index 5 onward on a background thread. Each frame
 * is drawn into a new bitmap and saved through FileUtil2, and the returned path is appended to the
 * owner's cache list. The loop stops early once the owner is cancelled. On finishing, it recycles
 * and drops the animation, marks the owner generated, and clears workerThread and ready. On
 * IOException it nulls the cache list instead.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.IOException;

final class MaskParseTask implements Runnable {

	private TransitionMask owner;

	MaskParseTask(TransitionMask metaData) {
		super();
		this.owner = metaData;
	}

	@Override
	public final void run() {

		try {
			// 前5帧已在initCache中生成
			for (int x = 5; x < owner.animation.getFrameCount(); x++) {
				Bitmap frame = Bitmap.createBitmap(owner.animation.getCompWidth(), owner.animation.getCompHeight(), Bitmap.Config.ARGB_8888);
				owner.animation.setFrame(x);
				owner.animation.draw(new Canvas(frame));
				String cache = FileUtil2.saveBitmap(frame);
				owner.frameCachePaths.add(cache);
				if (owner.cancelled.get()) {
					break;
				}
			}

			owner.animation.recycle();
			owner.animation = null;

			owner.generated = true;
			owner.workerThread = null;
			// With ready false, joinWorker on the owner no longer waits for this thread.
			owner.ready.set(false) ;
			
		} catch (IOException e) {
			e.printStackTrace();
			owner.frameCachePaths = null;
			LSOLog.e("LSOMaskAnimation parse json videoPath error.");
		}
	}
}
