/*
 * Gathers file and bitmap helpers: a path-exists check, a MediaStore video thumbnail lookup, PNG
 * encoding and decoding of bitmaps, and an image test by file extension. The static helpers need
 * no instance. bitmapToByte and byteToBitmap are reached through getInstance(), which lazily
 * builds the one instance under mLock. It also stores the application context and its
 * ContentResolver in static fields.
 */
package com.bridatix.sdk.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.selvarex.pr.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class FileManager {

    private static FileManager mInstance = null;
    private static Context mContext = null;
    private static ContentResolver mContentResolver = null;
    private static Object mLock = new Object();




    public static FileManager getInstance() {
    
    	 // The outer null test skips the lock once the instance exists. The inner test stops a
    	 // thread that waited on mLock from building a second instance.
    	 if(mInstance==null){
			synchronized(mLock)
			{
			    if(mInstance==null){
				    mInstance = new FileManager();
				    // mContext and mContentResolver are set only here, so they stay null until
				    // getInstance() has run once.
				    mContext = MyApplication.getsInstance().getApplicationContext();
				    mContentResolver = mContext.getContentResolver();
			    }
			}	
		}

        return mInstance;
    }

    private FileManager() {

    }

    /**
     * 判断文件是否存在
     *
     * @param strFile
     * @return
     */
    public static boolean isExists(String strFile) {
        File f = new File(strFile);
        if (!f.exists()) {
            return false;
        }
        return true;
    }


    public static Bitmap getVideoThumbnail(Context context, long id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Requests the MICRO_KIND thumbnail for the video with this MediaStore row id, using the
        // options above: ARGB_8888 without dithering.
        Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), id, MediaStore.Video.Thumbnails.MICRO_KIND, options);
        return bitmap;
    }

    /**
     * bitmap转为PNG格式的byte数组
     *
     * @param bitmap
     * @return
     */
    public byte[] bitmapToByte(Bitmap bitmap) {
        // A null or recycled bitmap gives null rather than a byte array.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        byte[] imgBytes = null;
        ByteArrayOutputStream baos = null;
        baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        imgBytes = baos.toByteArray();
        return imgBytes;
    }

    /**
     * byte转为bitmap
     *
     * @param imgByte
     * @return
     */
    public Bitmap byteToBitmap(byte imgByte[]) {
        Bitmap bitmap = null;
        // imgByte must not be null, because its length is read. decodeByteArray returns null when
        // the bytes are not a decodable image.
        bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
        return bitmap;
    }

    /**
     * 是否是图片
     *
     * @param url
     * @return
     */
    public static boolean isImage(String url) {
        // Matching ignores case, so "PNG" and "Jpg" pass; any other extension, or none at all,
        // gives false.
        String ext = getFileSuffix(url);
        //jpg jpeg png webp
        if ("jpg".equalsIgnoreCase(ext) || "JPEG".equalsIgnoreCase(ext) || "png".equalsIgnoreCase(ext) || "WebP".equalsIgnoreCase(ext)) {
            return true;
        }
        return false;
    }

    /**
     * 获取文件后缀
     *
     * @param fileName
     * @return
     */
    private static String getFileSuffix(String fileName) {
        // Returns the text after the last dot, so "a.tar.gz" gives "gz". Null, no dot or a
        // trailing dot gives "". The search covers the whole string, so "dir.v2/file" gives
        // "v2/file".
        if (fileName == null) {
            return "";
        }
        int point = fileName.lastIndexOf('.');
        int length = fileName.length();
        if (point == -1 || point == length - 1) {
            return "";
        } else {
            return fileName.substring(point + 1, length);
        }
    }
}
