package com.lansosdk.box;

/**
 * Stand-in for the engine's audio converter, which can't be had here: it converts an audio file to
 * PCM, or to another channel count and sample rate, and returns the new file. There is no codec on
 * this host, so nothing is converted and each call returns the file it was given.
 */
public class AudioPathBuilder {
    public String buildPcmPath(String path) {
        return path;
    }

    public String buildProcessedPath(String path, int channelCount, int sampleRate) {
        return path;
    }

    public String buildConvertedPath(String path, int channelCount, int sampleRate) {
        return path;
    }
}
