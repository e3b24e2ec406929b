/*
 * Draws the live camera preview. openCamera opens the camera at the layer's size, creates an
 * offscreen FrameBuffer and a CameraSurfaceTexture, and starts preview with a
 * FrameAvailableListener that sets frameAvailable. isReady is true only after both objects exist.
 * Each update then latches the newest camera image, draws the external texture through oesFilter
 * into the FrameBuffer, and passes that buffer's texture to the base layer.
 */
package com.lansosdk.box;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * camera pipeline layer.
 */
public final class CameraLayer3 extends BaseLayer2 {

	private CameraHelper2 camera;
	private CameraSurfaceTexture cameraTexture;
	private LayerTransform oesFilter;
	private int cameraId;
	private Object lock9 = new Object();

	private volatile boolean frameReady = false;
	private FrameBuffer previewSession = null;

	AtomicBoolean frameAvailable = new AtomicBoolean(false);

	private final GlBuffer renderer = new GlBuffer(RenderConfig.DEFAULT);
	private ShaderDrawProgram matrix = null;

	private AtomicBoolean started = new AtomicBoolean(false);

	public CameraLayer3(int outWidth, int outHeight) {
		super(8);
		super.setAssetInfo(null,
				outWidth, outHeight, 10000000L);
	}

	@Override
	protected final int initialize() {
		super.initialize();
		oesFilter = new LayerTransform(renderer);
		oesFilter.setSize(1.0f, 1.0f);
		matrix = new ShaderDrawProgram();
		return 0;
	}

	@Override
	protected final void update() {
		// Latching first makes transformMatrix match the frame that is drawn next.
		cameraTexture.updateTexImage();
		previewSession.bind();
		oesFilter.prepare();
		oesFilter.drawWithShader(matrix, cameraTexture.textureId, cameraTexture.transformMatrix);
		GlHelper.bindBufferTarget(0);
		super.setTransformId(previewSession.getTextureId());
		super.update();
	}

	@Override
	protected final void release2() {
		super.release2();
		if (cameraTexture != null) {
			cameraTexture.release();
			cameraTexture = null;
		}
		if (previewSession != null) {
			previewSession.release();
			previewSession = null;
		}
	}

	/**
	 * If opening fails, nothing is created, so isReady stays false and update is not reached
	 * through it.
	 */
	public final void openCamera() {
		camera = new CameraHelper2();
		cameraId = 0;
		if (!camera.openCamera(originalWidth, originalHeight))
		{
			LSOLog.e("open camera error. ");
			return;
		}
		// Sized to the layer's own size, so the preview image fills the layer texture.
		previewSession = new FrameBuffer(originalWidth, originalHeight);
		cameraTexture = new CameraSurfaceTexture(camera);
		if(transformer!=null){
			transformer.onCameraOpened();
		}
		cameraTexture.attachCamera(new FrameAvailableListener(this));
	}

	@Override
	protected final boolean isReady() {
		// Both are set only by a successful openCamera and cleared by release2.
		return cameraTexture != null && previewSession != null;
	}

	@Override
	protected final void prepare() {
		super.prepare();
	}
}
