/*
 * Cancels AE composition work: clears AECompositionRunnable's running flag first, then stops its
 * decoding, then logs.
 */
package com.lansosdk.box;

/**
 * 用来中断ae解码的Runnable.
 *
 */
final class AeCancelRunnable implements Runnable {

    @Override
    public final void run() {
        AECompositionRunnable.clearRunningFlag(); // 取消AE解码运行态标记
        AECompositionRunnable.stopDecoding();
        LSOLog.d("AeCompositionRunnable canceled ...");
    }
}
