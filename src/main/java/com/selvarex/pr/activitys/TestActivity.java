/*
 * An empty screen that gives the base class only its layout, no title view and a new Api;
 * onBaseCreate does nothing.
 */
package com.selvarex.pr.activitys;

import android.os.Bundle;
import android.view.View;

import com.selvarex.pr.R;
import com.selvarex.pr.net.Api;

public class TestActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.act_test_layout;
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

    }
}
