package com.lansosdk.box;

/**
 * Drives an AudioPad on its own thread. While the pad's running flag holds and input frames
 * remain, it reports the decoder's current time to the listener and to the pad after each frame.
 * It then releases the decoder, stops the layers and input, and signals stop and finish.
 */
final class AudioPadWorker implements Runnable {

	private AudioPad pad;

	AudioPadWorker(AudioPad pad) {
		this.pad = pad;
	}

	@Override
	public final void run() {
		pad.running = true;
		AudioPad.startWorker(pad);
		while (pad.running && pad.input.processNext()) {
			if (pad.decoder != null) {
				long ts = pad.decoder.getCurrentTimeUs();
				if (pad.progressListener != null) {
                    pad.progressListener.onProgress(pad, ts);
				}
                pad.updateProgress(ts);
            }
		}
		if (pad.decoder != null) {
			pad.decoder.release();
            AudioPad.releaseDecoder(pad);
		}
		for (AudioLayer layer : pad.layers) {
			layer.stop();
		}
		if (pad.input != null) {
			pad.input.stop();
            AudioPad.releaseInput(pad);
		}
		pad.running = false;
        AudioPad.notifyStopped(pad);
        pad.finish();
	}
}
