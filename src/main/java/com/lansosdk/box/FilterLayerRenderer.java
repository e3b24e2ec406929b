/*
 * Draws a source texture through a mask blend filter into its own offscreen texture, using a mask
 * frame picked by frame index rather than by timestamp. renderFrame sets up the filter's program
 * once, rebuilds the framebuffer, texture and renderbuffer when the size changes, and then, only
 * when a TransitionMask is set, reads that frame's file into a pixel buffer, uploads it and draws
 * a full-screen quad. Without a source, the input id is returned unchanged. release deletes the
 * program and GL objects, drops the source from TextureSourceCache and destroys the filter.
 */
package com.lansosdk.box;

import android.opengl.GLES20;

import com.lansosdk.LanSongFilter.LanSongMaskBlendFilter;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public final class FilterLayerRenderer
{
	private static final float[] vertexCoords = new float[] { -1.0f, -1.0f,1.0f,-1.0f,-1.0f,1.0f,1.0f,1.0f };
	private static final float[] texCoords = new float[] { 0.0f, 0.0f,1.0f,0.0f,0.0f,1.0f,1.0f,1.0f};
	private static final FloatBuffer vertexCoordBuffer=GlTextureUtil.createFloatBuffer(vertexCoords);
	private static final FloatBuffer texCoordBuffer =GlTextureUtil.createFloatBuffer(texCoords);
	
	private FloatBuffer vertexBuffer;
	private FloatBuffer texBuffer; 
	private int coordsPerVertex = 2;
	private int vertexStride = coordsPerVertex * 4;
	private int vertexCount = vertexCoords.length / coordsPerVertex;
	private int texStride=vertexCount * 2;
	
	private int[] frameBufferIds;
	private int[] textureIds;
	private int[] renderBufferIds;
	
	private int programId = -1;
	private int positionHandle;
	private int texCoordHandle;
	private int width;
	private int height;
	private TransitionMask bitmapSource;
	private LanSongMaskBlendFilter  maskFilter=new LanSongMaskBlendFilter();
	private ByteBuffer pixelBuffer = null;
	
	
	public FilterLayerRenderer(){
		texBuffer=texCoordBuffer;
		vertexBuffer=vertexCoordBuffer;
	}
	
	/**
	 * Deletes each GL object only if present and then nulls it, so a second call does nothing.
	 */
	private void releaseGlObjects(){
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

	/**
	 * Returns the source's frame count, or 20 when no source is set.
	 */
	public final int getSourceSize()
	{
		if (bitmapSource != null) {
			return bitmapSource.getFrameCount();
		}
		return 20;
	}

	
	protected final int renderFrame(int srcTextureId,final int width, final int height,final int frameIndex)
	{
		// A disabled filter returns the input id before any program or framebuffer is created.
		if(maskFilter!=null && maskFilter.disableFilter){
			return srcTextureId;
		}
		
		if (programId == -1) {
			if(!maskFilter.disableFilter) {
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

		// The stored size starts at 0x0, so the first non-zero size allocates, and any later
		// change reallocates.
		if (this.height != height || this.width != width)// 在第一次被调用或大小有变化之后.
		{
			this.width = width;
			this.height = height;

			releaseGlObjects();// 释放上一次的.
			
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
		
		if(bitmapSource!=null)
		{
			 // A null path skips the upload but still draws with the filter as it stands.
			 String pathString= bitmapSource.getFrameAt(frameIndex);

			if(pathString!=null)
			{
				// The buffer is allocated once, at the first frame with a path, at width*height*4
				// bytes of the source at that time; later calls reuse it as is.
				if(pixelBuffer==null){
					pixelBuffer=ByteBuffer.allocate(this.bitmapSource.getWidth()*this.bitmapSource.getHeight()*4);
				}
				// Only a positive result from the read leads to an upload.
				if(MiscUtils.readFileChecked(pathString, pixelBuffer.array(), 0) > 0)
				{
					maskFilter.setBitmapBufferOnGPU(pixelBuffer, this.bitmapSource.getWidth(),this.bitmapSource.getHeight());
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

			// Sending the size before each draw keeps the filter current even when the program
			// came from an earlier setup.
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
			
			// 统一返回这个.
			srcTextureId=textureIds[0];
		}
		
		return srcTextureId;
	}
	
	/**
	 * Unlike setBitmapSource in BitmapLayerRenderer, this only replaces the reference and does not
	 * touch the cache.
	 */
	protected final void setBitmapSource(TransitionMask source)
	{
		this.bitmapSource = source;
	}
	
	
	
	/**
	 * After this, maskFilter is null and programId is -1.
	 */
	protected final void release()
	{
		if(programId != -1){
	    	GlHelper.glDeleteProgram(programId);
	    	programId = -1;
	    }
	    releaseGlObjects();
	    TextureSourceCache.getInstance().removeSource(bitmapSource);
	    if(maskFilter!=null && maskFilter.canDestroy())
	    {
			maskFilter.onDestroy();
		}
	    maskFilter=null;
	}
}
