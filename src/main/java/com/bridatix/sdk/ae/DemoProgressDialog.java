/*
 * Shares one progress dialog, which back cannot cancel, through a static field. showMessage reuses
 * it while the same activity owns it, and releaseDialog dismisses it and clears the field.
 */
package com.bridatix.sdk.ae;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One progress dialog at a time: showMessage opens it or changes its message, releaseDialog closes
 * it.
 */
public class DemoProgressDialog {

    private static ProgressDialog dialog;

    public static void showMessage(Activity activity, String message) {
        if (dialog == null || dialog.getOwnerActivity() != activity) {
            releaseDialog();
            dialog = new ProgressDialog(activity);
            dialog.setOwnerActivity(activity);
            dialog.setCancelable(false);
        }
        dialog.setMessage(message);
        // It is not shown while the activity is finishing, and a dialog already showing only takes
        // the new message.
        if (!dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public static void releaseDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
