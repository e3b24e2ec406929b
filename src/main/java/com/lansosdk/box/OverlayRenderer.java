/*
 * Layer that draws frames supplied either as a Bitmap or as a cached raw file, shown at the view
 * size with looping, fill scaling and setLayerMirror(false, true). drawFrame turns the frame into
 * a GL texture, hands it to prepareFrame and then updates the transform.
 */
package com.lansosdk.box;

/**
 * 把UI视图的帧数据作为一个层来绘制.
 */
public final class OverlayRenderer extends LSOLayer {

	private int textureId=-1;
	
	private byte[] frameBuffer2=null;
	private FrameDecoder decoder;
	
	public OverlayRenderer( int width, int height, int viewWidth, int viewHeight) {
		super(3);
		super.setAssetInfo(null, width, height,3000000L);
		setViewport(viewWidth, viewHeight, viewWidth, viewHeight);
		super.draw();
		setLayerMirror(false, true);
		setLooping(true);
		setScaleType(LSOScaleType.FILL_COMPOSITION);
	}

	@Override
	protected final void releaseResources() {
		super.releaseResources();
	}

    protected final void drawFrame(Frame frame) {
	
		if (frame.bitmap != null) {
			
		    textureId=GlTextureUtil.loadBitmapTexture(frame.bitmap,textureId,false);
			
		} else if (frame.cacheFile != null) {
			
			// The decoder and a width*height*3/2 buffer are created once, from the first cached
			// frame, e.g. 640x480 gives 460,800 bytes; later cached frames reuse both.
			if(decoder==null){
				decoder =new FrameDecoder(originalWidth,originalHeight,frame.width,frame.height);
				frameBuffer2=MiscUtils.newByteArray(frame.width*frame.height*3/2);
				MiscUtils.fillChroma(frameBuffer2,frame.width,frame.height);// a blank (grey) frame
			}
			
			// When the read fails, the previous textureId is drawn again.
			if (MiscUtils.readFile(frame.cacheFile, frameBuffer2, 0)<=0){
				LSOLog.e( " idr:: get one frame error.");
			} else {
				decoder.upload(frameBuffer2, 0, true);
				decoder.process();
				this.textureId=decoder.getTexture();
			}
		}
	
		super.prepareFrame(this.textureId);
	    super.updateTransform();
		
	}
}
