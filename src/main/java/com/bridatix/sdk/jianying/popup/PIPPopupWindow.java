package com.bridatix.sdk.jianying.popup;

import android.app.Activity;
import android.view.View;

import com.bridatix.sdk.base.BasePopupWindow;

/**
 * The picture-in-picture panel. The editor only declares a field of this type; picture-in-picture
 * goes through the selector and the clip menu instead.
 */
public class PIPPopupWindow extends BasePopupWindow {

    /**
     * No views are bound; the layout shows exactly as inflated.
     */
    public PIPPopupWindow(View contentView, int width, int height, Activity activity) {
        super(contentView, width, height, activity);
    }
}
