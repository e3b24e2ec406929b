/*
 * Shows a seek bar for the opacity percent with close and confirm buttons. The percent field is
 * the value the bar returns to: show moves the bar to it every time the dialog opens, and close
 * moves it back before dismissing. Confirm leaves the bar where the user put it.
 */
package com.bridatix.sdk.jianying.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BaseDialog;
import com.warkiz.widget.IndicatorSeekBar;

public class VideoNoTransparentDialog extends BaseDialog {

    public IndicatorSeekBar seekBarSpeed;
    public ImageView iv_close;
    public ImageView iv_confirm;
    /**
     * The bar value restored both on show and on close. It is never updated from the bar here.
     */
    public float percent;

    public VideoNoTransparentDialog(Activity activity, boolean fullscreen, int themeId) {
        super(activity, fullscreen, themeId);
        seekBarSpeed = (IndicatorSeekBar) findViewById(R.id.seek_bar_no_transparent);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_confirm = (ImageView) findViewById(R.id.iv_confirm);
        iv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the bar back to percent, so the change made during this session is dropped.
                seekBarSpeed.setProgress(percent);
                dismiss();
            }
        });

    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), so each time the dialog opens the bar starts at the current
        // percent.
        seekBarSpeed.setProgress(percent);
    }
}
