/*
 * Draws a source texture into an offscreen buffer the size of the view, placing it with a
 * TransformMatrix under an orthographic projection that spans the view in pixels. The constructor
 * centres the content at its source size; setCenter, setRotation, setScaleType and setContentSize
 * change the placement, and renderTexture draws with the current values. The offscreen buffer is
 * created on the first renderTexture call, and release frees it together with the color filter, so
 * release must come after the last render.
 */
package com.lansosdk.box;

import android.opengl.Matrix;

public final class LayerTransform2 {
    private float[] mvpMatrix = new float[16];
    private TransformMatrix transform = null;
    private ColorFilter colorFilter = null;
    private OffscreenBuffer framebuffer = null;
    private int sourceWidth;
    private int sourceHeight;
    private int viewWidth;
    private int viewHeight;
    protected float centerX;
    protected float centerY;
    protected float contentWidth;
    protected float contentHeight;
    private float outputWidth;
    private float outputHeight;
    protected float rotation;

    public LayerTransform2(int sourceWidth, int sourceHeight, int viewWidth, int viewHeight) {
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        // Maps x from 0 to viewWidth and y from 0 to viewHeight onto clip space, so positions and
        // sizes are given in view pixels with y rising upward.
        Matrix.orthoM(this.mvpMatrix, 0, 0.0F, viewWidth, 0.0F, viewHeight, -1.0F, 1.0F);
        this.transform = new TransformMatrix();
        this.colorFilter = new ColorFilter();
        this.colorFilter.init();
        this.centerX = viewWidth / 2.0F;
        this.centerY = viewHeight / 2.0F;
        this.contentWidth = sourceWidth;
        this.contentHeight = sourceHeight;
        this.outputWidth = sourceWidth;
        this.outputHeight = sourceHeight;
        this.rotation = 0.0F;
        this.transform.setOrigin(this.centerX, this.centerY);
        this.transform.setContentSize(sourceWidth, sourceHeight);
        this.transform.update();
    }

    protected final int renderTexture(int textureId) {
        if (this.framebuffer == null) {
            this.framebuffer = new OffscreenBuffer(this.viewWidth, this.viewHeight);
            this.framebuffer.setClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        }

        this.framebuffer.beginDraw();
        this.transform.draw(this.colorFilter, this.mvpMatrix, textureId);
        // Resets the binding to 0 after drawing, then hands back the buffer's texture for the next
        // stage.
        GlHelper.bindBufferTarget(0);
        return this.framebuffer.getTextureId();
    }

    public final void release() {
        if (this.framebuffer != null) {
            this.framebuffer.destroy();
            this.framebuffer = null;
        }

        if (this.colorFilter != null) {
            this.colorFilter.release();
            this.colorFilter = null;
        }

    }

    public final void setRotation(float degrees) {
        // The angle sent to the transform is brought into the range 0 to 360 degrees, so -90
        // becomes 270 and 450 becomes 90, while rotation keeps the value as passed in.
        float angle;
        for(angle = degrees; angle >= 360.0F; angle -= 360.0F) {
        }

        for(; angle < 0.0F; angle += 360.0F) {
        }

        this.rotation = degrees;
        this.transform.setRotation(angle);
    }

    public final void setCenter(float x, float y) {
        this.centerX = x;
        this.centerY = y;
        this.transform.setCenter(x, y);
    }

    public final void setScaleType(LSOScaleType scaleType) {
        Point2F size;
        // Example for a 1920x1080 source in a 720x1280 view: FILL_COMPOSITION gives 720x1280
        // whatever the aspect ratio, ORIGINAL and any other type keep 1920x1080, and the crop and
        // video types take their sizes from CommonUtils.
        if (scaleType == LSOScaleType.VIDEO_SCALE_TYPE) {
            size = CommonUtils.computeVideoSize(this.sourceWidth, this.sourceHeight, this.viewWidth, this.viewHeight);
        } else if (scaleType == LSOScaleType.CROP_FILL_COMPOSITION) {
            size = CommonUtils.computeScaledSize(this.sourceWidth, this.sourceHeight, this.viewWidth, this.viewHeight);
        } else if (scaleType == LSOScaleType.FILL_COMPOSITION) {
            size = new Point2F(this.viewWidth, this.viewHeight);
        } else {
            size = new Point2F(this.sourceWidth, this.sourceHeight);
        }

        this.outputWidth = size.x;
        this.outputHeight = size.y;
        // The content size follows the chosen output size, so a later setContentSize overrides the
        // scale type until a scale type is set again.
        this.contentWidth = this.outputWidth;
        this.contentHeight = this.outputHeight;
        this.transform.setContentSize(size.x, size.y);
    }

    public final void setContentSize(float width, float height) {
        this.contentWidth = width;
        this.contentHeight = height;
        this.transform.setContentSize(width, height);
    }
}
