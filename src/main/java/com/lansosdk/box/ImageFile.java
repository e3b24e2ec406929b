/*
 * Holds an image file path, works out its display size without decoding the image, and decodes it
 * on demand. For .jpg and .jpeg paths the size and orientation come from EXIF, and a 90 or 270
 * degree orientation swaps width and height. Other paths are measured through LayerShader2.
 * getBitmap decodes the file, rotates it by the EXIF angle and caches the result until it is
 * recycled.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 以解码的Bitmap类;
 * 对于没有解码的JPEG图片,转化为Bitmap,存储;
 */
public final class ImageFile {
    private String path;
    private int width; //bitmap对象的实际宽度和高度;
    private int height; //bitmap对象的实际宽度和高度;

    private int rotation = 0; //旋转的角度;

    //用来显示的宽,高;
    private int displayWidth;
    private int displayHeight;


    public ImageFile(String path) {
        this.path = path;
        String ext = null;
        if (path != null) {
            // The extension is the text after the last dot; a path with no dot, or a null path,
            // gets an empty extension and takes the LayerShader2 branch.
            int dotPos = path.lastIndexOf('.');
            if (0 <= dotPos) {
                ext = path.substring(dotPos + 1);
            } else {
                ext = "";
            }
        } else {
            ext = "";
        }
        if ("jpg".equalsIgnoreCase(ext) || "JPEG".equalsIgnoreCase(ext)) {
            ExifInterface exif = null;
            try {
                // If EXIF cannot be read, the error is printed and width, height and rotation stay
                // 0, which gives a 0x0 display size.
                exif = new ExifInterface(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (exif != null) {
                // A missing EXIF width or length tag leaves that size at 0.
                width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
                height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
                // Orientations other than the three rotations, including flips and a missing tag,
                // leave rotation at 0.
                switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270;
                        break;
                }
            }
            // e.g. an EXIF size of 4000x3000 with ROTATE_90 gives a display size of 3000x4000.
            if (rotation == 90 || rotation == 270) {
                displayWidth = height;
                displayHeight = width;
            } else {
                displayWidth = width;
                displayHeight = height;
            }
        } else {
            displayWidth = LayerShader2.getImageWidth(path);
            displayHeight = LayerShader2.getImageHeight(path);
        }
    }


    private Bitmap bitmap;

    public Bitmap getBitmap() {
        // Synchronized on this, so concurrent callers decode only once while the cached bitmap is
        // alive; a recycled bitmap is decoded again.
        synchronized (this) {
            if (bitmap != null && bitmap.isRecycled() == false) {
                return bitmap;
            }
            if (path != null) {
                bitmap = BitmapFactory.decodeFile(path);
                if (rotation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate((float) rotation);
                    Bitmap new_bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    // The rotated copy replaces the decoded bitmap, and the unrotated one is
                    // recycled at once to free its pixels.
                    bitmap.recycle();
                    bitmap = new_bmp;
                }
            }
            return bitmap;
        }
    }

}
