/*
 * Supplies a Bitmap to layers, either from a given bitmap or decoded from an image file. For JPEG
 * and HEIC files it reads the EXIF size and orientation and swaps width and height for 90 and 270
 * degrees. When the rotated area is above 1920x1440, it starts a FilterBitmapTask that decodes a
 * smaller bitmap in the background; ImageAssetBitmapListener stores the result. getBitmap waits
 * for that task; otherwise it decodes the file and rotates it on the calling thread. getWidth and
 * getHeight report the size after rotation and any reduction.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 用来提供底层需要使用的位图资源.
 * 
 */
public final class BitmapHolder extends LSOObject{
	private int width,height;
	private int rawWidth,rawHeight;
	/**
	 * Package-private so ImageAssetBitmapListener can store the background-decoded bitmap here.
	 */
	Bitmap bitmap;
	/**
	 * recycleBitmap recycles the bitmap only when this is true.
	 */
	private boolean recycleOnRelease;
	private String filePath;
	private int rotationDegrees=0;
	private FilterBitmapTask asyncDecoder=null;
	
	/**
	 * 从一个bitmap创建
	 * @param bitmap 像素数不能大于1920*1440.
	 * @param autoRecycle 是否在recycleBitmap()时回收位图.
	 * @throws Exception
	 */
	public BitmapHolder(Bitmap bitmap,boolean autoRecycle) throws Exception{
	    
		recycleOnRelease=false; //默认不主动取消位图.
		if ((bitmap == null) || bitmap.isRecycled()) {
			throw new Exception("LSOBitmapAsset ERROR. input bmp error :");
		}else{
			// The limit is 2764800 pixels. A 1920x1440 bitmap passes; a 2000x1440 bitmap throws.
			int area=bitmap.getWidth()*bitmap.getHeight();
			if(area>1920*1440)
			{
				throw new Exception("LSOBitmapAsset ERROR. input bmp Consume memory, please use String Path :");
			}
		}
	
		this.recycleOnRelease = autoRecycle;
		this.filePath=null;   
		this.bitmap=bitmap;
		this.width = bitmap.getWidth();
		this.height= bitmap.getHeight();
	}
	
