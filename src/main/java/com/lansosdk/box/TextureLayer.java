/*
 * Redraws an input texture into its own fixed-size offscreen buffer through a transform and
 * returns that buffer's texture id. The orthographic projection maps 0..width and 0..height to
 * clip space, and the transform starts centered at (width/2, height/2) covering the full size.
 * setScale and setOffset change the drawn size and offset for later renders.
 */
package com.lansosdk.box;

import android.opengl.Matrix;

public final class TextureLayer {

    private TransformMatrix shaderProgram = null;
    private float[] mvpMatrix = new float[16];
    private OffscreenBuffer frameBuffer = null;
    private ColorFilter texture = null;

    private int width;
    private int height;

    public TextureLayer(int width, int height) {
        this.width = width;
        this.height = height;
        Matrix.orthoM(mvpMatrix, 0, 0, width, 0, height, -1, 1);

        shaderProgram = new TransformMatrix();

        texture = new ColorFilter();
        texture.init();

        shaderProgram.setTranslation(width / 2.0f, height / 2.0f);
        shaderProgram.setSize(width, height);

        frameBuffer = new OffscreenBuffer(width, height, (byte) 0);

        shaderProgram.prepare();
    }

    protected int render(int inputTexture) {
        // Each render clears to opaque black, draws into the buffer, then binds target 0 again
        // before returning the buffer's texture id.
        frameBuffer.setClearColor(0, 0, 0, 1);
        frameBuffer.bind();
        shaderProgram.draw(texture, mvpMatrix, inputTexture);
        
        GlHelper.bindBufferTarget(0);
        return frameBuffer.getTextureId();
    }
    
    public void release(){
    	if(frameBuffer!=null){
    		frameBuffer.release();
    		frameBuffer=null;
    	}
    	if(texture!=null){
    		texture.release();
    		texture=null;
    	}
    }

    public void setScale(float drawWidth, float drawHeight) {
        shaderProgram.setSize(drawWidth, drawHeight);
    }
    
    public void setOffset(float x, float y) {
        shaderProgram.setOffset(x, y);
    }

}
