/*
 * Shows a beauty-level seek bar with close and confirm buttons. The bar and the beauty field are
 * public, so code outside the dialog can read and set them. Close writes beauty to the
 * composition's current layer and then dismisses; confirm only dismisses.
 */
package com.bridatix.sdk.jianying.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BaseDialog;
import com.bridatix.sdk.jianying.VideoOperateActivity;
import com.warkiz.widget.IndicatorSeekBar;

public class VideoBeautyDialog extends BaseDialog {

    public IndicatorSeekBar seekBarSpeed;
    public ImageView iv_close;
    public ImageView iv_confirm;
    /**
     * Holds -1 unless it is changed; close applies whatever value it holds at that moment.
     */
    public float beauty = -1;

    public VideoBeautyDialog(Activity activity, boolean fullscreen, int themeId) {
        super(activity, fullscreen, themeId);
        seekBarSpeed = (IndicatorSeekBar) findViewById(R.id.seek_bar_video_beauty);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_confirm = (ImageView) findViewById(R.id.iv_confirm);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gets the current layer through the static composition manager on
                // VideoOperateActivity and sets its beauty level to the beauty field before
                // closing.
                VideoOperateActivity.getCompositionManager().getCurrentLayer().setBeautyLevel(beauty);
                dismiss();
            }
        });
        iv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public BaseDialog setBottom() {
        // Returns the result of the base class's setBottom unchanged.
        return super.setBottom();
    }
}
