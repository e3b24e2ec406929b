/*
 * Receives frame-available callbacks from CameraCapture's SurfaceTexture and ignores them.
 */
package com.lansosdk.box;

import android.graphics.SurfaceTexture;

final class PreviewFrameListener implements  SurfaceTexture.OnFrameAvailableListener{

	private CameraCapture owner ; 
	PreviewFrameListener(CameraCapture p){
		owner=p;
	}
	
	@Override
	public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
	}
}
