package com.bridatix.sdk.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bridatix.sdk.R;

/**
 * Base of the module's dialogs: shows the given layout; cancelable says whether back and a touch
 * outside close it. setBottom docks it to the bottom edge, setCenter centres it.
 */
public class BaseDialog extends Dialog {

    protected Activity mActivity;
    protected Resources resources;

    public BaseDialog(Activity activity, boolean cancelable, int layoutId) {
        super(activity);
        mActivity = activity;
        resources = activity.getResources();
        // Must come before setContentView; the platform rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        setCancelable(cancelable);
        // One flag governs both back and a touch outside, until setCenter sets the latter on its
        // own.
        setCanceledOnTouchOutside(cancelable);
    }

    /** Full width at the bottom of the screen, sliding in and out. */
    public BaseDialog setBottom() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The window gets an explicit full-width layout. Both setters return this so they chain
        // after the constructor.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.CommonDialogBottomAnim);
        return this;
    }

    /** In the middle of the screen at the given size, over a background dimmed by dimAmount. */
    public BaseDialog setCenter(float dimAmount, boolean cancelOnTouchOutside, int width, int height) {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(width, height);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(dimAmount);
        // Overrides the constructor's outside-touch setting; back still follows cancelable.
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        return this;
    }
}
