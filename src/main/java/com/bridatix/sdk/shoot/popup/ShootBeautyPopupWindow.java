/*
 * Bottom-anchored popup holding a close button and a public IndicatorSeekBar that callers read or
 * listen to directly. An optional ValueAnimator supplied through setAnimator runs forward when
 * show is called and in reverse on dismiss. This lets the caller animate its own views in step
 * with the popup.
 */
package com.bridatix.sdk.shoot.popup;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bridatix.sdk.R;
import com.warkiz.widget.IndicatorSeekBar;

public class ShootBeautyPopupWindow extends PopupWindow {

    private Context context;

    private ImageView close;

    /**
     * Optional. When it is null, show and dismiss only open and close the window.
     */
    private ValueAnimator animator;

    public IndicatorSeekBar seekBar;

    public ShootBeautyPopupWindow(View contentView, int width, int height, Context context){
        super(contentView,width,height);
        this.context = context;
        initView(contentView);
    }

    private void initView(View contentView) {
        close = contentView.findViewById(R.id.beauty_popup_close);
        seekBar = contentView.findViewById(R.id.beauty_popup_seek_bar);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the overridden dismiss, so the animator is reversed as well.
                dismiss();
            }
        });
    }

    public void setAnimator(ValueAnimator animator) {
        this.animator = animator;
    }

    public void show(View parent){
        // The style is applied before showAtLocation because PopupWindow uses it when the window
        // is shown.
        setAnimationStyle(R.style.CommonDialogBottomAnim);
        showAtLocation(parent, Gravity.BOTTOM,0,0);
        if(animator != null){
            animator.start();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(animator !=null){
            // reverse plays the animator backwards, undoing what show started, even when dismiss
            // comes mid-animation.
            animator.reverse();
        }
    }
}
