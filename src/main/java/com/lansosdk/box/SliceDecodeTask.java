/*
 * Decodes a video file on its own thread, keeping a thinned stream of YUV frames in a
 * YuvSliceCache and handing about one frame per second to a SliceWriter. run obtains a handle from
 * LayerShader.fox1 and decodes into one shared buffer until fox4 returns true or running is
 * cleared. It then either closes the cache and waits for the writer, which sets finished to true,
 * or, when stopped, cleans both up. pause, resume, stop and release may be called from other
 * threads; they act through atomic flags that the loop polls.
 */
package com.lansosdk.box;

import com.lansosdk.LanSongAe.decoder.FrameDecoder;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 解码视频文件, 按间隔保存yuv帧和图片slice.
 */
public final class SliceDecodeTask implements Runnable {
	private String filePath;
	private AtomicBoolean running = new AtomicBoolean(false);
	private AtomicBoolean finished = new AtomicBoolean(false);
	private AtomicBoolean paused = new AtomicBoolean(false);
	
	private YuvSliceCache frameWriter;
	private byte[] frameBuffer = null;

	/**
	 * With frames at 0, 33333, 66666, 100000 and 133333 us, the frames at 0, 66666 and 133333 are
	 * saved and the rest are dropped.
	 */
	private long minIntervalUs = 40000;   //最少间隔,微秒单位，40*1000 每帧为25fps时
	private long lastSavedPtsUs = -1;      //最后一次保存的时间
	
	private SliceWriter sliceWriter=null;
	
	private long lastSlicePtsUs = -1;
	/**
	 * The same test as minIntervalUs but for slices: at 30 fps, roughly every thirtieth frame is
	 * queued.
	 */
	private long sliceIntervalUs = 1 * 1000000; // 每1秒保存一个slice.
	
    private static AtomicInteger instanceCount = new AtomicInteger(0);

	public SliceDecodeTask(MediaProbe videoInfo) {
		int bufferWidth = videoInfo.vWidth;
		int bufferHeight = videoInfo.vHeight;
		this.filePath = videoInfo.filePath;

		this.frameWriter = new YuvSliceCache(bufferWidth, bufferHeight); // 创建

		// Holds one YUV 4:2:0 frame of width*height*3/2 bytes, e.g. 1280x720 gives 1,382,400; the
		// decoder reuses it for every frame.
		this.frameBuffer = MiscUtils.newByteArray(bufferWidth * bufferHeight * 3 / 2);
		
		int rotation=(int) videoInfo.vRotateAngle;
		// The rotation angle is truncated to an int before it reaches SliceWriter.
		this.sliceWriter=new SliceWriter(bufferWidth,bufferHeight,rotation);
		
	}

	
    private static void decrementInstanceCount()
    {   
        int ic=instanceCount.get();
    	ic--;
    	if(ic <0){
    		ic=0;
    	}
    	instanceCount.getAndAdd(ic);
    }

	// 暂停,用户主动执行
	public final void pause() {
		paused.set(true);
		}

	// 暂停恢复,用户主动执行
	public final void resume() {
		paused.set(false);
	}

	
	/**
	 * Has no effect once release or a cancelled run has cleared sliceWriter.
	 */
	public final void setFrameSink(BitmapFrameSink listener){
		if(sliceWriter !=null){
			sliceWriter.setFrameCallback(listener);
		}
		
	}
	
	/**
	 * 从界面或者编辑器代码中,把解出来的每一帧, 通过此函数 保存到本地.
	 * 
	 * @param data
	 *            当前帧的yuv数据
	 * @param ptsUs
	 *            当前帧的pts时间
	 */
	public final synchronized boolean writeFrame(byte[] data, long ptsUs) {
		
		// Returns false once frameWriter has been cleared by release or by a cancelled run;
		// otherwise returns whatever frameWriter.readFrame reports.
		if (frameWriter != null) 
		{
			return frameWriter.readFrame(data, ptsUs);
		}
		return false;
	}

	
	// 解码是否完成?
	public final boolean isFinished() {
		
		return finished.get();
	}

	/**
	 * 最后一次保存帧的时间.
	 */
	public final long getLastSavedPts() {
		// In microseconds; stays -1 until the first frame is saved.
		return lastSavedPtsUs;
	}

	/**
	 * 停止线程.
	 */
	public final void stop() {
		
		running.set(false);
	}
	
	/**
	 * 线程未运行时清除当前类的各种变量, 否则只停止线程.
	 */
	public final void release() {
		// While run is active, release only clears running; the loop then exits and run's cancel
		// branch frees the cache, writer and buffer, which are still in use until then.
		if(running.get()==false){
	        if (frameWriter != null) {
	        
		        frameWriter.cleanAsync();
		        frameWriter=null;
	        }
	        if(sliceWriter !=null){
	        	sliceWriter.release();
	        	sliceWriter=null;
	        }
	        frameBuffer=null;
		}else{
			running.set(false);
		}
	}

	@Override
	public final void run() {
		
		try {
			
			// The writer is started before the loop, so frames can be enqueued from the first
			// iteration.
			sliceWriter.start();
			this.running.set(true);
			long handle = LayerShader.fox1(filePath);
			// Clears any pause that was requested before the thread started.
			paused.set(false);
			while(!LayerShader.fox4(handle) && running.get())
			{
				// While paused, the loop polls every 10 ms without decoding, so stop and release
				// still take effect.
				if(paused.get()){
					MiscUtils.sleepMs(10);
				}else{
					long ptsUs=FrameDecoder.decodeFrame(handle, -1L, frameBuffer);		

					// Only a non-negative pts is treated as a decoded frame; otherwise nothing is
					// saved this round.
					if(ptsUs >=0){
						// lastSavedPtsUs starts at -1, so the first decoded frame is always
						// saved.
						if(lastSavedPtsUs ==-1 || ptsUs >= (lastSavedPtsUs+minIntervalUs))
						{   
							frameWriter.addFrame(frameBuffer, ptsUs);
							lastSavedPtsUs=ptsUs;
						}
						//mp4文件的图片slice
						if(lastSlicePtsUs == -1 || ptsUs>= (lastSlicePtsUs+sliceIntervalUs))
						{
							sliceWriter.enqueueFrame(frameBuffer);
							lastSlicePtsUs=ptsUs;
						}
					}
				}
			}
			 // The handle is passed to fox3 whether the loop ended normally or was cancelled,
			 // before the outcome is decided.
			 LayerShader.fox3(handle);
			 
			LSOLog.d("save slice f28 lastDecodePtsUs:"+lastSavedPtsUs);
		
			// If running is still true, the loop ended because fox4 returned true, not because of
			// stop or release.
			if(!running.get()){   //如果被用户主动取消了.
				frameWriter.cleanAsync();
				sliceWriter.release();
				frameWriter=null;
				sliceWriter=null;
				frameBuffer=null;
				finished.set(false);        //已经被取消了, 该文件没有正常完成.
			}else{
				frameWriter.close();  //正常的完成,即解完成了整个文件.
				// finished is set only after waitReady returns.
				sliceWriter.waitReady();
				finished.set(true);   //已经完成.
			}
			running.set(false);
				
		} catch (Exception e) {
			// On an exception the error is logged and finished stays false.
			LSOLog.e(getClass().getName()+" run is error!!!", e);
			
		} finally {
			
			// Runs on every exit path; afterwards the thread sleeps 10 ms and calls
			// LayerShader.releaseThread.
			decrementInstanceCount();
			
			MiscUtils.sleepMs(10);
			LayerShader.releaseThread();
		}

	}

}
