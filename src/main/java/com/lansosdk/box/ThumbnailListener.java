/*
 * Collects asynchronous thumbnails for a VideoLayer2: each bitmap raises the layer's frameCount,
 * the one numbered expectedFrames is cropped to lastFraction of its width, widths add up in
 * totalWidth, and the bitmap is sent on. onStart reports completion, then logs an error when
 * totalWidth is 9.6 or more pixels away from 192 pixels per second of displayDurationUs.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

final class ThumbnailListener implements BitmapFrameSink
{

    ThumbnailListener(VideoLayer2 videoLayer2) {
        this.owner = videoLayer2;
    }

    @Override
    public final void onStart()
    {
        LSOLog.d("video layer call  get thumbnailAsync ..completed..");
        this.owner.sendThumbnailCompleted();
        int expectedWidth = (int)(this.owner.displayDurationUs / 1000000.0f * 192.0f);
        if (Math.abs((float)expectedWidth - (float)this.owner.totalWidth) < 9.6f)
        {
            return;
        }
        LSOLog.e("thumbnail error:" +expectedWidth+ " real Width:"+this.owner.totalWidth+" Failed!");
    }

    @Override
    public final void onFrame(Bitmap bitmap, long timeUs)
    {
        this.owner.frameCount++;
        // With expectedFrames 3 and lastFraction 0.5, a third bitmap 200 pixels wide is cut to
        // 100.
        if (this.owner.frameCount == this.owner.expectedFrames && owner.lastFraction > 0.0f) {  
        	bitmap = MiscUtils.cropBitmap(bitmap, (int)((float)bitmap.getWidth() * owner.lastFraction), bitmap.getHeight());
        }
        this.owner.totalWidth += bitmap.getWidth();
        this.owner.sendThumbnailBitmap(bitmap);
    }

    private VideoLayer2 owner;
}
