/*
 * Builds the clip strip with BaseQuickAdapter: one thumbnail per VideoCountBean bitmap, a check
 * mark on the selected clip, and an optional transition label. convert draws each row from its
 * item and from selectedPos, and refreshItem moves the check by rebinding the old and new rows.
 * Label taps are registered as child clicks, so whoever owns the adapter receives them through
 * BaseQuickAdapter's child click listener.
 */
package com.bridatix.sdk.jianying.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridatix.sdk.R;
import com.bridatix.sdk.bean.VideoCountBean;

import java.util.List;

public class VideoCountAdapter extends BaseQuickAdapter<VideoCountBean, BaseViewHolder> {
    /**
     * Position of the checked clip, or NO_POSITION when none is checked.
     */
    private int selectedPos = RecyclerView.NO_POSITION;
    private int oldPos = RecyclerView.NO_POSITION;

    public VideoCountAdapter(int layoutResId, @Nullable List<VideoCountBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, VideoCountBean item) {
        // The holder's position is compared with selectedPos, and both branches run because
        // holders are recycled.
        if (helper.getPosition() == selectedPos) {
            helper.setVisible(R.id.iv_video_select, true);
        } else {
            helper.setVisible(R.id.iv_video_select, false);
        }
        helper.setImageBitmap(R.id.iv_video, item.bitmap);
        // Clips without a transition name get the tv_transitions label cleared and hidden, so it
        // takes no clicks.
        if (!TextUtils.isEmpty(item.transName)) {
            helper.setVisible(R.id.tv_transitions, true);
            helper.setText(R.id.tv_transitions, item.transName);
            helper.addOnClickListener(R.id.tv_transitions);
        } else {
            helper.setText(R.id.tv_transitions, "");
            helper.setVisible(R.id.tv_transitions, false);
        }
    }

    /**
     * Example: with clip 1 checked, refreshItem(4) sets oldPos to 1 and rebinds clips 1 and 4. If
     * no clip was checked, oldPos keeps its earlier value and that row just redraws.
     */
    public void refreshItem(int pos) {

        if (selectedPos != RecyclerView.NO_POSITION) {
            oldPos = selectedPos;
        }

        selectedPos = pos;

        if (oldPos != RecyclerView.NO_POSITION) {
            //刷新之前选中的item
            notifyItemChanged(oldPos);
        }
        //刷新当前选中的item
        notifyItemChanged(selectedPos);
    }
}
