/*
 * Re-encodes a video on a worker thread, taking frames from a ReverseFramePool and writing each
 * one at the pool's result time minus its read time. prepare() must run first, because runEntry
 * uses its probe. Frames go through FrameEncoder into a temporary file, while a second thread runs
 * AudioCopyRunnable when the source has audio. If audioPath is set afterwards, it is muxed in with
 * FFmpeg-style arguments before the output path is reported. cancel() shares the running flag and
 * also stops the frame pool. Progress, result, error and finish reports go through the
 * ListenerFeedback base.
 */
package com.lansosdk.box;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LSOVideoReverseRunnable extends ListenerFeedback implements Runnable {
	/**
	 * Takes audio from the first input and video from the second, copies both streams without
	 * re-encoding, and converts ADTS AAC to the MP4 form. It returns the new temporary path, or
	 * null after deleting that path when the command fails.
	 */
	private String mergeAudio(String videoPath,String audioPath) {
		if(videoPath!=null && audioPath!=null){
			   String rePath = FileUtil2.createTempPath();
			   String videoAudioChangeVolume=rePath;
			     List<String> cmdList = new ArrayList<String>();
				 cmdList.add("-i");
				 cmdList.add(audioPath);
				 cmdList.add("-i");
				 cmdList.add(videoPath);
				 
				 cmdList.add("-map");
				 cmdList.add("0:a");
				 cmdList.add("-map");
				 cmdList.add("1:v");
				 
				 // Trims the output to the last written frame time, so a timeUs of 5,500,000 adds
				 // "-t 5.5".
				 if(timeUs >0){
					 float cutTime = timeUs/1000000.0f;
					 cmdList.add("-t");
					 cmdList.add(String.valueOf(cutTime));
				 }
				 
				 cmdList.add("-acodec");
				 cmdList.add("copy");
				 cmdList.add("-vcodec");
				 cmdList.add("copy");
				 
				 cmdList.add("-absf");
				 cmdList.add("aac_adtstoasc");
				 
				 cmdList.add("-y");
				 cmdList.add(videoAudioChangeVolume);
				 String[] commands = new String[cmdList.size()];
				 for (int i = 0; i < cmdList.size(); i++) {
					 commands[i] = cmdList.get(i);
				 }
				 BoxVideoEditor editor= new BoxVideoEditor();
				 int ret = editor.executeVideoEditor(commands);
				 if(ret==0){
					 editor=null;
					 return rePath;
				 }else{
					 LSOLog.e("AeCompositionRunnable merge audio Error.");
					 editor=null;
					 FileUtil2.deleteFile(rePath);
					 return null;
				 }
		}else{
			return null;
		}
	 }
	
	  
	  private String sourcePath;
	  private ReverseFramePool reverseDecoder;
	  
	  private AtomicBoolean running = new AtomicBoolean(false);
	  
	  
	
	 
	  MediaProbe mediaInfo;
	  AudioPathBuilder outputMuxer;

	  private boolean hasAudio=false;
	  Thread audioThread=null;
	  String audioPath;
	 
	  public LSOVideoReverseRunnable(String videoPath) {
		  sourcePath = videoPath;
	  }

	  static Thread clearAudioThread(LSOVideoReverseRunnable runnable) {
		  // Always returns null.
		  runnable.audioThread = null;
		  return null;
	  }
	 
	  public static boolean isSupport() {
			  return DeviceUtil.isSupported();
	  }
	 
	  public void cancel() {
		 if(this.running.get()){
			 running.set(false);
			 // Stopping the pool as well lets the loop's isFinished check end without waiting for
			 // more frames.
			 if(reverseDecoder!=null){
				 reverseDecoder.stopRunning();
			 }
		 }
	  }
	 
	  public boolean prepare(){
		  mediaInfo = new MediaProbe(sourcePath);
		  // Records whether audio exists and succeeds only when the file has video.
		  if (this.mediaInfo.prepare()) {
			  hasAudio=mediaInfo.hasAudio();
			  return this.mediaInfo.hasVideo();
		  }else{
			  LSOLog.e("prepare ERROR info :"+mediaInfo.toString());
			  return false;
		  }
	  }

	  public boolean start(){
		  if(!running.get()){
			 new Thread(this).start();
		  }
		  // The new thread sets running at the start of runEntry, so the value read here depends
		  // on scheduling.
		  return this.running.get();
	  }

	  @Override
	  public void release(){
		  cancel();
	  }

	  @Override
	  public void run(){
		  try{
			  runEntry();
		   }catch (Exception e){
			   // Any exception cancels the work and reports error 1201.
			   release();
			   running.set(false);
			   e.printStackTrace();
			   LSOLog.e("Reverse run is error:", e);
			   sendError(1201);
		   }
	  }

	  
	  public void runEntry() throws Exception {
	    running.set(true);
	    
	    this.reverseDecoder = new ReverseFramePool(mediaInfo);
	    // A false return is turned into an exception, so it also ends as error 1201.
	    boolean boo =this.reverseDecoder.start16();
	    if(!boo){
	    	throw new Exception("video reverse decoder is error. ");
	    }
	    String outVideoPath  = FileUtil2.createTempPath();
	    FrameEncoder encoder=new FrameEncoder();

	    int bitRate=MiscUtils.calcBitRate(mediaInfo.vWidth*mediaInfo.vHeight, 0);
	    encoder.configure(mediaInfo.vWidth,mediaInfo.vHeight,
	    		(int)(mediaInfo.vFrameRate), bitRate, outVideoPath);
	    
	    encoder.setRotation((int)mediaInfo.vRotateAngle);
	   
	     // Holds one 4:2:0 frame of 1.5 bytes per pixel: 1280x720 needs 1,382,400 bytes.
	     byte[] videoFrameBuffer = new byte[mediaInfo.vWidth * mediaInfo.vHeight * 3 / 2];
	     long writtenPresentationTimeUs = 0;
	     long lastWrittenPresentationTimeUs = -1 ;

	    if(hasAudio){
	    	audioThread = new Thread(new AudioCopyRunnable(this));
	    	audioThread.start();
	    }
	    
	    // Keeps a read frame pending until the encoder is ready, so no frame is read over one that
	    // has not been written yet.
	    boolean loadhasFrame = false;
	    try {
	    while ((!this.reverseDecoder.isFinished())&&running.get()) {
	    	 if (reverseDecoder.hasMoreFrames()){
	    		 writtenPresentationTimeUs=reverseDecoder.readFrame(videoFrameBuffer);
	    		 loadhasFrame=true;
	    	 }
	    	 
	    	 if(loadhasFrame && encoder.isReady() && running.get()) {
	    		 encoder.beginFrame();
	    		 timeUs=reverseDecoder.getResultTimeUs();
	    		 // Mirrors the frame time against the result time. A result of 10,000,000 and a
	    		 // frame read at 9,960,000 give 40,000.
	    		 writtenPresentationTimeUs = timeUs- writtenPresentationTimeUs;
	    		 // Only strictly increasing times are written. A frame that fails this check is
	    		 // dropped because the pending flag is still cleared.
	    		 if(writtenPresentationTimeUs >lastWrittenPresentationTimeUs){
	    			 reportProgress(writtenPresentationTimeUs) ;
	    			 encoder.writeFrame(videoFrameBuffer,writtenPresentationTimeUs);
	    			 lastWrittenPresentationTimeUs = writtenPresentationTimeUs;
	    		 }
				 loadhasFrame = false;
			 } else {
                    MiscUtils.sleepQuietly(10); // don't spin the CPU
             }
        }
    	// The stream is finished only when the run was not cancelled.
    	if (running.get())
			encoder.endFrames();
	    } finally {
    	encoder.close();
		reverseDecoder.release();
		reverseDecoder.clearPool();
	    }
		
		if(audioThread!=null){
			try {
				// The audio thread gets up to 30 seconds before the merge step goes on without
				// waiting any longer.
				audioThread.join(30000); //最多等待30秒.
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			audioThread=null;
		}
		
	    // If the merge fails, the video-only file is kept as the result.
	    if(running.get() && this.audioPath!=null){
		    	String tmpString = mergeAudio(outVideoPath,this.audioPath);
		    	if(tmpString!=null){
		    		FileUtil2.deleteFile(outVideoPath);
		    		outVideoPath = tmpString;
		    	}
		 }
	     // A cancelled run sends no result, but onFinished is still called on every normal return.
	     if(running.get()){
			sendResult(outVideoPath);
		 }
	     onFinished();
	  }

}
