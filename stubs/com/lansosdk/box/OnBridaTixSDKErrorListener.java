package com.lansosdk.box;

/**
 * Stand-in for the engine's error listener, which can't be had here: it receives an error code.
 */
public interface OnBridaTixSDKErrorListener {
    void onBridaTixSDKError(int what);
}
