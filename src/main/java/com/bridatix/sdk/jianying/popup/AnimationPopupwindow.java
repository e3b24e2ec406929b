/*
 * Shows a menu with three option rows for in, out and group animations. The rows are public so the
 * caller can attach its own click handlers, for example to open the matching add-animation popup.
 * The only behaviour defined here is the back icon, which dismisses the window.
 */
package com.bridatix.sdk.jianying.popup;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BasePopupWindow;

public class AnimationPopupwindow extends BasePopupWindow {

    public LinearLayout animation_in;
    public LinearLayout animation_out;
    public LinearLayout animation_group;
    ImageView back;

    public AnimationPopupwindow(View contentView, int width, int height, Activity activity) {
        super(contentView, width, height, activity);
        animation_in = contentView.findViewById(R.id.animation_pop_video_in);
        animation_out = contentView.findViewById(R.id.animation_pop_video_out);
        animation_group = contentView.findViewById(R.id.animation_pop_video_group);
        back = contentView.findViewById(R.id.iv_animation_return);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
