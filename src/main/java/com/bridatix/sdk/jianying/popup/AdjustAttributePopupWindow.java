/*
 * A popup for adjusting one timeline item, chosen through setTotalLayer. For a visual layer it
 * changes opacity, snaps the layer to one of nine positions or nudges it in small steps. On
 * confirm it reports the item's start and duration to a listener. Two tabs, base and position,
 * swap which panel is visible, and setMenuType chooses which tabs appear for each menu kind. Edits
 * reach the layer as the user makes them, so cancel only closes the popup and does not undo them.
 * dismiss drops the held references, so setTotalLayer must be called again before the next use.
 */
package com.bridatix.sdk.jianying.popup;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BasePopupWindow;
import com.bridatix.sdk.jianying.manager.TotalLayer;
import com.bridatix.sdk.view.NinePositionView;
import com.lansosdk.box.LSOAudioLayer;
import com.lansosdk.box.LSOEffect;
import com.lansosdk.box.LSOLayer;
import com.lansosdk.box.LSOLayerPosition;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * 调整部分的控制条
 */
public class AdjustAttributePopupWindow extends BasePopupWindow {

    /**
     * totalLayer is the item being edited. Of the three typed references, only the one matching
     * its type is filled by setTotalLayer.
     */
    private TotalLayer totalLayer;
    private LSOLayer lsoLayer;
    private LSOAudioLayer lsoAudioLayer;
    private LSOEffect lsoEffect;
    private OnLayerDisplayTimeChangeListener onLayerDisplayTimeChangeListener;

    /**
     * Both are captured once in setTotalLayer in the layer's own microsecond units. They are
     * passed on only when confirm is pressed, and nothing in this popup edits them.
     */
    private float startTime = 0f;
    private float duration = 0f;
    private boolean isLoop = false;

    //基础调整的seekbar
    private IndicatorSeekBar transparencySeekBar;
    private TextView tv_base,tv_position,tv_title;

    //非跟踪调节时选择对象进行相关操作
    private RelativeLayout rv_base;
    private RelativeLayout rv_position;
    private ImageView upDirection;
    private ImageView downDirection;
    private ImageView leftDirection;
    private ImageView rightDirection;
    private ImageView confirm;
    private ImageView cancel;
    private NinePositionView positionView;

