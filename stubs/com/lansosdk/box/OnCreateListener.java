package com.lansosdk.box;

/**
 * Stand-in for the engine's listener of a player that is ready (its composition created), which
 * can't be had here.
 */
public interface OnCreateListener {
    void onCreate();
}
