/*
 * Calls two owner helpers, then waits on the owner's lock in 10 ms steps until its sliceDone flag
 * is set. It then calls the first helper again and notifies cancelListener if one is registered.
 */
package com.lansosdk.box;

/**
 * 取消的进程
 */
final class CancelRunnable implements Runnable {
	private AERenderRunnable owner;

	CancelRunnable(AERenderRunnable aEFrameRenderRunnable) {
		this.owner = aEFrameRenderRunnable;
	}

	@Override
	public final void run() {
		AERenderRunnable.access$4700(this.owner);
		AERenderRunnable.access$4800(this.owner);
		synchronized (owner.lock) {
			while (!owner.sliceDone) {
				try {
					owner.lock.wait(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		AERenderRunnable.access$4700(this.owner);
		if (owner.cancelListener != null) {
			owner.cancelListener.onCanceled();
		}
	}
}
