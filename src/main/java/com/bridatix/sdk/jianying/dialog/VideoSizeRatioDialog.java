/*
 * Shows a dialog of nine aspect-ratio options, each a RatioView given a label, a preview ratio and
 * a click handler, plus a back button that dismisses the dialog. Clicking an unchecked option
 * first clears every option through cancelCheck, then checks the clicked one and reports its
 * width, height and LSORatioType to the registered listener. Clicking an option that is already
 * checked only unchecks it. The listener is stored by setOnCheckVideoRatioListener and is read at
 * click time, so it can be set any time before the first click.
 */
package com.bridatix.sdk.jianying.dialog;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BaseDialog;
import com.bridatix.sdk.view.RatioView;
import com.lansosdk.box.LSORatioType;

public class VideoSizeRatioDialog extends BaseDialog {
    /**
     * One view per option. All nine are assigned in initView, and cancelCheck must list every one
     * of them so that selecting an option leaves only that one checked.
     */
    RatioView original, size9_16, size16_9, size1_1, size4_3, size2_1, size3_4, size235_1, size185_1;
    ImageView back;
    /**
     * Receives selections only, never deselections. While it is null, clicks still change the
     * checked state but nothing is reported.
     */
    private OnCheckVideoRatioListener onCheckVideoRatioListener;

    public VideoSizeRatioDialog(Activity context, boolean flags, int defThemeStyleResId) {
        super(context, flags, defThemeStyleResId);
        // initView runs after the super call because it reads mActivity and looks up views in this
        // dialog. The back button is wired after the nine options.
        initView();
        back = findViewById(R.id.video_size_back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initView() {
        original = findViewById(R.id.video_size_original);
        size9_16 = findViewById(R.id.video_size_9_16);
        size16_9 = findViewById(R.id.video_size_16_9);
        size1_1 = findViewById(R.id.video_size_1_1);
        size4_3 = findViewById(R.id.video_size_4_3);
        size2_1 = findViewById(R.id.video_size_2_1);
        size3_4 = findViewById(R.id.video_size_3_4);
        size235_1 = findViewById(R.id.video_size_2_35_1);
        size185_1 = findViewById(R.id.video_size_1_85_1);
        original.setContent(mActivity.getResources().getString(R.string.none_status));
        // The preview for this option uses 3:4, but its handler reports -1, -1 with
        // RATIO_ORIGINAL, so here only the type identifies the choice and w and h carry no ratio.
        original.setRatio(3, 4);
        // Like 1:1, 4:3, 3:4 and 1.85:1, this option gets null for both bitmaps instead of a
        // decoded pair.
        original.setIcon(null, null);
        original.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggle: a second click on the checked option unchecks it without calling the
                // listener, so afterwards no option is checked and the listener hears nothing of
                // it.
                if(original.isCheck()){
                    original.setCheck(false);
                }else{
                    // Clearing every option before checking this one means these handlers leave at
                    // most one option checked.
                    cancelCheck();
                    original.setCheck(true);
                    if(onCheckVideoRatioListener != null){
                        onCheckVideoRatioListener.onCheckRatio(-1,-1,LSORatioType.RATIO_ORIGINAL);
                    }
                }
            }
        });

