/*
 * Decides what the launch screen shows and then hands off to the next screen. onBaseCreate asks
 * the server for a switch, saves two of its values and makes sure the listed permissions are
 * granted. It then either loads a splash ad into splashContainer, or hides that container and runs
 * a roughly three-second countdown on handler. Exits go through skipActivity, which opens the
 * guide screen on the first run and the main screen afterwards, then finishes this one. A denied
 * permission request is kept in mDeniedCallback and asked again from onResume when the screen
 * returns from app settings.
 */
package com.selvarex.pr.activitys;

import android.Manifest;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.MainThread;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.selvarex.lib_base.funinterfaces.IBaseRequestImp;
import com.selvarex.lib_base.utils.SPUtil;
import com.selvarex.pr.MainActivity;
import com.selvarex.pr.R;
import com.selvarex.pr.beans.SwitchBean;
import com.selvarex.pr.managers.AppStatusManager;
import com.selvarex.pr.net.Api;
import com.selvarex.pr.utils.PackageUtils;
import com.selvarex.pr.utils.PermissionUtils;
import com.selvarex.pr.utils.TTAdManagerHolder;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout splashContainer;
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Requested as one group. The ad-or-countdown branch starts only after the group is granted,
     * or straight away if it was already granted.
     */
    private static final String[] mPermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WAKE_LOCK};
    // 无广告时的倒计时秒数
    private int second = 3;
    /**
     * Timeout in milliseconds handed to loadSplashAd. When it elapses the SDK calls onTimeout,
     * which leaves the screen.
     */
    private static final int AD_TIME_OUT = 3000;
    private String mCodeId = "YOUR_SPLASH_CODE_ID";

    /**
     * Set in onBaseCreate before any ad load, so loadSplashAd relies on it already being assigned.
     */
    private TTAdNative mTTAdNative;

    // Callback of a denied permission request, asked again when the screen resumes.
    private PermissionUtils.SimpleCallback mDeniedCallback;

    @Override
    public int getLayoutId() {
        return R.layout.act_splash_layout;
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
    public void onCreate(Bundle savedInstanceState) {
        // The app status is stored before super.onCreate runs.
        AppStatusManager.getInstance().setAppStatus(2);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        PermissionUtils.init(mContext);
        //step2:创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // The switch chooses between the ad and the countdown; when the request fails the screen
        // moves on without either.
        api.bgSwitch(new IBaseRequestImp<SwitchBean>() {
            @Override
            public void onRequestError(int errorCode, String msg) {
                skipActivity();
            }

            @Override
            public void onRequestSuccess(SwitchBean switchBean) {
                // Both values are saved before any branching, so they are stored even if
                // permissions are later denied.
                SPUtil.save(mContext, "command", "command_key", switchBean.getMi_status());
                SPUtil.save(mContext, "version_all", "version_all_key", switchBean.getApp_version());

                // The branching below runs the same way whether permissions were already granted
                // or are granted now; denial opens app settings and asks again on return.
                if (!PermissionUtils.isGranted(mPermission)) {
                    PermissionUtils utils = PermissionUtils.permission(mPermission);
                    utils.callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            // The server version is parsed as a float and compared with the
                            // installed version code. With app_version "5" and version code 4, the
                            // ad loads whatever mi_status is. With version code 5 or more,
                            // mi_status "0" picks the countdown, and any other value, null
                            // included, picks the ad. A non-numeric version makes Float.valueOf
                            // throw NumberFormatException.
                            if (Float.valueOf(switchBean.getApp_version()) > PackageUtils.getVersionCode(mContext)) {
                                // The ad path hides ll so that only the ad container is visible.
                                ll.setVisibility(View.GONE);
                                loadSplashAd();
                            } else {
                                if ("0".equals(switchBean.getMi_status())) {
                                    // The countdown path hides the ad container and starts the
                                    // countdown with an immediate tick.
                                    splashContainer.setVisibility(View.GONE);
                                    handler.sendEmptyMessage(1);
                                } else {
                                    ll.setVisibility(View.GONE);
                                    loadSplashAd();
                                }
                            }
                        }

                        @Override
                        public void onDenied() {
                            // Keeps this callback so onResume can request again with the same
                            // branching once the user returns from settings.
                            mDeniedCallback = this;
                            PermissionUtils.openAppSettings();
                            Toast.makeText(mContext, "请允许权限", Toast.LENGTH_SHORT).show();
                        }
                    });
                    utils.request();
                } else {
                    // Same decision as in onGranted above; the two copies must be changed
                    // together.
                    if (Float.valueOf(switchBean.getApp_version()) > PackageUtils.getVersionCode(mContext)) {
                        ll.setVisibility(View.GONE);
                        loadSplashAd();
                    } else {
                        if ("0".equals(switchBean.getMi_status())) {
                            splashContainer.setVisibility(View.GONE);
                            handler.sendEmptyMessage(1);
                        } else {
                            ll.setVisibility(View.GONE);
                            loadSplashAd();
                        }
                    }
                }
            }
        });
    }

    /**
     * Reads "First" from the "FirstRun" preferences, defaulting to true, so a fresh install goes
     * to GuidanceActivity once. commit writes the flag synchronously before the next screen
     * starts. finish removes the splash screen, so going back does not return to it.
     */
    private void skipActivity() {
        SharedPreferences preferences = getSharedPreferences("FirstRun", 0);
        if (Boolean.valueOf(preferences.getBoolean("First", true))) {
            preferences.edit().putBoolean("First", false).commit();
            GuidanceActivity.startActivity(mContext);
        } else {
            MainActivity.startActivity(mContext);
        }
        finish();
    }

    /**
     * Builds a request from mCodeId with deep links enabled and a 1080x1920 image size, then waits
     * up to AD_TIME_OUT for a result.
     */
    private void loadSplashAd() {
        //step3:创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        //step5:请求广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                // Any load error, like a timeout, leaves the screen at once. On the ad path the
                // countdown was never started, so nothing else would move on.
                LogUtils.e(String.valueOf(message));
                skipActivity();
            }

            @Override
            @MainThread
            public void onTimeout() {
                LogUtils.e("超时");
                skipActivity();
            }

            @Override
            @MainThread
            public void onSplashAdLoad(final TTSplashAd ad) {
                // A null ad returns here without adding a view and without navigating.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The ad view is shown only if the view and container exist and the activity is
                // not finishing. Otherwise the screen moves on, but only if skipActivity has not
                // already finished it.
                if (view != null && splashContainer != null && !SplashActivity.this.isFinishing()) {
                    splashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    splashContainer.addView(view);
                } else if (!SplashActivity.this.isFinishing()) {
                    // A screen that is already finishing has moved on, e.g. after onTimeout.
                    skipActivity();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtils.e("开屏广告点击");

                        // A download listener is attached, on click, only for ads whose
                        // interaction type is 4.
                        if (ad.getInteractionType() == 4) {
                            ad.setDownloadListener(new TTAppDownloadListener() {
                                // Limits the progress log to the first onDownloadActive call;
                                // later progress updates log nothing.
                                boolean hasShow = false;

                                @Override
                                public void onIdle() {
                                }

                                @Override
                                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                    if (!hasShow) {
                                        LogUtils.e("下载中...");
                                        hasShow = true;
                                    }
                                }

                                @Override
                                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                                    LogUtils.e("下载暂停...");
                                }

                                @Override
                                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                                    LogUtils.e("下载失败...");
                                }

                                @Override
                                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                    LogUtils.e("下载完成...");
                                }

                                @Override
                                public void onInstalled(String fileName, String appName) {
                                    LogUtils.e("安装完成...");
                                }
                            });
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtils.e("开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        // Drops any pending countdown tick so it cannot lead to a second
                        // skipActivity call.
                        handler.removeMessages(1);
                        skipActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        LogUtils.e("开屏广告倒计时结束");
                        handler.removeMessages(1);
                        skipActivity();
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    /**
     * Message 1 is a countdown tick and any other message navigates. Trace with second = 3: ticks
     * at 0, 1 and 2 seconds lower it to 2, 1 and 0. The tick at 3 seconds finds 0 and posts
     * message 2, which calls skipActivity. The no-argument Handler binds to the thread that
     * constructs the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (second > 0) {
                    second--;
                    // Each tick schedules only the next one, so removing message 1 ends the chain.
                    Message m = handler.obtainMessage(1);
                    handler.sendMessageDelayed(m, 1000);
                } else {
                    handler.sendEmptyMessage(2);
                }
            } else {
                skipActivity();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after a denial has stored a callback. Clearing it before requesting lets a
        // further denial store it again, and keeps ordinary resumes from repeating the request.
        if (mDeniedCallback != null) {
            PermissionUtils.SimpleCallback callback = mDeniedCallback;
            mDeniedCallback = null;
            PermissionUtils utils = PermissionUtils.permission(mPermission);
            utils.callback(callback);
            utils.request();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending countdown ticks so the chain does not keep rescheduling after the screen
        // is destroyed.
        handler.removeMessages(1);
    }
}
