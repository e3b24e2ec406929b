package com.lansosdk.box;

import java.nio.FloatBuffer;

/**
 * Stand-in for the engine's offscreen shader program, which can't be had here: there is no GL
 * context on this host, so drawing does nothing.
 */
public class ShaderDrawProgram {
    public void draw(float[] mvpMatrix, FloatBuffer vertex, int vertexCount, int coordsPerVertex, int vertexStride,
            float[] texMatrix, FloatBuffer tex, int textureId, int texStride) {
    }

}
