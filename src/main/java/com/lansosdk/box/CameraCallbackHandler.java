/*
 * Handler that runs camera events on the given Looper's thread. It turns each message code into a
 * call on the weakly held callback: record progress, segment complete, an SDK error carrying its
 * code in arg1, or a taken picture whose pixels arrive as a ByteBuffer sized by arg1 and arg2.
 * Messages that arrive after the callback has been garbage-collected are logged and dropped.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

/**
 * 在指定的Looper线程上分发相机的回调.
 */
final public class CameraCallbackHandler extends Handler {
    private LSOCameraRunnableCallback cameraRunnableCallback = null;
    private final WeakReference<LSOCameraRunnableCallback> callbackRef;

    public CameraCallbackHandler(LSOCameraRunnableCallback runnable,LSOCameraRunnableCallback refRunnableCallback,  Looper looper) {
        super(looper);
        this.cameraRunnableCallback = runnable;
        callbackRef= new WeakReference<LSOCameraRunnableCallback>(refRunnableCallback);
    }


    @Override
    public final void handleMessage(Message msg) {
    	final LSOCameraRunnableCallback callback = callbackRef.get();
		if (callback == null) {
			LSOLog.e(" unhandled events. error");
			return;
		}
		 obtainMessage();
		 
        switch (msg.what) {
        case 306:
            
        	callback.notifyRecordProgress();
            break;
            
        case 307:

        	callback.notifyRecordSegmentComplete();
            break;

        case 308:
        	 int what=  msg.arg1;
        	
        	 callback.notifySDKError(what);
            break; 
            
        case 309:
        	
        	ByteBuffer gl =(ByteBuffer) msg.obj;
			int width=msg.arg1;
			int height=msg.arg2;
			// The buffer must hold at least width*height*4 bytes of ARGB_8888 pixels, e.g.
			// 720x1280 needs 3,686,400 bytes; copyPixelsFromBuffer throws when it holds fewer.
			Bitmap mark=Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			mark.copyPixelsFromBuffer(gl);
			
            callback.notifyTakePicture(mark);
            break;
        }
    }
}
