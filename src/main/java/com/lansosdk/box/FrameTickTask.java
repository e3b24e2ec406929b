/*
 * Timer task that, on each tick, sets the CameraRecorder's frameReady flag so its next start() may
 * begin a frame.
 */
package com.lansosdk.box;

import java.util.TimerTask;

/**
 * 
 * 录像的时候定时标记可以写入下一帧.
 *
 */
final class FrameTickTask extends TimerTask {

    private CameraRecorder recorder = null;

    FrameTickTask(CameraRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        recorder.frameReady.set(true);
    }
}
