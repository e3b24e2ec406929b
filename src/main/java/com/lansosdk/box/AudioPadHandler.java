/*
 * Delivers progress and end messages to an AudioPad on the given looper's thread, holding that pad
 * only weakly so events for a collected pad are logged and dropped.
 */
package com.lansosdk.box;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

public final class AudioPadHandler extends Handler {
	private AudioPad currentPad;
	private final WeakReference<AudioPad> padRef;

	public AudioPadHandler(AudioPad pad, AudioPad refPad, Looper looper) {
		super(looper);
		this.currentPad = pad;
		padRef = new WeakReference<AudioPad>(refPad);
	}

	@Override
	public final void handleMessage(Message msg) {
		AudioPad pad = padRef.get();
		if (pad == null) {
			Log.e("AudioPad", "unhandled events");
			return;
		}
		// 601: 进度, 603: 结束
		switch (msg.what)

		{
		case 601:
			// The 64-bit progress value arrives split across two ints, with arg1 as the high 32
			// bits and arg2 as the low 32 bits; the mask stops a negative arg2 from
			// sign-extending. For example, arg1=1 and arg2=0 give 4294967296.
			AudioPad.handleProgress(pad, (long) msg.arg1 << 32 | (long) msg.arg2 & 0xffffffffL);
			break;

		case 603:
			AudioPad.handleEnd(pad);
			break;

		default:
			break;
		}
	}
}
