/*
 * Layer that shows a looping GIF by asking the decoder for the frame at each layer time and
 * uploading it into one reused texture. waitReady() blocks until setup() has run.
 */
package com.lansosdk.box;

import java.nio.ByteBuffer;

/**
 * gif图层.  设置播放方式是循环播放.
 */
public final class GifLayer extends LSOCamLayer {

	private final Object lock = new Object();
	private volatile boolean ready =false;
	
	private GifDecoder decoder;
	
	private byte[] frameBytes = null;
	private int textureId=-1;
	
	
	public GifLayer(GifDecoder inputDecoder)
	{
		super(6);
		decoder=inputDecoder;
		// Four bytes per pixel, so a 200×100 GIF needs 80000 bytes.
		frameBytes = new byte[decoder.getWidth()*decoder.getHeight()<<2];
		//设置GIF的宽高和时长.
		
		setLayerInfo(decoder.path, decoder.getWidth(), decoder.getHeight(), decoder.getDurationUs());
		
		setLooping(true);
	}

	@Override
	protected final int setup() {
		super.setup();
		setScaleType(LSOScaleType.ORIGINAL);
		
		synchronized (lock) {
			ready=true;
			lock.notify();
		}
		return 0;
	}
	
	@Override
	protected final boolean waitReady(){
		
		synchronized (lock) {
			// Blocks until setup() has set ready; after setup has run it returns at once.
			while(!ready){
				try{
					lock.wait();
				}catch(InterruptedException e){
				}
			}
			
		}
		return ready;
	}
	
	
	@Override
	protected final void updateFrame(){
		//按时间戳取出数据并填充到纹理里.
		long askTime=(currentTimeUs-getStartTimeOfComp());
		// A failed read is only logged, and the buffer is uploaded regardless.
		if(!this.decoder.readFrame(askTime,frameBytes)){
			LSOLog.e("gif layer get frame error . want pts: "+askTime);
		}
		textureId=GlTextureUtil.loadBufferTexture(ByteBuffer.wrap(frameBytes), layerWidth, layerHeight, textureId);
		
		setTextureId(textureId);
		super.updateFrame();
	}
	
	@Override
	protected final void releaseGlResources(){
		super.releaseGlResources();
		// Resetting to -1 lets the next updateFrame pass -1 instead of a deleted id.
		GlTextureUtil.deleteTexture(textureId);
		textureId=-1;
	}
	
	@Override
	protected final void releaseLayer(){
		
		super.releaseLayer();
	}
}
