/*
 * Adapts a list of bitmap groups for a RecyclerView and draws every group as a run of
 * center-cropped image views inside one LinearLayout per item. One position at a time can be
 * marked as selected. refreshItem moves that mark and asks for the affected rows to be redrawn,
 * and onBindViewHolder then paints the marked row with an opaque white background. Taps on a row's
 * layout go to the registered OnClickListener with the position and that layout.
 */
package com.bridatix.sdk.jianying.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.util.ViewCalculateUtils;

import java.util.List;

public class PIPVideoBitmapAdapter extends RecyclerView.Adapter<PIPVideoBitmapAdapter.ViewHolder> {

    /**
     * The outer index is the adapter position, and the inner list holds the bitmaps drawn for that
     * row.
     */
    private List<List<Bitmap>> bitmapList;

    private OnClickListener onClickListener;
    private Context mContext;

    private int selectedPos = -1; //表示没有任何位置被选中
    private int oldPos = -1; // 之前点击的条目,默认为-1

    public PIPVideoBitmapAdapter(List<List<Bitmap>> bitmapList, Context context) {
        this.bitmapList = bitmapList;
        this.mContext = context;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popupwindow_pip_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // A recycled holder still carries the image views from its previous row, so they are
        // removed before the new ones are added.
        holder.pip_video_pic.removeAllViews();
        for (int i = 0; i < bitmapList.get(position).size(); i++) {
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewCalculateUtils.getWith(180),ViewCalculateUtils.getHeight(180));
            ImageView img_clip = new ImageView(mContext);
            img_clip.setLayoutParams(ll);
            img_clip.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img_clip.setImageBitmap(bitmapList.get(position).get(i));
            holder.pip_video_pic.addView(img_clip);
        }

        if (selectedPos == position) {
            holder.pip_video_pic.setBackgroundColor(0xffffffff);
        } else {
            // 0x0dffffff is white with alpha 0x0d, so unselected rows keep only a faint tint.
            holder.pip_video_pic.setBackgroundColor(0x0dffffff);
        }

        holder.pip_video_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClickListener(position, holder.pip_video_pic);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (bitmapList == null) {
            return 0;
        }
        return bitmapList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout pip_video_pic ;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            pip_video_pic = itemView.findViewById(R.id.pip_ll_video_pic);
        }
    }

    public interface OnClickListener {
        void onClickListener(int position, View view);
    }


    //刷新item
    public void refreshItem(int position) {
        // The previous selection is kept in oldPos only when one existed. For example, selecting 2
        // and then 5 leaves oldPos at 2 and selectedPos at 5, and both rows are rebound so the old
        // mark clears. On the first call there is no old row to redraw.
        if (selectedPos != -1) {
            oldPos = selectedPos;
        }
        selectedPos = position;
        if (oldPos != -1) {
            notifyItemChanged(oldPos);
        }
        // With a single row, the whole list is also refreshed, in addition to the per-item
        // notifications.
        if(bitmapList.size()==1){
            notifyDataSetChanged();
        }
        notifyItemChanged(selectedPos);
    }
}
