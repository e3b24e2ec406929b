package com.lansosdk.box;

/**
 * Relays a pad-completion event to the runnable's listener and passes the runnable's own pad, not
 * the pad given in the callback; nothing happens when no listener is set.
 */
final class AudioPadCompletionForwarder implements onAudioPadCompletedListener {
	private AudioPadRunnable runnable;

	AudioPadCompletionForwarder(AudioPadRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public final void onCompleted(AudioPad pad) {
		if (runnable.completedListener != null) {
			runnable.completedListener.onCompleted(runnable.getPad());
		}
	}
}
