package com.lansosdk.box;

import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the engine's second native bridge (audio decoding, image probing, GL library
 * loading), which can't be had here. The audio decoder opens a file with an audio track (handle 0
 * without one): its sample rate, channels and length are the track's, as MediaProbe reads them.
 * There is no codec on this host, so reads hand on the file's bytes as they are, a buffer at a time,
 * until the file ends. The library calls do nothing and return neutral values. The image probe
 * reads the size from the file's header with BitmapFactory.
 */
public final class LayerShader2 {
    private static final Map<Long, Decoder> decoders = new ConcurrentHashMap<Long, Decoder>();
    private static final AtomicLong lastHandle = new AtomicLong(0);

    private static final class Decoder {
        final MediaProbe probe;
        final FileInputStream in;
        boolean ended;

        Decoder(MediaProbe probe) throws IOException {
            this.probe = probe;
            this.in = new FileInputStream(probe.filePath);
        }
    }

    private LayerShader2() {
    }

    public static long foxA1(String path) {
        MediaProbe probe = new MediaProbe(path);
        if (!probe.prepare() || !probe.hasAudio()) {
            return 0;
        }
        try {
            long handle = lastHandle.incrementAndGet();
            decoders.put(handle, new Decoder(probe));
            return handle;
        } catch (IOException e) {
            return 0;
        }
    }

    /** Reads the next bytes into the buffer: how many, or -1 once the file has ended. */
    public static int foxA2(long handle, byte[] buffer) {
        Decoder decoder = decoders.get(handle);
        if (decoder == null) {
            return -1;
        }
        try {
            int read = decoder.in.read(buffer);
            decoder.ended = read <= 0;
            return read;
        } catch (IOException e) {
            decoder.ended = true;
            return -1;
        }
    }

    public static void foxA3(long handle) {
        Decoder decoder = decoders.remove(handle);
        if (decoder != null) {
            try {
                decoder.in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Whether the decoder behind the handle has ended: with none it has. */
    public static boolean foxA4(long handle) {
        Decoder decoder = decoders.get(handle);
        return decoder == null || decoder.ended;
    }

    public static int foxA5(long handle) { return decoders.get(handle).probe.aChannels; }

    public static int foxA6(long handle) { return decoders.get(handle).probe.aSampleRate; }

    /** The size of a read, as AudioPlayer takes it for a WAV file. */
    public static int foxA7(long handle) { return 2048 * foxA5(handle); }

    /** The length in seconds. */
    public static float foxA8(long handle) { return decoders.get(handle).probe.aDuration; }

    public static int loadGmSo(String path, int slot) { return -1; }

    public static int getImageWidth(String path) {
        return bounds(path).outWidth;
    }

    public static int getImageHeight(String path) {
        return bounds(path).outHeight;
    }

    private static BitmapFactory.Options bounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }
}
