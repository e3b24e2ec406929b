/*
 * Feeds VideoFrameDecoder2 output into a MediaSource2: while the source is not released, each
 * bitmap is stored in its frames and forwarded to its listeners under the frames lock. onStart
 * marks the frames ready and clears the source's decoder field, after which addListener itself
 * sends onStart to later listeners.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

final class VideoSourceListener implements BitmapFrameSink
{
    VideoSourceListener(MediaSource2 source) {
        this.owner = source;
    }

    @Override
    public final void onStart()
    {
    	this.owner.notifyFramesReady();
        if(owner.decoder !=null){
            owner.decoder=null;
        }
    }

    @Override
    public final void onFrame(Bitmap bitmap, long timeUs)
    {
        if (!this.owner.released.get())
        {
            synchronized (this.owner.frames)
            {
                this.owner.frames.add(new Frame(bitmap, timeUs));
                for (BitmapFrameSink listener : owner.listeners){
                    listener.onFrame(bitmap,timeUs);
                }
            }
        }
    }

    private MediaSource2 owner;
}
