/*
 * Draws an external OES texture as a full-screen quad, with the texture coordinates rotated by 0,
 * 90, 180 or 270 degrees as chosen at construction. initProgram must run with a current GL context
 * before draw. It compiles and links a pass-through shader pair, looks up the attribute locations,
 * and creates the external texture whose id getCameraTextureId returns. draw clears to opaque
 * black, binds that texture, and feeds the fixed vertex buffer together with the rotated texture
 * buffer.
 */
package com.lansosdk.box;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

final class OesTextureRenderer2 {
	private static final float[] VERTEX_COORDS = {
			-1.0f, -1.0f,   // 0 bottom left
			1.0f,  -1.0f,   // 1 bottom right
			-1.0f,  1.0f,   // 2 top left
			1.0f,   1.0f,   // 3 top right
	};

	/**
	 * -12345 means initProgram has not yet created the texture.
	 */
	private int cameraTextureId = -12345;
	private int programId;    private static final FloatBuffer VERTEX_BUFFER = GlTextureUtil.createFloatBuffer(VERTEX_COORDS);    private FloatBuffer textureBuffer;
	/**
	 * The attribute handles are static, so every instance uses those of the program linked most
	 * recently.
	 */
	private static int positionHandle = -1;

	/**
	 * Each table gives one (s,t) pair per vertex, in VERTEX_COORDS order, so reordering the pairs
	 * rotates the sampled image.
	 */
	private static final float[] TEXTURE_ROTATED_90 = {
			0.0f, 1.0f,   // 2 top left
			0.0f, 0.0f,   // 0 bottom left
			1.0f,  1.0f,  // 3 top right
			1.0f, 0.0f,   // 1 bottom right
	};

	private static final float[] TEXTURE_ROTATED_270 = {
			1.0f, 0.0f,   // 1 bottom right
			1.0f,  1.0f,  // 3 top right
			0.0f, 0.0f,   // 0 bottom left
			0.0f, 1.0f,   // 2 top left
	};

	private static final float[] TEXTURE_NORMAL = {
			0.0f, 0.0f,
			1f, 0.0f,
			0.0f, 1f,
			1.0f, 1f
	};

	/**
	 * Each vertex samples the opposite corner, e.g. bottom-left takes (1,1).
	 */
	private static final float[] TEXTURE_ROTATED_180 = {
			1.0f, 1f, 0.0f, 1f, 1.0f, 0.0f, 0.0f, 0.0f
	};
	private static int textureCoordHandle = -1;

	protected OesTextureRenderer2(int rotation) {
		// Any rotation other than 90, 180 or 270 uses the unrotated coordinates.
		textureBuffer = rotation == 90 ? GlTextureUtil.createFloatBuffer(TEXTURE_ROTATED_90) : (rotation == 270 ? GlTextureUtil.createFloatBuffer(TEXTURE_ROTATED_270) : (rotation == 180 ? GlTextureUtil.createFloatBuffer(TEXTURE_ROTATED_180) : GlTextureUtil.createFloatBuffer(TEXTURE_NORMAL)));
	}

	/**
	 * Returns 0 when compilation fails, after logging the info log and deleting the shader;
	 * callers treat 0 as failure.
	 */
	private static int compileShader(int shaderType, String source) {
		int shader = GlHelper.createShader(shaderType);
		GlHelper.glShaderSource(shader, source);
		GlHelper.compileShader(shader);
		int[] compiled = new int[1];
		GlHelper.getShaderCompileStatus(shader, compiled);
		if (compiled[0] == 0) {
			LSOLog.e(" " + GlHelper.getShaderInfoLog(shader));
			GlHelper.deleteShader(shader);
			shader = 0;
		}

		return shader;
	}

	/**
	 * Loops because GL can queue several errors; each one is logged with the operation name.
	 */
	private static void checkGlError(String op) {
		int error;
		while ((error = GlHelper.pollError()) != GLES20.GL_NO_ERROR) {
			LSOLog.e(op + ": glError " + error);
		}
	}

	protected final int getCameraTextureId() {
		return cameraTextureId;
	}

	protected final void draw() {
		GlHelper.clearColor(0.0f, 0.0f, 0.0f, 1.0f);
		GlHelper.clear(GLES20.GL_COLOR_BUFFER_BIT);
		GlHelper.useProgram(programId);
		// Texture unit 0 matches the default value of the sampler uniform, which is never set
		// explicitly.
		GlHelper.activeTexture(GLES20.GL_TEXTURE0);
		GlHelper.bindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, cameraTextureId);
		GlHelper.enableVertexAttribArray(positionHandle);
		GlHelper.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, VERTEX_BUFFER);
		GlHelper.enableVertexAttribArray(textureCoordHandle);
		GlHelper.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
		GlHelper.drawArrays(4);
		// Unbinding keeps later draws from sampling the camera texture by accident.
		GlHelper.bindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
	}

	protected final void initProgram() {
		// The vertex shader passes positions and texture coordinates through unchanged. The
		// fragment shader samples the external texture, which needs the GL_OES_EGL_image_external
		// extension for samplerExternalOES.
		String VERTEX_SHADER =
				" attribute vec4 position;" +
						" attribute vec4 inputTextureCoordinate;" +
						" varying vec2 textureCoordinate;" +
						" void main()" +
						" {" +
						"     gl_Position = position;" +
						"     textureCoordinate = inputTextureCoordinate.xy;" +
						" }";
		String FRAGMENT_SHADER =
				"#extension GL_OES_EGL_image_external : require\n " +
						"varying highp vec2 textureCoordinate;" +
						"uniform samplerExternalOES inputImageTexture; " +
						"void main()" +
						"{" +
						"    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);" +
						"}";
		int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
		// Despite its name, this ends up holding the linked program id, or 0 if either shader or
		// the link failed.
		int fragmentShader = 0;
		if (vertexShader != 0) {
			int pixelShader = compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
			if (pixelShader != 0) {
				int program = GlHelper.createProgram();
				if (program == 0) {
					LSOLog.e("Could not create program");
				}
				GlHelper.attachShader(program, vertexShader);
				checkGlError("glAttachShader");
				GlHelper.attachShader(program, pixelShader);
				checkGlError("glAttachShader");
				GlHelper.linkProgram(program);
				int[] linkStatus = new int[1];
				GlHelper.getProgramParameter(program, linkStatus);
				// A failed link deletes the program, so programId becomes 0 and no attributes or
				// texture are set up.
				if (linkStatus[0] != GLES20.GL_TRUE) {
					LSOLog.e(GlHelper.glGetProgramInfoLog(program));
					GlHelper.glDeleteProgram(program);
					program = 0;
				}
				fragmentShader = program;
			}
		}

		programId = fragmentShader;
		if (programId == 0) {
			LSOLog.e("failed creating program");
		} else {
			positionHandle = GlHelper.getAttribLocation(programId, "position");
			textureCoordHandle = GlHelper.getAttribLocation(programId, "inputTextureCoordinate");
			int[] textures = new int[1];
			// The texture created here is the one a camera SurfaceTexture must be attached to for
			// draw to show anything.
			GlHelper.genTextures(1, textures, 0);
			cameraTextureId = textures[0];
			GlHelper.bindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, cameraTextureId);
			checkGlError("glBindTexture cameraTextureId");
			// Nearest filtering when shrinking and linear when enlarging; edge clamping is the
			// only wrap mode external textures allow.
			GlHelper.texParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
			GlHelper.texParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
			GlHelper.texParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
			GlHelper.texParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
			checkGlError("glTexParameter");
		}
	}
}
