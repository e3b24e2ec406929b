/*
 * Shows one bitmap from a BitmapHolder as a GL texture. initialize picks a scale type and signals
 * lock8. The first update uploads the bitmap. If that upload throws, a 5/6-scaled copy is made and
 * loaded on the next update. Each update then hands the texture id to the base layer.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BitmapTextureLayer extends BaseLayer2 {

	private final Object lock8 = new Object();
	private int textureId = -1;
	private boolean loaded = false;
	private volatile boolean ready = false;
	private Bitmap scaledBitmap = null;
	private Object textureLock = new Object();
	private boolean recycled = false;

	private BitmapHolder source;
	private int sourceWidth;
	private int sourceHeight;
	private AtomicBoolean pendingUpdate = new AtomicBoolean(false);
	private boolean released = false;

	private List<Bitmap> frames = null;

	private long timestampUs = 0;

	private Bitmap bitmap;// 已经拷贝的Bitmap.

	public BitmapTextureLayer(BitmapHolder bitmap) {
		super(3);
		this.source = bitmap;
		this.sourceWidth = bitmap.getWidth();
		this.sourceHeight = source.getHeight();
		super.setAssetInfo(null,
				sourceWidth, sourceHeight, 3000000L);
		this.loaded = false;
	}

	@Override
	protected final int initialize() {
		super.initialize();
		final LSOScaleType scaleType;
		// A bitmap larger than the composition in either dimension uses VIDEO_SCALE_TYPE;
		// otherwise it keeps its original size.
		if (sourceWidth > viewWidth || sourceHeight > viewHeight) {
			LSOLog.d(" bitmap width and height  bigger than composition size ; use video scale type;");
			scaleType = LSOScaleType.VIDEO_SCALE_TYPE;
		} else {
			scaleType = LSOScaleType.ORIGINAL;
		}
		setScaleType(scaleType);
		synchronized (lock8) {
			// ready is set and notify called under lock8 together, so a thread waiting on lock8
			// sees ready when it wakes.
			ready = true;
			lock8.notify();
		}
		return 0;
	}

	@Override
	protected final void update() {

		// textureId stays -1 until an upload succeeds, so a failed attempt is retried on the next
		// frame.
		if (textureId == -1) {

			try {
				if (bitmap != null)
					textureId = GlTextureUtil.loadBitmapTexture(bitmap, -1, false);
				else
					textureId = GlTextureUtil.loadBitmapTexture(source.getBitmap(), -1, false);
			} catch (Exception e) {
				LSOLog.e("load texture error.", e);
				Bitmap b = source.getBitmap();
				// E.g. a 1200x900 bitmap becomes 1000x750, and the next update loads this copy
				// instead of the holder's bitmap.
				this.bitmap = Bitmap.createScaledBitmap(b, b.getWidth() * 5 / 6, b.getHeight() * 5 / 6, true);
			}
			// The holder is recycled after the first attempt either way, which is why the scaled
			// copy must be made before this line.
			source.recycle();
		}
		synchronized (textureLock) {
			pendingUpdate.get();
		}
		super.setTransformId(textureId);
		super.update();
	}

	@Override
	protected final void release2() {
		super.release2();
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}
}
