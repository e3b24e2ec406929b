/*
 * Renders queued RGBA frames on its own GL thread into a 192x192 offscreen surface, crop-filled
 * from the layer size, and hands each result to frameCallback as a Bitmap. enqueueFrame stores
 * copies in a concurrent queue that run polls until cancelled. waitReady cancels and lets run draw
 * what is left, while release cancels and drops it.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class SliceWriter extends LSOObject implements Runnable{
	private final Object lock = new Object();
    /**
     * lock and frameReady let waitReady block until run signals; run signals once after its GL
     * context is current and again when it ends or fails.
     */
    private volatile boolean frameReady = false;
	
    private int layerWidth;
    private int layerHeight;
    private int mode = 0;
    private boolean cancelled;
    private final int frameWidth;
    private final int frameHeight;
    private ConcurrentLinkedQueue<byte[]> pendingFrames;
    
    private boolean started=false;
    private boolean stopping = false;
    private BitmapFrameSink frameCallback = null; 
    private GlRenderer ctx ;   
    private BufferPixelReader bufferPixelReader = null;
    
    public SliceWriter(int layerWidth, int layerHeight, int mode) {
        this.started = false;
        this.layerWidth = layerWidth;
        this.layerHeight = layerHeight;
        // The output surface is fixed at 192x192 whatever layer size is given.
        this.frameWidth = 192;
        this.frameHeight = 192;
        this.cancelled = false;
        this.mode = mode;
        this.pendingFrames = new ConcurrentLinkedQueue<byte[]>();
    }
    
    private void signalReady() {
        synchronized (this.lock) {
        	frameReady = true;
            this.lock.notify();
        }
    }
    /**
     * 从GPU中读取数据, 
     * 
     */
    private void readFrame(){
        // Created on the first read, which happens on the render thread where the GL context is
        // current.
        if(bufferPixelReader==null){
        	bufferPixelReader=new BufferPixelReader(frameWidth,frameHeight);
        }
        ByteBuffer buffer = bufferPixelReader.readPixels();
        if(buffer!=null){
            Bitmap img = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
            // Rewinds so the bitmap copy starts at the buffer's first byte.
            buffer.rewind();
            img.copyPixelsFromBuffer(buffer);
            if(this.frameCallback!=null){
                this.frameCallback.onFrame(img, 0);
            }
        }else{
           LSOLog.w("read frame from pbo error. not ready.");
        }
    }

	/**
	 * 停止并等待渲染线程结束
	 */
	public final void waitReady() {
		// Does nothing before start; otherwise it clears frameReady so the wait ends on a later
		// signal from run, normally the one sent when run ends.
		if (started) {
			this.cancelled = true;
			frameReady = false;
			synchronized (this.lock) {
				while (!frameReady) {
					try {
						this.lock.wait();
					} catch (InterruptedException e) {
					}
				}
			}
		}
	}
    public final void setFrameCallback(BitmapFrameSink callback){
        this.frameCallback=callback;
    }
    
	/**
	 * 发送一帧进去
	 */
	public final void enqueueFrame(byte[] rgba) {
		// Copies the data so the caller may reuse its array after this returns.
		byte[] frame = new byte[rgba.length];
		MiscUtils.safeArrayCopy(rgba, 0, frame, 0, rgba.length);
		pendingFrames.add(frame);
	}
	
	public final void start()
	{
		if(!started){
           started = true;
           new Thread(this).start();    
		}
	}
	
	@Override
    public final void release() {
		
		if (started) {
			cancelled = true;
			// stopping makes run skip draining, and clearing the queue drops frames still waiting.
			stopping = true;
		}
        pendingFrames.clear();
        
    }
	@Override
    public final void run() {
		try{
	        
			ctx = new GlRenderer();
			ctx.createSurface(this.frameWidth, this.frameHeight);
			this.ctx.makeCurrent();
			this.started = true;
			this.signalReady();
	       
	       GlViewport.setSize(this.frameWidth, this.frameHeight);
	       GlViewport.apply();
	       
	       BufferLayer pad = new BufferLayer(this.layerWidth, this.layerHeight, this.frameWidth, this.frameHeight, DrawPadUpdateMode.AUTO_FLUSH);
	
	       pad.prepare();
	       pad.setScaleType(LSOScaleType.CROP_FILL_COMPOSITION);
	      
		       // Each queued frame is written into the buffer layer, drawn and read back; a failed
		       // frame start sets stopping and leaves without draining.
		       while (!cancelled) {
		           if(pendingFrames.size() > 0){
		        	   pad.writeFrame(
pendingFrames.poll(),this.mode,false);
		              
		               if (LayerShader.beginFrame(0.0f, 0.0f, 0.0f, 0.0f, 6) ) {
		            	   pad.updateTexture();
		            	   pad.endDraw();
		            	   LayerShader.endFrame();
		            	   readFrame();
		               } else {
		                   stopping = true;
		                   break;
		               }
		           }else{
		        	   MiscUtils.sleepMs(1);
		           }
		       }
		       // Reached after waitReady cancelled: remaining frames are drawn and read one by
		       // one, then one more read is made and onStart is called on the callback.
		       if(!stopping){
		    	   
		       		while(pendingFrames.size() > 0) {
		                   pad.writeFrame(
pendingFrames.poll() ,this.mode,false);
		                   if (LayerShader.beginFrame(0.0f, 0.0f, 0.0f, 0.0f, 6)  ) {
		                	   pad.updateTexture();
		                	   pad.endDraw();
		                	   LayerShader.endFrame();
		                	   readFrame();
		                    } else {
		                          break;
		                    }
		                }
		       		readFrame();
		       		if(this.frameCallback !=null){
		       			frameCallback.onStart();
		       		}
		       }

		    // Cleared before the final signal, so a second waitReady returns at once.
		    this.started = false;
		    pad.releaseGl();
		    if(ctx !=null){
		        this.ctx.release();
		        this.ctx =null;
		    }
		    this.signalReady();
		}catch(Exception e){
			// The signal here also frees a waitReady caller if setup or drawing throws.
			this.started = false;
			this.signalReady();
			e.printStackTrace();
			LSOLog.e("201524 run is error!!!", e);
		} 
    }
}
