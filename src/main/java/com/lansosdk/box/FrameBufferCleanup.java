/*
 * Deletes the cache files, sets the owner's frame list to null and clears the shared
 * cleanup-thread slot, so a later release() can start again.
 */
package com.lansosdk.box;

final class FrameBufferCleanup implements Runnable {
	private FrameBuffer3 owner;

	FrameBufferCleanup(FrameBuffer3 frameBufferVar) {
		this.owner = frameBufferVar;
	}

	@Override
	public final void run() {
		FileUtil2.deleteCacheFiles();
		this.owner.frames = null;
		FrameBuffer3.decodeThread = null;
	}
}
