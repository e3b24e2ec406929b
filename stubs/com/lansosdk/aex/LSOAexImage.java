// Stand-in for the video engine's LSOAexImage (one image slot of a template), which can't be had here (no
// registry serves the engine). Only what the app's StuckRepository calls: it keeps the path put in the slot.
package com.lansosdk.aex;

public class LSOAexImage {
    private String path;

    public boolean updatePath(String path, Object option) {
        this.path = path;
        return true;
    }
}
