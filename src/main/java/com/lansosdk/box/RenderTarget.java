/*
 * Owns a fixed-size offscreen framebuffer with an RGBA texture and a renderbuffer, created through
 * GlHelper in the constructor. bind makes it the draw target and clears it to transparent.
 * getTextureId returns the texture holding what was drawn, for a later pass.
 */
package com.lansosdk.box;

import android.opengl.GLES20;

public final class RenderTarget {

	private int[] framebufferId;
	private int[] textureId;
	private int[] renderbufferId;

	private float offsetX = 0, offsetY = 0;
	private float scaleX = 0, scaleY = 0;

	private int width, height;

	/**
	 * Needs a current GL context on the calling thread. The texture is allocated without pixels,
	 * clamped at the edges and linearly filtered. Texture and framebuffer are unbound at the end
	 * so later draws go elsewhere.
	 */
	protected RenderTarget(int w, int h) {
		width = w;
		height = h;

		if(framebufferId != null) {
			GlHelper.glDeleteFramebuffers(1, framebufferId, 0);
			framebufferId = null;
		}

		if(textureId != null) {
			GlHelper.deleteTextures(1, textureId);
			textureId = null;
		}

		if(renderbufferId != null) {
			GlHelper.glDeleteRenderbuffers(1, renderbufferId, 0);
			renderbufferId = null;
		}

		framebufferId = new int[1];
		textureId = new int[1];
		renderbufferId = new int[1];

		GlHelper.genFramebuffers(framebufferId, 0);
		GlHelper.genRenderbuffers(renderbufferId);

		GlHelper.useProgram(33984);

		GlHelper.genTextures(1, textureId, 0);
		GlHelper.bindTexture(GLES20.GL_TEXTURE_2D, textureId[0]);
		GlHelper.texImage2D(GLES20.GL_RGBA, width, height, GLES20.GL_RGBA,
				GLES20.GL_UNSIGNED_BYTE, null);
		GlHelper.texParameteri(GLES20.GL_TEXTURE_2D,
				GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GlHelper.texParameteri(GLES20.GL_TEXTURE_2D,
				GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		GlHelper.texParameteri(GLES20.GL_TEXTURE_2D,
				GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GlHelper.texParameteri(GLES20.GL_TEXTURE_2D,
				GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);

		// associate texture with FBO
		GlHelper.activeTexture(renderbufferId[0]);
		GlHelper.renderbufferStorage(width, height);
		GlHelper.setViewport(renderbufferId[0]);

		GlHelper.bindBufferTarget(framebufferId[0]);
		GlHelper.disableCapability(textureId[0]);

		int status = GlHelper.newHandle();
		// An incomplete framebuffer is only logged; construction still finishes.
		if(status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
			LSOLog.e(": Failed to set up render buffer with status " + status);
		}
		GlHelper.bindTexture(GLES20.GL_TEXTURE_2D, 0);
		GlHelper.bindBufferTarget(0);
	}

	protected final void bind() {
		GlHelper.bindBufferTarget(framebufferId[0]);
		GlHelper.setClearColor(0.0F, 0.0F, 0.0F, 0.0F);
		GlHelper.clear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
	}

	protected final int getTextureId() {
		return textureId[0];
	}

}
