/*
 * Adjusts seven image filters of a video layer through a seek bar and a horizontal row of filter
 * entries. setmVideoLayer has to run first: it builds one AdjustBean per title from the layer's
 * current values and selects the first entry. Dragging the bar writes the value to the layer
 * filter named by mType and into the matching bean, and clicking an entry moves the bar to that
 * bean's stored value. Reset and close set every filter on the layer to 1, while confirm keeps the
 * layer as it is. dismiss drops both the layer and the list.
 */
package com.bridatix.sdk.jianying.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BaseDialog;
import com.bridatix.sdk.bean.AdjustBean;
import com.bridatix.sdk.jianying.adapter.AdjustAdapter;
import com.lansosdk.LanSongFilter.LanSongBrightnessFilter;
import com.lansosdk.box.LSOLayer;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;
import java.util.List;

public class VideoAdjustDialog extends BaseDialog {
    //调整view
    RecyclerView rvAdjust;
    //seekBar filter
    IndicatorSeekBar seekBarSpeed;
    //reset文字
    TextView tvReset;
    ImageView iv_close;
    ImageView iv_confirm;
    //调节的滤镜标识
    private String mType;
    AdjustAdapter mAdapter;
    List<AdjustBean> mList;
    /**
     * Assigned only in setmVideoLayer and nulled in dismiss. The seek listener, reset and close
     * all call methods on it, so it has to be set before any of them fires.
     */
    private LSOLayer mVideoLayer;
    /**
     * Field initializers run after BaseDialog's constructor returns, so resources is already set
     * here. Indices 0 to 6 name the filters that mType is compared against and that each bean
     * carries.
     */
    String[] title = resources.getStringArray(R.array.jianying_dialog_VideoAdjustDialog_titles);
    /**
     * Last progress value read from the bar. It is the value sent to the layer and stored in the
     * bean.
     */
    float speed = 0f;

    LanSongBrightnessFilter bridaTixBrightnessFilter = new LanSongBrightnessFilter();

