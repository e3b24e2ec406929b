package com.lansosdk.box;

/**
 * Stand-in for the engine's quad types, which can't be had here: Mesh takes UNIT (1) or SCREEN (2),
 * and the video renderer's buffers take VERTICES.
 */
public final class MeshData {
    public static final int UNIT = 1;
    public static final int SCREEN = 2;
    public static final int VERTICES = 2;

    private MeshData() {
    }

    /**
     * The number of quad types.
     */
    public static int length() {
        return 2;
    }
}
