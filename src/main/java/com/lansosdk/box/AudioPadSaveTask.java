package com.lansosdk.box;

import java.util.Iterator;

/**
 * Runs on the save thread. It starts the layers, then pulls frames from the single source layer
 * until that layer runs dry or the running flag is cleared. It then stops every layer, closes the
 * WAV writer and clears the saver's writer and thread references.
 */
final class AudioPadSaveTask implements Runnable {
	private AudioPadSaveWav owner;

	AudioPadSaveTask(AudioPadSaveWav saver) {
		this.owner = saver;
	}

	@Override
	public final void run() {
		AudioPadSaveWav.startLayers(owner);
		for (;;) {
			// The flag is checked before each frame, so release() clearing it ends the loop after
			// the current frame.
			if (!owner.running.get() || !owner.singleLayer.processNext()) {
				break;
			}
		}
		AudioPadSaveWav.releaseEncoder();
		Iterator iterator = owner.layers.iterator();
		while (iterator.hasNext()) {
			((AudioLayer) iterator.next()).stop();
		}
		owner.layers.clear();


		if (owner.singleLayer != null) {
			owner.singleLayer.stop();
			owner.singleLayer = null;
		}

		if (owner.wavWriter != null) {
			owner.wavWriter.close();
			owner.wavWriter.close();
			AudioPadSaveWav.clearWavWriter(owner);
		}

		owner.running.set(false);
		AudioPadSaveWav.clearSaveThread(owner);
	}
}
