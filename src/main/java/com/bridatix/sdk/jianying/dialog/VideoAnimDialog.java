/*
 * Builds the dialog entirely through BaseDialog's constructor; the initView step it calls has an
 * empty body.
 */
package com.bridatix.sdk.jianying.dialog;

import android.app.Activity;

import com.bridatix.sdk.base.BaseDialog;

public class VideoAnimDialog extends BaseDialog {

    public VideoAnimDialog(Activity activity, boolean fullscreen, int themeId) {
        super(activity, fullscreen, themeId);
        initView();

    }

    private void initView(){



    }
}
