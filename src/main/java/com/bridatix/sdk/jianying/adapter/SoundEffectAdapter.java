/*
 * Binds sound-effect media entries to rows that show each entry's name and formatted duration.
 */
package com.bridatix.sdk.jianying.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridatix.sdk.R;
import com.bridatix.sdk.bean.MediaEntityBean;
import com.bridatix.sdk.util.TimeUtil;

import java.util.List;

public class SoundEffectAdapter extends BaseQuickAdapter<MediaEntityBean, BaseViewHolder> {

    public SoundEffectAdapter(int layoutResId, List<MediaEntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaEntityBean item) {
        helper.setText(R.id.sound_effect_item_title,item.name);
        helper.setText(R.id.sound_effect_item_duration, TimeUtil.msToSecond((int) item.duration));
        // Registers the add control with BaseQuickAdapter. Its taps then reach the adapter's
        // item-child click listener rather than the row's item click.
        helper.addOnClickListener(R.id.sound_effect_item_add);
    }
}
