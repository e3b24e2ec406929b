/*
 * A LinearLayout that draws the UnderLineHelper underline and exposes the helper's color, inset
 * and size setters. Every constructor chains to the three-argument one, so the helper is always
 * created from the same attributes.
 */
package com.selvarex.lib_base.views.underLineView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class UnderLineLayout extends LinearLayout {

    private UnderLineHelper helper;

    public UnderLineLayout(Context context) {
        this(context, null);
    }

    public UnderLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new UnderLineHelper(context, this, attrs, defStyleAttr);
    }

    public void setLineColor(int lineColor) {
        helper.setLineColor(lineColor);
    }

    public void setLineLeft(int lineLeft) {
        helper.setLineLeft(lineLeft);
    }

    public void setLineRight(int lineRight) {
        helper.setLineRight(lineRight);
    }

    public void setLineSize(int lineSize) {
        helper.setLineSize(lineSize);
    }

    /**
     * Drawing after super.dispatchDraw puts the line over the children, and dispatchDraw still
     * runs for ViewGroups that skip onDraw.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        helper.onDraw(canvas);
    }
}
