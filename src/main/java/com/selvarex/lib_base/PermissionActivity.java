/*
 * Activity without a layout that requests the permissions passed in its PERMISSIONS extra under
 * code 505 and reports the outcome to its caller. Full success returns RESULT_OK and a denial the
 * user can be asked about again returns RESULT_CANCELED; both finish the activity. A permanent
 * denial only reaches the empty base hook, so no result is set and the activity stays open.
 */
package com.selvarex.lib_base;

import android.os.Bundle;
import android.view.View;

import com.selvarex.lib_base.net.LibApi;

public class PermissionActivity extends LibBaseActivity {
    public static final String PERMISSIONS = "PERMISSIONS";
    private String[] strings;
    private final int CODE = 505;

    @Override
    public int getLayoutId() {
        // No layout, so the base class skips setContentView and binding.
        return 0;
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        strings = getIntent().getStringArrayExtra(PERMISSIONS);
        requestPermission(strings, CODE);
    }

    @Override
    public void permissionFail(int REQUEST_CODE_PERMISSION) {
        super.permissionFail(REQUEST_CODE_PERMISSION);
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void permissionSuccess(int REQUEST_CODE_PERMISSION) {
        super.permissionSuccess(REQUEST_CODE_PERMISSION);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void permissonNecessity(int REQUEST_CODE_PERMISSION) {
        super.permissonNecessity(REQUEST_CODE_PERMISSION);
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public LibApi onLibApiCreate() {
        return null;
    }
}
