package com.lansosdk.box;

import java.nio.FloatBuffer;

/**
 * Stand-in for the engine's filter GL calls, which can't be had here: there is no GL context on
 * this host, so every call does nothing and returns 0 for locations.
 */
public final class GlCalls {
    private GlCalls() {
    }

    public static void activeTexture(int unit) {}
    public static void bindFramebuffer(int id) {}
    public static void bindTexture(int target, int texture) {}
    public static void deleteTextures(int n, int[] ids) {}
    public static void disableVertexAttribArray(int index) {}
    public static void enableVertexAttribArray(int index) {}
    public static void genFramebuffers(int[] ids, int offset) {}
    public static void genRenderbuffers(int[] ids) {}
    public static void genTextures(int n, int[] ids, int offset) {}
    public static int getAttribLocation(int program, String name) { return 0; }
    public static void glDeleteFramebuffers(int n, int[] ids, int offset) {}
    public static void glDeleteProgram(int program) {}
    public static void glDeleteRenderbuffers(int n, int[] ids, int offset) {}
    public static int glGetUniformLocation(int program, String name) { return 0; }
    public static void glVertexAttribPointer(int index, int size, int type, boolean normalized, int stride, FloatBuffer buffer) {}
    public static void texImage2D(int internalFormat, int width, int height, int format, int type, java.nio.Buffer pixels) {}
    public static void uniform1f(int location, float value) {}
    public static void useProgram(int program) {}
}
