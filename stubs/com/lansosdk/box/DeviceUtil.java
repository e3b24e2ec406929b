package com.lansosdk.box;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Stand-in for the engine's device queries, which can't be had here: the memory that is available
 * (the system's figure once MiscUtils.context is set, else this VM's), and whether the GPU reads
 * pixels into an array (taken as yes).
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static long getAvailableMemory() {
        if (MiscUtils.context != null) {
            ActivityManager am = (ActivityManager) MiscUtils.context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(info);
                return info.availMem;
            }
        }
        Runtime rt = Runtime.getRuntime();
        return rt.maxMemory() - (rt.totalMemory() - rt.freeMemory());
    }

    public static boolean isArrayReadSupported() {
        return true;
    }
}
