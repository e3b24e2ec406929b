/*
 * Wraps a single media source (picture, video, color-plus-alpha MV pair, GIF or audio) behind one
 * object. Each constructor fills exactly one holder field, chosen by the input type or the file
 * suffix. The query methods test those fields in a fixed order (bitmap, video, MV, GIF, audio) to
 * report duration and size. release frees the held media and marks the object as released.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 把一个图片, 视频, mv, gif 或音频当作一个单独的asset.<BR>
 */
public class LSOAsset extends LSOObject{ 
    protected BitmapHolder   bitmapAsset=null;            /**< bitmap 媒体 */
    protected  MediaAsset videoAsset=null;              /**< 视频 */
    protected MvAsset mvAsset =null;              /**< mv */
    protected GifDecoder gifAsset =null;                /**< gif */
    private AudioAsset audioAsset =null;
 
    /**
     * Set by release and read by isReleased. The bitmap, video, MV and GIF fields are nulled at
     * that point, so their type queries return false afterwards.
     */
    private AtomicBoolean released = new AtomicBoolean(false);
    /**
     * 构造函数, 透过bitmap, 生成一个有效的Asset对象, 请注意: bitmap的像素数如果超过1280*720*3, 传入会报错<br>
     * @param bmp 透过bitmap传入一个有效的输入
     */
    public   LSOAsset(Bitmap bmp) throws Exception{
    	// A recycled bitmap has no pixels, so it is refused along with null.
    	if((bmp==null)|| (bmp.isRecycled())){
    		throw new Exception("LSOAsset ERROR. input bmp error :");
    	}
    	// The limit is 2,764,800 pixels. 1920x1440 equals it and is accepted, while 2048x1536
    	// (3,145,728 pixels) throws.
    	if((bmp.getWidth()*bmp.getHeight()) > (1280*720*3)){
    		throw new Exception("LSOAsset ERROR. input bitmap Consume memory, please use String Path : bitmap size :"+bmp.getWidth()+" x "+bmp.getHeight());
    	}
    	// Passes false to BitmapHolder; the two-argument constructor lets the caller choose this
    	// flag.
    	this.bitmapAsset =new BitmapHolder(bmp,false);
    }
    
    /**
     * 构造函数, 透过bitmap, 生成一个有效的Asset对象, 请注意: bitmap的像素数如果超过1280*720*3, 传入会报错<br>
     * @param bmp 透过bitmap传入一个有效的输入
     */
    public  LSOAsset(Bitmap bmp,boolean isRecyle) throws Exception{
    	if((bmp==null)|| (bmp.isRecycled())){
    		throw new Exception("LSOAsset ERROR. input bmp error :");
    	}
    	if((bmp.getWidth()*bmp.getHeight()) > (1280*720*3)){
    		throw new Exception("LSOAsset ERROR. input bitmap Consume memory, please use String Path : bitmap size :"+bmp.getWidth()+" x "+bmp.getHeight());
    	}
    	this.bitmapAsset =new BitmapHolder(bmp,isRecyle);
    }
    
    /**
     * 构造函数, 透过路径地址, 生成一个有效的Asset对象,<br>
     * @param path 透过地址路径传入一个有效的输入;<br>
     * 支持格式说明: <br>
     * <br> *.jpg格式
     * <br> *.png格式
     * <br> *.heic格式
     * 
     * <br> *.mov/mp4 格式
     * <br> *.gif格式
     * 
     * <br> *.wav/mp3/aac/m4a等音频格式;
     * 
     */
    public  LSOAsset(String path) throws Exception{
    	
    	// A missing file throws.
    	if(!FileUtil2.fileExist(path)){
    		throw new Exception("LSOAsset ERROR. input path error :"+path);
    	}
    	if(FileUtil2.fileExist(path)){
    		// Suffix matching below ignores case, so "JPG" and "Mov" are accepted.
    		String type = MiscUtils.getFileSuffix(path);
    		boolean isPic=false;
    		if("jpg".equalsIgnoreCase(type)||
    			"JPEG".equalsIgnoreCase(type) ||
    			"png".equalsIgnoreCase(type) || "heic".equalsIgnoreCase(type) ){
    			isPic=true;
    		}
    		if(isPic){
    			bitmapAsset =new BitmapHolder(path);
    		}else{
    			boolean isVideo =false;
    			if("mp4".equalsIgnoreCase(type)||"mov".equalsIgnoreCase(type)){
    				isVideo =true;
    			}
    			if(isVideo){
    				videoAsset =new MediaAsset(path);
    			}else{
    				if("gif".equalsIgnoreCase(type)){
	       	    			gifAsset =new GifDecoder(path);
	       	    		}else{
	       	    			 boolean isAudio =false;
	       	    			if("wav".equalsIgnoreCase(type)||"mp3".equalsIgnoreCase(type)||"m4a".equalsIgnoreCase(type)||
	       	    					"aac".equalsIgnoreCase(type)){
	       	    				isAudio =true;
	       	    			}
	       	    			if(isAudio){
	       	    				this.audioAsset =new AudioAsset(path);
	       	    			}else{
	       	    				// Any other suffix throws, so a constructed asset always holds one
	       	    				// media type.
	       	    				throw new Exception("LSOAsset ERROR. input path error :"+path);
	       	    			}
	       	    			
	       	    		 }
    			}
    		}
    	}
    }
    
