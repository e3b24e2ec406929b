/*
 * Decodes the first video track of a file onto a frame processor's surface on a worker thread,
 * seeking forward by a fixed interval after each decoded output buffer so that frames are sampled
 * about one interval apart. The constructor probes the file and fits the thumbnail size into
 * 192x192. start() spawns the thread that runs run(), which builds the extractor and decoder and
 * then drives decodeFrames() until end of stream, a stop or the duration limit. Completion, errors
 * and bitmaps are posted as Messages to a ResultHandler on the constructing thread's Looper, or on
 * the main Looper if that thread has none. The running flag is shared between the worker and
 * stop(), and the lock object pairs stop()'s bounded wait with notifyFinished().
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.Message;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *  根据视频文件 提取图片对象的功能类.
 */
public class LSOThumbnailExtract implements Runnable{
	//发送到handler的消息类型.
	private final int MSG_THUMBNAIL_BITMAP = 2;
	private final int MSG_COMPLETED = 3;
	/**
	 * Error messages carry their code in arg1: 1209 when the file has no video track, and 1200
	 * when setup or decoding throws.
	 */
	private final int MSG_ERROR = 4;

	private MediaCodec decoder = null;
	private MediaExtractor extractor = null;
	private FrameProcessor frameProcessor;
	/**
	 * Stays -1 until the constructor computes it. setScaleSize can replace it before start,
	 * because run() reads it when it builds the FrameProcessor.
	 */
	private int thumbnailWidth=-1;
	private int thumbnailHeight=-1;
	
	/**
	 * Set true only after the decoder has started, and cleared by the loop's exit conditions, by
	 * stop() and on errors.
	 */
	AtomicBoolean running = new AtomicBoolean(false);
	private volatile boolean finished=false;
	
	/**
	 * May be null when no Looper is available; every send helper then does nothing.
	 */
	ResultHandler handler;
	OnBridaTixSDKThumbnailBitmapListener thumbnailListener= null;
	private OnBridaTixSDKErrorListener errorListener = null;
	
	private String filePath;
	
	private BoxMediaInfo mediaInfo;
	private boolean decoderStarted;
	/**
	 * Once true, no more input is queued, and an empty output poll starts the idle timer.
	 */
	private boolean inputEnded = false;
	/**
	 * Zero means the idle timer has not started yet.
	 */
	private long idleStartTime = 0;

	/**
	 * releaseAllThumbnailBitmap recycles and clears these bitmaps while holding the list's own
	 * monitor.
	 */
	List<Bitmap> thumbnails=new ArrayList<Bitmap>();
	
