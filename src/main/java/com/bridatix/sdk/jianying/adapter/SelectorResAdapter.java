/*
 * Shows the user's picked media as numbered cells, each with a preview, a duration label and a
 * delete control that reports the cell's position to OnSelectedResDeleteListener. Videos get a
 * thumbnail from FileManager and show their own duration. Images are loaded by Glide from their
 * path and labelled with a fixed three-second duration.
 */
package com.bridatix.sdk.jianying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bridatix.sdk.R;
import com.bridatix.sdk.bean.MediaEntityBean;
import com.bridatix.sdk.util.FileManager;
import com.bridatix.sdk.util.TimeUtil;

import java.util.List;

public class SelectorResAdapter extends RecyclerView.Adapter<SelectorResAdapter.ViewHolder> {

    /**
     * This list is held by reference, and setSelected replaces it rather than copying into it.
     */
    private List<MediaEntityBean> selected;
    private OnSelectedResDeleteListener onSelectedResDeleteListener;

    private Context context;

    public SelectorResAdapter(List<MediaEntityBean> selected,Context context) {
        this.selected = selected;
        this.context = context;
    }

    /**
     * The old list gets cleared, and the argument then becomes the adapter's data.
     */
    public void setSelected(List<MediaEntityBean> selected) {
        if (this.selected != null){
            // clear() empties the old list object itself, so any other reference to that object
            // also sees it empty.
            this.selected.clear();
        }
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_res,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The media type string is matched by prefix; for example, "video/mp4" takes the first
        // branch. Types that start with neither prefix set no preview and no duration.
        if (selected.get(position).type.startsWith("video")){
            holder.duration.setText(TimeUtil.msToSecond((int)selected.get(position).duration));
            // The thumbnail is looked up by the entry's id, not by its path.
            holder.imageView.setImageBitmap(FileManager.getVideoThumbnail(context,selected.get(position).id));
        }else  if (selected.get(position).type.startsWith("image")){
            // 图片使用默认时长
            holder.duration.setText("00:03");
            Glide.with(context)
                    .load(selected.get(position).path)
                    .into(holder.imageView);
        }
        // The shown count is one-based, so position 0 reads "1".
        holder.count.setText((position+1)+"");

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
                if (onSelectedResDeleteListener != null)
                    onSelectedResDeleteListener.onResDelete(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return selected.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, delete;
        TextView count, duration;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.selected_pic_img);
            delete = itemView.findViewById(R.id.selected_delete_img);
            count = itemView.findViewById(R.id.selected_count_tv);
            duration = itemView.findViewById(R.id.selected_dur_tv);
        }
    }

    public interface OnSelectedResDeleteListener {
        void onResDelete(int position);
    }

    public void setOnSelectedResDeleteListener(OnSelectedResDeleteListener onSelectedResDeleteListener) {
        this.onSelectedResDeleteListener = onSelectedResDeleteListener;
    }
}
