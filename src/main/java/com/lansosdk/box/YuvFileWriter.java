package com.lansosdk.box;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * write frames to temp file.
 */
public final class YuvFileWriter {

	private FileOutputStream   fileStream = null;
	private BufferedOutputStream bufferedStream = null;
	private String filePath=null;
	/**
	 * Writes to a new temp file; close returns that path.
	 */
	public YuvFileWriter() {
		filePath=FileUtil2.createTempFilePath();
		openFile(filePath);
	}

	/**
	 *
	 * @param path  文件路径.
	 */
	public YuvFileWriter(String path){
		// With this constructor filePath stays null, so close returns null.
		this.openFile(path);
	}

	/**
	 * open Yuv file.
	 * @param path Yuv file path.
	 * @return true is success. if false, please check out the path;
	 */
	private boolean openFile(String path) {
		if(path!=null){
			try {
				fileStream =  new FileOutputStream(new File(path));
				bufferedStream = new BufferedOutputStream(fileStream);
				// Only the buffered stream is kept, and closing it closes the file stream too.
				fileStream=null;

				return true;
			} catch (IOException e) {
				LSOLog.e("video yuvEncoder cannot open write file: "+ e.toString());
			}
		}
		return false;
	}


	/**
	 * close write yuv file. but not release.
	 * @return yvu file path.
	 */
	public String close() {
		try {
			if (bufferedStream!= null) {
				bufferedStream.close();
				bufferedStream = null;
			}
			if (fileStream != null) {
				fileStream.close();
				fileStream = null;
			}
		} catch (IOException e) {
			LSOLog.e("write file error. "+  e);
		}
		return filePath;
	}

	/**
	 * write bytes[] to yuv file.
	 * @param buffer yuv bytes[]
	 */
	public void write(byte[] buffer) {
		// Writes are dropped with a logged error if the file failed to open or was already closed.
		if (bufferedStream != null) {
			try {
				bufferedStream.write(buffer);
			} catch (IOException e) {
				LSOLog.e(e.toString());
			}
		} else {
			LSOLog.e("video encoder write file error bos is null");
		}
	}
	

}
