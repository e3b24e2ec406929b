/*
 * Shows the materials of one play detail as a list of names; the detail is fetched by an id passed
 * in the Intent. On each tap it decides whether to open the video player or the payment page.
 * onBaseCreate builds the adapter in initView before initData sends the request, because the
 * success callback appends to the adapter's list and notifies it. The tap logic compares stored
 * SPUtil strings with the installed version code.
 */
package com.selvarex.pr.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selvarex.lib_base.funinterfaces.IBaseRequestImp;
import com.selvarex.lib_base.utils.SPUtil;
import com.selvarex.lib_base.views.FontLayout;
import com.selvarex.pr.R;
import com.selvarex.pr.beans.PlayDetailBean;
import com.selvarex.pr.net.Api;
import com.selvarex.pr.utils.PackageUtils;
import com.selvarex.pr.utils.RecyUtils;
import com.selvarex.pr.utils.baserecycler.RecyclerAdapter;
import com.selvarex.pr.utils.baserecycler.RecyclerViewHolder;

import java.util.ArrayList;

public class AllVideoListActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.layout_title)
    FontLayout layoutTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private RecyclerAdapter<PlayDetailBean.MaterialsBean> materialsBeanRecyclerAdapter;
    /**
     * Backing list shared with the adapter; it starts empty and is filled only by the request
     * callback.
     */
    private ArrayList<PlayDetailBean.MaterialsBean> materialsBeans = new ArrayList<>();

    /**
     * Set in initData and reused on each tap; it is null or empty if no id was passed.
     */
    private String id;

    /**
     * The id travels under the "id" extra that initData reads back.
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, AllVideoListActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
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
        id = getIntent().getStringExtra("id");
        // With no id, no request is made and the list stays empty.
        if (!TextUtils.isEmpty(id)) {
            api.playDetail(id, new IBaseRequestImp<PlayDetailBean>() {
                @Override
                public void onRequestSuccess(PlayDetailBean bean) {
                    // Appends rather than replaces, so the list holds a single set of materials
                    // only because the request is made once per creation.
                    materialsBeans.addAll(bean.getMaterials());
                    materialsBeanRecyclerAdapter.notifyDataSetChanged();
                }
            });

        }
    }

    private void initView() {
        setBackTitle("更多视频");
        tvNavTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        layoutTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.app_color_all));
        ivNavBack.setImageResource(R.drawable.back_white_icon);
        materialsBeanRecyclerAdapter = new RecyclerAdapter<PlayDetailBean.MaterialsBean>(materialsBeans) {
            @Override
            protected int getLayoutIdType(int i) {
                return R.layout.more_adapter;
            }

            @Override
            protected void bindData(RecyclerViewHolder recyclerViewHolder, PlayDetailBean.MaterialsBean materialsBean, int i) {
                // Each row shows only the material name, in more_tv.
                recyclerViewHolder.setText(R.id.more_tv, materialsBean.getName());
            }
        };
        RecyUtils.setRyLaSpanCount(recyclerView, mContext, 2);
        recyclerView.setAdapter(materialsBeanRecyclerAdapter);
        materialsBeanRecyclerAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                final String payStatus = SPUtil.getString(mContext, "pay_status", "pay_status_key");
                final String command = SPUtil.getString(mContext, "command", "command_key");

                // The stored version_all string is parsed as a float and compared with the
                // installed version code. For example, "12" against code 10 takes this branch,
                // where only payStatus decides: "0" opens PayActivity and any other value opens
                // the video.
                if (Float.valueOf(SPUtil.getString(mContext, "version_all", "version_all_key")) > PackageUtils.getVersionCode(mContext)) {
                    if ("0".equals(payStatus)) {
                        //跳转支付页面
                        PayActivity.startActivity(mContext);
                    } else {
                        // The tapped position goes to VideoActivity as a string, together with the
                        // same play id.
                        VideoActivity.startActivity(mContext, id, String.valueOf(i));
                    }
                } else {
                    // Otherwise command "0" opens the video whatever payStatus is, and then
                    // payStatus "1" does. For example, command "1" with payStatus "0" opens
                    // PayActivity.
                    if ("0".equals(command)) {
                        VideoActivity.startActivity(mContext, id, String.valueOf(i));
                    } else if ("1".equals(payStatus)) {
                        VideoActivity.startActivity(mContext, id, String.valueOf(i));
                    } else {
                        PayActivity.startActivity(mContext);
                    }
                }


            }
        });

    }

    /**
     * Supplies layoutTitle, the same bar that initView recolors.
     */
    @Override
    public View getTitleView() {

        return layoutTitle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_all_video_list_layout;
    }
}
