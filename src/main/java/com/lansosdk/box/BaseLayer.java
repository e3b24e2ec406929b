/*
 * Holds the geometry, timing and render pipeline shared by layers drawn on a canvas. init must run
 * first because it creates the ShaderLayerTransform that prepare, setCenter and the render steps
 * use; setCanvas and setSurfaceSize supply the canvas and output sizes. Each frame, shouldDraw
 * decides from the current time and status whether the layer is inside its time window. update
 * then runs the stored texture through the filter, animation and effect chain and the transform,
 * and finishUpdate draws the result into the FrameBuffer2 viewport. Filter changes are queued and
 * applied under listLock at the start of each render pass.
 */
package com.lansosdk.box;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseLayer {
	protected long duration; 
	protected int height;
	protected int width;
	protected boolean isImage = false;
	protected int canvasWidth;
	protected int canvasHeight;
	private String sourcePath = null;
	private String sourceName = null;
	protected int surfaceWidth;
	protected int surfaceHeight;
	/**
	 * Only STATE_ON and STATE_OFF are ever stored in stateFlag; setStatus maps any other value to
	 * STATE_ON.
	 */
	protected static final int STATE_ON = 0;
	protected static final int STATE_OFF = 4;
	private AtomicInteger stateFlag = new AtomicInteger(0);
	protected long currentTime = 0;
	/**
	 * Composition duration from setCanvas; shouldDraw clamps the current time to it.
	 */
	private long timestamp; 
	private ShaderLayerTransform positioner;
	/**
	 * Start time of the layer; setStartTime rejects negative values.
	 */
	private long startOffset = 0;
	private long lastTime = 0;
	private AtomicBoolean loopRequested = new AtomicBoolean(false);
	/**
	 * Visible span after startOffset, set to the asset duration by init.
	 */
	private long endTime = Long.MAX_VALUE;
	private long anchorTime= 0;

	private float contentWidth;
	private float contentHeight;
	private long lastUpdate = 0; 
	private AtomicBoolean hidden = new AtomicBoolean(false);
	private AtomicBoolean ready = new AtomicBoolean(true);
	private AtomicBoolean enabled = new AtomicBoolean(false);
	private AtomicBoolean prepared = new AtomicBoolean(false);
	private AnimationHost animationHost = null;
	private EffectHost effectHost = null;
	/**
	 * True while the layer was inside its time window at the last shouldDraw, so release() runs
	 * only once when the layer leaves it.
	 */
	private AtomicBoolean wasDrawn = new AtomicBoolean(false);
	private LSOLayerPosition alignment = LSOLayerPosition.NONE;
	/**
	 * setAlignment sets this just before it calls setCenter, so that call keeps the chosen
	 * alignment; a direct setCenter call finds it false and resets alignment to NONE.
	 */
	private boolean alignmentSet = false;
	private boolean dirty = false; 
	private float opacity = 1.0F;
	private float positionX;
	private float positionY;
	private float rotation;
	private float pivotX;
	private float pivotY;
	private float scaledWidth;
	private float scaledHeight;
	/**
	 * Guards the three filter lists and the animation and effect lists during a render pass and
	 * during reset.
	 */
	private Object listLock = new Object();
	private List<FilterHolder> pendingAddFilters = new ArrayList<FilterHolder>();
	private List<FilterHolder> pendingRemoveFilters = new ArrayList<FilterHolder>();
	private List<FilterHolder> activeFilters = new ArrayList<FilterHolder>();
	private List<LSOEffect> effects = new ArrayList<LSOEffect>();
	private List<LSOAnimation> animations = new ArrayList<LSOAnimation>();

	private LSOAnimation currentAnimation = null;
	private LSOAnimation pendingAnimation = null;
	private EffectObject effectGroup = null;
	private AtomicBoolean paused = new AtomicBoolean(false);
	private boolean animationsEnabled = true;
	/**
	 * Texture id handed between steps: subclasses set it before update, the chain and transform
	 * output replace it, and finishUpdate draws it.
	 */
	private int animationState;
	/**
	 * Types 1 and 2 make setLooping refuse.
	 */
	private int layerType;
	private FrameBuffer2 viewport;

	protected BaseLayer(int layerType) {
		this.layerType = layerType;
		this.viewport = new FrameBuffer2();
	}

	/**
	 * Queued removals are applied before queued additions. Each active filter then takes the
	 * current texture id and returns the one the next step uses. Finished animations and effects
	 * are released and dropped, scanning backwards so a removal does not skip entries, before the
	 * rest render at currentTime.
	 */
	private int applyFilters(int state) {
		synchronized (listLock) {
			if (pendingRemoveFilters.size() > 0) {
				for (FilterHolder filter : pendingRemoveFilters) {
					if (activeFilters.contains(filter)) {
						activeFilters.remove(filter);
					}
					filter.release();
				}
				pendingRemoveFilters.clear();
			}
			if (pendingAddFilters.size() > 0) {
				for (FilterHolder filter : pendingAddFilters) {
					if (!activeFilters.contains(filter)) { 
						activeFilters.add(filter);
					}
				}
				pendingAddFilters.clear();
			}
			
			if (activeFilters.size() > 0) {
				 for (FilterHolder filter : activeFilters) {
					state = filter.render(width, height, state);
				}
			}
			 
			if (animations != null && animations.size() > 0) {
				 for (int x=animations.size()-1;x >=0;x--) {
					 LSOAnimation animation = animations.get(x);
						if (animation.isFinished()) {
							animation.release();
							animations.remove(animation);
						}
				 }
				 for (LSOAnimation animation : animations) {
					state = animation.render(width, height, state, currentTime);
				}
			}

			if (effects != null && effects.size() > 0) {
				for (int i = effects.size() - 1; i >= 0; i--) {
					LSOEffect effect = effects.get(i);
					if (effect.isFinished()) {
						effect.release();
						effects.remove(effect);
					}
				}
				for (LSOEffect effect : effects) {
					state = effect.render(width, height, state, currentTime);
				}
			}
		}
		return state;
	}

	/**
	 * Runs once until reset clears prepared, and later calls return 0 at once. It sizes the
	 * transform to the canvas and creates the viewport at the surface size, so setCanvas,
	 * setSurfaceSize and init must come first.
	 */
	protected int prepare() {
		if (prepared.get()) {
			return 0;
		}
		prepared.set(true);
		this.positioner.setSize(canvasWidth, canvasHeight);
		this.viewport.create(this.surfaceWidth, this.surfaceHeight);
		return 0;
	}
	
	/**
	 * 注意,图层都不支持透明度. 需要设置Alpha的,可以使用: set tint 方法的A值来设定.
	 */
	public void setAlpha(float opacity){
		
	}
 
	public void setPosition2(float x, float y) {
		LSOLog.e("call layer function2");
	}
	
	protected final void setAnimationState(int state) {
		animationState = state;
	}

	protected final void setSurfaceSize(int surfaceWidth, int surfaceHeight) {
		this.surfaceWidth = surfaceWidth;
		this.surfaceHeight = surfaceHeight;
	}

	/**
	 * 设置画布和总的用户合成时长
	 */
	protected final void setCanvas(int canvasWidth, int canvasHeight,
			long compositionDuration) {
		this.canvasWidth = canvasWidth;
		this.canvasHeight = canvasHeight; 
		// The pivot starts at the canvas center, e.g. a 1280x720 canvas gives 640, 360.
		this.pivotX= canvasWidth/2.0F; 
		this.pivotY= canvasHeight/2.0F;
		
		this.timestamp = compositionDuration;
	}

	/**
	 * 设置对齐方式
	 */
	public final void setAlignment(LSOLayerPosition alignment) {
		// Each position centers the content box against the canvas edges; for a 1280x720 canvas
		// and 200x100 content, RIGHT_BOTTOM gives center 1180, 670. NONE or any unlisted value
		// returns before setCenter, so the alignment is recorded but the position stays unchanged.
		float centerX = 0;
		float centerY = 0;
		this.alignment = alignment;
		this.alignmentSet = true;

		if (alignment == LSOLayerPosition.LEFT_TOP) {
			centerX = this.contentWidth / 2;
			centerY = this.contentHeight / 2;
		} else if (alignment == LSOLayerPosition.LEFT_BOTTOM) {
			centerX = this.contentWidth / 2;
			centerY = canvasHeight - this.contentHeight / 2;
		} else if (alignment == LSOLayerPosition.RIGHT_TOP) {
			centerX = canvasWidth - this.contentWidth / 2;
			centerY = this.contentHeight / 2;
		} else if (alignment == LSOLayerPosition.RIGHT_BOTTOM) {
			centerX = canvasWidth - this.contentWidth / 2;
			centerY = canvasHeight - this.contentHeight / 2;
		} else if (alignment == LSOLayerPosition.LEFT) {
			centerX = this.contentWidth / 2;
			centerY = canvasHeight / 2.0F;
		} else if (alignment == LSOLayerPosition.RIGHT) {
			centerX = canvasWidth - (this.contentWidth / 2);
			centerY = canvasHeight / 2.0F;
		} else if (alignment == LSOLayerPosition.TOP) {
			centerX = canvasWidth / 2.0F;
			centerY = this.contentHeight / 2;
		} else if (alignment == LSOLayerPosition.BOTTOM) {
			centerX = canvasWidth / 2.0F;
			centerY = canvasHeight - (this.contentHeight / 2);
		} else if (alignment == LSOLayerPosition.CENTER) {
			centerX = canvasWidth / 2.0F;
			centerY = canvasHeight / 2.0F;
		} else {
			return;
		}
		this.setCenter(centerX, centerY);
	}

	/**
	 * 根据缩放类型设置图层的显示尺寸.
	 */
	public final void setScaleType(LSOScaleType scaleType) {
		// Picks the displayed size: fit inside the canvas, crop-fill it, stretch to it, or, for
		// any other type, keep the native width and height. The result becomes the content size.
		Point2F scaleSize = null;

		if (scaleType == LSOScaleType.VIDEO_SCALE_TYPE) {
			scaleSize = LayerUtils.fitScaleSize(width,height,canvasWidth, canvasHeight);
		} else if (scaleType == LSOScaleType.CROP_FILL_COMPOSITION) {
			scaleSize = LayerUtils.cropFillScaleSize(width,height,canvasWidth, canvasHeight);
		} else if (scaleType == LSOScaleType.FILL_COMPOSITION) {
			scaleSize = new Point2F(canvasWidth, canvasHeight);
		} else {
			scaleSize = new Point2F(this.width, this.height);
		}

		this.scaledWidth = scaleSize.x;
		this.scaledHeight = scaleSize.y;

		setContentSize(scaleSize.x, scaleSize.y);
	}

	/**
	 * 内部调用. 设置图层基本属性
	 */
	protected final void init(String sourcePath, int w, int h,
			long assetDuration) {  
		this.sourceName = sourcePath;
		this.width = w;
		this.height = h;
		this.duration = assetDuration; 
		this.anchorTime = assetDuration;
		
		this.contentWidth = w;
		this.contentHeight = h;
		this.rotation = 0;
		this.endTime = assetDuration;

		// Created only on the first init, so a later init updates sizes and durations but keeps
		// the existing transform.
		if (this.positioner == null) {
			this.positioner = new ShaderLayerTransform(w, h);
		}
	}

	/**
	 * 设置隐藏显示.
	 */
	public final void setHidden(boolean hidden) {
		this.hidden.set(hidden); 
		// Before init there is no transform, so only the flag is stored.
		if (this.positioner != null) {
			this.positioner.setBorderEnabled(hidden, !this.isImage);
		}
	}

	/**
	 * Returns whether the status is STATE_ON; the time is stored either way.
	 */
	protected final boolean setCurrentTime(long currentTime) {
		this.currentTime = currentTime; 
		return stateFlag.get() == STATE_ON;
	}
 

	public float getVolume() {
		LSOLog.e("get Audio  Volume error. use parent LSOLayer method");
		return 1;
	}
   
	public void setVolume(float volume) {
		LSOLog.e("call layer function5");
	}
	 
	/**
	 * 设置缩放
	 * 
	 * @param x scale x
	 * @param y scale y
	 */
	public void setScale(float x, float y) {

	}
	 
	/**
	 * 设置状态
	 * 
	 * @param flag  BaseLayer.STATE_ON /BaseLayer.STATE_OFF
	 */
	public final void setStatus(int flag) {
		if (flag == STATE_ON || flag == STATE_OFF) {
			stateFlag.set(flag);
		} else {
			stateFlag.set(STATE_ON);
		}
	}

	protected final void setSize(int width, int height) {
		this.viewport.setSize(width, height);

	}

	/**
	 * 设置开始时间
	 */
	public final void setStartTime(long start) {
		if (0 <= start) {
			 
			this.startOffset=start;
		}
	}

	public final void setEnabled(boolean enabled) {
		this.enabled.set(enabled);
	}

	protected void release() {

	}
 
	/**
	 * The transform receives the angle wrapped into 0 to 360, e.g. -30 becomes 330 and 725 becomes
	 * 5, while the rotation field keeps the value as passed. Nothing is stored before init.
	 */
	public final void setRotation(float z) {
		float rotation =z;
		while (rotation >= 360.0F) {
			rotation -= 360.0F;
		}
		while (rotation < 0.0F) {
			rotation += 360.0F;
		}
		if (this.positioner != null) {
			this.rotation = z;
			this.positioner.setRotation(rotation);
		}
	}

	public final void setContentSize(float x, float y) {
		if (this.positioner != null) {
			this.positioner.setScale(x, y);
			this.contentWidth = x;
			this.contentHeight = y;
			this.positionX = x;
			this.positionY = y;
		 
		}
	}
 
	protected abstract void draw();

	public final void setTint(float z) {
		// Ignored while the layer is hidden or before init.
		if (this.positioner != null && hidden.get() == false) {
			this.opacity = z;
			this.positioner.setBorderScale(z);
			this.positioner.setBorderAlpha(z);
			this.positioner.setBorderOffset(z);
			this.positioner.setBorderRotation(z);
		}
	}

	public final void setCenter(float centerX, float centerY) {
		 
		this.pivotX=centerX;
		this.pivotY=centerY;
		if (!alignmentSet) {
			alignment = LSOLayerPosition.NONE;
		}
		this.alignmentSet = false;
		//openGL的0,0点在左下角. 
		float flippedY = this.canvasHeight - centerY;
		// There is no null check here, so init must have created the transform. With a 720-high
		// canvas, a center at y 670 is passed as 50.
		this.positioner.setTranslation(centerX, flippedY); 
	}

	protected void onStart() {

	}

	protected void onStop() {

	}

	protected void update() {
		 // The chain's output replaces animationState, which finishUpdate later draws; when
		 // animationsEnabled is false both steps are skipped.
		 if (animationsEnabled) {
            int stateMachineState = applyFilters(animationState);
            animationState = positioner.renderTexture(stateMachineState);
        }
	}

	protected String getTag() {
		return null;
	}

	/**
	 * Releases queued removals, active filters, animations and effects, then clears prepared so
	 * the next prepare recreates the viewport.
	 */
	protected void reset() {
		synchronized (listLock) {
			for (FilterHolder filter : pendingRemoveFilters) {
				filter.release();
			}
			pendingRemoveFilters.clear(); 
			for (FilterHolder filter : activeFilters) {
				filter.release();
			}
			activeFilters.clear();
			
			if (animations != null && animations.size() > 0) {
				for (int i = animations.size() - 1; i >= 0; i--) {
					LSOAnimation animation = animations.get(i);
					animation.release();
				}
			} 
			
			if (effects != null && effects.size() > 0) {
				for (int i = effects.size() - 1; i >=0; i--) {
					LSOEffect effect = effects.get(i);
					effect.release();
				}
			}
		}
		prepared.set(false);
	}

	/**
	 * A STATE_OFF layer is never drawn. Otherwise the window opens 5000 before startOffset and,
	 * unless looping was requested, closes 5000 after startOffset plus endTime. With startOffset
	 * 1,000,000 and endTime 2,000,000, the layer draws for times 995,001 through 3,005,000. Times
	 * past the composition duration are first clamped to it.
	 */
	protected boolean shouldDraw() {
		if (stateFlag.get() == STATE_OFF) {
			return false;
		}
		if (currentTime > timestamp) {
			currentTime = timestamp;
		}
		if ((currentTime < startOffset && startOffset - currentTime >= 5000)
				|| (!loopRequested.get() && currentTime > startOffset + endTime + 5000)) {
			// 超出显示时间范围时释放一次资源
			if (wasDrawn.get()) {
				release();
				wasDrawn.set(false);
			}
			return false;
		}
		wasDrawn.set(true);
		return true;
	}

	/**
	 * 拿到中心点
	 * 
	 * @return LSOPoint
	 */
	public LSOPoint getCenter() {
		LSOLog.e("call layer function1");

		return new LSOPoint((this.canvasWidth / 2.0F), (this.canvasHeight / 2.0F));
	}

	public float getWidth2() {
		LSOLog.e("call layer  adjust width");
		return this.width;
	}

	public float getHeight() {
		LSOLog.e("call layer function3");
		return this.height;
	}

	/**
	 * @return float
	 */
	public float getRotation() {
		LSOLog.e("call layer function4");
		return 0;
	}

	/**
	 * Draws whatever texture id update left in animationState, so it must follow update.
	 */
	protected void finishUpdate() {
		if (this.animationsEnabled) {
			this.viewport.drawTexture(this.animationState);
		}
	}

	/**
	 * 返回内部的持续时间
	 * 
	 * @return long
	 */
	public final long getDuration() {
		return duration;
	}
	
	
	/**
	 * 返回开始时间
	 */
	public final long getStartTime(){
		return this.startOffset;
	}
	

	/**
	 * 拼接图层不支持循环.
	 */
	public final void setLooping() {
		// MediaLayer passes type 1, so its layers never loop.
		if (this.layerType == 1 || this.layerType == 2) {
			LSOLog.w("concat layer not support looping. (拼接图层不支持循环)");
		} else {
			this.loopRequested.set(true);
		}
	}

 
	@Override
	public String toString() {
		return "Layer Size: " + this.contentWidth + " x " + this.contentHeight
				+ "\n" + " position:" + this.pivotX + " x " + this.pivotY;
	}

	public final LSORect getBounds() {
		// Maps the content box from canvas to surface units with a top-left origin. For a 1280x720
		// canvas, a 640x360 surface and 200x100 content centered at 640, 360, this gives x 270, y
		// 155, width 100 and height 50.
		float scaleX = (float) this.surfaceWidth / this.canvasWidth;
		float scaleY = (float) this.surfaceHeight / this.canvasHeight;
		float x = (this.pivotX - this.contentWidth / 2) * scaleX;
		float y = (this.pivotY - this.contentHeight / 2) * scaleY;
		float width = this.contentWidth * scaleX;
		float height = this.contentHeight * scaleY;
		LSORect rect = new LSORect(x, y, width, height);
		return rect;
	}
	
	
	
	/**
	 * 获取隐藏还是显示
	 * @return
	 */
	public final boolean isHidden(){
		return this.hidden.get();
	}
	
	 
	/**
	 * 返回此图层是否已经准备好了显示?
	 * @return
	 */
	public final boolean isReady(){
		return this.ready.get();
	}
}
