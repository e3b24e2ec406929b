/*
 * Thin wrapper over a CameraCapture that exists only between start() and stop(). start() creates a
 * fresh capture at the stored size and frame rate, so setFrameRate takes effect only if called
 * before start. Every accessor falls back to a fixed value when no capture exists. lock serialises
 * getOrientation and pause against each other.
 */
package com.lansosdk.box;

import android.content.Context;
import android.hardware.Camera;

/**
 * Camera1 实现方式的相机封装.
 */
public final class CameraWrapper2 {
    private CameraCapture recorder = null;
    private boolean useFrontCamera = false;
    /**
     * Default 25 fps; CameraLayer4.useDefaultFrameRate sets 30.
     */
    private int frameRate = 25;
    private Object lock = new Object();

    private final Context context;
    private int width;
    private int height;

    public CameraWrapper2(final Context context, boolean useFront, int width, int height) {
        this.width = width;
        this.height = height;
        this.context = context;
        this.useFrontCamera = useFront;
    }

    public final int start() {

        recorder = new CameraCapture(context, useFrontCamera);
        this.recorder.startCapture(width, height, this.frameRate);
        return 0;
    }

    public final void setFrameRate(int fps) {
        this.frameRate = fps;
    }

    
    public final boolean isReady() {
        if (this.recorder != null) {
            return this.recorder.hasStableFrames();
        } else {
            return false;
        }
    }
    
    public final boolean isPaused() {
        if (recorder != null) {
            // Returns the capture's hasWarmedUp result; with no capture the camera counts as
            // paused.
            return this.recorder.hasWarmedUp();
        } else {
            return true;
        }
    }

    protected final int getWidth() {
        if (this.recorder != null) {
            return this.recorder.previewWidth;
        } else {
            return 0;
        }
    }

    protected final int getHeight() {
        if (this.recorder != null) {
            return this.recorder.previewHeight;
        } else {
            return 0;
        }
    }

    public final int getOrientation() {
        synchronized (lock) {
            if (this.recorder != null) {
                // The result of updateFrame is returned as the orientation, so each call also
                // advances the capture; -1 means no capture.
                return this.recorder.updateFrame();
            } else {
                return -1;
            }
        }
    }

    public final boolean isActive() {
        if (this.recorder != null) {
            return this.recorder.isPreviewing();
        } else {
            return false;
        }
    }


    public final boolean isMirrored() {
        if (this.recorder != null) {
            return this.recorder.isFrontCamera();
        } else {
            return false;
        }
    }
    
    public final Camera getCamera(){
        if(recorder !=null)
        {
            return recorder.getCamera();
        }else{
            return null;
        }
    }
    
    public final void pause() {
        synchronized (lock) {
            if (this.recorder != null) {
                // Despite the method name, this switches the capture's camera, and
                // CameraLayer4.switchCamera relies on that.
                this.recorder.switchCamera();
            }
        }
    }

    public final void stop() {
        if (this.recorder != null) {
            // Nulling the capture after stopCapture makes every accessor return its default and
            // makes a later start() build a new capture.
            this.recorder.stopCapture();
            this.recorder = null;
        }
    }
}
