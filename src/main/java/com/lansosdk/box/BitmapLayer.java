/*
 * Displays a BitmapHolder image as a layer and allows the bitmap to be swapped while running. When
 * no texture is loaded, updateTransform uploads the holder's bitmap, first downscaling it if
 * either side is over 4096. It then replaces the texture with any bitmap queued by
 * switchBitmapWithRecycle before calling prepareFrame. draw picks the scale type and signals
 * frameLock, on which shouldSkipRender waits for up to 500 ms. Thumbnails repeat one 192x192 crop,
 * one entry per whole second of thumbnailDurationUs plus a cropped partial entry.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final   class BitmapLayer extends LSOLayer{

    private final Object frameLock = new Object();
    /**
     * -1 means no texture is loaded; updateTransform uploads when it sees this value.
     */
    private  int textureId = -1;
    private boolean ready = false;
    /**
     * Set by draw and read by shouldSkipRender after its wait.
     */
    private volatile boolean frameReady = false;
    
    private BitmapHolder asset;
    private int width,height;
    
	public BitmapLayer(BitmapHolder mAsset, int type) {
		super(type);
		asset=mAsset;
		width=asset.getWidth();
		height=asset.getHeight();
		super.setAssetInfo(null, width,height,3000000);
		this.ready = false;
	}

	
    @Override
    protected final void releaseResources() {
		super.releaseResources();
		// scaledBitmap is owned by this layer. The holder's bitmap is recycled only if the holder
		// was built with autoRecycle.
		if( scaledBitmap!=null ){
			scaledBitmap.recycle();
			scaledBitmap=null;
		}
		asset.recycle();
	}

	@Override
	protected final void onEnabledChanged( boolean enabled){
		 
	}
	private Bitmap scaledBitmap;
	
	 @Override
	 protected final  int draw(){
		 super.draw();  	
		 // Example: a 720x1280 bitmap in a 1080x1920 view keeps ORIGINAL; a 2000x1000 bitmap
		 // switches to VIDEO_SCALE_TYPE.
		 if(this.width<=this.viewWidth && this.height<=this.viewHeight){
		   this.setScaleType(LSOScaleType.ORIGINAL);
		 }else{
		   LSOLog.d(" bitmap width and height  bigger than composition size ; use video scale type;");
		   this.setScaleType(LSOScaleType.VIDEO_SCALE_TYPE); 
		 }
		 
		 int[] maxSize = new int[1];
		 // The maximum texture size is queried only for the log line.
		 GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0);
		 LSOLog.d("-----GL_MAX_TEXTURE_SIZE-- value is : " + maxSize[0]);
		 
		 synchronized (this.frameLock) {
			 this.frameReady = true;
			 this.frameLock.notify();
		 }
		 return 0;
	 }
	
		@Override
		protected final boolean shouldSkipRender() {
				synchronized (frameLock) {
					// The flag is cleared first, so the result is true only if draw signals during
					// this wait.
					this.frameReady = false;
		            try {
		            		this.frameLock.wait(500);
		            } catch (Exception e) {
		            }
		        }
			    return this.frameReady;
		}

	 @Override
	 protected final   void updateTransform(){
		 
		 if (this.textureId == -1) {
			 Bitmap bmp=asset.getBitmap();
			 // Example: a 5000x3000 bitmap is wider than tall, so it is fitted into the 1088x1920
			 // box. A taller bitmap uses 1920x1088.
			 if(bmp.getWidth()>4096 || bmp.getHeight()>4096){
				 Point2F  drawSize;
				 if(bmp.getWidth()>bmp.getHeight()){
					 drawSize =MiscUtils.computeFitSize(bmp.getWidth(),bmp.getHeight(),1088,1920);
				 }else{
					 drawSize =MiscUtils.computeFitSize(bmp.getWidth(),bmp.getHeight(),1920,1088);
				 }
				 scaledBitmap = Bitmap.createScaledBitmap(bmp, (int)drawSize.x, (int)drawSize.y, true);
			 }
			 try{
				  // The scaled copy is uploaded when one was made; otherwise the holder's bitmap
				  // is uploaded.
				  this.textureId = scaledBitmap!=null ? GlTextureUtil.loadBitmapTexture(scaledBitmap, -1, false):
					  GlTextureUtil.loadBitmapTexture(asset.getBitmap(), -1, false);
			 }catch(Exception e){
				 LSOLog.e("load texture error.",e);
				 Point2F  drawSize;
				 if(bmp.getWidth()>bmp.getHeight()){
					 drawSize =MiscUtils.computeFitSize(bmp.getWidth(),bmp.getHeight(),1088,1920);
				 }else{
					 drawSize =MiscUtils.computeFitSize(bmp.getWidth(),bmp.getHeight(),1920,1088);
				 }
				 scaledBitmap = Bitmap.createScaledBitmap(bmp, (int)drawSize.x, (int)drawSize.y, true);
			 }
		 }
		 
		  // The lock pairs with switchBitmapWithRecycle, so the bitmap and its recycle flag are
		  // read together. The old texture is deleted before the new upload.
		  synchronized (this.pendingLock) {
		        if (this.hasPendingBitmap.get() && this.pendingBitmap != null && !this.pendingBitmap.isRecycled()) {
		            GlTextureUtil.deleteTexture(this.textureId);
		            this.textureId = GlTextureUtil.loadBitmapTexture(this.pendingBitmap, -1, this.pendingRecycle);
		            this.hasPendingBitmap.set(false);
		            this.pendingBitmap = null;
		            this.textureReplaced = true;
		        }
		    }
		  
		    prepareFrame( this.textureId );
		    super.updateTransform();
	 }

	 private Bitmap thumbnailBitmap=null;
	 private Object pendingLock = new Object();
	 private boolean pendingRecycle = false;
	 private AtomicBoolean hasPendingBitmap = new AtomicBoolean(false);
	 private Bitmap pendingBitmap;
	 /**
	  * Once set, this keeps onDisplayEnd from deleting the swapped-in texture; no code shown
	  * clears it.
	  */
	 private boolean textureReplaced = false;
	 private List<Bitmap> thumbnails=null;
	 private long thumbnailTime=0;
	 
	@Override
	public final void getThumbnailAsync(OnBridaTixSDKThumbnailBitmapListener l) {
		// The list is rebuilt on the first call, when marked dirty, or when thumbnailDurationUs
		// has changed since the last build.
		if(this.dirty.get() || this.thumbnails==null || this.thumbnailTime!=thumbnailDurationUs){
			
			if(thumbnailBitmap==null || thumbnailBitmap.isRecycled()){
				if(asset!=null){
			        thumbnailBitmap=MiscUtils.scaleAndCrop(asset.getBitmap(),192,192); 
				}
			}
			//若仍旧为空, 说明传入的参数有问题.
			if(thumbnailBitmap==null){
				LSOLog.e("get  thumbnail error . input asset is null");
			}
	        if(thumbnailBitmap!=null){
		        // Example: 3500000 us gives inSec 3.5 and inSection 3. The list then holds three
		        // full entries, plus a partial one if truncate2 returns at least 0.05.
		        float  inSec =this.thumbnailDurationUs/1000000.0f;
		        
		        int  inSection=(int)inSec;
		        float  lessSection = MiscUtils.truncate2(inSec);
				
                  if(this.thumbnails==null){
                	  this.thumbnails=new ArrayList<Bitmap>();
                  }
                   this.thumbnails.clear();
	              this.thumbnails.add(thumbnailBitmap);
	              
                  // Starts at 1 because the first entry is added above, so a duration under one
                  // second still yields one entry.
                  for (int i=1; i < inSection; i++) {
               	   this.thumbnails.add(thumbnailBitmap);
                  }
                  if(lessSection>=0.05f)   {
             	   // The partial entry is cropped to lessSection times the thumbnail width,
             	   // keeping the full height.
             	   Bitmap  tmpBmp=MiscUtils.cropBitmap(thumbnailBitmap,(int) (lessSection*thumbnailBitmap.getWidth()),
             			                            thumbnailBitmap.getHeight());
                	   this.thumbnails.add(tmpBmp);
                  }
             }
	         
	       this.thumbnailTime = this.thumbnailDurationUs;
		   this.dirty.set(false);
	     }
		 // Null only if no thumbnail could be built on any call so far.
		 if(this.thumbnails==null){
			 l.onCompleted(false);
			 return;
		 }
		 MiscUtils.checkThumbnailWidth(this.thumbnails,this.thumbnailDurationUs);
		  
		 for(Bitmap  bmp :this.thumbnails){
	        	l.onThumbnailBitmap(bmp); 
	     }
	     l.onCompleted(true);
	}
	
	@Override
	protected final void onDisplayEnd(){
		super.onDisplayEnd();
		if(textureId!=-1){
			// A swapped-in texture survives the end of display, so it is not rebuilt from the
			// original asset.
			if(!textureReplaced){
				  GlTextureUtil.deleteTexture(this.textureId);
				  this.textureId=-1;
			}
		}
		
	}
    @Override
    public final void switchBitmapWithRecycle(Bitmap bitmap, boolean bitmapRecycle) {
        synchronized(this.pendingLock) {
            this.pendingBitmap = bitmap;
            this.pendingRecycle = bitmapRecycle;
            this.hasPendingBitmap.set(true);
        }
    }
    
    @Override
    public final List<Bitmap> getThumbnailListWithCount(int count) {
    	// Holds count references to one shared bitmap; a count of 0 or less gives an empty list.
    	List<Bitmap>  thumbnails=new ArrayList<Bitmap>();
        
    	if(thumbnailBitmap==null || thumbnailBitmap.isRecycled()){
			if(asset!=null){
		        thumbnailBitmap=MiscUtils.scaleAndCrop(asset.getBitmap(),192,192); 
			}
		}
    	if(thumbnailBitmap!=null){
    		
    		for(int i = 0;i<count;i++){
    			 thumbnails.add(thumbnailBitmap);   
    		}
    	}
		return thumbnails;
	}
}
