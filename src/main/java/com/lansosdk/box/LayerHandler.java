/*
 * Runs layer messages on the given Looper against a Layer held only weakly, so once that layer has
 * been collected each message is logged and dropped. Code 804 calls Layer.onMessageStart with the
 * layer, 805 calls Layer.onMessageStop, 7804 delivers a 64-bit timestamp, and all other codes are
 * ignored.
 */
package com.lansosdk.box;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

public final class LayerHandler extends Handler
{
    private Layer layer;
    private final WeakReference<Layer> weakLayer;

    public LayerHandler(Layer layer, Layer layer2, Looper looper) {
        super(looper);
        this.layer = layer;
        this.weakLayer = new WeakReference<Layer>(layer2);
    }

    @Override
    public final void handleMessage(Message msg)
    {
        Layer mLayer=this.weakLayer.get();
        if (mLayer == null) {
            Log.e("LAY", "mWeakLayer=null");                
            return;
        }
        switch (msg.what) {
        case 804:
        	Layer.onMessageStart(mLayer);
        	break;
        case 805:
        	Layer.onMessageStop();
        	break;
		// The mask keeps arg2's sign bit from spreading into the high half: arg1 = 1 and arg2 = -1
		// give 0x1FFFFFFFF.
		case 7804:
			// arg1 为高32位, arg2 为低32位
			long pts = ((long)msg.arg1 << 32)| ((long)msg.arg2 & 0xffffffffL);
			mLayer.onMessagePts(mLayer,pts);
			break;
		}
    }
}
