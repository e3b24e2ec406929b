/*
 * Checks an image file on construction and works out its displayed size, then decodes the pixels
 * only when asked. For files ending in jpg or jpeg (any case) it reads the size and orientation
 * from EXIF and swaps width and height for a 90 or 270 degree rotation; for other files it asks
 * LayerShader2 for the size. A missing file or a zero width or height makes the constructor throw.
 * getBitmap decodes and rotates on demand and recycle frees the result, both under the instance
 * lock, so the bitmap can be decoded again after recycling.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public final class BitmapAsset {

	public String path;
	private int width;
	private int height;

	private Bitmap bitmap;
	private int rotation = 0;
	private int imageWidth;
	private int imageHeight;

	public BitmapAsset(String bitmapPath) throws Exception {
		if (FileUtil2.fileExists(bitmapPath)) {
			this.path = bitmapPath;

			String suffix = "";
			// The suffix is the text after the last dot; a path with no dot takes the LayerShader2
			// branch.
			int nPos = path != null ? path.lastIndexOf('.') : -1;
			if (nPos >= 0) {
				suffix = path.substring(nPos + 1);
			}

			if ("jpg".equalsIgnoreCase(suffix) || "JPEG".equalsIgnoreCase(suffix)) {

				ExifInterface exifInterface = null;
				try {
					exifInterface = new ExifInterface(bitmapPath);
				} catch (IOException e) {
					// If the EXIF data cannot be read, rotation stays 0 and both sizes stay 0, so
					// the zero-size check below throws.
					e.printStackTrace();
				}
				if (exifInterface != null) {
					// A missing EXIF width or length tag leaves that size at 0.
					this.imageWidth = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
					this.imageHeight = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
					int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
					switch (orientation) {
					case ExifInterface.ORIENTATION_ROTATE_90:
						rotation = 90;
						break;
					case ExifInterface.ORIENTATION_ROTATE_180:
						rotation = 180;
						break;
					case ExifInterface.ORIENTATION_ROTATE_270:
						rotation = 270;
						break;
					default:
						rotation = 0;
						break;
					}
				}

				// Example: EXIF 4000x3000 with ROTATE_90 gives width 3000 and height 4000, which
				// matches the rotated bitmap that getBitmap returns.
				if (rotation == 90 || rotation == 270) {
					width = this.imageHeight;
					height = this.imageWidth;
				} else {
					width = this.imageWidth;
					height = this.imageHeight;
				}
			} else {
				width = LayerShader2.readWidth(path);
				height = LayerShader2.readHeight(path);
			}

			if (width == 0 || height == 0) {
				LSOLog.e("LSOBitmapAsset ERROR.width or height is zero");
				throw new Exception("LSOBitmapAsset ERROR.width or height is zero");
			}

		} else {
			LSOLog.e("LSOBitmapAsset ERROR. File not exist. file videoPath is :" + bitmapPath);
			throw new Exception("LSOBitmapAsset ERROR. File not exist. file videoPath is :" + bitmapPath);
		}

	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	public final Bitmap getBitmap() {
		synchronized (this) {
			if (this.bitmap==null || this.bitmap.isRecycled()) {
				if(path!=null)
				{
					bitmap=BitmapFactory.decodeFile(path);
					// The rotated copy replaces the decoded bitmap, and the decoded one is
					// recycled at once, so only one full-size copy is kept.
					if(rotation!=0){
						Matrix mat = new Matrix();
						mat.postRotate(rotation);
						Bitmap tmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true);
						bitmap.recycle();
						bitmap=tmp;
					}
				}
			}
			return bitmap;
		}
	}

	public final void recycle() {
		synchronized (this) {
			if(bitmap!=null && !bitmap.isRecycled()){
				bitmap.recycle();
				bitmap=null;
			}
		}
	}

}
