package com.whensunset.sticker;

/*
 * Stand-in for the sticker library's DecorationElement (com.whensunset.sticker), which no registry
 * here serves: an element over a video of the given size, whose view a subclass makes in initView
 * inside the container view.
 */

import android.view.View;
import android.view.ViewGroup;

public abstract class DecorationElement {

    protected final float mOriginWidth;
    protected final float mOriginHeight;
    protected ViewGroup mElementContainerView;

    public DecorationElement(float originWidth, float originHeight) {
        mOriginWidth = originWidth;
        mOriginHeight = originHeight;
    }

    protected abstract View initView();
}
