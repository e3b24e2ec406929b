/*
 * Shows animation choices as an icon and name, highlighting one chosen item with a yellow
 * background. A tap first notifies the listener, then either clears the selection when the first
 * item is tapped or selects the tapped item, so the first item never stays highlighted.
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
import com.bridatix.sdk.bean.TransitionBean;

import java.util.List;

public class AnimationAddAdapter extends RecyclerView.Adapter<AnimationAddAdapter.ViewHolder> {

    private List<TransitionBean> animations;
    private Context context;
    OnAnimationClickListener onAnimationClickListener;
    private int selectedPos = -1;
    private int oldPos = -1;

    public AnimationAddAdapter(List<TransitionBean> animations, Context context) {
        this.animations = animations;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.animation_add_recyclerview_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(context).load(animations.get(position).resId).into(holder.animationIcon);
        holder.animationName.setText(animations.get(position).name);
        // The chosen icon gets an opaque yellow background and the others a transparent one; both
        // are set because holders are recycled.
        if (selectedPos == position) {
            holder.animationIcon.setBackgroundColor(0xFFFFFF00);
        } else {
            holder.animationIcon.setBackgroundColor(0x00000000);
        }
        // The click listener captures the bind-time position, so it reports the index the row had
        // when last bound.
        holder.animationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onAnimationClickListener != null) {
                    onAnimationClickListener.OnClickAnimation(position);
                }
                if (position == 0) {
                    cancelSelect();
                } else {
                    refreshItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return animations.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView animationIcon;
        TextView animationName;

        public ViewHolder(View itemView) {
            super(itemView);
            animationIcon = itemView.findViewById(R.id.animation_icon);
            animationName = itemView.findViewById(R.id.animation_title);
        }
    }

    /**
     * With item 3 selected, refreshItem(5) redraws rows 3 and 5; the first selection redraws only
     * the new row.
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
     * Returns early when nothing is selected, so oldPos keeps its earlier value in that case.
     */
    public void cancelSelect() {
        if (selectedPos == -1) {
            return;
        }

        oldPos = selectedPos;
        selectedPos = -1;
        // A selection at 4 in a list that has shrunk to 4 items is dropped without a redraw.
        if (oldPos >= getItemCount()) {
            return;
        }

        if (oldPos != -1) {
            notifyItemChanged(oldPos);
        }
    }

    public void setOnAnimationClickListener(OnAnimationClickListener onAnimationClickListener) {
        this.onAnimationClickListener = onAnimationClickListener;
    }

    public interface OnAnimationClickListener {
        public void OnClickAnimation(int position);
    }
}
