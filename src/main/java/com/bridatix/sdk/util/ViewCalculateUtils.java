/*
 * Sizes views from design values by passing them through the UIUtils singleton. Widths and
 * left/right margins go through getWidth, heights, top/bottom margins and text sizes through
 * getHeight, and paddings through UIUtils' padding converters. The layout-param helpers leave the
 * MATCH_PARENT, WRAP_CONTENT and FILL_PARENT sentinels untouched, so only real sizes are
 * converted. Every method is static and reads UIUtils.getInstance() on each call, so that instance
 * must be ready before any of them runs.
 */
package com.bridatix.sdk.util;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ViewCalculateUtils {

    /**
     * 设置textview view字体大小
     */
    public static void setTextSize(TextView textView, int size) {
        // The converted value is applied in raw pixels, so the result depends on UIUtils and not
        // on the device's scaled-density font setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.getInstance().getHeight(size));
    }

    /**
     * 设置 relativelayout 的 layoutparam
     * 上下边距按高度比例换算, 左右边距按宽度比例换算
     */
    public static void setRelativeLayoutParam(View v,
                                              int width,
                                              int height,
                                              int leftMarginw,
                                              int topMarginh,
                                              int rightMarginw,
                                              int bottomMarginh,
                                              boolean isHeightFillScreennum) {
        // The view's params must be RelativeLayout.LayoutParams, or this cast throws
        // ClassCastException; null params skip every write below.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
        int w, h, r, b, l, t;
        if (params != null) {
            // The sentinels are the negative constants -1 and -2 and must not be converted, or a
            // fill or wrap request would turn into a small pixel size.
            if (width == RelativeLayout.LayoutParams.MATCH_PARENT
                    || width == RelativeLayout.LayoutParams.WRAP_CONTENT
                    || width == RelativeLayout.LayoutParams.FILL_PARENT) {
                w = width;
            } else {
                w = UIUtils.getInstance().getWidth(width);
            }
            if (height == RelativeLayout.LayoutParams.MATCH_PARENT
                    || height == RelativeLayout.LayoutParams.WRAP_CONTENT
                    || height == RelativeLayout.LayoutParams.FILL_PARENT) {
                h = height;
            } else {
                h = UIUtils.getInstance().getHeight(height);
            }
            params.height = h;
            params.width = w;
        }
        if (isHeightFillScreennum) {
            t = UIUtils.getInstance().getHeight(topMarginh);
            b = UIUtils.getInstance().getHeight(bottomMarginh);
        } else {
            t = UIUtils.getInstance().getHeight(topMarginh);
            b = UIUtils.getInstance().getHeight(bottomMarginh);
        }
        l = UIUtils.getInstance().getWidth(leftMarginw);
        r = UIUtils.getInstance().getWidth(rightMarginw);
        // Margins are written only when the view already has layout params.
        if (params == null) {
            return;
        }
        params.topMargin = t;
        params.bottomMargin = b;
        params.leftMargin = l;
        params.rightMargin = r;
        // Setting the params again makes the view request a new layout, so the changed size and
        // margins take effect.
        v.setLayoutParams(params);
    }

    /**
     * 设置 LinearLayout 的 layoutparam
     * 上下边距按高度比例换算, 左右边距按宽度比例换算
     */
    public static void setLinearLayoutLayoutParam(View v,
                                                  int width,
                                                  int height,
                                                  int leftMarginw,
                                                  int topMarginh,
                                                  int rightMarginw,
                                                  int bottomMarginh,
                                                  boolean isHeightFillScreennum) {
        // Same flow as setRelativeLayoutParam, but the params must be LinearLayout.LayoutParams;
        // the RelativeLayout sentinel constants below are the shared ViewGroup.LayoutParams
        // values, so the checks hold here too.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
        int w, h, r, b, l, t;
        if (params != null) {
            if (width == RelativeLayout.LayoutParams.MATCH_PARENT
                    || width == RelativeLayout.LayoutParams.WRAP_CONTENT
                    || width == RelativeLayout.LayoutParams.FILL_PARENT) {
                w = width;
            } else {
                w = UIUtils.getInstance().getWidth(width);
            }
            if (height == RelativeLayout.LayoutParams.MATCH_PARENT
                    || height == RelativeLayout.LayoutParams.WRAP_CONTENT
                    || height == RelativeLayout.LayoutParams.FILL_PARENT) {
                h = height;
            } else {
                h = UIUtils.getInstance().getHeight(height);
            }
            params.height = h;
            params.width = w;
        }
        if (isHeightFillScreennum) {
            t = UIUtils.getInstance().getHeight(topMarginh);
            b = UIUtils.getInstance().getHeight(bottomMarginh);
        } else {
            t = UIUtils.getInstance().getHeight(topMarginh);
            b = UIUtils.getInstance().getHeight(bottomMarginh);
        }
        l = UIUtils.getInstance().getWidth(leftMarginw);
        r = UIUtils.getInstance().getWidth(rightMarginw);
        // Margins are computed even without params but are dropped here, as in the RelativeLayout
        // variant.
        if (params == null) {
            return;
        }
        params.topMargin = t;
        params.bottomMargin = b;
        params.leftMargin = l;
        params.rightMargin = r;
        v.setLayoutParams(params);
    }


    /**
     * Parameters arrive as left, bottom, right, top, while View.setPadding takes left, top, right,
     * bottom; the locals reorder them, so callers must pass the bottom value second.
     */
    public static void setRelativePadding(View v, int paddingLeft, int paddingBottom,
                                          int paddingRight,
                                          int paddingTop) {
        int left, right, top, bottom;
        left = UIUtils.getInstance().getPaddingLeftAndRight(paddingLeft);
        top = UIUtils.getInstance().getPaddingTopAndBottom(paddingTop);
        right = UIUtils.getInstance().getPaddingLeftAndRight(paddingRight);
        bottom = UIUtils.getInstance().getPaddingTopAndBottom(paddingBottom);
        v.setPadding(left, top, right, bottom);
    }

    /**
     * Shortcuts for callers that need one converted width or height without touching layout
     * params.
     */
    public static int getWith(int w) {
        return UIUtils.getInstance().getWidth(w);
    }

    public static int getHeight(int h) {
        return UIUtils.getInstance().getHeight(h);
    }

}
