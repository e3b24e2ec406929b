/*
 * Lets the user fill the replaceable slots of an AE template with local videos and pictures. When
 * started with replace=1, it instead just picks one item and returns it. In template mode,
 * initAEVideoJson builds an LSOAexModule on the application object and parses its JSON
 * asynchronously, and jsonPathPrepared then shows the slots in rvMaterial. A tap in the video or
 * picture grid writes the chosen path into the slot at mAexAdapter.selectedPos, marks the item
 * selected and counts it in resCount. Tapping a slot's child view clears that slot again. The next
 * button opens AEVideoEditActivity only when no slot is left without a path.
 */
package com.bridatix.sdk.jianying;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvarex.pr.MyApplication;
import com.bridatix.sdk.R;
import com.bridatix.sdk.ae.DemoAexAsset;
import com.bridatix.sdk.ae.DemoProgressDialog;
import com.bridatix.sdk.ae.DemoUtil;
import com.bridatix.sdk.base.BaseActivity;
import com.bridatix.sdk.bean.MediaEntityBean;
import com.bridatix.sdk.jianying.adapter.AEVideoAdapter;
import com.bridatix.sdk.jianying.adapter.AExImageAdapter;
import com.bridatix.sdk.util.FileManager;
import com.bridatix.sdk.util.LocalMediaLoader;
import com.lansosdk.aex.LSOAexImage;
import com.lansosdk.box.LSOAexModule;
import com.lansosdk.box.OnAexJsonPrepareListener;

import java.util.ArrayList;
import java.util.List;

public class AEVideoActivity extends BaseActivity {

    /**
     * Slot list taken from the module in jsonPathPrepared. It stays null until then, and in picker
     * mode it stays null for good.
     */
    List<LSOAexImage> mAexImageList;
    /**
     * initResource reassigns both lists to the loader's results and passes them to their adapters
     * through replaceData, so click positions index the order the grid shows.
     */
    public List<MediaEntityBean> videoList = new ArrayList<>();

    public List<MediaEntityBean> picList = new ArrayList<>();

