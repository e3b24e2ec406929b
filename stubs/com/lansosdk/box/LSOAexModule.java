// Stand-in for the video engine's template module LSOAexModule, which can't be had here (no registry serves
// the engine, and it is not rebuilt). It keeps the paths it is given. Preparing reads the template's AE
// (Lottie) json for real: its frame rate and frames, its image slots (each image asset, in the json's
// order, with the time that the layer showing it spans) and its text layers (with their text); a json that can't be read is reported as not
// loaded. The report comes on the main looper. No frame is decoded.
package com.lansosdk.box;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.lansosdk.aex.LSOAexImage;
import com.lansosdk.aex.LSOAexText;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LSOAexModule {
    private final String jsonPath;
    private final List<LSOAexImage> aexImageList = new ArrayList<>();
    private final List<LSOAexText> aexTextList = new ArrayList<>();
    private String audioPath;
    private String backGroundVideo;
    private String mvColorVideo;
    private String mvMaskVideo;
    private long durationUs;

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

    public void addAudioPath(String path) {
        audioPath = path;
    }

    public List<LSOAexText> getAexTextList() {
        return aexTextList;
    }

    public List<LSOAexImage> getAexImageList() {
        return aexImageList;
    }

    public long getDurationUs() {
        return durationUs;
    }

    public void prepareAsync(Context context, OnAexJsonPrepareListener listener) {
        String error = null;
        try {
            read(new JSONObject(new String(Files.readAllBytes(new File(jsonPath).toPath()), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            error = "the template json can't be read: " + jsonPath + ": " + e;
        }
        final String message = error;
        new Handler(Looper.getMainLooper()).post(() -> listener.onPrepared(message == null, message));
    }

    /**
     * An image asset is one that names a file ("p"); the layer that refers to it ("refId") gives its
     * in and out frames ("ip", "op").
     */
    private void read(JSONObject json) throws JSONException {
        double frameRate = json.optDouble("fr", 25);
        durationUs = (long) ((json.optDouble("op", 0) - json.optDouble("ip", 0)) / frameRate * 1000000);
        JSONArray assets = json.optJSONArray("assets");
        JSONArray layers = json.optJSONArray("layers");
        aexImageList.clear();
        aexTextList.clear();
        for (int j = 0; layers != null && j < layers.length(); j++) {
            JSONObject layer = layers.optJSONObject(j);
            // A text layer (type 5) holds its text in its first text document keyframe.
            if (layer != null && layer.optInt("ty") == 5) {
                JSONObject document = layer.getJSONObject("t").getJSONObject("d").getJSONArray("k").getJSONObject(0);
                aexTextList.add(new LSOAexText(aexTextList.size(), document.getJSONObject("s").optString("t")));
            }
        }
        for (int i = 0; assets != null && i < assets.length(); i++) {
            JSONObject asset = assets.optJSONObject(i);
            if (asset == null || !asset.has("p")) {
                continue;
            }
            double in = 0;
            double out = 0;
            for (int j = 0; layers != null && j < layers.length(); j++) {
                JSONObject layer = layers.optJSONObject(j);
                if (layer != null && asset.optString("id").equals(layer.optString("refId"))) {
                    in = layer.optDouble("ip", 0);
                    out = layer.optDouble("op", 0);
                    break;
                }
            }
            aexImageList.add(new LSOAexImage(aexImageList.size(), (long) (in / frameRate * 1000000),
                    (long) ((out - in) / frameRate * 1000000)));
        }
    }
}