	/**
	 * 从一个文件路径创建.
	 * 若图片大于1920*1440, 则异步解码一个缩小后的位图.
	 * @param filepath 
	 */
	public BitmapHolder(String filepath) throws Exception{
		recycleOnRelease=false;
		if (FileUtil2.fileExist(filepath)) {
			filePath = filepath;
			String fm=MiscUtils.getFileSuffix(filePath);
			
			// Files with other suffixes take their size from LayerShader2 and get no rotation.
			if("jpg".equalsIgnoreCase(fm) || "JPEG".equalsIgnoreCase(fm) || "heic".equalsIgnoreCase(fm)) {
				ExifInterface exifInterface=null;
				try {
					 exifInterface=new  ExifInterface(filePath);
				} catch (IOException e) {
					e.printStackTrace();
				}
				if(exifInterface!=null){
				  // A missing size tag falls back to the size that LayerShader2 reads from the file,
				  // which is read only then.
				  rawWidth=exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
				  rawHeight=exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
				  if(rawWidth==0 || rawHeight==0){
					  rawWidth=LayerShader2.getImageWidth(filePath);
					  rawHeight=LayerShader2.getImageHeight(filePath);
				  }
				  
				  // Orientation values other than the four handled below leave rotationDegrees at
				  // 0.
				  final int mRotationValue= exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
				  switch (mRotationValue) {
				  
		            case ExifInterface.ORIENTATION_ROTATE_90:
		                this.rotationDegrees = 90;
		                break; 
		            case ExifInterface.ORIENTATION_ROTATE_180:
		            	this.rotationDegrees = 180;
		                break;   
		            case ExifInterface.ORIENTATION_ROTATE_270:
		            	this.rotationDegrees = 270;
		                break; 
		            case ExifInterface.ORIENTATION_NORMAL:
		            	this.rotationDegrees = 0;
		                break;
		          }
				  
				   // Example: a raw 4000x3000 image at 90 degrees becomes width 3000 and height
				   // 4000.
				   if(this.rotationDegrees==90 || this.rotationDegrees==270){
					   width=rawHeight;
					   height=rawWidth;
				    }else{
					   width=rawWidth;
					   height=rawHeight;
				    }
				   
				   // The target box is 1440x1920, or 1920x1440 when the image is wider than tall.
				   // A 4000x3000 image uses the 1920x1440 box.
				   if(width*height>1920*1440){
					    Point2F  decodeSize =MiscUtils.computeFitSize(width,height,1440,1920);
					    
					    if(width>height){
                            decodeSize=MiscUtils.computeFitSize(width,height,1920,1440);
                       }
					    // The decoder receives 360 minus the rotation, so 90 degrees becomes 270.
					    // The reported size is set to the decode size right away, before decoding
					    // finishes.
					    asyncDecoder=new FilterBitmapTask(filePath,360-rotationDegrees, (int)decodeSize.x,(int)decodeSize.y);
					    
					    this.width=(int)decodeSize.x;
					    this.height=(int)decodeSize.y;
					    
					    asyncDecoder.setListener(new ImageAssetBitmapListener(this));
					    asyncDecoder.start14();
				   }
					
				}
			}else{
				this.width = LayerShader2.getImageWidth(filePath);
				this.height = LayerShader2.getImageHeight(filePath);
			}
		} else {
			LSOLog.e("LSOBitmapAsset ERROR. File not exist. file videoPath is :"+filepath);
			throw new Exception("LSOBitmapAsset ERROR. File not exist. file videoPath is :"+filepath);
		}
		
		// A zero size from any path, for example an unreadable file, makes the constructor throw.
		if (this.width == 0 || this.height == 0) {
			LSOLog.e("LSOBitmapAsset ERROR.width or height is zero");
			throw new Exception("LSOBitmapAsset ERROR.width or height is zero");
		}
	}
	
	
	public final int getWidth() {
		return this.width;
	}

	public final int getHeight() {
		return this.height;
	}
	
	
	/**
	 * Looks in this order: an existing live bitmap, then the background decode (waiting for it),
	 * then a decode of the file. A holder built from a Bitmap has no path, so after recycling it
	 * returns whatever is stored.
	 */
	public final Bitmap getBitmap() {
		synchronized (this) {
			if (this.bitmap == null	|| this.bitmap.isRecycled()) {
				  if(asyncDecoder!=null){
					 asyncDecoder.waitUntilDone();
					 if(this.bitmap!=null){
						 return this.bitmap;
					 }
				  }
				  
				if( this.filePath != null) {
					// This is only logged; the full-size decode still goes ahead.
					if(this.width*this.height>1920*1440){
						LSOLog.d("Bitmap asset get bitmap error. too bigger....");
					}
					Bitmap old=BitmapFactory.decodeFile(this.filePath); 
			        // The rotated copy replaces the decoded bitmap, and the decoded bitmap is
			        // recycled.
			        if(this.rotationDegrees!=0){
			        	Matrix m = new Matrix();
			            m.postRotate(this.rotationDegrees);
			            Bitmap newbmp= Bitmap.createBitmap(old, 0, 0, old.getWidth(),old.getHeight(), m, true);
			            old.recycle();
			            this.bitmap=newbmp;
			        }else{
				        this.bitmap=old;
			        }
				}
			}
			return this.bitmap;
		}
	}


	public final void recycleBitmap() {
		synchronized (this) {
			// Does nothing unless autoRecycle was true in the Bitmap constructor.
			if ( this.recycleOnRelease && this.bitmap != null && !this.bitmap.isRecycled()) {
				this.bitmap.recycle();
				this.bitmap = null;
			}
		}

	}
	
	public final void recycle(){
		recycleBitmap();
	}

	@Override
	public final  void release() {
		
	}

	
	
}
