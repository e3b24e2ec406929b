package com.lansosdk.box;

/**
 * Stand-in for the engine's listener called before each composition frame, which can't be had here:
 * the frame's time.
 */
public interface OnBridaTixSDKBeforeRenderFrameListener {
    void onBeforeRenderFrame(long timeUs);
}
