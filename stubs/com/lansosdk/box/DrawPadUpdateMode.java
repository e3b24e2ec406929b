package com.lansosdk.box;

/**
 * Stand-in for the engine's drawing-pad update modes, which can't be had here.
 */
public enum DrawPadUpdateMode {
    AUTO_FLUSH
}
