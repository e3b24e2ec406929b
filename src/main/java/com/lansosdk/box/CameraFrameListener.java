/*
 * Listens for new frames on the camera's SurfaceTexture for its owning CameraInstance, and does
 * nothing when a frame arrives.
 */
package com.lansosdk.box;

import android.graphics.SurfaceTexture;

final class CameraFrameListener implements SurfaceTexture.OnFrameAvailableListener
{
  private CameraInstance owner;

  CameraFrameListener(CameraInstance instance)
  {
     this.owner = instance;
  }

 @Override
 public final void onFrameAvailable(SurfaceTexture texture)
  {
  }
}