        size9_16.setContent("9:16");
        size9_16.setRatio(9, 16);
        // Two bitmaps are decoded on each construction, the first from icon_ratio_icon2_check and
        // the second from icon_ratio_icon2. The 16:9, 2:1 and 2.35:1 options use the icon1 pair
        // instead.
        size9_16.setIcon(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.icon_ratio_icon2_check),
                BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.icon_ratio_icon2));
        size9_16.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(size9_16.isCheck()){
                    size9_16.setCheck(false);
                }else{
                    cancelCheck();
                    size9_16.setCheck(true);
                    if(onCheckVideoRatioListener != null){
                        onCheckVideoRatioListener.onCheckRatio(9,16,LSORatioType.RATIO_9_16);
                    }
                }
            }
        });

        size16_9.setContent("16:9");
        size16_9.setRatio(16, 9);
        size16_9.setIcon(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.icon_ratio_icon1_check),
                BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.icon_ratio_icon1));
        size16_9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(size16_9.isCheck()){
                    size16_9.setCheck(false);
                }else{
                    cancelCheck();
                    size16_9.setCheck(true);
                    if(onCheckVideoRatioListener != null){
                        onCheckVideoRatioListener.onCheckRatio(16,9,LSORatioType.RATIO_16_9);
                    }
                }
            }
        });

        size1_1.setContent("1:1");
        size1_1.setRatio(1, 1);
        size1_1.setIcon(null, null);
        size1_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(size1_1.isCheck()){
                    size1_1.setCheck(false);
                }else{
                    cancelCheck();
                    size1_1.setCheck(true);
                    if(onCheckVideoRatioListener != null){
                        onCheckVideoRatioListener.onCheckRatio(1,1,LSORatioType.RATIO_1_1);
                    }
                }
            }
        });

        size4_3.setContent("4:3");
        size4_3.setRatio(4, 3);
        size4_3.setIcon(null, null);
        size4_3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(size4_3.isCheck()){
                    size4_3.setCheck(false);
                }else{
                    cancelCheck();
                    size4_3.setCheck(true);
                    if(onCheckVideoRatioListener != null){
                        onCheckVideoRatioListener.onCheckRatio(4,3,LSORatioType.RATIO_4_3);
                    }
                }
            }
        });

        size2_1.setContent("2:1");
        size2_1.setRatio(2, 1);
        // Reuses the icon1 resources of 16:9 and 2.35:1, but decodes them again into separate
        // bitmaps.
        size2_1.setIcon(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.icon_ratio_icon1_check),
                BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.icon_ratio_icon1));
        size2_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(size2_1.isCheck()){
                    size2_1.setCheck(false);
                }else{
                    cancelCheck();
                    size2_1.setCheck(true);
                    if(onCheckVideoRatioListener != null){
                        onCheckVideoRatioListener.onCheckRatio(2,1,LSORatioType.RATIO_2_1);
                    }
                }
            }
        });

        size3_4.setContent("3:4");
        size3_4.setRatio(3, 4);
        size3_4.setIcon(null, null);
        size3_4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(size3_4.isCheck()){
                    size3_4.setCheck(false);
                }else{
                    cancelCheck();
                    size3_4.setCheck(true);
                    if(onCheckVideoRatioListener != null){
                        onCheckVideoRatioListener.onCheckRatio(3,4,LSORatioType.RATIO_3_4);
                    }
                }
            }
        });

        size235_1.setContent("2.35:1");
        // Non-integer ratios are passed as floats. At 2.35:1 the width is 2.35 units per unit of
        // height, so a frame 1000 pixels high would be 2350 pixels wide.
        size235_1.setRatio((float) 2.35, 1);
        size235_1.setIcon(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.icon_ratio_icon1_check),
                BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.icon_ratio_icon1));
        size235_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(size235_1.isCheck()){
                    size235_1.setCheck(false);
                }else{
                    cancelCheck();
                    size235_1.setCheck(true);
                    if(onCheckVideoRatioListener != null){
                        // Reports the same float pair used for the preview, so w/h = 2.35 matches
                        // RATIO_235_1.
                        onCheckVideoRatioListener.onCheckRatio((float)2.35,1,LSORatioType.RATIO_235_1);
                    }
                }
            }
        });

        size185_1.setContent("1.85:1");
        size185_1.setRatio((float) 1.85, 1);
        size185_1.setIcon(null, null);
        size185_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(size185_1.isCheck()){
                    size185_1.setCheck(false);
                }else{
                    cancelCheck();
                    size185_1.setCheck(true);
                    if(onCheckVideoRatioListener != null){
                        onCheckVideoRatioListener.onCheckRatio((float)1.85,1,LSORatioType.RATIO_185_1);
                    }
                }
            }
        });
    }

    /**
     * Unchecks every option that is currently checked, including the one about to be selected.
     * Order does not matter, since each step only clears a flag.
     */
    private void cancelCheck(){
        if(original.isCheck()) original.setCheck(false);
        if(size9_16.isCheck()) size9_16.setCheck(false);
        if(size16_9.isCheck())size16_9.setCheck(false);
        if(size1_1.isCheck())size1_1.setCheck(false);
        if(size4_3.isCheck())size4_3.setCheck(false);
        if(size2_1.isCheck())size2_1.setCheck(false);
        if(size235_1.isCheck())size235_1.setCheck(false);
        if(size3_4.isCheck())size3_4.setCheck(false);
        if(size185_1.isCheck())size185_1.setCheck(false);
    }
    /**
     * Callback for a newly selected ratio. w and h are the option's width and height parts, for
     * example 16 and 9, or -1 and -1 for the original option.
     */
    public interface OnCheckVideoRatioListener{
        void onCheckRatio(float w,float h, LSORatioType lsoRatioType);
    }

    /**
     * Replaces any previous listener. Passing null stops the reports.
     */
    public void setOnCheckVideoRatioListener(OnCheckVideoRatioListener onCheckVideoRatioListener) {
        this.onCheckVideoRatioListener = onCheckVideoRatioListener;
    }
}
