package com.lansosdk.LanSongFilter;

import android.content.Context;

/**
 * Stand-in for the engine's "Sutro" colour filter, which can't be had here: a named filter in the
 * app's filter lists. Its look is made by the engine's renderer, which is not rebuilt.
 */
public class LanSongIFSutroFilter extends LanSongFilter {
    public LanSongIFSutroFilter(Context context, String name) {
        super(name);
    }
}
