/*
 * Draws a texture id supplied from outside through a MatrixTransform, using an orthographic
 * projection over the layer size. setTextureId marks the texture dirty and updateTexture binds it
 * on the next pass. setSize records the texture size, rescales the transform and wakes a thread
 * blocked in waitForFrame. In manual layout, drawFrame skips the draw right after a texture
 * update; scale calls multiply the stored texture size.
 */
package com.lansosdk.box;

import android.opengl.Matrix;

import java.util.concurrent.atomic.AtomicBoolean;

public class SubLayer extends Layer{
    private int textureId;
    private final Object frameLock = new Object();
    /**
     * Fixed at construction and only reported by isOffscreen.
     */
    private boolean offscreen = false;
    private float[] projectionMatrix = new float[16];
    /**
     * Starts as the shared identity matrix and is never changed here.
     */
    private float[] textureMatrix = GlTextureUtil.identityMatrix;
    /**
     * Written under frameLock by setSize and waitForFrame; waitForFrame returns it after its timed
     * wait.
     */
    private volatile boolean frameReady = false;

    private float scaleX = 1.0F;
    private float scaleY = 1.0F;

    /**
     * Set by setTextureId and cleared only by drawFrame in manual layout, so outside that mode
     * updateTexture rebinds the texture on every pass.
     */
    private AtomicBoolean textureDirty = new AtomicBoolean(false);
    private boolean drawEnabled = true;
    /**
     * Set on each texture update; in manual layout it makes the next drawFrame return without
     * drawing, and outside that mode nothing clears it.
     */
    private AtomicBoolean skipNextDraw = new AtomicBoolean(false);
    private AtomicBoolean manualLayout = new AtomicBoolean(false);

    protected SubLayer(int width, int height) {
        super(width, height, null, DrawPadUpdateMode.AUTO_FLUSH);
        this.offscreen = false;
    }

    protected SubLayer(int width, int height, boolean offscreen) {
        super(width, height, null, DrawPadUpdateMode.AUTO_FLUSH);
        this.offscreen = offscreen;
    }

    /**
     * Must run before setSize, which uses transform without a null check; the transform is centred
     * on the layer and the parent's texture id is returned.
     */
    protected final int initRenderer(Mesh mesh) {
        int texId = super.initTexture();
        this.transform = new MatrixTransform(mesh);
        this.transform.setCenter(this.layerWidth / 2.0F, this.layerHeight / 2.0F);
        return texId;
    }

    protected final void setTextureId(int texId) {
        this.textureId = texId;
        this.textureDirty.set(true);
    }

    protected final boolean isOffscreen() {
        return this.offscreen;
    }

    @Override
    protected final void updateTexture() {
        // Once drawing is disabled, both update and draw do nothing, and nothing here enables it
        // again.
        if (this.drawEnabled) {
            if (this.textureDirty.get()) {
                this.bindTextureId(this.textureId);
                super.updateTexture();
                this.skipNextDraw.set(true);
            }
        }
    }

    /**
     * For example, a 640x360 texture at scale 0.5 gives a 320x180 transform; the waiter is
     * notified only after layout is refreshed, so it sees the new size.
     */
    protected final void setSize(int texW, int texH) {
        this.baseWidth = texW;
        this.baseHeight = texH;
        this.transform.setScale(this.baseWidth * this.scaleX, this.baseHeight * this.scaleY);
        Matrix.orthoM(this.projectionMatrix, 0, 0.0F, this.layerWidth, 0.0F, this.layerHeight, -1.0F, 1.0F);
        super.refreshLayout();
        synchronized(this.frameLock) {
            this.frameReady = true;
            this.frameLock.notify();
        }
    }

    @Override
    protected final void drawFrame() {
        if (this.drawEnabled) {
            // The first draw after a texture update is dropped only in this mode.
            if (this.manualLayout.get()) {
                if (this.textureDirty.get()) {
                    this.textureDirty.set(false);
                }

                if (this.skipNextDraw.get()) {
                    this.skipNextDraw.set(false);
                    return;
                }
            }

            // Draws only when a transform exists and the parent reports the texture ready.
            if (this.transform != null && this.isTextureReady()) {
                this.transform.drawWithTexture(this.texture, this.getTextureTarget(), this.projectionMatrix, this.textureMatrix);
            }

        }
    }

    @Override
    protected final void onRelease() {
        super.onRelease();
    }

    @Override
    protected final boolean waitForFrame() {
        // The flag is cleared before waiting, so a setSize that ran earlier is forgotten. The
        // result is true only if setSize ran during this wait of up to 1000 ms, and a wakeup
        // without it returns false.
        synchronized(this.frameLock) {
            this.frameReady = false;
            try {
                this.frameLock.wait(1000L);
            } catch (InterruptedException ignored) {
            }
        }
        return this.frameReady;
    }

    @Override
    protected final boolean isAnimated() {
        return false;
    }

    @Override
    protected final void onStart() {
        if (this.transform != null) {
            this.transform.prepare();
        }

    }

    @Override
    protected final void onStop() {
        if (this.transform != null) {
            this.transform.finish();
        }

    }

    @Override
    protected final void onReset() {
        super.onReset();
    }

    protected final MatrixTransform getRenderer() {
        return this.transform;
    }

    protected final void disableDrawing() {
        this.drawEnabled = false;
    }

    /**
     * Turns on the manual mode that drawFrame checks.
     */
    public void setLayoutByUser(boolean l) {
        this.manualLayout.set(l);
    }

    @Override
    public void setScale(float scale) {
        // The factors are stored even before the transform exists, and setSize applies them later;
        // for example, a base width of 200 at 1.5 gives 300.
        this.scaleX = scale;
        this.scaleY = scale;
        if (this.transform != null) {
            float w = this.baseWidth * scale;
            float h = this.baseHeight * scale;
            this.transform.setScale(w, h);
        }

    }

    @Override
    public void setScale(float sx, float sy) {
        this.scaleX = sx;
        this.scaleY = sy;
        if (this.transform != null) {
            float w = this.baseWidth * sx;
            float h = this.baseHeight * sy;
            this.transform.setScale(w, h);
        }

    }
}
