/*
 * Holds a task duration, an optional ProgressListener and a finished flag that subclasses set.
 * reportProgress() converts a time into a percentage capped at 100 and returns the listener's
 * answer, where true means cancel; with no listener it returns false.
 */
package com.lansosdk.box;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用来截取或者合并MP4画面时进度的回调
 *
 */
public class ProgressObject extends LSOObject {
    private long durationUs;
    private ProgressListener progressListener = null;
    protected AtomicBoolean finished = new AtomicBoolean(false);

    /**
     * 设置任务时长
     * 
     */
    public final void setDurationUs(long us) {
        durationUs = us;
    }

    public final void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    /**
     * 上报当前进度给调用者
     * @param timeUs long
     * @return true,调用者返回时候调用stop
     */
    protected final boolean reportProgress(long timeUs){
        ProgressListener listener=progressListener;
        if(listener!=null){
            // For example, 2,500,000 of 10,000,000 µs gives 25. durationUs must be nonzero
            // whenever a listener is set.
            int progress=(int)(timeUs*100/durationUs);
            progress = progress<100 ? progress : 100;
            return listener.onProgress(progress);
        }
        return false;
    }

    /**
     * 判断任务是否完成,无论是取消,还是正确结束
     * @return true,完成;false,未完成
     */
    public final boolean isFinished() {
        return finished.get();
    }
}
