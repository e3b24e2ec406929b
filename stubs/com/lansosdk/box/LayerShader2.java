package com.lansosdk.box;

import android.graphics.BitmapFactory;

/**
 * Stand-in for the engine's second native bridge (audio decoding, image probing, GL library
 * loading), which can't be had here. The audio decoder and library calls do nothing and return
 * neutral values: a file can't be opened for decoding (handle 0), and reads give no samples. The
 * image probe reads the size from the file's header with BitmapFactory.
 */
public final class LayerShader2 {
    private LayerShader2() {
    }

    public static long foxA1(String path) { return 0; }

    public static int foxA2(long handle, byte[] buffer) { return -1; }

    public static void foxA3(long handle) {}

    /** Whether the decoder behind the handle has ended: with no decoder it has. */
    public static boolean foxA4(long handle) { return true; }

    public static int foxA5(long handle) { return 0; }

    public static int foxA6(long handle) { return 0; }

    public static int foxA7(long handle) { return 0; }

    public static float foxA8(long handle) { return 0f; }

    public static int loadGmSo(String path, int slot) { return -1; }

    public static int getImageWidth(String path) {
        return bounds(path).outWidth;
    }

    public static int getImageHeight(String path) {
        return bounds(path).outHeight;
    }

    private static BitmapFactory.Options bounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }
}
