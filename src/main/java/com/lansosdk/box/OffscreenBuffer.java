/*
 * Wraps an OpenGL ES 2.0 framebuffer object with an RGBA color texture and a renderbuffer, so
 * drawing can go off screen and the result can be used as a texture. A constructor allocates all
 * three objects on the current GL context and leaves nothing bound. bind then directs drawing into
 * the buffer, sets the viewport to its size and clears it; getTextureId hands the color texture to
 * later draw passes; release deletes everything. Every method issues GL calls, so it must run on
 * the thread that holds the context used at construction.
 */
package com.lansosdk.box;

import android.opengl.GLES20;

public final class OffscreenBuffer
{
	/**
	 * Each array holds one GL object name and becomes null once that object is deleted.
	 */
	private  int[] frameBufferIds;   
	private  int[] textureIds;
	private  int[] renderBufferIds;
	
    /**
     * Clear color used by bind; the default is fully transparent black.
     */
    private float clearRed = 0f;
    private float clearGreen = 0f;
    private float clearBlue = 0f;
    private float clearAlpha = 0f;
	
	private int width;
	private int height;
	
	/*
	 * 创建帧缓冲, 颜色纹理(纹理单元0)和渲染缓冲.
	 */
	protected OffscreenBuffer(int targetWidth, int targetHeight) 
	{
		this.width=targetWidth;
		this.height=targetHeight;
		
		if (this.frameBufferIds != null) {
			GlWrapper.glDeleteFramebuffers(1, this.frameBufferIds, 0);
			this.frameBufferIds = null;
		}
		
		if (this.textureIds != null) {
			GlWrapper.glDeleteTextures(1, this.textureIds);
			this.textureIds = null;
		}
		
		if (this.renderBufferIds != null) {
			GlWrapper.glDeleteRenderbuffers(1, this.renderBufferIds, 0);
			this.renderBufferIds = null;
		}
		
		this.frameBufferIds = new int[1];
		this.textureIds = new int[1];
		this.renderBufferIds = new int[1];
		
		GlWrapper.glGenFramebuffers(frameBufferIds, 0);
		GlWrapper.glGenRenderbuffers(this.renderBufferIds);
		GlWrapper.glActiveTexture(GLES20.GL_TEXTURE0);

		GlWrapper.glGenTextures(1, this.textureIds,0);
		GlWrapper.glBindTexture(GLES20.GL_TEXTURE_2D,this.textureIds[0]);
		
		// Allocates width x height RGBA storage with no initial pixel data; edge clamping and
		// linear filtering let the texture be sampled at any scale without wrapping.
		GlWrapper.glTexImage2D(GLES20.GL_RGBA,this.width, this.height, GLES20.GL_RGBA,GLES20.GL_UNSIGNED_BYTE, null);
		GlWrapper.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GlWrapper.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		GlWrapper.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GlWrapper.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);

		GlWrapper.glBindRenderbuffer(this.renderBufferIds[0]);
		GlWrapper.glRenderbufferStorage(this.width,this.height);
		GlWrapper.glFramebufferRenderbuffer(this.renderBufferIds[0]);

		GlWrapper.glBindFramebuffer(this.frameBufferIds[0]);
		GlWrapper.glFramebufferTexture2D(this.textureIds[0]);
		
		
		// An incomplete framebuffer is only logged and construction carries on, so a failure shows
		// up later as bad output rather than as an exception.
		int ret=GlWrapper.glCheckFramebufferStatus();
		if (ret!=GLES20.GL_FRAMEBUFFER_COMPLETE) {
			
			LSOLog.e(": Failed to set up render buffer with status "+ret);
		}

