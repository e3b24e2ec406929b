package com.lansosdk.LanSongAe.parser;

import android.util.JsonReader;

import com.lansosdk.LanSongAe.AeComposition;

import java.io.IOException;

/**
 * Stand-in for the engine's streaming AE (Lottie) parser, which can't be had here: it reads the
 * composition's size ("w", "h"), frame rate ("fr") and in/out frames ("ip", "op") and skips the rest.
 */
public final class CompositionParser {
    private CompositionParser() {
    }

    public static AeComposition parse(JsonReader reader) throws IOException {
        int width = 0;
        int height = 0;
        float frameRate = 25;
        float inPoint = 0;
        float outPoint = 0;
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if ("w".equals(name)) {
                    width = reader.nextInt();
                } else if ("h".equals(name)) {
                    height = reader.nextInt();
                } else if ("fr".equals(name)) {
                    frameRate = (float) reader.nextDouble();
                } else if ("ip".equals(name)) {
                    inPoint = (float) reader.nextDouble();
                } else if ("op".equals(name)) {
                    outPoint = (float) reader.nextDouble();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (IllegalStateException e) {
            throw new IOException("not an AE json: " + e.getMessage());
        } finally {
            reader.close();
        }
        return new AeComposition(width, height, frameRate, inPoint, outPoint);
    }
}
