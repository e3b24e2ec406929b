/*
 * Small popup whose public replace and crop labels are wired up by the caller; it closes when the
 * user touches outside it. showAsPullUp places it relative to an anchor view.
 */
package com.bridatix.sdk.jianying.popup;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridatix.sdk.R;

public class EditAEVideoPopupWindow extends PopupWindow {

    public TextView tvReplace;
    public TextView tvCrop;

    public EditAEVideoPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        setOutsideTouchable(true);
        tvReplace = contentView.findViewById(R.id.tv_replace);
        tvCrop = contentView.findViewById(R.id.tv_crop);
    }

    /**
     * Sets the popup's top-left corner at the anchor's horizontal centre and 10 dp above the
     * anchor's top edge, in screen coordinates, and then adds the given offsets.
     */
    public void showAsPullUp(View parent, int xOffOfParent, int yOffOfParent) {
        int[] location = new int[2];
        int[] popupLoc = new int[2];
        parent.getLocationOnScreen(location);
        popupLoc[0] = location[0] + parent.getWidth() / 2;
        popupLoc[1] = location[1];
        int x = popupLoc[0] + xOffOfParent;
        int y = popupLoc[1] - ( parent.getContext().getResources().getDimensionPixelSize(R.dimen.dp_10)) + yOffOfParent;
        showAtLocation(parent, Gravity.TOP | Gravity.LEFT, x, y);
    }
}
