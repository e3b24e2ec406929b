package com.bridatix.sdk.util;

import android.content.Context;

/**
 * Screen sizes and dp to pixel conversion.
 */
public class MeasureUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to nearest for positive sizes: 1 dp at density 2.625 is 3.125, giving
        // 3 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // Sizes come from the current display metrics and follow the orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The system navigation bar's height, or 0 where the system names none. */
    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }
}
