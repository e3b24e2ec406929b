package com.lansosdk.box;

/**
 * Stand-in for the engine's listener of the editing time, which can't be had here: the time and its
 * percent of the composition.
 */
public interface OnBridaTixSDKTimeChangedListener {
    void onBridaTixSDKTimeChanged(long timeUs, int percent);
}
