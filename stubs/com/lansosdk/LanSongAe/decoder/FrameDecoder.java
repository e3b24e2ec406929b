package com.lansosdk.LanSongAe.decoder;

/**
 * Stand-in for the engine's native frame decoder, which can't be had here: it decodes the frame at
 * a time (-1: the next one) from a handle into a buffer and returns its time. With no decoder on
 * this host, no frame is decoded (-1).
 */
public final class FrameDecoder {
    private FrameDecoder() {
    }

    public static long decodeFrame(long handle, long timeUs, byte[] buffer) {
        return -1;
    }
}
