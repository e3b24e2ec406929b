package com.lansosdk.box;

import java.nio.FloatBuffer;

/**
 * Stand-in for the engine's fill shader program, which can't be had here: there is no GL context
 * on this host, so drawing does nothing.
 */
public class FillProgram {
    public void draw(float[] mvpMatrix, FloatBuffer vertex, int vertexCount, int coordsPerVertex, int vertexStride,
            float[] texMatrix, FloatBuffer tex, int textureId, int texStride) {
    }

}
