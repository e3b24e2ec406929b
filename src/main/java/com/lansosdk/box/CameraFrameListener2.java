/*
 * Sets the camera layer's frameReady flag whenever the preview SurfaceTexture has a new frame;
 * open installs this listener.
 */
package com.lansosdk.box;

import android.graphics.SurfaceTexture;

final class CameraFrameListener2 implements SurfaceTexture.OnFrameAvailableListener {

    private CameraRender render;

    CameraFrameListener2(CameraRender cameraLayer) {
        super();
        this.render = cameraLayer;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture previewTexture) {
        render.frameReady.set(true);
    }

}
