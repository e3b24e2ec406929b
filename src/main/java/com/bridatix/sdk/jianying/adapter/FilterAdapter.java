/*
 * Shows filters as a name and preview image, marking the one selected filter with a translucent
 * colored overlay.
 */
package com.bridatix.sdk.jianying.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridatix.sdk.R;
import com.bridatix.sdk.bean.FilterBean;

import java.util.List;

public class FilterAdapter extends BaseQuickAdapter<FilterBean,BaseViewHolder> {
    private int selectedPos = -1;
    private int oldPos = -1;

    public FilterAdapter(int layoutResId, List<FilterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterBean item) {
        helper.setText(R.id.tv_title,item.getTitleName());
        helper.setImageResource(R.id.img_icon,item.getResId());
        // The chosen row's overlay has alpha 0x99, about 60% opacity, and the other rows get a
        // fully transparent one; both are set because views are recycled.
        if (selectedPos == helper.getPosition()) {
            helper.setBackgroundColor(R.id.iv_filter_select,0x99D81B60);
        } else {
            helper.setBackgroundColor(R.id.iv_filter_select,0x00000000);
        }
    }

    /**
     * Moves the selection to pos and redraws the previous and the new row; the first call redraws
     * only pos.
     */
    public void refreshItem(int pos) {
        if (selectedPos != -1) {
            oldPos = selectedPos;
        }
        selectedPos = pos;
        if (oldPos != -1) {
            notifyItemChanged(oldPos);
        }
        notifyItemChanged(selectedPos);
    }
}
