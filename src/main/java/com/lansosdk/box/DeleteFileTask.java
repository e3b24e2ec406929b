/*
 * Deletes a FrameCacheFile's backing file on whatever thread the TaskExecutor uses.
 */
package com.lansosdk.box;

final class DeleteFileTask implements Runnable {
	    private FrameCacheFile frameCacheFile;

	    DeleteFileTask(FrameCacheFile file) {
	      this.frameCacheFile = file;
	   }

	   @Override 
	   public final void run() {
		      StreamUtils.deleteFile(frameCacheFile.filePath);
	   }
	}
