/*
 * Wraps a BaseDialog around a volume seek bar and close and confirm image views. Each view is
 * looked up once in the constructor and exposed as a public field. The dialog attaches no
 * listeners itself, so any handling is left to outside code.
 */
package com.bridatix.sdk.jianying.dialog;

import android.app.Activity;
import android.widget.ImageView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BaseDialog;
import com.warkiz.widget.IndicatorSeekBar;

public class VolumeDialog extends BaseDialog {
    public IndicatorSeekBar seekBarSpeed;
    public ImageView iv_close,iv_confirm;
    public VolumeDialog(Activity activity, boolean flags, int defThemeStyleResId) {
        super(activity, flags, defThemeStyleResId);
        seekBarSpeed=findViewById(R.id.seek_bar_volume);
        iv_close=findViewById(R.id.iv_close);
        iv_confirm=findViewById(R.id.iv_confirm);
    }
}
