package com.lansosdk.box;

/**
 * Stand-in for the engine's listener of the composition's duration, which can't be had here.
 */
public interface OnBridaTixSDKDurationChangedListener {
    void onDurationChanged(long durationUs);
}
