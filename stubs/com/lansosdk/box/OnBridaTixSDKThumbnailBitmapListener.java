package com.lansosdk.box;

import android.graphics.Bitmap;

/**
 * Stand-in for the engine's thumbnail listener, which can't be had here: it receives a layer's
 * thumbnails one by one, then whether all came.
 */
public interface OnBridaTixSDKThumbnailBitmapListener {
    void onThumbnailBitmap(Bitmap bitmap);

    void onCompleted(boolean success);
}
