package com.bridatix.sdk.jianying.popup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BasePopupWindow;
import com.bridatix.sdk.jianying.manager.TotalLayer;

/**
 * The attribute panel of an added layer that the submenu opens for an audio layer: a title and the
 * layer it works on (type 1002 is an audio layer). Its volume control belongs to the audio work,
 * still to come.
 */
public class LockAndVolumeAttributePopipWindow extends BasePopupWindow {
    private TextView title;
    private TotalLayer totalLayer;
    private int type;

    public LockAndVolumeAttributePopipWindow(View contentView, int width, int height, Activity activity) {
        super(contentView, width, height, activity);
        title = contentView.findViewById(R.id.lock_attribute_title);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setTotalLayer(TotalLayer totalLayer, int type) {
        this.totalLayer = totalLayer;
        this.type = type;
    }
}
