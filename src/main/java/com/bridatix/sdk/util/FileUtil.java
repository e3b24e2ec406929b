/*
 * Copies bundled assets and local files into shared storage folders and registers the results with
 * the media scanner. copyAssets writes into the directory from LanSongFileUtil.getPath().
 * saveFileToAlbum writes into a bridatix folder under public Movies, while saveFileToAlbum2 and
 * saveBitmapToAlbum write into DCIM/Camera. The album methods end with
 * MediaScannerConnection.scanFile so the gallery can list the new file. Byte copying for the
 * file-based album methods goes through copyFile.
 */
package com.bridatix.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.lansosdk.box.LSOLog;
import com.lansosdk.videoeditor.archApi.LanSongFileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

	 private static final String rootPath = Environment
	            .getExternalStoragePublicDirectory(
	                    Environment.DIRECTORY_MOVIES)
	            + "/bridatix";
	 
	 /**
	  * Target of saveFileToAlbum2 and saveBitmapToAlbum, which create it when it is missing.
	  */
	 public static final String shootPath = Environment
	            .getExternalStoragePublicDirectory(
	                    Environment.DIRECTORY_DCIM)
	            + "/Camera";
	 

	/**
	 * 从assets中copy文件到默认目录, 用以保存资源文件
	 * 
	 * @return 如果成功,则返回copy到的目录. 如果失败,返回null
	 */
	public static  String copyAssets(Context context, String assetsName, String targetFile) {
		String outPath ;
		// The check avoids a doubled or missing slash between the base directory and the asset
		// name, whichever way getPath() ends.
		if(!LanSongFileUtil.getPath().endsWith("/")){
			outPath = LanSongFileUtil.getPath() + "/" + assetsName + targetFile;
		}else{
			outPath = LanSongFileUtil.getPath() + assetsName + targetFile;
		}
		File audioFileDir = new File(LanSongFileUtil.getPath());
		if(!audioFileDir.exists()){
			audioFileDir.mkdirs();
		}
		try { 
			File videoAssetsFile = new File(outPath);
			// An existing output file is left untouched and its path is still returned, so
			// repeated calls skip the copy and only log a warning.
			if(!videoAssetsFile.exists()){
			String fileName = assetsName + "/" + targetFile;
			InputStream inputStream = context.getAssets().open(fileName);
			FileOutputStream myOutput = new FileOutputStream(outPath);
			byte buffer[] = new byte[7 * 1024];
			int readLength = 0;
			while ((readLength = inputStream.read(buffer)) > 0) {
				myOutput.write(buffer, 0, readLength);
			}
			myOutput.close();
			inputStream.close();
			Log.i("copyFile","CopyFileFromAssets.copyAssets() is  success. file save to:"+ outPath);
			}else{
				Log.w("copyFile","CopyFileFromAssets.copyAssets() is  not work. file existe:"+ outPath);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, such as a missing asset, turns the result into null.
			outPath = null;
		}
		return outPath;
	}
	
	/**
	 * 保存文件至相册
	 */
	public static boolean saveFileToAlbum(Context context, String sourcePath) {

		if (TextUtils.isEmpty(sourcePath)) {
			return false;
		}

		File sourceFile = new File(sourcePath);
		if (!sourceFile.exists()) {
			return false;
		}

		createDirIfNotExist();

		File targetFile = new File(rootPath + "/" + sourceFile.getName());

		// copyFile refuses when source and target resolve to the same path, so saving a file that
		// already lives in rootPath returns false.
		boolean copyResult = copyFile(sourceFile, targetFile);

		// The scan runs even when the copy failed; only the return value reports the outcome.
		MediaScannerConnection.scanFile(context,
				new String[] { targetFile.getPath() }, null, null);

		return copyResult;
	}	
	public static String saveFileToAlbum2(Context context, String sourcePath) {

		if (TextUtils.isEmpty(sourcePath)) {
			return "";
		}

		File sourceFile = new File(sourcePath);
		if (!sourceFile.exists()) {
			return "";
		}

		// Unlike saveFileToAlbum, this variant returns the saved path, or an empty string on every
		// failure, and scans only after a successful copy.
		new File(shootPath).mkdirs();

		File targetFile = new File(shootPath + "/" + sourceFile.getName());

		boolean copyResult = copyFile(sourceFile, targetFile);
		if(copyResult){
			MediaScannerConnection.scanFile(context,
					new String[] { targetFile.getPath() }, null, null);
			return targetFile.getPath();
		}else{
			return ""; 
		}

	}

	/**
	 * 保存bitmap至相册
	 */
	public static String saveBitmapToAlbum(Context context, Bitmap bitmap) {

		if (bitmap == null) {
			return null;
		}

		// The name comes from the current millisecond time, so two saves within the same
		// millisecond target the same file.
		File targetFile = new File(shootPath + "/"
				+ System.currentTimeMillis() + ".png");
		new File(shootPath).mkdirs();

		try {
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(targetFile));
			// PNG is lossless, so the quality argument 90 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, bos);
			bos.close();
			MediaScannerConnection.scanFile(context,
					new String[] { targetFile.getPath() }, null, null);
			return targetFile.getPath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 创建目录, 如果目录不存在
	 */
	public static void createDirIfNotExist() {
		File file = new File(rootPath);
		if (!file.exists()) {
			try {
				file.mkdirs();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 目录是否存在
	 */
	public static boolean dirIfNotExist(String path) {
		// Returns true when anything exists at path, whether a file or a directory.
		File file = new File(path);
		if (!file.exists()) {
			return false;
		}
		return true;
	}

	/**
	 * Accepts a path only when its text after the last dot is mp3, mp4, wav, m4a or aac in any
	 * letter case; "/sdcard/a.MP3" passes, while "/sdcard/a" gives an empty suffix and is logged
	 * and rejected.
	 */
	public static boolean supportAudioFormat(String path) {

		String suffix = getFileSuffix(path);

		if ("mp3".equalsIgnoreCase(suffix) || "mp4".equalsIgnoreCase(suffix)
				|| "wav".equalsIgnoreCase(suffix)
				|| "m4a".equalsIgnoreCase(suffix)
				|| "aac".equalsIgnoreCase(suffix)) {
			return true;
		} else {
			LSOLog.e("supportAudioFormat error. path:" + path);
			return false;
		}
	}

	private static String getFileSuffix(String path) {
		if (path == null)
			return "";
		// The whole path is searched, so a dotted folder with an undotted file name yields the
		// rest of the path, e.g. "/a.b/c" gives "b/c".
		int point = path.lastIndexOf('.');
		if (point > -1) {
			return path.substring(point + 1);
		}
		return "";
	}

	public static boolean copyFile(File source, File target) {

		// Opening the output stream truncates the target, so copying a file onto itself would
		// empty it; equal absolute paths therefore return false without touching either file.
		if (!source.getAbsolutePath().equals(target.getAbsolutePath())) {
			int byteread = 0;

			try {
				InputStream in = new FileInputStream(source);

				FileOutputStream out = new FileOutputStream(target);

				byte[] buffer = new byte[512000];

				// read returns -1 only at end of stream, which ends the loop; the 512000-byte
				// buffer only sets the chunk size.
				while ((byteread = in.read(buffer)) >= 0) {
					out.write(buffer, 0, byteread);
				}
				in.close();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		} else {
			return false;
		}

	}

}
