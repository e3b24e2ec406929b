/*
 * Receives the evenly spaced frame copies that AEFrameRenderRunnable sends while rendering.
 */
package com.lansosdk.box;

/**
 * AE渲染帧的回调
 */
public interface FrameCallback {
	public void onFrame(VideoSlice frame);
}
