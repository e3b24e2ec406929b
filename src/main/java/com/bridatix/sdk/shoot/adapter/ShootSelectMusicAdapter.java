/*
 * Lists SpecailBean entries as rows that show only their title. Each row has a confirm view, and a
 * tap on it hands the row's position and bean to the registered OnSelectedMusicListener.
 * setResList swaps in a new list and redraws all rows. Taps elsewhere on a row are not handled
 * here.
 */
package com.bridatix.sdk.shoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.bean.SpecailBean;

import java.util.ArrayList;
import java.util.List;

public class ShootSelectMusicAdapter extends RecyclerView.Adapter<ShootSelectMusicAdapter.ViewHolder> {

    /**
     * Empty until setResList is called, so the count is 0. The given list is kept by reference,
     * not copied.
     */
    private List<SpecailBean> resList = new ArrayList<>();

    private Context context;

    public ShootSelectMusicAdapter(Context context) {
        this.context = context;
    }

    public void setResList(List<SpecailBean> resList) {
        this.resList = resList;
        // Rebinds every row, because no per-item change is reported.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shoot_selector_audio_res_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.musicName.setText(resList.get(position).title);
        // Only the confirm view is clickable. The listener is read at click time, while the
        // position is the one captured at bind time.
        holder.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // A null listener makes the tap do nothing.
               if(onSelectedMusicListener != null){
                   onSelectedMusicListener.onSelected(position,resList.get(position));
               }
            }
        });
    }

    @Override
    public int getItemCount() {
        return resList.size();
    }

    /**
     * Holds the title and confirm views found once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
       TextView musicName;
       TextView confirm;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            musicName = itemView.findViewById(R.id.selector_audio_name);
            confirm = itemView.findViewById(R.id.selector_tv_confirm);
        }
    }

    private OnSelectedMusicListener onSelectedMusicListener;

    public void setOnSelectedMusicListener(OnSelectedMusicListener onSelectedMusicListener) {
        this.onSelectedMusicListener = onSelectedMusicListener;
    }

    public interface OnSelectedMusicListener{
        void onSelected(int position,SpecailBean specailBean);
    }
}
