package com.lansosdk.box;

/**
 * Stand-in for the engine's player of an AE layer's source, which can't be had here: it decodes the
 * source to a texture frame by frame. There is no codec or GL context on this host: no frame is
 * rendered, there is no texture (-1), and the source reads as ended.
 */
public class AePlayer {
    public AePlayer(MediaProbe source, int width, int height) {
    }

    public void prepare() {}

    public void setRenderSize(int width, int height) {}

    public boolean render(boolean reset) { return false; }

    public int getTextureId() { return -1; }

    public long getCurrentPtsUs() { return 0; }

    public boolean isEnd() { return true; }

    public void release() {}
}
