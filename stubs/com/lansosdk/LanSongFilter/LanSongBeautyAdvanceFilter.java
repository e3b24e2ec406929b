package com.lansosdk.LanSongFilter;

/**
 * Stand-in for the engine's beauty filter, which can't be had here: it keeps the beauty level that
 * the renderer would apply.
 */
public class LanSongBeautyAdvanceFilter extends LanSongFilter {
    private float beautyLevel;

    public void setBeautyLevel(float level) {
        this.beautyLevel = level;
    }
}
