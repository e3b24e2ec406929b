package com.lansosdk.aex;

import com.lansosdk.aex.layer.AeLayer;

/**
 * Stand-in for the engine's parsed AE (Lottie) composition, which can't be had here: its duration
 * and a root layer whose children are the json's layers. LanSongAe.parser.AeParser builds it.
 */
public class AeComposition {
    public AeLayer rootLayer;
    private final long durationUs;

    public AeComposition(AeLayer rootLayer, long durationUs) {
        this.rootLayer = rootLayer;
        this.durationUs = durationUs;
    }

    /**
     * The duration in microseconds.
     */
    public long getDuration() {
        return durationUs;
    }

    public void release() {
        rootLayer = null;
    }
}
