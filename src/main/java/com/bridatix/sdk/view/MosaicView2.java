/*
 * Keeps one rectangle, drawn as a white outline three density-independent pixels wide, and moves
 * it by the finger's travel between touch events. Every size change puts it back in the centre.
 * Each move clamps the step so the rectangle stays inside the view, redraws it, and then reports
 * its new edges to the listener if one is set.
 */
package com.bridatix.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The mosaic area over the picture: a rectangle that is dragged with a finger, starting in the
 * middle at a fifth of the view's width and height. Each move reports its edges, in the view's
 * pixels, to the move listener.
 */
public class MosaicView2 extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float lastX;
    private float lastY;
    private OnMoveListener onMoveListener;

    public MosaicView2(Context context) {
        this(context, null);
    }

    public MosaicView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setOnMoveListener(OnMoveListener onMoveListener) {
        this.onMoveListener = onMoveListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs on every size change, so an earlier drag is lost; a 1000 by 500 view gives edges
        // 400,200 to 600,300.
        rect.set(w * 0.4f, h * 0.4f, w * 0.6f, h * 0.6f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(rect, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down only records where the finger is; returning true claims the gesture so the
                // following moves reach this view.
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Cuts the finger's step so neither edge leaves the view: with left 400, right 600
                // and width 1000, a step of +500 becomes +400 and one of -500 becomes -400.
                float dx = Math.max(-rect.left, Math.min(getWidth() - rect.right, event.getX() - lastX));
                float dy = Math.max(-rect.top, Math.min(getHeight() - rect.bottom, event.getY() - lastY));
                rect.offset(dx, dy);
                // Stores the raw finger position, not the clamped one, so after an edge stops the
                // rectangle, moving back moves it at once.
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                if (onMoveListener != null) {
                    onMoveListener.onMove(rect.left, rect.top, rect.right, rect.bottom);
                }
                return true;
            default:
                // Up, cancel and all other actions go to View's own handling.
                return super.onTouchEvent(event);
        }
    }

    public interface OnMoveListener {
        void onMove(float left, float top, float right, float bottom);
    }
}
