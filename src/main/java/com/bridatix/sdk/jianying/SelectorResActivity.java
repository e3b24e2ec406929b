/*
 * Lets the user pick local videos and pictures from tabbed three-column grids, collecting the
 * picks in a horizontal strip of selected items, then passes them on. The intent extras decide the
 * cap on picks and which grids appear: result_code 1998 shows both behind two tabs, 2000 or 2002
 * only pictures, and 1999 or 2003 only videos. The shared localMediaLoader fills the grids
 * asynchronously and finally receives the chosen list. The grid click handlers, the strip's delete
 * listener and the next button together keep selectedList, each item's selected flag and the next
 * button's enabled state in step.
 */
package com.bridatix.sdk.jianying;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BaseActivity;
import com.bridatix.sdk.bean.MediaEntityBean;
import com.bridatix.sdk.jianying.adapter.AEVideoAdapter;
import com.bridatix.sdk.jianying.adapter.SelectorResAdapter;
import com.bridatix.sdk.util.LocalMediaLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：选择视频和图片的activity
 */

public class SelectorResActivity extends BaseActivity {
    @BindView(R.id.selector_rv_pic)
    RecyclerView picResource;
    @BindView(R.id.selector_rv_video)
    RecyclerView videoResource;
    @BindView(R.id.selector_rv_material)
    RecyclerView selector;
    @BindView(R.id.selector_tv_next)
    TextView nextTv;
    @BindView(R.id.selector_iv_finish)
    ImageView close;
    @BindView(R.id.selector_res_tab)
    TabLayout tabLayout;
    @BindView(R.id.selector_tv_selected_tips)
    TextView tipsTv;
    @BindView(R.id.selector_ll_next)
    LinearLayout nextRl;
    /**
     * Both lists stay null until the loader's callbacks assign them, so the grids start out empty.
     */
    private List<MediaEntityBean> picList;
    private List<MediaEntityBean> videoList;
    /**
     * Holds the picks in the order they were made, and is what the strip adapter displays and what
     * setSelects receives.
     */
    private List<MediaEntityBean> selectedList = new ArrayList<>();
    AEVideoAdapter picAdapter;
    AEVideoAdapter videoAdapter;
    /**
     * When true, confirming opens VideoOperateActivity; when false, this screen returns a result
     * code to its caller.
     */
    private boolean first;
    /**
     * Set once the selection has been handed off, so further taps on next do nothing while the
     * activity finishes.
     */
    private boolean hasClick = false;
    SelectorResAdapter selectedResAdapter;
    /**
     * Upper bound on selectedList's size, with 20 when the extra is absent.
     */
    private int maxCount;
    /**
     * Chooses which grids are built in initView, which grids mark their items as selected, and the
     * result code returned on confirm.
     */
    private int resultCode;

    public SelectorResActivity() {
        super(R.layout.activity_selector);
    }

    /**
     * maxCount is put into the intent and read as the selection cap in getIntentData.
     */
    public static void launch(Context activity, boolean first, int maxCount) {
        // No result_code extra is written here, so a screen opened this way falls back to 1998 and
        // shows both the video and the picture grid.
        Intent intent = new Intent(activity, SelectorResActivity.class);
        intent.putExtra("first", first);
        intent.putExtra("max_count", maxCount);
        activity.startActivity(intent);
    }

    @Override
    public void getIntentData() {
        first = getIntent().getBooleanExtra("first", false);
        maxCount = getIntent().getIntExtra("max_count", 20);
        resultCode = getIntent().getIntExtra("result_code", 1998);
    }

