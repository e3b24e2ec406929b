/*
 * Lists audio entries with a name, a formatted duration and a type-dependent icon. Taps on an
 * entry's confirm control go to OnSelectorAudioListener with the position and the adapter's
 * current type string. setMusics replaces the content and the type together, then redraws every
 * row.
 */
package com.bridatix.sdk.jianying.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.bean.MediaEntityBean;
import com.bridatix.sdk.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectorAudioResAdapter extends RecyclerView.Adapter<SelectorAudioResAdapter.ViewHolder> {
    
    /**
     * The adapter owns this list. setMusics copies entries into it rather than keeping the
     * caller's list, so later edits to that list are not seen here.
     */
    List<MediaEntityBean> musics = new ArrayList<>();
    
    String type = "";

    private OnSelectorAudioListener onSelectorAudioListener;

    public void setMusics(List<MediaEntityBean> musics,String type) {
        if (this.musics != null){
            this.musics.clear();
        }
        this.musics.addAll(musics);
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selector_audio_res,parent,false);
        return new SelectorAudioResAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,final int position) {
        holder.name.setText(musics.get(position).name);

        // The duration is cast to int milliseconds before TimeUtil formats it.
        holder.duration.setText(TimeUtil.msToSecond((int)musics.get(position).duration));

        holder.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type here is the field and is read when the tap happens. It therefore reflects
                // the latest setMusics call, not the value at bind time.
                if (onSelectorAudioListener!=null)
                    onSelectorAudioListener.onSelectorAudioConfirm(position,type);
            }
        });
        
        // Only "recommend" and "local" pick an icon, and any other type sets none here.
        if ("recommend".equals(type)){
            holder.icon.setImageResource(R.drawable.icon_recommend_music_item);
        }else if ("local".equals(type)){
            holder.icon.setImageResource(R.drawable.icon_music_item);
        }
        
    }

    @Override
    public int getItemCount() {
        return musics.size();
    }
    
    public class ViewHolder extends RecyclerView.ViewHolder{
        
        TextView name,duration,confirm;
        ImageView icon;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            confirm = itemView.findViewById(R.id.selector_tv_confirm);
            name = itemView.findViewById(R.id.selector_audio_name);
            duration = itemView.findViewById(R.id.selector_audio_duration);
            icon = itemView.findViewById(R.id.selector_audio_img);
           
        }
    }

    public interface OnSelectorAudioListener{
        void onSelectorAudioConfirm(int position,String type);
    }

    public void setOnSelectorAudioListener(OnSelectorAudioListener onSelectorAudioListener) {
        this.onSelectorAudioListener = onSelectorAudioListener;
    }
}