	private long durationUs=0;
	private int timeoutUs = 10000;
	/**
	 * Next decode target. It starts at 0, so the first pass reads from the beginning without
	 * seeking, and it grows by extractIntervalUs after each output buffer.
	 */
	private long seekTimeUs = 0;
	private long extractIntervalUs = 1000000L;  //抽取的间隔时间.默认1S
	/**
	 * Remembers the last target sought, so each new target causes exactly one seek and flush.
	 */
	private long lastSeekTimeUs = -1;
	
	
	public long getDurationUs(){
		return durationUs;
	}
	public int getWidth(){
		return mediaInfo.getWidth();
	}
	public int getHeight(){
		return mediaInfo.getHeight();
	}
	public boolean hasAudio(){
		return mediaInfo.hasAudio();
	}
	public int getThumbnailWidth(){
		return thumbnailWidth;
	}
	public int getThumbnailHeight(){
		return thumbnailHeight;
	}
	public LSOThumbnailExtract(Context ctx,String srcPath) throws Exception{
		thumbnailWidth= -1;
		thumbnailHeight =-1;
		filePath = srcPath;
		Looper looper;
		// The calling thread's Looper is preferred, so messages come back to the thread that built
		// the extractor. The main Looper is the fallback.
		if((looper = Looper.myLooper()) != null) {
			handler = new ResultHandler(this,this,looper);
        } else if((looper = Looper.getMainLooper()) != null) {
            handler = new ResultHandler(this,this,looper);
        } else {
        	handler=null;
        	 LSOLog.e("Unable to obtain the thread Looper, may not be able to send listener;");
        }
		mediaInfo = new BoxMediaInfo(srcPath);
		if(mediaInfo.prepare() && mediaInfo.hasVideo()){
			// The probed frame size is fitted into a 192x192 box by MiscUtils.fitSize, and then
			// each side is aligned by MiscUtils.alignDimension.
			SizeValue outSize=new SizeValue(192,192);
			SizeValue inSize=new SizeValue(mediaInfo.getWidth(),mediaInfo.getHeight());
			
			SizeValue targetSize =MiscUtils.fitSize(inSize, outSize);
			thumbnailWidth =(int)targetSize.x;
			thumbnailHeight =(int)targetSize.y;
			thumbnailWidth = MiscUtils.alignDimension(thumbnailWidth);
			thumbnailHeight =MiscUtils.alignDimension(thumbnailHeight);
			
			LSOLog.d("comp size  width x height is :"+thumbnailWidth+" x "+thumbnailHeight);
			durationUs = mediaInfo.getDurationUs(); 
		}else{
			// Thrown when probing fails or the file has no video stream, so a constructed instance
			// always has probed video info.
			throw new Exception("LSOThumbnailExtract error. file error :"+srcPath);
		}
	}
	/**
	 * 设置缩略图的宽高; 提取过程中设置无效.
	 */
	public void setScaleSize(int thumbnailWidth,int thumbnailHeight){
		// Ignored for non-positive sizes or while a pass is running.
		if (thumbnailWidth>0 && thumbnailHeight>0 && !running.get()) {
			this.thumbnailWidth = thumbnailWidth;
			this.thumbnailHeight = thumbnailHeight;
		}
	}
	/**
	 * 设置提取图片的 间隔时间 默认为:1000*1000微妙,即1S.
	 * @param intervalUs
	 */
	public void setExtractIntervalUs(long intervalUs){
		// The check is strictly greater than, so exactly 1,000,000 (the default) is logged as an
		// error, while 1,500,000 is accepted.
		if(intervalUs > 1*1000*1000){
			extractIntervalUs = intervalUs;
		}else{
			LSOLog.e("setExtractIntervalUs error. min is 1 seconds");
		}
	}
	 /**
	  * 详见本类说明(OnBridaTixSDKThumbnailBitmapListener);
	  * @param thumlistener
	  */
	public void setOnBridaTixSDKThumbnailBitmapListener(OnBridaTixSDKThumbnailBitmapListener thumlistener){
		this.thumbnailListener = thumlistener;
	}
	/**
	 * 详见本类说明(OnBridaTixSDKErrorListener)
	 * @param listener
	 */
	public void setOnBridaTixSDKErrorListener(OnBridaTixSDKErrorListener listener){
		errorListener = listener;
	}
	public void doOnErrorListener(int Code){
		if(errorListener!=null){
			errorListener.onBridaTixSDKError(Code);
		}
	}
	
	public void start(){
		if(!running.get()){
			new Thread(this).start();
		}
	}
  
	public void stop(){
		// Clearing running makes decodeFrames leave its loop at the next check. The thread then
		// waits up to 3 seconds on lock for notifyFinished, and an interrupt ends the wait early.
		if(running.get()){
			running.set(false);
			finished=false;
			synchronized (lock) {
	            try {
	                lock.wait(3000);
	            } catch (InterruptedException e) {
	            }
	        }
		}
		running.set(false);
	}
	
	public void release(){
		// Only stops decoding; thumbnails stay alive until releaseAllThumbnailBitmap is called.
		stop();
	}
	/**
	 * 释放所有的 缩略图.
	 */
	public void releaseAllThumbnailBitmap(){
		if(thumbnails!=null && thumbnails.size()>0){
			synchronized (thumbnails) {
				for(Bitmap item: thumbnails){
					if(!item.isRecycled())
					  item.recycle();
				}
				thumbnails.clear();
			}
		}
	}
	
