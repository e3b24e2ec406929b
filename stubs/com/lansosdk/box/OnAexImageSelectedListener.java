package com.lansosdk.box;

import com.lansosdk.aex.LSOAexImage;

/**
 * Stand-in for the engine's listener of the template player's image slot selection, which can't be
 * had here: a slot was touched on the player, or the selection was dropped.
 */
public interface OnAexImageSelectedListener {
    void onSelected(LSOAexImage aexImage);

    void onCancel();
}
