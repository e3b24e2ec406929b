/*
 * Shows a loading dialog that the user cannot dismiss by back press or outside touch; setting a
 * message opens it, and NotchAdapter chooses the window mode before each show.
 */
package com.bridatix.sdk.util;

import android.content.Context;

import com.hb.dialog.dialog.LoadingDialog;

public class LoadingUtil extends LoadingDialog {

    public LoadingUtil(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

    }

    @Override
    public void setMessage(String msg) {

        super.setMessage(msg);

        if(!isShowing()){
            show();
        }
    }


    @Override
    public void show() {

        if (NotchAdapter.getHasNotch()) {
            NotchAdapter.notchNoImmersive(getWindow());
        } else {
            NotchAdapter.fullScreenImmersiveStatusBar(getWindow());
        }

        super.show();

    }
}
