/*
 * Streams 16-bit PCM from an AudioPlayer to an AudioTrack. While prepared is set, it sleeps 5 ms
 * whenever paused is set; otherwise it asks fillBuffer for the next block and writes frameBuffer.
 * On exit it stops and releases the track and clears the owner's playThread.
 */
package com.lansosdk.box;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

final class AudioPlayThread extends Thread {

	private AudioPlayer owner;

	private AudioTrack audioTrack;

	public AudioPlayThread(AudioPlayer player) {
		this.owner = player;
		int channelConfig = player.channelCount == 2 ?
				AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
		// The track buffer uses the smallest size the platform allows for this rate and channel
		// layout.
		int bufferSize = AudioTrack.getMinBufferSize(owner.sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
		this.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, owner.sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
	}

	@Override
	public final void run() {
		audioTrack.play();
		owner.paused.set(false);
		while (owner.prepared.get()) {
			synchronized (this) {
				if (owner.paused.get()) {
					MiscUtils.sleepMs(5);
					continue;
				}
			}
			try {
				if (owner.fillBuffer()) {
					audioTrack.write(owner.frameBuffer, 0, owner.frameBuffer.length);
				} else {
					// fillBuffer returns false only at the end of a non-looping file read, so
					// playback idles until play() clears paused.
					owner.paused.set(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		owner.paused.set(false);
		if (audioTrack != null) {
			audioTrack.stop();
			audioTrack.release();
			audioTrack = null;
		}
		owner.playThread = null;
	}
}
