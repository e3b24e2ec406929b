/*
 * Lays out a vertical list of timeline tracks, each drawn as a colored bar inside its own
 * horizontal scroll view. Each scroll view is padded by half a screen on both sides. convert binds
 * each row and records its scroll view and two RelativeLayouts in parallel lists, which setScrollX
 * and setStartTime later read by row index. notifyData empties those lists before a full rebind so
 * they are rebuilt. setScreenWidth and setVideoTotalWidth need to run before rows bind, because
 * convert reads both values. One selection is tracked in selectedPos and oldPos, and a row tap
 * selects that row and reports its position and type to the listener.
 */
package com.bridatix.sdk.jianying.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridatix.sdk.R;
import com.bridatix.sdk.bean.AddPicAndMusicBean;
import com.bridatix.sdk.util.MeasureUtil;
import com.bridatix.sdk.view.ObservableHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class AddPicAndMusicAdapter extends BaseQuickAdapter<AddPicAndMusicBean, BaseViewHolder> {

    /**
     * Holds the list passed to the constructor; setScrollX and setStartTime write startX and
     * offsetX into its items.
     */
    private List<AddPicAndMusicBean> dataList;
    /**
     * Half the screen width in pixels, set by setScreenWidth, used as the side padding and as the
     * base left edge of every track.
     */
    private int mHalfScreenWidth;
    private int mVideoTotalWidth;
    private long mVideoTotalTime;
    /**
     * Recomputed in setStartTime as screen width / 6, so a 1080 px screen gives 180.
     */
    private int mFrameWidth;//每一帧视频的宽度

    /**
     * Index i is read as row i by setScrollX and setStartTime; convert adds one entry per row only
     * while the list is shorter than the data.
     */
    private List<ObservableHorizontalScrollView> observableHorizontalScrollViewList;

    private List<RelativeLayout> rlContentList;
    private List<RelativeLayout> rlSelectList;
    /**
     * Currently selected row, or -1 for none; oldPos keeps the previous selection so refreshItem
     * can redraw it.
     */
    private int selectedPos = -1;
    private int oldPos = -1;
    private onClickTimerShaftListener onClickTimerShaftListener;
    float x, moveX;

    public AddPicAndMusicAdapter(int layoutResId, List<AddPicAndMusicBean> data) {
        super(layoutResId, data);
        dataList = data;
        observableHorizontalScrollViewList = new ArrayList<>();
        rlContentList = new ArrayList<>();
        rlSelectList = new ArrayList<>();
    }

    /**
     * Realigns each track to a timeline scroll offset. A row whose startX is at or past scrollX
     * has its bars moved to halfScreen + (startX - scrollX), and that difference is saved as
     * offsetX; for example, startX 300, scrollX 100 and half 540 give a left edge of 740 and an
     * offsetX of 200.
     */
    public void setScrollX(int scrollX) {
        Log.e("scrollX", scrollX + "");
        for (int i = 0; i < rlContentList.size(); i++) {
            RelativeLayout rlContent = rlContentList.get(i);
            RelativeLayout rlSelect = rlSelectList.get(i);
            if (scrollX <= dataList.get(i).startX) {
                // When both the scroll and the row start are at or before zero, the bars are
                // pinned at the half-screen mark and the method returns, so rows after this one
                // are left as they are for this call.
                if (scrollX <= 0 && dataList.get(i).startX <= 0) {
                    rlContent.setLeft(mHalfScreenWidth);
                    rlSelect.setLeft(mHalfScreenWidth);
                    return;
                } else {
                    int mValue = dataList.get(i).startX - scrollX;
                    rlContent.setLeft(mHalfScreenWidth + mValue);
                    rlSelect.setLeft(mHalfScreenWidth + mValue);
                    dataList.get(i).offsetX = mValue;
                }
            } else {
                // Rows already scrolled past keep their left edge and instead grow by half a
                // screen width, and this adds up on every call that reaches here.
                rlContent.getLayoutParams().width = rlContent.getLayoutParams().width + mHalfScreenWidth;
                rlSelect.getLayoutParams().width = rlSelect.getLayoutParams().width + mHalfScreenWidth;
            }
        }
    }


    /**
     * Integer halving, so an odd width such as 1081 gives 540.
     */
    public void setScreenWidth(int screenWidth) {
        mHalfScreenWidth = screenWidth / 2;
    }

    /**
     * Moves the track at position by ratioX frames, where one frame is a sixth of the screen
     * width; nothing happens unless some row is selected. With a 1080 px screen, ratioX 1.5 gives
     * a moveWidth of 270.
     */
    public void setStartTime(float startBeginTime, float ratioX, int position) {
        mFrameWidth = MeasureUtil.getScreenWidth(mContext) / 6;
        if (selectedPos >= 0) {
            int moveWidth = (int) ((ratioX) * mFrameWidth);
            // An exact zero start time shifts the bars right to halfScreen + moveWidth and sets
            // startX to moveWidth. Any other value reduces startX by moveWidth and scrolls the
            // row's scroll view to moveWidth instead.
            if (startBeginTime == 0) {
                rlContentList.get(position).setLeft(mHalfScreenWidth + moveWidth);
                rlSelectList.get(position).setLeft(mHalfScreenWidth + moveWidth);
                dataList.get(position).startX = moveWidth;
            } else {
                int startX = dataList.get(position).startX;
                dataList.get(position).startX = startX - moveWidth;
                observableHorizontalScrollViewList.get(position).scrollTo(moveWidth, 0);
            }
        }
    }

    public void setVideoTotalWidth(int videoTotalWidth) {
        mVideoTotalWidth = videoTotalWidth;
    }

    public void setVideoTotalTime(long videoTotalTime) {
        mVideoTotalTime = videoTotalTime;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AddPicAndMusicBean item) {
        ObservableHorizontalScrollView observableHorizontalScrollView = helper.getView(R.id.scrollview);
        RelativeLayout rlContent = helper.getView(R.id.rl_content);
        RelativeLayout rlSelect = helper.getView(R.id.rl_select);
        observableHorizontalScrollView.setScroll(false);
        // Views are registered only until there is one per data item, so rebinding a recycled row
        // does not append duplicates.
        if (observableHorizontalScrollViewList.size() < getData().size()) {
            observableHorizontalScrollViewList.add(observableHorizontalScrollView);
            rlContentList.add(rlContent);
            rlSelectList.add(rlSelect);
        }
        RelativeLayout vVideoWidth = helper.getView(R.id.v_video_width);
        vVideoWidth.setPadding(mHalfScreenWidth, 0, mHalfScreenWidth, 0);
        // Content width is the video width plus this item's start offset plus both half-screen
        // paddings, e.g. 2000 + 180 + 2*540 = 3260.
        vVideoWidth.getLayoutParams().width = mVideoTotalWidth + item.startX + mHalfScreenWidth * 2;
        ImageView ivView = helper.getView(R.id.iv_view);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivView.getLayoutParams();
        // Bar length comes straight from the item's width, truncated to int.
        params.width = (int) item.width;
        ivView.setLayoutParams(params);
        ImageView ivPic = helper.getView(R.id.iv_pic);
        TextView tvDescription = helper.getView(R.id.tv_description);
        LinearLayout llVoiceText = helper.getView(R.id.ll_voice_text);
        // A recycled row may still hold word views from an earlier bind, so the container is
        // emptied and hidden before the type check; only type 4 shows it again.
        llVoiceText.removeAllViews();
        llVoiceText.setVisibility(View.GONE);
        // The item type picks the bar color and whether the thumbnail shows: types 1 and 2 show
        // item.bitmap, while 3, 4, 5 and 6 hide it.
        if (item.type == 1) {
            //片段类型
            ivPic.setVisibility(View.VISIBLE);
            ivPic.setImageBitmap(item.bitmap);
            ivView.setBackgroundColor(mContext.getResources().getColor(R.color.color_yellow));
            tvDescription.setText(item.description);
        } else if (item.type == 2) {
            //图片类型
            ivPic.setVisibility(View.VISIBLE);
            ivPic.setImageBitmap(item.bitmap);
            ivView.setBackgroundColor(mContext.getResources().getColor(R.color.actionsheet_blue));
            tvDescription.setText(item.description);
        } else if (item.type == 3) {
            //音乐类型
            ivPic.setVisibility(View.GONE);
            ivView.setBackgroundColor(mContext.getResources().getColor(R.color.hotpink));
            tvDescription.setText(item.description);
        } else if (item.type == 4) {
            //音频语音字幕类型
            ivPic.setVisibility(View.GONE);
            ivView.setBackgroundColor(Color.TRANSPARENT);
            tvDescription.setText("");
            llVoiceText.setVisibility(View.VISIBLE);
            // Adds one fixed-width TextView per word, each one after the first set off by a 100 px
            // left margin; setTextSize(12) is in sp.
            for (int i = 0; i < item.wordsBeanList.size(); i++) {
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((int) item.wordsBeanList.get(i).width, LinearLayout.LayoutParams.MATCH_PARENT);
                if (i != 0) params1.setMargins(100, 0, 0, 0);
                TextView wordTextView = new TextView(mContext);
                wordTextView.setLayoutParams(params1);
                wordTextView.setTextColor(mContext.getResources().getColor(R.color.white));
                wordTextView.setTextSize(12);
                wordTextView.setText(item.wordsBeanList.get(i).words.toString());
                wordTextView.setBackgroundColor(mContext.getResources().getColor(R.color.violet));
                llVoiceText.addView(wordTextView);
            }
        } else if (item.type == 5) {
            //文字类型
            ivPic.setVisibility(View.GONE);
            ivView.setBackgroundColor(mContext.getResources().getColor(R.color.darkgreen));
            tvDescription.setText(item.description);
        } else if (item.type == 6) {
            //贴图字幕类型
            ivPic.setVisibility(View.GONE);
            ivView.setBackgroundColor(mContext.getResources().getColor(R.color.powderblue));
            tvDescription.setText(item.description);
        }

        View vSelectView = helper.getView(R.id.v_select_view);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) vSelectView.getLayoutParams();
        // The selection outline is 2 dp wider than the bar.
        params2.width = (int) item.width + MeasureUtil.dip2px(mContext, 2);
        vSelectView.setLayoutParams(params2);
        // Visibility is set in both branches because row views are recycled.
        if (selectedPos == helper.getLayoutPosition()) {

            vSelectView.setVisibility(View.VISIBLE);
        } else {

            vSelectView.setVisibility(View.GONE);
        }
        // The position is read from the holder at tap time rather than captured at bind time, so
        // it follows inserts and removals; the selection is updated before the listener is called.
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshItem(helper.getLayoutPosition());
                if (onClickTimerShaftListener != null) {
                    onClickTimerShaftListener.onClickTimerShaft(helper.getLayoutPosition(), item.type);
                }
            }
        });
    }

    /**
     * Returns the live list itself, so callers see later additions made by convert.
     */
    public List<ObservableHorizontalScrollView> getObservableHorizontalScrollView() {
        return observableHorizontalScrollViewList;
    }

    /**
     * Clearing the recorded views before the full rebind lets convert register a fresh set, one
     * per row.
     */
    public void notifyData() {
        observableHorizontalScrollViewList.clear();
        rlContentList.clear();
        rlSelectList.clear();
        notifyDataSetChanged();
    }

    public void notifyItemInsertData() {
        // The appended item is the last one.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Moves the single selection to pos and redraws the old and new rows. With row 2 selected,
     * tapping 5 redraws rows 2 and 5; the very first selection redraws only the tapped row.
     */
    public void refreshItem(int pos) {
        if (selectedPos != -1) {
            oldPos = selectedPos;
        }
        selectedPos = pos;
        if (oldPos != -1) {
            notifyItemChanged(oldPos);
        }
        notifyItemChanged(selectedPos);
    }

    /**
     * Clears the selection and redraws the old row only if it still exists; a selection at 3 in a
     * list that now has 3 items skips the redraw. Calling this with nothing selected sets oldPos
     * to -1 and redraws nothing.
     */
    public void cancelSelect() {
        oldPos = selectedPos;
        selectedPos = -1;

        if (oldPos >= getItemCount()) {
            return;
        }

        if (oldPos != -1) {
            notifyItemChanged(oldPos);
        }
    }

    /**
     * Called on a row tap with the row's layout position and the item's type.
     */
    public interface onClickTimerShaftListener {
        public void onClickTimerShaft(int pos, int type);
    }

    public void setOnClickTimerShaftListener(onClickTimerShaftListener l) {
        onClickTimerShaftListener = l;
    }

}
