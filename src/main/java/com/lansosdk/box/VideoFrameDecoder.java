/*
 * Decodes a video on its own thread into YUV frames that can be rotated, cropped and scaled, and
 * queues them for a consumer; selected frames can also go to a SnapshotRenderer to produce
 * bitmaps. start6 launches the thread and waits up to 2000 ms for the first frame to be queued.
 * The decode loop keeps no more than five frames queued, sleeping while the queue is full, and at
 * the end of the stream queues a frame marked eof. takeFrame takes frames from the queue, waiting
 * while decoding continues, and updates the finished flag; release stops the loop and waits for it
 * to exit.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

import com.lansosdk.LanSongAe.util.AeParser;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 在单独的线程里解码视频帧, 可以旋转, 裁剪, 缩放, 并可保存快照.
 */
final public class VideoFrameDecoder implements Runnable {

    /**
     * Set while the decode loop runs; cleared at the end of the stream, on release, and in the
     * loop's finally block.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Guards frameQueue between the decode thread offering frames and takeFrame polling them.
     */
    private Object frameLock = new Object();
    /**
     * Notified once the first frame is queued, and again on exit after a release request, to wake
     * waitForPrepared.
     */
    private final Object prepareLock = new Object();
    private volatile boolean prepared = false;

    private Queue<DecodedFrame> frameQueue;
    private VideoYuvDecoder decoder;

    private BoxMediaInfo mediaInfo;
    private int width;
    private int height;
    /**
     * Work buffers for each stage; each is allocated on first use at the size that stage first
     * sees and then reused for every frame.
     */
    private byte[] readBuffer = null;
    private byte[] scaledBuffer = null;
    private byte[] cropBuffer = null;
    private byte[] rotateBuffer = null;
    private byte[] resizeBuffer = null;

    private byte[] flipBuffer = null;
    private long durationUs;// 微妙
    private int cropWidth, cropHeight;
    private int cropX = 0, cropY = 0;
    /**
     * When true, the default, frames are rotated by the stream's angle before cropping and
     * snapshots get rotation 0; when false, the angle is passed on to the snapshot renderer
     * instead.
     */
    public boolean mirrored = true;
    private float rotateAngle = 0f;
    /**
     * -1 means no scaling; setTargetSize sets both only when both values are positive.
     */
    private int targetWidth = -1, targetHeight = -1;

    /**
     * Upper limit on snapshots; 0 turns snapshots off.
     */
    private int maxFrames = 0;
    private long frameStepUs = 0;	// 分解帧的时间间隔, 单位微妙. 
    private long savedFrames = 0;   // 保存的帧数
    private SnapshotRenderer renderer;
    private byte[] rgbaBuffer;

    /**
     * 取到结束帧时为true.
     */
    private boolean finished;

    /**
     * 调用release时候,设置此值为true,来停掉这个线程. 
     */
    private boolean stopRequested;

    /**
     * 是否结束, 解码到结尾或释放时置为true.
     */
    private boolean ended;

    /**
     * pts of the last queued frame; a decoded frame with the same pts is skipped, so no frame is
     * queued twice.
     */
    private long lastPtsUs = 0l;
    
    /**
     * Throws IOException for null media info. Takes size, rotation and duration (seconds to
     * microseconds, e.g. 12.5 s becomes 12,500,000) from it and opens a VideoYuvDecoder on its
     * file.
     */
    public VideoFrameDecoder(BoxMediaInfo mi) throws IOException {

        if (mi == null) {
            throw new IOException("input error 40081");
        }

        mediaInfo = mi;
        width = mediaInfo.vWidth;
        height = mediaInfo.vHeight;
        frameQueue = new LinkedList<DecodedFrame>();

        ended = false;
        running.set(false);

        rotateAngle = mediaInfo.vRotateAngle;
        durationUs = (long) (mediaInfo.vDuration * 1000000);

        decoder = new VideoYuvDecoder(mi.filePath);
    }

    /**
     * Length of one frame; a decoded frame counts as a snapshot target when its pts lies within
     * this distance of the next target time.
     */
    private long frameIntervalUs;// 帧率的间隔时间.
    private float snapshotScale = 1.0f;

