/*
 * Binds effect beans to rows that show the bean's title and the icon drawable whose resource id
 * the bean supplies.
 */
package com.bridatix.sdk.jianying.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridatix.sdk.R;
import com.bridatix.sdk.bean.SpecialEffectsBean;

import java.util.List;

public class SpecialEffectsAdapter extends BaseQuickAdapter<SpecialEffectsBean, BaseViewHolder> {

    public SpecialEffectsAdapter(int layoutResId, List<SpecialEffectsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialEffectsBean specialEffectsBean) {
        helper.setText(R.id.tv_title, specialEffectsBean.getTitleName());
        ImageView img_icon = helper.getView(R.id.img_icon);
        // getIconID must return a drawable resource id, because it goes straight to
        // setImageResource.
        img_icon.setImageResource(specialEffectsBean.getIconID());
    }
}
