package com.hb.dialog.dialog;

/*
 * Stand-in for HBDialog's LoadingDialog (com.hb.dialog), which no registry here serves: a dialog
 * with a spinner and a message.
 */

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog extends Dialog {

    private final TextView message;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        content.addView(message);
        setContentView(content);
    }

    public void setMessage(String msg) {
        message.setText(msg);
    }
}
