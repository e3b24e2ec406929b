/*
 * Renders a source texture through a CameraController program into an offscreen buffer, with an
 * EffectChain supplying border bounds, rotation, scale, alpha and offset. setSize must be called
 * first: it builds the orthographic projection, initializes the border program, centres and sizes
 * the content and creates the buffer, and until then renderTexture returns -1. The setters pass
 * rotation, scale, translation and border values to the two programs between renders.
 */
package com.lansosdk.box;

import android.opengl.Matrix;

public final class ShaderLayerTransform {
    private float[] mvpMatrix = new float[16];
    private CameraController mainProgram = null;
    private EffectChain borderProgram = null;
    private OffscreenBuffer framebuffer = null;
    private int sourceWidth;
    private int sourceHeight;
    private int width;
    private int height;
    private boolean borderEnabled = false;

    public ShaderLayerTransform(int sourceWidth, int sourceHeight) {
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.mainProgram = new CameraController();
        this.borderProgram = new EffectChain();
    }

    protected final int renderTexture(int textureId) {
        if (this.framebuffer != null) {
            this.framebuffer.beginDraw();
            this.mainProgram.render(this.borderProgram, this.mvpMatrix, textureId);
            GlHelper.bindBufferTarget(0);
            return this.framebuffer.getTextureId();
        } else {
            return -1;
        }
    }

    public final void setRotation(float angle) {
        // The angle is brought into the range 0 to 360 degrees before use: -30 becomes 330 and 720
        // becomes 0.
        for(; angle >= 360.0F; angle -= 360.0F) {
        }

        for(; angle < 0.0F; angle += 360.0F) {
        }

        this.mainProgram.setRotation(angle);
    }

    public final void setScale(float scaleX, float scaleY) {
        this.mainProgram.setScale(scaleX, scaleY);
        if (this.borderProgram != null && this.borderEnabled) {
            // For any nonzero scale the scale cancels out, so border is 8/1280 = 0.00625, innerEnd
            // 0.99375, innerSize 0.9875 and offset 0.00625, and the bounds sent are 0.00625,
            // 0.99375, 0.00625 and 0.99375.
            float border = 8.0F * scaleX / 1280.0F / scaleX;
            float innerEnd = 1.0F - border;
            float innerSize = innerEnd - border;
            float offset = (1.0F - innerSize) / 2.0F;
            this.borderProgram.setBorderBounds(border, innerEnd, offset, innerSize + offset);
        }

    }

    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        Matrix.orthoM(this.mvpMatrix, 0, 0.0F, width, 0.0F, height, -1.0F, 1.0F);
        this.borderProgram.init();
        this.mainProgram.setCenter(width / 2.0F, height / 2.0F);
        // The content starts at the source size in pixels, centred in the target.
        this.mainProgram.setScale(this.sourceWidth, this.sourceHeight);
        this.framebuffer = new OffscreenBuffer(width, height);
    }

    public final void setBorderEnabled(boolean enabled, boolean resetScale) {
        this.borderEnabled = enabled;
        float border;
        float innerEnd;
        float innerSize;
        float offset;
        if (enabled) {
            float scale = this.mainProgram.getScale();
            // These are the same bounds as in setScale; with resetScale the border scale is set to
            // 5 before they are sent.
            border = 8.0F * scale / 1280.0F / scale;
            innerEnd = 1.0F - border;
            innerSize = innerEnd - border;
            offset = (1.0F - innerSize) / 2.0F;
            float offsetEnd = innerSize + offset;
            if (resetScale) {
                this.borderProgram.setBorderScale(5.0F);
            }

            this.borderProgram.setBorderBounds(border, innerEnd, offset, offsetEnd);
        } else {
            // Disabling sends all-zero bounds, and setScale leaves them unchanged while
            // borderEnabled is false.
            this.borderProgram.setBorderBounds(0.0F, 0.0F, 0.0F, 0.0F);
        }

    }

    public final void setBorderRotation(float value) {
        if (this.borderProgram != null) {
            this.borderProgram.setBorderRotation(value);
        }

    }

    public final void setTranslation(float x, float y) {
        // 将y轴翻转到以底部为原点的坐标系
        y = (float)this.height - y;
        this.mainProgram.setTranslation(x, y);
    }

    public final void setBorderScale(float value) {
        if (this.borderProgram != null) {
            this.borderProgram.setBorderScale(value);
        }

    }

    public final void setBorderAlpha(float value) {
        if (this.borderProgram != null) {
            this.borderProgram.setBorderAlpha(value);
        }

    }

    public final void setBorderOffset(float value) {
        if (this.borderProgram != null) {
            this.borderProgram.setBorderOffset(value);
        }

    }
}
