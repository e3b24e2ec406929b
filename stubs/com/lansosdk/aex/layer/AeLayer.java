package com.lansosdk.aex.layer;

import com.lansosdk.aex.model.keyframe.AeKeyframe;

import java.util.ArrayList;

/**
 * Stand-in for the engine's AE layer, which can't be had here: a layer of an AE (Lottie) json with
 * its transform over the composition's frames, and its child layers. The transform is read by
 * LanSongAe.parser.AeParser; a frame between two keyframes is interpolated linearly.
 */
public class AeLayer {
    /** Frames of the composition that the layer spans. */
    public int frameCount;

    private final ArrayList<AeLayer> layers = new ArrayList<AeLayer>();
    /** Keyframe times (frames from the composition start) and values, per property. */
    private float[][] times = new float[4][];
    private float[][][] values = new float[4][][];
    private float compWidth = 1;
    private float compHeight = 1;

    public AeLayer(int frameCount, float compWidth, float compHeight) {
        this.frameCount = frameCount;
        this.compWidth = compWidth > 0 ? compWidth : 1;
        this.compHeight = compHeight > 0 ? compHeight : 1;
    }

    public ArrayList<AeLayer> getLayers() {
        return layers;
    }

    /**
     * Sets one property's keyframes: 0 position (x, y in pixels), 1 scale (percent), 2 rotation
     * (degrees), 3 opacity (percent).
     */
    public void setProperty(int property, float[] frameTimes, float[][] frameValues) {
        times[property] = frameTimes;
        values[property] = frameValues;
    }

    public AeKeyframe getKeyframe(int frame) {
        AeKeyframe keyframe = new AeKeyframe();
        float[] p = valueAt(0, frame);
        if (p != null && p.length >= 2) {
            keyframe.positionX = p[0] / compWidth;
            keyframe.positionY = p[1] / compHeight;
        }
        float[] s = valueAt(1, frame);
        if (s != null && s.length >= 1) {
            keyframe.scale = s[0] / 100f;
        }
        float[] r = valueAt(2, frame);
        if (r != null && r.length >= 1) {
            keyframe.rotation = r[0];
        }
        float[] o = valueAt(3, frame);
        if (o != null && o.length >= 1) {
            keyframe.opacity = o[0] / 100f;
        }
        return keyframe;
    }

    private float[] valueAt(int property, int frame) {
        float[] t = times[property];
        float[][] v = values[property];
        if (t == null || v == null || t.length == 0) {
            return null;
        }
        if (frame <= t[0]) {
            return v[0];
        }
        for (int i = 1; i < t.length; i++) {
            if (frame <= t[i]) {
                float f = (frame - t[i - 1]) / (t[i] - t[i - 1]);
                float[] a = v[i - 1];
                float[] b = v[i];
                float[] out = new float[Math.min(a.length, b.length)];
                for (int k = 0; k < out.length; k++) {
                    out[k] = a[k] + (b[k] - a[k]) * f;
                }
                return out;
            }
        }
        return v[v.length - 1];
    }
}
