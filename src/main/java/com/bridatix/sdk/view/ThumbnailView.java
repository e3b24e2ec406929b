/*
 * Keeps two horizontal positions, start and end, which every size change resets to the view's full
 * width. Between them it draws a frame of two borders 12 dp wide, joined by top and bottom lines a
 * quarter as thick. A touch down picks the nearer border. Each move drags only that border,
 * clamped to the view and kept two border widths from the other, then redraws and reports both
 * positions.
 */
package com.bridatix.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A frame over a strip of thumbnails whose left and right borders are dragged to choose a range.
 * While a border moves, the listener gets both borders' positions in the view's pixels; when the
 * finger lifts, it hears that the drag has ended.
 */
public class ThumbnailView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float borderWidth;
    private float start;
    private float end;
    private boolean movingStart;
    private OnScrollBorderListener onScrollBorderListener;

    public ThumbnailView(Context context) {
        this(context, null);
    }

    public ThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Border width in pixels, e.g. 36 on a screen with density 3; the clamps below also use it
        // as the minimum spacing.
        borderWidth = 12 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
    }

    public void setOnScrollBorderListener(OnScrollBorderListener onScrollBorderListener) {
        this.onScrollBorderListener = onScrollBorderListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        start = 0;
        end = w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Top and bottom lines are a quarter of the border width, 9 px when the border is 36 px.
        float line = borderWidth / 4;
        canvas.drawRect(start, 0, start + borderWidth, getHeight(), paint);
        canvas.drawRect(end - borderWidth, 0, end, getHeight(), paint);
        canvas.drawRect(start, 0, end, line, paint);
        canvas.drawRect(start, getHeight() - line, end, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A tie goes to the end border: with start 0 and end 1000, a touch at 500 moves
                // the end.
                movingStart = Math.abs(x - start) < Math.abs(x - end);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (movingStart) {
                    // Start stays at or above 0 and two border widths left of end: with end 1000
                    // and border 36, start stops at 928.
                    start = Math.max(0, Math.min(x, end - 2 * borderWidth));
                } else {
                    // End stays within the view's width and two border widths right of start, the
                    // mirror of the start clamp.
                    end = Math.min(getWidth(), Math.max(x, start + 2 * borderWidth));
                }
                invalidate();
                if (onScrollBorderListener != null) {
                    onScrollBorderListener.OnScrollBorder(start, end);
                }
                return true;
            // Lifting or cancelling reports the end of the drag even when no move came between
            // down and up.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onScrollBorderListener != null) {
                    onScrollBorderListener.onScrollStateChange();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnScrollBorderListener {
        void OnScrollBorder(float start, float end);

        void onScrollStateChange();
    }
}
