/*
 * Cancels an AE drawpad run: releases the runnable and its audio, then waits on releaseLock in 10
 * ms steps until the runnable's released flag turns true. It then calls release0 again and finally
 * notifies the cancel listener, if one is set.
 */
package com.lansosdk.box;

final class DrawPadAECancelRunnable implements Runnable {

	private DrawPadAERunnable runnable = null;

	DrawPadAECancelRunnable(DrawPadAERunnable thread) {
		runnable = thread;
	}

	@Override
	public final void run() {

		runnable.release0();
		runnable.releaseAUD();

		synchronized (runnable.releaseLock) {
			while (runnable.released == false) { // 防伪唤醒
				try {
					runnable.releaseLock.wait(10); // 最大等待10毫秒.
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		
		runnable.release0();

		if (runnable.cancelListener != null) {
			runnable.cancelListener.onCanceled();
		}
	}

}
