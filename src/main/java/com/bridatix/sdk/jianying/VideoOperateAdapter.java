/*
 * Shows a list of operation entries in a RecyclerView, each one an icon and a name, and reports
 * taps to one listener. The adapter keeps a reference to the caller's list. Rows are inflated from
 * one layout, and ButterKnife fills the holder's view fields when the holder is built. Binding
 * sets the icon, the name and a click handler that passes the row position and the displayed name
 * to the listener set through setOnClickListener.
 */
package com.bridatix.sdk.jianying;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridatix.sdk.R;
import com.bridatix.sdk.bean.VideoOperateBean;

import java.util.List;

public class VideoOperateAdapter extends RecyclerView.Adapter<VideoOperateAdapter.ViewHolder> {
    private List<VideoOperateBean> mList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private OnClickListener onClickListener;

    /**
     * Can be called even after rows are bound, because the click handler reads this field when a
     * tap happens, not when the row is bound.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public VideoOperateAdapter(List<VideoOperateBean> videoOperateBeans, Context context) {
        mList = videoOperateBeans;
        mContext = context;
        // The inflater is built once from the constructor's context and reused for every row.
        mLayoutInflater = LayoutInflater.from(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot set to false gives the row the parent's layout
        // params without adding it; RecyclerView attaches the row itself.
        View view = mLayoutInflater.inflate(R.layout.item_video_operate, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.ivOperateIc.setImageResource(mList.get(position).resId);
        holder.tvOperateName.setText(mList.get(position).operateName);
        // Each rebind of a recycled holder replaces the previous handler. The name sent to the
        // listener is read back from the TextView at tap time, so it matches what the row shows.
        holder.llOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no listener is set, taps are ignored.
                if (onClickListener != null) {
                    onClickListener.onClickListener(position, holder.tvOperateName.getText().toString());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_operate_ic)
        ImageView ivOperateIc;
        @BindView(R.id.tv_operate_name)
        TextView tvOperateName;
        @BindView(R.id.ll_operate)
        LinearLayout llOperate;

        ViewHolder(View view) {
            super(view);
            // Fills the three annotated fields from the row view; onBindViewHolder depends on them
            // being set here.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnClickListener {
        void onClickListener(int position, String vName);
    }
}
