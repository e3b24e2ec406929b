package com.lansosdk.box;

import java.nio.FloatBuffer;

/**
 * Stand-in for the engine's quad vertex buffer, which can't be had here: a full-screen quad's
 * vertices and texture coordinates (and their mirrored copy), as the GL drawers take them. The
 * buffers are plain memory; prepare and finish bind nothing, as there is no GL context on this host.
 */
public class GlBuffer {
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS_FLIPPED = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    private final FloatBuffer vertexArray = GlUtil.createFloatBuffer(VERTICES);
    private final FloatBuffer texCoordArray = GlUtil.createFloatBuffer(TEX_COORDS);
    private final FloatBuffer altTexCoordArray = GlUtil.createFloatBuffer(TEX_COORDS_FLIPPED);

    public GlBuffer(int type) {
    }

    public FloatBuffer getVertexArray() { return vertexArray; }

    public FloatBuffer getAltVertexArray() { return vertexArray; }

    public FloatBuffer getTexCoordArray() { return texCoordArray; }

    public FloatBuffer getAltTexCoordArray() { return altTexCoordArray; }

    public int getVertexCount() { return VERTICES.length / 2; }

    public int getCoordsPerVertex() { return 2; }

    public int getVertexStride() { return 2 * 4; }

    public int getTexCoordStride() { return 2 * 4; }

    public void setFlags(boolean mirrorX, boolean mirrorY) {}

    public void setSize(float width, float height) {}

    public void prepare() {}

    public void finish() {}
}