    @Override
    public void initView() {
        navigationBarColor(R.color.colorPrimaryDark);
        // The delete listener removes the tapped pick and clears the grid item's selected flag
        // only when no other remaining pick has the same path (compared ignoring case). For
        // example, if two picks share a path and one is deleted, the grid item stays marked.
        selectedResAdapter = new SelectorResAdapter(selectedList, this);
        selectedResAdapter.setOnSelectedResDeleteListener(position -> {
            MediaEntityBean deleteMediaResBean = selectedList.get(position);
            selectedList.remove(position);
            boolean status = false;
            for (int i = 0; i < selectedList.size(); i++) {
                if (selectedList.get(i).path.equalsIgnoreCase(deleteMediaResBean.path)) {
                    status = true;
                }
            }
            // The grid position comes from the loader, and it is used as an index into the video
            // list or the picture list depending on whether the item's type begins with "video".
            int deleteVideoPosition = localMediaLoader.findResIndex(deleteMediaResBean);
            if (deleteVideoPosition == -1) {
                Log.e("Error ----------", " 取消选中状态失败 ");
            } else if (!status) {
                localMediaLoader.cancelSelected(deleteMediaResBean);
                if (deleteMediaResBean.type.startsWith("video")) {
                    videoList.get(deleteVideoPosition).selected = false;
                    videoAdapter.notifyItemChanged(deleteVideoPosition);
                } else {
                    picList.get(deleteVideoPosition).selected = false;
                    picAdapter.notifyItemChanged(deleteVideoPosition);
                }
            }
            selectedResAdapter.notifyDataSetChanged();
            // Deleting the last pick disables next again and greys it out, mirroring the enable
            // step in the grid click handlers.
            if (selectedList.size() == 0) {
                nextTv.setClickable(false);
                nextTv.setBackgroundColor(Color.GRAY);
            }
        });
        selector.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selector.setAdapter(selectedResAdapter);
        tipsTv.setText(getResources().getString(R.string.jianying_AEVideoActivity_res_select_3));
        // The next button starts disabled because nothing is picked yet; the first grid tap
        // re-enables it.
        if (selectedList.size() == 0) {
            nextTv.setClickable(false);
            nextTv.setBackgroundColor(Color.GRAY);
        }
        // A code outside these five values builds neither grid nor tab, so the screen shows only
        // the strip and the buttons.
        if (resultCode == 1998) {
            initVideoAndPicType();
        }
        if (resultCode == 2000 || resultCode == 2002) {
            //图片
            initPicType();
        }
        if (resultCode == 2003 || resultCode == 1999) {
            //视频
            initVideoType();
        }
        // Runs after the adapters exist, so the load callbacks can push their data into whichever
        // grids were built.
        initResource();
    }

    @OnClick({R.id.selector_tv_next, R.id.selector_iv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selector_tv_next:
                if (selectedList.size() == 0) {
                    toastUtil.toastLongShow(getResources().getString(R.string.jianying_SelectorResActivity_no_path));
                    return;
                }
                // Checked after the empty test, so an empty tap still shows its toast even once a
                // hand-off has happened.
                if (hasClick) {
                    return;
                }
                localMediaLoader.setSelects(selectedList);
                // 如果是第一次需要跳转
                if (first) {
                    startActivity(new Intent(SelectorResActivity.this, VideoOperateActivity.class));
                } else {
                    // Returns the same code the screen was opened with, so the caller can tell
                    // which mode it was in.
                    setResult(resultCode);
                }
                finish();
                hasClick = true;
                break;
            case R.id.selector_iv_finish:
                if (!first) {
                    // 2005 signals cancellation to a caller when the screen was not opened as the
                    // first step.
                    setResult(2005);
                }
                // The selected flags live on the loader's media objects, so they are cleared here
                // to keep a cancelled pick from showing as selected elsewhere.
                for (int i = 0; i < selectedList.size(); i++) {
                    selectedList.get(i).selected = false;
                }
                finish();
                break;
        }
    }

