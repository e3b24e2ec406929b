/*
 * Blends a source texture with a mask image into an offscreen texture of the requested size, and
 * returns that texture's id. renderFrame works in three steps. It rebuilds a framebuffer, a colour
 * texture and a renderbuffer when the size changes. It sets up the mask filter's program once.
 * Then, only when a TransitionMask is set, it picks the mask frame for the pts, decodes and
 * uploads it through the filter, and draws a full-screen quad that samples the source. release
 * frees the program, the GL objects, the cache reference and the filter.
 */
package com.lansosdk.box;

import android.opengl.GLES20;

import com.lansosdk.LanSongFilter.LanSongMaskBlendFilter;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public final class BitmapLayerRenderer {
    /**
     * The four corners of clip space, two floats each, are paired in order with the 0..1 texture
     * corners on the next line, so the quad covers the whole target.
     */
    private static final float[] vertexCoords = new float[] { -1.0f, -1.0f,1.0f,-1.0f,-1.0f,1.0f,1.0f,1.0f };
	private static final float[] texCoords = new float[] { 0.0f, 0.0f,1.0f,0.0f,0.0f,1.0f,1.0f,1.0f};
	private static final FloatBuffer vertexCoordBuffer=GlTextureUtil.createFloatBuffer(vertexCoords);

	private static final FloatBuffer texCoordBuffer =GlTextureUtil.createFloatBuffer(texCoords);
	
    private FloatBuffer vertexBuffer;
    private FloatBuffer texBuffer; 
    private int coordsPerVertex = 2;
    /**
     * 2 floats × 4 bytes gives an 8-byte stride, and vertexCount is 8 / 2 = 4 corners.
     */
    private int vertexStride = coordsPerVertex * 4;
    private int vertexCount = vertexCoords.length / coordsPerVertex;
    private int texStride=vertexCount * 2;
    
    private int[] frameBufferIds;
    private int[] textureIds;
    private int[] renderBufferIds;
    
	/**
	 * -1 means no program is set up yet; release sets it back to -1.
	 */
	private int programId = -1;
	private int positionHandle;
	private int texCoordHandle;
	private int width;
	private int height;
	private TransitionMask bitmapSource;
	private LanSongMaskBlendFilter  maskFilter=new LanSongMaskBlendFilter();
	private long timestamp = 0;
	private ByteBuffer pixelBuffer = null;
	
	
	public BitmapLayerRenderer(){
		texBuffer=texCoordBuffer;
		vertexBuffer=vertexCoordBuffer;
	}

	protected final int renderFrame(int srcTextureId,final int width, final int height,final long pts) {
		
		// A disabled filter skips all GL work, including allocation, and passes the input id
		// through.
		if(maskFilter!=null && maskFilter.disableFilter){
			return srcTextureId;
		}
		// width and height start at 0, so the first call with a non-zero size allocates the
		// targets; after that, a change in either dimension rebuilds them.
		if (this.height != height || this.width != width)// 在第一次被调用或大小有变化之后.
		{
			this.width = width;
			this.height = height;

			
			this.releaseGlObjects();// 释放上一次的.
			
			int w = this.width;
			int h = this.height;
			
			if (frameBufferIds!= null){
    	        GlHelper.glDeleteFramebuffers(1, frameBufferIds, 0);
    	        frameBufferIds = null;
    	    }
    	    if (textureIds != null){
    	    	GlHelper.deleteTextures(1,textureIds);
    	        textureIds = null;
    	    }
    	    if (renderBufferIds != null){
    	    	GlHelper.glDeleteRenderbuffers(1, renderBufferIds,0);
    	        renderBufferIds = null;
    	    }
    	    
			frameBufferIds = new int[1];
			textureIds  = new int[1];
	        renderBufferIds = new int[1];
			GlHelper.genFramebuffers(frameBufferIds,0);
			GlHelper.genRenderbuffers(renderBufferIds);
			GlHelper.genTextures(1, textureIds, 0);

			GlHelper.bindBufferTarget(frameBufferIds[0]);
			GlHelper.useProgram(GLES20.GL_TEXTURE0);// texture unit 0
			GlHelper.bindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
			GlHelper.texImage2D(GLES20.GL_RGBA, w,h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
			GlViewport.attachBuffers(w, h, textureIds[0],renderBufferIds[0]);
		}
		
		if (programId == -1) {
			if(!maskFilter.disableFilter){
				// A filter that reports canDestroy is destroyed first. It then gets a new program
				// from LayerShader.vf1 if it is not initialised, or reuses its own program id if
				// it is.
				if(maskFilter.canDestroy()){
					maskFilter.onDestroy();
				}
				if (!maskFilter.isInited()) {
					programId = LayerShader.vf1();
					maskFilter.init(programId);
					maskFilter.onOutputSizeChanged(this.width, this.height);
				} else{
					programId =maskFilter.getProgramId();
				}
				maskFilter.usedRetain();
				
				positionHandle = GlHelper.glGetAttribLocation(programId, "position");
		        texCoordHandle =GlHelper.glGetAttribLocation(programId, "inputTextureCoordinate");
			}
		}

		if(bitmapSource!=null)
		{
			 // A null path means no new mask for this pts; the draw below still runs, just without
			 // an upload.
			 String pathString= bitmapSource.getFramePathAt(pts,this.timestamp);
			 
			if(pathString!=null)
			{
				// Allocated at width*height*4 of the mask, and again when that size changes, e.g.
				// 720x1280 gives 3,686,400 bytes.
				if(pixelBuffer==null || pixelBuffer.capacity()!=this.bitmapSource.getWidth()*this.bitmapSource.getHeight()*4){
					pixelBuffer=ByteBuffer.allocate(this.bitmapSource.getWidth()*this.bitmapSource.getHeight()*4);
				}
				// Only a positive result from the decode leads to an upload.
				if(CommonUtils.decodeBitmapToBuffer(pathString, pixelBuffer.array(), 0) > 0)
				{
					maskFilter.setBitmapBufferOnGPU( pixelBuffer,this.bitmapSource.getWidth(),this.bitmapSource.getHeight());
				}
			}
			
			GlViewport.bindFrameBuffer(frameBufferIds[0]);
	        GlViewport.setViewport(width, height);

			GlHelper.setProgram(programId);
		
			if(maskFilter!=null){
				maskFilter.runLayerdingOnDrawTasks();
			}
			GlHelper.useProgram(GLES20.GL_TEXTURE0);// texture unit 0
			GlHelper.bindTexture(GLES20.GL_TEXTURE_2D, srcTextureId);
		
			GlHelper.bindFramebuffer(positionHandle);// enable vertex attribute array
			GlHelper.glVertexAttribPointer(positionHandle, coordsPerVertex,GLES20.GL_FLOAT, false, vertexStride,vertexBuffer);
		
			GlHelper.bindFramebuffer(texCoordHandle);// enable vertex attribute array
			GlHelper.glVertexAttribPointer(texCoordHandle, 4,GLES20.GL_FLOAT, false, texStride,texBuffer);

			// The size is passed again before each draw, so a filter whose program was reused
			// still gets the current size.
			if(maskFilter!=null){
				maskFilter.onOutputSizeChanged(this.width, this.height);
				maskFilter.onDrawArraysPre();
			}
			LayerShader.drawArrays(vertexCount);
		
			if(maskFilter!=null){
				maskFilter.onDrawArraysAfter();
			}

			GlHelper.enableState(positionHandle);// disable vertex attribute array
			GlHelper.enableState(texCoordHandle);// disable vertex attribute array
			GlHelper.bindTexture(GLES20.GL_TEXTURE_2D, 0);
			GlHelper.setProgram(0);
		
			GlViewport.unbindFrameBuffer();
			// The same offscreen texture is redrawn on every call, so the caller must consume this
			// id before the next renderFrame.
			srcTextureId=textureIds[0];
		}

		return srcTextureId;

	}
	
	/**
	 * Each array is deleted only if present and is then nulled, so repeated calls do nothing more.
	 * The stored width and height stay, so renderFrame reallocates only when it is given a
	 * different size.
	 */
	public final void releaseGlObjects(){
		 if(frameBufferIds != null){
		       GlHelper.glDeleteFramebuffers(1,frameBufferIds,0);
		       frameBufferIds = null;
		   }
		   if(textureIds != null){
			   GlHelper.deleteTextures(1, textureIds);
		       textureIds = null;
		   }
		   if(renderBufferIds != null){
			    GlHelper.glDeleteRenderbuffers(1, renderBufferIds,0);
		       renderBufferIds = null;
		   }
	}

	protected final void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}
	
	
	/**
	 * The old source loses its reference in TextureSourceCache; the new one is not added to the
	 * cache here.
	 */
	protected final void setBitmapSource(TransitionMask source) {
		if (this.bitmapSource != null) {
			TextureSourceCache.getInstance().removeSource(this.bitmapSource);
		}
		this.bitmapSource = source;
	}
	
	protected final void release() {
		if(programId != -1){
	    	GlHelper.glDeleteProgram(programId);
	    	programId = -1;
	    }
		TextureSourceCache.getInstance().removeSource(bitmapSource);
		releaseGlObjects();
		if(maskFilter!=null && maskFilter.canDestroy())
		{
			maskFilter.onDestroy();
		}
		maskFilter=null;
	}

}
