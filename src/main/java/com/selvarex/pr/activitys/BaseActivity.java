/*
 * Base activity that creates the app's Api through the subclass's onApiCreate, stores it in api
 * and hands it to the library base. On each creation it checks AppStatusManager's status, logging
 * it and reinitializing the app in the STATUS_KICK_OUT case.
 */
package com.selvarex.pr.activitys;

import android.os.Bundle;

import com.apkfuns.logutils.LogUtils;
import com.selvarex.lib_base.LibBaseActivity;
import com.selvarex.lib_base.net.LibApi;
import com.selvarex.pr.managers.AppStatusManager;
import com.selvarex.pr.net.Api;

/**
 * <pre>
 *     desc   : 页面基类的封装
 * </pre>
 */
public abstract class BaseActivity extends LibBaseActivity {

    public abstract Api onApiCreate();

    public Api api;  //实例化的Api传入

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only status 1 reinitializes the app; -1 is only logged, and any other value does
        // nothing.
        switch (AppStatusManager.getInstance().getAppStatus()) {
            case -1:
                LogUtils.e("STATUS_FORCE_KILLED");
                break;
            case 1:
                //被踢掉
                LogUtils.e("STATUS_KICK_OUT");
                AppStatusManager.getInstance().reInitApp();
                break;
        }
    }


    @Override
    public LibApi onLibApiCreate() {
        api = onApiCreate();
        return api;
    }
}
