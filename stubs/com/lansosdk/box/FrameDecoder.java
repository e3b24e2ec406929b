package com.lansosdk.box;

/**
 * Stand-in for the engine's YUV-to-texture converter, which can't be had here: a layer uploads a
 * decoded YUV frame and takes the converted texture. There is no GL context on this host, so
 * nothing is uploaded and there is no texture (-1).
 */
public class FrameDecoder {
    public FrameDecoder(int width, int height, int yuvWidth, int yuvHeight) {
    }

    public void upload(byte[] yuv, int rotation, boolean flip) {}

    public void process() {}

    public int getTexture() { return -1; }
}
