package com.lansosdk.box;

/**
 * Stand-in for the engine's listener of the material a template player prepares (compresses), which
 * can't be had here: the percent, and the index of the material among the total; then completion.
 */
public interface OnBridaTixSDKCompressListener {
    void onCompressProgress(int percent, int current, int total);

    void onCompressCompleted();
}
