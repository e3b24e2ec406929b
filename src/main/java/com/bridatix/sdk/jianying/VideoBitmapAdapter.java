/*
 * Shows each clip as one RecyclerView item holding a row of thumbnail bitmaps, and places
 * key-frame markers on the clips. onBindViewHolder records each item's RelativeLayout by position
 * in rlVideoZoomList. The key-frame methods look up the selected layout there and add, restyle,
 * hide, show or remove marker ImageViews inside it. Each marker is tagged with its time as a Long,
 * and that tag is how markers are found again. refreshItem and cancelSelect move selectedPos and
 * request rebinds, and onBindViewHolder then shows markers only on the selected item.
 */
package com.bridatix.sdk.jianying;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridatix.sdk.R;
import com.bridatix.sdk.util.MeasureUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoBitmapAdapter extends RecyclerView.Adapter<VideoBitmapAdapter.ViewHolder> {
    /**
     * One entry per item, and each inner list holds that item's thumbnails in display order;
     * getItemCount and onBindViewHolder read it directly.
     */
    private List<List<Bitmap>> bitmapList;
    /**
     * The selected item's position, or -1 when nothing is selected; the key-frame methods act only
     * when it is at least 0 and a layout has been recorded for it.
     */
    private int selectedPos = -1;
    /**
     * The last selection that was moved away from, kept so that item can be rebound; it keeps its
     * value across calls and is never reset to -1 after the first move.
     */
    private int oldPos = -1;
    private LayoutInflater inflater;
    private OnClickListener onClickListener;
    /**
     * Item RelativeLayouts by adapter position, as last bound.
     */
    private List<RelativeLayout> rlVideoZoomList = new ArrayList<>();
    /**
     * Used to create marker and thumbnail ImageViews and to convert dp values with
     * MeasureUtil.dip2px.
     */
    private Context mContext;

    public VideoBitmapAdapter(Context context, List<List<Bitmap>> bitmapList) {
        this.mContext = context;
        this.bitmapList = bitmapList;
        inflater = LayoutInflater.from(context);
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Adds a 20dp marker with the in-key-frame icon to the selected item, tagged with currentTime
     * so the find, cancel and delete methods can match it later. keyFramePosition is the marker's
     * centre in pixels, so the start margin is moved back by half the width: if 10dp is 20 px, a
     * position of 300 gives a margin of 280. Nothing happens when no item is selected or its
     * layout has not been bound yet.
     */
    public void addKeyFrameNode(long currentTime, int keyFramePosition) {
        if (selectedPos >= 0 && rlVideoZoomList.size() > selectedPos) {

            ImageView imageView = null;
            RelativeLayout rlVideoPic = rlVideoZoomList.get(selectedPos);
            imageView = new ImageView(mContext);
            imageView.setImageResource(R.drawable.icon_in_key_frame);
            imageView.setTag(currentTime);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MeasureUtil.dip2px(mContext, 20), MeasureUtil.dip2px(mContext, 20));
            params.setMarginStart(keyFramePosition - MeasureUtil.dip2px(mContext, 10));
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            imageView.setLayoutParams(params);
            rlVideoPic.addView(imageView);

        }
    }

    /**
     * Builds the same marker as addKeyFrameNode but with the out-key-frame icon, at an explicit
     * position instead of selectedPos. This lets markers be put back on any recorded item,
     * selected or not; it returns when position is -1 or past the recorded layouts.
     */
    public void resumeKeyFrame(int position, int keyFramePosition, long currentTime) {
        if (position == -1 || position >= rlVideoZoomList.size()) {
            return;
        }
        ImageView imageView = null;
        RelativeLayout rlVideoPic = rlVideoZoomList.get(position);
        imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.icon_out_key_frame);
        imageView.setTag(currentTime);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MeasureUtil.dip2px(mContext, 20), MeasureUtil.dip2px(mContext, 20));
        params.setMarginStart(keyFramePosition - MeasureUtil.dip2px(mContext, 10));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView.setLayoutParams(params);
        rlVideoPic.addView(imageView);
    }

    /**
     * Removes the first marker in the selected item whose tag equals currentTime. The loop breaks
     * right after the removal, so the shift in child indices does not matter. The cast unboxes the
     * tag, so a tag that is not a Long would throw a ClassCastException.
     */
    public void deleteKeyFrameNode(long currentTime) {
        if (selectedPos >= 0 && rlVideoZoomList.size() > selectedPos) {
            RelativeLayout rlVideoPic = rlVideoZoomList.get(selectedPos);
            if (rlVideoPic.getChildCount() != 0) {
                for (int i = 0; i < rlVideoPic.getChildCount(); i++) {
                    if (rlVideoPic.getChildAt(i) instanceof ImageView) {
                        ImageView imageView = (ImageView) rlVideoPic.getChildAt(i);
                        if (imageView.getTag() != null) {
                            long keyFrameTime = (long) imageView.getTag();
                            if (currentTime == keyFrameTime) {
                                rlVideoPic.removeView(imageView);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Switches the marker whose time matches currentTime to the in-key-frame icon; only the first
     * match is changed.
     */
    public void findKeyFrameNode(long currentTime) {
        if (selectedPos >= 0 && rlVideoZoomList.size() > selectedPos) {
            RelativeLayout rlVideoPic = rlVideoZoomList.get(selectedPos);
            if (rlVideoPic.getChildCount() != 0) {
                for (int i = 0; i < rlVideoPic.getChildCount(); i++) {
                    if (rlVideoPic.getChildAt(i) instanceof ImageView) {
                        ImageView imageView = (ImageView) rlVideoPic.getChildAt(i);
                        if (imageView.getTag() != null) {
                            long keyFrameTime = (long) imageView.getTag();
                            if (currentTime == keyFrameTime) {
                                imageView.setImageResource(R.drawable.icon_in_key_frame);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Undoes findKeyFrameNode by switching the matching marker back to the out-key-frame icon.
     */
    public void cancelFindKeyFrameNode(long currentTime) {
        if (selectedPos >= 0 && rlVideoZoomList.size() > selectedPos) {
            RelativeLayout rlVideoPic = rlVideoZoomList.get(selectedPos);
            if (rlVideoPic.getChildCount() != 0) {
                for (int i = 0; i < rlVideoPic.getChildCount(); i++) {
                    if (rlVideoPic.getChildAt(i) instanceof ImageView) {
                        ImageView imageView = (ImageView) rlVideoPic.getChildAt(i);
                        if (imageView.getTag() != null) {
                            long keyFrameTime = (long) imageView.getTag();
                            if (currentTime == keyFrameTime) {
                                imageView.setImageResource(R.drawable.icon_out_key_frame);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides every tagged ImageView in the selected item; children without a tag keep their
     * visibility.
     */
    public void hideAllKeyFrame() {
        if (selectedPos >= 0 && rlVideoZoomList.size() > selectedPos) {
            RelativeLayout rlVideoPic = rlVideoZoomList.get(selectedPos);
            for (int i = 0; i < rlVideoPic.getChildCount(); i++) {
                if (rlVideoPic.getChildAt(i) instanceof ImageView) {
                    ImageView imageView = (ImageView) rlVideoPic.getChildAt(i);
                    if (imageView.getTag() != null) {
                        imageView.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    /**
     * Shows every tagged ImageView in the selected item again, the reverse of hideAllKeyFrame.
     */
    public void showAllKeyFrame() {
        if (selectedPos >= 0 && rlVideoZoomList.size() > selectedPos) {
            RelativeLayout rlVideoPic = rlVideoZoomList.get(selectedPos);
            for (int i = 0; i < rlVideoPic.getChildCount(); i++) {
                if (rlVideoPic.getChildAt(i) instanceof ImageView) {
                    ImageView imageView = (ImageView) rlVideoPic.getChildAt(i);
                    if (imageView.getTag() != null) {
                        imageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Removes every marker from the item at position, which need not be the selected one.
     */
    public void deleteVideoAllKeyFrame(int position) {
        if (position > -1 && position < rlVideoZoomList.size()) {
            RelativeLayout rlVideoPic = rlVideoZoomList.get(position);
            // Walks backwards so removing a child does not shift the children that are still to be
            // checked.
            for (int i = rlVideoPic.getChildCount() - 1; i >= 0; i--) {
                if (rlVideoPic.getChildAt(i) instanceof ImageView) {
                    if (rlVideoPic.getChildAt(i).getTag() != null) {
                        rlVideoPic.removeView(rlVideoPic.getChildAt(i));
                    }
                }
            }
        }
    }


    /**
     * Removes the markers from every recorded layout. A layout that is recorded under several
     * positions is visited more than once, but a later pass finds no markers left.
     */
    public void deleteAllKeyFrame() {
        for (RelativeLayout rlVideoPic : rlVideoZoomList) {
            for (int i = rlVideoPic.getChildCount() - 1; i >= 0; i--) {
                if (rlVideoPic.getChildAt(i) instanceof ImageView) {
                    ImageView imageView = (ImageView) rlVideoPic.getChildAt(i);
                    if (imageView.getTag() != null) {
                        rlVideoPic.removeView(imageView);
                    }
                }
            }
        }
    }

    /**
     * Forgets the recorded layouts without touching the views, so the key-frame methods do nothing
     * until items are bound again.
     */
    public void clearZoomList() {
        if (rlVideoZoomList != null && rlVideoZoomList.size() != 0) {
            rlVideoZoomList.clear();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater gets attachToRoot false because RecyclerView adds the item view itself.
        View view = inflater.inflate(R.layout.item_video_pic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A recycled holder still holds the thumbnails from its last item, so they are removed
        // before this item's bitmaps are added.
        holder.llVideoPic.removeAllViews();
        // Every item after the first is offset 10dp to leave room for the transition icon, which
        // is shown only from position 1 onward further down.
        if (position != 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.llVideoPic.getLayoutParams();
            layoutParams.setMarginStart(MeasureUtil.dip2px(mContext, 10));
            holder.llVideoPic.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.llVideoPic.getLayoutParams();
            layoutParams.setMarginStart(MeasureUtil.dip2px(mContext, 0));
            holder.llVideoPic.setLayoutParams(layoutParams);
        }
        // Adds one wrap-content, centre-cropped ImageView per bitmap of this item into the row.
        for (int i = 0; i < bitmapList.get(position).size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(bitmapList.get(position).get(i));
            holder.llVideoPic.addView(imageView);
        }
        // Each layout is stored at the position it now shows, so a recycled holder or an item
        // bound out of order is found under its own clip; a gap is held by this layout until its
        // own item is bound.
        while (rlVideoZoomList.size() <= position) {
            rlVideoZoomList.add(holder.rlVideoPic);
        }
        rlVideoZoomList.set(position, holder.rlVideoPic);
        if (position != 0) {
            holder.ivTransitions.setVisibility(View.VISIBLE);
        } else {
            holder.ivTransitions.setVisibility(View.GONE);
        }
        // The selected item gets an opaque white background and the others a mostly transparent
        // one (alpha 0x0D). Children of rlVideoPic from index 2 on are shown or hidden to match,
        // and the first two children are left as they are.
        if (selectedPos == position) {
            holder.llVideoPic.setBackgroundColor(0xFFFFFFFF);
            if (holder.rlVideoPic.getChildCount() > 2) {
                for (int i = 2; i < holder.rlVideoPic.getChildCount(); i++) {
                    holder.rlVideoPic.getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.llVideoPic.setBackgroundColor(0x0DFFFFFF);
            if (holder.rlVideoPic.getChildCount() > 2) {
                for (int i = 2; i < holder.rlVideoPic.getChildCount(); i++) {
                    holder.rlVideoPic.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }
        // position is captured when the item is bound. The callback also gets the clicked view, so
        // the caller can tell a clip tap from a transition-icon tap.
        holder.llVideoPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                    onClickListener.onClickListener(position, holder.llVideoPic);
            }
        });
        holder.ivTransitions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                    onClickListener.onClickListener(position, holder.ivTransitions);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One item per entry in the outer bitmap list.
        return bitmapList.size();
    }

    public void setBitmapList(List<List<Bitmap>> bitmapList) {
        // Clears the old list before swapping it out, unless the caller passes the same list object.
        if (this.bitmapList != null && this.bitmapList != bitmapList)
            this.bitmapList.clear();
        // Recorded layouts belong to the old positions, so they are dropped and refilled as
        // notifyDataSetChanged rebinds every item.
        rlVideoZoomList.clear();
        this.bitmapList = bitmapList;
        notifyDataSetChanged();
    }


    /**
     * Receives the tapped item's position and the view tapped: either its llVideoPic or its
     * ivTransitions.
     */
    public interface OnClickListener {
        void onClickListener(int position, View view);
    }


    /**
     * Markers on the old selection are hidden while selectedPos still points at it, and then
     * selectedPos moves. For example, with item 2 selected, refreshItem(5) hides the markers on 2,
     * sets oldPos to 2, rebinds 2, shows the markers on 5 if its layout is recorded, and rebinds
     * 5. After cancelSelect, oldPos still holds the last deselected item, so that item is rebound
     * again as well.
     */
    public void refreshItem(int position) {
        if (selectedPos != -1) {
            hideAllKeyFrame();
            oldPos = selectedPos;
        }

        selectedPos = position;
        if (oldPos != -1) {
            notifyItemChanged(oldPos);
            showAllKeyFrame();
        }
        notifyItemChanged(selectedPos);

    }

    /**
     * hideAllKeyFrame runs before selectedPos is cleared, because it acts only on the current
     * selection.
     */
    public void cancelSelect() {
        hideAllKeyFrame();
        oldPos = selectedPos;
        selectedPos = -1;
        // If the list has shrunk since the selection was made, oldPos may be past the end, and it
        // is not notified.
        if (oldPos >= getItemCount())
            return;
        if (oldPos != -1)
            notifyItemChanged(oldPos);
    }

    /**
     * Its three fields are filled by ButterKnife.bind through
     * VideoBitmapAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_video_pic)
        LinearLayout llVideoPic;
        @BindView(R.id.iv_transitions)
        ImageView ivTransitions;
        @BindView(R.id.rl_video_pic)
        RelativeLayout rlVideoPic;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
