package com.hb.dialog.myDialog;

/*
 * Part of the stand-ins for HBDialog's alert dialogs (com.hb.dialog), which no registry here serves:
 * what MyAlertDialog and MyAlertInputDialog share, a title over the dialog's own view and two
 * buttons; a button runs its listener and closes the dialog.
 */

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

abstract class AlertDialogBase<T extends AlertDialogBase<T>> {

    final Context context;
    private Dialog dialog;
    private TextView title;
    private Button positive;
    private Button negative;

    AlertDialogBase(Context context) {
        this.context = context;
    }

    /** Lays out the title, then body, then the buttons, which show once they are set. */
    T build(View body) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        title = new TextView(context);
        LinearLayout buttons = new LinearLayout(context);
        negative = new Button(context);
        positive = new Button(context);
        negative.setVisibility(View.GONE);
        positive.setVisibility(View.GONE);
        buttons.addView(negative);
        buttons.addView(positive);
        content.addView(title);
        content.addView(body);
        content.addView(buttons);
        dialog = new Dialog(context);
        dialog.setContentView(content);
        return self();
    }

    public T setTitle(String text) {
        title.setText(text);
        return self();
    }

    public T setPositiveButton(String text, View.OnClickListener listener) {
        setButton(positive, text, listener);
        return self();
    }

    public T setNegativeButton(String text, View.OnClickListener listener) {
        setButton(negative, text, listener);
        return self();
    }

    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
