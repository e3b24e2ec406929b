package com.lansosdk.box;

/**
 * Stand-in for the engine's frame gate of HardwareTranscoder, which can't be had here: it accepts a
 * frame when its time differs from the last accepted one, so one time is encoded once.
 */
public class TextFormatter {
    private long lastUs = Long.MIN_VALUE;

    public TextFormatter(String separator) {
    }

    public boolean accept(long ptsUs) {
        if (ptsUs == lastUs) {
            return false;
        }
        lastUs = ptsUs;
        return true;
    }
}
