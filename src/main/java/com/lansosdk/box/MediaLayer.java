/*
 * Draws one LayerAsset frame by frame from its keyframe data. shouldDraw maps the current time to
 * a frame number and fetches that LayerFrame. update applies the frame's size, center, rotation,
 * opacity and visibility through the BaseLayer setters, produces a texture from the asset's
 * bitmap, image file or video frames, and passes it through a LayerTransform2 into the base filter
 * chain. finishUpdate then lets repeated shouldDraw calls at the same time reuse the fetched
 * frame.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lansosdk.aex.asset.LayerAsset;
import com.lansosdk.aex.model.frame.LayerFrame;

public final class MediaLayer extends BaseLayer {
	private final Object lock = new Object();
	private boolean isStatic;
	private int renderedTexture = -1;
	private volatile boolean frameReady = false;
	private LayerTransform2 transform = null;
	private boolean transformApplied;
	private boolean repositioned = false;
	private long lastFrameTime = -1;
	/**
	 * -1 means no texture is loaded; release deletes the texture and resets this to -1, so the
	 * next update uploads it again.
	 */
	private int bitmapTexture = -1;
	private int textureWidth, textureHeight;
	private int layerWidth, layerHeight;
	private FrameDecoder frameDecoder = null;
	private byte[] frameBuffer = null;
	private LayerFrame frameInfo;
	private String sourcePath2;
	private LayerAsset asset;

	public MediaLayer(LayerAsset asset) {
		super(1);

		// Bitmap assets take their size from the bitmap and set isImage, which setHidden passes to
		// the transform.
		this.isStatic = asset.isBitmapAsset();
		if (!isStatic) {
			layerWidth = asset.width;
			layerHeight = asset.height;
			sourcePath2 = asset.path;
		} else {
			layerWidth = asset.bitmap.getWidth();
			layerHeight = asset.bitmap.getHeight();
			isImage = true;
		}
		init(null, layerWidth, layerHeight, asset.duration);
		this.setStartTime(asset.startTime);
		this.asset = asset;
	}

	@Override
	protected final int prepare() {
		super.prepare();
		synchronized (lock) {
			// Wakes one thread waiting on lock once the base preparation is done.
			frameReady = true;
			lock.notify();
		}
		return 0;
	}

	/**
	 * 把显示坐标换算为画布坐标后设置中心点.
	 * 
	 * @param x position
	 * @param y position
	 */
	@Override
	public final void setPosition2(float x, float y) {
		if (transform != null) {
			// Converts display coordinates to canvas units, e.g. x 100 on a 540-wide surface with
			// a 1080-wide canvas becomes 200.
			float scaleX = x * this.canvasWidth / this.surfaceWidth;
			float scaleY = y * this.canvasHeight / this.surfaceHeight;
			transform.setCenter(scaleX, scaleY);
		}
	}

	// 直接用来设置角度.
	@Override
	public final void setVolume(float z) {
		if (transform != null) {
			transform.setRotation(z);
		}
	}

	/**
	 * 缩放
	 * 
	 * @param x 缩放X
	 * @param y 缩放y
	 */
	@Override
	public final void setScale(float x, float y) {
		if (transform != null) {
			// The factors scale the layer's own size, as the keyframe scale in update() does.
			transform.setContentSize(x * layerWidth, y * layerHeight);
		}
	}

	@Override
	protected final void release() {
		super.release();
		
		if (frameDecoder != null) {
			frameDecoder.release();
			frameDecoder = null;
		}
		if (bitmapTexture != -1) {
			GlTextureUtil.deleteTexture(bitmapTexture);
			bitmapTexture = -1;
		}
	}

	@Override
	protected final void draw() {
	}

	@Override
	protected final void update() {
		// Without a fetched keyframe, nothing is updated or rendered.
		if (frameInfo == null) {
			return;
		}
		super.update();

		// Keyframe scale multiplies the layer's own size: scale 0.5 on a 400x300 layer gives
		// 200x150.
		this.setContentSize(frameInfo.scaleX * layerWidth, frameInfo.scaleY
				* layerHeight);
		this.setCenter(frameInfo.centerX, frameInfo.centerY);
		this.setRotation(frameInfo.rotation);
		this.setTint(frameInfo.opacity);

		if (frameInfo.visible) {
			this.setStatus(BaseLayer.STATE_ON);
		} else {
			this.setStatus(BaseLayer.STATE_OFF);
		}

		// Marks that textures may exist, so shouldDraw can release them once when the keyframe
		// turns invisible.
		transformApplied = true;

		if (isStatic) {
			// The bitmap is uploaded once. init is rerun with the image duration and keeps the
			// existing base transform.
			if (bitmapTexture == -1) {
				this.layerWidth = asset.bitmap.getWidth();
				this.layerHeight = asset.bitmap.getHeight();
				this.init(null, layerWidth, layerHeight, asset.imageDuration);

				this.textureWidth = asset.bitmap.getWidth();
				this.textureHeight = asset.bitmap.getHeight();

				bitmapTexture = GlTextureUtil.loadBitmapTexture(asset.bitmap,
						bitmapTexture, false);
			}
			if (this.transform == null) {

				int w = LayerUtils.toRenderSize(this.layerWidth);
				int h = LayerUtils.toRenderSize(this.layerHeight);

				this.transform = new LayerTransform2(this.textureWidth,
						this.textureHeight, w, h);

				this.transform.setScaleType(LSOScaleType.ORIGINAL);
			}
			renderedTexture = this.transform.renderTexture(bitmapTexture);
		} else {
			if (asset.imageSource != null) { // 从图片文件读
				if (bitmapTexture == -1) {
					// decodeFile gives null on an unreadable file; the frame is then skipped.
					Bitmap b = BitmapFactory.decodeFile(asset.getImagePath());
					if (b == null) {
						return;
					}
					textureWidth = b.getWidth();
					textureHeight = b.getHeight();
					bitmapTexture = GlTextureUtil.loadBitmapTexture(b,
							bitmapTexture, true);
				}
				if (this.transform == null) {

					int w = LayerUtils.toRenderSize(this.layerWidth);
					int h = LayerUtils.toRenderSize(this.layerHeight);
					this.transform = new LayerTransform2(this.textureWidth,
							this.textureHeight, w, h);
					
					this.transform.setScaleType(asset.options.scaleType);

				}
				renderedTexture = this.transform.renderTexture(bitmapTexture);
			} else if (asset.videoSource != null) {
				if (frameDecoder == null) {
					int width = asset.getVideoWidth();
					int height = asset.getVideoHeight();
					frameDecoder = new FrameDecoder(width, height,
							asset.getVideoRotation());

					if (frameBuffer == null) {
						// The buffer holds width*height*3/2 bytes, the size of a 4:2:0 YUV frame;
						// e.g. 1280x720 gives 1,382,400.
						frameBuffer = LayerUtils.allocateBuffer(
								width * height * 3 / 2);
						LayerUtils.initYuvBuffer(frameBuffer, width,
								height);
					}
				}

				// Frames are read at asset-relative time, and the decoder receives 360 minus the
				// video rotation, so 90 becomes 270.
				long ts = currentTime - asset.startTime;
				asset.readFrame(frameBuffer, ts);
				frameDecoder.updateFrame(frameBuffer, 360 - asset.getVideoRotation(), true);
				frameDecoder.render();

				renderedTexture = frameDecoder.getTextureId();

				if (this.transform == null) {

					int w = LayerUtils.toRenderSize(this.layerWidth);
					int h = LayerUtils.toRenderSize(this.layerHeight);
					
					// Built after the first decode, from the decoder's output size.
					this.transform = new LayerTransform2(frameDecoder.getWidth(),
							frameDecoder.getHeight(), w, h);
					this.transform.setScaleType(asset.options.scaleType);
				}
				renderedTexture = this.transform.renderTexture(renderedTexture);
			}
		}
		// The transformed texture becomes the input of the base filter, animation and effect chain
		// that super.update runs.
		setAnimationState(renderedTexture);
		super.update();
	}

	@Override
	protected final void reset() {
		super.reset();
		release();
		if (transform != null) {
			transform.release();
			transform = null;
		}
	}

	public final LayerAsset getAsset() {
		return asset;
	}

	@Override
	protected final boolean shouldDraw() {
		// After finishUpdate, at an unchanged time, the cached keyframe is reused instead of being
		// fetched again.
		if (repositioned && lastFrameTime == currentTime) {
			return frameInfo != null;
		}
		repositioned = false;
		lastFrameTime = currentTime;

		// This replaces the base time-window and status check; only asset availability, its start
		// time and keyframe visibility decide.
		if (asset != null && asset.isAvailable()) {
			if (currentTime < asset.startTime) {
				return false;
			}
			// The frame number scales the absolute current time by frameCount over duration and
			// truncates: time 500,000 with duration 2,000,000 and 50 frames gives 12.
			int frameNumber = (int) ((float) currentTime
					/ asset.duration * asset.frameCount);

			if ((frameInfo = asset.getFrame(frameNumber)) == null) {
				return false;
			}
			if (asset.imageSource != null
					|| asset.videoSource != null || isStatic) {
				if (frameInfo.visible) {
					return true;
				}
				// Resources are released only on the first invisible frame after a visible one.
				if (transformApplied) {
					release();
					transformApplied = false;
				}
			}
		}
		return false;
	}

	/**
	 * Besides release, this drops the YUV buffer and the transform, so the next update rebuilds
	 * both.
	 */
	protected final void releaseResources() {
		this.release();
		frameBuffer = null;
		if (transform != null) {
			transform.release();
			transform = null;
		}
	} 
	
	@Override
	public final LSOPoint getCenter() {
		if (transform != null) {
			// Maps the transform center back to surface units; before a transform exists, the
			// layer center is returned.
			float centerX = transform.centerX * this.surfaceWidth
					/ this.canvasWidth;
			float centerY = transform.centerY
					* this.surfaceHeight / this.canvasHeight;
			return new LSOPoint(centerX, centerY);
		}
		return new LSOPoint(layerWidth / 2.0F, layerHeight / 2.0F);
	}

	@Override
	public final float getWidth2() {
		if (transform != null) {
			return transform.contentWidth;
		}
		return layerWidth;
	}

	@Override
	public final float getHeight() {
		if (transform != null) {
			return transform.contentHeight;
		}
		return layerHeight;
	}

	@Override
	public final float getRotation() {
		if (transform != null) {
			return transform.rotation;
		}
		return 0;
	}

	@Override
	protected final void finishUpdate() {
		super.finishUpdate();
		// Lets the next shouldDraw at the same time reuse frameInfo.
		repositioned = true;
	} 
	 
}
