/*
 * Dispatches messages on the given Looper to a weakly held VideoOneDoRunnable. Code 302 calls
 * startPreviewImpl, 304 calls stopPreviewImpl, and 312 passes arg1 to changedRunPercent. Other
 * codes are ignored. Once the weak owner has been collected, each message is only logged as an
 * error.
 */
package com.lansosdk.box;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 视频处理线程的Handler,处理发过来的消息.
 *
 */
public final class VideoMessageHandler extends Handler {

    private VideoOneDoRunnable strongOwner;
    private final WeakReference<VideoOneDoRunnable> weakOwner;

    public VideoMessageHandler(VideoOneDoRunnable ownera,VideoOneDoRunnable owner, Looper looper) {
		super(looper);
        strongOwner=ownera;
        weakOwner = new WeakReference<VideoOneDoRunnable>(owner);
	}

	@Override
	public final void handleMessage(Message msg) {

		VideoOneDoRunnable owner = weakOwner.get();
		if (owner == null) {
			LSOLog.e(" unhandled events. error");
            
		} else {	  
			
			this.obtainMessage();
			switch(msg.what) {
			case 302:
				 owner.startPreviewImpl();
				break;	
			
			case 304:
				 owner.stopPreviewImpl();
				 break;
			
			case 312:
                    owner.changedRunPercent(msg.arg1);
                  break;
                default:
                    break;
			}	
		}
	}
}
