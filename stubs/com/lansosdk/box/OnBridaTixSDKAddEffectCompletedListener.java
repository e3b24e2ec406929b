package com.lansosdk.box;

/**
 * Stand-in for the engine's listener of an effect added to a layer, which can't be had here.
 */
public interface OnBridaTixSDKAddEffectCompletedListener {
    void onAddEffectCompleted();
}
