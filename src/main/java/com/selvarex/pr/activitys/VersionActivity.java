/*
 * Shows the version screen with a white back arrow and title on an app-coloured bar. startActivity
 * opens it. onBaseCreate sets up the immersive status bar, sets the title text and then restyles
 * the bound title views.
 */
package com.selvarex.pr.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.selvarex.lib_base.views.FontLayout;
import com.selvarex.pr.R;
import com.selvarex.pr.net.Api;

public class VersionActivity extends BaseActivity {
    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.layout_title)
    FontLayout layoutTitle;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, VersionActivity.class));
    }

    @Override
    public int getLayoutId() {
        // Reuses act_about_us_layout, which must contain all three bound ids.
        return R.layout.act_about_us_layout;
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
        // The colours below are set after setBackTitle, so they are the last values this method
        // applies to these views.
        ImmersionBar.with(this).init();
        setBackTitle("版本信息");
        ivNavBack.setImageResource(R.drawable.back_white_icon);
        tvNavTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        layoutTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.app_color_all));
    }
}
