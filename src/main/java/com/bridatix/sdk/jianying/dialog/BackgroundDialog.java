/*
 * Lets the user pick a video background in three modes: a horizontal list of style images, a
 * palette of preset colors, and a seek bar panel. Three tab labels switch between them by changing
 * visibility and text color. Each pick is sent at once to VideoOperateActivity's composition
 * manager together with isApplyAll, so confirm only dismisses, while close calls
 * cancelVideoBackground first. The list's album entry starts SelectorResActivity, and the chosen
 * path is expected back through setBackgroundBitmap2Album, which swaps a layer on the given
 * LSOEditPlayer. The first background applied through the color, style or album path shows a tip
 * toast, tracked by the shared first flag.
 */
package com.bridatix.sdk.jianying.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridatix.sdk.R;
import com.bridatix.sdk.ae.CopyFileFromAssets;
import com.bridatix.sdk.base.BaseDialog;
import com.bridatix.sdk.bean.BackgroundBean;
import com.bridatix.sdk.jianying.SelectorResActivity;
import com.bridatix.sdk.jianying.VideoOperateActivity;
import com.bridatix.sdk.jianying.adapter.BackgroundAdapter;
import com.bridatix.sdk.util.ToastUtil;
import com.bridatix.sdk.view.ColorPickView;
import com.lansosdk.box.LSOLayer;
import com.lansosdk.videoeditor.LSOEditPlayer;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.ArrayList;
import java.util.List;

public class BackgroundDialog extends BaseDialog{
    /**
     * Sent along with each color or style pick and toggled by background_all_in; turning it on
     * also calls setVideoBackgroundApplyAll once.
     */
    boolean isApplyAll = false;

    /**
     * Field initializers run after the BaseDialog constructor returns and before the rest of this
     * constructor. These lookups therefore rely on super(activity, cancelable, layoutId) having set
     * the content view.
     */
    ImageView background_all_in = findViewById(R.id.background_all_in);
    RecyclerView rvBack = findViewById(R.id.rv_back);
    ImageView iv_confirm = findViewById(R.id.iv_confirm);
    ImageView iv_close = findViewById(R.id.iv_close);

    BackgroundAdapter mAdapter;
    List<BackgroundBean> mList;

    TextView style_text = findViewById(R.id.background_style_text);
    TextView color_text = findViewById(R.id.background_color_text);
    TextView virtual_text = findViewById(R.id.background_virtual_text);

    ColorPickView select_color = findViewById(R.id.background_select_color);
    /**
     * Palette handed to ColorPickView in this order; onClickColor reports an index into it
     * together with the color value.
     */
    private int[] colors = {
             Color.parseColor("#494949"),
             Color.parseColor("#ffffff"),
             Color.parseColor("#eacd72"),
             Color.parseColor("#c51e39"),
             Color.parseColor("#4ffdff"),
             Color.parseColor("#5baacd"),
             Color.parseColor("#3094b3"),
             Color.parseColor("#398fde"),
             Color.parseColor("#3964b4"),
             Color.parseColor("#e7cb2a"),
             Color.parseColor("#222222"),
             Color.parseColor("#a5b261"),
             Color.parseColor("#8aa420"),
             Color.parseColor("#31b070"),
             Color.parseColor("#1b7d53"),
             Color.parseColor("#fbb7cc"),
             Color.parseColor("#f15d8a"),
             Color.parseColor("#c55399"),
             Color.parseColor("#6f389f"),
             Color.parseColor("#195170"),
             Color.parseColor("#1d2088"),
             Color.parseColor("#7e9a0b"),
             Color.parseColor("#68019e"),
             Color.parseColor("#31004a"),
    };

    /**
     * Public so code outside the dialog can reach the seek bar; this class sets no listener on it
     * and only shows or hides its container.
     */
    public IndicatorSeekBar indicatorSeekBar = findViewById(R.id.background_virtual_seek_bar);
    RelativeLayout indicatorSeekBarRl = findViewById(R.id.background_virtual_seek_bar_rl);
    /**
     * Shared by the color, style and album paths, so the tip toast appears only once for each
     * dialog instance, whichever path is used first.
     */
    private boolean first = true;

