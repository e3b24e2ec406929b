package com.lansosdk.LanSongFilter;

import android.content.Context;

/**
 * Stand-in for the engine's "1977" colour filter, which can't be had here: a named filter in the
 * app's filter lists. Its look is made by the engine's renderer, which is not rebuilt.
 */
public class LanSongIF1977Filter extends LanSongFilter {
    public LanSongIF1977Filter(Context context, String name) {
        super(name);
    }
}