    private void initVideoType() {
        videoResource.setVisibility(View.VISIBLE);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.content_Video));
        initVideoAdapter();
    }

    private void initPicType() {
        picResource.setVisibility(View.VISIBLE);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.content_Picture));
        initPicAdapter();
    }

    private void initVideoAndPicType() {
        // The video tab is added first and starts out visible; tab position 0 maps to videos and 1
        // to pictures in the listener below.
        picResource.setVisibility(View.GONE);
        videoResource.setVisibility(View.VISIBLE);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.content_Video));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.content_Picture));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    videoResource.setVisibility(View.VISIBLE);
                    picResource.setVisibility(View.GONE);
                } else if (tab.getPosition() == 1) {
                    videoResource.setVisibility(View.GONE);
                    picResource.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        initVideoAdapter();
        initPicAdapter();
    }

    private void initPicAdapter() {
        picAdapter = new AEVideoAdapter(R.layout.item_ae_video_and_pic, picList);
        // With no item animator, notifyItemChanged redraws the tapped cell without the default
        // change animation.
        picResource.setItemAnimator(null);
        picResource.setLayoutManager(new GridLayoutManager(this, 3));
        picResource.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The cap is checked before anything else: with maxCount 3 and three picks, a fourth
            // tap only shows the toast.
            if (maxCount <= selectedList.size()) {
                toastUtil.toastLongShow("最多选择" + maxCount + "个素材哦.");
                return;
            }
            // contains relies on MediaEntityBean's equality, so tapping an item that is already
            // picked adds nothing.
            if (selectedList.contains(picList.get(position))) {
                return;
            }
            // The selected mark is only drawn in the picture modes (1998, 2000, 2002); in other
            // modes the item is still added to the strip.
            if (resultCode == 1998 || resultCode == 2000 || resultCode == 2002) {
                picList.get(position).selected = true;
                picAdapter.notifyItemChanged(position);
            }
            selectedList.add(picList.get(position));
            selectedResAdapter.notifyDataSetChanged();
            // Scrolls the strip to the newest pick, which is at index size minus one.
            selector.scrollToPosition(selectedList.size() - 1);
            if (selectedList.size() != 0) {
                if (!nextTv.isClickable()) {
                    nextTv.setClickable(true);
                    nextTv.setBackgroundColor(getResources().getColor(R.color.color_red));
                }
            }
        });
    }

    private void initVideoAdapter() {
        videoAdapter = new AEVideoAdapter(R.layout.item_ae_video_and_pic, videoList);
        videoResource.setItemAnimator(null);
        videoResource.setLayoutManager(new GridLayoutManager(this, 3));
        videoResource.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (maxCount <= selectedList.size()) {
                    toastUtil.toastLongShow("最多选择" + maxCount + "个素材哦.");
                    return;
                }
                if (selectedList.contains(videoList.get(position))) {
                    return;
                }
                // Videos are marked selected only for 1998, 1999 and 1997; in 2003 mode a tapped
                // video joins the strip without a mark in the grid.
                if (resultCode == 1998 || resultCode == 1999 || resultCode == 1997) {
                    videoList.get(position).selected = true;
                    videoAdapter.notifyItemChanged(position);
                }
                selectedList.add(videoList.get(position));
                selectedResAdapter.notifyDataSetChanged();
                selector.scrollToPosition(selectedList.size() - 1);
                if (selectedList.size() != 0) {
                    if (!nextTv.isClickable()) {
                        nextTv.setClickable(true);
                        nextTv.setBackgroundColor(getResources().getColor(R.color.color_red));
                    }
                }
            }
        });
    }

    private void initResource() {
        // On a repeat call the previous results are emptied before the loader refills them.
        if (picList != null || videoList != null) {
            picList.clear();
            videoList.clear();
        }
        localMediaLoader.loadVideo(new LocalMediaLoader.OnLoadMediaListener() {
            @Override
            public void onComplete() {
                // The list is taken from the loader and replaces the adapter's data only if this
                // mode built the video grid.
                videoList = localMediaLoader.getVideos();
                if (videoAdapter != null) {
                    videoAdapter.replaceData(videoList);
                }
                // The close button is made clickable once the videos have loaded, if it was not
                // already.
                if (!close.isClickable()) {
                    close.setClickable(true);
                }
            }

            @Override
            public void onError() {
            }
        });
        localMediaLoader.loadPicture(new LocalMediaLoader.OnLoadMediaListener() {
            @Override
            public void onComplete() {
                picList = localMediaLoader.getPictures();
                if (picAdapter != null) {
                    picAdapter.replaceData(picList);
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the list references when the activity is destroyed; the media objects themselves
        // stay with the loader.
        if (picList != null) {
            picList = null;
        }
        if (videoList != null) {
            videoList = null;
        }
        if (selectedList != null) {
            selectedList = null;
        }
    }
}