    /**
     * 设置此解码,支持快照功能.
     * @param snapshotFrames  大于0,设置后才会解码快照.
     * @param scale
     */
    public final void setSnapshotParams(int snapshotFrames, float scale) {
        // Targets are evenly spaced, e.g. a 10,000,000 µs video with 5 snapshots gives one target
        // every 2,000,000 µs, and 25 fps gives a 40,000 µs tolerance; a non-positive count leaves
        // snapshots off.
        if (snapshotFrames > 0) {
            this.maxFrames = snapshotFrames;
            this.frameStepUs = durationUs / snapshotFrames;
            this.frameIntervalUs = (long) (1000000f / mediaInfo.vFrameRate);
            this.savedFrames = 0;
            this.snapshotScale = scale;
        }
    }

    /**
     * 设置要解码的目标尺寸, width和height都大于0时才生效.
     * @param width
     * @param height
     */
    public final void setTargetSize(int width, int height) {
        if (width > 0 && height > 0) {
            targetWidth = width;
            targetHeight = height;
        }
    }

    public final  void setCropRect(int x, int y, int width, int height) {
        // All four values go through CommonUtils.alignSize before they are stored; cropping
        // applies only when both the aligned width and height are positive.
        cropX = CommonUtils.alignSize(x);
        cropY = CommonUtils.alignSize(y);
        cropWidth = CommonUtils.alignSize(width);
        cropHeight = CommonUtils.alignSize(height);
    }

    public final void setSlice(long startUs,long endUs){
        // The time range can only be changed before decoding starts; while the loop runs, the call
        // is only logged.
        if(!running.get()){
        	this.decoder.setTimeRange(startUs, endUs);
        }else{
        	LSOLog.e("error  slice is running...:");
        }
    }
    /**
     * 内部使用: 在开启的时候进行转换
     * @param pts
     * @param data
     * @param isEof
     */
    private void enqueueFrame(long pts, byte[] data, boolean isEof) {

        if (data != null) {

            int dataWidth = width;
            int dataHeight = height;
            boolean didCopy = false;
            // Rotation the snapshot renderer should apply; it is set to 0 when the frame itself
            // gets rotated below.
            int snapshotRotation = (int) rotateAngle;
            // 这里是对翻转,然后裁剪,最后缩小的顺序.

            byte[] saveData = data;

            // When any stage applies, it starts from a copy in scaledBuffer made by
            // AeParser.copyToI420, and didCopy sends the result through copyFromI420 at the end.
            if (mirrored || ((cropHeight > 0 && cropWidth > 0) || (targetHeight > 0 && targetWidth > 0))) {
                if (scaledBuffer == null) {
                    scaledBuffer = new byte[width * height * 3 / 2];
                }
                AeParser.copyToI420(data, width, scaledBuffer, width, width, height);
                saveData = scaledBuffer;
                didCopy = true;
            }

            if (mirrored) {
                if (rotateBuffer == null) {
                    rotateBuffer = new byte[width * height * 3 / 2];
                }
                // 90 and 270 swap the dimensions, e.g. 1920x1080 becomes 1080x1920 for cropping
                // and scaling; any other angle leaves the frame unrotated.
                if (rotateAngle == 90) {
                    AeParser.rotate90(saveData, rotateBuffer, dataWidth, dataHeight);
                    dataWidth = height;
                    dataHeight = width;
                    saveData = rotateBuffer;
                } else if (rotateAngle == 180) {
                    AeParser.rotate180(saveData, rotateBuffer, dataWidth, dataHeight);
                    saveData = rotateBuffer;
                } else if (rotateAngle == 270) {
                    AeParser.rotate270(saveData, rotateBuffer, dataWidth, dataHeight);
                    dataWidth = height;
                    dataHeight = width;
                    saveData = rotateBuffer;
                }
                snapshotRotation = 0;
            }

            // Crop coordinates refer to the frame after rotation.
            if (cropHeight > 0 && cropWidth > 0) {

                if (cropBuffer == null) {
                    cropBuffer = new byte[cropWidth * cropHeight * 3 / 2];
                }
                AeParser.crop(saveData, cropBuffer, dataWidth, dataHeight, cropX, cropY, cropWidth, cropHeight);
                saveData = cropBuffer;
                dataWidth = cropWidth;
                dataHeight = cropHeight;
            }
            
            // Scaling runs last, starting from whatever size rotation and cropping left.
            if (targetHeight > 0 && targetWidth > 0) {

                if (resizeBuffer == null) {
                    resizeBuffer = new byte[targetWidth * targetHeight * 3 / 2];
                }
                AeParser.scale(saveData, resizeBuffer, dataWidth, dataHeight, targetWidth, targetHeight);
                saveData = resizeBuffer;
                dataWidth = targetWidth;
                dataHeight = targetHeight;
            }

            try {
            	
            	// Only frames copied at the start are converted back here; frames with no stage
            	// applied are queued as they were decoded.
            	if(didCopy){
            		if(flipBuffer==null){
            			flipBuffer =new byte[dataWidth*dataHeight*3/2];
            		}
            		AeParser.copyFromI420(saveData, dataWidth, flipBuffer, dataWidth,dataWidth, dataHeight);
            		saveData=flipBuffer;
            	}
            	
                DecodedFrame frameData = new DecodedFrame( pts, saveData, dataWidth, dataHeight,isEof);

            	//可以保存多张快照.
                if(maxFrames>0 && savedFrames<maxFrames){
                	
            		// A frame is saved as a snapshot when it is the first one (target 0) or lies
            		// within one frame interval of savedFrames * frameStepUs; e.g. with 2,000,000
            		// µs steps and a 40,000 µs interval, after one save a frame at 1,980,000 µs
            		// qualifies. The renderer is created on the first snapshot, at that frame's
            		// size and scaled output size.
            		long progressUs=savedFrames * frameStepUs;
            		if(progressUs == 0 || (CommonUtils.abs(progressUs-pts) < frameIntervalUs) ){
                   
                		if(rgbaBuffer==null){
                			rgbaBuffer = new byte[dataWidth*dataHeight << 2];
                		}
                		
                		if (renderer == null) {
                            renderer = new SnapshotRenderer(dataWidth,dataHeight);
                            renderer.setup(snapshotRotation, (int) (dataWidth*snapshotScale), (int) (snapshotScale*dataHeight));
                            renderer.start();
                        }
                		
                		if (renderer != null) {
                            renderer.pushFrame(saveData);
                        }
                		savedFrames++;
                		
                    }
            	}
                
                   // Queued under frameLock because takeFrame polls from the consumer's thread.
                   synchronized (frameLock) {
                	   frameQueue.offer(frameData);
                	}
            } catch (OutOfMemoryError e) {
                // If any allocation in this block runs out of memory, the frame is dropped and
                // decoding continues.
                e.printStackTrace();
                LSOLog.e("framePool get memory error. ingore this frame.");
            }

        } else {// End./

            // A frame with null data marks the end of the stream; it keeps the source width and
            // height and carries the eof flag.
            synchronized (frameLock) {
                DecodedFrame frameData = new DecodedFrame(pts, null, width, height,isEof);
                frameQueue.offer(frameData);
            }
        }

    }

