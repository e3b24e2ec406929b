/*
 * Produces a video's frames in reverse by decoding it forward in segments on a background thread,
 * caching each segment in its own FrameCacheFile. run caches the last stretch first, then steps
 * back three seconds at a time until it reaches the start, raising completedPasses after each
 * segment so a reader can consume finished files while later ones decode. The reader calls
 * hasMoreFrames and readFrame; each file yields its frames newest first and is deleted once read
 * through. start16 picks a decoder and starts the thread; stopRunning ends the loops early.
 */
package com.lansosdk.box;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import com.lansosdk.LanSongAe.parser.AeParser;

/**
 * 倒放的Pool.
 */
public final class ReverseFramePool extends LSOObject implements Runnable{
	/**
	 * One 4:2:0 YUV frame of width*height*3/2 bytes, e.g. 1280x720 gives 1,382,400 bytes.
	 */
	private byte[] frameBuffer;
    private long durationUs;
	private BoxMediaInfo mediaInfo;
	private ArrayList<FrameCacheFile> framePool;
	private int poolSize = 1;
	/**
	 * True once a segment started within 60 ms of the beginning, so no further segment is needed.
	 */
	private AtomicBoolean isShortVideo = new AtomicBoolean(false);
	private HwVideoDecoder hwDecoder = null;
	private long nativeHandle;

	private AtomicBoolean running = new AtomicBoolean(false);
	/**
	 * Count of cache files fully written; hasMoreFrames never lets the reader go past it.
	 */
	private AtomicInteger completedPasses = new AtomicInteger(0);
    private int frameIndex;
    private long lastFrameUs;
    /**
     * Start time of the previous segment, the upper bound for frames kept in the current one.
     */
    private long midFrameUs;
    private long resultTimeUs = 0;

    
	/**
	 * 构造函数,返回一个倒放FramePool对象.
	 * 
	 * @param info 可以从boxMediaInfo里 get出来
	 */
	public ReverseFramePool(BoxMediaInfo info) {
		super();
		int vsize = info.vWidth * info.vHeight * 3 / 2;
		frameBuffer = new byte[vsize];
		durationUs = info.getDurationUs();
        if (info.vFrameRate >= 62) {// 帧率大于60,才使用4个
            poolSize = 4;
        } else if (info.vFrameRate >= 33) {
            poolSize = 3;
        }
        mediaInfo = info; // 保留信息, 后面需要判断pixelFmt是否为null.
        framePool = new ArrayList<>();
	}
    
    /**
     * run passes a target time to seek and -1 to keep reading forward; a negative result means no
     * frame. The native handle wins over the hardware decoder, and with neither, 0 is returned.
     */
    private long grabFrame(long timeUs, byte[] dstData) {
    	if(nativeHandle!=0){
    		return AeParser.readFrame(nativeHandle, timeUs, dstData);
    	}else if(hwDecoder!=null){
    		return hwDecoder.readFrame(timeUs, dstData);
    	}else{
			LSOLog.e("error 12571i");
    		return 0;
    	}
    }
	/**
	 * Reports end of stream when no decoder exists, which stops the read loops in run.
	 */
	private boolean isEndOfStream(){
		if(nativeHandle!=0){
			return LayerShader.fox4(nativeHandle);
		}else if(hwDecoder!=null){
			return hwDecoder.isEnd();
		}else{
			LSOLog.e("error 12572i");
			return true;
		}
	}
	
	private void releaseDecoder(){
		if(nativeHandle!=0){
			LayerShader.fox3(nativeHandle);
			nativeHandle =0;
		}else if(hwDecoder!=null){
			hwDecoder.release();
			hwDecoder = null;
		}
	}
	
	/**
	 * Returns the next frame's time from the current file, or -1 when no file is at frameIndex or
	 * the read fails.
	 */
	public final long readFrame(byte[] data){
    	if (frameIndex < framePool.size()) {
	      return framePool.get(frameIndex).readNextFrame(data);
    	}
    	
    	return -1;
    }
	
