/*
 * Implements FrameTimeListener by storing the time in the target's currentTimeUs, then calling
 * onFrameUpdated and notifyProgress, as VideoFrameListener does.
 */
package com.lansosdk.box;

/**
 * 每一帧回调一次, 更新VideoOneDoRunnable的当前时间.
 */
final class VideoTimeListener implements FrameTimeListener {

    private VideoOneDoRunnable target;

    VideoTimeListener(VideoOneDoRunnable runnable){
        target=runnable;
	}
	@Override
	public final void onFrameTime(long currentTimeUs) {
		target.currentTimeUs=currentTimeUs;						
		target.onFrameUpdated();
		target.notifyProgress();
	}
}
