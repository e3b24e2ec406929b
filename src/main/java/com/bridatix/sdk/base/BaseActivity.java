package com.bridatix.sdk.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bridatix.sdk.util.LoadingUtil;
import com.bridatix.sdk.util.LocalMediaLoader;
import com.bridatix.sdk.util.ToastUtil;

/**
 * Base of the module's screens: sets the layout given to the constructor, binds the screen's
 * ButterKnife *_ViewBinding, then reads the intent (getIntentData) and builds the views
 * (initView). Messages sent to mHandler arrive in initHandler.
 */
public class BaseActivity extends AppCompatActivity {

    private final int layoutId;
    private Unbinder unbinder;
    protected BaseActivity activity;
    public Handler mHandler;
    protected ToastUtil toastUtil;
    protected LocalMediaLoader localMediaLoader;
    protected LoadingUtil loadingUtil;

    public BaseActivity(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Bound to the main looper, so initHandler runs on the UI thread whichever thread sends
        // the message.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                initHandler(msg);
            }
        };
        // The ToastUtil holds this activity as its context.
        toastUtil = new ToastUtil(this);
        localMediaLoader = LocalMediaLoader.getInstance(getApplicationContext());
        // Order matters: the views must exist before ButterKnife binds them, and initView runs
        // after both binding and getIntentData, so it can use the bound views and the intent's
        // data.
        setContentView(layoutId);
        unbinder = ButterKnife.bind(this);
        getIntentData();
        initView();
    }

    public void getIntentData() {
    }

    public void initView() {
    }

    protected void initHandler(Message msg) {
    }

    public LocalMediaLoader getLocalMediaLoader() {
        return localMediaLoader;
    }

    /** Colours the system navigation bar with the given colour resource. */
    protected void navigationBarColor(int colorRes) {
        getWindow().setNavigationBarColor(getResources().getColor(colorRes));
    }

    @Override
    protected void onDestroy() {
        // Drops pending messages so initHandler never runs after the views are unbound.
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
        super.onDestroy();
    }
}
