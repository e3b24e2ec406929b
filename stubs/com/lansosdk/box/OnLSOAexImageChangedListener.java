package com.lansosdk.box;

import com.lansosdk.aex.LSOAexImage;

/**
 * Stand-in for the engine's listener of the template player's current image slot, which can't be had
 * here: the slot's index and the slot.
 */
public interface OnLSOAexImageChangedListener {
    void onAexPlayerAexImageChanged(int index, LSOAexImage aexImage);
}
