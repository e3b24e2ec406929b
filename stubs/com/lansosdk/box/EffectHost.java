package com.lansosdk.box;

/**
 * Stand-in for the engine's playback host of a layer, which can't be had here: the player that
 * plays a range of the composition when a layer previews an effect, animation or transition.
 */
public interface EffectHost {
    void playRange(long startUs, long endUs);
}
