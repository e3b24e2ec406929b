// Stand-in for the video engine's OnAexJsonPrepareListener, which can't be had here (no registry serves the
// engine): how LSOAexModule.prepareAsync reports.
package com.lansosdk.box;

public interface OnAexJsonPrepareListener {
    void onPrepared(boolean isLoaded, String errorMessage);
}
