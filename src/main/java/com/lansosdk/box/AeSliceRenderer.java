/*
 * Runs a worker thread that takes RGBA frames from a ring queue filled by pushFrame, writes each
 * to a file, either as raw bytes or converted to YUV, and records its path and pts in frames.
 * getFramePath looks paths up by pts under lock while the worker keeps appending. finish lets the
 * worker empty the queue and end, keeping the files; stop ends it and schedules deletion of every
 * recorded file.
 */
package com.lansosdk.box;

import com.lansosdk.LanSongAe.utils.AeParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 
 * 工作线程，把渲染好的帧数据保存为文件。
 */
public final class AeSliceRenderer implements Runnable {

    /**
     * Guards frames and latestPtsUs between the worker and getFramePath; doneLock and doneFlag
     * only mark that processFrames has ended.
     */
    private Object lock ;
    List<FrameInfo> frames;

    private byte[] yPlane;
    private byte[] chromaPlane;
    private byte[] yuvBuffer;
    private volatile FrameRing frameQueue;
    private int height;
    private int width;
    private int stride;
    private int frameCount;
    private int servedCount;
    private long lastPtsUs;
    private boolean flip;
    private AtomicBoolean running;
    
    private final Object doneLock ;
    private volatile boolean doneFlag = false;
    
    private AtomicBoolean finishRequested=new AtomicBoolean(false);
    private long latestPtsUs=0;
    
    public AeSliceRenderer(int width, int height, int stride) {
    	lock=new Object();
        frames=new ArrayList<>();
        yPlane=null;
        chromaPlane=null;
        yuvBuffer=null;
        this.frameCount=0;
        this.servedCount=0;
        this.hits=0;
        this.lastPtsUs=0;

        running=new AtomicBoolean(false);
        doneLock=new Object();
        
        this.width = width;
        this.height = height;
        this.stride = stride;
        // Each queue slot holds one padded RGBA frame; YUV output is width*height luma bytes
        // followed by half that of chroma, e.g. 720x1280 gives 921,600 + 460,800 = 1,382,400
        // bytes.
        frameQueue = new FrameRing(stride * height);
        yPlane=new byte[width*height];
        chromaPlane=new byte[width*height / 2];
        yuvBuffer=new byte[(width*height * 3) / 2];
    }
    private void processFrames() throws Exception{
        while(running.get()){
            if(frameQueue.canRead()){
                FrameSlot frame = frameQueue.peekFrame();
                // Without flip the slot is converted and released before the file is written,
                // since the planes already hold the data; with flip the raw slot is saved first
                // and released after.
                if(!flip){
                    // stride is the RGBA row size in bytes, padding included.
                    AeParser.rgbaToYuv(frame.data, stride, width, height, yPlane,chromaPlane);
                    long pts = frame.pts;
                    frameQueue.releaseFrame();
                    
                    CommonUtils.arrayCopy(yPlane, 0, yuvBuffer, 0, width * height);
                    CommonUtils.arrayCopy(chromaPlane, 0, yuvBuffer, width * height, (width * height) / 2);
                    
                    String framePath=FileUtil2.saveToFile(yuvBuffer);
                    synchronized (lock) {
                        latestPtsUs = pts;
                        FrameInfo finfo=new FrameInfo(framePath,pts);
                        frames.add(finfo);
                    }
                }else{
                    String framePath=FileUtil2.saveToFile(frame.data);
                    frameQueue.releaseFrame();
                    synchronized (lock) {
                        latestPtsUs = frame.pts;
                        FrameInfo finfo=new FrameInfo(framePath,frame.pts);
                        frames.add(finfo);
                    }
                }
            }else{
                // The worker ends only once finish was called and the queue is empty, so frames
                // queued before finish are saved first.
                if(finishRequested.get()){
                    break;
                }
                CommonUtils.sleep(1);
            }
        }
        // With the queue destroyed and null, later pushFrame calls do nothing.
        if(this.frameQueue!=null){
            this.frameQueue.destroy();
            this.frameQueue=null;
        }
        // running false means stop ended the worker, so recorded files are deleted and frameCount
        // is 0; otherwise frameCount counts saved frames.
        if (!running.get()) {
        	frameCount=0;
        	scheduleFileCleanup();
        }else{
        	frameCount=frames.size();
        }
        synchronized (doneLock) {
        	doneFlag=true;
        	doneLock.notify();
        }
        
    }
    private void scheduleFileCleanup() {
        TaskExecutor.getInstance().execute(new FileDeleteRunnable(this));
     
    }
    private int hits=0;
    
    public final synchronized String getFramePath(long presentTimeMs) {
        // Returns the first stored frame whose pts is greater than presentTimeMs, e.g. with frames
        // at 0, 40000 and 80000 a request for 40000 gets the 80000 one; null when the request
        // exceeds the newest pts or no later frame exists.
        if(presentTimeMs > latestPtsUs){
            return null;
        }
        
        synchronized (lock) {
            int idx=0;
            for(int i=0;i < frames.size();i++){
            	FrameInfo info=frames.get(i);
            	if(info.pts <= presentTimeMs){
                    idx++;
                }else{
                    break;
                }
            }
            if(idx>=frames.size()){
                return null;
            }
            
            FrameInfo info=frames.get(idx);
            this.lastPtsUs=info.pts;
            servedCount++;
            return info.path;
        }
    }

    public final void start(){
        if (!running.get()) {
            running.set(true);
            new Thread(this).start();
        }
    }
    
    protected final void setFlip(boolean enable){
        this.flip=enable;
    }
    public final void pushFrame(byte[] data, long pts){
        FrameRing queue=frameQueue;
        if(queue !=null){
            // Waits in 10 ms sleeps while the queue is full, gives up once the worker is not
            // running, and then drops the frame if there is still no room.
            while (!queue.canWrite()) {
                if (!running.get()) {
                    break;
                }
                CommonUtils.sleep(10);
            }
            if(queue.canWrite()){
                queue.writeFrame(data, pts);
            }
            
        }
    }


	public final void finish() {
		this.finishRequested.set(true);
		LSOLog.d("Ae slice render image finish...");
	}
	
    /**
     * 主动调用stop结束线程
     */
	public final void stop() {
		// Either path deletes the recorded files: a running worker clears running and deletes them
		// itself on exit, an ended one has the deletion scheduled here.
		if (running.get() && !doneFlag) {
			running.set(false);
		} else {
			scheduleFileCleanup();
		}
	}

    @Override
    public final void run() {
        try{
            processFrames();
        }catch (Exception e) {
            e.printStackTrace();
            running.set(false);
            frameCount=0;
            if(this.frameQueue!=null){
                this.frameQueue.destroy();
                this.frameQueue=null;
            }
            synchronized (doneLock) {
                doneFlag=true;
                doneLock.notify();
            }
        }
    }
}
