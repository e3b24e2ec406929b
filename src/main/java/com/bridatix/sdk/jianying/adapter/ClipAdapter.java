/*
 * Shows editing tools as an icon and title, drawn normally when the item's isEdit flag is set and
 * dimmed and disabled otherwise.
 */
package com.bridatix.sdk.jianying.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridatix.sdk.R;
import com.bridatix.sdk.bean.ClipBean;

import java.util.List;

public class ClipAdapter extends BaseQuickAdapter<ClipBean, BaseViewHolder> {
    public ClipAdapter(int layoutResId, List<ClipBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClipBean item) {
        ImageView iconView = helper.getView(R.id.img_icon);
        iconView.setImageResource(item.getIconID());
        helper.setText(R.id.tv_title, item.getTitleName());
        // Both branches reset the enabled state, title color and icon alpha, so a recycled row
        // never keeps the previous item's look. Disabled rows use white text at alpha 0x80 and an
        // icon alpha of 0.5.
        if (item.isEdit) {
            helper.itemView.setEnabled(true);
            helper.setTextColor(R.id.tv_title, Color.WHITE);
            helper.setAlpha(R.id.img_icon, 1f);
        } else {
            helper.itemView.setEnabled(false);
            helper.setTextColor(R.id.tv_title, 0x80ffffff);
            helper.setAlpha(R.id.img_icon, 0.5f);
        }
    }
}
