package com.lansosdk.box;

/**
 * Stand-in for the engine's GL-surface video muxer, which can't be had here: HardwareTranscoder
 * renders frames onto its surface and each swap encodes one. There is no GL context or encoder on
 * this host, so nothing is written; the status reads as ended (-2), and no frame time is known (-1).
 */
public class Muxer {
    public void init() {}

    public void prepare(EglCore eglCore, int width, int height, String path) {}

    public void start() {}

    public void makeCurrent() {}

    public long checkStatus() { return -2L; }

    public void swapBuffers(long ptsUs) {}

    public long getLastPtsUs() { return -1; }

    public void release() {}
}
