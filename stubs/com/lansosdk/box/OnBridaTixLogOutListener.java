package com.lansosdk.box;

/**
 * Stand-in for the engine's log listener, which can't be had here: it receives each log line with
 * its LSOLog level.
 */
public interface OnBridaTixLogOutListener {
    void onLogOut(int level, String log);
}
