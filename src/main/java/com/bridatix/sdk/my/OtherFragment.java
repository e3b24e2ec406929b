/*
 * Fragment that inflates R.layout.fragment_other and does no view setup in initView.
 */
package com.bridatix.sdk.my;

import android.view.View;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BaseFragment;

public class OtherFragment extends BaseFragment {
    public OtherFragment() {
        super(R.layout.fragment_other);
    }


    @Override
    public void initView(View rootView) {

    }
}
