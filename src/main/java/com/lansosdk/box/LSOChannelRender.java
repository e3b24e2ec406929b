/*
 * Renders two media channels into one output surface on its own thread, and lets the user drag,
 * pinch-scale and rotate the layer under a finger. setSurface and updateCompositionSize supply the
 * sizes, and setup starts run, which builds the EGL surface and loops in renderPreview until
 * cancel sets stopRequested. Assets given to setChannel1Asset and setChannel2Asset go into
 * layerGroup1 and layerGroup2 as pending edits. The render loop flushes those edits, lays both
 * channels out by the current LSOChannelMode and draws them at a 25-per-second cadence. Touch
 * callbacks run on the caller's thread and change layer position, size and rotation directly,
 * while flags such as layoutModeChanged, paused and channelAdding pass requests to the render
 * thread.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.MotionEvent;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 双通道预览: 两个素材按LSOChannelMode布局到同一个surface上, 并支持触摸移动/缩放/旋转图层.
 */
public class LSOChannelRender extends LSOEditPlayerFeedback implements Runnable {

	/**
	 * Output size. layoutLayers uses it for placement, and the offscreen buffer and new channel
	 * layers take it when they are created, so set it through updateCompositionSize before the
	 * first frame.
	 */
	private int compositionWidth;
	private int compositionHeight;

	/**
	 * Size of the display surface; it is set as the GL viewport on every frame and passed to
	 * channel layers and the offscreen buffer.
	 */
	private int surfaceWidth;
	private int surfaceHeight;

	/**
	 * Time source for the render loop; its duration is effectively unbounded, so frames keep
	 * coming until a stop is requested.
	 */
	private PlaybackSource frameClock;

	/**
	 * Holds the thread started by cancel; it is static, so it is shared across instances, and
	 * updateCompositionSize joins it.
	 */
	static Thread renderThread;

	private final Object syncLock = new Object();

	private Context context;

	/**
	 * Set only by signalFrame at the end of run; waitForFrame polls it.
	 */
	private volatile boolean frameAvailable = false;

	/**
	 * Checked by both the outer loop in run and the inner loop in renderPreview; cancel sets it,
	 * and run clears it when the thread ends.
	 */
	private AtomicBoolean stopRequested = new AtomicBoolean(false);

	private SurfaceTexture surfaceTexture;

	private EglCore eglCore;
	private WindowSurface windowSurface;
	/**
	 * 1000000 / 25 = 40000 frame-clock units between drawn frames.
	 */
	private long frameInterval = 1000000l / 25;// 25fps.
	private int frameRate = 25;

	/**
	 * Channel 1 layers are searched first on touch and drawn first, so channel 2 is painted over
	 * them where the two overlap.
	 */
	private LayerManager2 layerGroup1;
	private LayerManager2 layerGroup2;

	/**
	 * True from the end of GL setup in run until cleanup finishes; setChannel1Asset and
	 * setChannel2Asset refuse work while it is false.
	 */
	private AtomicBoolean running = new AtomicBoolean(false);

	public LSOChannelRender(Context context) {
		this.context = context;
		CommonUtils.appContext = context;

		this.frameClock = new PlaybackSource();
		this.frameClock.setDuration(Long.MAX_VALUE); // play until you cancel it

		this.layerGroup1 = new LayerManager2();
		this.layerGroup2 = new LayerManager2();

		// Default layout until setChannelLayoutMode picks another.
		this.layoutMode = LSOChannelMode.TOP_BOTTOM;
	}

	/**
	 * Drops the static cancel-thread reference; the return value is always null.
	 */
	static Thread clearCancelThread() {
		renderThread = null;
		return null;
	}

	/**
	 * Wakes one waiter without setting frameAvailable, so a waitForFrame caller only ends its
	 * current 20 ms slice and keeps looping.
	 */
	private void notifyReady() {
		synchronized (syncLock) {
			syncLock.notify();
		}
	}

	/**
	 * Blocks the caller for at most five 20 ms waits, about 100 ms, and returns early only once
	 * signalFrame has set frameAvailable. The flag is cleared before and after the wait, so each
	 * call waits for a fresh signal.
	 */
	final void waitForFrame() {
		this.frameAvailable = false;
		synchronized (syncLock) {
			int sleepCount = 0;

			while ((!frameAvailable) && (sleepCount < 5)) {
				try {
					syncLock.wait(20);
					sleepCount++;
				} catch (InterruptedException e) {
				}
			}
		}
		frameAvailable = false;
	}

	private void signalFrame() {
		synchronized (syncLock) {
			frameAvailable = true;
			syncLock.notify();
		}
	}

