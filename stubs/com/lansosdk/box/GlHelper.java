/*
 * Each call is a no-op for a host without GL, so shader compile and program link checks pass: both
 * status queries write 1 into status[0] and throw if that array is empty. newHandle returns
 * GLES20.GL_FRAMEBUFFER_COMPLETE rather than 0.
 */
package com.lansosdk.box;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * Stand-in for the engine's OpenGL ES wrapper, which can't be had here: there is no GL context on
 * this host, so every call does nothing and returns a neutral value (0 for ids and handles, success
 * for status queries).
 */
public final class GlHelper {
    private GlHelper() {
    }

    public static void activeTexture(int unit) {}
    public static void attachShader(int program, int shader) {}
    public static void bindBufferTarget(int framebuffer) {}
    public static void bindFramebuffer(int id) {}
    public static void bindRenderbuffer(int id) {}
    public static void bindTexture(int target, int texture) {}
    public static void clear(int mask) {}
    public static void clearColor(float r, float g, float b, float a) {}
    public static void compileShader(int shader) {}
    public static int createProgram() { return 0; }
    public static int createShader(int type) { return 0; }
    public static void deleteShader(int shader) {}
    public static void deleteTextures(int n, int[] textures) {}
    public static void disableCapability(int cap) {}
    public static void drawArrays(int count) {}
    public static void enableCapability(int cap) {}
    public static void enableState(int id) {}
    public static void enableVertexAttribArray(int index) {}
    public static void genFramebuffers(int[] ids, int offset) {}
    public static void genRenderbuffers(int[] ids) {}
    public static void genTextures(int n, int[] ids, int offset) {}
    public static int getAttribLocation(int program, String name) { return 0; }
    public static void getProgramParameter(int program, int[] status) { status[0] = 1; }
    public static void getShaderCompileStatus(int shader, int[] status) { status[0] = 1; }
    public static String getShaderInfoLog(int shader) { return ""; }
    public static void glDeleteFramebuffers(int n, int[] ids, int offset) {}
    public static void glDeleteProgram(int program) {}
    public static void glDeleteRenderbuffers(int n, int[] ids, int offset) {}
    public static int glGetAttribLocation(int program, String name) { return 0; }
    public static String glGetProgramInfoLog(int program) { return ""; }
    public static void glReadPixels(int x, int y, int w, int h, int format, int type, IntBuffer pixels) {}
    public static void glShaderSource(int shader, String source) {}
    public static void glVertexAttribPointer(int index, int size, int type, boolean normalized, int stride, FloatBuffer buffer) {}
    public static void linkProgram(int program) {}
    public static int newHandle() { return android.opengl.GLES20.GL_FRAMEBUFFER_COMPLETE; }
    public static int pollError() { return 0; }
    public static void releaseHandle(int id) {}
    public static void renderbufferStorage(int width, int height) {}
    public static void setClearColor(float r, float g, float b, float a) {}
    public static void setProgram(int program) {}
    public static void setViewport(int id) {}
    public static void texImage2D(int internalFormat, int width, int height, int format, int type, java.nio.Buffer pixels) {}
    public static void texParameterf(int target, int name, float value) {}
    public static void texParameteri(int target, int name, int value) {}
    public static void useProgram(int program) {}
}
