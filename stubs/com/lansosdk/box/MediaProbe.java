package com.lansosdk.box;

import com.lansosdk.videoeditor.MediaInfo;

/**
 * Stand-in for the engine's internal media probe, which can't be had here: the box's name for
 * MediaInfo, which reads the file's tracks.
 */
public class MediaProbe extends MediaInfo {
    public MediaProbe(String path) {
        super(path);
    }
}
