package com.lansosdk.box;

/**
 * Stand-in for the engine's listener of the layer that the user taps, which can't be had here: the
 * tapped layer, or a cancel when the tap hit none.
 */
public interface OnBridaTixSDKUserSelectedLayerListener {
    void onSelected(LSOLayer layer);

    void onCancel();
}
