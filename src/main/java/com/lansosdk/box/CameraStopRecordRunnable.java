/*
 * Ends a recording: waits for a frame when needed, joins the recorded segments, optionally mixes
 * in music, reports the resulting path and finally calls onStopRecordDone.
 */
package com.lansosdk.box;

final class CameraStopRecordRunnable implements Runnable {

	private LSOCameraRunnable camera = null;

	CameraStopRecordRunnable(LSOCameraRunnable filter) {
		camera = filter;
	}

	@Override
	public final void run() {
		if (camera.finishThread != null || camera.stopRequested) {
			camera.waitFrame();
		}
		
		String recordPath =null;
		
		// With no segments recorded, the completion callback receives null.
		if (camera.recordFiles.isEmpty()) {
			LSOLog.w("stop record error.  no file.");
			camera.notifyRecordCompleted(recordPath);
		} else {
			AudioTrackFactory audioFactory = camera.getAudioTrackFactory();
			recordPath= camera.concatSegments((audioFactory != null));

			String destPath;
			// 如果有音频 后台开始混合音频.
			if (audioFactory != null) {
				String musicPath = audioFactory.getMusicPath();
				destPath = FileUtil2.newVideoPath();
				long durationUs = camera.recordDurationUs;
				// mergeAudio takes the summed segment duration in seconds, e.g. 5,500,000 µs
				// becomes 5.5.
				float audioAtFloat = (float)durationUs / 1000000.0f;
				AudioProcessor.mergeAudio(recordPath, audioAtFloat, musicPath, destPath);
			} else {
				destPath = recordPath;
			}

			camera.releaseSegmentAudio();
			
			// If mixing produced no file, the joined video without the music is reported instead.
			if(FileUtil2.fileExists(destPath)){
				camera.notifyRecordCompleted(destPath);
			}else{
				
				camera.notifyRecordCompleted(recordPath);
			}
		}
		
		camera.onStopRecordDone();
	}
}
