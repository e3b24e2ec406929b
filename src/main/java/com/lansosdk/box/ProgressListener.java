package com.lansosdk.box;

/**
 * Returning true asks the caller to cancel. reportProgress passes the value back unchanged.
 */
public interface ProgressListener {
    /**
     * 返回当前进度
     * @param percent 百分比
     * @return false,继续, true取消任务
     */
    boolean onProgress(int percent);
}
