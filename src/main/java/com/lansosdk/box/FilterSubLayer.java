/*
 * One sub-layer drawn from a shared input texture with a mesh chosen by its creator.
 * LayerFactory.createLayer queues it and blocks in waitForReady until flushLayers calls setup and
 * setSize; afterwards bindTexture sets textureId and runs process, and drawAll calls draw.
 */
package com.lansosdk.box;

import android.opengl.Matrix;

/*
 * The subview of a render view.
 */
public final class FilterSubLayer extends Layer { 
	/**
	 * Written by LayerFactory.bindTexture before each process call.
	 */
	int textureId;
	private final Object frameLock = new Object();
	private boolean dirty = false;
	private float[] mvpMatrix = new float[16];
	private float[] baseMatrix = GlTextureUtil.identityMatrix;
	private volatile boolean ready = false;
	private boolean enabled = true;
 
	protected FilterSubLayer(int width, int height, Mesh mesh) {
		super(width, height, null, DrawPadUpdateMode.AUTO_FLUSH); 
		   
 
		dirty = false;
 
		drawer = new MatrixTransform(mesh);
		// Centers the drawer on the pad; integer division drops half a pixel for odd pad sizes.
		drawer.setTranslation(padWidth / 2, padHeight / 2); 
	}

	
	protected final MatrixTransform getDrawer(){
		return drawer;
	}
	
	@Override
	protected final int setup() {
		return super.setup();
	}

	@Override
	protected final void process() {
		setInputTexture(textureId);
		super.process(); 
	}

	/**
	 * Sets the drawn size and a pad-pixel orthographic projection, then marks the layer ready and
	 * wakes the thread in waitForReady.
	 */
	protected final void setSize(int dstW, int dstH) {
		layerWidth = dstW;
		layerHeight = dstH;
		drawer.setScale(layerWidth,layerHeight);
		Matrix.orthoM(mvpMatrix, 0, 0f, padWidth, 0f, padHeight, -1, 1);
		super.updateLayout(); 
		synchronized (frameLock) {
			ready = true;
			frameLock.notify();
		}
	}

	@Override
	protected final void draw() {
		if (drawer != null) {
			if (isVisibleNow()) {
				 drawer.drawWithTexture(outputTexture, getRenderState(),mvpMatrix, baseMatrix); 
			}
		}
	}

	@Override
	protected final void destroy() {
		super.destroy();

	}

	/*
	 * Wait for the texture image drawn.
	 */
	@Override
	protected final boolean waitForReady() {
		// Waits up to 1000 ms. Returns true once setSize() has run.
		synchronized (frameLock) {
			if (!ready) {
				try {
					frameLock.wait(1000);
				} catch (InterruptedException ex) {
				}
			}
		}
		return ready;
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
		return false;
	}

	/**
	 * Only the drawer is prepared; the base class beginDraw is not called.
	 */
	@Override
	protected final void beginDraw() {
		if (drawer != null) {
			drawer.prepare();
		}
	}

	@Override
	protected final void endDraw() {
		if (drawer != null) {
			drawer.finish();
		}
	}

	@Override
	protected final void refresh() {
		super.refresh();

	}

	/**
	 * Scale multiplies the size from setSize: 200x100 with 0.5 draws 100x50.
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
