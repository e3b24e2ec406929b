/*
 * Raises the camera layer's frameReady flag on each new preview frame; CameraRender installs it
 * after switching to the front camera.
 */
package com.lansosdk.box;

import android.graphics.SurfaceTexture;

final class FrontCameraFrameListener implements SurfaceTexture.OnFrameAvailableListener {

    private CameraRender render;

    FrontCameraFrameListener(CameraRender cameraLayer) {
        super();
        this.render = cameraLayer;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture previewTexture) {
        render.frameReady.set(true);
    }
}
