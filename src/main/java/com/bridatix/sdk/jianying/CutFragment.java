/*
 * Shows a fragment whose one button starts a storage check through PermissionManager and hands
 * permission results back to it. ButterKnife binds tvAdd and the click handler in initView, so the
 * button has no listener before that call.
 */
package com.bridatix.sdk.jianying;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BaseFragment;
import com.bridatix.sdk.util.PermissionManager;

public class CutFragment extends BaseFragment {
    @BindView(R.id.tv_add)
    TextView tvAdd;

    public CutFragment() {
        super(R.layout.fragment_cut);
    }


    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        PermissionManager.checkStorage(getActivity(), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the grant array is passed on. The request code and permission names are not
        // checked, so every permission result reaching this fragment goes to
        // PermissionManager.check.
        PermissionManager.check(grantResults);
    }
}