	/**
	 * 启动线程.返回是否成功的标志.
	 */
    public final boolean start16(){
    	// A null pixel format selects the hardware decoder; otherwise LayerShader.fox1 opens a
    	// native handle, with 0 meaning failure.
    	if(mediaInfo.vPixelFmt==null){
    		LSOLog.d("Reverse:: info  pixel format is null. switch to hard ware decoder. ");
    		 hwDecoder=new HwVideoDecoder(mediaInfo.filePath);
        	if(!hwDecoder.prepare()){
        		LSOLog.e(" info pixel fmt is null and hard ware prepare error.");
        		return false;
        	}
        	nativeHandle=0;
    	}else{
    		LSOLog.d("Reverse:: use common decoder. ");
    		nativeHandle=  LayerShader.fox1(mediaInfo.filePath);
    		if(nativeHandle ==0){
        		return false;
        	}
    		hwDecoder=null;
    	}
    	
    	// The thread starts only once; a later call returns true without starting another.
    	if(!running.get()){
    		running.set(true);
    		new Thread(this).start();
    	}
		return  running.get();
    }
    
	/**
	 * 是否还有更多的帧. <br>
	 * 当isFinished()返回true时, 可以停止读取.
	 */
    public final boolean hasMoreFrames() {
    	// Moves to the next file once the current one is read through and schedules its deletion;
    	// only finished files count.
    	if (frameIndex < completedPasses.get()) {
    	FrameCacheFile frameCacheFile=  framePool.get(frameIndex);

        if (frameCacheFile.isAtEnd()) {
          frameCacheFile.deleteFileAsync();
          frameIndex++;
        }
    	}
        
        return frameIndex < completedPasses.get();
     }
    /**
	 * 这个视频是否反转完成
	 */
    public final boolean isFinished() {
        // Finished needs both that the last segment reached the start and that every finished file
        // is consumed.
        return isShortVideo.get() && !hasMoreFrames();
    }
    
    public final long getResultTimeUs(){
    	return resultTimeUs;
    }
    
    protected final void clearPool(){
    	if (framePool != null) {
	      for (FrameCacheFile cacheFile : framePool) {
	        cacheFile.closeFile();
	      }
	      framePool.clear();
	      framePool = null;
      }
    }
    /**
     * 停止正在运行的反转程序.
     */
    public final void stopRunning(){
    	if (running.get()) {
    		running.set(false);
        }
    }
    