		// Unbinding leaves the default framebuffer active, so following draw calls do not land in
		// this buffer.
		GlWrapper.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
		GlWrapper.glBindFramebuffer(0);
	}
	/**
	 * 与上一构造方法相同, 但纹理创建在纹理单元2上.
	 */
	protected OffscreenBuffer(int targetWidth, int targetHeight, byte b) 
	{
		// The byte argument's value is ignored; it only selects this overload.
		this.width=targetWidth;
		this.height=targetHeight;
		
		if (this.frameBufferIds != null) {
			GlWrapper.glDeleteFramebuffers(1, this.frameBufferIds, 0);
			this.frameBufferIds = null;
		}
		
		if (this.textureIds != null) {
			GlWrapper.glDeleteTextures(1, this.textureIds);
			this.textureIds = null;
		}
		
		if (this.renderBufferIds != null) {
			GlWrapper.glDeleteRenderbuffers(1, this.renderBufferIds, 0);
			this.renderBufferIds = null;
		}
		
		this.frameBufferIds = new int[1];
		this.textureIds = new int[1];
		this.renderBufferIds = new int[1];
		
		GlWrapper.glGenFramebuffers(frameBufferIds, 0);
		GlWrapper.glGenRenderbuffers(this.renderBufferIds);
		// Texture unit 2 is made active before the texture is created and bound, so the binding
		// lands on that unit.
		GlWrapper.glActiveTexture(GLES20.GL_TEXTURE2);

		GlWrapper.glGenTextures(1, this.textureIds,0);
		GlWrapper.glBindTexture(GLES20.GL_TEXTURE_2D,this.textureIds[0]);
		
		GlWrapper.glTexImage2D(GLES20.GL_RGBA,this.width, this.height, GLES20.GL_RGBA,GLES20.GL_UNSIGNED_BYTE, null);
		GlWrapper.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GlWrapper.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		GlWrapper.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);  
		GlWrapper.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);        

		GlWrapper.glBindRenderbuffer(this.renderBufferIds[0]);
		GlWrapper.glRenderbufferStorage(this.width,this.height);
		GlWrapper.glFramebufferRenderbuffer(this.renderBufferIds[0]);

		GlWrapper.glBindFramebuffer(this.frameBufferIds[0]);
		GlWrapper.glFramebufferTexture2D(this.textureIds[0]);
		
		
		int ret=GlWrapper.glCheckFramebufferStatus();
		if (ret!=GLES20.GL_FRAMEBUFFER_COMPLETE) {
			
			LSOLog.e(": Failed to set up render buffer with status "+ret);
		}

		GlWrapper.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
		GlWrapper.glBindFramebuffer(0);
	}
	
	
	/**
	 * 清除此FBO
	 */
	public final void deleteFramebuffer() 
	{	
		// Deletes the framebuffer and renderbuffer but keeps the color texture, so getTextureId
		// still works afterwards; bind must not be called after this, because it reads
		// frameBufferIds[0].
		if (this.frameBufferIds != null) {
			
			GlWrapper.glDeleteFramebuffers(1, this.frameBufferIds, 0);
			this.frameBufferIds = null;
		}
		
		if (this.renderBufferIds != null) {
			GlWrapper.glDeleteRenderbuffers(1, this.renderBufferIds, 0);
			this.renderBufferIds = null;
		}
	}

	/**
	 * 设置清除屏幕颜色.注意必须为0到1.0之间的.
	 */
	public final void setClearColor(float r, float g, float b, float a)
    {
	   // Values are only stored here; they take effect at the next bind, which passes them to
	   // glClearColor.
	   this.clearRed=r;
	   this.clearGreen=g;
	   this.clearBlue=b;
	   this.clearAlpha=a;
    }
	
	/**
	 * step1 绑定.
	 */
	protected final void bind()
	{	
        // Both the color and depth bits are cleared on every bind, so each pass starts from an
        // empty frame filled with the clear color.
        GlWrapper.glBindFramebuffer(this.frameBufferIds[0]);
        GlViewport.setSize(this.width, this.height);
        GlWrapper.glClearColor(clearRed, clearGreen, clearBlue, clearAlpha);
        GlWrapper.glClear(GLES20.GL_COLOR_BUFFER_BIT|GLES20.GL_DEPTH_BUFFER_BIT);
	}

	/**
	 * step2 取出纹理id,方便其它调用.
	 */
	protected final int getTextureId()
	{	
		// Valid only until release, which sets the array to null.
		return this.textureIds[0];
	}
	
	/**
	 * step3 删除FBO和纹理id.
	 */
	protected final void release()
	{	
		// Deletes the framebuffer and renderbuffer first, then the texture; each delete is guarded
		// by a null check, so a second release issues no further GL deletes.
		deleteFramebuffer();
		if (this.textureIds != null) {
			GlWrapper.glDeleteTextures(1, this.textureIds);
			this.textureIds = null;
		}
	}
}
