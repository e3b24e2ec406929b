/*
 * Gives activities a shared lifecycle. onCreate inflates and ButterKnife-binds the subclass layout
 * when getLayoutId is non-zero, creates libApi once through onLibApiCreate, and calls
 * onBaseCreate. It then posts status-bar setup to the main-thread handler and calls initTitle.
 * Local broadcasts are wrapped so received actions reach the overridable onReceive. A permission
 * flow reports to subclasses through permissionSuccess, permissionFail or permissonNecessity.
 * onDestroy releases the view binding, the receiver, tagged network requests, the API and queued
 * handler work. getResources pins the font scale to the default.
 */
package com.selvarex.lib_base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvarex.lib_base.net.LibApi;
import com.selvarex.lib_base.utils.CommonUtils;
import com.selvarex.lib_base.utils.StatusBarUtils;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * @description: 基类activity
 */

public abstract class LibBaseActivity extends AppCompatActivity  {

    /**
     * Request code of the latest requestPermission call. onRequestPermissionsResult ignores
     * results with any other code, so only one permission request is tracked at a time.
     */
    private int REQUEST_CODE_PERMISSION = 1;
    /**
     * Built during construction on the main thread, so posted runnables run on the main thread;
     * onDestroy removes anything still queued.
     */
    private Handler handler = new Handler();
    public Context mContext;
    public LibApi libApi;
    private ImageView back;
    /**
     * Shared with subclasses; being a TreeMap, its keys iterate in ascending string order.
     */
    public TreeMap<String, Object> mMap = new TreeMap<>();
    private Unbinder unbinder;
    /**
     * True from onCreate and from each onResume until the next onPause or onDestroy, so subclasses
     * can tell whether the activity is in the foreground.
     */
    public boolean isResume;
    private TextView titleTv;
    private View titleView;///自定义标题view

