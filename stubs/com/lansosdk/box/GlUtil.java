package com.lansosdk.box;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Stand-in for the engine's GL utilities, which can't be had here: vertex buffers are built for real
 * (they are plain memory); programs are id 0, as there is no GL context on this host.
 */
public final class GlUtil {
    private GlUtil() {
    }

    public static FloatBuffer createFloatBuffer(float[] coords) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(coords);
        buffer.position(0);
        return buffer;
    }

    /**
     * Always 0, which GLES reserves for no program.
     */
    public static int createProgram(String vertexShader, String fragmentShader) {
        return 0;
    }
}
