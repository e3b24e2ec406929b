package com.lansosdk.LanSongFilter;

import java.nio.ByteBuffer;

/**
 * Stand-in for the engine's mask blend filter, which can't be had here: it blends a layer with a
 * mask frame that is uploaded to the GPU; with no GL context here, the upload does nothing.
 */
public class LanSongMaskBlendFilter extends LanSongFilter {
    public void setBitmapBufferOnGPU(ByteBuffer pixels, int width, int height) {
    }
}
