/*
 * Checks a file with MediaProbe, then keeps its path and its audio length in microseconds. It also
 * opens a MicRecorder on the same path and starts it right away if it prepares. release frees that
 * extractor, while the path and duration stay readable afterwards.
 */
package com.lansosdk.box;

import java.io.FileNotFoundException;

/**
 * 独立的音频文件 
 *
 */
public   class  LSOAudioAsset {

	 private MediaProbe mediaInfo=null; //媒体信息
	 
	 private String audioPath=null;
	 
	 private MicRecorder  audioExtractor=null;
	 private long durationUs;

	 public  LSOAudioAsset(String audioVideoPath) throws Exception
 	{
		 mediaInfo= new MediaProbe(audioVideoPath);
 		// Construction fails when probing fails or the file has no audio track.
 		if(!mediaInfo.prepare() || !mediaInfo.hasAudio())
		 {
			 throw new FileNotFoundException("LSOAudioAsset input videoPath is error.mediaInfo is:"+mediaInfo.toString());
		 }	
 		  this.audioPath =audioVideoPath; 
 		  
 		  // aDuration is scaled by 1,000,000, so 2.5 becomes 2,500,000 us.
 		  this.durationUs = (long) (mediaInfo.aDuration *1000*1000);
		  audioExtractor = new MicRecorder(audioPath);
	      if(audioExtractor.prepare()){
	    	  audioExtractor.start();
	      }else{
	    	  // A failed prepare leaves the asset usable without an extractor.
	    	  audioExtractor.release();
	    	  audioExtractor =null; 
	      } 
 	} 

	 @Override
	    protected void finalize() throws Throwable {
	        super.finalize();
	    }
	 /**
	  * 返回本结构体中的音频文件地址.
	  * @return 音频文件地址
	  */
	 public String getAudioPath(){
		 return audioPath;
	 }

	 public long getDurationUs(){
		 return durationUs;
	 }

	 public void release(){
		 if(audioExtractor!=null){
			 audioExtractor.release();
			 audioExtractor=null;
		 }
	 }
	 
	 @Override
 	public String toString() {
		 if(mediaInfo!=null){
			 return "LSOAudioAsset : "+ mediaInfo.toString();
		 }else{
			 return "LSOAudioAsset : "+ audioPath;		 
		 }
 	}

	
}
