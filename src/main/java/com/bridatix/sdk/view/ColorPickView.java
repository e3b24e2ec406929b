/*
 * Draws a horizontal row of equal square color swatches on a translucent gray backdrop and reports
 * which swatch is tapped. Swatch size is the view width divided by the color count at draw time,
 * and the hit rectangles built during drawing are what onTouchEvent tests. checkColor holds the
 * selected index, drawn as a circle over its swatch, with -1 meaning none.
 */
package com.bridatix.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 选择颜色的 view
 * Color select 的 View
 */
public class ColorPickView extends View {

    private Paint paint;
    /**
     * Starts at 30 only to set the 15 px inset below; onDraw then reuses it as the swatch side
     * length.
     */
    private int width = 30;
    private int[] colors = new int[0];
    int startX = width / 2;
    int startY = startX;

    /**
     * Hit rectangles are filled on the first draw after the colors or the view size change, so
     * they match the current view width and color count.
     */
    private ArrayList<Rect> rects = new ArrayList<>();


    public ColorPickView(Context context) {
        super(context);
        init();
    }

    /**
     * True when rects must be rebuilt on the next draw.
     */
    private boolean isFirst = true;

    private void init() {
        paint = new Paint();
    }

    public ColorPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setColors(int[] Colors) {
        this.colors = Colors;
        rects.clear();
        isFirst = true;
        // A selection past the end of the new array is cleared to -1, so onDraw never reads a
        // missing rect.
        if (checkColor >= Colors.length) {
            checkColor = -1;
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rects.clear();
        isFirst = true;
    }

    /**
     * Starts at 0, so the first swatch shows as selected by default.
     */
    private int checkColor = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        if (colors.length == 0) {
            return;
        }
        int squareWidth = getWidth() - startX - startX;
        // Integer division: a 330 px view with 5 colors gives 330 - 15 - 15 = 300 and swatches of
        // 60 px; leftover pixels stay unused on the right.
        width = squareWidth / colors.length;
        paint.setColor(Color.parseColor("#50CCCCCC"));
        canvas.drawRect(startX - 5, startY - 5, startX + (width * colors.length) + 5,
                startY + width + 5, paint);
        // 绘制色块
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(startX + (width * i), startY, startX + (width * (i + 1)), startY
                    + width, paint);
            // Rects are built in the same loop that draws, so they match the drawn swatches
            // exactly.
            if (isFirst) {
                Rect rect = new Rect(startX + (width * i), startY, startX + (width * (i + 1)), startY
                        + width);
                rects.add(rect);
            }
        }
        isFirst = false;

        if (checkColor != -1) {
            // Relies on rects having been filled in the loop above.
            Rect rect = rects.get(checkColor);
            float centerX = (rect.left + rect.right) / 2;
            float centerY = (rect.bottom + rect.top) / 2;
            paint.setColor(Color.parseColor("#50CCCCCC"));
            canvas.drawCircle(centerX, centerY, (width / 2) + 10, paint);
            paint.setColor(colors[checkColor]);
            canvas.drawCircle(centerX, centerY, (width / 2) + 10, paint);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled; the listener fires before checkColor changes and the view
        // redraws.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            for (int i = 0; i < rects.size(); i++) {
                Rect rect = rects.get(i);
                if (rect.contains((int) x, (int) y)) {
                    if (onClickColorListener != null) {
                        onClickColorListener.onClickColor(i, colors[i]);
                    }
                    checkColor = i;
                    invalidate();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * index must be -1 or below the color count, since onDraw reads rects and colors at that
     * index.
     */
    public void setCheckColor(int index) {
        this.checkColor = index;
        invalidate();
    }

    private onClickColorListener onClickColorListener;

    public void setOnClickColorListener(ColorPickView.onClickColorListener onClickColorListener) {
        this.onClickColorListener = onClickColorListener;
    }

    public interface onClickColorListener {
        void onClickColor(int position, int color);
    }
}
