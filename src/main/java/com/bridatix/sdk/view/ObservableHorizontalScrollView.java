package com.bridatix.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view whose user scrolling can be turned off, leaving it to be moved from
 * code only.
 */
public class ObservableHorizontalScrollView extends HorizontalScrollView {

    private boolean scroll = true;

    public ObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While scrolling is off, drags never get taken from the children.
        return scroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false ignores the user's touches; scrolling set from code still moves the
        // view.
        return scroll && super.onTouchEvent(ev);
    }
}