    private void decodeLoop() throws Exception {

        // Resets the queue and flags so that each run starts from an empty state.
        frameQueue.clear();
        // 把所有池子里的图像清空掉.
        finished = false;
        running.set(true);
        ended = false;
        // One I420-sized read buffer reused for every decoded frame, e.g. 1920x1080 gives
        // 3,110,400 bytes.
        readBuffer = CommonUtils.allocateBuffer(width * height * 3 / 2);

        try {
        long pts2 = decoder.decodeFirstFrame(readBuffer);
        // A negative first pts is queued as 0.
        enqueueFrame( pts2<0?0:pts2, readBuffer, false);// 获取到第一个帧的数据:
     
        // Wakes start6 once the first frame is in the queue.
        synchronized (prepareLock) {
            prepared = true;
            prepareLock.notify();
        }

        while (running.get()) {
            long pts = decoder.decodeNextFrame(readBuffer);
            // A pts of -1 with the decoder at its end queues the eof frame and stops the loop; -1
            // before the end, or any other negative value, is skipped and decoding continues.
            if (pts == -1 && decoder.isEnd()) {// eof
            	running.set(false);
                ended = true; 
                enqueueFrame(pts, null, true);// 发送一个结束的符号帧
            } else if(pts>=0){
            	
            	 if(pts!=lastPtsUs){
            		 lastPtsUs =pts;
            		 enqueueFrame(pts, readBuffer, false);
            	 }
            }

            //等待外部消耗.
            while (frameQueue.size() >= 5 && running.get()) {
                // Back-pressure: while five or more frames are queued the loop sleeps in 5 ms
                // steps, and it leaves at once when running is cleared.
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            }

        }

        } finally {
        // This finally block runs on a normal end, after a release and after a decode exception:
        // it frees the decoder, clears running and finishes snapshot saving.
        if (decoder != null) {
            decoder.release();
            decoder = null;
        }
        
        running.set(false);

        // 结束快照的保存.
	    if(renderer !=null){
    	    renderer.finish();
	    }

        // Only a release request notifies prepareLock here, which ends release's wait; a normal
        // end of stream does not.
        if (stopRequested) {
        	
            synchronized (prepareLock) {
                prepared = true;
                prepareLock.notify();
            }
        } 
        }
    }

