/*
 * Keeps the timestamps of frames written to one raw frame file and reads the frames back newest
 * first. The writer appends one timestamp per frame written; readNextFrame walks the list
 * backwards, opening the file lazily and reading one fixed-size frame at its index. closeFile
 * closes the handle and schedules deletion.
 */
package com.lansosdk.box;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/**
 * 帧Framecache专用. 
 */
public final class FrameCacheFile {
	 private ReverseFramePool owner;
	 private ArrayList<Long> frameTimesUs;
	 private RandomAccessFile file;
	 private int readIndex;
	 private boolean reachedEnd;
	 private long fileLength;
	 
	 String filePath;
	 
	 public FrameCacheFile(ReverseFramePool owner,String filePath){
	      this.owner = owner;
	      frameTimesUs  = new ArrayList<Long>();
	      file = null;
	      readIndex = 0;
	      this.filePath=filePath;
	 }
	 
	 /**
	  * Reads frame pos only if the file holds all of it, i.e. length >= (pos+1) * buff.length; the
	  * buffer length sets the frame size.
	  */
	 private boolean readFrameAt(int pos,byte[] buff){
		 if(file == null) {
	         try { 
	        	 file = new RandomAccessFile(filePath, "rw");
	             fileLength=file.length();
	         } catch(Exception ex) {
	             ex.printStackTrace();
             }
         }
	     if(file != null) {
	    	 try {
	    		 if(fileLength>= pos * buff.length + buff.length){
	    			 file.seek(pos * buff.length);
		    		 file.read(buff);
		    		 return true;
	    		 }
	         } catch(Exception ex) {
	             ex.printStackTrace();
              }
	     }
	     return false;
	 }
	
	public final long readNextFrame(byte[] buff){
	     if(readIndex<=frameTimesUs.size()-1) {
	    	 // Index from the end: with three frames, successive calls read positions 2, 1, 0.
	    	 int pos = frameTimesUs.size()-1-readIndex;
	    	 boolean success = readFrameAt(pos, buff);
	    	 // The index advances even when the read fails, so that frame is skipped and -1
	    	 // returned for it.
	    	 readIndex++;
	    	 reachedEnd = readIndex >= frameTimesUs.size();
		     if(success) {
		        return frameTimesUs.get(pos);
		     }
	     }
	     return -1;
	}
	  
	public final void addFrameTime(long time){
	       frameTimesUs.add(time);
	}
	
	public final boolean isAtEnd(){
		return reachedEnd;
	}

	public final void deleteFileAsync() {
	      TaskExecutor.getInstance().execute(new DeleteFileTask(this));
	}
	
	public final void closeFile(){
	      if(file != null) {
	          try {
	              file.close();
	              file = null;
	          } catch(IOException ex) {
	        	  ex.printStackTrace();
              }
	      }
	      deleteFileAsync();
	}
}
