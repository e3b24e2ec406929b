/*
 * Builds a translate-then-scale model matrix for a GlBuffer layer and draws the layer's geometry
 * with a GlFillFilter. The matrix is cached and rebuilt only after setScale or setTranslation
 * marks it stale; a shared lock guards setters and rebuild.
 */
package com.lansosdk.box;

import android.opengl.Matrix;

/**
 * 填充 , 不进行旋转的变换.
 */
public   final class LayerFillTransform extends LSOObject{
	private GlBuffer layer;
	private float pivotX = 0;
	private float pivotY = 1;
	private float rotation=0;
	/**
	 * Scale starts at 0, so until setScale is called the built matrix collapses the quad to a
	 * point.
	 */
	private float scaleX = 0;
	private float scaleY = 0;
	/**
	 * -1 marks an unset translation; the rebuild turns it into 0.
	 */
	private float translateX = -1;
	private float translateY = -1;
	private float[] mvpMatrix = new float[16];
	private float[] color;

	private float[] transformMatrix;
	private boolean matrixCurrent;

	public LayerFillTransform(GlBuffer layer) {
		this.layer = layer;
		color=new float[4];
		color[3]=1.0f;
		transformMatrix = new float[16];
		matrixCurrent = false;
	}

	private float[] buildTransformMatrix() { 
		synchronized (this) {
			if (!matrixCurrent) {
				Matrix.setIdentityM(transformMatrix, 0);
				if(this.translateX==-1){
					this.translateX=0.0f;
				}
				
				if(this.translateY==-1){
					this.translateY=0.0f;
				}
				Matrix.translateM(transformMatrix, 0, translateX, translateY, 0);
				Matrix.scaleM(transformMatrix, 0, scaleX, scaleY, 1);
				matrixCurrent = true;
			}
			return transformMatrix;
		}
	}

	
	/**
	 * Skips drawing when given -1. The final matrix is matrix4 × transform, so the layer's own
	 * transform is applied to the vertices first; the texture matrix is identity.
	 */
	public final void drawTexture(GlFillFilter filter,float[] matrix4,int textureId){
		//for the framebuffer rect.
		if(textureId==-1){
			LSOLog.e(" layer end fill draw GPU is error texture id -1;");
			return;
		}
		
		Matrix.multiplyMM(mvpMatrix, 0, matrix4, 0, buildTransformMatrix(), 0);
		filter.draw(mvpMatrix,layer.getVertexArray(), layer.getVertexCount(), layer.getCoordsPerVertex(), layer.getVertexStride(),
				GlTextureUtil.identityMatrix, layer.getTexCoordArray(), textureId, layer.getTexCoordStride());
	}

	
	protected final void setScale(float scaleX, float scaleY) {
		synchronized (this) {
			this.scaleX = scaleX;
			this.scaleY = scaleY;
			this.matrixCurrent = false;
		}
	}

	protected final void setTranslation(float tx, float ty) {
		synchronized (this) {
			this.translateX = tx;
			this.translateY = ty;
			this.matrixCurrent = false;
		}
	}

	protected final void prepare() {
		layer.prepare();
	}

	protected final void finish() {
		layer.finish();
	}
	
}
