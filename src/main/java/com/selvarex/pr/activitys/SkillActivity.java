/*
 * Shows a fixed screen of ten images under a back title. startActivity opens it from any Context,
 * and onBaseCreate fills each bound ImageView with one drawable through Glide. The base class gets
 * the layout, the title view and an Api instance through the overridden hooks.
 */
package com.selvarex.pr.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.selvarex.lib_base.views.FontLayout;
import com.selvarex.pr.R;
import com.selvarex.pr.net.Api;

public class SkillActivity extends BaseActivity {

    /**
     * The ten image fields are filled from the ids in act_skill_layout by the matching binding
     * class. They are null until that binding runs and again after it is unbound.
     */
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.img_3)
    ImageView img3;
    @BindView(R.id.img_4)
    ImageView img4;
    @BindView(R.id.img_5)
    ImageView img5;
    @BindView(R.id.img_6)
    ImageView img6;
    @BindView(R.id.img_7)
    ImageView img7;
    @BindView(R.id.img_8)
    ImageView img8;
    @BindView(R.id.img_9)
    ImageView img9;
    @BindView(R.id.img_10)
    ImageView img10;
    @BindView(R.id.layout_title)
    FontLayout layoutTitle;

    /**
     * Opens the screen with an explicit Intent that carries no extras, so onBaseCreate needs no
     * input.
     */
    public static void startActivity(Context context){
        context.startActivity(new Intent(context,SkillActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_skill_layout;
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @Override
    public Api onApiCreate() {
        return new Api(mContext);
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        setBackTitle("Excel技巧");
        // Images load in order, img1 to img10, from the drawables numbered 0 to 9. Each Glide
        // request is separate, so one failed load leaves the others showing. Glide.with(mContext)
        // ties each request to that context.
        Glide.with(mContext).load(R.drawable.kuaijiejian0).into(img1);
        Glide.with(mContext).load(R.drawable.kuaijiejian1).into(img2);
        Glide.with(mContext).load(R.drawable.kuaijiejian2).into(img3);
        Glide.with(mContext).load(R.drawable.kuaijiejian3).into(img4);
        Glide.with(mContext).load(R.drawable.kuaijiejian4).into(img5);
        Glide.with(mContext).load(R.drawable.kuaijiejian5).into(img6);
        Glide.with(mContext).load(R.drawable.kuaijiejian6).into(img7);
        Glide.with(mContext).load(R.drawable.kuaijiejian7).into(img8);
        Glide.with(mContext).load(R.drawable.kuaijiejian8).into(img9);
        Glide.with(mContext).load(R.drawable.kuaijiejian9).into(img10);
    }
}
