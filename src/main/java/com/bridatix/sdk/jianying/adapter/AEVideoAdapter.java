/*
 * Binds media entries into a grid of cells. Each cell gets a height derived from the screen width,
 * a duration label, a cover image and a selection badge. Video entries get a thumbnail from
 * FileManager, looked up by id. Every other type is loaded from its path with Glide.
 */
package com.bridatix.sdk.jianying.adapter;

import android.content.ContentResolver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridatix.sdk.R;
import com.bridatix.sdk.bean.MediaEntityBean;
import com.bridatix.sdk.util.FileManager;
import com.bridatix.sdk.util.MeasureUtil;
import com.bridatix.sdk.util.TimeUtil;

import java.util.List;

public class AEVideoAdapter extends BaseQuickAdapter<MediaEntityBean, BaseViewHolder> {
    private ContentResolver contentResolver;

    public AEVideoAdapter(int layoutResId, List<MediaEntityBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MediaEntityBean item) {

        // Three items per row across the screen width, minus margins
        RelativeLayout rl_parent = (RelativeLayout) helper.getView(R.id.rl_parent);
        ViewGroup.LayoutParams pam = rl_parent.getLayoutParams();
        // For a 1080 px screen at density 3, 60 dp is 180 px, which gives (1080 - 180) / 3 = 300
        // px; integer division drops any remainder.
        pam.height = (MeasureUtil.getScreenWidth(mContext) - MeasureUtil.dip2px(mContext, 60)) / 3;

        // A duration of zero or less leaves the label as it was.
        if (item.duration > 0)
            helper.setText(R.id.tv_dur, TimeUtil.msToSecond((int) item.duration));

        // The match ignores case, so "VIDEO" also takes the thumbnail branch.
        if (item.type.equalsIgnoreCase("video")) {
            ImageView imageView =  helper.getView(R.id.iv_cover_pic);
            // The thumbnail is looked up by the media id rather than by the path.
            imageView.setImageBitmap(FileManager.getVideoThumbnail(mContext, item.id));

        }else{
            Glide.with(mContext).load(item.path).into((ImageView) helper.getView(R.id.iv_cover_pic));
        }

        // Both branches set the text and the visibility, so a recycled cell shows the badge only
        // when its own item is selected.
        if (item.selected){
            helper.getView(R.id.ae_video_selected).setVisibility(View.VISIBLE);
            helper.setText(R.id.ae_video_selected,mContext.getResources().getString(R.string.res_status));

        } else{
            helper.setText(R.id.ae_video_selected,"");
            helper.getView(R.id.ae_video_selected).setVisibility(View.GONE);
        }

    }
}
