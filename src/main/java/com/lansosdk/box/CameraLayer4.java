/*
 * Camera preview layer on the Camera1 API. The constructor only records the size and creates a
 * CameraWrapper2. setup() opens the camera and then, under processorLock, builds a CameraFeatures2
 * bound to the opened Camera. Until then, and after release, focus, zoom and torch calls do
 * nothing and getZoom returns 0. Each updateLayer pulls the current orientation from the wrapper
 * before the base update, and releaseLayer stops the camera and drops both objects under the same
 * lock.
 */
package com.lansosdk.box;

import android.content.Context;

/**
 * 相机层,采用Camera1接口.
 */
public final class CameraLayer4 extends LSOCamLayer {

    /**
     * Static, so every instance shares it; setup and switchCamera use the context given to the
     * most recently constructed layer.
     */
    private static Context context;
    private Object frameLock = new Object();
    private final Mesh drawer;
    private volatile boolean ready;
    /* camera parameters */
    private CameraFeatures2 processor;
    /**
     * Guards processor, and in releaseLayer also camera, so control calls from other threads never
     * see a half-rebuilt processor.
     */
    private Object processorLock;
    private CameraWrapper2 camera;

    protected CameraLayer4(Context context, boolean isFront, int width, int height) {
        super(8);

        ready = false;
        drawer = new Mesh(MeshData.RECTANGLE);
        processor = null;
        processorLock = new Object();

        this.started = false;
        CameraLayer4.context = context;

        // The layer gets no source and a duration of Long.MAX_VALUE, so it has no end time.
        super.initLayer(null, width, height, Long.MAX_VALUE);

        camera = new CameraWrapper2(context, isFront, width, height);
    }

    @Override
    protected final int setup() {
        super.setup();
        this.camera.start();
        synchronized (processorLock) {
            // Built from the Camera that start() just opened, so this must follow camera.start().
            this.processor = new CameraFeatures2(context, this.camera.getCamera(), this.camera.isMirrored());

            processor.configurePreview(layerWidth, layerHeight);
        }

        setScaleType(LSOScaleType.FILL_COMPOSITION);
        return 0;
    }

    private boolean started;

    /* 相机预览的时候手动对焦 */
    public final void focusAt(int px, int py) {
        synchronized (processorLock) {
            if (this.processor != null) {
                this.processor.focusAt(px, py);
            }
        }

    }

    /* 相机预览的时候手动设置 zoom */
    public final void setZoom(int value) {
        synchronized (processorLock) {
            if (this.processor != null) {
                this.processor.setZoom(value);
            }
        }

    }

    @Override
    protected final void updateLayer() {
        // getOrientation also advances the capture through its updateFrame, under the wrapper's
        // lock; -1 is passed when no capture exists.
        prepareFrame(this.camera.getOrientation());

        super.updateLayer();
    }

    @Override
    protected final void releaseLayer() {
        super.releaseLayer();
        synchronized (processorLock) {
            if (this.camera != null) {
                this.camera.stop();
                this.camera = null;
            }

            if (this.processor != null) {
                this.processor = null;
            }
        }
        LSOLog.d("CameraLayer  released...");
    }

    protected final void useDefaultFrameRate() {
        camera.setFrameRate(30);
    }

    protected final boolean isCameraPaused() {
        return camera.isPaused();
    }


    public final boolean isCameraActive() {
        if (camera != null)
            return camera.isActive();
        else
            return false;
    }

    public final void switchCamera() {
        synchronized (processorLock) {
            if (this.processor != null) {
                this.processor = null;
            }

            if (this.camera != null) {
                // pause() makes the wrapper's capture switch camera; the processor is then rebuilt
                // for the new Camera and its mirrored flag, at the layer size.
                this.camera.pause();
                this.processor = new CameraFeatures2(context, this.camera.getCamera(), this.camera.isMirrored());

                this.processor.configurePreview(layerWidth, layerHeight);
            }
        }
    }

    /* 相机预览的时候闪光灯 */
    public final void toggleTorch() {
        synchronized (processorLock) {
            if (this.processor != null) {
                this.processor.toggleTorch();
            }
        }

    }

    /* 相机预览的时候获取zoom值 */
    public final int getZoom() {
        synchronized (processorLock) {
            if (this.processor != null) {
                return this.processor.getZoom();
            } else {
                return 0;
            }
        }
    }


}
