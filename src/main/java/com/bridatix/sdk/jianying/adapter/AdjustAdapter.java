/*
 * Shows adjustment options as a title and icon, with one selectable item whose icon switches to
 * its selected variant.
 */
package com.bridatix.sdk.jianying.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridatix.sdk.R;
import com.bridatix.sdk.bean.AdjustBean;

import java.util.List;

public class AdjustAdapter extends BaseQuickAdapter<AdjustBean, BaseViewHolder> {
    private int selectedPos = -1;
    private int oldPos = -1;

    public AdjustAdapter(int layoutResId, List<AdjustBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdjustBean item) {
        helper.setText(R.id.tv_title, item.getTitleName());
        ImageView iconView = helper.getView(R.id.img_icon);
        // The chosen row uses getIconTure and the others use getIconFalse; both branches set the
        // image because views are recycled.
        if (selectedPos == helper.getPosition()) {
            iconView.setImageResource(item.getIconTure());
        } else {
            iconView.setImageResource(item.getIconFalse());
        }
    }

    /**
     * Sets the new selection and redraws both the previous and the new row, so only one row shows
     * the selected icon.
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