    public AdjustAttributePopupWindow(View contentView, int width, int height, Activity activity) {
        super(contentView, width, height, activity);
        transparencySeekBar =  contentView.findViewById(R.id.adjust_attribute_transparent_seekbar);
        tv_title = contentView.findViewById(R.id.adjust_attribute_title);
        tv_base = contentView.findViewById(R.id.adjust_attribute_base_tv);
        tv_position = contentView.findViewById(R.id.adjust_attribute_position_tv);
        rv_base = contentView.findViewById(R.id.adjust_attribute_base_rv);
        rv_position = contentView.findViewById(R.id.adjust_attribute_position_rv);
        upDirection =contentView.findViewById(R.id.adjust_attribute_up_direction);
        downDirection =contentView.findViewById(R.id.adjust_attribute_down_direction);
        leftDirection =contentView.findViewById(R.id.adjust_attribute_left_direction);
        rightDirection =contentView.findViewById(R.id.adjust_attribute_right_direction);
        confirm=contentView.findViewById(R.id.adjust_attribute_iv_confirm);
        cancel =contentView.findViewById(R.id.adjust_attribute_iv_close);
        positionView =contentView.findViewById(R.id.ninePositon_view);

        //标题点击基本设置
        tv_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the base tab and shows its panel while hiding the position panel; the
                // position tab handler below does the reverse.
                tv_base.setTextColor(contentView.getResources().getColor(R.color.watermark_popup_item_check));
                tv_position.setTextColor(contentView.getResources().getColor(R.color.watermark_popup_item_uncheck));
                rv_base.setVisibility(View.VISIBLE);
                rv_position.setVisibility(View.GONE);
            }
        });

        //标题点击位置设置
        tv_position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_base.setTextColor(contentView.getResources().getColor(R.color.watermark_popup_item_uncheck));
                tv_position.setTextColor(contentView.getResources().getColor(R.color.watermark_popup_item_check));
                rv_base.setVisibility(View.GONE);
                rv_position.setVisibility(View.VISIBLE);
            }
        });

        //透明度调节控件
        transparencySeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Only a visual layer responds; for audio or effect items lsoLayer is null and the
                // slider does nothing. Progress is mapped to a fraction, so 75 becomes 0.75f.
                if (lsoLayer != null) {
                    lsoLayer.setOpacityPercent((seekParams.progress*1.0f)/100);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        //设置贴纸相对画面的位置 9-宫值
        positionView.setOnClickPosition(new NinePositionView.onClickPosition() {
            @Override
            public void onClickPos(int id) {
                // The nine cells are numbered row by row from the top left: 0 is top-left, 4 is
                // center and 8 is bottom-right. Ids outside 0–8 match no case and leave the layer
                // where it is.
                if(lsoLayer == null) return;
                switch (id) {
                    case 0: {
                        lsoLayer.setPosition(LSOLayerPosition.LEFT_TOP);
                        break;
                    }
                    case 1: {
                        lsoLayer.setPosition(LSOLayerPosition.TOP);
                        break;
                    }
                    case 2: {
                        lsoLayer.setPosition(LSOLayerPosition.RIGHT_TOP);
                        break;
                    }
                    case 3: {
                        lsoLayer.setPosition(LSOLayerPosition.LEFT);
                        break;
                    }
                    case 4: {
                        lsoLayer.setPosition(LSOLayerPosition.CENTER);
                        break;
                    }
                    case 5: {
                        lsoLayer.setPosition(LSOLayerPosition.RIGHT);
                        break;
                    }
                    case 6: {
                        lsoLayer.setPosition(LSOLayerPosition.LEFT_BOTTOM);
                        break;
                    }
                    case 7: {
                        lsoLayer.setPosition(LSOLayerPosition.BOTTOM);
                        break;
                    }
                    case 8: {
                        lsoLayer.setPosition(LSOLayerPosition.RIGHT_BOTTOM);
                        break;
                    }
                }
            }
        });

        // Up and down change y and left and right change x, by 3 per press from the layer's
        // current position. For example, up from (100, 200) gives (100, 197).
        upDirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lsoLayer !=null){
                    lsoLayer.setPosition(lsoLayer.getPositionX(),lsoLayer.getPositionY()-3);
                }
            }
        });

        downDirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lsoLayer !=null){
                    lsoLayer.setPosition(lsoLayer.getPositionX(),lsoLayer.getPositionY()+3);
                }
            }
        });

        leftDirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lsoLayer !=null){
                    lsoLayer.setPosition(lsoLayer.getPositionX()-3,lsoLayer.getPositionY());
                }            }
        });

        rightDirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lsoLayer !=null){
                    lsoLayer.setPosition(lsoLayer.getPositionX()+3,lsoLayer.getPositionY());
                }            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the timing captured by setTotalLayer, truncated from float to long, and
                // then dismiss clears the references. A listener must be registered before confirm
                // is pressed, or this line throws.
                onLayerDisplayTimeChangeListener.OnTimeChange(totalLayer, (long) startTime, (long) duration, isLoop);
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the popup; opacity and position changes already applied to the layer
                // stay.
                dismiss();
            }
        });
    }

    /**
     * Picks the typed reference by the item's code and reads its start and displayed duration. Any
     * other code, including 1004, falls to default and leaves the earlier references and timing as
     * they were.
     */
    public void setTotalLayer(TotalLayer totalLayer) {
        this.totalLayer = totalLayer;

        switch (totalLayer.getType()) {
            case 1001:
                lsoLayer = totalLayer.getLsoLayer();
                startTime = lsoLayer.getStartTimeOfComp();
                duration = lsoLayer.getDisplayDurationUs();
                break;
            case 1002:
                lsoAudioLayer =totalLayer.getLsoAudioLayer();
                startTime = lsoAudioLayer.getStartTimeOfComp();
                duration = lsoAudioLayer.getDisplayDurationUs();
                break;
            case 1003:
                lsoEffect = totalLayer.getLsoEffect();
                startTime = lsoEffect.getStartTimeOfComp();
                duration = lsoEffect.getDisplayDurationUs();
                break;
            default:
                break;
        }
    }

    /**
     * sticker and water_mark both show the two tabs with base selected. subtitle hides the base
     * tab and opens the position panel, while effect and audio hide both tabs and both panels. A
     * type that matches none of these leaves the views unchanged.
     */
    public void setMenuType(String type){
        if(type == "sticker"){
            tv_base.setVisibility(View.VISIBLE);
            tv_position.setVisibility(View.VISIBLE);
            tv_base.setTextColor(activity.getResources().getColor(R.color.watermark_popup_item_check));
            tv_position.setTextColor(activity.getResources().getColor(R.color.watermark_popup_item_uncheck));
            rv_base.setVisibility(View.VISIBLE);
            rv_position.setVisibility(View.GONE);
        }
        if(type == "water_mark"){
            tv_base.setVisibility(View.VISIBLE);
            tv_position.setVisibility(View.VISIBLE);
            tv_base.setTextColor(activity.getResources().getColor(R.color.watermark_popup_item_check));
            tv_position.setTextColor(activity.getResources().getColor(R.color.watermark_popup_item_uncheck));
            rv_base.setVisibility(View.VISIBLE);
            rv_position.setVisibility(View.GONE);
        }
        if(type == "subtitle"){
            tv_base.setVisibility(View.GONE);
            tv_position.setVisibility(View.VISIBLE);
            tv_position.setTextColor(activity.getResources().getColor(R.color.watermark_popup_item_check));
            rv_base.setVisibility(View.GONE);
            rv_position.setVisibility(View.VISIBLE);
        }
        if(type == "effect"){
            tv_base.setVisibility(View.GONE);
            tv_position.setVisibility(View.GONE);
            rv_base.setVisibility(View.GONE);
            rv_position.setVisibility(View.GONE);
        }

        if(type == "audio"){
            tv_base.setVisibility(View.GONE);
            tv_position.setVisibility(View.GONE);
            rv_base.setVisibility(View.GONE);
            rv_position.setVisibility(View.GONE);
        }

    }

    @Override
    public void dismiss() {
        // After the base class closes the window, the references are cleared, so a later slider or
        // position event does nothing. The nine-grid selection is also reset for the next item;
        // startTime and duration are not reset.
        super.dismiss();
        lsoLayer = null;
        lsoAudioLayer =null;
        lsoEffect = null;
        totalLayer = null;
        positionView.clearCheck();

    }

    public void setOnLayerDisplayTimeChangeListener(
            OnLayerDisplayTimeChangeListener onLayerDisplayTimeChangeListener) {
        this.onLayerDisplayTimeChangeListener = onLayerDisplayTimeChangeListener;
    }

    public void setTips(String tips){
        tv_title.setText(tips);
    }


    /**
     * Called on confirm with the edited item, its start and duration as captured by setTotalLayer,
     * and the looping flag.
     */
    public interface OnLayerDisplayTimeChangeListener {
        void OnTimeChange(TotalLayer totalLayer, long start, long duration, boolean isLooping);
    }
}
