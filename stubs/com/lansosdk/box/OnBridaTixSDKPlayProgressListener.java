package com.lansosdk.box;

/**
 * Stand-in for the engine's playback progress listener, which can't be had here: the composition
 * time played and the percent of the composition.
 */
public interface OnBridaTixSDKPlayProgressListener {
    void onBridaTixSDKPlayProgress(long timeUs, int percent);
}
