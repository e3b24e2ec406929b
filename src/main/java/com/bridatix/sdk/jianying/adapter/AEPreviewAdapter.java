/*
 * Lists preview entries in a RecyclerView, each one an image resource and a title taken from a
 * FilterBean. Rows come from one inflated layout. Each holder looks up its two views once, and
 * binding fills them by position. Tapping the image passes the row position to the listener set
 * through setOnPreviewClickListener.
 */
package com.bridatix.sdk.jianying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.bean.FilterBean;

import java.util.List;

public class AEPreviewAdapter extends RecyclerView.Adapter<AEPreviewAdapter.ViewHolder> {
    private List<FilterBean> data;
    private Context context;
    private OnPreviewClickListener onPreviewClickListener;

    public void setOnPreviewClickListener(OnPreviewClickListener onPreviewClickListener) {
        this.onPreviewClickListener = onPreviewClickListener;
    }

    /**
     * The list is held by reference, so the caller's later changes show only after a notify call
     * on this adapter.
     */
    public AEPreviewAdapter(List<FilterBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.ae_preview_img);
            // The views are found once per holder and reused whenever the holder is recycled.
            title = itemView.findViewById(R.id.ae_preview_ttile);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the parent's context; attachToRoot set to false leaves adding the view to
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ae_preview_recyclerview_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.image.setImageResource(data.get(position).getResId());
        holder.title.setText(data.get(position).getTitleName());

        // Only the image is clickable, not the title. The handler is replaced on each bind and
        // reports the position the row had when it was bound.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPreviewClickListener.onClickPreview(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnPreviewClickListener {
        void onClickPreview(int position);
    }
}
