package com.lansosdk.box;

import com.lansosdk.aex.LSOAexText;

/**
 * Stand-in for the engine's listener of the template player's text selection, which can't be had
 * here: a text was touched on the player, or the selection was dropped.
 */
public interface OnAexTextSelectedListener {
    void onSelected(LSOAexText aexText);

    void onCancel();
}
