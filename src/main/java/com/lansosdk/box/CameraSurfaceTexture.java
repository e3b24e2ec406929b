/*
 * Wraps an Android SurfaceTexture on an external texture that receives a CameraHelper2's preview.
 * attachCamera creates the texture id once and starts preview. updateTexImage latches the newest
 * frame and its transform matrix for drawing. release stops preview and resets textureId to -1, so
 * a later attach creates a new texture.
 */
package com.lansosdk.box;

import android.graphics.SurfaceTexture;

import java.io.IOException;

public final class CameraSurfaceTexture {
	protected int textureId = -1;
	protected float[] transformMatrix = new float[16];
	private CameraHelper2 camera;
	private SurfaceTexture surfaceTexture;
	private boolean attached = false;

	public CameraSurfaceTexture(CameraHelper2 camera) {
		this.camera = camera;
	}

	public final void updateTexImage() {
		// Does nothing before attachCamera has created the SurfaceTexture.
		if (surfaceTexture != null) {
			surfaceTexture.updateTexImage();
			surfaceTexture.getTransformMatrix(transformMatrix);
		}
	}

	public final boolean attachCamera(SurfaceTexture.OnFrameAvailableListener listener) {
		// Reuses an existing texture id, so repeated attaches do not create new ones.
		if (textureId == -1) {
			textureId = ExternalTextureUtil.createTexture();
		}

		if (camera != null) {
			surfaceTexture = new SurfaceTexture(textureId);
			surfaceTexture.setOnFrameAvailableListener(listener);
			if (camera.device != null) {
				try {
					camera.device.setPreviewTexture(surfaceTexture);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (camera.device != null) {
				camera.device.startPreview();
			}
			return true;
		} else {
			LSOLog.e("mCamera is null!");
			return false;
		}
	}

	public final void release() {
		if (surfaceTexture != null) {
			surfaceTexture.release();
			surfaceTexture = null;
		}
		if (camera != null) {
			if (camera.device != null) {
				camera.device.stopPreview();
			}
			camera = null;
		}
		textureId = -1;
	}
}
