/*
 * Shows strings as a list of titles. The row last picked through refreshItem is drawn in the red
 * color resource, and all other rows in white.
 */
package com.bridatix.sdk.jianying.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridatix.sdk.R;

import java.util.List;

public class StrAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectedPos = -1; //表示没有任何位置被选中
    private int oldPos = -1; // 之前点击的条目,默认为-1

    public StrAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String stringBean) {
        helper.setText(R.id.tv_title, stringBean);

        TextView textView = helper.getView(R.id.tv_title);
        textView.setText(stringBean);
        // The holder's position is compared with selectedPos, so a recycled row is repainted white
        // when it shows a different item.
        if (selectedPos == helper.getPosition()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_red));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_white));
        }
    }

    //刷新item
    public void refreshItem(int position) {
        // The old selection is saved before selectedPos moves, so that row can be redrawn white.
        // For example, picking 1 and then 4 rebinds row 1 and then row 4.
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
