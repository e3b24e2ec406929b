/*
 * Shows a list of bitmaps, one per row, in the image view of the layout passed to the constructor.
 */
package com.bridatix.sdk.jianying.adapter;

import android.graphics.Bitmap;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridatix.sdk.R;

import java.util.List;

public class AECropVideoAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {

    public AECropVideoAdapter(int layoutResId, List<Bitmap> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Bitmap bitmap) {
        // A recycled bitmap can't be drawn, so its row keeps whatever image the view already had.
        if (!bitmap.isRecycled()) {
            holder.setImageBitmap(R.id.iv_ae_video_pic, bitmap);
        }

    }
}
