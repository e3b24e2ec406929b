package com.lansosdk.box;

/**
 * Stand-in for the engine's export completion listener, which can't be had here: the path of the
 * exported file.
 */
public interface OnBridaTixSDKExportCompletedListener {
    void onBridaTixSDKExportCompleted(String path);
}