    public VideoAdjustDialog(Activity activity, boolean fullscreen, int themeId) {
        super(activity, fullscreen, themeId);

        rvAdjust = (RecyclerView) findViewById(R.id.rv_adjust);
        seekBarSpeed = (IndicatorSeekBar) findViewById(R.id.seek_bar_filter);
        tvReset = (TextView) findViewById(R.id.tv_reset);
        // The bar reports its progress with two decimal places.
        seekBarSpeed.setDecimalScale(2);
        seekBarSpeed.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // The value is applied live on every move and written back into the matching
                // AdjustBean. Switching to another entry and back restores the bar from the bean,
                // not from the layer.
                speed = seekParams.progressFloat;
                // When mType is empty, a move neither touches the layer nor updates any bean.
                if (!TextUtils.isEmpty(mType)) {
                    if (mType.equals(title[0])) {
                        //亮度
                        mVideoLayer.setBrightnessPercent2X(speed);
                    } else if (mType.equals(title[1])) {
                        //对比度
                        mVideoLayer.setContrastFilterPercent2X(speed);
                    } else if (mType.equals(title[2])) {
                        //饱和度
                        mVideoLayer.setSaturationFilterPercent2X(speed);
                    } else if (mType.equals(title[3])) {
                        //锐化
                        mVideoLayer.setSharpFilterPercent2X(speed);
                    } else if (mType.equals(title[4])) {
                        //色温
                        mVideoLayer.setWhiteBalanceFilterPercent2X(speed);
                    } else if (mType.equals(title[5])) {
                        //色调
                        mVideoLayer.setHueFilterPercent2X(speed);
                    } else if (mType.equals(title[6])) {
                        //曝光
                        mVideoLayer.setExposurePercent2X(speed);
                    }
                    // Only the first bean whose title matches mType takes the new value. This
                    // stored value is what an entry click later restores to the bar.
                    for (AdjustBean bean : mList) {
                        if (mType.equals(bean.getTitleName())) {
                            bean.setProgress(speed);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mType is emptied while the bar is moved, so if the seek listener fires, the
                // empty check makes it skip both the layer and the beans.
                mType = "";
                // Bar value 1 matches the 1f that resetPercent writes to every filter, and every
                // bean is set to the same 1 below.
                seekBarSpeed.setProgress(1);
                resetPercent();
                for (AdjustBean bean :
                        mList) {
                    bean.setProgress(1);
                }
                mAdapter.refreshItem(0);
                // Selects the first entry again, so the next drag edits the first title's filter.
                mType = mList.get(0).getTitleName();
            }
        });
        iv_close=(ImageView)findViewById(R.id.iv_close);
        iv_confirm=(ImageView)findViewById(R.id.iv_confirm);
        iv_close.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Close sets every filter to 1 before dismissing, so values the layer had before
                // the dialog opened are replaced too, not only this session's edits.
                resetPercent();
                dismiss();
            }
        });
        iv_confirm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        initRv();
    }

    private void initRv() {
        mList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //自动调整加载View的宽高(解决高度不全问题)
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rvAdjust.setLayoutManager(layoutManager);

        rvAdjust.setNestedScrollingEnabled(false);
        mAdapter = new AdjustAdapter(R.layout.dialog_video_adjust_item, mList);
        rvAdjust.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Highlights the clicked entry, makes it the target of the bar, and moves the bar
                // to that entry's stored progress.
                AdjustBean item = mAdapter.getItem(position);
                mAdapter.refreshItem(position);
                mType = item.getTitleName();
                seekBarSpeed.setProgress(mList.get(position).getProgress());
            }
        });
    }

    /**
     * Call this before the dialog is used. It reads the layer's seven current values, and each one
     * becomes the starting progress of its bean.
     */
    public void setmVideoLayer(LSOLayer mVideoLayer) {
        this.mVideoLayer = mVideoLayer;
        if (mList != null) {
            mList.clear();
        }
        // The order of insertion follows title[0] to title[6]. resume relies on this when it reads
        // the beans by index 0 to 6.
        mList.add(new AdjustBean(R.drawable.liangdu_true, R.drawable.liangdu_false, title[0], this.mVideoLayer.getBrightnessPercent2X()));
        mList.add(new AdjustBean(R.drawable.duibidu_true, R.drawable.duibidu_false, title[1], this.mVideoLayer.getContrastFilterPercent2X()));
        mList.add(new AdjustBean(R.drawable.paohedu_true, R.drawable.paohedu_false, title[2], this.mVideoLayer.getSaturationFilterPercent2X()));
        mList.add(new AdjustBean(R.drawable.sharpen_true, R.drawable.sharpen_false, title[3], this.mVideoLayer.getSharpFilterPercent2X()));
        mList.add(new AdjustBean(R.drawable.wendu_true, R.drawable.wendu_false, title[4], this.mVideoLayer.getWhiteBalanceFilterPercent2X()));
        // Hue and exposure reuse the white-balance icons.
        mList.add(new AdjustBean(R.drawable.wendu_true, R.drawable.wendu_false, title[5], this.mVideoLayer.getHueFilterPercent2X()));
        mList.add(new AdjustBean(R.drawable.wendu_true, R.drawable.wendu_false, title[6], this.mVideoLayer.getExposurePercent2X()));
        mAdapter.replaceData(mList);
        mAdapter.refreshItem(0);
        mType = mList.get(0).getTitleName();
        // Sets the bar to the layer's brightness, the same value stored in the first bean, which
        // is the one selected.
        seekBarSpeed.setProgress(this.mVideoLayer.getBrightnessPercent2X());
    }

    //初始化所有数值
    private void resetPercent() {
        mVideoLayer.setBrightnessPercent2X(1f);
        mVideoLayer.setContrastFilterPercent2X(1f);
        mVideoLayer.setSaturationFilterPercent2X(1f);
        mVideoLayer.setSharpFilterPercent2X(1f);
        mVideoLayer.setWhiteBalanceFilterPercent2X(1f);
        mVideoLayer.setHueFilterPercent2X(1f);
        mVideoLayer.setExposurePercent2X(1f);
    }

    /**
     * Applies each bean's stored progress back to its filter, using the fixed index order set in
     * setmVideoLayer.
     */
    private void resume(){
        mVideoLayer.setBrightnessPercent2X(mList.get(0).getProgress());
        mVideoLayer.setContrastFilterPercent2X(mList.get(1).getProgress());
        mVideoLayer.setSaturationFilterPercent2X(mList.get(2).getProgress());
        mVideoLayer.setSharpFilterPercent2X(mList.get(3).getProgress());
        mVideoLayer.setWhiteBalanceFilterPercent2X(mList.get(4).getProgress());
        mVideoLayer.setHueFilterPercent2X(mList.get(5).getProgress());
        mVideoLayer.setExposurePercent2X(mList.get(6).getProgress());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After this the layer is null and the list is empty, so setmVideoLayer must be called
        // again before the dialog is shown and used.
        mVideoLayer = null;
        mList.clear();
    }
}
