/*
 * Keeps the crop border as a RectF in view pixels and redraws it over the image, shading the four
 * areas outside it. setCropMode and onSizeChanged both rebuild the border through resetBorder.
 * ACTION_DOWN picks which edges are held, and each ACTION_MOVE hands the finger's step to move,
 * which shifts the border or applies a resized copy. Listeners hear onCropStart on a press and
 * onCropEnd on release or cancel, so they can read the ratio getters after a drag.
 */
package com.bridatix.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * An image with a crop border over it. The border covers the whole view in FREE mode and is the
 * largest centred rectangle of the mode's ratio otherwise. A finger inside the border moves it; a
 * finger on an edge or corner resizes it (keeping the ratio, by its corners, in a ratio mode).
 * The border is read as fractions of the view's size, -1 while the view has no size.
 */
public class CropView extends AppCompatImageView {

    public enum CropModeEnum {
        /**
         * Each ratio is width over height; FREE's 0 is never divided by, since resetBorder and
         * move both check for FREE first.
         */
        FREE(0), RATIO_9_16(9f / 16), RATIO_16_9(16f / 9), RATIO_1_1(1), RATIO_4_3(4f / 3),
        RATIO_2_1(2), RATIO_235_1(2.35f), RATIO_3_4(3f / 4), RATIO_185_1(1.85f);

        final float ratio;

        CropModeEnum(float ratio) {
            this.ratio = ratio;
        }
    }

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final RectF border = new RectF();
    private final List<OnCropListener> listeners = new ArrayList<>();
    /**
     * 24 dp in pixels: how close to an edge a press must land to grab it, and half the smallest
     * side the border may shrink to.
     */
    private final float slop;
    private CropModeEnum mode = CropModeEnum.FREE;
    /**
     * These flags record which edges the current drag holds; all false means the drag moves the
     * whole border.
     */
    private boolean left, top, right, bottom;
    private float lastX, lastY;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = 24 * getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
    }

    public void addOnCropListener(OnCropListener listener) {
        listeners.add(listener);
    }

    public void setCropMode(CropModeEnum mode) {
        this.mode = mode;
        // Rebuilds the border at once if the view already has a size; before layout the border is
        // 0 x 0, and onSizeChanged rebuilds it later.
        resetBorder(getWidth(), getHeight());
        invalidate();
    }

    public float getCropBorderStartXRatio() {
        return getWidth() == 0 ? -1 : border.left / getWidth();
    }

    public float getCropBorderStartYRatio() {
        return getHeight() == 0 ? -1 : border.top / getHeight();
    }

    public float getCropBorderWidthRatio() {
        return getWidth() == 0 ? -1 : border.width() / getWidth();
    }

    public float getCropBorderHeightRatio() {
        return getHeight() == 0 ? -1 : border.height() / getHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetBorder(w, h);
    }

    private void resetBorder(float w, float h) {
        if (mode == CropModeEnum.FREE || w == 0 || h == 0) {
            border.set(0, 0, w, h);
            return;
        }
        float bw = w;
        // The border is fitted to the width first, and to the height if that makes it too tall.
        // Example: a 1080 x 1920 view in RATIO_16_9 gets a 1080 x 607.5 border starting at y
        // 656.25. A 1920 x 1080 view in RATIO_1_1 fits the height instead and gets 1080 x 1080
        // starting at x 420.
        float bh = w / mode.ratio;
        if (bh > h) {
            bh = h;
            bw = h * mode.ratio;
        }
        border.set((w - bw) / 2, (h - bh) / 2, (w + bw) / 2, (h + bh) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), border.top, shadePaint);
        canvas.drawRect(0, border.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, border.top, border.left, border.bottom, shadePaint);
        canvas.drawRect(border.right, border.top, getWidth(), border.bottom, shadePaint);
        canvas.drawRect(border, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                left = Math.abs(x - border.left) < slop;
                // Left is tested first, so a press near both vertical edges holds left only; top
                // wins over bottom the same way.
                right = !left && Math.abs(x - border.right) < slop;
                top = Math.abs(y - border.top) < slop;
                bottom = !top && Math.abs(y - border.bottom) < slop;
                // Exactly one axis grabbed means an edge rather than a corner, and such a press
                // then moves the whole border.
                if (mode != CropModeEnum.FREE && (left || right) != (top || bottom)) {
                    // In a ratio mode only the corners resize.
                    left = right = top = bottom = false;
                }
                lastX = x;
                lastY = y;
                for (OnCropListener listener : listeners) {
                    listener.onCropStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Each step is measured from the previous event, not from the press point, and
                // lastX and lastY advance even when move rejects the step.
                move(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                for (OnCropListener listener : listeners) {
                    listener.onCropEnd();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void move(float dx, float dy) {
        if (!left && !right && !top && !bottom) {
            // Clamps the step so the border stops at the view's edges and keeps its size; for
            // example, border.left 10 and dx -30 give a dx of -10.
            dx = Math.max(-border.left, Math.min(getWidth() - border.right, dx));
            dy = Math.max(-border.top, Math.min(getHeight() - border.bottom, dy));
            border.offset(dx, dy);
            return;
        }
        RectF next = new RectF(border);
        if (left) next.left += dx;
        if (right) next.right += dx;
        if (top) next.top += dy;
        if (bottom) next.bottom += dy;
        if (mode != CropModeEnum.FREE) {
            // The height comes from the new width, and the held vertical side is the one that
            // moves: a top grab keeps the bottom fixed, otherwise the top stays.
            float height = next.width() / mode.ratio;
            if (top) {
                next.top = next.bottom - height;
            } else {
                next.bottom = next.top + height;
            }
        }
        // The whole resize is dropped, not clamped, if either side would fall below two slops or
        // any edge would leave the view.
        if (next.width() >= 2 * slop && next.height() >= 2 * slop
                && next.left >= 0 && next.top >= 0 && next.right <= getWidth() && next.bottom <= getHeight()) {
            border.set(next);
        }
    }

    public interface OnCropListener {
        void onCropStart();

        void onCropEnd();
    }
}
