/*
 * A RelativeLayout host for the underline. With no setters it keeps only the values read from XML,
 * and the helper draws after the children in dispatchDraw.
 */
package com.selvarex.lib_base.views.underLineView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class UnderRelaLayout extends RelativeLayout {

    private UnderLineHelper helper;

    public UnderRelaLayout(Context context) {
        this(context, null);
    }

    public UnderRelaLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderRelaLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new UnderLineHelper(context, this, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        helper.onDraw(canvas);
    }
}
