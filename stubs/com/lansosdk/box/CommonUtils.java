package com.lansosdk.box;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the engine's codec utilities, which can't be had here: whether the device's
 * hardware decoder takes a file or a size, and the process-wide flags that keep one hardware
 * conversion and one frame decoder running at a time. With no hardware codec on this host, every
 * file and size counts as supported; the flags work as flags.
 */
public final class CommonUtils {
    private static final AtomicBoolean hwConverting = new AtomicBoolean(false);
    private static final AtomicBoolean decoderBusy = new AtomicBoolean(false);

    private CommonUtils() {
    }

    public static boolean isHardwareSupported(String path) {
        return true;
    }

    public static boolean isSizeSupported(int width, int height) {
        return true;
    }

    public static boolean isHwConverting() {
        return hwConverting.get();
    }

    public static void setHwConverting(boolean converting) {
        hwConverting.set(converting);
    }

    public static boolean isDecoderBusy() {
        return decoderBusy.get();
    }

    public static void setDecoderBusy(boolean busy) {
        decoderBusy.set(busy);
    }
}
