/*
 * Shows SpecailBean entries as a preview image, a title and a selection marker, loading the image
 * with Glide from a path chosen by the bean's type. Taps on the preview go to a single
 * OnSpecialSelectListener along with the row's position and bean. setSpecails replaces the list
 * wholesale and redraws every row. The marker reflects each bean's selected flag at bind time, so
 * the caller must refresh the list after changing that flag.
 */
package com.bridatix.sdk.shoot.adapter;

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
import com.bridatix.sdk.bean.SpecailBean;

import java.util.ArrayList;
import java.util.List;

public class ShootSpecialAdapter extends RecyclerView.Adapter<ShootSpecialAdapter.ViewHolder> {

    /**
     * Empty until setSpecails is called. The caller's list is kept by reference.
     */
    private List<SpecailBean> specails = new ArrayList<>();

    private Context context;

    public ShootSpecialAdapter(Context context) {
        this.context = context;
    }

    public void setSpecails(List<SpecailBean> specails) {
        this.specails = specails;
        // Rebinds every row, because no per-item change is reported.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shoot_special_list_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The plain foreground and background types load the path field, while the MV and group
        // types load previewPath. A type matching none of the five constants starts no load, so
        // the recycled ImageView keeps whatever image it last showed. Glide is tied to the context
        // given to the constructor, not to the parent view's context.
        if(specails.get(position).type == SpecailBean.FOREGROUND_TYPE){
            Glide.with(context).load(specails.get(position).path).into(holder.preview);
        }else if( specails.get(position).type == SpecailBean.FOREGROUND_MV_TYPE){
            Glide.with(context).load(specails.get(position).previewPath).into(holder.preview);
        }else if(specails.get(position).type == SpecailBean.BACKGROUND_TYPE){
            Glide.with(context).load(specails.get(position).path).into(holder.preview);
        }else if( specails.get(position).type == SpecailBean.BACKGROUND_MV_TYPE){
            Glide.with(context).load(specails.get(position).previewPath).into(holder.preview);
        }else if( specails.get(position).type == SpecailBean.GROUP_TYPE){
            Glide.with(context).load(specails.get(position).previewPath).into(holder.preview);
        }

        // INVISIBLE rather than GONE keeps the marker's space reserved, so the row layout does not
        // shift between selected and unselected rows.
        if(specails.get(position).selected){
            holder.selected.setVisibility(View.VISIBLE);
        }else{
            holder.selected.setVisibility(View.INVISIBLE);
        }

        holder.title.setText(specails.get(position).title);

        // Only the preview image is clickable. The listener is read at click time, and the
        // position is the one captured at bind time.
        holder.preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSpecialSelectListener != null){
                    onSpecialSelectListener.onSelect(position,specails.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return specails.size();
    }

    /**
     * Caches the preview, title and marker views once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView preview;
        TextView title;
        ImageView selected;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.special_img);
            title = itemView.findViewById(R.id.special_title_tv);
            selected = itemView.findViewById(R.id.special_selected_view);
        }
    }

    private OnSpecialSelectListener onSpecialSelectListener;

    public void setOnSpecialSelectListener(OnSpecialSelectListener onSpecialSelectListener) {
        this.onSpecialSelectListener = onSpecialSelectListener;
    }

    public interface OnSpecialSelectListener{
        void onSelect(int pos,SpecailBean specailBean);
    }
}
