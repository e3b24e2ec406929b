/*
 * Runs at most one branch. If videoTask is set it calls g() then onVideoPlayEnd; otherwise, if
 * audioTask is set, it calls h() then onAudioPlayEnd.
 */
package com.lansosdk.box;

/**
 * 停止视频处理的任务.
 */
final class VideoStopTask implements Runnable {

    private VideoOneDoRunnable target;

    VideoStopTask(VideoOneDoRunnable targeta){
       target=targeta;
    }

	@Override
	public final void run() {
		if(target.videoTask!=null) {
			target.videoTask.g();
			target.onVideoPlayEnd();
		}else if(target.audioTask!=null){
			target.audioTask.h();
			target.onAudioPlayEnd();
		}
	}

}
