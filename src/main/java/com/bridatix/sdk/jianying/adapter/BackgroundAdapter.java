/*
 * Shows background choices, using a drawable resource for the first items and a downsampled image
 * file for the rest.
 */
package com.bridatix.sdk.jianying.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridatix.sdk.R;
import com.bridatix.sdk.bean.BackgroundBean;

import java.util.List;

public class BackgroundAdapter extends BaseQuickAdapter<BackgroundBean, BaseViewHolder> {

    public BackgroundAdapter(int layoutResId, List<BackgroundBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BackgroundBean item) {
        ImageView iconView = helper.getView(R.id.img_icon);
        // Items whose position is 0 or 1 use a drawable resource id; every other item decodes its
        // file path on each bind.
        if (item.getPosition() <= 1) {
            iconView.setImageResource(item.getIconID());
        } else {
            iconView.setImageBitmap(compress(4, item.getPath()));
        }
    }

    /**
     * Decodes filePath with inSampleSize set to mOptions, so 4 keeps a quarter of each dimension,
     * e.g. 4000x3000 becomes 1000x750. The first, bounds-only decode returns no bitmap, and
     * decodeFile returns null for a file it cannot decode.
     */
    public Bitmap compress(int mOptions, String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inJustDecodeBounds = false;
        //得到缩放比例
        options.inSampleSize = mOptions;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        return bitmap;
    }
}
