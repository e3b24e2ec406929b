/*
 * Delivers composition events, posted as messages 304 to 309, to an LSOSegCompositionCallback on
 * the given looper. The events are start, completion, play, error, progress with arg1, and cancel.
 * The callback is held weakly, so after it has been collected, messages are logged and dropped.
 * The strongSelf argument is kept as a separate strong reference.
 */
package com.lansosdk.box;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public final   class SegCompositionHandler extends Handler {
   
	private final WeakReference<LSOSegCompositionCallback> weakCallback;
	private   LSOSegCompositionCallback strongCallback;
	
    public SegCompositionHandler(LSOSegCompositionCallback strongSelf, LSOSegCompositionCallback callback,Looper loop) {
    	super(loop);
    	this.strongCallback=strongSelf;
        this.weakCallback = new WeakReference<LSOSegCompositionCallback>(callback);
    }
    
    @Override
    public final void handleMessage(Message inputMessage) {
        LSOSegCompositionCallback  callback = this.weakCallback.get();
        // Returning here drops every message type, including completion and cancel.
        if (callback == null) {
            LSOLog.e(" unhandled events. error");
            return;
        }
        
        obtainMessage();
        switch(inputMessage.what){
       
        case   304: 
        	callback.notifyStart();
        	break;
        case   305:
        	// Completion and cancel go through static methods, not through the referenced
        	// callback.
        	LSOSegCompositionCallback.notifyComplete();
        	break;
        case   306:
        	callback.notifyPlay();
        	break;
        case   307:
        	callback.notifyError();
        	break;
        case   308:
        	callback.notifyProgress(inputMessage.arg1);
        	break;
        case   309:
        	LSOSegCompositionCallback.notifyCancel();
        	break;
        default:
        	break;
        }
    }
    
    
  }
