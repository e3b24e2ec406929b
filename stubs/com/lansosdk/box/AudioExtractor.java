package com.lansosdk.box;

/**
 * Stand-in for the engine's audio extractor, which can't be had here: it demuxes the audio track of
 * a video into its own file. There is no codec on this host, so nothing is extracted (null).
 */
public class AudioExtractor {
    public String extractAudio(String videoPath) {
        return null;
    }
}