    //监听服务
    private BroadcastReceiver receiver;
    /**
     * One filter reused by every registeReceiver call, so actions accumulate: registering "A" and
     * then "B" leaves the filter matching both.
     */
    private IntentFilter intentFilter = new IntentFilter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // A layout id of 0 means the subclass has no content view, as in PermissionActivity and
        // UpLoadMorePicsActivity. Binding is then skipped and unbinder stays null, which onDestroy
        // tolerates.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            unbinder = ButterKnife.bind(this);
        }
        // Only filled when still null, so an instance set before this point is kept.
        if (null == libApi) {
            libApi = onLibApiCreate();
        }
        isResume = true;
        onBaseCreate(savedInstanceState);
        // Posted rather than called directly, so the status bar and title view are adjusted only
        // after onCreate, onBaseCreate and initTitle have finished setting up the views.
        handler.post(new Runnable() {
            @Override
            public void run() {
                setStatusBarColor();
            }
        });
        initTitle();
    }
    /**
     * 主题监听（需要子类自己实现）
     * @param action
     * @param intent
     */
    public void onReceive(String action, Intent intent) {

    }

    /**
     * 注册监听主题
     * @param strings
     */
    public void registeReceiver(String... strings) {
        // The wrapper is built on the first call and reused afterwards; it forwards each intent
        // and its action to this activity's onReceive.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    LibBaseActivity.this.onReceive(action, intent);
                }
            };
        }
        for (String inf : strings) {
            intentFilter.addAction(inf);
        }
        // The receiver registered here is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }

    /**
     * 发送本地广播
     * @param intent
     */
    public void sendLocalBroadCast(Intent intent) {
        LocalBroadcastManager.getInstance(LibBaseActivity.this).sendBroadcast(intent);
    }


    /**
     * 标题栏初始化
     */
    public void initTitle() {}

    /**
     * Lets content draw under the status bar. From Lollipop it clears the translucent flags,
     * requests a fullscreen, stable layout and paints the bar transparent. On KitKat it only sets
     * the translucent-status flag. From Marshmallow the system UI flags are then replaced by
     * light-status-bar plus fullscreen layout, which drops the stable flag and gives dark status
     * icons. onCreate does not call this method; it uses setStatusBarColor.
     */
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }


    /**
     * Return 0 when the activity needs no content view.
     */
    public abstract int getLayoutId();

    /**
     * Runs inside onCreate after layout binding and libApi creation, so both are available here,
     * but before the status bar is adjusted.
     */
    public abstract void onBaseCreate(Bundle savedInstanceState);

    /**
     * The view to stretch by the status-bar height; null leaves the layout unchanged.
     */
    public abstract View getTitleView();

    /**
     * Called from onCreate only while libApi is null. A null result makes onDestroy skip request
     * cancellation and detach.
     */
    public abstract LibApi onLibApiCreate();


    /**
     * Runs from the handler post in onCreate. Any exception, including one from the subclass's
     * getTitleView, is printed and swallowed, so status-bar setup cannot crash the activity.
     */
    public void setStatusBarColor() {
        try {
            StatusBarUtils.setWindowStatusBarTransAndBlack(this);
            titleView = getTitleView();
            if (null != titleView) {
                // Posted to the view so it runs after layout, when the measured height is known.
                // Example: a 48 px title with a 24 px status bar becomes 72 px tall with 24 px of
                // top padding, so its content sits below the bar.
                titleView.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams linearLayoutParams = titleView.getLayoutParams();
                        int statusBarHeight = StatusBarUtils.getStatusBarHeight(LibBaseActivity.this);
                        linearLayoutParams.height = +titleView.getMeasuredHeight() + statusBarHeight;
                        titleView.setLayoutParams(linearLayoutParams);
                        titleView.setPadding(0, statusBarHeight, 0, 0);
                    }
                });
            }
        } catch (Exception es) {
            es.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    protected void onDestroy() {
        // Clears the foreground flag and then releases what onCreate and registeReceiver set up,
        // before the superclass finishes destruction.
        isResume = false;
        if (unbinder != null) unbinder.unbind();
        if (receiver != null) LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        if (null != libApi) {
            // Cancels OkGo requests tagged with this activity, but only when a libApi was created.
            OkGo.getInstance().cancelTag(this);
            libApi.detach();
        }
        // Drops a still-pending setStatusBarColor post, so it never runs against a destroyed
        // window.
        if (handler != null) handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    /**
     * 点击空白位置 隐藏软键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed reach this method. A press on empty space
        // therefore closes the keyboard when a focused view holds a window token.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                CommonUtils.closeKeyBoard(this);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Records CODE as the tracked request code. If some permissions are missing, only those are
     * requested. If all are granted, or the device is below API 23, permissionSuccess is called
     * synchronously before this returns.
     */
    public void requestPermission(final String[] permissions, final int CODE) {
        REQUEST_CODE_PERMISSION = CODE;
        if (!checkPermissions(permissions)) {
            List<String> deniedPermissions = getDeniedPermissions(permissions);
            ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[deniedPermissions.size()]), REQUEST_CODE_PERMISSION);
        } else {
            permissionSuccess(REQUEST_CODE_PERMISSION);
        }
    }

    /**
     * Empty hooks for subclasses; each receives the code that was passed to requestPermission.
     */
    public void permissionSuccess(int REQUEST_CODE_PERMISSION) {

    }

    public void permissionFail(int REQUEST_CODE_PERMISSION) {

    }

    /**
     * Reached when a requested permission stays denied and the system offers no rationale for it,
     * which the result handler treats as a denial the user cannot be asked about again.
     */
    public void permissonNecessity(int REQUEST_CODE_PERMISSION) {

    }


    /**
     * Below API 23 every check passes. Otherwise a single missing permission fails the whole set,
     * and an empty array passes.
     */
    private boolean checkPermissions(String[] permissions) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取权限集中被拒绝的权限
     *
     * @param permissions
     * @return
     */
    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> deniedPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            // Adds a permission that is not granted, or one for which the system suggests a
            // rationale. Example: with CAMERA granted and storage denied, only storage is
            // returned.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                deniedPermissionList.add(permission);
            }
        }

        return deniedPermissionList;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A non-default font scale triggers getResources, which resets the configuration before
        // the superclass handles the change.
        if (newConfig.fontScale != 1){
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any font scale other than 1, for example 1.3 from large system text, is reset so text
        // sizes stay at their design values. The update applies a Configuration where every field
        // is at its default, not just the font scale.
        if (res.getConfiguration().fontScale != 1) { //非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results carrying any other request code, such as one from an earlier request, are
        // ignored.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // An empty grantResults array passes verifyPermissions and therefore counts as
            // success.
            if (verifyPermissions(grantResults)) {
                permissionSuccess(REQUEST_CODE_PERMISSION);
            } else {
                // shouldShowRequestPermissionRationale is false for "don't ask again", and also
                // for permissions that were just granted. So only a denied entry without a
                // rationale routes to permissonNecessity instead of permissionFail.
                for (int i = 0; i < permissions.length; i++) {
                    boolean temp = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);// 直接判断是否是禁止了有没有勾选不再提醒
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !temp) {
                        permissonNecessity(REQUEST_CODE_PERMISSION);
                        return;//必要权限
                    }
                }
                // Reached when every denied entry still has a rationale, so the user can be asked
                // again.
                permissionFail(REQUEST_CODE_PERMISSION);
            }
        }
    }

    /**
     * 是否所有权限都已授予
     * @param grantResults
     * @return
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Delegates unchanged to showTipsDialog.
     */
    public void showSettingDialog() {
        showTipsDialog();
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button. Both buttons finish this
     * activity; the positive one first opens the app's system settings page.
     */
    public void showTipsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示信息")
                .setCancelable(false)
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】" +
                        "按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startAppSettings();
                finish();
            }
        }).show();
    }

    /**
     * 实现跳转到权限设置页面
     */
    public void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: scheme plus this app's package name selects its own details page in
        // settings.
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }


    /**
     * 设置标题
     * @param title
     */
    protected void setTitle(String title) {

        // Searches the activity layout, so tv_nav_title must exist in it. The white text colour is
        // overwritten by blackText below, so blackText is the colour that shows.
        titleTv = (TextView) findViewById(R.id.tv_nav_title);
        titleTv.setText(title);
        titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        if (titleTv != null) {

            titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.blackText));
        }
    }

    /**
     * Also shows iv_nav_back and makes a tap on it finish the activity; the layout must contain
     * both views.
     */
    protected void setBackTitle(String title) {
        setTitle(title);
        back = findViewById(R.id.iv_nav_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
