package com.lansosdk.box;

import android.graphics.BitmapFactory;

/**
 * Stand-in for the engine's GIF decoder, which can't be had here: the size is read from the file's
 * header with BitmapFactory and the duration with MiscUtils.getDurationMs; frames are the engine
 * renderer's, which is not rebuilt.
 */
public class GifDecoder {
    private final int width;
    private final int height;
    private final long durationUs;

    public GifDecoder(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        this.width = options.outWidth;
        this.height = options.outHeight;
        long duration;
        try {
            duration = MiscUtils.getDurationMs(path);
        } catch (RuntimeException e) {
            duration = 1000 * 1000;
        }
        this.durationUs = duration;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public long getDurationUs() { return durationUs; }

    public void release() {}
}
