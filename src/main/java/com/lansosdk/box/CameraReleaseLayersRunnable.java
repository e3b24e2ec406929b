/*
 * Releases each of the camera's audio layers and then clears the list, all under the camera's
 * recordLock, so other holders of that lock cannot change the list during the iteration.
 */
package com.lansosdk.box;

import java.util.Iterator;

final class CameraReleaseLayersRunnable  implements Runnable {

	private LSOCameraRunnable camera = null;

	CameraReleaseLayersRunnable(LSOCameraRunnable filter) {
		camera = filter;
	}

	@Override
	public final void run() {
		
		synchronized (camera.recordLock) {
			
			Iterator<LSOCamAudioLayer> iter = camera.audioLayers.iterator();
			
			while(iter.hasNext()){
				LSOCamAudioLayer le = iter.next();
				le.release();
			}
			
			camera.audioLayers.clear();
		}
	}

}