    AExImageAdapter mAexAdapter;
    AEVideoAdapter mAEVideoAdapter;
    AEVideoAdapter mAEPicAdapter;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.tv_tips)
    TextView tips;
    @BindView(R.id.tv_next)
    TextView next;
    @BindView(R.id.rl_next)
    RelativeLayout rlNext;
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.rv_material)
    RecyclerView rvMaterial;
    DemoAexAsset aexDemoAsset;
    /**
     * Template type from the ae_type extra, default 0; it is passed to DemoAexAsset to choose the
     * template files.
     */
    private int mAEType;

    /**
     * A value of 1 means picker mode: the slot strip and next bar are hidden and a tap returns the
     * chosen item. Any other value, including the default 0, runs template filling.
     */
    private int mReplace;
    /**
     * Number of accepted slot fills minus slot clears. It is compared with the slot count to
     * enable the next button or grey it out.
     */
    private int resCount = 0;

    public AEVideoActivity() {
        super(R.layout.activity_ae_video);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        mAEType = getIntent().getIntExtra("ae_type", 0);
        mReplace = getIntent().getIntExtra("replace", 0);
    }

    @Override
    public void initView() {
        // initAEVideoJson runs only outside picker mode, so in picker mode mAexImageList and
        // mAexAdapter stay null. The grid listeners return before touching them there.
        if (mReplace != 1) {
            initAEVideoJson();
        } else {
            rvMaterial.setVisibility(View.GONE);
            rlNext.setVisibility(View.GONE);
        }
        // The adapters are created before initResource so that the loader callbacks have adapters
        // to push data into.
        initAdapter();
        initResource();
    }

    private void initAdapter() {
        mAEVideoAdapter = new AEVideoAdapter(R.layout.item_ae_video_and_pic, videoList);
        rvVideo.setAdapter(mAEVideoAdapter);
        rvVideo.setLayoutManager(new GridLayoutManager(this, 3));
        mAEVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mReplace == 1) {
                    // Result code 101 marks a video pick and carries both its path and its media
                    // id. The picture grid uses 102 and sends only the path.
                    Intent intent = new Intent();
                    intent.putExtra("path", videoList.get(position).path);
                    intent.putExtra("id",videoList.get(position).id);
                    videoList.get(position).selected = true;
                    setResult(101, intent);
                    finish();
                    return;
                }
                // This check works only after jsonPathPrepared has run; before that, mAexAdapter
                // is null and the tap is ignored.
                if (mAexAdapter != null && mAexAdapter.selectedPos <= mAexImageList.size() - 1) {
                    try {
                        // If updatePath returns false, the analysis-error dialog appears and the
                        // item, thumbnail and count are all left unchanged.
                        boolean result = mAexImageList.get(mAexAdapter.selectedPos).updatePath(videoList.get(position).path, null);
                        if (!result) {
                            DemoUtil.showDialog(AEVideoActivity.this, activity.getResources().getString(R.string.jianying_AEVideoActivity_analysis_error));
                            return;
                        }
                        videoList.get(position).selected = true;
                        mAEVideoAdapter.notifyItemChanged(position);//刷新选中上
                        // Only video slots get a thumbnail tag, built from the media id. When a
                        // slot is cleared, the tag is reset only for video slots.
                        mAexImageList.get(mAexAdapter.selectedPos).setTag(FileManager.getVideoThumbnail(AEVideoActivity.this, videoList.get(position).id));
                        // The next slot index is passed to refreshItem, and selectedPos is read
                        // again afterwards, so the selection the adapter holds after this call
                        // decides where the strip scrolls.
                        mAexAdapter.refreshItem(mAexAdapter.selectedPos + 1);//刷新下一个未选中的
                        if (mAexAdapter.selectedPos >= 0) {
                            rvMaterial.scrollToPosition(mAexAdapter.selectedPos);
                        }

                        // Each accepted tap adds one. With 3 slots, the third fill takes resCount
                        // from 2 to 3, which is not below 3, so next becomes clickable and turns
                        // red.
                        resCount++;
                        if (resCount < mAexImageList.size()) {
                            next.setClickable(false);
                            next.setBackgroundColor(Color.GRAY);
                        } else {
                            next.setClickable(true);
                            next.setBackgroundColor(getResources().getColor(R.color.color_red));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        mAEPicAdapter = new AEVideoAdapter(R.layout.item_ae_video_and_pic, picList);
        rvPic.setAdapter(mAEPicAdapter);
        rvPic.setLayoutManager(new GridLayoutManager(this, 3));
        mAEPicAdapter.notifyDataSetChanged();
        mAEPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mReplace == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("path", picList.get(position).path);
                    picList.get(position).selected = true;
                    setResult(102, intent);
                    finish();
                    return;
                }
                if (mAexAdapter != null && mAexAdapter.selectedPos <= mAexImageList.size() - 1) {
                    try {
                        // Same flow as the video grid, but no thumbnail tag is set for pictures.
                        boolean result = mAexImageList.get(mAexAdapter.selectedPos).updatePath(picList.get(position).path, null);
                        if (!result) {
                            DemoUtil.showDialog(AEVideoActivity.this, activity.getResources().getString(R.string.jianying_AEVideoActivity_analysis_error));
                            return;
                        }
                        picList.get(position).selected = true;
                        mAEPicAdapter.notifyItemChanged(position);//刷新选中上
                        mAexAdapter.refreshItem(mAexAdapter.selectedPos + 1);//刷新下一个未选中的
                        if (mAexAdapter.selectedPos >= 0) {
                            rvMaterial.scrollToPosition(mAexAdapter.selectedPos);
                        }

                        resCount++;
                        if (resCount < mAexImageList.size()) {
                            next.setClickable(false);
                            next.setBackgroundColor(Color.GRAY);
                        } else {
                            next.setClickable(true);
                            next.setBackgroundColor(getResources().getColor(R.color.color_red));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Loads the template assets for mAEType and builds the module with a background video, the MV
     * color and mask videos and the audio. It then parses the JSON asynchronously. The prepare
     * callback releases the progress dialog on both success and failure, and only success moves on
     * to jsonPathPrepared. Exceptions thrown while building are printed.
     */
    private void initAEVideoJson() {
        DemoProgressDialog.showMessage(this, activity.getResources().getString(R.string.jianying_AEVideoActivity_analysis));

        try {
            aexDemoAsset = new DemoAexAsset(getApplicationContext(), mAEType);
            //创建LSOAeModule对象.
            MyApplication.getsInstance().mLsoAexModule = new LSOAexModule(aexDemoAsset.jsonPath);

            MyApplication.getsInstance().mLsoAexModule.setBackGroundVideo(aexDemoAsset.videoPath);
            MyApplication.getsInstance().mLsoAexModule.setMvVideo(aexDemoAsset.mvColorPath, aexDemoAsset.mvMaskPath);

            MyApplication.getsInstance().mLsoAexModule.addAudioPath(aexDemoAsset.audioPath);

            DemoProgressDialog.showMessage(this, activity.getResources().getString(R.string.jianying_AEVideoActivity_analysis_json));
            // prepared 会解析json文件.
            MyApplication.getsInstance().mLsoAexModule.prepareAsync(getApplicationContext(), new OnAexJsonPrepareListener() {
                @Override
                public void onPrepared(boolean isLoaded, String errorMessage) {
                    DemoProgressDialog.releaseDialog();
                    if (isLoaded) {
                        jsonPathPrepared();
                    } else {
                        DemoUtil.showDialog(AEVideoActivity.this, activity.getResources().getString(R.string.jianying_AEVideoActivity_analysis_json_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from the prepare callback only after parsing succeeds. It is the only place
     * mAexImageList and mAexAdapter are set, so before it runs the next button returns early and
     * grid taps are ignored.
     */
    private void jsonPathPrepared() {
        mAexImageList = MyApplication.getsInstance().mLsoAexModule.getAexImageList();
        // The tip shows the slot count between two string resources.
        tips.setText(activity.getResources().getString(R.string.jianying_AEVideoActivity_res_select_1) + " " + MyApplication.getsInstance().mLsoAexModule.getAexImageList().size()
                + " " + activity.getResources().getString(R.string.jianying_AEVideoActivity_res_select_2));
        mAexAdapter = new AExImageAdapter(R.layout.item_ae_video_material, mAexImageList);
        rvMaterial.setAdapter(mAexAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMaterial.setLayoutManager(layoutManager);
        mAexAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    LSOAexImage lsoAexImage = mAexImageList.get(position);
                    // Chooses the slot index passed to refreshItem. Slot 0 passes 0; a slot after
                    // the current selection passes the selection; any other slot passes itself.
                    // For example, with selectedPos 2, tapping slot 4 passes 2 while tapping slot
                    // 1 passes 1.
                    if (position == 0) {
                        mAexAdapter.refreshItem(0);   //移除当前选中的
                    } else if (position > mAexAdapter.selectedPos) {
                        mAexAdapter.refreshItem(mAexAdapter.selectedPos); //移除当前选中的
                    } else {
                        mAexAdapter.refreshItem(position); //移除当前选中的
                    }
                    // Looks up the grid index of the slot's path before the slot is cleared. An
                    // empty slot or a path not found in the grid gives -1, which shows the
                    // delete-error dialog and leaves the slot path and resCount unchanged.
                    int i = findSelected(lsoAexImage.getUpdatePath(), lsoAexImage.isVideo());
                    // This value, read before the slot is cleared, decides which grid is updated
                    // below.
                    boolean isVideo = lsoAexImage.isVideo();//判断是否是视频
                    if (i == -1) {
                        DemoUtil.showDialog(AEVideoActivity.this, activity.getResources().getString(R.string.jianying_AEVideoActivity_delete_error));
                        return;
                    }
                    lsoAexImage.updatePath(null, null);
                    if (lsoAexImage.isVideo()) {
                        lsoAexImage.setTag(null);
                    }
                    // The grid item is unmarked only when no other slot still uses the same path.
                    // A file placed in two slots stays selected until both are cleared.
                    if (isVideo) {
                        if (!whetherAexExistPath(videoList.get(i).path)) {
                            videoList.get(i).selected = false;
                            mAEVideoAdapter.notifyItemChanged(i);
                        }
                    } else {
                        if (!whetherAexExistPath(picList.get(i).path)) {
                            picList.get(i).selected = false;
                            mAEPicAdapter.notifyItemChanged(i);
                        }
                    }
                    // Each cleared slot removes one, so next turns grey again as soon as the count
                    // falls below the slot count.
                    resCount--;
                    if (resCount < mAexImageList.size()) {
                        next.setClickable(false);
                        next.setBackgroundColor(Color.GRAY);
                    } else {
                        next.setClickable(true);
                        next.setBackgroundColor(getResources().getColor(R.color.color_red));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Passes slot 0 to refreshItem once the adapter is attached.
        mAexAdapter.refreshItem(0);
    }

    /**
     * The close button clears the loader's selections and finishes. The two tabs switch which grid
     * is visible and dim the other tab's label to 0.6 alpha. The next button counts the slots that
     * have no path.
     */
    @OnClick({R.id.iv_finish, R.id.tv_video, R.id.tv_pic, R.id.tv_next})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_finish) {
            localMediaLoader.cancelAllSelected();
            finish();
        } else if (id == R.id.tv_video) {
            tvVideo.setAlpha(1.0f);
            tvPic.setAlpha(0.6f);
            rvVideo.setVisibility(View.VISIBLE);
            rvPic.setVisibility(View.GONE);
        } else if (id == R.id.tv_pic) {
            tvPic.setAlpha(1.0f);
            tvVideo.setAlpha(0.6f);
            rvPic.setVisibility(View.VISIBLE);
            rvVideo.setVisibility(View.GONE);
        } else if (id == R.id.tv_next) {
            if (mAexImageList == null) {
                return;
            }
            int count = 0;
            for (int i = 0; i < mAexImageList.size(); i++) {
                if (mAexImageList.get(i).getUpdatePath() == null)
                    count++;
            }
            // The edit screen opens, and this activity finishes, only when every slot has a path.
            // Otherwise a toast gives the number still needed; for example, 2 empty slots out of 5
            // gives a count of 2.
            if (count == 0) {

                Intent intent = new Intent(this, AEVideoEditActivity.class);
                startActivity(intent);
                finish();
                return;
            }
            toastUtil.toastShortShow("还需要选择" + count+"个素材哦.");
        }
    }

    /**
     * Clears both lists, then loads videos and pictures through localMediaLoader. Each completion
     * callback swaps in the loader's list and hands it to its adapter. Errors are ignored, so that
     * grid simply stays empty.
     */
    private void initResource() {
        if (picList != null || videoList != null) {
            picList.clear();
            videoList.clear();
        }

        localMediaLoader.loadVideo(new LocalMediaLoader.OnLoadMediaListener() {
            @Override
            public void onComplete() {
                videoList = localMediaLoader.getVideos();
                mAEVideoAdapter.replaceData(videoList);
            }

            @Override
            public void onError() {

            }
        });

        localMediaLoader.loadPicture(new LocalMediaLoader.OnLoadMediaListener() {
            @Override
            public void onComplete() {
                picList = localMediaLoader.getPictures();
                mAEPicAdapter.replaceData(picList);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Returns the first index in the video or picture list whose path equals the given one. It
     * returns -1 when nothing matches or when either list is null. A null path never matches,
     * because equals(null) is false.
     */
    public int findSelected(String path, boolean isVideo) {
        if (picList == null || videoList == null) {
            return -1;
        }
        if (isVideo) {//是视频的情况
            for (int i = 0; i < videoList.size(); i++) {
                if (videoList.get(i).path.equals(path))
                    return i;
            }

        }
        if (!isVideo) {//是图片的情况
            for (int i = 0; i < picList.size(); i++) {
                if (picList.get(i).path.equals(path))
                    return i;
            }

        }
        return -1;
    }

    /**
     * True when any slot's current path equals the given path; empty slots never match. It relies
     * on mAexImageList being set, which holds because it is called only from the slot listener.
     */
    private boolean whetherAexExistPath(String path) {

        for (int i = 0; i < mAexImageList.size(); i++) {
            if (path.equals(mAexImageList.get(i).getUpdatePath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops the references to both lists and the asset. The LSOAexModule on the application object
     * is left in place.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoList != null) {
            videoList = null;
        }
        if (picList != null) {
            picList = null;
        }
        if (aexDemoAsset != null)
            aexDemoAsset = null;
    }
}
