/*
 * Lists speed curves from ClipBean entries, each with a Glide-loaded icon and a title, and tracks
 * one selected position. Item 0 is handled apart: when it is selected its icon gets a red
 * background and no edit label. Any other selected item shows an edit label whose tap reports
 * onClickCurveEdit. Tapping an icon reports onClickCurve with its position, but the selection only
 * moves when the caller then calls refreshItem, which rebinds the old and new rows. Listener calls
 * are skipped while no listener is set.
 */
package com.bridatix.sdk.jianying.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bridatix.sdk.R;
import com.bridatix.sdk.bean.ClipBean;

import java.util.List;

public class VariableSpeedCurveAdapter extends RecyclerView.Adapter<VariableSpeedCurveAdapter.ViewHolder> {

    private Context context;
    private List<ClipBean> curves;
    private OnClickCurveSpeedListener onClickCurveSpeedListener;
    /**
     * Selected curve position, or NO_POSITION; onBindViewHolder uses it for both the red
     * background and the edit label.
     */
    private int selectedPos = RecyclerView.NO_POSITION;
    /**
     * Last selected position, rebound so it loses its highlight or edit label.
     */
    private int oldPos = RecyclerView.NO_POSITION;

    public VariableSpeedCurveAdapter(List<ClipBean> curves, Context context) {
        this.curves = curves;
        this.context = context;
    }

    /**
     * Example: with row 0 selected, refreshItem(3) rebinds row 0, which loses its red background,
     * and row 3, which gains the edit label. If nothing was selected before, oldPos keeps its
     * earlier value and that row is rebound again harmlessly.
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

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_variable_speed_curve, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context)
                .load(curves.get(position).getIconID())
                .into(holder.curveImg);

        holder.title.setText(curves.get(position).getTitleName());

        // The background is reset on every bind before it may be set to red, since a recycled
        // holder may still carry the red from row 0.
        holder.curveImg.setBackgroundColor(Color.TRANSPARENT);
        // This listener reports taps only; the adapter does not change its own selection here.
        holder.curveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCurveSpeedListener != null) {
                    onClickCurveSpeedListener.onClickCurve(position);
                }
            }
        });


        // Red applies only when the selected row is row 0.
        if (position == selectedPos) {
            if(position == 0) {
                holder.curveImg.setBackgroundColor(Color.RED);
            }
        }
        // 不是第一个Item
        if(selectedPos != RecyclerView.NO_POSITION && selectedPos == position && position != 0) {
            // Reached only for the selected row when that row is not 0, for example selectedPos 3
            // bound at position 3. The else branch also clears the listener, so a recycled holder
            // cannot report an edit for a row whose label is hidden.
            holder.edit.setVisibility(View.VISIBLE);
            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickCurveSpeedListener != null) {
                        onClickCurveSpeedListener.onClickCurveEdit(position);
                    }
                }
            });
        } else {
            holder.edit.setVisibility(View.GONE);
            holder.edit.setOnClickListener(null);
        }

    }


    @Override
    public int getItemCount() {
        return curves.size();
    }

    /**
     * Caches the icon, title and edit label views of one inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView curveImg;
        TextView title;
        TextView edit;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            curveImg = itemView.findViewById(R.id.variable_speed_curve_img);
            title = itemView.findViewById(R.id.variable_speed_curve_title);
            edit = itemView.findViewById(R.id.variable_speed_curve_edit);
        }
    }

    /**
     * onClickCurve is sent for icon taps on any row; onClickCurveEdit is sent only from the edit
     * label, which only a selected row other than row 0 shows.
     */
    public interface OnClickCurveSpeedListener {
        void onClickCurve(int pos);

        void onClickCurveEdit(int pos);
    }

    public void setOnClickCurveSpeedListener(OnClickCurveSpeedListener onClickCurveSpeedListener) {
        this.onClickCurveSpeedListener = onClickCurveSpeedListener;
    }
}
