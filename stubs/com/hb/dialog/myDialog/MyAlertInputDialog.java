package com.hb.dialog.myDialog;

/*
 * Stand-in for HBDialog's MyAlertInputDialog (com.hb.dialog), which no registry here serves: a
 * title, a text field (setEditText gives its hint) and two buttons; a button runs its listener
 * and closes the dialog; getResult is the text typed.
 */

import android.content.Context;
import android.widget.EditText;

public class MyAlertInputDialog extends AlertDialogBase<MyAlertInputDialog> {

    private EditText input;

    public MyAlertInputDialog(Context context) {
        super(context);
    }

    public MyAlertInputDialog builder() {
        input = new EditText(context);
        return build(input);
    }

    public MyAlertInputDialog setEditText(String hint) {
        input.setHint(hint);
        return this;
    }

    public String getResult() {
        return input.getText().toString();
    }
}
