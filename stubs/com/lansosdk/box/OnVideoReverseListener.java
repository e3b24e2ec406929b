package com.lansosdk.box;

/**
 * Stand-in for the engine's video reverse listener, which can't be had here: progress in percent,
 * then the result.
 */
public interface OnVideoReverseListener {
    void reverseProgress(int percent);

    void onCompleted(boolean success);
}