	@Override
	public final void release() {
		stopRunning();
	}
	@Override
	public final void run() {
		try{
			String fileName= StreamUtils.newTempFilePath();
			YuvFileWriter writer = new YuvFileWriter(fileName);
	      	final FrameCacheFile frameCacheFile = new FrameCacheFile(this,fileName);
	      	framePool.add(frameCacheFile);
	      	
	      	// The first segment starts two seconds before the end; the decoder may land earlier
	      	// than that.
	      	long frameTimeUs=grabFrame(durationUs - 2000000, frameBuffer);
	      	if(frameTimeUs>=0) {
	      		 //获取到了帧.
                 frameCacheFile.addFrameTime(frameTimeUs);
                 writer.write(frameBuffer);
                 lastFrameUs=frameTimeUs;
	      	}else{
	      		 //seek到 请求的时间, 没有获取到, 继续向后读取, 最多重试20次.
	      		 frameTimeUs=grabFrame(-1,frameBuffer);
	      		 int count=0;
	               while(frameTimeUs<0 && count < 20){
	            	   frameTimeUs=grabFrame(-1,frameBuffer);
	            	   count++;
	               }
	      	}
	      	lastFrameUs=frameTimeUs;
	      	
	      	//上面是粗略的获取到了 最后的关键帧显示的时间.
	      	//如果不是结尾,则开始直到真结尾...
	     	while(!isEndOfStream() && running.get()){
	        	frameTimeUs=grabFrame(-1,frameBuffer);
	        	// The frame read when the stream reports its end is not stored.
	        	if(frameTimeUs>=0 && !isEndOfStream()){ //获取的不是最后一帧.
                     frameCacheFile.addFrameTime(frameTimeUs);
                     writer.write(frameBuffer);
	        	}
	        }
	     	
	    	//到此处表示到结尾了.
	     	resultTimeUs=frameTimeUs;
	     	
	     	releaseDecoder();
	     	writer.close();
	     	
	     	if(!running.get()){//如果中途被取消,删除该文件.
	     		frameCacheFile.deleteFileAsync();
	     	}
	     	
	     	completedPasses.set(1);//第一个文件已可读取.
	     	// A segment starting before 60,000 us counts as reaching the start of the video.
	     	if (lastFrameUs < 60*1000) { //已到达视频开头.
	           isShortVideo.set(true);
	        }else{
	           isShortVideo.set(false);
            }
            
	      while (!isShortVideo.get() && running.get()) {
	        /*
	         * 每一轮从上一轮起始帧lastFrameUs往前3秒处开始解码, 直到lastFrameUs为止,
	         * 解码的帧写入一个新的缓存文件.
	         */
	        	String fileName2= StreamUtils.newTempFilePath();
		      	YuvFileWriter writer2 = new YuvFileWriter(fileName2);
	            // If the last segment began at 8 s, this one decodes from 5 s up to 8 s; from 2 s
	            // the start clamps to 0.
	            long reducedTime = lastFrameUs - 3000000;
	            if(reducedTime<0){//如果减3秒小于开始有效数据,则从头开始.
	            	reducedTime=0;
	            }
	            
	            FrameCacheFile frameCacheFile2 = new FrameCacheFile(this,fileName2);
	            framePool.add(frameCacheFile2);
	            
	           // Each segment opens a fresh decoder, released after the segment.
	           if(mediaInfo.vPixelFmt==null){
	        		 hwDecoder=new HwVideoDecoder(mediaInfo.filePath);
	            	if(!hwDecoder.prepare()){
	            		LSOLog.e(" info pixel fmt is null and hard ware prepare error.");
	            		releaseDecoder();
	            	}
	            	nativeHandle=0;
	        	}else{
	        		nativeHandle=  LayerShader.fox1(mediaInfo.filePath);
	        		hwDecoder=null;
	        	}
	            
	            midFrameUs = lastFrameUs;
	            long tempFrameTime1 =  grabFrame(reducedTime, frameBuffer);
	            if(tempFrameTime1 <0){//没有获取到, 继续向后读取, 最多重试20次.
	            	tempFrameTime1=grabFrame(-1, frameBuffer);
	            	int count=0;
	                while(tempFrameTime1<0 && count < 20){
	                	tempFrameTime1=grabFrame(-1, frameBuffer);
	                	count++;
	                }
	            }

	            // The seek frame is always stored and becomes the next segment's upper bound.
	            frameCacheFile2.addFrameTime(tempFrameTime1);
	            writer2.write(frameBuffer);
	            lastFrameUs = tempFrameTime1;

	            long checkOffsetTime = -1;
	            while (tempFrameTime1<midFrameUs &&running.get() && !isEndOfStream()) {
	            	tempFrameTime1 = grabFrame(-1, frameBuffer);
	                 // 第一次直接保存, 之后只保存时间递增且小于上一轮起始时间的帧.
		            if (checkOffsetTime == -1 || (tempFrameTime1 > checkOffsetTime && tempFrameTime1 < midFrameUs)) {
	                    frameCacheFile2.addFrameTime(tempFrameTime1);
	                    writer2.write(frameBuffer);
	                    checkOffsetTime = tempFrameTime1; //增长pts
	                  }
	            }
	            	                 
	            writer2.close();
	            
	            releaseDecoder();
	            // The count rises only after writer2 is closed, so the reader opens a complete
	            // file.
	            completedPasses.set(completedPasses.get()+1);
	            if (lastFrameUs < 60*1000) { //已到达视频开头.
	               isShortVideo.set(true);
	            }else{
	               isShortVideo.set(false);
                }
	      }
	      
	      running.set(false);
		}catch(Exception e){
			running.set(false);
			
		    e.printStackTrace();
		    LSOLog.e("Reverse framePool run is error:",e);
	    	release();
		}
	}

}
