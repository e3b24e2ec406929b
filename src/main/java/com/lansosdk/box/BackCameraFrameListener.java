/*
 * Sets the camera layer's frameReady flag when the preview SurfaceTexture delivers a new image;
 * CameraRender installs it after switching to the rear camera.
 */
package com.lansosdk.box;

import android.graphics.SurfaceTexture;

final class BackCameraFrameListener implements SurfaceTexture.OnFrameAvailableListener {

    private CameraRender render1;

    BackCameraFrameListener(CameraRender cameraLayer) {
        super();
        this.render1 = cameraLayer;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture previewTexture) {
        render1.frameReady.set(true);
    }
}
