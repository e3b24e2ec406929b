/*
 * Bottom dialog opened from the clip strip at position 2. The layout it is given must contain
 * iv_close and iv_confirm, and the close icon dismisses it.
 */
package com.bridatix.sdk.jianying.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BaseDialog;

public class CutffDialog extends BaseDialog {
    ImageView iv_close;
    ImageView iv_confirm;

    public CutffDialog(Activity activity, boolean cancelable, int layoutId) {
        super(activity, cancelable, layoutId);
        iv_close = findViewById(R.id.iv_close);
        iv_confirm = findViewById(R.id.iv_confirm);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

}
