// Stand-in for the video engine's LSOAexOption (how the media put in a template's image slot is cut and
// placed), which can't be had here (no registry serves the engine). The app passes none; it has no settings
// of its own yet.
package com.lansosdk.aex;

public class LSOAexOption {
}
