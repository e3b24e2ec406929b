/*
 * Shows 18 filter thumbnails and previews the tapped filter on a video layer straight away.
 * Confirm stores that filter as the layer's saved choice; close puts the layer's saved filter
 * back. The caller must call setmVideoLayer before any tap, because the click, confirm and close
 * handlers all act on mVideoLayer. The title array, drawable_2 and filters are matched by index,
 * so position i uses title[i], drawable_2[i] and filters.get(i).
 */
package com.bridatix.sdk.jianying.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BaseDialog;
import com.bridatix.sdk.bean.FilterBean;
import com.bridatix.sdk.jianying.adapter.FilterAdapter;
import com.lansosdk.LanSongFilter.LanSongFilter;
import com.lansosdk.LanSongFilter.LanSongIF1977Filter;
import com.lansosdk.LanSongFilter.LanSongIFAmaroFilter;
import com.lansosdk.LanSongFilter.LanSongIFBrannanFilter;
import com.lansosdk.LanSongFilter.LanSongIFEarlybirdFilter;
import com.lansosdk.LanSongFilter.LanSongIFHefeFilter;
import com.lansosdk.LanSongFilter.LanSongIFHudsonFilter;
import com.lansosdk.LanSongFilter.LanSongIFInkwellFilter;
import com.lansosdk.LanSongFilter.LanSongIFLomofiFilter;
import com.lansosdk.LanSongFilter.LanSongIFLordKelvinFilter;
import com.lansosdk.LanSongFilter.LanSongIFNashvilleFilter;
import com.lansosdk.LanSongFilter.LanSongIFRiseFilter;
import com.lansosdk.LanSongFilter.LanSongIFSierraFilter;
import com.lansosdk.LanSongFilter.LanSongIFSutroFilter;
import com.lansosdk.LanSongFilter.LanSongIFToasterFilter;
import com.lansosdk.LanSongFilter.LanSongIFValenciaFilter;
import com.lansosdk.LanSongFilter.LanSongIFWaldenFilter;
import com.lansosdk.LanSongFilter.LanSongIFXproIIFilter;
import com.lansosdk.box.LSOLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterDialog extends BaseDialog {
    String[] title;
    /**
     * Its length, 18, sets how many items initRvData creates, so the title array needs at least 18
     * entries.
     */
    int[] drawable_2 = {R.drawable.filter_0, R.drawable.filter_1, R.drawable.filter_2, R.drawable.filter_3, R.drawable.filter_4
            , R.drawable.filter_5, R.drawable.filter_6, R.drawable.filter_7, R.drawable.filter_8,
            R.drawable.filter_9, R.drawable.filter_10, R.drawable.filter_11, R.drawable.filter_12,
            R.drawable.filter_13, R.drawable.filter_14, R.drawable.filter_15, R.drawable.filter_16,
            R.drawable.filter_17,};

    RecyclerView rvFilter;
    List<FilterBean> mList;
    FilterAdapter mAdapter;
    ImageView iv_close, iv_confirm;
    // 滤镜特效
    List<LanSongFilter> filters;
    // 视频图层
    LSOLayer mVideoLayer;
    // 每个图层上次确认的滤镜,与当前点选的滤镜
    Map<LSOLayer, LanSongFilter> mSavedFilters = new HashMap<>();
    /**
     * Holds the filter now being previewed. setmVideoLayer resets it to the layer's saved filter,
     * and a tap replaces it.
     */
    LanSongFilter mPickedFilter;


    public FilterDialog(Activity activity, boolean cancelable, int layoutId) {
        super(activity, cancelable, layoutId);
        title = resources.getStringArray(R.array.jianying_dialog_FilterDialog_titles);
        rvFilter = findViewById(R.id.rv_filter);
        iv_close = findViewById(R.id.iv_close);
        iv_confirm = findViewById(R.id.iv_confirm);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击取消,不应用修改
                mVideoLayer.setFilter(mSavedFilters.get(mVideoLayer));
                dismiss();
            }
        });
        iv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If nothing was tapped since setmVideoLayer, mPickedFilter still equals the saved
                // value, so confirming leaves the entry as it was.
                mSavedFilters.put(mVideoLayer, mPickedFilter);
                dismiss();
            }
        });
        // The order here must follow drawable_2. Index 0 is a plain LanSongFilter labelled with
        // the none-status string, and indexes 1 to 17 follow the number at the front of each name.
        filters = new ArrayList<>();
        filters.add(new LanSongFilter(activity.getResources().getString(R.string.none_status)));
        filters.add(new LanSongIFAmaroFilter(activity, "1AMARO"));
        filters.add(new LanSongIFRiseFilter(activity, "2RISE"));
        filters.add(new LanSongIFHudsonFilter(activity, "3HUDSON"));
        filters.add(new LanSongIFXproIIFilter(activity, "4XPROII"));
        filters.add(new LanSongIFSierraFilter(activity, "5SIERRA"));
        filters.add(new LanSongIFLomofiFilter(activity, "6LOMOFI"));
        filters.add(new LanSongIFEarlybirdFilter(activity, "7EARLYBIRD"));
        filters.add(new LanSongIFSutroFilter(activity, "8SUTRO"));
        filters.add(new LanSongIFToasterFilter(activity, "9TOASTER"));
        filters.add(new LanSongIFBrannanFilter(activity, "10BRANNAN"));
        filters.add(new LanSongIFInkwellFilter(activity, "11INKWELL"));
        filters.add(new LanSongIFWaldenFilter(activity, "12WALDEN"));
        filters.add(new LanSongIFHefeFilter(activity, "13HEFE"));
        filters.add(new LanSongIFValenciaFilter(activity, "14VALENCIA"));
        filters.add(new LanSongIFNashvilleFilter(activity, "15NASHVILLE"));
        filters.add(new LanSongIFLordKelvinFilter(activity, "16LORDKELVIN"));
        filters.add(new LanSongIF1977Filter(activity, "17if1977"));
        initRv();
        initRvData();
    }


    private void initRv() {
        mList = new ArrayList<>();
        //设置recycleview的布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rvFilter.setLayoutManager(linearLayoutManager);
        mAdapter = new FilterAdapter(R.layout.dialog_filter_item, mList);
        rvFilter.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.refreshItem(position);
                // For example, tapping position 3 previews filters.get(3), the Hudson filter, on
                // the layer before any confirm.
                mPickedFilter = filters.get(position);
                mVideoLayer.setFilter(mPickedFilter);
            }
        });
    }

    public void setmVideoLayer(LSOLayer mVideoLayer) {
        this.mVideoLayer = mVideoLayer;
        // Loading the saved filter here means confirming without a new tap keeps the layer's
        // current choice.
        mPickedFilter = mSavedFilters.get(mVideoLayer);
    }

    private void initRvData() {
        // The loop is bounded by drawable_2's length, so a shorter title array would throw here.
        for (int i = 0; i < drawable_2.length; i++) {
            mList.add(new FilterBean(title[i], drawable_2[i]));
        }
        mAdapter.replaceData(mList);
        mAdapter.refreshItem(0);
    }
}
