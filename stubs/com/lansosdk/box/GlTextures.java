package com.lansosdk.box;

import java.nio.FloatBuffer;

/**
 * Stand-in for the engine's texture-copy program, which can't be had here: there is no GL context
 * on this host, so no texture is made (0) and drawing does nothing.
 */
public class GlTextures {
    /**
     * Always 0 here; GLES never generates texture 0.
     */
    public static int genTexture() {
        return 0;
    }

    public void draw(FloatBuffer vertex, int vertexCount, int coordsPerVertex, int vertexStride,
            FloatBuffer tex, int textureId, int texStride) {
    }
}
