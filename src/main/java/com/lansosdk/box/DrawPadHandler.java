/*
 * Delivers DrawPad events on the given Looper's thread, dispatching on the message code to the
 * weakly held DrawPad: seek and progress times, completion, running errors, a finished recording
 * path, snapshot bitmaps, composition frames and raw slices. Messages that arrive after that
 * DrawPad has been garbage-collected are logged and dropped. The strongly held drawPad field is
 * read only in the composition-frame case, to check its listener and its compositing flag.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public final class DrawPadHandler extends Handler {
	private DrawPad drawPad = null;
	private final WeakReference<DrawPad> drawPadRef;

	public DrawPadHandler(DrawPad drawPad, DrawPad refDrawPad, Looper looper) {
		super(looper);
		this.drawPad = drawPad;
	
		drawPadRef = new WeakReference<DrawPad>(refDrawPad);
	}

	@Override
	public final void handleMessage(Message msg) {
		final DrawPad dd = drawPadRef.get();
		if (dd == null) {
			LSOLog.e(" unhandled events. error");
			return;
		}

		obtainMessage();
		switch (msg.what) {

		case 302:
			long v1=msg.arg1;
			long v2=msg.arg2;
			// A 64-bit time arrives split across arg1 (high 32 bits) and arg2 (low 32 bits);
			// masking arg2 stops its sign bit from filling the high half, e.g. arg1=1 and arg2=-1
			// give 0x1FFFFFFFF, which is 8589934591.
			long durationUs = (v1<<32)|(v2 & 0xffffffffL);
			dd.seekProgress(durationUs);
			break;
	
		case 310:
			long v3=msg.arg1;
			long v4=msg.arg2;
			long pts = (v3<<32)|(v4 & 0xffffffffL);
			dd.doOnProgress(pts);
			
			break;

		case 304:
			dd.doOnCompletedListener();
			
			break;
			
		case 312:
			dd.notifyRunningError(msg.arg1);
			break;

		case 311:
			String path=(String)msg.obj;
			dd.doOnRecordCompletedListener(path);
			break;
		
		case 309:
			// Snapshot pixels come as an IntBuffer here and as a ByteBuffer under code 305; both
			// are copied into a new ARGB_8888 bitmap that is arg1 wide and arg2 high.
			IntBuffer intBuffer=(IntBuffer) msg.obj;
			int width=msg.arg1;
			int height=msg.arg2;
			Bitmap mark = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			mark.copyPixelsFromBuffer(intBuffer);
			dd.notifySnapshot(mark);
    		break;
    		
		case 305:

			ByteBuffer byteBuffer=(ByteBuffer) msg.obj;
			int width2=msg.arg1;
			int height2=msg.arg2;
			
			Bitmap mark2 = Bitmap.createBitmap(width2, height2,Bitmap.Config.ARGB_8888);
			mark2.copyPixelsFromBuffer(byteBuffer);
			
			dd.notifySnapshot(mark2);
    		break;
    		
		case 308:
			// Composition frames are converted only while a listener is set and compositing is on;
			// a slice's byteBuffer is used first, else its intBuffer, and a slice with neither is
			// dropped.
			if(drawPad.onCompositionListener !=null && drawPad.isCompositioning){
				VideoSlice slice=(VideoSlice)msg.obj;
				if(slice!=null){
					if(slice.byteBuffer!=null){
						ByteBuffer  rt =slice.byteBuffer;
						Bitmap mark3 = Bitmap.createBitmap(slice.width, slice.height,Bitmap.Config.ARGB_8888);
						mark3.copyPixelsFromBuffer(rt);
		    			dd.notifyCompositionFrame(mark3, slice.ptsUs);
					}else if(slice.intBuffer!=null){
						IntBuffer  rt =slice.intBuffer;
						Bitmap mark3 = Bitmap.createBitmap(slice.width, slice.height,Bitmap.Config.ARGB_8888);
						mark3.copyPixelsFromBuffer(rt);
		    			dd.notifyCompositionFrame(mark3, slice.ptsUs);
					}
				}
			}
    		break;
    		
		case 806:
			// Raw slice data goes to the DrawPad as it is, with no bitmap built.
			VideoSlice vs=(VideoSlice)msg.obj;
			dd.notifySlice(vs.sliceData, vs.width, vs.height);
			break;
			
		}
		
	}
}
