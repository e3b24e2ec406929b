package com.lansosdk.box;

import android.graphics.Bitmap;
import android.opengl.Matrix;

import java.nio.FloatBuffer;

/**
 * Stand-in for the engine's texture utilities, which can't be had here: there is no GL context on
 * this host, so a bitmap upload gives no texture (-1) and deleting does nothing; buffers and the
 * identity matrix are plain values.
 */
public final class GlTextureUtil {
    public static final float[] identityMatrix = new float[16];

    static {
        Matrix.setIdentityM(identityMatrix, 0);
    }

    private GlTextureUtil() {
    }

    public static FloatBuffer createFloatBuffer(float[] coords) {
        return GlUtil.createFloatBuffer(coords);
    }

    /**
     * Nothing is uploaded here; the id passed in comes back unchanged.
     */
    public static int loadBitmapTexture(Bitmap bitmap, int textureId, boolean recycle) {
        if (recycle && bitmap != null) {
            bitmap.recycle();
        }
        return textureId;
    }

    public static void deleteTexture(int textureId) {
    }
}
