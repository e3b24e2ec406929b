package com.bridatix.sdk.base;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Base of the module's popup panels: the inflated view at the given size, on the given screen.
 * cancelEnable says whether the panel takes focus (back closes it) and whether a touch outside
 * closes it; the set*Popup methods show it docked to an edge of the parent's window. Messages sent
 * to handler arrive in afterCompletionExecute, on the main thread.
 */
public class BasePopupWindow extends PopupWindow {

    protected Activity activity;
    /**
     * Bound to the main looper, so afterCompletionExecute runs on the UI thread whichever thread
     * sends the message.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            afterCompletionExecute(msg);
        }
    };

    public BasePopupWindow(View contentView, int width, int height, Activity activity) {
        super(contentView, width, height);
        this.activity = activity;
        // A background lets outside touches dismiss the popup on older platform versions; colour 0
        // is fully transparent.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void afterCompletionExecute(Message msg) {
    }

    public void cancelEnable(boolean cancel) {
        cancelEnable(cancel, cancel);
    }

    public void cancelEnable(boolean focusable, boolean outsideTouchable) {
        // Without focus the back key goes to the activity, not the popup.
        setFocusable(focusable);
        setOutsideTouchable(outsideTouchable);
    }

    public void setBottomPopup(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /** At the bottom, above the navigation bar, free to extend past the screen's edges. */
    public void setClippingBottomPopup(View parent, int navigationBarHeight) {
        setClippingEnabled(false);
        // The y offset lifts the panel off the bottom edge by the bar's height; with clipping off
        // it may sit outside the window's bounds.
        showAtLocation(parent, Gravity.BOTTOM, 0, navigationBarHeight);
    }

    public void setRightPopup(View parent) {
        showAtLocation(parent, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
    }
}
