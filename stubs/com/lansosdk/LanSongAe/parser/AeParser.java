package com.lansosdk.LanSongAe.parser;

import com.lansosdk.aex.AeComposition;
import com.lansosdk.aex.layer.AeLayer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the engine's AE (Lottie) json parser and its native frame calls, which can't be had
 * here. parse reads the json for real: the composition size, frame rate and in/out frames, and each
 * layer's transform ("ks": position "p", scale "s", rotation "r", opacity "o"), static or keyframed.
 * The native frame reader and colour conversion have no decoder here: readFrame reads no frame (-1)
 * and rgbaToYuv does nothing.
 */
public final class AeParser {
    private static final String[] PROPERTIES = {"p", "s", "r", "o"};

    private AeParser() {
    }

    public static AeComposition parse(String path) throws Exception {
        JSONObject json = new JSONObject(readText(path));
        float width = (float) json.optDouble("w", 0);
        float height = (float) json.optDouble("h", 0);
        double frameRate = json.optDouble("fr", 25);
        double inPoint = json.optDouble("ip", 0);
        double outPoint = json.optDouble("op", 0);
        int frames = (int) Math.max(0, outPoint - inPoint);
        AeLayer root = new AeLayer(frames, width, height);
        JSONArray layers = json.optJSONArray("layers");
        if (layers != null) {
            for (int i = 0; i < layers.length(); i++) {
                JSONObject layerJson = layers.getJSONObject(i);
                AeLayer layer = new AeLayer(frames, width, height);
                JSONObject ks = layerJson.optJSONObject("ks");
                if (ks != null) {
                    for (int p = 0; p < PROPERTIES.length; p++) {
                        readProperty(layer, p, ks.optJSONObject(PROPERTIES[p]), inPoint);
                    }
                }
                root.getLayers().add(layer);
            }
        }
        long durationUs = frameRate > 0 ? (long) (frames / frameRate * 1000000L) : 0;
        return new AeComposition(root, durationUs);
    }

    /**
     * A property is {"k": value} when static, or {"k": [{"t": frame, "s": value}, ...]} when
     * keyframed; a value is a number or an array of numbers.
     */
    private static void readProperty(AeLayer layer, int property, JSONObject prop, double inPoint) {
        if (prop == null || !prop.has("k")) {
            return;
        }
        Object k = prop.opt("k");
        if (k instanceof JSONArray && ((JSONArray) k).length() > 0 && ((JSONArray) k).opt(0) instanceof JSONObject) {
            JSONArray keys = (JSONArray) k;
            float[] times = new float[keys.length()];
            float[][] values = new float[keys.length()][];
            for (int i = 0; i < keys.length(); i++) {
                JSONObject key = keys.optJSONObject(i);
                times[i] = (float) (key.optDouble("t", 0) - inPoint);
                values[i] = numbers(key.opt("s"));
            }
            layer.setProperty(property, times, values);
        } else {
            layer.setProperty(property, new float[] {0}, new float[][] {numbers(k)});
        }
    }

    private static float[] numbers(Object value) {
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            float[] out = new float[array.length()];
            for (int i = 0; i < out.length; i++) {
                out[i] = (float) array.optDouble(i, 0);
            }
            return out;
        }
        if (value instanceof Number) {
            return new float[] {((Number) value).floatValue()};
        }
        return new float[0];
    }

    private static String readText(String path) throws IOException {
        byte[] data = new byte[(int) new File(path).length()];
        try (InputStream in = new FileInputStream(path)) {
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
        }
        return new String(data, StandardCharsets.UTF_8);
    }

    /**
     * Reads the frame at timeUs (-1: the next one) from a native decoder handle into the buffer and
     * returns its time; with no decoder here, no frame (-1).
     */
    public static long readFrame(long handle, long timeUs, byte[] buffer) {
        return -1;
    }

    public static void rgbaToYuv(byte[] rgba, int stride, int width, int height, byte[] yPlane, byte[] uvPlane) {
    }
}
