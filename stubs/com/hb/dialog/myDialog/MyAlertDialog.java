package com.hb.dialog.myDialog;

/*
 * Stand-in for HBDialog's MyAlertDialog (com.hb.dialog), which no registry here serves: a title, a
 * message and two buttons; a button runs its listener and closes the dialog.
 */

import android.content.Context;
import android.widget.TextView;

public class MyAlertDialog extends AlertDialogBase<MyAlertDialog> {

    private TextView msg;

    public MyAlertDialog(Context context) {
        super(context);
    }

    public MyAlertDialog builder() {
        msg = new TextView(context);
        return build(msg);
    }

    public MyAlertDialog setMsg(String text) {
        msg.setText(text);
        return this;
    }
}
