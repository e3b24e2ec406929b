/*
 * Callback that receives a start notice and bitmap frames, each stamped with a time in
 * microseconds.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

public interface BitmapFrameSink {
    void onStart();

    void onFrame(Bitmap bmp, long timeUs);
}
