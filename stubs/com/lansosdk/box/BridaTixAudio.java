package com.lansosdk.box;

/**
 * Stand-in for the engine's native audio mixing, which can't be had here: audio1 scales 16-bit
 * little-endian PCM samples by the volume into the output buffer, clipping at the sample range.
 */
public final class BridaTixAudio {
    private BridaTixAudio() {
    }

    public static void audio1(int channelCount, byte[] input, float volume, byte[] output) {
        int n = Math.min(input.length, output.length) & ~1;
        for (int i = 0; i < n; i += 2) {
            int sample = (short) ((input[i] & 0xff) | (input[i + 1] << 8));
            int scaled = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(sample * volume)));
            output[i] = (byte) scaled;
            output[i + 1] = (byte) (scaled >> 8);
        }
    }
}
