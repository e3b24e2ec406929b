// Stand-in for the video engine's LSOAexText (one text layer of a template), which can't be had here (no
// registry serves the engine). LSOAexModule makes one for each text layer of the template json, with the
// text that the layer holds; it keeps the text put in its place.
package com.lansosdk.aex;

public class LSOAexText {
    public final int index;
    public final String originalText;
    private String updateText;

    public LSOAexText(int index, String originalText) {
        this.index = index;
        this.originalText = originalText;
    }

    public String getOriginalText() {
        return originalText;
    }

    public void updateText(String text) {
        updateText = text;
    }

    public String getUpdateText() {
        return updateText;
    }
}
