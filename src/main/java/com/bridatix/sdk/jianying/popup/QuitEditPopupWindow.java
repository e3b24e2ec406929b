/*
 * Wires the quit prompt's two buttons: both close the popup, and confirm then finishes the
 * activity passed to the constructor, the screen the prompt sits over.
 */
package com.bridatix.sdk.jianying.popup;

import android.app.Activity;
import android.view.View;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BasePopupWindow;

/**
 * Asks before the editor closes: confirm closes the editor, cancel goes back to editing.
 */
public class QuitEditPopupWindow extends BasePopupWindow {

    public QuitEditPopupWindow(View contentView, int width, int height, Activity activity) {
        super(contentView, width, height, activity);
        contentView.findViewById(R.id.quit_edit_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before finish, so it does not outlive the screen it sits
                // on.
                dismiss();
                QuitEditPopupWindow.this.activity.finish();
            }
        });
        contentView.findViewById(R.id.quit_edit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
