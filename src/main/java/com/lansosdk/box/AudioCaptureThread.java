/*
 * Records microphone audio into owner.pending while owner.running holds. Each block read becomes a
 * new array twice its size, filled by LayerShader.gxo7 and stamped with wall-clock milliseconds,
 * for AudioProcessThread to consume. Every read also bumps owner.frameCount, which
 * AudioRecorder.start polls to see that capture has begun. The thread creates owner.audioRecord
 * and releases it when it finishes.
 */
package com.lansosdk.box;

import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 音频捕获的线程;
 */
final class AudioCaptureThread extends Thread {

	private AudioRecorder owner;

	AudioCaptureThread(AudioRecorder recorder){
		owner = recorder;
	}
	
	private int counter=0;
	
	@Override
	public final void run() {

		android.os.Process
				.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

		// The floor of 6114 bytes also sizes the read buffer.
		int minBufferSize = AudioRecord.getMinBufferSize(44100, 16, 2);

		if (minBufferSize <= 6114) {
			minBufferSize = 6114;
		}

		owner.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
				44100,
				2,
				2,
				minBufferSize);

		// A recorder left in the uninitialized state after construction stays there, so the
		// thread releases it and ends.
		if (owner.audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
			LSOLog.e("audioRecorder init failed");
			owner.audioRecord.release();
			owner.audioRecord = null;
			return;
		}
		ByteBuffer byteBuffer = ByteBuffer.allocate(minBufferSize);

		owner.audioRecord.startRecording();

		while (owner.running) {
			((Buffer) byteBuffer).position(0).limit(0);
			// Reads ask for at most 2048 bytes, below that floor, so only a negative count from a
			// failed read reaches the error branch.
			int numBytesRead = owner.audioRecord.read(byteBuffer.array(), 0, 2048);

			owner.frameCount++;
			owner.lastTimestamp = System.nanoTime();

			if ((numBytesRead >= 0) && (numBytesRead < minBufferSize)) {
				((Buffer) byteBuffer).limit(numBytesRead);
				long now = System.currentTimeMillis();

				byte[] short2bytearray = new byte[numBytesRead << 1];
				LayerShader.gxo7(short2bytearray, byteBuffer.array(),
						numBytesRead);

				owner.pending.add(new AudioChunk(now, short2bytearray));
			} else {
				LSOLog.e("audioRecorder read data result lenth error");
			}

		}

		if (owner.audioRecord != null) {
			try {
				owner.audioRecord.release();
				owner.audioRecord = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
