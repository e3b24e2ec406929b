/*
 * Runnable that VideoFrameExtractor hands to TaskExecutor: under the extractor's cacheLock it
 * deletes every cached frame file, leaving the frameCache list itself unchanged.
 */
package com.lansosdk.box;

final class CleanupTask implements Runnable {
    private VideoFrameExtractor source;

    CleanupTask(VideoFrameExtractor source) {
        this.source = source;
    }

    @Override
    public final void run() {
        synchronized (source.cacheLock) {
            if (source.frameCache != null) {
                for (int i = 0; i < source.frameCache.size(); i += 1) {
                    FileUtil2.deleteFile(source.frameCache.get(i).path);
                }
            }
        }
    }
}
