/*
 * Binds a list of Bitmaps to rows built from the layout id passed by the caller.
 */
package com.bridatix.sdk.ae;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridatix.sdk.R;

import java.util.List;

public class RecyclerViewAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {

    public RecyclerViewAdapter(int layoutResId, @Nullable List<Bitmap> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Bitmap image) {
            // Called once per row. The row layout must contain a view with this id.
            helper.setImageBitmap(R.id.start_recycler_img, image);
    }

}
