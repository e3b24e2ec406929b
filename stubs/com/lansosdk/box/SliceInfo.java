package com.lansosdk.box;

/**
 * Stand-in for the engine's record of one cached YUV frame, which can't be had here: the slice file
 * it is in, its time, and the index of the first frame of that file.
 */
public class SliceInfo {
    public String path;
    public long timestamp;
    public int index;

    public SliceInfo(String path, long timestamp, int index) {
        this.path = path;
        this.timestamp = timestamp;
        this.index = index;
    }
}
