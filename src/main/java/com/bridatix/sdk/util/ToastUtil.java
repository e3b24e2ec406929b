/*
 * Wraps Toast.makeText in static helpers that take a context, and in instance helpers that pass on
 * the context given to the constructor.
 */
package com.bridatix.sdk.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts, from a screen's own instance or from a context.
 */
public class ToastUtil {

    /**
     * Held for the instance's life; BaseActivity passes the screen itself.
     */
    private final Context context;

    public ToastUtil(Context context) {
        this.context = context;
    }

    public void toastShortShow(String text) {
        toastShortShow(context, text);
    }

    public void toastLongShow(String text) {
        toastLongShow(context, text);
    }

    public static void toastShortShow(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void toastLongShow(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
