/*
 * Deletes every recorded segment file and then empties the segment list, all while holding the
 * camera's recordLock, so other code locking it sees either the full list or an empty one.
 */
package com.lansosdk.box;

final class CameraDeleteFilesRunnable  implements Runnable {

	private LSOCameraRunnable camera = null;

	CameraDeleteFilesRunnable(LSOCameraRunnable filter) {
		camera = filter;
	}

	@Override
	public final void run() {
		
		synchronized (camera.recordLock) {
			for(int i=0;i<camera.recordFiles.size();i++){
				FileUtil2.deleteFile(camera.recordFiles.get(i).path);
			}
			camera.recordFiles.clear();
		}
	}

}
