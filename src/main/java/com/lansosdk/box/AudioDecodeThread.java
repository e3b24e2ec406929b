/*
 * Background thread that pulls byte blocks from LayerShader2.foxA2 while foxA4 returns false and
 * the owner stays prepared. Under bufferLock it passes each block to audioProcessor and appends it
 * to ringBuffer. When the loop ends it stores the processor's close() result as sourcePath.
 */
package com.lansosdk.box;

final class AudioDecodeThread extends Thread {

	private AudioPlayer owner;

	AudioDecodeThread(AudioPlayer player) {
		this.owner = player;
	}

	@Override
	public final void run() {
		byte[] buffer;
		int bytesRead;
		int writeOffset = 0;

		buffer = new byte[owner.bufferSize];
		while (!LayerShader2.foxA4(owner.nativeHandle) && owner.prepared.get()) {
			bytesRead = LayerShader2.foxA2(owner.nativeHandle, buffer);
			if (bytesRead > 0) {
				synchronized (owner.bufferLock) {
					owner.audioProcessor.write(buffer);

					// A block that no longer fits is left out of ringBuffer, but it still reaches
					// audioProcessor.
					if (writeOffset + owner.bufferSize <= owner.ringBuffer.length) {
						MiscUtils.safeArrayCopy(buffer, 0, owner.ringBuffer, writeOffset, owner.bufferSize);
						writeOffset += owner.bufferSize;
					}
				}
			}
		}
		LayerShader2.foxA3(owner.nativeHandle);
		synchronized (owner.bufferLock) {
			owner.sourcePath = owner.audioProcessor.close();
		}
		// Clearing these lets setUseProcessed and getConvertedPath stop waiting on this thread.
		owner.nativeHandle = 0;
		owner.decodeThread = null;
	}
}
