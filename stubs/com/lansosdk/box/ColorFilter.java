package com.lansosdk.box;

/**
 * Stand-in for the engine's plain colour program, which can't be had here: there is no GL context
 * on this host, so init and release do nothing.
 */
public class ColorFilter {
    public void init() {}

    public void release() {}
}
