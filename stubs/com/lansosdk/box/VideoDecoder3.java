package com.lansosdk.box;

/**
 * Stand-in for the engine's slice encoder, which can't be had here: FrameSliceConverter renders a
 * video's frames onto its GL surface and each swap encodes one into a slice file. There is no codec
 * or GL context on this host, so it can't be opened (false) and writes nothing.
 */
public class VideoDecoder3 {
    public void init() {}

    public boolean open(int width, int height, int rotation, int frameRate, String path) { return false; }

    public void makeCurrent() {}

    public void begin() {}

    public void setPresentationTime(long ptsUs) {}

    public void swapBuffers() {}

    public long getLastPtsUs() { return -1; }

    public void release() {}
}