	private final Object lock = new Object();
	/**
	 * Teardown order: frame processor, then decoder (stop only if started; a decoder that failed
	 * may refuse to stop), then extractor.
	 */
	private void releaseDecoding(){
		if(frameProcessor!=null){
			FrameProcessor.release(frameProcessor);
			frameProcessor=null;
		}
		if (decoder != null) {
			try {
				if(decoderStarted){
					decoder.stop();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reset together with the null assignments, so a repeated call skips the decoder and
			// extractor steps.
			decoderStarted=false;
			decoder.release();
			decoder = null;
		}
		if (extractor != null) {
			extractor.release();
			extractor = null;
		}
	}

	/**
	 * Called once right after the decoder starts and again when the pass ends. notify wakes at
	 * most one waiting stop().
	 */
	private void notifyFinished() {
		synchronized (lock) {
			finished = true;
			lock.notify();
		}
	}
	/**
	 * Returns the index of the first track whose MIME type starts with "video/", or -1 when there
	 * is none.
	 */
	private static int findVideoTrack(MediaExtractor extractor) {
		final int numTracks = extractor.getTrackCount();
		for(int i=0; i<numTracks; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            if(format.getString(MediaFormat.KEY_MIME).startsWith("video/")) {
                return i;
            }
        }
        return -1;
	}
	
    @Override
    public void run() {
    	try {
    		// Returns at once if a pass is already running.
    		if(running.get()){
    			return;
    		}
			extractor = new MediaExtractor();
			extractor.setDataSource(filePath);
			int trackIndex = findVideoTrack(extractor);
			if (trackIndex < 0) {
				LSOLog.e("file is not video file!"+filePath);
				sendError(1209);
                return;
            }
			extractor.selectTrack(trackIndex);
			MediaFormat format = extractor.getTrackFormat(trackIndex);
			// The container's track duration replaces the probed duration. decodeFrames uses it
			// for its end-of-range check.
			durationUs = format.getLong(MediaFormat.KEY_DURATION);
			frameProcessor = new FrameProcessor(this,thumbnailWidth,thumbnailHeight,(int)mediaInfo.vRotateAngle);
			decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
			// The decoder outputs to the frame processor's surface, so releasing an output buffer
			// with render=true draws that frame into the processor.
			decoder.configure(format, frameProcessor.surface, null, 0);
			decoder.start();
			decoderStarted = true;
			// running turns true only after a successful decoder start, so the decode loop below
			// can begin.
			running.set(true);
			notifyFinished();
			decodeFrames(extractor, decoder, frameProcessor);
			running.set(false);
			releaseDecoding();
			// Completion is posted only on the normal path. Any exception instead posts error
			// 1200, after the resources are released.
			sendCompleted();
			notifyFinished();
		}catch (Exception e) {
			e.printStackTrace();
			running.set(false);
			releaseDecoding();
			sendError(1200);
			notifyFinished();
		}
    }
 
    /**
     * Each iteration queues at most one input sample and then polls for one output buffer, both
     * with 10 ms timeouts. Every output buffer advances the seek target, so the next input step
     * jumps ahead. For example, with a 10,000,000 us duration and a 1 s interval, frames are taken
     * near 0, 1, …, 9 s, and the tenth output pushes the target to 10,000,000, which is past
     * 9,000,000, so the loop ends.
     */
    private void decodeFrames(MediaExtractor extractor, MediaCodec decoder, FrameProcessor framePool) throws Exception{
    	ByteBuffer[] decoderInputBuffers = decoder.getInputBuffers();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        
		while (running.get()) {
            if (!inputEnded && running.get()) {
                // SEEK_TO_PREVIOUS_SYNC lands on the key frame at or before the target, so the
                // next frame can be earlier than seekTimeUs. The flush drops buffers still queued
                // from the old position.
                if(seekTimeUs!=0 && lastSeekTimeUs!=seekTimeUs){
                	extractor.seekTo(seekTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC); 
                	decoder.flush();
                	lastSeekTimeUs =seekTimeUs;
                }
                
                int inputIndex = this.decoder.dequeueInputBuffer(10000);
                if(inputIndex>=0){
                    ByteBuffer inputBuffer = decoderInputBuffers[inputIndex];
                    int sampleSize = this.extractor.readSampleData(inputBuffer, 0);
                    // A negative size means the extractor has no more samples, so an empty
                    // end-of-stream buffer is queued instead.
                    if (sampleSize < 0) {
                    	this.decoder.queueInputBuffer(inputIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputEnded = true;
                    } else {
                        long presentationTimeUs = this.extractor.getSampleTime();
                        int flags = this.extractor.getSampleFlags();
                        this.decoder.queueInputBuffer(inputIndex, 0, sampleSize, presentationTimeUs, this.extractor.getSampleFlags());
                        this.extractor.advance();
                    }
                }
            }
			if (running.get()) {
                int outputIndex = decoder.dequeueOutputBuffer(info, 10000);
                switch (outputIndex) {
                    case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                        String zc="framePool output buffers changed";
                    	LSOLog.e(zc);
                        break;
                    case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                        MediaFormat format = decoder.getOutputFormat();
                        break;
                    case MediaCodec.INFO_TRY_AGAIN_LATER:
                    	// After input has ended, the first empty poll records a time, and a later
                    	// empty poll more than 20 ms after it ends the loop.
                    	if (inputEnded) {
                            if (idleStartTime == 0) {
                                idleStartTime = System.currentTimeMillis();
                            }else {
                                if (System.currentTimeMillis() - idleStartTime > 20){ //20个毫秒后停止
                                	running.set(false);
                                }
                            }
                        }
                        break;
                    default:
                        if (outputIndex < 0) {
                        	String fanc="framePool.dequeueOutputBuffer: "+ outputIndex;
                        	LSOLog.e(fanc);
                        } else {
                        	if((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            	running.set(false);
                            }else if(running.get()) {
                                // Only non-empty buffers are rendered to the surface. The
                                // processor then draws, if it is ready, and is given the frame's
                                // presentation time.
                                decoder.releaseOutputBuffer(outputIndex, info.size!= 0);
                                if (info.size != 0 && running.get()) {
                                	if(framePool.canRender()){
                                		framePool.prepareRender();
                                        framePool.renderAt(info.presentationTimeUs);
                                	}
                                }
                            }
                        	seekTimeUs += extractIntervalUs;; 
                        	// Decoding stops once the target passes the last second of the track.
                        	if(seekTimeUs > (durationUs -1000*1000)){
                        		running.set(false);
                        	}
                        }
                        break;
                }
            }
        }
		if (running.get()) {
			framePool.renderAt(info.presentationTimeUs);
        }
		running.set(false);
    }

	static void onFinished(LSOThumbnailExtract extract) {
		// Calls onCompleted(true) on the thumbnail listener if one is set.
		OnBridaTixSDKThumbnailBitmapListener listener = extract.thumbnailListener;
		if(listener!=null){
			listener.onCompleted(true);
		}
	}

	static void dispatchThumbnailBitmap(LSOThumbnailExtract extract, Bitmap bmp) {
		OnBridaTixSDKThumbnailBitmapListener listener = extract.thumbnailListener;
		if(listener!=null){
			listener.onThumbnailBitmap(bmp);
		}
	}

	/**
	 * 渲染完成,提供一个图片到外面;
	 * @param bmp
	 */
	static void notifyThumbnailBitmap(LSOThumbnailExtract extract, Bitmap bmp, long timeUs) {
		ResultHandler handler = extract.handler;
		if(handler!=null){
			Message message = handler.obtainMessage(extract.MSG_THUMBNAIL_BITMAP);
			message.obj = bmp;
			//时间戳拆成高32位和低32位.
			message.arg1 = (int) (timeUs >> 32);
			// The low word is kept as raw bits, so rebuilding the time needs ((long) arg1 << 32) |
			// (arg2 & 0xFFFFFFFFL). For 5,000,000 us, arg1 is 0 and arg2 is 5,000,000.
			message.arg2 = (int) timeUs;
			extract.handler.sendMessage(message);
		}
	}

	private void sendError(int code){
		// Does nothing when no handler could be created.
		if(handler!=null){
			Message message = handler.obtainMessage(MSG_ERROR);
			message.arg1 = code;
			handler.sendMessage(message);
		}
	}
	
	public void sendCompleted(){
		if(handler!=null){
			handler.sendMessage(handler.obtainMessage(MSG_COMPLETED));
		}
	}
}
