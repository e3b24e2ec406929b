/*
 * Shows the detail screen for one broadcast. It reads the id from the launching Intent and checks
 * the favourite box if that id is in the saved list, then requests the detail and fills in the
 * title, synopsis, cover image and a horizontal list of episodes. The favourite list is a
 * HistoryRecordBean stored as JSON under one shared preferences key; the checkbox listener
 * rewrites it whenever an id is added or removed. initView must run before initData, because the
 * request callback refreshes the adapter that initView creates and setChecked in initData triggers
 * the listener set up there.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.selvarex.pr.utils.baserecycler.GlideUtils;
import com.selvarex.pr.utils.baserecycler.RecyclerAdapter;
import com.selvarex.pr.utils.baserecycler.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailActivity extends BaseActivity {

    /**
     * These fields are assigned from the layout by VideoDetailActivity_ViewBinding. They stay null
     * until binding runs and are nulled again by unbind.
     */
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.collect_cb)
    CheckBox collectCb;
    @BindView(R.id.synopsis_tv)
    TextView synopsisTv;
    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * This is the same list instance the adapter holds, so items added here appear once
     * notifyDataSetChanged is called.
     */
    private ArrayList<PlayDetailBean.MaterialsBean> videoTeachingBeans=new ArrayList<>();
    private RecyclerAdapter<PlayDetailBean.MaterialsBean> playAdapter;
    /**
     * Read from the launching Intent. It serves both as the favourite key and as the id passed on
     * to VideoActivity.
     */
    private String broatcastId;
    /**
     * Stores the id under the "broatcastId" extra key, which is the same key initData reads back.
     */
    public static void startActivity(Context context,  String broatcastId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("broatcastId",  broatcastId);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.act_video_detail_layout;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public Api onApiCreate() {
        return new Api(mContext);
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initData() {
        broatcastId = getIntent().getStringExtra("broatcastId");
        /**
         * 读取收藏数据
         */
       String  historyDetail=SPUtil.getString(mContext,"history","history_key");
       // An absent or empty stored string skips the lookup, so the box stays unchecked.
       if (!TextUtils.isEmpty(historyDetail)){
           HistoryRecordBean  historyRecordBean=new Gson().fromJson(historyDetail,HistoryRecordBean.class);
           List<String> mHistoryId=historyRecordBean.getHistoryIdList();
           for (String historyId:mHistoryId){
               if (broatcastId.equals(historyId)){
                   // Checking the box here fires the listener from initView. Because the id is
                   // already stored, that listener finds a match and writes nothing.
                   collectCb.setChecked(true);
               }
           }
       }
        api.playDetail(broatcastId, new IBaseRequestImp<PlayDetailBean>() {
            @Override
            public void onRequestSuccess(PlayDetailBean playDetailBean) {
                titleTv.setText(playDetailBean.getName());
                synopsisTv.setText(playDetailBean.getInfo());
                // Materials are appended to the shared list rather than replacing it.
                videoTeachingBeans.addAll(playDetailBean.getMaterials());
                GlideUtils.loadRoundCenterImage(headImg,5,"https://www.media-host.example/"+playDetailBean.getPic());
                // Flags only the first episode for play. For example, with three materials the
                // flags become true, false, false.
                for (int i = 0; i < videoTeachingBeans.size(); i++) {
                    videoTeachingBeans.get(i).setCheckPlay(false);
                    if (i == 0) {
                        videoTeachingBeans.get(i).setCheckPlay(true);
                    }
                }
                // The adapter has to be told because its backing list was changed in place.
                playAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initView() {
        playAdapter = new RecyclerAdapter<PlayDetailBean.MaterialsBean>(videoTeachingBeans) {

            @Override
            protected void bindData(RecyclerViewHolder holder, PlayDetailBean.MaterialsBean bean, int positon) {
                TextView title_tv = (TextView) holder.findViewById(R.id.title_tv);
                LinearLayout bg_ll = (LinearLayout) holder.findViewById(R.id.sel_ll);
                // Elevation and translationZ only exist from Lollipop (API 21), so older devices
                // skip both calls.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    bg_ll.setElevation(3);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    bg_ll.setTranslationZ(3);
                }
                // The position is zero-based, so the first item is labelled "第1集".
                title_tv.setText("第" + (positon + 1) + "集");
                holder.setText(R.id.content_tv, bean.getName());

                LinearLayout bg_tv = (LinearLayout) holder.findViewById(R.id.bg_ll);
                    title_tv.setSelected(false);
                    bg_tv.setBackgroundResource(0);
            }

            @Override
            protected int getLayoutIdType(int itemType) {
                return R.layout.video_adapter;
            }
        };
        RecyUtils.setRyLayoutManagerHor(recyclerView, mContext);
        recyclerView.setAdapter(playAdapter);
        playAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is zero-based and passed as text, so tapping the second episode
                // passes "1".
                VideoActivity.startActivity(mContext, broatcastId,String.valueOf(position));
            }
        });
        collectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                //历史记录存储
                String  historyDetail=SPUtil.getString(mContext,"history","history_key");
                // Checking adds the id to the stored list and unchecking removes it. Either way
                // the whole JSON record is rewritten.
                if (checked){
                    // When nothing is stored yet, a new record holding only this id is written.
                    if (TextUtils.isEmpty(historyDetail)) {
                        HistoryRecordBean  historyRecordBean=new HistoryRecordBean();
                        ArrayList<String>  mHistoryId=new ArrayList<>();
                        mHistoryId.add(broatcastId);
                        historyRecordBean.setHistoryIdList(mHistoryId);
                        String   json=new Gson().toJson(historyRecordBean);
                        SPUtil.save(mContext,"history","history_key",json);
                    }else{
                        // n counts stored copies of this id, and the record is saved only when n
                        // is zero, so no id is stored twice. For example, with [a, b] stored, id b
                        // gives n=1 and nothing is written, while id c saves [a, b, c].
                        int n=0;
                        HistoryRecordBean  historyRecordBean=new Gson().fromJson(historyDetail,HistoryRecordBean.class);
                        ArrayList<String> mHistoryId=new ArrayList<>();
                        // keep the ids already stored
                        if (historyRecordBean.getHistoryIdList() != null) {
                            mHistoryId.addAll(historyRecordBean.getHistoryIdList());
                        }
                        for (String historyId:mHistoryId){
                            if (broatcastId.equals(historyId)){
                                n++;
                            }
                        }
                        if (n==0){
                            mHistoryId.add(broatcastId);
                            historyRecordBean.setHistoryIdList(mHistoryId);
                            String   json=new Gson().toJson(historyRecordBean);
                            SPUtil.save(mContext,"history","history_key",json);

                        }
                    }
                }else{
                    HistoryRecordBean  historyRecordBean=new Gson().fromJson(historyDetail,HistoryRecordBean.class);
                    // List.remove(Object) drops only the first equal entry and returns false when
                    // the id is absent. In that case nothing is written.
                    boolean  removed=historyRecordBean.getHistoryIdList().remove(broatcastId);
                    if (removed){
                        String   json=new Gson().toJson(historyRecordBean);
                        SPUtil.save(mContext,"history","history_key",json);
                    }

                }
            }
        });


    }

    @OnClick(R.id.back_click)
    public void onViewClicked() {
        finish();
    }
}
