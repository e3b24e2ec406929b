/*
 * Shows a list of FilterBean entries in a RecyclerView, one inflated row per entry with a title,
 * an icon and a tinted selection overlay. A tap on a row goes to a single registered listener
 * along with that row's position and bean. setFilters replaces the whole list and redraws every
 * row. The overlay reflects each bean's selected flag only at bind time, so a caller that changes
 * the flag must call setFilters or a notify method before the tint updates.
 */
package com.bridatix.sdk.shoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.bean.FilterBean;

import java.util.ArrayList;
import java.util.List;

public class ShootFilterAdapter extends RecyclerView.Adapter<ShootFilterAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before setFilters runs. setFilters keeps the caller's
     * list reference, so later changes to that list appear on the next rebind.
     */
    List<FilterBean> filters = new ArrayList<>();

    Context context;

    public ShootFilterAdapter(Context context) {
        this.context = context;
    }

    public void setFilters(List<FilterBean> filters) {
        this.filters = filters;
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shoot_filter_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.filterTitle.setText(filters.get(position).getTitleName());
        holder.filterIcon.setImageResource(filters.get(position).getResId());
        // Both branches must set a colour because row views are recycled and would otherwise keep
        // an earlier row's tint. Selected rows get a partly transparent tint (alpha 0x99), and the
        // others get a fully transparent one.
        if(filters.get(position).selected){
            holder.filterSelected.setBackgroundColor(0x99D81B60);
        }else{
            holder.filterSelected.setBackgroundColor(0x00000000);
        }

        // The listener field is read when the click happens, so a listener set after binding still
        // gets clicks. The position is the value captured when the row was bound.
        holder.filterRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if(onSelectFilterListener !=null){
                    onSelectFilterListener.onSelected(position,filters.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not repeat the
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView filterIcon;

        ImageView filterSelected;

        TextView filterTitle;

        RelativeLayout filterRl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            filterIcon = itemView.findViewById(R.id.filter_icon_img);
            filterSelected = itemView.findViewById(R.id.iv_filter_select);
            filterTitle = itemView.findViewById(R.id.filter_title_tv);
            filterRl=itemView.findViewById(R.id.filter_rl);
        }
    }

    private OnSelectFilterListener onSelectFilterListener;

    public void setOnSelectFilterListener(OnSelectFilterListener onSelectFilterListener) {
        this.onSelectFilterListener = onSelectFilterListener;
    }

    public interface OnSelectFilterListener{
        void onSelected(int pos,FilterBean filterBean);
    }
}
