package com.lansosdk.box;

/**
 * Stand-in for the engine's audio file helper, which can't be had here: the 44-byte WAV header of a
 * recording (16-bit stereo PCM at 44100 Hz, as LSOAudioRecorder writes it) for a file of the given
 * length.
 */
public final class AudioProcessor {
    private AudioProcessor() {
    }

    public static byte[] createWavHeader(int fileLength) {
        int channels = 2;
        int sampleRate = 44100;
        int byteRate = sampleRate * channels * 2;
        int dataLength = Math.max(0, fileLength - 44);
        byte[] h = new byte[44];
        putAscii(h, 0, "RIFF");
        putInt(h, 4, dataLength + 36);
        putAscii(h, 8, "WAVE");
        putAscii(h, 12, "fmt ");
        putInt(h, 16, 16);
        putShort(h, 20, 1);
        putShort(h, 22, channels);
        putInt(h, 24, sampleRate);
        putInt(h, 28, byteRate);
        putShort(h, 32, channels * 2);
        putShort(h, 34, 16);
        putAscii(h, 36, "data");
        putInt(h, 40, dataLength);
        return h;
    }

    private static void putAscii(byte[] b, int off, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[off + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >> 8);
        b[off + 2] = (byte) (v >> 16);
        b[off + 3] = (byte) (v >> 24);
    }

    private static void putShort(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >> 8);
    }
}
