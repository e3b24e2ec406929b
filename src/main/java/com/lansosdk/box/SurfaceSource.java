/*
 * Wraps an Android Surface as a render target: drawFrame hands it to the base class createSurface,
 * and releaseSurface tears down the base surface and drops the reference without calling
 * Surface.release.
 */
package com.lansosdk.box;

import android.view.Surface;

/**
 * 通过Surface到容器中
 */
public final class SurfaceSource extends TargetSurfaceBase {
    private Surface surface;
    private boolean released = false;

    public SurfaceSource(OutputTarget drawPad, Surface surface) {
        super(drawPad);
        this.surface = surface;
        released = false;
    }

    public final boolean drawFrame() {
        return createSurface(surface);
    }


    /**
     * 释放
     */
    public final void releaseSurface() {
        destroySurface();
        if (surface != null) {
            surface = null;
        }
    }

}
