package com.lansosdk.box;

/**
 * Stand-in for the engine camera's listener of a finished recording, which can't be had here: it
 * receives the path of the file that the recorded segments were joined into.
 */
public interface OnRecordCompletedListener {
    void onRecordCompleted(String path);
}
