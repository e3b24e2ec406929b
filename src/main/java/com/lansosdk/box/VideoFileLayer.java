/*
 * Shows a video file as a layer. The constructor creates a VideoSourceTexture for the file and
 * records size and duration. prepare creates the texture, binds the player to it and builds the
 * framebuffer and transform. Each draw starts playback once, latches the newest video frame, draws
 * it through the transform into the framebuffer and hands that texture to the base class.
 */
package com.lansosdk.box;

import android.content.Context;

/**
 * 用播放器把视频文件解码到OES纹理, 再画到图层的FBO中.
 * 默认循环播放.
 */

public final class VideoFileLayer extends LSOCamLayer {
	private Object frameLock = new Object();  

	private final Mesh mesh = new Mesh(MeshData.RECTANGLE);
	private int[] textureIds = new int[1];

	private float[] transformMatrix;

	/**
	 * isReady waits on frameLock until prepare sets this, so its callers block until the drawing
	 * resources exist.
	 */
	private volatile boolean frameReady = false; 
	
	private FrameRenderer renderer = null; 

	private TextureDrawer textureDrawer = null; 

	private VideoSourceTexture  videoSource = null; 
	private MatrixTransform transform = null; 

	private boolean started = false;

	private int width; 
	private int height; 
	
    private long durationUs;
	
    private float volume = 1.0f; //声音大小;
    
	private boolean newFrame = false;
    
	
	/**
	 * 构造函数,
	 * 
	 * @param context android上下文
	 * @param param 初始化时使用到的参数;
	 * 
	 */
	public VideoFileLayer(Context context,BoxMediaInfo param) {
		
		super(10);
		
		this.videoSource = new VideoSourceTexture(context, param.filePath);
		this.width=param.getWidth();
		this.height=param.getHeight();
		this.durationUs= param.getDurationUs();
		
		super.init(param.filePath,width,height,this.durationUs);
		
		this.setLooping(true);           //默认为循环。
		this.transform =new MatrixTransform(mesh);
	}

	@Override
	protected final int prepare() {
		super.prepare();
		
		// Only NONE is replaced, by CROP_FILL_COMPOSITION; a type set earlier is kept.
		if (this.scaleType == LSOScaleType.NONE) {
			this.setScaleType(LSOScaleType.CROP_FILL_COMPOSITION);
		}
		textureDrawer = new TextureDrawer();
		transformMatrix = new float[16];

		
		textureIds[0] = GlTextures.newTexture();
		
		videoSource.bindTexture(textureIds[0]);

		renderer = new FrameRenderer(layerWidth, layerHeight);
		// A unit-size mesh is scaled to the layer and moved to its centre, e.g. a 720x1280 layer
		// is translated to (360, 640).
		transform.setSize(1.0f, 1.0f);
		transform.setScale(layerWidth, layerHeight);
		transform.setTranslation(layerWidth / 2f, layerHeight / 2f);

		synchronized (frameLock) {
			frameReady = true;
			frameLock.notify();
		}
		
		return 0;
	}

	@Override
	protected final boolean isReady() {
		synchronized (frameLock) {
			while (!frameReady) {
				try {
					frameLock.wait(); 
				} catch (InterruptedException e) {}
			}
		}
		return frameReady;
	}

	@Override
	protected final void draw() {
		if (videoSource == null)
			return;

		this.newFrame = false;

		if (!started) {
			videoSource.startPlayback();
			started = true;
		}

		// Latches the newest decoded frame and fills transformMatrix with its texture transform,
		// which the draw below applies.
		videoSource.updateTexture(transformMatrix);

		renderer.scaleY = 1;
		renderer.scaleX = 1;

		renderer.bind();

		transform.drawWithShader(textureDrawer, textureIds[0], transformMatrix);

		GlHelper.bindBufferTarget(0);
		
		this.setFrameTexture( renderer.getTextureId());

		super.draw();
	}
	
	@Override
	protected final void releaseLayer() {
		super.releaseLayer();
		
		if(textureIds[0]>0){
			GlHelper.deleteTextures(1,textureIds);
			textureIds[0]=0;
		}
		if (videoSource != null) {
			videoSource.release();
			videoSource=null;
		}
		if(transform!=null){
			transform=null;
		}
		if (renderer != null) { 
			renderer.release();
			renderer=null;
		}
	}
	
	/**
	 * The volume is kept and passed on while the source still exists.
	 */
	@Override
	public final void setAudioVolume(float vol){
		this.volume =vol;
		if(videoSource!=null){
			videoSource.setVolume(vol);
		}
	}
}
