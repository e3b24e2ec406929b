/*
 * Lists the image slots of an LSOAexImage template. Each row shows the slot's duration, its
 * 1-based position, a picture and a delete button. Video slots show the bitmap held in their tag,
 * and image slots load their replacement path with Glide. A slot without content shows no picture
 * and hides the delete button. selectedPos marks one highlighted row, and refreshItem moves the
 * highlight and redraws every row.
 */
package com.bridatix.sdk.jianying.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridatix.sdk.R;
import com.lansosdk.aex.LSOAexImage;

import java.io.File;
import java.util.List;

public class AExImageAdapter extends BaseQuickAdapter<LSOAexImage, BaseViewHolder> {
    /**
     * A value of -1 means no row is selected; binding compares this field with each holder's
     * adapter position.
     */
    public int selectedPos = -1;
    /**
     * Holds the previously selected position after refreshItem, and stays -1 until a second
     * selection is made.
     */
    public int oldPos = -1;

    public AExImageAdapter(int layoutResId, List<LSOAexImage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LSOAexImage item) {

        helper.setText(R.id.tv_dur, item.durationS + "");
        // Adapter position 0 is shown as 1.
        helper.setText(R.id.ae_res_count_tv, (helper.getAdapterPosition()+1) + "");
        ImageView iv_material_pic = (ImageView) helper.getView(R.id.iv_material_pic);
        if(item.isVideo()){
            // A non-null tag is cast to Bitmap and marks the video slot as filled.
            if(item.getTag()!=null){
                iv_material_pic.setImageBitmap((Bitmap) item.getTag());
                helper.setVisible(R.id.iv_delete,true);
            }else{
                iv_material_pic.setImageBitmap(null);
                helper.setVisible(R.id.iv_delete,false);
            }
        } else{
            if (!TextUtils.isEmpty(item.getUpdatePath())) {
                Glide.with(iv_material_pic.getContext()).load(new File(item.getUpdatePath())).into(iv_material_pic);
                helper.setVisible(R.id.iv_delete, true);
            } else {
                iv_material_pic.setImageResource(0);
                helper.setVisible(R.id.iv_delete, false);
            }
        }
        RelativeLayout selectLayout = helper.getView(R.id.rl_select);
        if (selectedPos == helper.getAdapterPosition()) {
            selectLayout.setBackgroundResource(R.drawable.shape_vsticker_select_bg);
        } else {
            selectLayout.setBackgroundResource(0);
        }
        // Registers the delete button so its taps go to the adapter's child-click listener rather
        // than the row click.
        helper.addOnClickListener(R.id.iv_delete);
    }

    public void refreshItem(int pos) {
        if (selectedPos != -1) {
            oldPos = selectedPos;
        }
        selectedPos = pos;
        // Unlike the edit adapters, this redraws every row rather than only the old and new
        // selections.
        notifyDataSetChanged();
    }

}
