package com.lansosdk.LanSongFilter;

/**
 * Stand-in for the engine's Gaussian blur, which can't be had here: a layer applies it as its two
 * passes (getBlurBody1 then getBlurBody2).
 */
public class LanSongGaussianBlurFilter extends LanSongFilter {
    private final LanSongFilter pass1 = new LanSongFilter("gaussian 1");
    private final LanSongFilter pass2 = new LanSongFilter("gaussian 2");

    public LanSongFilter getBlurBody1() {
        return pass1;
    }

    public LanSongFilter getBlurBody2() {
        return pass2;
    }
}
