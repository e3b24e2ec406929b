package com.lansosdk.box;

/**
 * Stand-in for the engine's framebuffer GL wrapper, which can't be had here: there is no GL context
 * on this host, so every call does nothing; the framebuffer status reads as complete.
 */
public final class GlWrapper {
    private GlWrapper() {
    }

    public static void glActiveTexture(int unit) {}
    public static void glBindFramebuffer(int id) {}
    public static void glBindRenderbuffer(int id) {}
    public static void glBindTexture(int target, int texture) {}
    /**
     * Always complete in this stub; real GLES returns another status for an incomplete
     * framebuffer.
     */
    public static int glCheckFramebufferStatus() { return android.opengl.GLES20.GL_FRAMEBUFFER_COMPLETE; }
    public static void glClear(int mask) {}
    public static void glClearColor(float r, float g, float b, float a) {}
    public static void glDeleteFramebuffers(int n, int[] ids, int offset) {}
    public static void glDeleteRenderbuffers(int n, int[] ids, int offset) {}
    public static void glDeleteTextures(int n, int[] ids) {}
    public static void glFramebufferRenderbuffer(int id) {}
    public static void glFramebufferTexture2D(int id) {}
    public static void glGenFramebuffers(int[] ids, int offset) {}
    public static void glGenRenderbuffers(int[] ids) {}
    public static void glGenTextures(int n, int[] ids, int offset) {}
    public static void glRenderbufferStorage(int width, int height) {}
    public static void glTexImage2D(int internalFormat, int width, int height, int format, int type, java.nio.Buffer pixels) {}
    public static void glTexParameteri(int target, int name, int value) {}
    public static int glGetUniformLocation(int program, String name) { return 0; }

}
