/*
 * Renders text into an ARGB_8888 bitmap: a StaticLayout wraps the text to the set width and
 * centres each line, and the bitmap takes whatever height the layout needs.
 */
package com.bridatix.sdk.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Draws a text onto a transparent bitmap of the given width, wrapping it over as many centred
 * lines as it needs.
 */
public class TextPictureFactory {

    private int textColor = Color.WHITE;
    private int width = 720;

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public Bitmap textAsBitmap(String text) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        // Text size follows the width, so the default width of 720 px gives 45 px text.
        paint.setTextSize(width / 16f);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build();
        // createBitmap rejects a zero height, so the height is held to at least 1.
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, layout.getHeight()), Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        return bitmap;
    }
}
