/*
 * Lists media a template resource can be swapped for, either videos (type 1) or images (type 2),
 * with the kind set for the whole list by setMediaEntityBeans. Each bind shows a thumbnail, a
 * duration for videos, and a status label for items flagged selected. Tapping a thumbnail passes
 * the type, the item and its position to the listener.
 */
package com.bridatix.sdk.jianying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bridatix.sdk.R;
import com.bridatix.sdk.bean.MediaEntityBean;
import com.bridatix.sdk.util.FileManager;
import com.bridatix.sdk.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板替换资源适配器
 */
public class AeReplaceResAdapter extends RecyclerView.Adapter<AeReplaceResAdapter.ViewHolder> {

    /**
     * Owned list: setMediaEntityBeans clears it and copies in the caller's items, so later changes
     * to the caller's list are not seen until the next call.
     */
    private List<MediaEntityBean> mediaEntityBeans = new ArrayList<>();
    private Context context;
    private OnAeReplaceResListener replaceResListener;
    /**
     * Media kind for the whole list, 1 for video and 2 for image, checked in onBindViewHolder.
     */
    private int type;

    public AeReplaceResAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the contents in full and redraws every row; passing null throws from addAll.
     */
    public void setMediaEntityBeans(List<MediaEntityBean> mediaEntityBeans, int type) {
        if (null != this.mediaEntityBeans) {
            this.mediaEntityBeans.clear();
        }
        this.mediaEntityBeans.addAll(mediaEntityBeans);
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public AeReplaceResAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ae_replace_res_recyclerview_item, parent, false);
        return new AeReplaceResAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AeReplaceResAdapter.ViewHolder holder, int postion) {
        // 根据媒体类型到不同的路径下去取该媒体
        if (type == 1) {
            // Video thumbnails come from FileManager by media id, and the millisecond duration is
            // cast to int before TimeUtil formats it.
            holder.imageView.setImageBitmap(FileManager.getVideoThumbnail(context, mediaEntityBeans.get(postion).id));
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(TimeUtil.msToSecond((int) mediaEntityBeans.get(postion).duration));
        } else if (type == 2) {
            Glide.with(context).load(mediaEntityBeans.get(postion).path).into(holder.imageView);
            holder.textView.setVisibility(View.GONE);
        }
        // Both branches set visibility and text so a recycled holder does not keep the previous
        // item's label.
        if (mediaEntityBeans.get(postion).selected) {
            holder.selected.setVisibility(View.VISIBLE);
            holder.selected.setText(context.getResources().getString(R.string.res_status));
        } else {
            holder.selected.setVisibility(View.GONE);
            holder.selected.setText("");
        }
        // The listener must be set before any tap, since it is called without a null check.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceResListener.onReplace(type, mediaEntityBeans.get(postion), postion);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (null == mediaEntityBeans) {
            return 0;
        }
        return mediaEntityBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView textView, selected;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.replace_res_img);
            textView = itemView.findViewById(R.id.replace_res_text);
            selected = itemView.findViewById(R.id.replace_res_selected);
        }
    }

    public void setReplaceResListener(OnAeReplaceResListener replaceResListener) {
        this.replaceResListener = replaceResListener;
    }

    public interface OnAeReplaceResListener {
        void onReplace(int type,MediaEntityBean mediaEntityBean,int position);
    }
}
