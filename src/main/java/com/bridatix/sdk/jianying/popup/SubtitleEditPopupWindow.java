/*
 * Edits a list of WordsBean subtitle entries. One list shows the entries in the picked text color,
 * a horizontal palette sets that color, and tapping an entry's start time swaps the text panel for
 * a seek bar that edits that entry's bgTime. setBeanList must run first, because it builds the
 * subtitle adapter that the delete button and palette rely on. Confirm and cancel first close an
 * open seek-bar panel; otherwise they report to OnSubtitleEditListener and dismiss. All edits are
 * made in place on the list passed to setBeanList.
 */
package com.bridatix.sdk.jianying.popup;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BasePopupWindow;
import com.bridatix.sdk.bean.WordsBean;
import com.bridatix.sdk.jianying.VideoOperateActivity;
import com.bridatix.sdk.jianying.adapter.SubtitleEditAdapter;
import com.bridatix.sdk.jianying.adapter.SubtitleEditColorAdapter;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;
import java.util.List;

public class SubtitleEditPopupWindow extends BasePopupWindow {

    private RecyclerView subtitleRecyclerView;
    private RecyclerView subtitleColorRecyclerView;

    private SubtitleEditAdapter subtitleEditAdapter;

    private SubtitleEditColorAdapter subtitleEditColorAdapter;

    /**
     * Replaced by the caller's list in setBeanList, so deletions and bgTime changes alter that
     * same list object.
     */
    private List<WordsBean> beanList = new ArrayList<>();

    private LinearLayout text_model_ll;
    private LinearLayout startTime_ll;

    private OnSubtitleEditListener onSubtitleEditListener;

    /**
     * Last color picked from the palette and sent by OnConfirm; it stays 0 if no color was picked.
     */
    private int textColor = 0;

    private ImageView delete;
    private ImageView confirm;
    private ImageView cancel;

    // 时间序列
    private float[] bgTimes;

    private IndicatorSeekBar timeSeekBar;


    // 字体颜色数组
    private int[] colors = {Color.parseColor("#494949"), Color.parseColor("#ffffff"),
            Color.parseColor("#eacd72"), Color.parseColor("#c51e39"), Color.parseColor("#4ffdff"),
            Color.parseColor("#5baacd"), Color.parseColor("#3094b3"), Color.parseColor("#398fde"), Color.parseColor("#3964b4"),
            Color.parseColor("#e7cb2a"), Color.parseColor("#222222"), Color.parseColor("#a5b261"),
            Color.parseColor("#8aa420"), Color.parseColor("#31b070"), Color.parseColor("#1b7d53"),
            Color.parseColor("#fbb7cc"), Color.parseColor("#f15d8a"), Color.parseColor("#c55399"), Color.parseColor("#6f389f"),
            Color.parseColor("#195170"), Color.parseColor("#1d2088"), Color.parseColor("#7e9a0b"), Color.parseColor("#68019e"),
            Color.parseColor("#31004a")};