	/**
	 * Asks both render loops to stop; the GL thread then releases its own resources. A helper
	 * ChannelRenderCancelTask thread is also started and kept in renderThread, so
	 * updateCompositionSize can wait on it.
	 */
	public void cancel() {
		stopRequested.set(true);
		renderThread = new Thread(new ChannelRenderCancelTask(this));
		renderThread.start();
	}

	/**
	 * 判断当前播放线程是否在运行中; true表示在运行中; false表示不在运行中.
	 */
	public boolean isRunning() {
		return running.get();
	}

	/**
	 * While true, the render loop neither flushes edits nor draws, and it sleeps 5 ms per pass.
	 */
	private AtomicBoolean paused = new AtomicBoolean(false);

	/**
	 * 在surfaceTextureListener中按后台,或切回来时
	 * 
	 * @param isPaused
	 */
	public void onActivityPaused(boolean isPaused) {
		// After setting the flag, holds the caller for up to about 100 ms through waitForFrame.
		paused.set(isPaused);
		waitForFrame();
	}

	/*************************************************************************/

	private AtomicBoolean layoutModeChanged = new AtomicBoolean(false);
	/**
	 * Current layout; only setChannelLayoutMode changes it, and the render thread applies it.
	 */
	private LSOChannelMode layoutMode;

	/**
	 * Distance between the first two pointers when the second finger lands; it is the divisor for
	 * the pinch scale.
	 */
	private float initialPinchDistance;

	private float startTouchAngle;

	/**
	 * Layer size captured when the second finger lands; the pinch scales from these values, not
	 * from the previous move's size.
	 */
	private float startLayerWidth;
	private float startLayerHeight;
	private float startLayerAngle;

	/**
	 * 2重手势操作时,旋转动画时跳过一次的标志.
	 */
	private boolean skipNextRotation;

	/**
	 * Layer under the last touch-down, or null; drag and pinch act only on it.
	 */
	private BaseLayer2 selectedLayer;
	private BaseLayer2 channel1Layer;
	private BaseLayer2 channel2Layer;

	/**
	 * Finger position minus layer position at touch-down, so dragging keeps the grab point under
	 * the finger.
	 */
	private float touchOffsetX = 0, touchOffsetY = 0;

	/**
	 * Stores the flag and forwards it to both layer groups.
	 */
	public void setAllLayerTouchEnable(boolean allLayerTouchEnable) {
		this.allLayerTouchEnable = allLayerTouchEnable;
		layerGroup2.setAllTouchEnabled(allLayerTouchEnable);
		layerGroup1.setAllTouchEnabled(allLayerTouchEnable);

	}

	/**
	 * Gesture state: none after any finger lifts, drag after the first finger, pinch after a
	 * second finger.
	 */
	private final int TOUCH_NONE = 0;
	private final int TOUCH_DRAG = 1;
	private final int TOUCH_PINCH = 2;

	private float layerRotation = 0.0f;
	private float layerScale = 1.0f;

	private int touchState = TOUCH_NONE;
	/**
	 * Pointer pairs are appended on each two-finger move, and the last two pairs give the rotation
	 * step. Entries are removed only when a move is too small, so older pairs from earlier
	 * gestures can remain.
	 */
	private List<PointF> touchPoints = new ArrayList<PointF>();

	/**
	 * Previous selection, kept only if it was still visible; set in setTouchDown.
	 */
	private BaseLayer2 previousLayer = null;
	private boolean allLayerTouchEnable = false;

	private boolean hasLayerSwap = false;

	/**
	 * 是正在视频添加中
	 */
	public AtomicBoolean channelAdding = new AtomicBoolean(false);

