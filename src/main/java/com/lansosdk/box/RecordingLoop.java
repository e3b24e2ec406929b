package com.lansosdk.box;

/**
 * Runs a MicRecorder's state loop on its own thread. It polls checkState until the running flag
 * drops or the check returns 1, which also sets stopRequested. It then releases the AudioRecord
 * and the media recorder and calls the finish hook.
 */
final class RecordingLoop implements Runnable {

	private MicRecorder recorder;

	RecordingLoop(MicRecorder recorder) {
		this.recorder = recorder;
	}

	@Override
	public final void run() {
		recorder.running.set(true);
		while (recorder.running.get()) {
			int status = MicRecorder.checkState(recorder);
			if (status == 1) {
				recorder.stopRequested.set(true);
				break;
			}
		}
		if (recorder.audioRecord != null) {
			recorder.audioRecord.release();
			recorder.audioRecord = null;
		}
		if (recorder.mediaRecorder != null) {
			recorder.mediaRecorder.stop();
			recorder.mediaRecorder.release();
			MicRecorder.onStopped(recorder);
		}
		recorder.running.set(false);
		MicRecorder.finishRecording(recorder);
	}
}
