package com.lansosdk.box;

import java.util.ArrayList;

/**
 * save YUV frames to file;
 * create temp file(yuv) +  write frame to disk.
 */
public final class YuvSliceCache {

	private int width;
	private int height;

	private String currentPath;
	private int sliceBase;
	private long sliceBytes;

	private YuvFileWriter writer;
	ArrayList<SliceInfo>  slices =new ArrayList<SliceInfo>();
	private long lastTimestamp=-1;
	public YuvSliceCache(int width,int height){
		this.width=width;
		this.height=height;
		currentPath=FileUtil2.createTempFilePath();
		writer =new YuvFileWriter(currentPath);
	}

	/**
	 * close write yuv file;
	 */
	public void close(){
		if(writer!=null){
			writer.close();
			writer=null;
		}
	}


	/**
	 * add Yuv frame to file.
	 * @param frame yuv byte array .
	 * @param timestamp  timestamp for frame.
	 */
	public void addFrame(byte[] frame,long timestamp){
		if(frame!=null && frame.length>0){
			// A new file is started once the current one passes 500 MB; sliceBase records the
			// global index of the first frame in that file.
			if(sliceBytes> (500*1024*1024) ){
				writer.close();
				currentPath=FileUtil2.createTempFilePath();
				writer= new YuvFileWriter(currentPath);
				sliceBytes=0;
				sliceBase=slices.size();
			}
			lastTimestamp=timestamp;
			writer.write(frame);
			// Each frame stores its file and that file's base index, so its position within the
			// file is the global index minus the base.
			SliceInfo slice = new SliceInfo(currentPath,timestamp,sliceBase);
			sliceBytes+=frame.length;
			slices.add(slice);
		}
	}


	/**
	 * now delete all slice in another thread.
	 */
	public void cleanAsync(){
		TaskExecutor.getInstance().execute(new CacheCleaner(this));
	}


	/**
	 * read frame at index timestamp;
	 * @param outBuf  return byte array;
	 * @param timeUs  timestamp;
	 * @return true if a frame was read.
	 */
	public synchronized boolean readFrame(byte[] outBuf,long timeUs){

		if(slices.isEmpty()){
			return false;
		}
		 //just read last frame.
		if(timeUs>=lastTimestamp){
			// The cache is not empty here, so the list index is at least 0.
			SliceInfo slice=slices.get(slices.size()-1);
			int  index=slices.size()-1-slice.index; //the last one.
			MiscUtils.readYuvSlice(slice.path, outBuf,index, width, height);
			return true;
		}else if(timeUs<0){
             //just read first frame.
			SliceInfo slice=slices.get(0);
			MiscUtils.readYuvSlice(slice.path, outBuf,slice.index, width, height);
			return true;
		}else{
			int index=0;
           // A linear scan finds the first frame whose timestamp is not below timeUs.
           for(int i=0;i<slices.size();i++){
           	  if(slices.get(i).timestamp<timeUs)
           	     index++;
           	  else
           	  	 break;
           }
          if(index<slices.size()){
          	 SliceInfo slice=slices.get(index);
			 int  relativeIndex=index- slice.index; //the relative index for slice.
			 MiscUtils.readYuvSlice(slice.path, outBuf,relativeIndex, width, height);
			 firstSlice=false;
			 return true;
          }else{
          	 // This is reached only when no frame has a timestamp at or above timeUs.
          	 LSOLog.e("save ff28  slice is error  2045");
          }
		}
		return false;
	}

	private boolean firstSlice=true;


}
