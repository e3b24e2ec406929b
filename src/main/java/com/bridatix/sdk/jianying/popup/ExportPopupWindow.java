package com.bridatix.sdk.jianying.popup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BasePopupWindow;

/**
 * Popup for choosing the export resolution: 540P, 720P or 1080P. The three buttons are public so
 * the editor attaches the export for each.
 */
public class ExportPopupWindow extends BasePopupWindow {
    public TextView btn544;
    public TextView btn720;
    public TextView btn1088;

    /**
     * Only finds the buttons; the caller attaches their clicks, so a button left unset does
     * nothing.
     */
    public ExportPopupWindow(View contentView, int width, int height, Activity activity) {
        super(contentView, width, height, activity);
        btn544 = contentView.findViewById(R.id.export_resolution_540);
        btn720 = contentView.findViewById(R.id.export_resolution_720);
        btn1088 = contentView.findViewById(R.id.export_resolution_1080);
    }
}
