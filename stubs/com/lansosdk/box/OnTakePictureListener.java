package com.lansosdk.box;

import android.graphics.Bitmap;

/**
 * Stand-in for the engine camera's picture listener, which can't be had here: it receives the
 * picture taken from the preview.
 */
public interface OnTakePictureListener {
    void onTakePicture(Bitmap bitmap);
}
