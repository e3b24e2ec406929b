/*
 * Draws one static bitmap as a layer on the pad and also feeds the same texture to a SubLayerGroup
 * of sub-layers. The constructor only records the bitmap size; setup uploads the texture, fits the
 * bitmap into the pad once, sizes the group to the fitted size and wakes waitForReady. process,
 * draw, beginDraw, endDraw and refresh each forward to the group after the layer's own work.
 * destroy releases the group and nulls it, which the null checks in the forwarding methods rely
 * on.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.opengl.Matrix;

import com.lansosdk.LanSongFilter.LanSongFilter;

/*
 * A graphic layer containing a static picture.
 */
public final class BitmapLayer2 extends Layer {
	private Bitmap bitmap;

	private SubLayerGroup renderer;//可以对bitmap进行滤镜的renderer
	private int bitmapWidth;
	private int bitmapHeight;
	private final Mesh texCoords = new Mesh(MeshData.DEFAULT_VERTICES); 
	private int textureId; 
	private final Object frameLock = new Object();
	private float[] mvpMatrix = new float[16];
	private boolean textureDirty = false;

	private volatile boolean frameReady = false;
	private boolean sizeApplied = false;
	private boolean keepAspect = true;
	private Object syncLock=new Object();
	
	/**
	 * The bitmap must be non-null here, since its size is read at once; the texture is created
	 * later in setup.
	 */
	public BitmapLayer2(Bitmap pic, int width, int height, LanSongFilter filter, DrawPadUpdateMode mode) {
		super(width, height, filter, mode);
		bitmap = pic;
		bitmapWidth = bitmap.getWidth();
		bitmapHeight = bitmap.getHeight();
		textureDirty = false;

		drawer = new MatrixTransform(texCoords);
	}


	@Override
	protected final int setup() {
		super.setup();
		if (bitmap != null) {
			//从图片创建一个纹理.
			textureId = GlTextureUtil.loadBitmapTexture(bitmap, -1 ,false);

			if (padWidth > 0 && padHeight > 0 && !sizeApplied) {
				// Orthographic projection in pad pixels, so translating the drawer to half the pad
				// size centers the bitmap.
				Matrix.orthoM(mvpMatrix, 0, 0f,  padWidth, 0f,  padHeight, -1, 1);
				drawer.setTranslation( padWidth/2.0f,  padHeight/2.0f);
				// 图片面积大于画面时, 按比例缩小到画面内.
				float tw = bitmapWidth, th = bitmapHeight, dw = tw, dh = th;
				// Only a bitmap whose area exceeds the pad area is shrunk, fitted by its longer
				// side: 2000x1000 on a 720x1280 pad has area 2,000,000 > 921,600, so it becomes
				// 720x360.
				if (bitmapWidth * bitmapHeight > padWidth * padHeight) {
					if (bitmapWidth > bitmapHeight) {
						dw = padWidth;
						dh = th * dw / tw;
					} else {
						dh = padHeight;
						dw = tw * dh / th;
					}
				}
				if (drawer != null) {
					drawer.setScale(dw, dh);
				}
				layerWidth = (int) dw;
				layerHeight = (int) dh;
				updateLayout();
				sizeApplied = true;
			}
		}
		renderer= new SubLayerGroup(padWidth, padHeight, 3);
		updateLayout();
		renderer.setViewSize(layerWidth,layerHeight);
		
		// Wakes a thread blocked in waitForReady once the texture and group exist.
		synchronized (frameLock) {
			frameReady = true;
			frameLock.notify();
		}

		return 0;
	}

	@Override
	protected final void process() {
		synchronized (syncLock) {

		}
		super.process();
		// The sub-layers receive the raw bitmap texture, not this layer's filtered output.
		setInputTexture(textureId);  

		renderer.bindTexture(textureId, getRenderState());
	}

	@Override
	protected final void draw() {
		if (usesFrameTiming()) {
			if (isVisibleAtFrame()) {
				drawer.drawWithMatrix(outputTexture, mvpMatrix, getRenderState());
			}
		} else {
			if (isVisibleAtTime()) { 
				drawer.drawWithMatrix(outputTexture, mvpMatrix, getRenderState());
				
			}
		}
		// Sub-layers draw every frame, even when the layer itself is hidden by its time range.
		renderer.drawAll();
	}

	
	@Override
	protected final void destroy() {
		super.destroy();
		if(renderer!=null){
			renderer.release();
			renderer=null;			
		}
	}
	/*
	 * Wait for the texture image drawn.
	 */ 
	@Override
	protected final boolean waitForReady() {
		// Clears the flag, then waits up to 500 ms; returns true only if setup sets it during that
		// wait.
		synchronized (frameLock) {
			frameReady = false;
			try {
				frameLock.wait(500);
			} catch (Exception e) {}
		}
		return frameReady;
	}
 
	
	@Override
	protected final void onPrepare() { 
		 
	}

	@Override
	protected final boolean canRender() {
		return true;
	}

	@Override
	protected final boolean needsBlend() {
		return true;
	}

	@Override
	protected final void beginDraw() {
		super.beginDraw(); 
		if(renderer!=null){
			renderer.beginDraw();
		}
	}

	@Override
	protected final void endDraw() {
		super.endDraw();

		if(renderer!=null){
			renderer.endDraw();	
		}
	}
	

	@Override
	protected final void refresh() {
		super.refresh();
		if(renderer!=null){
			renderer.flushLayers();
		}
	}

	/**
	 * Scale is relative to the fitted size: fitted 720x360 with setScale(2) draws 1440x720.
	 */
	@Override
	public final void setScale(float vScale) {
		if (drawer != null) { 
			float dw_ = layerWidth * vScale;
			float dh_ = layerHeight * vScale;
			drawer.setScale(dw_, dh_);
		}
	}

	@Override
	public final void setScale(float hScale, float vScale) {
		if (drawer != null) { 
			float dw_ = layerWidth * hScale;
			float dh_ = layerHeight * vScale;
			drawer.setScale(dw_, dh_);
		}
	}
}