    public SubtitleEditPopupWindow(View view, int width, int height, Activity activity){
        super(view,width,height,activity);

        //弹窗接收触摸事件
        setTouchable(true);

        delete = view.findViewById(R.id.subtitle_edit_delete_img);
        confirm = view.findViewById(R.id.subtitle_edit_iv_confirm);
        cancel = view.findViewById(R.id.subtitle_edit_iv_close);
        subtitleRecyclerView = view.findViewById(R.id.subtitle_edit_recyclerview);
        subtitleColorRecyclerView = view.findViewById(R.id.text_edit_color_recyclerview);
        timeSeekBar = view.findViewById(R.id.subtitle_edit_startTime_seekbar);
        text_model_ll = view.findViewById(R.id.subtitle_text_model_ll);
        startTime_ll = view.findViewById(R.id.subtitle_edit_startTime_ll);
        subtitleEditColorAdapter = new SubtitleEditColorAdapter(colors, activity);
        // A pick is recorded only after setBeanList has created the subtitle adapter; earlier
        // picks are dropped entirely.
        subtitleEditColorAdapter.setOnItemOnclick(new SubtitleEditColorAdapter.OnItemOnclick() {
            @Override
            public void OnClickColor(int color) {
                if(subtitleEditAdapter != null){
                    subtitleEditAdapter.setTextColor(color);
                    subtitleEditAdapter.notifyDataSetChanged();
                    textColor = color;
                }
            }
        });
        subtitleColorRecyclerView.setAdapter(subtitleEditColorAdapter);
        subtitleColorRecyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));

        // 删除选中的字幕
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Walks from the end so that removing index i does not shift entries not yet
                // visited. Every checked entry is removed, then the text panel is shown again.
                for (int i = beanList.size() - 1; i >= 0; i--) {
                    if (beanList.get(i).isCheck()){
                        beanList.remove(i);
                    }
                }
                subtitleEditAdapter.notifyDataSetChanged();
                text_model_ll.setVisibility(View.VISIBLE);
                startTime_ll.setVisibility(View.GONE);
            }
        });

        // 保存
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the seek-bar panel open, confirm only returns to the text panel. A second
                // confirm reports textColor and dismisses, which needs a registered listener.
                if(startTime_ll.getVisibility() == View.VISIBLE){
                    text_model_ll.setVisibility(View.VISIBLE);
                    startTime_ll.setVisibility(View.GONE);
                }else{
                    text_model_ll.setVisibility(View.VISIBLE);
                    startTime_ll.setVisibility(View.GONE);
                    onSubtitleEditListener.OnConfirm(textColor);
                    dismiss();
                }
            }
        });

        // 取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel likewise closes the seek-bar panel first. The next cancel calls OnCancel,
                // which needs a registered listener, and dismisses.
                if(startTime_ll.getVisibility() == View.VISIBLE){
                    text_model_ll.setVisibility(View.VISIBLE);
                    startTime_ll.setVisibility(View.GONE);
                }else{
                    onSubtitleEditListener.OnCancel();
                    dismiss();
                }
            }
        });
    }

    /**
     * Builds a new adapter on every call and makes the popup focusable. Start-time taps on that
     * adapter arrive in OnClickTime with the tapped entry's index.
     */
    public void setBeanList(List<WordsBean> beanList){
        this.beanList = beanList;
        setFocusable(true);
        subtitleEditAdapter = new SubtitleEditAdapter(this.beanList, activity);
        subtitleRecyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        subtitleRecyclerView.setAdapter(subtitleEditAdapter);
        subtitleEditAdapter.setOnClickStartTimeListener(new SubtitleEditAdapter.OnClickStartTimeListener() {
            @Override
            public void OnClickTime(int i) {
                text_model_ll.setVisibility(View.GONE);
                startTime_ll.setVisibility(View.VISIBLE);
                // min max
                float min = 0;
                // The seek range is bounded by the neighbouring entries, in tenths. The first
                // entry's lower bound is 0.
                if(i == 0 || i >= beanList.size()){
                    min = 0;
                }else{
                    // bgTime is divided by 100,000, rounded, then divided by 10; for example,
                    // 2,345,000 gives 23.45, which rounds to 23 and becomes 2.3.
                    min = Math.round(beanList.get(i - 1).bgTime / 100f / 1000f) * 1.0f / 10f;
                }
                timeSeekBar.setMin(min);
                float max;
                if(i + 1 < beanList.size()){
                    // The upper bound is the next entry's bgTime, rounded the same way and divided
                    // by 10 below.
                    max = Math.round(beanList.get(i + 1).bgTime / 100f / 1000f);
                }else{
                    // The last entry is bounded by the player's duration instead. Integer division
                    // truncates here: 12,345,678 gives 123, which becomes 12.3 after the next
                    // step.
                    max = ((VideoOperateActivity)activity).getEditPlayer().getDurationUs() / 100L / 1000L;
                }
                max = max * 1.0f / 10f;
                timeSeekBar.setMax(max);
                // The thumb starts at the entry's own time, rounded the same way.
                timeSeekBar.setProgress(Math.round(beanList.get(i).bgTime / 1000f / 100f) * 1.0f / 10f);
                // Each tap installs a new listener, so the seek bar always writes to the most
                // recently tapped index i.
                timeSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
                    @Override
                    public void onSeeking(SeekParams seekParams) {

                    }

                    @Override
                    public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                        // Only the release writes back: progress times 1,000,000, so 2.3 becomes
                        // 2,300,000, the scale divided out above. The row is then redrawn.
                        beanList.get(i).bgTime = indicatorSeekBar.getProgressFloat() * 1000f * 1000f;
                        subtitleEditAdapter.notifyItemChanged(i);
                    }
                });
            }
        });
    }

    /**
     * 编辑字幕监听
     */
    public interface OnSubtitleEditListener{
         void OnConfirm(int color);
         void OnCancel();
    }

    public void setOnSubtitleEditListener(OnSubtitleEditListener listener){
        this.onSubtitleEditListener = listener;
    }
}
