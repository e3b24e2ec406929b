package com.lansosdk.box;

/**
 * Stand-in for the engine's MV decoder, which can't be had here: it decodes an MV's colour video and
 * its alpha-mask video frame by frame. There is no codec on this host: it is ready at once and reads
 * no frame.
 */
public class MaskDecoder {
    public MaskDecoder(String colorPath, String maskPath, int width, int height, long durationUs) {
    }

    public void open() {}

    public boolean isReady() { return true; }

    public boolean readFrame(int frame, byte[] out) { return false; }

    public boolean readFrameAt(long timeUs, byte[] out) { return false; }

    public boolean seekFrame(int frame) { return false; }

    public byte[] getBuffer() { return null; }

    public void release() {}
}
