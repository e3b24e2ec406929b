// Stand-in for the video engine's LSOAexOption (how the media put in a template's image slot is cut and
// placed), which can't be had here (no registry serves the engine). The app passes none; the module's crop
// screen sets where the slot's video starts.
package com.lansosdk.aex;

public class LSOAexOption {
    public long startTimeUs;
}
