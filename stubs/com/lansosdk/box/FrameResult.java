package com.lansosdk.box;

/**
 * Stand-in for the engine's result of reading one mask frame, which can't be had here.
 */
public class FrameResult {
    public boolean success;
    public byte[] data;
    public int index;
}
