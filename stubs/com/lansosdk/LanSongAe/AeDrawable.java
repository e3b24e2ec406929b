package com.lansosdk.LanSongAe;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Stand-in for the engine's AE (Lottie) drawable, which can't be had here: it draws a mask
 * animation's frames onto a canvas. The AE renderer is not rebuilt, so every frame is drawn as the
 * default bitmap (the mask's plain first frame) when one is set.
 */
public class AeDrawable {
    private AeComposition composition;
    private Bitmap defaultBitmap;
    private int frame;

    public AeDrawable(String path) {
    }

    public void setComposition(AeComposition composition) {
        this.composition = composition;
    }

    public int getCompWidth() {
        return composition != null ? composition.width : 0;
    }

    public int getCompHeight() {
        return composition != null ? composition.height : 0;
    }

    public int getFrameCount() {
        return composition != null ? (int) Math.max(0, composition.outPoint - composition.inPoint) : 0;
    }

    /**
     * The duration in milliseconds.
     */
    public long getDuration() {
        if (composition == null || composition.frameRate <= 0) {
            return 0;
        }
        return (long) (getFrameCount() * 1000L / composition.frameRate);
    }

    public void setDefaultBitmap(Bitmap bitmap) {
        this.defaultBitmap = bitmap;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public void draw(Canvas canvas) {
        if (defaultBitmap != null && !defaultBitmap.isRecycled()) {
            canvas.drawBitmap(defaultBitmap, 0, 0, null);
        }
    }

    public void recycle() {
        if (defaultBitmap != null) {
            defaultBitmap.recycle();
            defaultBitmap = null;
        }
    }
}
