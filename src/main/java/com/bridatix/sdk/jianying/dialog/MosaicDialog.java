/*
 * Shows a non-focusable panel that edits the mosaic rectangle of one composition layer. Two tab
 * rows select type 0 or 1, a seek bar writes the rectangle's pixel width live, close disables the
 * rectangle, and confirm keeps it. Both constructors wire the same views and differ only in where
 * the layer comes from: the first reads the composition manager's current layer, the second
 * receives it. Tab clicks and the end of a seek-bar drag report the type and the fixed speed to
 * the registered listener. show() zeroes the current layer's rotation and locks all layers, and
 * dismiss() unlocks them, so every show needs a matching dismiss.
 */
package com.bridatix.sdk.jianying.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BaseDialog;
import com.bridatix.sdk.jianying.VideoOperateActivity;
import com.lansosdk.box.LSOLayer;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class MosaicDialog extends BaseDialog {

    /**
     * May stay null; every callback checks it before calling.
     */
    public OnMosaicClickListener onMosaicClickListener;
    /**
     * Selected tab: 0 for the watermark row, 1 for the mosaic row. It is sent as the position
     * argument of onMosaicClick.
     */
    private int mType;
    /**
     * Layer whose mosaic rectangle the seek bar and close button change. It is fixed at
     * construction, unlike confirm, which re-reads the current layer.
     */
    LSOLayer currentLayer;

    ImageView iv_confirm;
    ImageView iv_close;
    TextView tv_watermark;
    TextView tv_mosaic;
    IndicatorSeekBar seekBarMosaic;
    LinearLayout ll_watermark;
    LinearLayout ll_mosaic;
    ImageView img_watermark;
    ImageView img_mosaic;
    /**
     * Sent unchanged as the speed argument of every onMosaicClick call; nothing in this class
     * modifies it.
     */
    float speed = 0.1f;

    /**
     * The current layer is captured here once, so a later change of current layer is not seen by
     * the seek bar or close button.
     */
    public MosaicDialog(Activity context, boolean cancelable, int theme, int type) {
        super(context, cancelable, theme);
        // With FLAG_NOT_FOCUSABLE the dialog does not take input focus, so the activity behind
        // keeps it while the panel is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        currentLayer = VideoOperateActivity.getCompositionManager().getCurrentLayer();
        this.mType = type;
        iv_confirm = findViewById(R.id.iv_confirm);
        iv_close = findViewById(R.id.iv_close);
        tv_watermark = findViewById(R.id.tv_watermark);
        tv_mosaic = findViewById(R.id.tv_mosaic);
        ll_watermark = findViewById(R.id.ll_watermark);
        ll_mosaic = findViewById(R.id.ll_mosaic);
        img_watermark = findViewById(R.id.img_watermark);
        img_mosaic = findViewById(R.id.img_mosaic);
        seekBarMosaic = findViewById(R.id.seek_bar_mosaic);

        // Only the bar's start position is set; the layer's pixel width is not written until the
        // user drags.
        seekBarMosaic.setProgress(1);

        seekBarMosaic.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Each progress value during the drag becomes the rectangle's pixel width
                // directly: dragging to 20 calls setPixelWidth(20).
                currentLayer.getMosaicRect1().setPixelWidth(seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // The listener hears only when the drag ends, not at each intermediate value.
                if (onMosaicClickListener != null) {
                    onMosaicClickListener.onMosaicClick(mType , speed);
                }
            }
        });

        ll_watermark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting a tab updates the stored type first, so the highlight and the callback
                // both see the new value.
                mType = 0 ;
                setCheData(mType);
                if (onMosaicClickListener != null) {
                    onMosaicClickListener.onMosaicClick(mType , speed);
                }
            }
        });

        ll_mosaic.setOnClickListener(v -> {
            mType = 1 ;
            setCheData(mType);
            if (onMosaicClickListener != null) {
                onMosaicClickListener.onMosaicClick(mType , speed);
            }
        });

        iv_close.setOnClickListener(v -> {
            // With no layer, close returns without hiding the view or dismissing the dialog.
            if (currentLayer == null )
                return;
            ((VideoOperateActivity)context).getMosaicView().setVisibility(View.GONE);
            // Disabling the rectangle removes the effect. Confirm skips this step and so keeps the
            // rectangle enabled.
            currentLayer.getMosaicRect1().setEnable(false);
            dismiss();
        });

        iv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((VideoOperateActivity)context).getMosaicView().setVisibility(View.GONE);
                // Re-enables touch on whichever layer is current now, not on the stored field.
                VideoOperateActivity.getCompositionManager().getCurrentLayer().setTouchEnable(true);
                dismiss();
            }
        });
        // Applies the initial highlight for the type passed in.
        setCheData(mType);
    }

    /**
     * Same wiring as the first constructor, but it edits the given layer instead of the manager's
     * current one.
     */
    public MosaicDialog(Activity context, boolean cancelable, int theme, int type, LSOLayer currentLayer) {
        super(context, cancelable, theme);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        this.currentLayer = currentLayer;
        this.mType = type;
        iv_confirm = findViewById(R.id.iv_confirm);
        iv_close = findViewById(R.id.iv_close);
        tv_watermark = findViewById(R.id.tv_watermark);
        tv_mosaic = findViewById(R.id.tv_mosaic);
        ll_watermark = findViewById(R.id.ll_watermark);
        ll_mosaic = findViewById(R.id.ll_mosaic);
        img_watermark = findViewById(R.id.img_watermark);
        img_mosaic = findViewById(R.id.img_mosaic);
        seekBarMosaic = findViewById(R.id.seek_bar_mosaic);

        seekBarMosaic.setProgress(1);

        seekBarMosaic.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // The qualified name reaches the field; an unqualified name would capture the
                // constructor parameter. Both refer to the same layer.
                MosaicDialog.this.currentLayer.getMosaicRect1().setPixelWidth(seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                if (onMosaicClickListener != null) {
                    onMosaicClickListener.onMosaicClick(mType , speed);
                }
            }
        });

        ll_watermark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = 0 ;
                setCheData(mType);
                if (onMosaicClickListener != null) {
                    onMosaicClickListener.onMosaicClick(mType , speed);
                }
            }
        });

        ll_mosaic.setOnClickListener(v -> {
            mType = 1 ;
            setCheData(mType);
            if (onMosaicClickListener != null) {
                onMosaicClickListener.onMosaicClick(mType , speed);
            }
        });

        iv_close.setOnClickListener(v -> {
            if (this.currentLayer == null)
                return;
            ((VideoOperateActivity)context).getMosaicView().setVisibility(View.GONE);
            this.currentLayer.getMosaicRect1().setEnable(false);
            dismiss();
        });

        iv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((VideoOperateActivity)context).getMosaicView().setVisibility(View.GONE);
                VideoOperateActivity.getCompositionManager().getCurrentLayer().setTouchEnable(true);
                dismiss();
            }
        });
        setCheData(mType);
    }

    public void setOnMosaicClickListener(OnMosaicClickListener onMosaicClickListener) {
        this.onMosaicClickListener = onMosaicClickListener;
    }

    /**
     * position is the tab type (0 or 1) and speed is the dialog's constant.
     */
    public interface OnMosaicClickListener {
        void onMosaicClick(int position , float speed );
    }

    @Override
    public void show() {
        super.show();
        // Resets the current layer's rotation to 0 before locking every layer while the panel is
        // shown.
        VideoOperateActivity.getCompositionManager().getCurrentLayer().setRotation(0);
        VideoOperateActivity.getCompositionManager().lockAllLayer();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Undoes lockAllLayer from show(), whichever button closed the dialog.
        VideoOperateActivity.getCompositionManager().unLockAllLayer();
    }

    /**
     * The selected tab gets the yellow text and the "_p" icon, and the other tab gets white text
     * and the "_n" icon. Values other than 0 and 1 leave both unchanged.
     */
    private void setCheData(int position){
        switch (position) {
            case 0:
                img_watermark.setImageResource ( R.drawable.mosaic_blur_p);
                tv_watermark.setTextColor ( getContext ().getResources ().getColor ( R.color.color_yellow ) );
                img_mosaic.setImageResource ( R.drawable.mosaic_square_n);
                tv_mosaic.setTextColor(getContext().getResources().getColor(R.color.color_white));
                break;
            case 1:
                img_watermark.setImageResource (R.drawable.mosaic_blur_n );
                tv_watermark.setTextColor ( getContext ().getResources ().getColor ( R.color.color_white ) );
                img_mosaic.setImageResource ( R.drawable.mosaic_square_p );
                tv_mosaic.setTextColor(getContext().getResources().getColor(R.color.color_yellow));
                break;
            default:
                break;
        }
    }
}
