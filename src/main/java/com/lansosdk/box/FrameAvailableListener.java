/*
 * Forwards each new camera frame from the SurfaceTexture to a CameraLayer3 by setting the layer's
 * frameAvailable flag.
 */
package com.lansosdk.box;

import android.graphics.SurfaceTexture;

final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {

    private CameraLayer3 owner;

    FrameAvailableListener(CameraLayer3 l) {
        this.owner = l;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        owner.frameAvailable.set(true);
    }

}