    public BackgroundDialog(@NonNull Activity activity, boolean cancelable, int layoutId) {
        super(activity, cancelable, layoutId);
        // The colors are set before the listener, so the indexes the listener reports refer to
        // this array.
        select_color.setColors(colors);
        select_color.setOnClickColorListener(new ColorPickView.onClickColorListener() {
            @Override
            public void onClickColor(int pos, int color) {
                if (first) {
                    ToastUtil.toastLongShow(mActivity, activity.getResources().getString(R.string.jianying_dialog_BackgroundDialog_tips));
                    first = false;
                }
                // Applied at once rather than on confirm.
                VideoOperateActivity.getCompositionManager().setColorBackground(color,isApplyAll);
            }
        });

        // Each tab handler gives its own label the highlight color, sets the other two to #FFFFFF
        // and shows only its own panel, so a new tab needs changes in all three handlers.
        style_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                style_text.setTextColor(Color.parseColor("#FFFF00"));
                color_text.setTextColor(Color.parseColor("#FFFFFF"));
                virtual_text.setTextColor(Color.parseColor("#FFFFFF"));
                select_color.setVisibility(View.GONE);
                rvBack.setVisibility(View.VISIBLE);
                indicatorSeekBarRl.setVisibility(View.GONE);
            }
        });
        color_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                style_text.setTextColor(Color.parseColor("#FFFFFF"));
                color_text.setTextColor(Color.parseColor("#FFFF00"));
                virtual_text.setTextColor(Color.parseColor("#FFFFFF"));
                select_color.setVisibility(View.VISIBLE);
                rvBack.setVisibility(View.GONE);
                indicatorSeekBarRl.setVisibility(View.GONE);
            }
        });
        virtual_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                style_text.setTextColor(Color.parseColor("#FFFFFF"));
                color_text.setTextColor(Color.parseColor("#FFFFFF"));
                virtual_text.setTextColor(Color.parseColor("#FFFF00"));
                select_color.setVisibility(View.GONE);
                rvBack.setVisibility(View.GONE);
                indicatorSeekBarRl.setVisibility(View.VISIBLE);
            }
        });

        // The branch reads the old value and the flag flips afterwards. Turning it on applies the
        // current background to all at once; turning it off only changes the icon, and later picks
        // are sent with false.
        background_all_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isApplyAll){
                    background_all_in.setImageResource(R.mipmap.icon_circle_uncheck_state);
                }else{
                    background_all_in.setImageResource(R.mipmap.icon_circle_check_state);
                    VideoOperateActivity.getCompositionManager().setVideoBackgroundApplyAll();
                }
                isApplyAll = !isApplyAll;
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close undoes the background before dismissing, whereas confirm keeps it as it
                // is.
                VideoOperateActivity.getCompositionManager().cancelVideoBackground();
                BackgroundDialog.this.dismiss();
            }
        });
        iv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackgroundDialog.this.dismiss();
            }
        });

        // This order is required: initRvData adds to mList and calls replaceData on mAdapter, and
        // initRv creates both of them.
        initRv();
        initRvData();
    }

    public boolean isApplyAll() {
        return isApplyAll;
    }

    /**
     * Sets up the horizontal style list over mList; a position in the click handler is the same
     * index in mList.
     */
    private void initRv(){
        mList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rvBack.setLayoutManager(manager);
        rvBack.setNestedScrollingEnabled(false);
        mAdapter = new BackgroundAdapter(R.layout.dialog_background_item, mList);
        rvBack .setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the order of initRvData: 0 is the none entry and clears the
                // background, 1 is the album entry, and 2 and up are style images whose path is
                // applied.
                if(position == 0){
                    LSOLayer temp = background;
                    VideoOperateActivity.getCompositionManager().cancelVideoBackground();
                } else if (position == 1){
                    // The dialog's activity must be a VideoOperateActivity or the cast throws.
                    // Since the request is started on mActivity, the result is delivered to that
                    // activity and not to this dialog.
                    Intent intent = new Intent((VideoOperateActivity)mActivity, SelectorResActivity.class);
                    intent.putExtra("max_count",1);
                    intent.putExtra("result_code",2002);
                    mActivity.startActivityForResult(intent,1666);
                } else {
                    if (first) {
                        ToastUtil.toastLongShow(mActivity, mActivity.getResources().getString(R.string.jianying_dialog_BackgroundDialog_tips));
                        first = false;
                    }
                    // mList is the list given to the adapter, so the tapped position indexes it
                    // directly.
                    BackgroundBean backgroundBean = mList.get(position);
                    VideoOperateActivity.getCompositionManager().setBitmapBackground(backgroundBean.getPath(),isApplyAll);
                }
            }
        });

    }

    /**
     * Builds the list in a fixed order: the none icon, the album icon, then 20 style images. For
     * each style image the value returned by CopyFileFromAssets.copyAssets is what the entry
     * holds, and all 20 calls run on the constructor's thread. Each entry's second argument equals
     * its index in the list.
     */
    private void initRvData(){
        mList.add(new BackgroundBean(R.drawable.icon_none_selector,0));
        mList.add(new BackgroundBean(R.drawable.icon_picture,1));
        mList.add(new BackgroundBean(CopyFileFromAssets.copyAssets(mActivity,"bg_style_1.png"),2));
        mList.add(new BackgroundBean(CopyFileFromAssets.copyAssets(mActivity,"bg_style_2.png"),3));
        mList.add(new BackgroundBean(CopyFileFromAssets.copyAssets(mActivity,"bg_style_3.png"),4));
        mList.add(new BackgroundBean(CopyFileFromAssets.copyAssets(mActivity,"bg_style_4.png"),5));
        mList.add(new BackgroundBean(CopyFileFromAssets.copyAssets(mActivity,"bg_style_5.png"),6));
        mList.add(new BackgroundBean(CopyFileFromAssets.copyAssets(mActivity,"bg_style_6.png"),7));
        mList.add(new BackgroundBean(CopyFileFromAssets.copyAssets(mActivity,"bg_style_7.png"),8));
        mList.add(new BackgroundBean(CopyFileFromAssets.copyAssets(mActivity,"bg_style_8.png"),9));
        mList.add(new BackgroundBean(CopyFileFromAssets.copyAssets(mActivity,"bg_style_9.png"),10));
        mList.add(new BackgroundBean(CopyFileFromAssets.copyAssets(mActivity,"bg_style_10.png"),11));
        mList.add(new BackgroundBean(CopyFileFromAssets.copyAssets(mActivity,"bg_style_11.png"),12));
        mList.add(new BackgroundBean(CopyFileFromAssets.copyAssets(mActivity,"bg_style_12.png"),13));
        mList.add(new BackgroundBean(CopyFileFromAssets.copyAssets(mActivity,"bg_style_13.png"),14));
        mList.add(new BackgroundBean(CopyFileFromAssets.copyAssets(mActivity,"bg_style_14.png"),15));
        mList.add(new BackgroundBean(CopyFileFromAssets.copyAssets(mActivity,"bg_style_15.png"),16));
        mList.add(new BackgroundBean(CopyFileFromAssets.copyAssets(mActivity,"bg_style_16.png"),17));
        mList.add(new BackgroundBean(CopyFileFromAssets.copyAssets(mActivity,"bg_style_17.png"),18));
        mList.add(new BackgroundBean(CopyFileFromAssets.copyAssets(mActivity,"bg_style_18.png"),19));
        mList.add(new BackgroundBean(CopyFileFromAssets.copyAssets(mActivity,"bg_style_19.png"),20));
        mList.add(new BackgroundBean(CopyFileFromAssets.copyAssets(mActivity,"bg_style_20.png"),21));
        // Refreshes the adapter once all entries have been added.
        mAdapter.replaceData(mList);

    }

    /**
     * Last layer set by setBackgroundBitmap2Album, kept so the next album pick can remove it
     * first.
     */
    private LSOLayer background;
    /**
     * With a null player the method shows a failure toast and returns, leaving background
     * unchanged. Otherwise any previous layer is removed asynchronously before the new path is
     * set, so repeated album picks replace the layer instead of stacking several.
     */
    public void setBackgroundBitmap2Album(String path,LSOEditPlayer player) {
        if (player == null) {
            ToastUtil.toastShortShow(mActivity, mActivity.getResources().getString(R.string.jianying_dialog_BackgroundDialog_add_fail));
            return;
        }
        if (first) {
            ToastUtil.toastLongShow(mActivity, mActivity.getResources().getString(R.string.jianying_dialog_BackgroundDialog_tips));
            first = false;
        }

        if(background!=null){
            player.removeLayerAsync(background);
        }
        background = player.setBackGroundBitmapPath(path);
    }


}
