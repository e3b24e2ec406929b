/*
 * Helpers that read whole asset files into a string or byte array and cut a byte array into
 * fixed-size chunks.
 */
package com.bridatix.sdk.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FucUtil {

	public static String readFile(Context mContext, String file, String code) {
		int len = 0;
		String ret = "";
		try (InputStream in = mContext.getAssets().open(file)) {
			// available() is taken as the full asset size and read in one call; any failure,
			// including an unknown charset name in code, yields an empty string.
			len = in.available();
			byte[] buffer = new byte[len];
			in.read(buffer, 0, len);
			ret = new String(buffer, code);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static ArrayList<byte[]> splitBuffer(byte[] buffer, int length,
			int spsize) {
		ArrayList<byte[]> array = new ArrayList<byte[]>();
		if (spsize <= 0 || length <= 0 || buffer == null
				|| buffer.length < length)
			return array;
		int size = 0;
		// Example: length 10 and spsize 4 give chunks of 4, 4 and 2 bytes; bytes past length are
		// ignored, and invalid arguments give an empty list.
		while (size < length) {
			int left = length - size;
			if (spsize < left) {
				byte[] sdata = new byte[spsize];
				System.arraycopy(buffer, size, sdata, 0, spsize);
				array.add(sdata);
				size += spsize;
			} else {
				byte[] sdata = new byte[left];
				System.arraycopy(buffer, size, sdata, 0, left);
				array.add(sdata);
				size += left;
			}
		}
		return array;
	}
	
	public static byte[] readAudioFile(Context context, String filename) {

		// Returns null when the asset cannot be opened or read.
		try {
			InputStream ins = context.getAssets().open(filename);// 打开文件
			byte[] buffer = new byte[ins.available()];

			ins.read(buffer);
			ins.close();

			return buffer;

		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;

	}
	
}
