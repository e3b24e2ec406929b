/*
 * Shows a list of transitions, each with a name and an image loaded by Glide from the bean's
 * resId, and marks at most one row with a check image. The checked row is kept as a position in
 * selectedPos. refreshItem and cancelSelect change that position and ask RecyclerView to rebind
 * only the old and new rows, and onBindViewHolder reads selectedPos to show or hide the check.
 * Taps are not acted on here: each row passes its position to the listener given to
 * setOnTransitionItemClick, which must be set before the first tap because the click handler calls
 * it without a null check.
 */
package com.bridatix.sdk.jianying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bridatix.sdk.R;
import com.bridatix.sdk.bean.TransitionBean;

import java.util.ArrayList;

public class TransitionAdapter extends RecyclerView.Adapter<TransitionAdapter.ViewHolder> {

    /**
     * Held by reference as passed to the constructor, so changes the caller makes to this list
     * appear after a notify call.
     */
    private ArrayList<TransitionBean> transitionBeans;
    private Context context;
    /**
     * Adapter position of the checked row, or NO_POSITION when no row is checked.
     */
    private int selectedPos = RecyclerView.NO_POSITION;
    /**
     * Previously checked row, kept so it can be rebound without its check.
     */
    private int oldPos = RecyclerView.NO_POSITION;
    private onTransitionItemClick onTransitionItemClick;

    public TransitionAdapter(ArrayList<TransitionBean> transitionBeans, Context context) {
        this.transitionBeans = transitionBeans;
        this.context = context;
    }

    /**
     * Example: with selectedPos 2, refreshItem(5) sets oldPos to 2 and selectedPos to 5, and rows
     * 2 and 5 are rebound. If nothing was selected, oldPos keeps its earlier value and that row is
     * rebound again, which only redraws it. Passing the current position notifies the same row
     * twice.
     */
    public void refreshItem(int pos) {

        if (selectedPos != RecyclerView.NO_POSITION) {
            oldPos = selectedPos;
        }

        selectedPos = pos;

        if (oldPos != RecyclerView.NO_POSITION) {
            //刷新之前选中的item
            notifyItemChanged(oldPos);
        }

        //刷新当前选中的item
        notifyItemChanged(selectedPos);
    }

    /**
     * 取消选中
     */
    public void cancelSelect() {
        // The guard below skips the notify when the list has shrunk past the old row; for example,
        // row 5 was checked and the list now has 4 items, so there is no row 5 to rebind.
        oldPos = selectedPos;
        selectedPos = RecyclerView.NO_POSITION;
        if (oldPos >= getItemCount()) {
            return;
        }
        if (oldPos != RecyclerView.NO_POSITION) {
            //刷新之前选中的item
            notifyItemChanged(oldPos);
        }
    }

    @Override
    public TransitionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false gives the row its layout params
        // while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_video_transition, viewGroup, false);
        return new TransitionAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransitionAdapter.ViewHolder holder, final int position) {
        holder.textView.setText(transitionBeans.get(position).name);

        // Glide ties the load to the context's lifecycle, and a new load into a recycled holder's
        // image view replaces that view's earlier request.
        Glide.with(context)
                .load(transitionBeans.get(position).resId)
                .into(holder.imageView);

        // Both branches are needed because holders are recycled; without the GONE branch, a holder
        // that was checked would keep its check on another row.
        if (position == selectedPos) {
            holder.checkImage.setVisibility(View.VISIBLE);
        } else {
            holder.checkImage.setVisibility(View.GONE);
        }
        // A new listener is made on each bind and captures the position this holder was bound for.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTransitionItemClick.onTransitionClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return transitionBeans.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binds do not search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imageView;
        ImageView checkImage;
        RelativeLayout item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_des);
            imageView = itemView.findViewById(R.id.iv_icon);
            checkImage = itemView.findViewById(R.id.iv_video_select);
            item = itemView.findViewById(R.id.transition_dialog_item_rl);
        }
    }


    /**
     * Callback for row taps; it receives the adapter position of the tapped row.
     */
    public interface onTransitionItemClick {

        void onTransitionClick(int pos);
    }

    public void setOnTransitionItemClick(TransitionAdapter.onTransitionItemClick listener) {
        this.onTransitionItemClick = listener;
    }

}
