/*
 * Shows a cover picker with two text tabs, front and ending. Tapping a tab gives it its left- or
 * right-side background and clears the other tab's background, so after a tap only that tab looks
 * selected. Confirm and close both just dismiss the window; the chosen tab is not stored or
 * reported anywhere in this class.
 */
package com.bridatix.sdk.jianying.popup;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BasePopupWindow;

public class CoverPopupWindow extends BasePopupWindow {
    private ImageView cover_confirm;
    private ImageView cover_close;
    private TextView front;
    private TextView ending;


    public CoverPopupWindow(View contentView, int width, int height, Activity activity) {
        super(contentView, width, height, activity);
        front = contentView.findViewById(R.id.cover_text_start);
        ending = contentView.findViewById(R.id.cover_text_end);
        cover_confirm = contentView.findViewById(R.id.cover_iv_confirm);
        cover_close = contentView.findViewById(R.id.cover_iv_close);


        front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                front.setBackgroundResource(R.drawable.fengmian_item_bg_left);
                // The other tab's background is cleared, so only one tab looks selected at a time.
                ending.setBackground(null);
            }
        });
        ending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ending.setBackgroundResource(R.drawable.fengmian_item_bg_right);
                front.setBackground(null);


            }
        });
        // Confirm behaves the same as close; neither reads which tab is highlighted.
        cover_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cover_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

}
