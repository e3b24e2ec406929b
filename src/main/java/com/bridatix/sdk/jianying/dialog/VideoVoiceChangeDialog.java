/*
 * Creates a BaseDialog from the given activity, flag and theme resource, and adds no views or
 * behavior of its own.
 */
package com.bridatix.sdk.jianying.dialog;

import android.app.Activity;

import com.bridatix.sdk.base.BaseDialog;

public class VideoVoiceChangeDialog extends BaseDialog {
    public VideoVoiceChangeDialog(Activity context, boolean flags, int defThemeStyleResId) {
        super(context, flags, defThemeStyleResId);
    }
}
