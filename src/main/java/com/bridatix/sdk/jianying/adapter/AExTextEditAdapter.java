/*
 * Lists the text layers of a template. Each row shows the layer's edited text if there is one,
 * else its original text, plus its 1-based position. The row at selectedPos shows an edit control
 * and dims its text. refreshItem and cancelSelect redraw only the rows whose selection changed.
 */
package com.bridatix.sdk.jianying.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridatix.sdk.R;
import com.lansosdk.aex.LSOAexText;

import java.util.List;

public class AExTextEditAdapter extends BaseQuickAdapter<LSOAexText, BaseViewHolder> {
    public int selectedPos = -1;
    public int oldPos = -1;

    public AExTextEditAdapter(int layoutResId, List<LSOAexText> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LSOAexText item) {
        // An empty edited string still counts as edited, because only null falls back to the
        // original text.
        if (null != item.getUpdateText()) {
            helper.setText(R.id.ae_text_content, item.getUpdateText());
        } else {
            helper.setText(R.id.ae_text_content, item.getOriginalText());
        }
        helper.setText(R.id.ae_text_edit_pos, (helper.getAdapterPosition() + 1) + "");
        if (selectedPos == helper.getAdapterPosition()) {
            helper.setVisible(R.id.ae_text_edit_tv, true);
            // Half alpha sets the selected text apart while its edit control is shown.
            helper.setAlpha(R.id.ae_text_content, 0.5f);
        } else {
            helper.setVisible(R.id.ae_text_edit_tv, false);
            helper.setAlpha(R.id.ae_text_content, 1f);
        }
        // Taps on the edit control go to the child-click listener.
        helper.addOnClickListener(R.id.ae_text_edit_tv);
    }

    /**
     * Example: selecting row 0 and then row 2 redraws rows 0 and 2 on the second call. Selecting
     * the same row again redraws it twice.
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

    /**
     * Clears the highlight. A stored position past the end of the list, such as after items were
     * removed, is not redrawn.
     */
    public void cancelSelect(){
        oldPos = selectedPos;
        selectedPos = -1;
        if(oldPos<getItemCount()&&oldPos>-1){
            notifyItemChanged(oldPos);
        }
    }
}
