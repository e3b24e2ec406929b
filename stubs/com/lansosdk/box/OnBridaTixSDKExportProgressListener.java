package com.lansosdk.box;

/**
 * Stand-in for the engine's export progress listener, which can't be had here: the composition time
 * exported so far and the percent done.
 */
public interface OnBridaTixSDKExportProgressListener {
    void onBridaTixSDKExportProgress(long timeUs, int percent);
}
