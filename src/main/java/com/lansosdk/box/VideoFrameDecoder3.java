/*
 * Samples frames from a video file at a fixed interval on a worker thread and hands each to the
 * listener as a Frame naming a file of YUV data. prepare must run first to open the first video
 * track and read its size, rotation and duration. start13 then starts run on a new thread, guarded
 * by a shared decoder-busy flag. run builds a YuvFrameSource whose Surface receives the MediaCodec
 * output, feeds samples, and seeks ahead by frameIntervalUs after each decoded frame. It then has
 * the frame source draw and convert every rendered frame. The running flag is shared with the
 * frame source and can be cleared by stop from another thread.
 */
package com.lansosdk.box;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.opengl.EGL14;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 在另外一个线程中解码视频, 把每一帧转换为yuv数据后回调;
 */
public final class VideoFrameDecoder3 implements Runnable {

    private MediaCodec decoder;
    /**
     * Created in run on the worker thread, so its EGL context is current on that thread.
     */
    private YuvFrameSource frameSink;

    private MediaExtractor extractor;
    private MediaFormat trackFormat;

    /**
     * Microseconds, read from the track format; it bounds how far the sampling seeks go.
     */
    private long durationUs;
    private int videoWidth;
    private int videoHeight;
    /**
     * Degrees from the track's rotation-degrees key, 0 when the key is absent; 90 and 270 swap the
     * output width and height.
     */
    private int rotation;
    

    /**
     * -1 until run derives them from the video size, the rotation and MiscUtils.getTargetSize.
     */
    private int outWidth;
    private int outHeight;    
    /**
     * True only after decoder.start succeeds, so releaseDecoding calls stop only on a codec that
     * started.
     */
    private boolean codecStarted;
    
    /**
     * Also read by YuvFrameSource.awaitFrame; clearing it ends both the decode loop and any frame
     * wait.
     */
    AtomicBoolean running;  //是否正在运行;
    /**
     * Set once the end-of-stream marker is queued; after that no more input is fed and idle time
     * is measured instead.
     */
    private boolean inputEnded;
	
    /**
     * Time of the first empty output poll after input ended; 0 means none has happened yet.
     */
    private long idleStartMs;
    /**
     * Read by YuvFrameSource.emitFrame; while it is null, frames are drawn and read back but
     * nothing is delivered.
     */
    FrameConsumer  listener;
    
    private String path;
    
	private final Object lock;

	/**
	 * Set to true by notifyFinished once run ends, on both the normal and the exception path.
	 */
	private volatile boolean finished;
    
    /**
     * Output poll timeout in microseconds; 10,000 is 10 ms.
     */
    private int dequeueTimeoutUs;
    
    /** Seek到哪个时间点解码; 默认是0 */
    private long seekTimeUs;    
    /** 单帧解码间隔时间 默认1秒解码一帧； */
    private long frameIntervalUs;
    /**
     * Last position actually sought to; -1 means none, so the first non-zero seekTimeUs triggers a
     * seek.
     */
    private long lastSeekUs;
	
	/**
	 * Only stores the path and defaults; the file is not touched until prepare.
	 */
	public VideoFrameDecoder3(String path){
		
        this.decoder = null;
        this.frameSink = null;
        this.extractor = null;
        this.durationUs = 0L;
        this.outWidth = -1;
        this.outHeight = -1;
        this.running = new AtomicBoolean(false);
        this.inputEnded = false;
        this.idleStartMs = 0L;
        this.listener = null;
        
        this.lock = new Object();
        this.finished = false;
        
    	this.dequeueTimeoutUs=10000;
        this.seekTimeUs = 0;
        
        this.frameIntervalUs=1000000;
        this.lastSeekUs=-1;
        this.path=path;
	}
	
