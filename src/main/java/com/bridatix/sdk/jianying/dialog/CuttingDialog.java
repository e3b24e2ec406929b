/*
 * Lets the user choose one of three aspect options, 1:1, 16:9 or 9:16, by tapping its row. Each
 * tap paints that row's label red and the other two white, so after any tap exactly one label is
 * red. Before the first tap the colours come from the layout. The close icon dismisses the dialog.
 */
package com.bridatix.sdk.jianying.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BaseDialog;

public class CuttingDialog extends BaseDialog {
    ImageView iv_close;
    ImageView iv_confirm;
    LinearLayout ll_btn_1_1;
    LinearLayout ll_btn_16_9;
    LinearLayout ll_btn_9_16;
    TextView tv_1_1;
    TextView tv_16_9;
    TextView tv_9_16;

    public CuttingDialog(Activity activity, boolean cancelable, int layoutId) {
        super(activity, cancelable, layoutId);
        // Every one of these ids must exist in the layout passed in; otherwise findViewById
        // returns null and setting a listener fails.
        ll_btn_1_1 = findViewById(R.id.ll_btn_1_1);
        ll_btn_16_9 = findViewById(R.id.ll_btn_16_9);
        ll_btn_9_16 = findViewById(R.id.ll_btn_9_16);
        iv_close = findViewById(R.id.iv_close);
        iv_confirm = findViewById(R.id.iv_confirm);
        tv_1_1 = findViewById(R.id.tv_1_1);
        tv_16_9 = findViewById(R.id.tv_16_9);
        tv_9_16 = findViewById(R.id.tv_9_16);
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
        // Each row handler sets all three colours, not just its own. The current choice is held
        // only in these text colours and is not stored in any field.
        ll_btn_1_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity from the constructor parameter is captured here to read the colour
                // resources.
                tv_1_1.setTextColor(activity.getResources().getColor(R.color.color_red));
                tv_16_9.setTextColor(activity.getResources().getColor(R.color.color_white));
                tv_9_16.setTextColor(activity.getResources().getColor(R.color.color_white));
            }
        });
        ll_btn_16_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_1_1.setTextColor(activity.getResources().getColor(R.color.color_white));
                tv_16_9.setTextColor(activity.getResources().getColor(R.color.color_red));
                tv_9_16.setTextColor(activity.getResources().getColor(R.color.color_white));
            }
        });
        ll_btn_9_16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_1_1.setTextColor(activity.getResources().getColor(R.color.color_white));
                tv_16_9.setTextColor(activity.getResources().getColor(R.color.color_white));
                tv_9_16.setTextColor(activity.getResources().getColor(R.color.color_red));
            }
        });
    }
}
