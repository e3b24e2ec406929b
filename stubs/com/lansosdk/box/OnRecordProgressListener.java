package com.lansosdk.box;

/**
 * Stand-in for the engine camera's recording progress listener, which can't be had here: it
 * receives the current segment's recorded time and the whole recorded duration, in microseconds.
 */
public interface OnRecordProgressListener {
    void onRecordProgress(long currentTimeUs, long totalDurationUs);
}
