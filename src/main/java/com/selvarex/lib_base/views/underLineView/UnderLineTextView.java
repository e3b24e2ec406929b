/*
 * A text view that paints the UnderLineHelper underline over its text and exposes only the line
 * size for reading and changing. The constructors chain to the three-argument one, which creates
 * the helper.
 */
package com.selvarex.lib_base.views.underLineView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class UnderLineTextView extends AppCompatTextView {

    private UnderLineHelper helper;

    public UnderLineTextView(Context context) {
        this(context, null);
    }

    public UnderLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new UnderLineHelper(context, this, attrs, defStyleAttr);
    }

    /**
     * Calling the helper after super.onDraw keeps the line above the text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        helper.onDraw(canvas);
    }

    public void setLineSize(int linesize) {
        helper.setLineSize(linesize);
    }

    public int getLineSize() {
        return helper.getLineSize();
    }
}
