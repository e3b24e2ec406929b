/*
 * Holds a layer's translation, rotation about Z and scale, and builds them into a cached model
 * matrix. The matrix is rebuilt only after a setter clears matrixCurrent, and setters and rebuild
 * share a lock. The draw methods differ in which vertex array they pass, the layer's normal one or
 * its alternate one. They also differ in whether this transform is combined with the caller's
 * matrix, and in what goes into the texture-matrix slot. prepare, finish, setSize and setFlags
 * forward to the GlBuffer.
 */
package com.lansosdk.box;

import android.opengl.Matrix;

public  final class LayerTransform {
	private GlBuffer layer;
	private float pivotX = 0;
	private float pivotY = 0;
	private float rotation;
	private float rotationAxisZ = 1;
	/**
	 * Scale starts at 0, so the quad collapses until setScale is called.
	 */
	private float scaleX = 0;
	private float scaleY = 0;
	/**
	 * -1 marks an unset translation. The first rebuild replaces it with 0, so
	 * setTranslationIfUnset has no effect after that.
	 */
	private float translateX = -1;
	private float translateY = -1;
	private float[] mvpMatrix = new float[16];
	private float[] color;

	private float[] transformMatrix;
	/**
	 * True means the cached matrix is current; setters set it false to force a rebuild.
	 */
	private boolean matrixCurrent;

	public LayerTransform(GlBuffer layer) {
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

				// here to compute the mvpMatrix, set rotation.

				if (rotation != 0) {
					// The order is translate, then rotate, then scale, so scaling happens in the
					// layer's rotated frame; rotateM takes degrees.
					Matrix.rotateM(transformMatrix, 0, rotation, 0, 0, rotationAxisZ);
				}
				Matrix.scaleM(transformMatrix, 0, scaleX, scaleY, 1);
				matrixCurrent = true;
			}
			return transformMatrix;
		}
	}

	/**
	 * Uses the alternate vertex and texture arrays and applies no matrix from this transform.
	 */
	public final void drawTo(GlTextures srcFrame, int dstFrameBuffer) {
		srcFrame.draw(layer.getAltVertexArray(), layer.getVertexCount(), layer.getCoordsPerVertex(), layer.getVertexStride(),
				layer.getAltTexCoordArray(), dstFrameBuffer, layer.getTexCoordStride());
	}
	
	public final void drawWithMatrix(FillProgram fillProgram,float[] matrix, int dstFrameBuffer)
	{
		//for the framebuffer rect.
		Matrix.multiplyMM(mvpMatrix, 0, matrix, 0, buildTransformMatrix(), 0);
		fillProgram.draw(mvpMatrix, layer.getVertexArray(), layer.getVertexCount(), layer.getCoordsPerVertex(), layer.getVertexStride(),
				GlTextureUtil.identityMatrix, layer.getTexCoordArray(), dstFrameBuffer, layer.getTexCoordStride());
	}
	
	
	/**
	 * This transform is not applied: the position matrix is identity, and matrix4 goes into the
	 * texture-matrix slot.
	 */
	public final void drawWithShader(ShaderDrawProgram shader,int dstFrameBuffer,
			float[] matrix4	) {
		shader.draw(GlTextureUtil.identityMatrix, layer.getVertexArray(), layer.getVertexCount(), layer.getCoordsPerVertex(), layer.getVertexStride(),
				matrix4, layer.getTexCoordArray(), dstFrameBuffer, layer.getTexCoordStride());
	}
	
	/**
	 * Same as drawWithTexture except that it uses the alternate vertex array.
	 */
	public final void drawWithTextureMatrix(GlFilter filter,final int fromFrameBuffer,final float[] matrix4,final float[] mtxValue){
		//for the framebuffer rect.
		Matrix.multiplyMM(mvpMatrix, 0, matrix4, 0, buildTransformMatrix(), 0);
		filter.draw(mvpMatrix, layer.getAltVertexArray(), layer.getVertexCount(), layer.getCoordsPerVertex(), layer.getVertexStride(),
				mtxValue, layer.getTexCoordArray(), fromFrameBuffer, layer.getTexCoordStride());
	}
	
	public final void drawWithTexture(GlFilter filter,final int fromFrameBuffer,final float[] matrix4,final float[] mtxValue){
		//for the framebuffer rect.
		Matrix.multiplyMM(mvpMatrix, 0, matrix4, 0, buildTransformMatrix(), 0);
		filter.draw(mvpMatrix,layer.getVertexArray(), layer.getVertexCount(), layer.getCoordsPerVertex(), layer.getVertexStride(),
				mtxValue, layer.getTexCoordArray(), fromFrameBuffer, layer.getTexCoordStride());
	}
	
	
	/**
	 * Skips drawing when given -1, and samples with an identity texture matrix.
	 */
	public final void drawTexture(GlFilter filter,float[] matrix4,int textureId){
		//for the framebuffer rect.
		if(textureId==-1){
			LSOLog.e(" draw GPU is error texture id -1;");
			return;
		}
		
		Matrix.multiplyMM(mvpMatrix, 0, matrix4, 0, buildTransformMatrix(), 0);
		filter.draw(mvpMatrix,layer.getVertexArray(), layer.getVertexCount(), layer.getCoordsPerVertex(), layer.getVertexStride(),
				GlTextureUtil.identityMatrix, layer.getTexCoordArray(), textureId, layer.getTexCoordStride());
	}
	
	
	

	protected final float getRotation() {
		return rotation;
	}

	/**
	 * Normalises the rotation into [0, 360): -90 becomes 270, and 725 becomes 5 after two
	 * subtractions.
	 */
	protected final void setRotation(float rotation) {
		// normalize rotation parameter
		synchronized (this) {
			while (rotation >= 360) {
				rotation = rotation - 360;
			}
			while (rotation < 0) {
				rotation = rotation + 360;
			}
			this.rotation = rotation;
			this.pivotX = 0;
			this.pivotY = 0;
			this.rotationAxisZ = 1f;
			this.matrixCurrent = false;
		}
	}

	protected final float getScaleX() {
		return scaleX;
	}

	protected final float getScaleY() {
		return scaleY;
	}

	protected final void setScale(float scaleX, float scaleY) {
		synchronized (this) {
			this.scaleX = scaleX;
			this.scaleY = scaleY;
			this.matrixCurrent = false;
		}
	}

	protected final float getTranslateX() {
		return translateX;
	}

	protected final float getTranslateY() {
		return translateY;
	}

	
	/**
	 * Applies only while both coordinates are still -1, so an explicit setTranslation or a first
	 * matrix rebuild disables it.
	 */
	protected final void setTranslationIfUnset(float tx, float ty) {
		synchronized (this) {
			if (this.translateX == -1 && this.translateY == -1) {
				this.translateX = tx;
				this.translateY = ty;
				this.matrixCurrent = false;
			}
		}
	}
	
	
	
	protected final void setTranslation(float tx, float ty) {
		synchronized (this) {
			this.translateX = tx;
			this.translateY = ty;
			this.matrixCurrent = false;
		}
	}


	/**
	 * Sets only RGB; alpha stays at the 1.0 set in the constructor.
	 */
	protected final void setDefaultColor(){
		color[0]=0.9f;
		color[1]=0.1f;
		color[2]=0.1f;
	}
	
	protected final void setSize(float width,float height){
		layer.setSize(width,height);
	}
	protected final void setFlags(boolean mirrorX, boolean mirrorY) {
		layer.setFlags(mirrorX, mirrorY);
	}

	protected final void prepare() {
		layer.prepare();
	}

	protected final void finish() {
		layer.finish();
	}
	
	
}
