/*
 * Passes messages with what 604 to LSOLog.logOutListener on this looper, with arg1 and the String
 * in obj. All other messages are ignored.
 */
package com.lansosdk.box;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class LogHandler extends Handler {

	public LogHandler(Looper  loop) {
		super(loop);
	}

	@Override
	public final void handleMessage(Message msg) {

	if (msg.what == 604) {
			if(LSOLog.logOutListener!=null){
		        LSOLog.logOutListener.onLogOut(msg.arg1,(String)(msg.obj));
        }
	
	  }
	}
}
