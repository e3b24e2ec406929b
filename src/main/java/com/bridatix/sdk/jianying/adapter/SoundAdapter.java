/*
 * Binds plain strings as rows with a title and a fixed audio icon, and highlights the row last
 * passed to refreshItem.
 */
package com.bridatix.sdk.jianying.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridatix.sdk.R;

import java.util.List;

public class SoundAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectedPos = -1; //表示没有任何位置被选中
    private int oldPos = -1; // 之前点击的条目,默认为-1

    public SoundAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String stringBean) {
        helper.setText(R.id.tv_title, stringBean);
        helper.setImageResource(R.id.img_icon, R.drawable.ic_operate_audio);
        // The selected row's marker gets ARGB 0x99d81b60, which is partly transparent. Every other
        // row is reset to transparent, so a recycled row loses the mark.
        if (selectedPos == helper.getPosition()) {
            helper.setBackgroundColor(R.id.iv_filter_select, 0x99d81b60);
        } else {
            helper.setBackgroundColor(R.id.iv_filter_select, Color.TRANSPARENT);
        }
    }

    //刷新item
    public void refreshItem(int position) {
        // The old selection is saved and rebound first, then the new one. The first call has no
        // old row to clear.
        if (selectedPos != -1) {
            oldPos = selectedPos;
        }
        selectedPos = position;
        if (oldPos != -1) {
            notifyItemChanged(oldPos);
        }
        notifyItemChanged(selectedPos);
    }
}
