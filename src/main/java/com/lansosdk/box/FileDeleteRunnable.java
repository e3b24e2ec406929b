/*
 * Deletes from disk the file of each frame the given AeSliceRenderer has recorded, run as a
 * background task.
 */
package com.lansosdk.box;

final class FileDeleteRunnable implements Runnable {

    private AeSliceRenderer renderer;

    FileDeleteRunnable(AeSliceRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void run() {
        for (FrameInfo frame : this.renderer.frames) {
        	FileUtil2.deleteFile(frame.path);
        }
    }
}
