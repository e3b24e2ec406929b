package com.lansosdk.LanSongFilter;

/**
 * Stand-in for the engine's brightness filter, which can't be had here: a filter of the editor's
 * adjust panel. Its look is made by the engine's renderer, which is not rebuilt.
 */
public class LanSongBrightnessFilter extends LanSongFilter {
    public LanSongBrightnessFilter() {
        super("brightness");
    }
}
