/*
 * Draws externally supplied frame bytes as a textured rectangle that fills the pad, inside the AE
 * engine. uploadFrame hands bytes to a YuvUploader, which getVolume creates once the pad
 * dimensions are known. release() refreshes the texture and passes its id to the base Layer
 * through setStatus, and draw() then renders it with an orthographic projection. onStart() frees
 * the uploader.
 */
package com.lansosdk.box;

import android.opengl.Matrix;

/**
 * AE引擎中,图层类
 *
 * 这是一个字节数组图层, 把传入的数据上传为纹理后绘制.
 * <br>
 * 
 */
public final class ByteFrameLayer extends Layer {

	private final Mesh texture = new Mesh(MeshData.RECTANGLE);
	private final Object lock = new Object();
    private float[] projectionMatrix = new float[16];
    private volatile boolean dataPending = false;
    
    private int srcWidth;
    private int srcHeight;

    
    private YuvUploader pixelUploader=null;
    public ByteFrameLayer(int w,int h,int rotateAngle,int padWidth,int padHeight) {
		super(padWidth,padHeight,null, DrawPadUpdateMode.AUTO_FLUSH);
		
		
		layerType=new LayerTransform(texture);
		
		this.srcWidth=w;
		this.srcHeight=h;
		
		// currentTime and duration receive the source width and height, swapped for a rotation of
		// 90 or 270; e.g. 640x360 at 90 stores 360, then 640.
		this.currentTime=w;
		this.duration=h;
		if (rotateAngle==90 || rotateAngle==270) {
			 this.currentTime=h;
			 this.duration=w;
		}
	}
	    
	
	@Override
	protected final boolean reset() {
		return true;
	}

	@Override
	protected final void update() {
	}

	@Override
	protected final void preUpdate() {
		super.preUpdate();
	}

	protected final void refresh() {
		int f=getVolume();
	}
	public final void uploadFrame(byte[] buffer, int dataSize) {   
		// Frames sent before getVolume has created the uploader are dropped.
		if (pixelUploader!=null) {
			pixelUploader.upload(buffer,dataSize,false);
		}
	}
	
	
	@Override
	protected final boolean getTag() {
		return true;
	}
	
	@Override
	protected final int getVolume() {
		super.getVolume();

		// The projection, the centring translation, the scale and the uploader are built only when
		// canvasHeight and surfaceWidth are positive.
		if (canvasHeight > 0 && surfaceWidth > 0) {
			Matrix.orthoM(projectionMatrix, 0, 0f, canvasHeight, 0.0f,surfaceWidth, -1.0f, 1.0f);
			
			layerType.setTranslation(canvasHeight / 2.0f, surfaceWidth / 2.0f);
			layerType.setScale(canvasHeight, surfaceWidth);
			pixelUploader=new YuvUploader(canvasHeight,surfaceWidth,srcWidth,srcHeight);		
		}
		
		getDuration(); 
		return 0;
	}

	@Override
	protected final void release() {
		pixelUploader.updateTexture();
		setStatus(pixelUploader.getTextureId());
		super.release();
	}


	@Override
	protected final void draw() {
		if (getStartTime()) {
			layerType.drawTexture(sourcePath, projectionMatrix,getOpacity());
		}
	}


	@Override
	protected final  void onStart() {
		super.onStart();
		if (pixelUploader!=null) {
			pixelUploader.release();
			pixelUploader=null;
		}
	}

	
	
	
	@Override
	protected final boolean onStop() {
		synchronized (lock) {
			dataPending = false;
			
			// 仍有待处理数据时在lock上等待.
			while (dataPending) {
				try {
					lock.wait();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					break;
				}
			}
			return true;
		}
	}

}
