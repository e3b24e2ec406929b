/*
 * Works out, on first use, how this screen compares with a 1080 x 1920 design, caches that in a
 * static instance, and multiplies design sizes by the factor. The shorter screen side is matched
 * to the design width, so results do not change with orientation.
 */
package com.bridatix.sdk.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Scales sizes given for a 1080 x 1920 design to this screen.
 */
public class UIUtils {

    private static final float DESIGN_WIDTH = 1080f;
    private static final float DESIGN_HEIGHT = 1920f;
    private static UIUtils instance;
    private final float scaleX;
    private final float scaleY;

    private UIUtils() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Example: a 720 x 1280 screen held in landscape reports 1280 x 720 but still gives scaleX
        // 720/1080 = 0.667, so getWidth(300) returns 200.
        int width = Math.min(metrics.widthPixels, metrics.heightPixels);
        int height = Math.max(metrics.widthPixels, metrics.heightPixels);
        scaleX = width / DESIGN_WIDTH;
        scaleY = height / DESIGN_HEIGHT;
    }

    public static UIUtils getInstance() {
        if (instance == null) {
            instance = new UIUtils();
        }
        return instance;
    }

    public int getWidth(int designWidth) {
        return Math.round(designWidth * scaleX);
    }

    public int getHeight(int designHeight) {
        return Math.round(designHeight * scaleY);
    }

    public int getPaddingLeftAndRight(int designPadding) {
        return getWidth(designPadding);
    }

    public int getPaddingTopAndBottom(int designPadding) {
        return getHeight(designPadding);
    }
}
