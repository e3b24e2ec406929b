/*
 * Shows the variable-speed menu for the edit player. Confirm and close both just dismiss it, while
 * each of the two option rows builds a new VariableSpeedAdjustPopupWindow, one of type 1 and one
 * of type 2. The type 2 window gets a curve listener that refreshes the tapped curve item and, for
 * curve positions from 2 up, opens a VarSpeedCurveEditPopupWindow bound to the same LSOEditPlayer.
 * Every nested window is anchored to the view from VideoOperateActivity.getRvVideoOperate(), so
 * the host activity must be a VideoOperateActivity.
 */
package com.bridatix.sdk.jianying.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BasePopupWindow;
import com.bridatix.sdk.jianying.VideoOperateActivity;
import com.bridatix.sdk.jianying.adapter.VariableSpeedCurveAdapter;
import com.bridatix.sdk.util.MeasureUtil;
import com.lansosdk.videoeditor.LSOEditPlayer;

public class VariableSpeedPopupwindow extends BasePopupWindow {
    public ImageView ivConfirm;
    public ImageView ivClose;
    public LinearLayout variableSpeedNormal;
    public LinearLayout variableSpeedCurve;
    /**
     * Holds only the most recently opened curve editor; each edit tap replaces it with a new
     * instance.
     */
    public VarSpeedCurveEditPopupWindow varSpeedCurveEditPopupWindow;
    /**
     * Kept only to be passed on to the curve editor, which receives this same player.
     */
    LSOEditPlayer mCompositionView;


    public VariableSpeedPopupwindow(View inflate, int width, int height, Activity activity,
                                    LSOEditPlayer compositionView) {
        super(inflate, width, height, activity);
        this.mCompositionView = compositionView;
        // View lookup and listener wiring happen once per instance, at construction.
        initView(inflate);
    }

    private void initView(View contentView) {
        ivConfirm = contentView.findViewById(R.id.variable_speed_iv_confirm);
        ivClose = contentView.findViewById(R.id.variable_speed_iv_close);
        variableSpeedNormal = contentView.findViewById(R.id.variable_speed_normal);
        variableSpeedCurve = contentView.findViewById(R.id.variable_speed_curve);

        ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        variableSpeedNormal.setOnClickListener((v) -> {
            // A new adjust window is built on every tap, 120dp high, with type 1 for this row.
            VariableSpeedAdjustPopupWindow variableSpeedAdjustPopupWindow =
                    new VariableSpeedAdjustPopupWindow(activity.getLayoutInflater().inflate(R.layout.popupwindow_variable_speed_adjust, null), ViewGroup.LayoutParams.MATCH_PARENT, MeasureUtil.dip2px(activity, 120), activity);
            variableSpeedAdjustPopupWindow.cancelEnable(true);
            variableSpeedAdjustPopupWindow.setType(1);
            variableSpeedAdjustPopupWindow.setBottomPopup(((VideoOperateActivity) activity).getRvVideoOperate());
        });

        variableSpeedCurve.setOnClickListener((v) -> {
            // Same as the normal row but 150dp high and type 2, plus a curve listener; the
            // listener refers to this local window, so each tap's window handles its own curve
            // taps.
            VariableSpeedAdjustPopupWindow variableSpeedAdjustPopupWindow =
                    new VariableSpeedAdjustPopupWindow(activity.getLayoutInflater().inflate(R.layout.popupwindow_variable_speed_adjust, null), ViewGroup.LayoutParams.MATCH_PARENT, MeasureUtil.dip2px(activity, 150), activity);
            variableSpeedAdjustPopupWindow.cancelEnable(true);
            variableSpeedAdjustPopupWindow.setType(2);
            variableSpeedAdjustPopupWindow.setBottomPopup(((VideoOperateActivity) activity).getRvVideoOperate());
            variableSpeedAdjustPopupWindow.setOnClickCurveSpeedListener(new VariableSpeedCurveAdapter.OnClickCurveSpeedListener() {

                @Override
                public void onClickCurve(int position) {
                    // Passes the tapped position to this window's own adapter to refresh that
                    // item.
                    variableSpeedAdjustPopupWindow.variableSpeedCurveAdapter.refreshItem(position);
                }

                @Override
                public void onClickCurveEdit(int position) {
                    // 前两项不可编辑
                    if (position < 2) {
                        return;
                    }
                    View inflate = activity.getLayoutInflater().inflate(R.layout.popupwindow_var_speed_curve_edit, null);
                    // Each editable tap creates a new 280dp editor for that curve position,
                    // reusing the player given to this popup.
                    varSpeedCurveEditPopupWindow = new VarSpeedCurveEditPopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
                            MeasureUtil.dip2px(activity, 280), activity, position, mCompositionView);
                    varSpeedCurveEditPopupWindow.loadAndShow(((VideoOperateActivity) activity).getRvVideoOperate());
                    varSpeedCurveEditPopupWindow.cancelEnable(false);
                }
            });
        });
    }

}
