/*
 * Thin facade over CameraInstance. The constructor only stores settings, start creates and opens
 * the instance, and stop closes it and drops it. Every other call checks for a missing instance
 * and returns a fixed default, so calls before start or after stop do nothing. drawFrame and
 * switchCamera share one lock, so a switch cannot run in the middle of a draw.
 */
package com.lansosdk.box;

import android.content.Context;
import android.hardware.Camera;

public final class CameraWrapper {
    private CameraInstance camera;
    private Context context;
    private int width, height;
    private boolean frontFacing = false;
    /**
     * Read only by start, so setFrameRate affects the next start only.
     */
    private int frameRate = 25;
    private Object lock = new Object();

    public CameraWrapper(Context context, boolean frontMirror, int width, int height) {

        this.width = width;
        this.height = height;
        this.context = context;
        this.frontFacing = frontMirror;
    }

    public final int start() {

        this.camera = new CameraInstance(this.context, this.frontFacing);
        this.camera.open(this.width, this.height, this.frameRate);

        // Always returns 0; open failures are printed inside CameraInstance, not reported here.
        return 0;
    }

    public final void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public final boolean isReady() {
        if (this.camera != null) {
            return this.camera.isWarmedUp();
        }
        return false;
    }

    public final boolean isNearlyReady() {
        if (this.camera != null) {
            return this.camera.isNearlyReady();
        }
        // With no camera this returns true, unlike isReady, which returns false.
        return true;
    }

    protected final int getPreviewWidth() {
        if (this.camera != null) {
            return this.camera.previewWidth;
        }
        return 0;
    }

    protected final int getPreviewHeight() {
        if (this.camera != null){
            return this.camera.previewHeight;
        }
        return 0;
    }

    public final int drawFrame() {
        synchronized (lock) {
            if (this.camera != null) {
                return camera.drawFrame();
            }
            // -1 means no camera is running; otherwise the value is the FrameBuffer texture id.
            return -1;
        }
    }

    public final boolean isPreviewing() {
        if (this.camera != null) {
            return this.camera.isPreviewing();
        }
        return false;
    }

    public final boolean isFrontCamera() {
        if (this.camera != null) {
            return this.camera.isFrontCamera();
        }
        return false;
    }

    public final Camera getCamera() {
        if (this.camera != null) {
            return this.camera.getCamera();
        }
        return null;
    }

    public final void switchCamera() {
         synchronized (lock) {
            if (this.camera != null) {
                this.camera.switchCamera();
            }
        }
    }

    public final void stop() {
        if (this.camera != null) {
            this.camera.close();
            this.camera = null;
        }

    }
}
