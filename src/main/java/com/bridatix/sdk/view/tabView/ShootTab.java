package com.bridatix.sdk.view.tabView;

import android.graphics.RectF;

/**
 * @class description：拍摄tab
 */
public class ShootTab {
    /**
     * 坐标
     */
    public  RectF tabRectF;
    /**
     * 内容
     */
    public String content;
    /**
     * 是否选中
     */
    public boolean select=false;
    /**
     * 文字基线到底部的距离
     */
    public float textBottom;
}
