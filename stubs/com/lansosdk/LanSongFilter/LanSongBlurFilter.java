package com.lansosdk.LanSongFilter;

/**
 * Stand-in for the engine's two-pass blur filter, which can't be had here: a layer applies it as its
 * two passes (getBlurTime1 then getBlurTime2), and the blur factor is kept for them.
 */
public class LanSongBlurFilter extends LanSongFilter {
    private final LanSongFilter pass1 = new LanSongFilter("blur 1");
    private final LanSongFilter pass2 = new LanSongFilter("blur 2");
    private float blurFactor = 1.0f;

    public void setBlurFactor(float factor) {
        this.blurFactor = factor;
    }

    public LanSongFilter getBlurTime1() {
        return pass1;
    }

    public LanSongFilter getBlurTime2() {
        return pass2;
    }
}
