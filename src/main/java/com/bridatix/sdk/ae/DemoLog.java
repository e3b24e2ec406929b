package com.bridatix.sdk.ae;

import android.util.Log;

/**
 * Error log lines under one tag.
 */
public class DemoLog {

    /**
     * Every message goes out at error level, whatever its severity.
     */
    public static void e(String message) {
        Log.e("BridaTix", message);
    }
}
