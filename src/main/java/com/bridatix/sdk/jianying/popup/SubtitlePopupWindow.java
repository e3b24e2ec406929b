/*
 * Offers a "new subtitle" action. A tap opens a freshly built text-input dialog, and confirming
 * with non-empty text passes that text to OnCreateSubtitleListener. The back button only closes
 * the popup.
 */
package com.bridatix.sdk.jianying.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hb.dialog.myDialog.MyAlertInputDialog;
import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BasePopupWindow;

public class SubtitlePopupWindow extends BasePopupWindow {

    //新建字幕
    private LinearLayout createSubtitle;
    private OnCreateSubtitleListener onCreateSubtitleListener;

    private ImageView back;
    /**
     * Holds the text from the most recent confirm, even when that text was empty.
     */
    String result = "";

    public SubtitlePopupWindow(View view,int width, int height, Activity activity){
        super(view,width,height,activity);
        createSubtitle = view.findViewById(R.id.create_subtitle_ll);
        back = view.findViewById(R.id.iv_subtitle_return);
        createSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputTextDialog();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 创建字幕
     */
    private void inputTextDialog() {
        // The title and the edit text value come from string resources. Both button handlers
        // capture this one dialog so that each can close it.
        MyAlertInputDialog myAlertInputDialog = new MyAlertInputDialog(activity).builder()
                .setTitle(activity.getResources().getString(R.string.jianying_VideoOperateActivity_tips_inputText))
                .setEditText(activity.getResources().getString(R.string.jianying_VideoOperateActivity_tips_input));
        myAlertInputDialog.setPositiveButton(activity.getResources().getString(R.string.jianying_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before its result is read. Only non-empty text is
                // forwarded; null or empty input is dropped silently. The listener is called
                // without a null check, so it must be registered before a non-empty confirm.
                myAlertInputDialog.dismiss();
                //输入的字幕文字
                result = myAlertInputDialog.getResult();
                if (!TextUtils.isEmpty(result)) {
                    //回调新建字幕
                    onCreateSubtitleListener.OnCreateSubtitle(result);
                }
            }
        }).setNegativeButton(activity.getResources().getString(R.string.jianying_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAlertInputDialog.dismiss();
            }
        });
        myAlertInputDialog.show();
    }

    /**
     * 新建字幕
     */
    public interface OnCreateSubtitleListener {
        void OnCreateSubtitle(String result);
    }

    /**
     * Replaces any earlier listener, so only one receives new-subtitle text.
     */
    public void setOnCreateSubtitleListener(OnCreateSubtitleListener listener) {
        this.onCreateSubtitleListener = listener;
    }
}