    /**
     * 构造函数,透过一个彩色mp4 路径, 一个alpha通道mp4路径来构造一个 mvAsset;<BR>
     * @param colorMP4Path
     * @param alphaMP4Path
     * @throws Exception
     */
    public LSOAsset(String colorMP4Path,String alphaMP4Path) throws Exception{
    	// Only the color path's suffix is checked. If either file is missing, it throws.
    	if(FileUtil2.fileExist(colorMP4Path) && FileUtil2.fileExist(alphaMP4Path)){
            String type =MiscUtils.getFileSuffix(colorMP4Path);
            if("mp4".equalsIgnoreCase(type)){
            	this.mvAsset = new MvAsset(colorMP4Path,alphaMP4Path);
            }else{
				throw new Exception("LSOAsset ERROR. input path error :"+colorMP4Path);
			}
    	}else{
    		throw new Exception("LSOAsset ERROR. input path error :"+colorMP4Path);
    	}
    }
    
    
    /**
     * 返回当前Asset对象的持续时间, 单位是us<br>
     * 如果是bitmap类型, 则时长是3秒, 其他情况,则为真实的时间长度;<br>
     * @return 持续时间
     */
    public  long getDurationUs(){
   	 if(bitmapAsset!=null)
   	 {
   		 // Pictures have no natural length, so a fixed 3,000,000 us is reported.
   		 return 3*1000*1000;
   	 }
   	 else if(videoAsset!=null)
   	 {
   		 return videoAsset.getDurationUs();
   	 }
   	 else if(mvAsset!=null)
   	 {
   		 return mvAsset.getDurationUs();
   	 }
   	 else if(gifAsset!=null)
   	 {
   		 return gifAsset.getDurationUs();
   	 }
   	 else if(audioAsset!=null){
   		// Uses the audio asset's getDuration as is.
   		return audioAsset.getDuration();
   	 }else{
   		 // Reached only when no holder is set, for example after releasing a non-audio asset; it
   		 // reports 1,000,000 us.
   		 return 1000*1000;
   	 }
   	
     }
     /**
      * 返回当前素材的 高度<br>
      * @return 高度
      */
     public  int getHeight(){
		 if(bitmapAsset!=null)
	   	 {
	   		 return bitmapAsset.getHeight();
	   	 }
	   	 else if(videoAsset!=null)
	   	 {
	   		 return videoAsset.getHeight();
	   	 } 
	   	 else if(mvAsset!=null)
	   	 {
	   		 return mvAsset.height;
	   	 }
	   	 else if(gifAsset!=null)
	   	 {
	   		 return gifAsset.getHeight();
	   	 }else{
	   		 // Audio assets have no picture, so they also land here and get the 320 fallback.
	   		 LSOLog.e(" get height is error. return 320");  
	   	    return 320; 
	   	 }
      }
      /**
       * 返回当前素材的宽度 <br>
       * @return 宽度
       */
     public  int  getWidth(){

		 if(bitmapAsset!=null)
	   	 {
	   		 return bitmapAsset.getWidth();
	   	 }
	   	 else if(videoAsset!=null)
	   	 {
	   		 return videoAsset.getWidth();
	   	 }  
	   	 else if(mvAsset!=null)
	   	 {
	   		 return mvAsset.width;
	   	 }
	   	 else if(gifAsset!=null)
	   	 {
	   		 return gifAsset.getWidth();
	   	 }else{
	   		 LSOLog.e(" get width is error. return 320");  
	   	    return 320; 
	   	 }
     }
     /**
      * 返回是否是音频文件;<br>
      * @return 是否是 
      */
     public boolean isAudio(){
    	   return audioAsset!=null;
     }
     
     /**
      * 返回是否是 bitmap类型<br>
      * @return 是否是 
      */
     public  boolean isBitmap(){
    	 return bitmapAsset !=null;
     }

     /**
      * 是否是动图;<br> 
      * @return 是否是 
      */
     public  boolean isGif(){
    	 return gifAsset !=null;
     }
     /**
       * 是否是MV; MV指由彩色视频和alpha通道视频组成的素材
       * @return 是否是 
       */
     public  boolean isMV(){
    	 return mvAsset !=null;
     }
    
     /**
      * 是否是视频.<br> 
      * @return 是否是 
      */
     public  boolean isVideo(){
    	 return videoAsset!=null;
     }
     
     public boolean isReleased(){
    	 return this.released.get();
     }
     /**
      *  释放资源.<br>
      */
     @Override
     public void release(){
    	 // Set before the holders are freed, so isReleased already reads true while release is
    	 // running.
    	 this.released.set(true);
    	 
    	 if(bitmapAsset!=null){
    		 bitmapAsset.release();
    		 bitmapAsset =null;
    	 } 
    	 if(videoAsset!=null){
    		 videoAsset.release();
    		 videoAsset =null;
    	 }
    	 if(mvAsset!=null){
    		 mvAsset.release();
    		 mvAsset =null;
    	 }
    	 if(gifAsset!=null){
    		 gifAsset.release();
    		 gifAsset =null;
    	 }
     }
}
