// Stand-in for the video engine's template module LSOAexModule, which can't be had here (no registry serves
// the engine, and it is not rebuilt). Only the members that the app's StuckRepository calls; it keeps the
// paths it is given, and since the engine that would parse the template is not here, preparing reports
// that the template was not loaded.
package com.lansosdk.box;

import android.content.Context;
import com.lansosdk.aex.LSOAexImage;
import java.util.ArrayList;
import java.util.List;

public class LSOAexModule {
    private final String jsonPath;
    private final List<LSOAexImage> aexImageList = new ArrayList<>();
    private String backGroundVideo;
    private String mvColorVideo;
    private String mvMaskVideo;

    public LSOAexModule(String jsonPath) {
        this.jsonPath = jsonPath;
    }

    public void setBackGroundVideo(String path) {
        backGroundVideo = path;
    }

    public void setMvVideo(String colorPath, String maskPath) {
        mvColorVideo = colorPath;
        mvMaskVideo = maskPath;
    }

    public List<LSOAexImage> getAexImageList() {
        return aexImageList;
    }

    public void prepareAsync(Context context, OnAexJsonPrepareListener listener) {
        listener.onPrepared(false, "the template engine is not available: " + jsonPath);
    }
}
