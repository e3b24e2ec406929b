/*
 * Passes each block of samples from the last audio layer straight into the saver's WAV writer,
 * ignoring the position argument.
 */
package com.lansosdk.box;

final class AudioLayerInputForwarder implements IAudioLayerInput {
	private AudioPadSaveWav owner;

	AudioLayerInputForwarder(AudioPadSaveWav saver) {
		this.owner = saver;
	}

	@Override
	public final void samplesInput(byte[] samples, long position) {
		owner.wavWriter.write(samples);
	}
}
