/*
 * Decodes a file's video track with MediaCodec into an external texture through a SurfaceTexture,
 * then redraws it into a FrameRenderer of the requested size. Call prepare, then start. For each
 * frame, dequeueFrame feeds input and releases one output buffer to the surface, awaitFrame waits
 * for the SurfaceTexture callback and latches the image, and drawFrame copies it. onFrameAvailable
 * signals through frameLock and frameAvailable, and outputEnded marks the end.
 */
package com.lansosdk.box;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public final class VideoDecoder2 implements SurfaceTexture.OnFrameAvailableListener{

	private String filePath;
	private MediaCodec codec=null;
	private Surface surface;
	private SurfaceTexture surfaceTexture;
	private MediaExtractor extractor;
	
	private AtomicBoolean released = new AtomicBoolean(false);
	private long durationUs=0; // total duration in microseconds
	/**
	 * Set by an end-of-stream output buffer or by more than 20 ms without output after input
	 * ended; afterwards the feed and dequeue paths stop using the codec.
	 */
	private AtomicBoolean outputEnded=new AtomicBoolean(false);
	
	//加入 inputEnded 为true后. 当在20毫秒时,仍然没有等到帧, 则认为结束了.
	private boolean inputEnded=false;
	private long   inputEndTimeMs=0;
	/**
	 * Time of the last frame sent to the surface; dequeueFrame keeps returning it after the end.
	 */
	private long    lastPresentationTimeUs=0;
	
	private FrameRenderer renderer = null;
	private TextureDrawer textureDrawer=null;
	
    private LayerTransform sceneDrawer;

	private final Mesh mesh = new Mesh(MeshData.FULL_RECTANGLE);
		
	/**
	 * Hands frame arrival from onFrameAvailable, which SurfaceTexture may call on another thread,
	 * to awaitFrame.
	 */
	private Object frameLock=new Object();
	private AtomicBoolean frameAvailable=new AtomicBoolean(false);
	
	private int textureId[]=new int[1];
	
	private float[] transformMatrix;
	private int width,height;
	
	private int frame_wait_timeout=40;
	
	/**
	 * Only the file path comes from the probe; w and h size the FrameRenderer.
	 */
	public VideoDecoder2(MediaProbe info,int w,int h){
		this.filePath = info.filePath;

		this.width  =w;
		this.height =h;
		
		sceneDrawer = new LayerTransform(mesh);
	}

	/**
	 * Queues at most one sample, waiting up to 100 microseconds for an input buffer, and returns
	 * whether one was obtained. With no samples left, it queues an empty end-of-stream buffer and
	 * sets inputEnded.
	 */
	private boolean        feedInputBuffer() {
		
		synchronized (this) {
		if(outputEnded.get()){
			return false;
		}
		if(!started.get() || inputEnded){
			return false;
		}
		ByteBuffer[] codecInputBuffers= codec.getInputBuffers();
		boolean  handlerFeed=false;
		int index = codec.dequeueInputBuffer(100);
		if (index >= 0) {
			handlerFeed=true;
			ByteBuffer inputBuffer = codecInputBuffers[index];
			inputBuffer.clear();
			// read the sample data into the ByteBuffer
			int size = extractor.readSampleData(inputBuffer, 0);
			long presentationTimeUs = extractor.getSampleTime();
			
			if (size > 0) {
			codec.queueInputBuffer( index,
									0,
									size,
									presentationTimeUs,
									0);
			extractor.advance();
			} else {
			codec.queueInputBuffer( index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
			inputEnded=true;
			}
		}
		return handlerFeed;
		}
	}

	 @Override
	    public void onFrameAvailable(SurfaceTexture st) {
		   synchronized (frameLock) {
			   this.frameAvailable.set(true);
	            frameLock.notifyAll();
			}
	    }

	
	/**
	 * Selects the first track whose MIME type starts with video/. Returns false if there is none,
	 * the file fails to open or the decoder cannot be created. Needs a current GL context for the
	 * external texture the Surface is built on.
	 */
	public boolean prepare(){
		boolean found=false;
		String mime=null;
		MediaFormat format =null;
		extractor=new MediaExtractor();
		try {
			extractor.setDataSource(filePath);
			for (int i = 0; i < extractor.getTrackCount(); i++) {
				  format = extractor.getTrackFormat(i);
				  mime = format.getString(MediaFormat.KEY_MIME);
	            
				  if (mime.startsWith("video/")) {
					  extractor.selectTrack(i);
					  durationUs = format.getLong(MediaFormat.KEY_DURATION);
					  found=true;
					  break;
				  }
			}
		}catch (IOException e) {
			e.printStackTrace();
		}
		
		if(!found) return false;
		
		transformMatrix=new float[16];
		sceneDrawer.setSize(1,1);
		
		textureId[0]=GlTextures.createExternalTexture();
		surfaceTexture=new SurfaceTexture(textureId[0]);
		surfaceTexture.setOnFrameAvailableListener(this);
		surface=new Surface(surfaceTexture);
        textureDrawer=new TextureDrawer();
        renderer=new FrameRenderer(this.width,this.height);
		try {
			codec=MediaCodec.createDecoderByType(mime);
			// Configured with the surface so decoded frames go to the SurfaceTexture rather than
			// to the caller.
			codec.configure(format, surface, null, 0);
		}catch (IOException e){
			 LSOLog.e( "Decoder ", e);
			return false;
		}
		return true;
	}

	// Waits briefly for a new frame unless decoding has ended;
	// returns false only when the first frame did not arrive in time.
	protected boolean awaitFrame(boolean firstFrame) {
		// Waits only when no frame is pending and the stream has not ended; otherwise it goes
		// straight to updateTexture.
		if  ( (!frameAvailable.get()) && (!outputEnded.get())) {
			synchronized (frameLock) {
				if (!frameAvailable.get()) {
					try {
						frameLock.wait(frame_wait_timeout);
						if (!frameAvailable.get()) {
							LSOLog.w("wait timed out,return false. firstFrame: "
											+ firstFrame);
						}
					} catch (InterruptedException e) {
						LSOLog.w("wait timed  " + e);
					}
				}
			}
			if (firstFrame && !frameAvailable.get()) {
				return false;
			}
		}
		
		updateTexture();
		this.frameAvailable.set(false);
		return true;
	}
	
	private AtomicBoolean started=new AtomicBoolean(false);
		
	//请确保start之前,已经有prepare过了.
	public void start(){
		if(started.get()){
			return ;
		}
			inputEnded=false;
			inputEndTimeMs=0;
			codec.start();
		  started.set(true);
	}

	/**
	 * Returns the time of a frame released to the surface this call, -1 when none was or start has
	 * not run, and the last frame's time after the end.
	 */
	protected long dequeueFrame(){
		if(outputEnded.get()){
			return lastPresentationTimeUs;
		}
		if(started.get()==false) return -1;
		
		feedInputBuffer();
		MediaCodec.BufferInfo decoder_buffer_info=new MediaCodec.BufferInfo();
		int outIndex = codec.dequeueOutputBuffer(decoder_buffer_info,100);
		switch (outIndex) {
			case MediaCodec.INFO_TRY_AGAIN_LATER:
				
				if(inputEnded){//inputEnded 时仍然没有输出
					long curTimeMs=System.currentTimeMillis();
					// The first empty poll after input ended records the time; a later one over 20
					// ms after it ends the stream, e.g. polls at 0 and 25 ms.
					if(inputEndTimeMs==0){
						inputEndTimeMs=curTimeMs;
					}else{
						long pastTimeMs=curTimeMs-inputEndTimeMs;
						if(pastTimeMs>20L){ //如果inputEnd. 继续增加20毫秒无数据, 认为是结束的时刻.
							outputEnded.set(true);
						}
					}
				}
				break;
				
			case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
				break;
			case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
				codec.getOutputFormat();
				break;
			default:
				if(outIndex<0){
					LSOLog.e( "unexpected result dequeueOutputBuffer: " + outIndex);
					break;
				}else{ 
					
				// Empty buffers are released without rendering and do not count as a frame.
				boolean render = decoder_buffer_info.size != 0;
				codec.releaseOutputBuffer(outIndex, render);
				 if ((decoder_buffer_info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
					 outputEnded.set(true);
				 }
				if (render) {
					lastPresentationTimeUs=decoder_buffer_info.presentationTimeUs;
				    return lastPresentationTimeUs;
				}
				}
		}
		return -1;
	}
	
	
	 private void updateTexture() {
		 surfaceTexture.updateTexImage();
		 surfaceTexture.getTransformMatrix(transformMatrix);
		 frameAvailable.set(false);
	    }
		
	public boolean  isFinished(){
		return outputEnded.get();
	}
	
	/**
	 * Draws the latched texture with its SurfaceTexture matrix into the FrameRenderer, binds
	 * framebuffer 0 again and returns the renderer's texture id; run after awaitFrame.
	 */
	public int drawFrame(){
		renderer.scaleY=1;
	    renderer.scaleX=1;
	    GlViewport.set(this.width, this.height);
        renderer.bind();
        sceneDrawer.drawWithShader(textureDrawer, textureId[0], transformMatrix);
        GlHelper.bindBufferTarget(0);
		return renderer.getTextureId();
    }
	
	/**
	 * Teardown order: GL objects first, then the codec and its output surface, then the extractor. The started and
	 * released flags keep a second call from stopping or releasing the codec twice.
	 */
	public void release(){
		if(textureId[0] > 0) {
			GlHelper.deleteTextures(1, textureId);
			textureId[0] = 0;
		}
        if(renderer!=null){
        	renderer.release();
        	renderer=null;
        }

        if(codec!=null){
	        if (started.get() && !released.get()) {
	            try{
	            	codec.stop();
	            }catch(IllegalStateException e){
	            	LSOLog.e("running:"+started.get()+"released:"+released.get());
	            }
	            started.set(false);
	        }
	        if(!released.get()){
	        	codec.release();
	            released.set(true);
	        }
	        codec=null;
        }
        if(surface!=null){
        	surface.release();
        	surface=null;
        }
        if(surfaceTexture!=null){
        	surfaceTexture.release();
        	surfaceTexture=null;
        }
        if(extractor!=null){
        	extractor.release();
        	extractor=null;
        }
	}
}
