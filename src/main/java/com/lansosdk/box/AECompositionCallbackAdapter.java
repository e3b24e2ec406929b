/*
 * Forwards each frame handed to this FrameCallback straight to the composition runnable's
 * processFrame, adding no logic of its own.
 */
package com.lansosdk.box;

/**
 * 把合成,AE共用.
 *
 */
public final class AECompositionCallbackAdapter implements FrameCallback {
	private AECompositionRunnable runnable = null;

	AECompositionCallbackAdapter(AECompositionRunnable q) {
		runnable = q;
	}

	@Override
	public final void onFrame(VideoSlice frame) {
		runnable.processFrame(frame);
	}

}
