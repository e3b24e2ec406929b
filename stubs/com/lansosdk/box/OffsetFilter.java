package com.lansosdk.box;

import com.lansosdk.LanSongFilter.LanSongFilter;

/**
 * Stand-in for the engine's OffsetFilter filter, which can't be had here: the renderer picks a built-in
 * program for it by its class.
 */
public class OffsetFilter extends LanSongFilter {
}
