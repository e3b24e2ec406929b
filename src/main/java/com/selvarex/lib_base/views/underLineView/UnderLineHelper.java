/*
 * Draws one horizontal underline along the bottom edge of a host view, with its color, width and
 * side insets read from the UnderLineLayout styleable attributes. The host passes itself in and
 * calls onDraw from its own draw pass. Each setter stores the new value, updates the Paint where
 * the value affects it, then invalidates the host so the next pass uses it.
 */
package com.selvarex.lib_base.views.underLineView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selvarex.lib_base.R;

public class UnderLineHelper {
    private int lineColor;
    private int lineSize;
    private int lineLeft;
    private int lineRight;
    private View view;
    private Paint paint;

    /**
     * Attribute dimensions come back in pixels and are truncated to int. With no lineSize
     * attribute the width is 1 pixel, and the color falls back to R.color.lineColor.
     */
    public UnderLineHelper(Context context, View v, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.UnderLineLayout,
                defStyleAttr, 0);
        lineLeft = (int) ta.getDimension(R.styleable.UnderLineLayout_lineLeft, 0F);
        lineRight = (int) ta.getDimension(R.styleable.UnderLineLayout_lineRight, 0F);
        lineSize = (int) ta.getDimension(R.styleable.UnderLineLayout_lineSize, 1F);
        lineColor = ta.getColor(R.styleable.UnderLineLayout_lineColor,
                ContextCompat.getColor(context, R.color.lineColor));
        ta.recycle();

        this.view = v;
        paint = new Paint();
        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(lineSize);
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        paint.setColor(lineColor);
        view.invalidate();
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
        paint.setStrokeWidth(lineSize);
        view.invalidate();
    }

    /**
     * The insets are not kept in the Paint; onDraw reads them directly, so invalidating the view
     * is enough.
     */
    public void setLineLeft(int lineLeft) {
        this.lineLeft = lineLeft;
        view.invalidate();
    }

    public void setLineRight(int lineRight) {
        this.lineRight = lineRight;
        view.invalidate();
    }

    public int getLineSize() {
        return lineSize;
    }

    /**
     * The stroke is centered on y = height - lineSize, so height 100 with lineSize 4 gives y 96,
     * covering 94 to 98. x runs from lineLeft to width - lineRight, and a size of 0 or less draws
     * nothing.
     */
    public void onDraw(Canvas canvas) {
        if (lineSize > 0) {
            canvas.drawLine(lineLeft, view.getHeight() - lineSize, view.getWidth() - lineRight,
                    view.getHeight() - lineSize, paint);
        }
    }
}
