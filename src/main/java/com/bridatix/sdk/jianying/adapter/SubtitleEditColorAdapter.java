/*
 * Lists a fixed array of colors, showing each one as the text color of a cell's TextView, and
 * reports the tapped cell's color to OnItemOnclick.
 */
package com.bridatix.sdk.jianying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.sdk.R;

public class SubtitleEditColorAdapter extends RecyclerView.Adapter<SubtitleEditColorAdapter.ViewHolder> {

    /**
     * There is one cell per element. The array is held by reference, so changes to it show only
     * after a notify call.
     */
    private int[] colors;
    private Context context;
    private OnItemOnclick onItemOnclick;
    private boolean hasNone = false;

    public SubtitleEditColorAdapter(int[] colors, Context context) {
        this.colors = colors;
        this.context = context;
    }

    @Override
    public SubtitleEditColorAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.subtitle_edit_color_recyclerview_item, parent, false);
        return new SubtitleEditColorAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubtitleEditColorAdapter.ViewHolder holder, final int position) {

        // Only the text color is set here, and the cell's text itself comes from the inflated
        // layout.
        holder.color.setTextColor(colors[position]);
        holder.color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemOnclick must be called before any tap. The value passed is the array's
                // color, not the position.
                onItemOnclick.OnClickColor(colors[position]);
            }
        });

    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView color;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            color = itemView.findViewById(R.id.text_style_color);
        }
    }

    public void setOnItemOnclick(OnItemOnclick onItemOnclick) {
        this.onItemOnclick = onItemOnclick;
    }

    public interface OnItemOnclick {
        void OnClickColor(int color);
    }

}
