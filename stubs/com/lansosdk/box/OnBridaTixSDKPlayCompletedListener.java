package com.lansosdk.box;

/**
 * Stand-in for the engine's playback completion listener, which can't be had here.
 */
public interface OnBridaTixSDKPlayCompletedListener {
    void onBridaTixSDKPlayCompleted();
}
