/*
 * Finishes one recording segment. When a recorder is finishing, it stores that recorder's output
 * path and duration as a new LSORecordFile, adds the duration to the running total, and releases
 * the segment's audio. It then resets the segment state and notifies segment completion and a
 * frame; otherwise it does nothing.
 */
package com.lansosdk.box;

final class CameraSegmentRunnable  implements Runnable {

	private LSOCameraRunnable camera = null;

	CameraSegmentRunnable(LSOCameraRunnable filter) {
		camera = filter;
	}

	@Override
	public final void run() {
		if(camera.finishingRecorder!=null){
		    String path= camera.finishingRecorder.getOutputPath();
		    camera.recordFiles.add(new LSORecordFile(camera.finishingRecorder.getDurationUs(), path));
		    camera.recordDurationUs += camera.finishingRecorder.getDurationUs();
		    
		    camera.releaseSegmentAudio();
		    
		    camera.resetSegmentState();
		    camera.notifySegmentComplete();
		    camera.notifyFrame();
		}
	}

}
