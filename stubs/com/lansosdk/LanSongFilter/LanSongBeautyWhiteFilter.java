package com.lansosdk.LanSongFilter;

/**
 * Stand-in for the engine's LanSongBeautyWhiteFilter, which can't be had here: the renderer picks a built-in program
 * for it by its class.
 */
public class LanSongBeautyWhiteFilter extends LanSongFilter {
}