	/**
	 * 触摸事件
	 * <p>
	 * 注意: 本调用一直返回true, ACTION_MOVE事件会不停顿的返回.
	 *
	 * @param event
	 * @return
	 */
	public boolean onTextureViewTouchEvent(MotionEvent event) {

		int action = event.getAction();
		// Masking off the pointer index lets POINTER_DOWN and POINTER_UP match whichever finger
		// triggered them.
		int actionCode = action & MotionEvent.ACTION_MASK;

		switch (actionCode) { // Given finger press, same mouse press
		case MotionEvent.ACTION_DOWN:
			//
			// ACTION_DOWN
			// 0;一个触点按下时（屏幕上已经有触点按住的情况下，其他触点按下的时候触发的是ACTION_POINTER_DOWN）；
			// 编码可通过MotionEvent.getActionIndex()获得。
			// ACTION_POINTER_DOWN
			// 5；当屏幕上已经有触点按下的状态下，新的触点按下时；
			// 编码可通过MotionEvent.getActionIndex()获得。
			//
			// ACTION_UP
			// 1；一个触点松开时（当屏幕上还有触点（两个或两个以上），非最后一个触点松开时触发的是ACTION_POINTER_UP）；
			// 编码可通过MotionEvent.getActionIndex()获得。
			// ACTION_POINTER_UP
			// 6；当触屏上有多个点被按住，松开其中一个点时（大于两个点按下时）；
			// 编码可通过MotionEvent.getActionIndex()获得。
			// ACTION_MOVE
			// 2；触点移动动作时；
			// 编码可通过MotionEvent.getActionIndex()获得。
			// ACTION_CANCEL 3；触点非正常离开整个view时（例如返回键，HOME键，图层切换等系统事件）；

			this.touchState = TOUCH_DRAG;
			// Selects the hit layer, records the grab offset and locks the layer.
			setTouchDown(event.getX(), event.getY());

			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			this.touchState = TOUCH_PINCH;

			// Re-selects by the first pointer's position, which may pick a different layer than
			// the one chosen at ACTION_DOWN.
			setTouchPointerDown(event);

			// Rotation has to be skipped once
			this.skipNextRotation = true;
			this.initialPinchDistance = pointerSpacing(event);

			double deltaX = (event.getX(0) - event.getX(1));
			double deltaY = (event.getY(0) - event.getY(1));
			double radians = Math.atan2(deltaY, deltaX);
			this.startTouchAngle = (float) Math.toDegrees(radians);

			// setTouchPointerDown already tried this lookup. Retrying with the same point through
			// setTouchDown also locks the layer if one is found.
			if (this.selectedLayer == null) {
				setTouchDown(event.getX(), event.getY());

			}
			// Pinch scaling starts from the layer's size at this moment.
			if (this.selectedLayer != null) {
				this.startLayerWidth = this.selectedLayer.layerWidth;
				this.startLayerHeight = this.selectedLayer.layerHeight;
				this.startLayerAngle = this.selectedLayer.rotation;
			} else {
				LSOLog.e("MotionEvent.ACTION_POINTER_DOWN error: touch layer is null ");
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (touchState == TOUCH_DRAG) {
				if (this.selectedLayer != null) {
					// Example: a layer at (300, 400) touched at (320, 410) gives offset (20, 10);
					// moving the finger to (500, 500) passes (480, 490).
					float pointX = event.getX() - this.touchOffsetX;
					float pointY = event.getY() - this.touchOffsetY;
					this.selectedLayer.setPositionRatio(pointX, pointY);
				}
			} else if (touchState == TOUCH_PINCH) {
				// Ratio of the current finger spacing to the starting spacing: 200 px at the start
				// and 300 px now gives 1.5, so a 400x300 layer becomes 600x450.
				float scale = pointerSpacing(event) / initialPinchDistance;
				layerScale = scale;

				if (this.selectedLayer != null) {

					float newWidth = startLayerWidth * scale;
					float newHeight = startLayerHeight * scale;
					this.selectedLayer.setSize(newWidth, newHeight);
				}

				// Rotation
				if (this.selectedLayer != null && event.getPointerCount() > 1) {
					PointF currentPoint1 = new PointF(event.getX(0), event.getY(0));
					PointF currentPoint2 = new PointF(event.getX(1), event.getY(1));

					this.touchPoints.add(currentPoint1);
					this.touchPoints.add(currentPoint2);

					// Check if we have enough points to calculate the rotation
					if (this.touchPoints.size() >= 4) {
						PointF previousPoint1 = this.touchPoints.get(this.touchPoints.size() - 4);
						PointF previousPoint2 = this.touchPoints.get(this.touchPoints.size() - 3);

						currentPoint1 = this.touchPoints.get(this.touchPoints.size() - 2);
						currentPoint2 = this.touchPoints.get(this.touchPoints.size() - 1);

						// Skip the rotation if the pinch distance is
						// negligible
						if (pointDistance(previousPoint1, currentPoint1) + pointDistance(previousPoint2, currentPoint2) < 5.0) {
							// Remove the current touchpoints to avoid their
							// influence when calculating the rotation
							// in the next event
							this.touchPoints.remove(this.touchPoints.size() - 1);
							this.touchPoints.remove(this.touchPoints.size() - 1);

						} else {
							PointF midPoint = new PointF((currentPoint1.x + currentPoint2.x) / 2, (currentPoint1.y + currentPoint2.y)
									/ 2);

							// Calculate rotation
							PointF dV1 = new PointF(previousPoint2.x - previousPoint1.x, previousPoint2.y - previousPoint1.y);
							PointF dV2 = new PointF(currentPoint2.x - currentPoint1.x, currentPoint2.y - currentPoint1.y);

							double magnitudeDV1 = vectorLength(dV1);
							double magnitudeDV2 = vectorLength(dV2);

							double dotProduct = dV1.x * dV2.x + dV1.y * dV2.y;

							// Cosine of the turn, clamped above 1 because float rounding can push
							// it past the domain of acos.
							double cosAngle = dotProduct / (magnitudeDV1 * magnitudeDV2);
							if (cosAngle > 1.0)
								cosAngle = 1.0;

							double angle = Math.acos(cosAngle);
							// Converts radians to degrees.
							angle = 180.0 * angle / 3.14;

							// Normalize
							dV1.x = (float) (dV1.x / magnitudeDV1);
							dV1.y = (float) (dV1.y / magnitudeDV1);
							dV2.x = (float) (dV2.x / magnitudeDV2);
							dV2.y = (float) (dV2.y / magnitudeDV2);

							// Get the sign of the rotation
							PointF pA = new PointF(dV2.y, -dV2.x);
							double sign = (dV1.x * pA.x + dV1.y * pA.y) > 0.0 ? 1.0 : -1.0;

							angle *= sign;

							// Rotate
							if (this.skipNextRotation) {
								// Skip start rotation
								this.skipNextRotation = false;
							} else {
								if (this.selectedLayer != null) {

									// Accumulated on the layer, so rotation carries over between
									// gestures.
									this.selectedLayer.totalRotation += angle;
								}
							}
						}
					}

					if (this.selectedLayer != null) {
						// Applied on every two-finger move, including skipped or too-small ones,
						// where it just reapplies the current total.
						this.selectedLayer.setRotation(this.selectedLayer.totalRotation);
					}
				}
			}
			break;

		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:

			// Any lifted finger ends the gesture. After releasing one of two fingers, further
			// moves are ignored until a new ACTION_DOWN.
			touchState = TOUCH_NONE;
			sendLayerTouchUp();
			if (this.selectedLayer != null) {
				// Releases the lock taken in setTouchDown.
				this.selectedLayer.setLocked(false);
			}

			break;

		}

		return true;
	}

	public void setTouchDown(float touchX, float touchY) {
		// Remembers the old selection, but drops it if it is no longer visible.
		this.previousLayer = this.selectedLayer;

		if (this.previousLayer != null) {
			if (!this.previousLayer.isVisible()) {
				this.previousLayer = null;
			}
		}
		this.selectedLayer = findLayerAt(touchX, touchY);

		// Both groups are cleared with hideAll, and then only the hit layer is set visible again.
		layerGroup1.hideAll();
		layerGroup2.hideAll();

		if (this.selectedLayer != null) {
			this.selectedLayer.setVisible(true);

			LSOPoint point = this.selectedLayer.getPosition();

			touchOffsetX = touchX - point.x;// 矩阵应该能直接得到layer x,y
			touchOffsetY = touchY - point.y;// 矩阵应该能直接得到layer x,y

			// 当触摸了某元素后,对其进行加锁; 全部松手后再解锁.
			this.selectedLayer.setLocked(true);
		}

	}

	/**
	 * 多点触摸事件
	 *
	 * @param event
	 */
	public void setTouchPointerDown(MotionEvent event) {
		float touchX = event.getX();
		float touchY = event.getY();

		this.selectedLayer = findLayerAt(touchX, touchY);

		layerGroup2.hideAll();
		layerGroup1.hideAll();

		if (this.selectedLayer != null) {
			this.selectedLayer.setVisible(true);

			LSOPoint point = this.selectedLayer.getPosition();
			touchOffsetX = touchX - point.x;// 矩阵应该能直接得到layer x,y
			touchOffsetY = touchY - point.y;// 矩阵应该能直接得到layer x,y
		}

	}

	/**
	 * Channel 1 wins when both groups have a layer at the point; returns null when neither does.
	 */
	private BaseLayer2 findLayerAt(float touchX, float touchY) {
		BaseLayer2 layer1 = layerGroup1.findLayerAt(touchX, touchY);
		if (layer1 != null) {
			return layer1;
		}
		return layerGroup2.findLayerAt(touchX, touchY);
	}

	/**
	 * Distance between pointers 0 and 1; only valid while at least two pointers are down.
	 */
	private static float pointerSpacing(MotionEvent motionEvent) {
		float dtX = (motionEvent.getX(0) - motionEvent.getX(1));
		float dtY = (motionEvent.getY(0) - motionEvent.getY(1));
		return (float) Math.sqrt(dtX * dtX + dtY * dtY);
	}

	private static double pointDistance(PointF p1, PointF p2) {
		return Math.sqrt((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y));
	}

	private static double vectorLength(PointF v) {
		return Math.sqrt(v.x * v.x + v.y * v.y);
	}

	/*******************************************************************/

	private long lastFrameTime = 0;
	/**
	 * Created lazily on the GL thread at the first drawn frame and released when run ends; every
	 * frame's drawing is wrapped in its beginDraw and endDraw.
	 */
	private CameraLayer3 offscreenBuffer = null;
	private CameraLayer3 secondBuffer = null;

	/**
	 * All channel layers are shown first; each mode then sizes and places what it uses, and the
	 * ONLY_ modes hide the other channel. With 720x1280 in TOP_BOTTOM each half is 720x640:
	 * channel 1 is top-aligned (y = fitted height / 2) and channel 2 is centred at y = 960.
	 */
	private void layoutLayers() {
		int outputWidth = this.compositionWidth;
		int outputHeight = this.compositionHeight;

		if (this.channel1Layer != null) {
			this.channel1Layer.setHidden(false);
		}
		if (this.channel2Layer != null) {
			this.channel2Layer.setHidden(false);
		}

		if (this.layoutMode == LSOChannelMode.TOP_BOTTOM) {
			if (this.channel1Layer != null) {
				Point2F size = computeFitSize(this.channel1Layer, outputWidth, outputHeight / 2);
				this.channel1Layer.setSize(size.x, size.y);
				this.channel1Layer.setPosition(outputWidth / 2.0f, size.y / 2.0f);
			}
			// Without a channel 2 layer, the rest of the mode's steps are skipped.
			if (this.channel2Layer == null)
				return;
			Point2F size = computeFitSize(this.channel2Layer, outputWidth, outputHeight / 2);
			this.channel2Layer.setSize(size.x, size.y);
			this.channel2Layer.setPosition(outputWidth / 2.0f, outputHeight * 3.0f / 4.0f);
		} else if (this.layoutMode == LSOChannelMode.LEFT_RIGHT) {
			if (this.channel1Layer != null) {
				// Each half is outputWidth / 2 wide; with 720x1280 the boxes are 360x1280, centred
				// at x = 180 and x = 540.
				Point2F size = computeFitSize(this.channel1Layer, outputWidth / 2, outputHeight);
				this.channel1Layer.setSize(size.x, size.y);
				this.channel1Layer.setPosition(outputWidth / 4.0f, outputHeight / 2.0f);
			}
			if (this.channel2Layer == null)
				return;
			Point2F size = computeFitSize(this.channel2Layer, outputWidth / 2, outputHeight);
			this.channel2Layer.setSize(size.x, size.y);
			this.channel2Layer.setPosition(outputWidth * 3.0f / 4.0f, outputHeight / 2.0f);
		} else if (this.layoutMode == LSOChannelMode.BACK_UP) {
			if (this.channel1Layer != null) {
				Point2F size = computeFitSize(this.channel1Layer, outputWidth, outputHeight);
				this.channel1Layer.setSize(size.x, size.y);
				this.channel1Layer.setPosition(outputWidth / 2, outputHeight / 2.0f);
			}
			if (this.channel2Layer == null)
				return;
			// Channel 2 becomes an inset fitted into a quarter-size box in the lower-left
			// quadrant. With 720x1280 that box is 360x640, centred at (180, 960), and it is drawn
			// over channel 1.
			Point2F size = computeFitSize(this.channel2Layer, outputWidth / 2, outputHeight / 2);
			this.channel2Layer.setSize(size.x, size.y);
			this.channel2Layer.setPosition(outputWidth / 4.0f, outputHeight * 3.0f / 4.0f);
		} else if (this.layoutMode == LSOChannelMode.ONLY_CHANNEL1) {
			if (this.channel1Layer != null) {
				Point2F size = computeFitSize(this.channel1Layer, outputWidth, outputHeight);
				this.channel1Layer.setSize(size.x, size.y);
				this.channel1Layer.setPosition(outputWidth / 2.0f, outputHeight / 2.0f);
			}
			if (this.channel2Layer == null)
				return;
			// Hidden, not removed, so the next layout in another mode shows it again through the
			// setHidden(false) at the top.
			this.channel2Layer.setHidden(true);
		} else if (this.layoutMode == LSOChannelMode.ONLY_CHANNEL2) {
			if (this.channel1Layer != null) {
				this.channel1Layer.setHidden(true);
			}
			if (this.channel2Layer == null)
				return;
			Point2F size = computeFitSize(this.channel2Layer, outputWidth, outputHeight);
			this.channel2Layer.setSize(size.x, size.y);
			this.channel2Layer.setPosition(outputWidth / 2.0f, outputHeight / 2.0f);
		} else
			LSOLog.e("not support this enum");
	}

	/**
	 * Passes the layer's original dimensions and the target box to CommonUtils.fitSize.
	 */
	private static Point2F computeFitSize(BaseLayer2 layer, int outputWidth, int outputHeight) {
		return CommonUtils.fitSize(layer.getOriginalWidth(), layer.getOriginalHeight(), outputWidth, outputHeight);
	}

	@Override
	public void run() {
		try {

			CommonUtils.threadStarted(this.getClass().getName());

			// Creates the EGL context on this thread; all GL work for this renderer happens on it.
			this.eglCore = new EglCore(1);

			// The window surface is built from the SurfaceTexture given to setSurface, so
			// setSurface has to come before setup.
			if (this.surfaceTexture != null) {
				this.windowSurface = new WindowSurface(this.eglCore, new Surface(this.surfaceTexture), false);

				// A failed first draw releases EGL and throws into the catch block, which reports
				// error 1200.
				if (!this.windowSurface.drawFrame()) {
					if (this.eglCore != null) {
						this.eglCore.release();
						this.eglCore = null;
					}

					LSOLog.e(this.getClass().getName() + " build window surface error.");
					throw new Exception(this.getClass().getName() + " build window surface error.");
				}
			}

			this.windowSurface.makeCurrent();

			GlViewport.set(surfaceWidth, surfaceHeight);
			GlHelper.setClearColor(this.bgRed, this.bgGreen, this.bgBlue, this.bgAlpha);
			GlHelper.enableCapability(GLES20.GL_COLOR_BUFFER_BIT);

			LayerShader.init();

			// Wakes any waitForFrame caller, then enables the asset setters by setting running.
			notifyReady();
			stopRequested.set(false);
			running.set(true);

			// renderPreview loops until stop by itself; this outer loop only re-enters it.
			while (!this.stopRequested.get()) {
				this.renderPreview();
			}

			// Teardown order is window surface, layers, offscreen buffer, EGL context, then the
			// shared texture cache, before the thread is marked stopped.
			if (this.windowSurface != null) {
				this.windowSurface.releaseSurface();
				this.windowSurface = null;
			}
			layerGroup1.clearAll();
			layerGroup2.clearAll();
			if (this.offscreenBuffer != null) {
				this.offscreenBuffer.release2();
				this.offscreenBuffer = null;
			}

			if (this.eglCore != null) {
				this.eglCore.release();
				this.eglCore = null;
			}

			TextureSourceCache.getInstance().releaseAll();
			running.set(false);
			stopRequested.set(false);

			CommonUtils.threadFinished(this.getClass().getName());
			// Lets a waitForFrame caller return as soon as cleanup is done.
			signalFrame();
		} catch (Exception e) {
			// On any failure, releases shaders, layers and EGL objects and reports error code 1200
			// through sendError.
			LSOLog.e(this.getClass().getName() + " run is error!!!", e);
			LayerShader.release();

			layerGroup1.clearAll();
			layerGroup2.clearAll();

			if (this.windowSurface != null) {
				this.windowSurface.releaseSurface();
				this.windowSurface = null;
			}
			if (this.eglCore != null) {
				this.eglCore.release();
				this.eglCore = null;
			}
			sendError(1200);
			CommonUtils.sleepMs(10);
		}
	}

	private boolean renderPreview() throws Exception {

		// Starts the frame clock each time the preview loop is entered.
		this.frameClock.start();

		LSOLog.d(this.getClass().getName() + " run preview model...");

		windowSurface.makeCurrent();
		GlViewport.set(this.surfaceWidth, this.surfaceHeight);
		GlHelper.setClearColor(this.bgRed, this.bgGreen, this.bgBlue, this.bgAlpha);
		GlHelper.enableCapability(GLES20.GL_COLOR_BUFFER_BIT);

		LSOLog.d("concat composition render:: ");

		/*************************************** run in loop **********************************************/

		// 只有在调用了cancel 后才调用线程stop, 否则是一直在loop中的.
		while (!this.stopRequested.get()) {
			long timestamp = 0;

			int pauseWait = 0;
			// Paused passes skip edits and drawing and sleep 5 ms.
			if (paused.get()) {
				pauseWait = 5;
			} else {
				boolean edited1 = layerGroup1.flushPending();

				// Because of short-circuiting, when group 1 had pending edits, group 2 is not
				// flushed in this pass and waits for the next one. Any flush lays out both
				// channels again and ends the channelAdding state.
				if (edited1 || layerGroup2.flushPending()) {
					layoutLayers();
					channelAdding.set(false);// 标志添加完毕
				}

				if (this.layoutModeChanged.get()) {
					this.layoutModeChanged.set(false);
					layoutLayers();
				}

				boolean readyForFrame = false;
				if (this.frameClock != null) {
					long frameClockTime = this.frameClock.getCurrentTime();
					// Draws when the clock reads 0 or has moved more than frameInterval past the
					// last drawn time. With lastFrameTime at 80000, a reading of 120000 waits and
					// 120001 draws.
					if ((frameClockTime == 0l) || (frameClockTime > (lastFrameTime + frameInterval))) {
						this.lastFrameTime = this.frameClock.getCurrentTime();
						readyForFrame = true;
					}
				}
				if (readyForFrame) {
					timestamp = this.lastFrameTime;

					// The before-render and time callbacks fire once per distinct timestamp.
					if (this.lastRenderedTime != timestamp) {
						this.lastRenderedTime = timestamp;
						this.sendBeforeRenderFrame(timestamp);
						this.sendTimeChanged(timestamp);
					}
					// If the frame buffer can't be reset, error 1204 is sent, and stopRequested
					// ends the loop at the next check.
					if (!LayerShader.resetFrameBuffer(this.bgRed, this.bgGreen, this.bgBlue, this.bgAlpha, 6)) {
						this.sendError(1204);
						this.stopRequested.set(true);
						continue;
					}

					if (this.offscreenBuffer == null) {
						// Created on the GL thread at the first drawn frame of each run, using the
						// composition and surface sizes current at that moment.
						this.offscreenBuffer = new CameraLayer3(this.compositionWidth, this.compositionHeight);

						this.offscreenBuffer.setViewport(this.compositionWidth, this.compositionHeight, surfaceWidth, surfaceHeight);

						this.offscreenBuffer.prepare();
						this.offscreenBuffer.openCamera();
					}
					// Layers are seeked to the timestamp and updated before any drawing starts.
					layerGroup1.seekAll(timestamp);
					layerGroup2.seekAll(timestamp);

					layerGroup1.updateAll();
					layerGroup2.updateAll();

					if (this.offscreenBuffer != null) {
						this.offscreenBuffer.beginDraw();
					}

					windowSurface.makeCurrent();

					// 解决闪烁问题; 也就是CameraLayer3中设定了FBO,并且chain的输出是FBO,
					// 默认FBO是不会将宽度设定为屏幕大小的,所以要将viewport再设定一下.
					GlViewport.set(this.surfaceWidth, this.surfaceHeight);
					GlHelper.setClearColor(this.bgRed, this.bgGreen, this.bgBlue, this.bgAlpha);
					GlHelper.enableCapability(GLES20.GL_COLOR_BUFFER_BIT);

					// Group 2 is drawn after group 1, so channel 2 covers channel 1 where they
					// overlap, as in BACK_UP.
					layerGroup1.renderAll();
					layerGroup2.renderAll();

					if (this.offscreenBuffer != null) {
						this.offscreenBuffer.endDraw();
					}
					LayerShader.finishFrame();
					// The timestamp times 1000 becomes the presentation time, and then the frame
					// is shown.
					windowSurface.setPresentationTime((timestamp) * 1000);
					windowSurface.swapBuffers();

					// Skips the sleep so the loop checks for the next frame at once.
					continue;
				}

				// No frame is due yet, so sleep 2 ms before polling the clock again.
				pauseWait = 2;
			}

			CommonUtils.sleepMs(pauseWait);
		}

		LSOLog.d(this.getClass().getName() + " exit preview mode...");

		return true;
	}

	/**
	 * Starts at -1 so the first drawn frame, even at timestamp 0, fires the callbacks.
	 */
	private long lastRenderedTime = -1;

	/**
	 * NONE and the current mode are ignored. A new mode is also dropped while an earlier change is
	 * still waiting for the render thread to apply it. hideAll runs in every case.
	 */
	public void setChannelLayoutMode(LSOChannelMode layoutMode) {

		this.layerGroup1.hideAll();
		this.layerGroup2.hideAll();
		if (!this.layoutModeChanged.get()) {
			if (this.layoutMode != layoutMode && layoutMode != LSOChannelMode.NONE) {
				this.layoutModeChanged.set(true);
				this.layoutMode = layoutMode;
			}
		}
	}

	/**
	 * Sets the selection without a lock or grab offset; a later ACTION_DOWN replaces it with the
	 * layer under the finger.
	 */
	public void setSelectLayer(BaseLayer2 selectLayer) {
		this.layerGroup2.hideAll();
		this.layerGroup1.hideAll();
		this.selectedLayer = selectLayer;
		if (this.selectedLayer != null) {
			this.selectedLayer.setVisible(true);
		}
	}

	/**
	 * Accepted only while the render thread runs and no earlier add is pending. A null or
	 * unsupported asset removes the current layer and returns false, leaving channelAdding set
	 * until the render thread flushes that removal; with no layer to remove it is cleared at once.
	 */
	public boolean setChannel1Asset(LSOAsset asset) {
		if (this.running.get() && !this.channelAdding.get()) {
			channelAdding.set(true);
			boolean removing = this.channel1Layer != null;
			if (removing) {
				this.layerGroup1.removeLayer(this.channel1Layer);
				this.channel1Layer = null;
			}
			if (asset != null) {
				if (asset.isBitmap()) {
					this.channel1Layer = new BitmapTextureLayer(asset.bitmapAsset);
				} else if (asset.isVideo()) {
					this.channel1Layer = new VideoLayer3(this.context, asset.videoAsset.source);
				} else {
					// For an unsupported type, channelAdding stays set only if a removal is
					// waiting to be flushed.
					channelAdding.set(removing);
					return false;
				}
				// The new layer gets the current sizes and crop-fill scaling. addLayer only queues
				// it, and layoutLayers sizes it after the render thread flushes the group.
				this.channel1Layer.setViewport(this.compositionWidth, this.compositionHeight, this.surfaceWidth, this.surfaceHeight);

				this.channel1Layer.setScaleType(LSOScaleType.CROP_FILL_COMPOSITION);
				this.layerGroup1.addLayer(this.channel1Layer);
				return true;
			}
			channelAdding.set(removing);
		}

		return false;
	}

	/**
	 * Same rules as setChannel1Asset, acting on channel 2 and layerGroup2.
	 */
	public boolean setChannel2Asset(LSOAsset asset) {
		if (this.running.get() && !this.channelAdding.get()) {
			channelAdding.set(true);
			boolean removing = this.channel2Layer != null;
			if (removing) {
				this.layerGroup2.removeLayer(this.channel2Layer);
				this.channel2Layer = null;
			}

			if (asset != null) {
				if (asset.isBitmap()) {
					this.channel2Layer = new BitmapTextureLayer(asset.bitmapAsset);
				} else if (asset.isVideo()) {
					this.channel2Layer = new VideoLayer3(this.context, asset.videoAsset.source);
				} else {
					channelAdding.set(removing);
					return false;
				}

				this.channel2Layer.setViewport(this.compositionWidth, this.compositionHeight, this.surfaceWidth, this.surfaceHeight);

				this.channel2Layer.setScaleType(LSOScaleType.CROP_FILL_COMPOSITION);
				this.layerGroup2.addLayer(this.channel2Layer);
				return true;
			}
			channelAdding.set(removing);
		}
		return false;
	}

	/**
	 * 设置surfaceTexturer传递回来的宽度/高度
	 *
	 * @param surface
	 * @param surfaceWidth
	 * @param surfaceHeight
	 */
	public void setSurface(SurfaceTexture surface, int surfaceWidth, int surfaceHeight) {
		// The SurfaceTexture is read only when run starts, while the sizes are used again on every
		// frame.
		this.surfaceTexture = surface;
		this.surfaceWidth = surfaceWidth;
		this.surfaceHeight = surfaceHeight;
	}

	/**
	 * 更新合成的大小
	 *
	 * @param cWidth
	 * @param cHeight
	 */
	public void updateCompositionSize(int cWidth, int cHeight) {

		// Waits up to 1 s for the thread started by cancel, then forgets it.
		if (renderThread != null) {
			try {
				renderThread.join(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			renderThread = null;
		}

		// New sizes reach the layout on the next layoutLayers call; existing layers and a live
		// offscreen buffer keep the sizes they were created with.
		this.compositionWidth = cWidth;
		this.compositionHeight = cHeight;
	}

	public void setup() {
		// Each call starts a new render thread running run.
		new Thread(this).start();
	}

	@Override
	public void release() {
		// Releasing only requests a stop through cancel.
		cancel();
	}
}
