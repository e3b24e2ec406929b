/*
 * Callback that FilterBitmapTask calls on its worker thread with the read-back bitmaps.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

import java.util.List;

public interface OnBitmapsReadyListener {
    /**
     * 回调得到生成的Bitmap数组
     *
     * @param bitmaps 返回的Bitmap数组对应于filePath路径里的图像数据
     */
    public void onBitmapsReady(List<Bitmap> bitmaps);
}
