/*
 * Implements RunTimeListener by storing the time in the target's currentTimeUs and calling
 * notifyProgress, without onFrameUpdated.
 */
package com.lansosdk.box;

/**
 * 每一帧回调一次, 更新VideoOneDoRunnable的当前时间.
 */
 final class VideoRunnableTimeListener implements RunTimeListener {
    private VideoOneDoRunnable target;

     VideoRunnableTimeListener(VideoOneDoRunnable targeta){
          target=targeta;
     }
    @Override
    public final void onFrameTime(long currentTimeUs) {
		target.currentTimeUs=currentTimeUs;			
		target.notifyProgress();
	}
}
