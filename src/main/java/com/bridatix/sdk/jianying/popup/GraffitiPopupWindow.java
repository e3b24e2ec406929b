package com.bridatix.sdk.jianying.popup;

import android.app.Activity;
import android.view.View;

import com.bridatix.sdk.base.BasePopupWindow;

/**
 * The doodle panel. The editor only declares a field of this type; nothing opens it.
 */
public class GraffitiPopupWindow extends BasePopupWindow {

    /**
     * Adds nothing to the base panel; the layout's views get no behaviour here.
     */
    public GraffitiPopupWindow(View contentView, int width, int height, Activity activity) {
        super(contentView, width, height, activity);
    }
}
