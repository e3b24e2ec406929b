/*
 * Plays the episodes of one broadcast and lets the user mark that broadcast as collected. The
 * launching intent carries the broadcast id and a zero-based episode index, both as strings. Setup
 * reads the id, builds the player controller and restores the checkbox from the JSON list stored
 * through SPUtil. It then builds the episode adapter, and only after that requests the play
 * details. When the details arrive, the materials list is filled, the chosen episode is flagged
 * and started, and the adapter redraws; tapping an episode moves the flag and restarts the player,
 * and stopping the screen releases it.
 */
package com.selvarex.pr.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selvarex.lib_base.funinterfaces.IBaseRequestImp;
import com.selvarex.lib_base.utils.SPUtil;
import com.selvarex.pr.R;
import com.selvarex.pr.beans.HistoryRecordBean;
import com.selvarex.pr.beans.PlayDetailBean;
import com.selvarex.pr.net.Api;
import com.selvarex.pr.utils.RecyUtils;
import com.selvarex.pr.utils.baserecycler.RecyclerAdapter;
import com.selvarex.pr.utils.baserecycler.RecyclerViewHolder;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.ArrayList;

/**
 * 播放
 */
public class VideoActivity extends BaseActivity {

    @BindView(R.id.top_rl)
    RelativeLayout topRl;
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer niceVideoPlayer;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_synopsis_tv)
    TextView titleSynopsisTv;

    @BindView(R.id.collect_cb)
    CheckBox collectCb;
    @BindView(R.id.play_recyclerview)
    RecyclerView playRecyclerview;

    @BindView(R.id.synopsis_tv)
    TextView synopsisTv;
    /**
     * Broadcast id read from the intent in initView; it is used both for the detail request and as
     * the entry stored in the collected list.
     */
    String broatcastId;
    /**
     * Zero-based episode index kept as text and parsed with Integer.valueOf each time it is used,
     * so it must be a decimal number below the number of returned materials.
     */
    String urlId;
    private RecyclerAdapter playAdapter;
    /**
     * Episode list handed to the adapter; each bean's checkPlay flag marks the episode shown as
     * playing, and both update loops leave exactly one bean flagged.
     */
    private ArrayList<PlayDetailBean.MaterialsBean> videoTeachingBeans = new ArrayList<>();

    /**
     * @param context
     * @param broatcastId 直播id
     * @param urlId       url集合的第几个
     */
    public static void startActivity(Context context, String broatcastId, String urlId) {
        // Both values travel as string extras, under the same keys that initView and initData read
        // back.
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("broatcastId", broatcastId);
        intent.putExtra("urlId", urlId);
        context.startActivity(intent);
    }

    @Override
    public Api onApiCreate() {
        return new Api(mContext);
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        // initView must run first because it reads broatcastId and creates playAdapter, and the
        // detail request and its callback use both.
        initView();
        initData();
    }

    private void initData() {
        urlId = getIntent().getStringExtra("urlId");
        api.playDetail(broatcastId, new IBaseRequestImp<PlayDetailBean>() {
            @Override
            public void onRequestSuccess(PlayDetailBean playDetailBean) {
                titleTv.setText(playDetailBean.getName());
                titleSynopsisTv.setText(playDetailBean.getInfo());
                videoTeachingBeans.addAll(playDetailBean.getMaterials());
                // Clears every flag and sets only the one at urlId. For example, urlId "2" with
                // five materials leaves only the third bean flagged.
                for (int i = 0; i < videoTeachingBeans.size(); i++) {
                    videoTeachingBeans.get(i).setCheckPlay(false);
                    if (i == Integer.valueOf(urlId)) {
                        videoTeachingBeans.get(Integer.valueOf(urlId)).setCheckPlay(true);

                    }
                }

                // Loads and starts the flagged episode's url, then redraws the list so the
                // highlight appears.
                niceVideoPlayer.setUp(videoTeachingBeans.get(Integer.valueOf(urlId)).getUrl(), null);
                niceVideoPlayer.start();
                playAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initView() {
        broatcastId = getIntent().getStringExtra("broatcastId");
        //播放器类型
        niceVideoPlayer.setPlayerType(111);
        TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
        //设置时长和标题
        controller.setLenght(98000);
        controller.setTitle(null);
        //设置图片
        controller.setImage(R.drawable.def_img);
        niceVideoPlayer.setController(controller);
        //收藏
        String str = SPUtil.getString(mContext, "history", "history_key");
        // Checks the box when this broadcast id is already in the stored list. This runs before
        // the change listener is attached further down, so restoring the state does not write the
        // list back.
        if (!TextUtils.isEmpty(str)) {
            HistoryRecordBean recordBean = new Gson().fromJson(str, HistoryRecordBean.class);
            for (String id : recordBean.getHistoryIdList()) {
                if (broatcastId.equals(id)) {
                    collectCb.setChecked(true);
                }
            }
        }

        playAdapter = new RecyclerAdapter<PlayDetailBean.MaterialsBean>(videoTeachingBeans) {
            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.video_adapter;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, PlayDetailBean.MaterialsBean videoTeachingBean, int position) {
                TextView timeTv = (TextView) holder.findViewById(R.id.title_tv);
                LinearLayout ll = (LinearLayout) holder.findViewById(R.id.sel_ll);
                // setElevation and setTranslationZ exist only from Lollipop onward, so on older
                // devices the item stays flat.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ll.setElevation(3);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ll.setTranslationZ(3);
                }
                // Episode labels start at 1 although the adapter position is zero-based, e.g. the
                // first item shows "第1集".
                timeTv.setText("第" + (position + 1) + "集");
                // Removes every "sc" from the name, so "sc01" is shown as "01".
                holder.setText(R.id.content_tv, videoTeachingBean.getName().replace("sc", ""));
                LinearLayout bgLl = (LinearLayout) holder.findViewById(R.id.bg_ll);
                // The selected state and the background are both set on every bind because item
                // views are reused. Without these resets, a recycled view would keep another
                // episode's highlight.
                timeTv.setSelected(false);
                if (videoTeachingBean.getCheckPlay()) {
                    timeTv.setSelected(true);
                    bgLl.setBackgroundResource(R.drawable.corners_storke_green_4);
                } else {
                    bgLl.setBackgroundResource(0);
                }
            }
        };
        RecyUtils.setRyLaSpanCount(playRecyclerview, mContext, 3);
        playRecyclerview.setAdapter(playAdapter);
        playAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Same flag update as after loading: only the tapped position stays flagged, and
                // the redraw moves the highlight.
                for (int i = 0; i < videoTeachingBeans.size(); i++) {
                    videoTeachingBeans.get(i).setCheckPlay(false);
                    if (i == position) {
                        videoTeachingBeans.get(position).setCheckPlay(true);
                    }
                }

                playAdapter.notifyDataSetChanged();
                // Releases the shared player whenever it is not idle, then loads and starts the
                // tapped url.
                if (!niceVideoPlayer.isIdle()) {
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                }
                niceVideoPlayer.setUp(videoTeachingBeans.get(position).getUrl(), null);
                niceVideoPlayer.start();
            }
        });

        collectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Collected ids are kept as a Gson-serialized HistoryRecordBean under the same
                // names that initView reads.
                String str = SPUtil.getString(mContext, "history", "history_key");
                if (b) {
                    // If nothing is stored yet, a new list holding only this id is saved.
                    if (TextUtils.isEmpty(str)) {
                        HistoryRecordBean recordBean = new HistoryRecordBean();
                        ArrayList<String> ids = new ArrayList<>();
                        ids.add(broatcastId);
                        recordBean.setHistoryIdList(ids);
                        String json = new Gson().toJson(recordBean);
                        SPUtil.save(mContext, "history", "history_key", json);
                    } else {
                        HistoryRecordBean recordBean = new Gson().fromJson(str, HistoryRecordBean.class);
                        ArrayList<String> ids = new ArrayList<>();
                        // keep the ids already stored
                        if (recordBean.getHistoryIdList() != null) {
                            ids.addAll(recordBean.getHistoryIdList());
                        }
                        // Counts matching ids so the id is appended and saved only when it is
                        // absent. For example, with ["4", "7"] stored and id "7", the count is 1
                        // and nothing is written.
                        int i = 0;
                        for (String id : ids) {
                            if (broatcastId.equals(id)) {
                                i++;
                            }
                        }
                        if (i == 0) {
                            ids.add(broatcastId);
                            recordBean.setHistoryIdList(ids);
                            String json = new Gson().toJson(recordBean);
                            SPUtil.save(mContext, "history", "history_key", json);
                        }
                    }

                } else {
                    // Unchecking removes the first matching id, and the list is saved only if
                    // something was actually removed.
                    HistoryRecordBean recordBean = new Gson().fromJson(str, HistoryRecordBean.class);
                    if (recordBean.getHistoryIdList().remove(broatcastId)) {
                        String json = new Gson().toJson(recordBean);
                        SPUtil.save(mContext, "history", "history_key", json);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_video_layout;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the player when the screen stops, so playback is not left running once the
        // screen is hidden.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @OnClick({R.id.back_click, R.id.check_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_click:
                finish();
                break;
            case R.id.check_click:
                break;
        }
    }
}
