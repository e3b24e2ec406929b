// Stand-in for the video engine's LSOAexImage (one image slot of a template), which can't be had here (no
// registry serves the engine). LSOAexModule makes one for each image of the template json, with the time
// that the slot shows; it keeps the media path put in the slot.
package com.lansosdk.aex;

import java.io.File;

public class LSOAexImage {
    public final int index;
    public final long startTimeUs;
    public final long durationUs;
    private String path;

    public LSOAexImage(int index, long startTimeUs, long durationUs) {
        this.index = index;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
    }

    /**
     * Puts the media file in the slot (null empties it); a path that names no file is refused.
     */
    public boolean updatePath(String path, LSOAexOption option) {
        if (path != null && !new File(path).isFile()) {
            return false;
        }
        this.path = path;
        return true;
    }

    public String getUpdatePath() {
        return path;
    }

    /**
     * How long the slot shows, in seconds.
     */
    public float getDurationS() {
        return durationUs / 1000000f;
    }
}
