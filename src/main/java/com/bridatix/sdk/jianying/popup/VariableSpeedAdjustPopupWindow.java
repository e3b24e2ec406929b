/*
 * Shows a speed popup with two modes chosen by setType: type 1 shows a seek bar that sets the
 * composition speed when the finger lifts, and any other type shows a horizontal list of curve
 * presets whose clicks go to a listener supplied from outside. In type 1, setBottomPopup takes a
 * snapshot of the current layer's speed before showing, and close writes that snapshot back, so
 * confirm keeps a change and close undoes it. The views are looked up in the constructor, so
 * setType and setOnClickCurveSpeedListener only work after construction.
 */
package com.bridatix.sdk.jianying.popup;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BasePopupWindow;
import com.bridatix.sdk.bean.ClipBean;
import com.bridatix.sdk.jianying.VideoOperateActivity;
import com.bridatix.sdk.jianying.adapter.VariableSpeedCurveAdapter;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;
import java.util.List;

public class VariableSpeedAdjustPopupWindow extends BasePopupWindow {

    private IndicatorSeekBar seekBar;
    private RecyclerView recyclerView;
    private ImageView confirm;
    private ImageView close;
    private String[] title;
    /**
     * Layer speed captured when the popup is shown in type 1, used by close to undo changes.
     */
    private float speed;
    private int type = 1; // 1标识 常规变速，其他标识曲线变速
    private List<ClipBean> curves = new ArrayList<>();
    public VariableSpeedCurveAdapter variableSpeedCurveAdapter ;

    private VariableSpeedCurveAdapter.OnClickCurveSpeedListener onClickCurveSpeedListener;
    /**
     * Set on the first seek bar release and never cleared.
     */
    private boolean hasChange = false;

    public VariableSpeedAdjustPopupWindow(View view, int width, int height, Activity activity) {
        super(view, width, height, activity);
        // The curve list is filled before the adapter is created with it.
        initData();
        seekBar = view.findViewById(R.id.seek_bar_speed);
        recyclerView = view.findViewById(R.id.variable_speed_curve_recycle);
        confirm = view.findViewById(R.id.variable_speed_normal_iv_confirm);
        close = view.findViewById(R.id.variable_speed_normal_iv_close);

        variableSpeedCurveAdapter = new VariableSpeedCurveAdapter(curves, activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(variableSpeedCurveAdapter);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the seek bar mode restores the saved speed; curve mode closes without
                // undoing.
                if( type == 1){
                    // 还原
                    VideoOperateActivity.getCompositionManager().getCurrentLayer().setVideoSpeed(speed);
                }
                dismiss();
            }
        });

        seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Speed is applied only on release, not on every seek step.
                VideoOperateActivity.getCompositionManager().setVideoSpeed(seekBar.getProgressFloat());
                if(!hasChange){
                    hasChange = true;
                }
            }
        });
    }

    public void setOnClickCurveSpeedListener(VariableSpeedCurveAdapter.OnClickCurveSpeedListener listener){
        this.onClickCurveSpeedListener = listener;
        // The listener is passed on to the adapter, which receives the curve clicks.
        variableSpeedCurveAdapter.setOnClickCurveSpeedListener(onClickCurveSpeedListener);
    }

    @Override
    public void setBottomPopup(View view) {
        super.setBottomPopup(view);
        // Each time the popup is shown in type 1, the current speed is captured and the seek bar
        // synced to it.
        if( type == 1){
            this.speed = VideoOperateActivity.getCompositionManager().getCurrentLayer().getVideoSpeed();
            seekBar.setProgress(speed);
        }
    }

    public void setType(int type){
        this.type = type;
        if(type == 1){
            // 变速
            seekBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else {
            // 曲线变速
            seekBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void initData(){
        // Seven entries, a "none" icon then six curves, so the title array needs at least seven
        // strings.
        title = activity.getResources().getStringArray(R.array.curve_variable_speed_title);
        curves.add(new ClipBean(R.drawable.icon_var_speed_none, title[0], false));
        curves.add(new ClipBean(R.drawable.icon_var_speed_curve1, title[1], false));
        curves.add(new ClipBean(R.drawable.icon_var_speed_curve2, title[2], false));
        curves.add(new ClipBean(R.drawable.icon_var_speed_curve3, title[3], false));
        curves.add(new ClipBean(R.drawable.icon_var_speed_curve4, title[4], false));
        curves.add(new ClipBean(R.drawable.icon_var_speed_curve5, title[5], false));
        curves.add(new ClipBean(R.drawable.icon_var_speed_curve6, title[6], false));
    }

}
