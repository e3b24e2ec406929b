/*
 * Collects a line of text from the user. setEditText pre-fills the field. Confirm passes the
 * field's current text to the registered listener and then dismisses; cancel dismisses without
 * calling it. The listener must be set before confirm is tapped, because confirm calls it with no
 * check.
 */
package com.bridatix.sdk.jianying.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BaseDialog;

public class InputTextDialog extends BaseDialog {
    private Button confirm, cancel;
    private EditText changeText;
    private OnInputTextConfirmListener onInputTextConfirmListener;

    public InputTextDialog(Activity activity, boolean cancelable, int layoutId) {
        super(activity, cancelable, layoutId);
        confirm = findViewById(R.id.dialog_input_confirm);
        cancel = findViewById(R.id.dialog_input_cancel);
        changeText = findViewById(R.id.dialog_input_edit_text);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so it includes any edits made after setEditText.
                onInputTextConfirmListener.onConfirm(changeText.getText().toString());
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public void setEditText(String text) {
        changeText.setText(text);
    }

    /**
     * Callback that receives the confirmed text; it fires once for each confirm tap.
     */
    public interface OnInputTextConfirmListener {
        public void onConfirm(String text);
    }

    /**
     * 设置确认输入文字的监听器
     *
     * @param onInputTextConfirmListener
     */
    public void setOnInputTextConfirmListener(OnInputTextConfirmListener onInputTextConfirmListener) {
        this.onInputTextConfirmListener = onInputTextConfirmListener;
    }
}
