package com.lansosdk.box;

/**
 * Stand-in for the engine's listener of a player that is ready again after its activity resumed,
 * which can't be had here.
 */
public interface OnResumeListener {
    void onResume();
}
