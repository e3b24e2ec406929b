package com.lansosdk.box.effect;

import com.lansosdk.LanSongFilter.LanSongFilter;

/**
 * Stand-in for the engine's BitmapFilter, which can't be had here: the renderer picks a built-in program
 * for it by its class.
 */
public class BitmapFilter extends LanSongFilter {
}