    /**
     * 最多等待2000毫秒.
     * @return 是否已准备好
     */
    private boolean waitForPrepared() {
        // Clears prepared, waits once for up to 2000 ms and returns whether prepared was set in
        // the meantime; the loop body breaks after a single wait, and an interrupt is logged and
        // then checked the same way as a timeout.
        synchronized (prepareLock) {
            boolean isPass = true;
            prepared = false;

            while (true) {
                try {
                    prepareLock.wait(2000);
                } catch (InterruptedException e) {
                    LSOLog.e("wait startPreview time out .... wait(2000)");
                }
                if (!prepared) {
                    isPass = false;
                    break;
                } else {
                    break;
                }
            }

            return isPass;
        }
    }
    
    /**
     * Returns null until a snapshot renderer exists, which is created when the first snapshot
     * frame is pushed.
     */
    public final Bitmap snapshot(){
    	if(renderer!=null){
    		return renderer.getBitmap();
    	}else{
    		return null;
    	}
    }
    /**
     * Starts the decode thread only when it is not already running, waits for the first frame, and
     * returns whether decoding is still running; a video that decodes to its end during the wait
     * returns false.
     */
    public final boolean start6() {
        if (!running.get()) {
            new Thread(this).start();
            waitForPrepared();

        } else {
            LSOLog.e("startPreview framePool error. is Decodering ...");
        }

        return running.get();
    }

    public final boolean hasFrame() {
        return frameQueue.size() > 0;
    }

    /**
     * 拿到一帧帧数据,可能是EOF
     * 
     * @return
     */
    public final DecodedFrame takeFrame() {
        // Polls first under the lock. If the queue is empty while decoding runs, it sleeps in 1 ms
        // steps until a frame appears or the loop stops, then polls again, so null means decoding
        // stopped with nothing queued. Taking the eof frame sets ended and finished.
        DecodedFrame tmpFrame = null;
        synchronized (frameLock) {
            if (frameQueue.size() > 0) {
                tmpFrame = frameQueue.poll();
                ended = tmpFrame.eof;
                finished =ended;
                return tmpFrame;
            }
        }

        if (running.get()) {
            while (running.get() && frameQueue.size() == 0) {
            	CommonUtils.sleepMs(1);
                continue;
            }

        }

        synchronized (frameLock) {
            tmpFrame = frameQueue.poll();
            if (tmpFrame != null) {
                ended = tmpFrame.eof;
                finished = ended;
            }
            return tmpFrame;
        }
    }

    /**
     * 是否结束
     * @return
     */
    public final boolean isFinished() {
        return finished;
    }

    /**
     * 释放资源 
     */
    final public void release() {
        // Stops the loop and waits up to 2000 ms for it to exit, then empties the queue under
        // frameLock, as a decode thread that outlives the wait may still offer to it.
        if (running.get()) {
            // stopRequested makes the loop's exit notify prepareLock, which ends the wait below
            // before the full 2000 ms.
            stopRequested=true;
            running.set(false);
            waitForPrepared(); // 2000.
        }
        
        readBuffer = null;
        cropBuffer = null;
        rotateBuffer = null;
        
        ended=true;
        synchronized (frameLock) {
            frameQueue.clear();
        }
    }

    final public void releaseSnapshot(){
    	// release leaves the snapshot renderer alone; this frees it, and snapshot returns null
    	// afterwards.
    	if(renderer!=null){
    		renderer.release();
    		renderer=null;
    	}
    }
    
    /**
     * Exceptions from the decode loop are printed and swallowed; by then its finally block has
     * already done the cleanup.
     */
    @Override
    final public void run() {
        try {
            decodeLoop();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

}
