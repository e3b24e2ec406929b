/*
 * Offers a swatch picker in which cell 0 is an optional "none" entry and every later cell shows
 * one color from the array as its background. Taps report both the color and the cell position to
 * OnClickColorListener, with 0 as the color for the none cell. setHasNone switches the none cell
 * on or off and rebinds all cells.
 */
package com.bridatix.sdk.jianying.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.sdk.R;

public class TextColorAdapter extends RecyclerView.Adapter<TextColorAdapter.ViewHolder> {

    private int[] colors;

    private Context context;

    private OnClickColorListener onClickColorListener;

    private boolean hasNone;

    public TextColorAdapter(int[] colors, Context context) {
        this.colors = colors;
        this.context = context;
    }

    public void setHasNone(boolean hasNone) {
        this.hasNone = hasNone;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.text_style_recyclerview_item, parent, false);
        return new TextColorAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With hasNone off, cell 0 is set to GONE; later positions restore visibility, so a
        // recycled holder is shown again.
        if (position == 0) {
            if (hasNone) {
                holder.color.setVisibility(View.VISIBLE);
                // The none cell clears any swatch color that a recycled holder carried and shows
                // the none icon instead.
                holder.color.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                holder.color.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_none_selector));
                holder.color.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports color 0 with position 0. Only the position tells this apart from
                        // a real array value of 0.
                        onClickColorListener.OnClickColor(0, position);
                    }
                });
            } else {
                holder.color.setVisibility(View.GONE);
            }

        }
        if (position > 0) {
            holder.color.setVisibility(View.VISIBLE);
            // Clears any none icon a recycled holder may still carry, so only the background color
            // shows.
            holder.color.setImageBitmap(null);
            // The index is shifted by one to make room for the cell at 0, so position 3 shows
            // colors[2].
            holder.color.setBackgroundColor(colors[position - 1]);
            holder.color.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the shifted color and the unshifted cell position, for
                    // example colors[0] with position 1. setOnClickColorListener must be called
                    // before any tap.
                    onClickColorListener.OnClickColor(colors[position - 1], position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Item count is colors.length plus the cell at 0, since positions above 0 read
        // colors[p - 1].
        return colors.length + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView color;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            color = itemView.findViewById(R.id.text_style_recyclerview_item_color);

        }
    }

    public void setOnClickColorListener(OnClickColorListener onClickColorListener) {
        this.onClickColorListener = onClickColorListener;
    }

    public interface OnClickColorListener {
        void OnClickColor(int color, int position);
    }
}
