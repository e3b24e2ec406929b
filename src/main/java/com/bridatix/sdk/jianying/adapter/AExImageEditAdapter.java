/*
 * Lists template image slots for editing, with an optional text mode that labels each row with the
 * text layer at the same position. Each row shows a label, its 1-based position and a picture.
 * Replacement paths that are image files load with Glide, and any other path shows the Bitmap held
 * in the tag. Only the row at selectedPos shows its edit control. refreshItem and cancelSelect
 * redraw only the rows whose selection changed.
 */
package com.bridatix.sdk.jianying.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridatix.sdk.R;
import com.bridatix.sdk.util.FileManager;
import com.lansosdk.aex.LSOAexImage;
import com.lansosdk.aex.LSOAexText;

import java.io.File;
import java.util.List;

public class AExImageEditAdapter extends BaseQuickAdapter<LSOAexImage, BaseViewHolder> {
    public int selectedPos = -1;
    public int oldPos = -1;
    private List<LSOAexText>mLsoAexTextList;
    /**
     * When this is true and a non-empty text list is set, rows show the text entry at their
     * position instead of the duration.
     */
    public boolean  isTextEditor;

    public AExImageEditAdapter(int layoutResId, List<LSOAexImage> data) {
        super(layoutResId, data);
    }

    /**
     * Redraws all rows, since any row's label may change.
     */
    public void setVideoText(List<LSOAexText>textList){
        mLsoAexTextList=textList;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LSOAexImage item) {
        if(isTextEditor&&null!=mLsoAexTextList&&mLsoAexTextList.size()>0){
            // The text list is indexed by adapter position, so row 2 shows the original text of
            // entry 2.
            helper.setText(R.id.tv_dur, mLsoAexTextList.get(helper.getAdapterPosition()).originalText);
        }else{
            helper.setText(R.id.tv_dur, item.durationS + "");
        }

        helper.setText(R.id.tv_pos, (helper.getAdapterPosition()+1) + "");
        ImageView iv_material_pic = helper.getView(R.id.iv_material_pic);
        if (!TextUtils.isEmpty(item.getUpdatePath())) {
            if(FileManager.isImage(item.getUpdatePath())){
                Glide.with(iv_material_pic.getContext()).load(new File(item.getUpdatePath())).into(iv_material_pic);
            }else{
                // A replacement path that is not an image shows the bitmap held in the tag
                // instead.
                iv_material_pic.setImageBitmap((Bitmap) item.getTag());
            }
        } else {
            // Clearing both the resource and the bitmap leaves a recycled row with no picture.
            iv_material_pic.setImageResource(0);
            iv_material_pic.setImageBitmap(null);
        }
        if (selectedPos == helper.getAdapterPosition()) {
            helper.setVisible(R.id.ll_edit, true);
        } else {
            helper.setVisible(R.id.ll_edit, false);
        }
        // Taps on the edit control go to the child-click listener.
        helper.addOnClickListener(R.id.ll_edit);
    }

    /**
     * Example: with row 3 selected, this sets oldPos to 3 and selectedPos to -1, then redraws only
     * row 3. When nothing was selected, oldPos becomes -1 and no row is redrawn.
     */
    public void cancelSelect() {
        oldPos = selectedPos;
        selectedPos = -1;
        if(oldPos<getItemCount()&&oldPos>-1){
            notifyItemChanged(oldPos);
        }
    }

    /**
     * Example: moving from row 1 to row 4 sets oldPos to 1 and redraws rows 1 and 4. The very
     * first selection redraws only the new row, since oldPos is still -1.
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
