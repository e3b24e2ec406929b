/*
 * Wraps an Android Surface as an output sink: drawFrame passes it to the base class createSurface,
 * and releaseSurface destroys the base surface, optionally releases the Surface and clears it.
 */
package com.lansosdk.box;

import android.view.Surface;

/**
 * Surface容器
 */
public final class WindowSurface extends SinkSurfaceBase{
    private Surface surface;
    /**
     * When true, releaseSurface also calls Surface.release, so the caller must not use the Surface
     * afterwards.
     */
    private boolean releaseOnClose = false;

    /**
     * 封装surface到容器中.
     * 
     * @param releaseOnClose 释放时是否同时释放surface
     */
    public WindowSurface(OutputSink drawPad, Surface surface, boolean releaseOnClose) {
        super(drawPad);
        this.surface = surface;
        this.releaseOnClose = releaseOnClose;
    }

    public final boolean drawFrame() {
        return createSurface(surface);
    }

    /**
     * 释放
     */
    public final void releaseSurface() {
        // The null check makes a second call do nothing.
        if (surface != null) {
            destroySurface();
            if (releaseOnClose) {
                surface.release();
            }
            surface = null;
        }
    }

}
