package com.bridatix.sdk.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window set-up for screens with and without a display cutout (notch).
 */
public class NotchAdapter {

    /** Whether the device's built-in display has a cutout. */
    public static boolean getHasNotch() {
        Resources system = Resources.getSystem();
        // A missing resource gives id 0; a device without a cutout has an empty cutout string.
        int id = system.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
        return id != 0 && !TextUtils.isEmpty(system.getString(id));
    }

    /** Keeps the content below the cutout, with the status bar shown. */
    public static void notchNoImmersive(Window window) {
        // layoutInDisplayCutoutMode exists from API 28; older versions keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            window.setAttributes(attributes);
        }
    }

    /** Lays the content out under a transparent status bar. */
    public static void fullScreenImmersiveStatusBar(Window window) {
        // LAYOUT_STABLE keeps the insets fixed as bars show and hide; the bar is made transparent
        // so the content laid out beneath it shows through.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