	 private static int findVideoTrack(MediaExtractor extractor) {
          int numTracks = extractor.getTrackCount();
          for (int i = 0; i < numTracks; ++i) {
              MediaFormat format = extractor.getTrackFormat(i);
              String mime = format.getString(MediaFormat.KEY_MIME);
              if (mime.startsWith("video/")) {
                  return i;
              }
          }
          return (-1);
	}
	 
	 /**
	  * Uses notify, so only one thread waiting on lock is woken.
	  */
	 private void notifyFinished(){
		 synchronized(this.lock){
	     	this.finished = true;
			this.lock.notify();
		 }
	 }

	 /**
	  * Each release step has its own try, so a failure in the frame source or in codec stop does
	  * not keep the codec or extractor from being released. The fields are nulled afterwards, so a
	  * second call does nothing.
	  */
	 private void releaseDecoding(){
		 try {
			 if (this.frameSink != null) {
				 if (this.frameSink.eglDisplay != EGL14.EGL_NO_DISPLAY) {
					 EGL14.eglDestroySurface(this.frameSink.eglDisplay, this.frameSink.eglSurface);
					 EGL14.eglDestroyContext(this.frameSink.eglDisplay, this.frameSink.eglContext);
					 EGL14.eglReleaseThread();
					 EGL14.eglTerminate(this.frameSink.eglDisplay);
				 }
				 this.frameSink.eglDisplay = EGL14.EGL_NO_DISPLAY;
				 this.frameSink.eglContext = EGL14.EGL_NO_CONTEXT;
				 this.frameSink.eglSurface = EGL14.EGL_NO_SURFACE;
				 if (this.frameSink.surface != null) {
					 this.frameSink.surface.release();
				 }
				 this.frameSink.renderer = null;
				 this.frameSink.surface = null;
				 this.frameSink.surfaceTexture = null;
			 }
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		 this.frameSink = null;
		 if (this.decoder != null) {
			 try {
				 if (codecStarted) {
					 this.decoder.stop();
				 }
			 } catch (Exception e) {
				 e.printStackTrace();
			 }
			 this.codecStarted = false;
			 try {
				 this.decoder.release();
			 } catch (Exception e) {
				 e.printStackTrace();
			 }
			 this.decoder = null;
		 }
		 if (this.extractor != null) {
			 try {
				 this.extractor.release();
			 } catch (Exception e) {
				 e.printStackTrace();
			 }
			 this.extractor = null;
		 }
	 }
	 
	 
	    public final void setListener(FrameConsumer  consumer) {
	        this.listener = consumer;
	    }

	    /**
	     * Returns false when the file cannot be opened, has no video track, or reports a
	     * non-positive width, height or duration. On success the extractor stays open with the
	     * video track selected, ready for run.
	     */
	    public final boolean prepare(){
	        this.extractor = new MediaExtractor();

	        try {
	            this.extractor.setDataSource(path);
	            int videoTrack = findVideoTrack(this.extractor);
	            if (videoTrack < 0) {
	            	LSOLog.e("file is not video file!"+path);
	                return false;
	            }
	            this.extractor.selectTrack(videoTrack);
	            this.trackFormat = this.extractor.getTrackFormat(videoTrack);
	            this.durationUs = this.trackFormat.getLong("durationUs");
	            this.videoWidth = this.trackFormat.getInteger("width");
	            this.videoHeight = this.trackFormat.getInteger("height");
	            
	            this.rotation=0;
	            // getInteger throws when a track has no rotation key; the catch treats that as 0.
	            try{
	            	this.rotation=this.trackFormat.getInteger("rotation-degrees");
	            }catch(Exception e){
	            	LSOLog.w(" get duration error.");
	            	rotation=0;
	            }

	            if((this.videoWidth <= 0) || (this.videoHeight <= 0) || (this.durationUs <= 0L)){
	            	this.extractor.release();
	            	return false;
	            }
	        } catch (IOException e) {
	            e.printStackTrace();
	            return false;
	        }

	        return true;

	    }
	    
	    /**
	     *开始解析;
	     */
	    
	    public final void start13() {
	        // Does nothing if already running or if the shared busy flag is set; in that case no
	        // thread starts and no failure is reported.
	        if (!this.running.get()) {
	            if (!CommonUtils.isDecoderBusy()) {
	                CommonUtils.setDecoderBusy(true);
	                (new Thread(this)).start();
	            }

	        }
	    }
	    /** 停止解析 */
	    public final void stop(){
	    	// Only clears the flag; the worker notices it at its next check, leaves the loop and
	    	// releases everything itself.
	    	running.set(false);
	    }
	    

	    @Override
	    public final void run() {
	        // The body is skipped if running is already true, but the busy flag below is still
	        // cleared.
	        try {
	            if (!this.running.get()) {

	                // For 90 and 270 degrees width and height swap. For example, a 1920 x 1080
	                // track with rotation 90 becomes 1080 x 1920 before getTargetSize is applied.
	                if ((this.outWidth == -1) || (this.outHeight == -1)) {
	                    this.outWidth = this.videoWidth;
	                    this.outHeight = this.videoHeight;
	                    if((rotation==90)||(rotation==270)){
	                    	this.outWidth = this.videoHeight;
		                    this.outHeight = this.videoWidth;
	                    }
	                }
	                Point2F outres=MiscUtils.getTargetSize(this.outWidth, this.outHeight);
	                
	                // The float result is cast to int, dropping any fraction.
	                this.outWidth=(int) outres.x;
	                this.outHeight=(int) outres.y;
	                
	                // Built on this thread so its EGL context is current here, where every later
	                // draw and readback happens.
	                this.frameSink = new YuvFrameSource(this,outWidth, outHeight, this.rotation); // 构造我们的帧处理器
	                String mime = this.trackFormat.getString("mime");
	                this.decoder = MediaCodec.createDecoderByType(mime);
	                // Decoded frames go to the frame source's Surface, so they reach the program
	                // through the GL path, not by copying output buffers.
	                this.decoder.configure(this.trackFormat, this.frameSink.surface, null, 0);
	                this.decoder.start();

	                this.codecStarted=true;
	                this.running.set(true);
	                
	                MediaExtractor extractor=this.extractor;
	                MediaCodec decoder=this.decoder;
	                YuvFrameSource frameSink=this.frameSink;
	                
	                ByteBuffer[] decoderInputBuffers = decoder.getInputBuffers();
	                ByteBuffer srcBuf = null;

	                MediaCodec.BufferInfo bufInfo = new MediaCodec.BufferInfo();
	                while (running.get()) {
	                    // 将更多数据传给解码器,,, 如果输入缓冲可用的话.
	                    if (!inputEnded && running.get()) {
	                        // 如果调用过,直接让解码器Flush掉,这样不需要停了重新配置 ...
	                        if (seekTimeUs != 0)
	                            if ((lastSeekUs != seekTimeUs)) {
	                                // seekTimeUs stays 0 until the first frame is output, so the
	                                // first samples are read from the start. After each output it
	                                // moves forward, and the next pass seeks to the sync sample at
	                                // or before it and flushes the codec, dropping what was still
	                                // queued.
	                                extractor.seekTo(seekTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
	                                decoder.flush();
	                                lastSeekUs = seekTimeUs;
	                            }
	                        int inputBufIndex = decoder.dequeueInputBuffer(10000);
	                        if (inputBufIndex >= 0) {
	                            srcBuf = decoderInputBuffers[inputBufIndex];
	                            int chunkSize = extractor.readSampleData(srcBuf, 0);
	                            // A negative size means the extractor has no more samples, so an
	                            // empty buffer flagged end of stream is queued.
	                            if (chunkSize < 0) {
	                                decoder.queueInputBuffer(inputBufIndex, 0, 0, 0L,
	                                        MediaCodec.BUFFER_FLAG_END_OF_STREAM);
	                                inputEnded = true;
	                            } else {
	                                long presentationTimeUs = extractor.getSampleTime();
	                                int flags = extractor.getSampleFlags();
	                                // The sample's own flags, such as sync-frame marks, go with it
	                                // to the codec.
	                                decoder.queueInputBuffer(inputBufIndex, 0, chunkSize,presentationTimeUs, extractor.getSampleFlags());
	                                extractor.advance();
	                            }
	                        }
	                    }

	                    // 是否有解码好的帧,并取出.
	                    if (running.get()) {
	                        // Waits up to dequeueTimeoutUs; negative results are status codes, not
	                        // buffer indices.
	                        int decoderStatus = decoder.dequeueOutputBuffer(bufInfo, dequeueTimeoutUs);
	                        if (decoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
	                            if (inputEnded) {
	                                // After input ends, the loop stops once empty polls have gone
	                                // on for more than 20 ms since the first empty one.
	                                if (idleStartMs == 0) {
	                                    idleStartMs = System.currentTimeMillis();
	                                } else if ((System.currentTimeMillis() - idleStartMs) > 20 ) {//如果连续20ms数据都不能解码出来 
	                                    running.set(false);
	                                    
	                                }
	                            }
	                        } else if (decoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
	                        	LSOLog.e("framePool output buffers changed");
	                        } else if (decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
	                            MediaFormat newFormat = decoder.getOutputFormat();
	                        } else if (decoderStatus < 0) {
	                        	LSOLog.e("framePool.dequeueOutputBuffer: " + decoderStatus);
	                        } else { // decoderStatus >= 0

	                            // 同步绘制, 然后返回给上层回调;
	                            if ((bufInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
	                                running.set(false);
	                            } else if (running.get()) {
	                                // Only non-empty buffers are rendered to the Surface, and the
	                                // buffer goes back to the codec either way. Release must come
	                                // before awaitFrame, because rendering happens on release.
	                                boolean doRender = (bufInfo.size != 0);
	                                decoder.releaseOutputBuffer(decoderStatus, doRender);
	                                if (doRender && running.get()) {
	                                    // awaitFrame always returns true, so draw and emit run
	                                    // after each rendered buffer once the wait ends.
	                                    if (frameSink.awaitFrame()) {
	                                        frameSink.drawFrame();
	                                        frameSink.emitFrame(bufInfo.presentationTimeUs);
	                                    }
	                                }


	                            }
	                            // Runs for every output buffer, end of stream included. With a
	                            // 5,000,000 us duration and the default 1,000,000 step the limit
	                            // is 4,000,000, so the loop breaks when the fifth output brings
	                            // seekTimeUs to 5,000,000.
	                            seekTimeUs += frameIntervalUs;
	                            if (seekTimeUs > durationUs - 1000000) {
	                                break;
	                            }
	                        }
	                    }
	                }

	                if (running.get()) {
	                    frameSink.emitFrame(bufInfo.presentationTimeUs);
	                }

	                // Surface and context are destroyed, the thread released and the display
	                // terminated; then the codec (stopped only if started) and the extractor.
	                releaseDecoding();
	                if(this.listener!=null){
	                	running.get();
	                }
	                this.running.set(false);
	                // Wakes a waiter on lock. When an exception is thrown, the catch below
	                // releases what was allocated and wakes the waiter as well.
	                notifyFinished();
	            }

	            // Reached both when the body ran and when it was skipped.
	            CommonUtils.setDecoderBusy(false);
	        } catch (Exception e) {
	            // Also covers failures while building the frame source or configuring the codec,
	            // so partly built objects are released.
	            releaseDecoding();
	            this.running.set(false);
	            CommonUtils.setDecoderBusy(false);
	            e.printStackTrace();
	            LSOLog.e("get video frame error. ");
	            notifyFinished();
	        }
	    }

}
