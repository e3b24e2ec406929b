package com.lansosdk.box;

/**
 * Stand-in for the engine's YUV texture uploader, which can't be had here: there is no GL context on
 * this host, so nothing is uploaded and there is no texture (-1).
 */
public class YuvUploader {
    public YuvUploader(int width, int height, int outWidth, int outHeight) {
    }

    public void pushData(byte[] data, int size, boolean keyFrame) {}

    public void update() {}

    public int getTextureId() { return -1; }

    public void release() {}
}
