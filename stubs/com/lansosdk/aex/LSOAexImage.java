// Stand-in for the video engine's LSOAexImage (one image slot of a template), which can't be had here (no
// registry serves the engine). LSOAexModule makes one for each image of the template json, with the time
// that the slot shows; it keeps the media path put in the slot and the tag that the screens hang on it.
// Thumbnails of a video slot are plain frames: no frame is decoded.
package com.lansosdk.aex;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import com.lansosdk.box.OnBridaTixSDKThumbnailBitmapListener;
import java.io.File;
import java.net.URLConnection;

public class LSOAexImage {
    public final int index;
    public final long startTimeUs;
    public final long durationUs;
    /** How long the slot shows, in seconds. */
    public final float durationS;
    private String path;
    private Object tag;

    public LSOAexImage(int index, long startTimeUs, long durationUs) {
        this.index = index;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.durationS = durationUs / 1000000f;
    }

    /**
     * Puts the media file in the slot (null empties it); a path that names no file is refused.
     */
    public boolean updatePath(String path, LSOAexOption option) {
        if (path != null && !new File(path).isFile()) {
            return false;
        }
        this.path = path;
        return true;
    }

    public String getUpdatePath() {
        return path;
    }

    /** Whether the slot holds a video (by the file's type). */
    public boolean isVideo() {
        String type = path == null ? null : URLConnection.guessContentTypeFromName(path);
        return type != null && type.startsWith("video");
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** Hands on count thumbnails of the slot's video, then whether it holds one; on the main looper. */
    public void getVideoThumbnailAsync(int count, OnBridaTixSDKThumbnailBitmapListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        boolean video = isVideo();
        for (int i = 0; video && i < count; i++) {
            handler.post(() -> listener.onThumbnailBitmap(Bitmap.createBitmap(64, 64, Bitmap.Config.RGB_565)));
        }
        handler.post(() -> listener.onCompleted(video));
    }

    public void release() {
        tag = null;
    }
}
