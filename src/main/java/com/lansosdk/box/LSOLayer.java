/*
 * Drives one layer of a composition: its place on the microsecond timeline, its geometry in view
 * coordinates and the per-frame texture processing. Within the shown code a frame flows as
 * prepareFrame storing the source texture in transformId, then updateTransform replacing it
 * through applyEffects and the LayerCompositor, then updateRenderState drawing backgrounds, that
 * texture and the zoom helper into frameBuffer. Public setters mostly record requests: filters go
 * into pending lists, animations and effects are flagged, and backgrounds or zoom are switched by
 * atomic flags; the frame methods then build, apply or free the matching objects. One lock guards
 * the filter, animation, effect and mosaic state shared by callers and the frame methods.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.lansosdk.LanSongFilter.LanSongBlurFilter;
import com.lansosdk.LanSongFilter.LanSongFilter;
import com.lansosdk.LanSongFilter.LanSongGaussianBlurFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class LSOLayer extends LayerBase {

	/**
	 * Pixel size of the content that applyEffects and every filter, mosaic, animation, effect and
	 * transition stage work at.
	 */
	protected int assetWidth;
	protected int assetHeight;
	/**
	 * Canvas size the renderer draws into; position, layer size and rectangles are in these units,
	 * and compWidth and compHeight scale them to composition pixels.
	 */
	protected int viewWidth;
	protected int viewHeight;

	/**
	 * Current on-screen size in view units; reset to the asset size by setAssetSize and
	 * setAssetInfo, changed by the scale methods, and used to place enum positions.
	 */
	protected float layerWidth;
	protected float layerHeight;
	/**
	 * Rotation in degrees as given by the caller; setRotation sends the renderer a copy folded
	 * into 0 to 360.
	 */
	protected float rotation;

	private ColorAdjuster colorAdjuster;
	private BeautyFilter beautyFilter;

	/**
	 * Four fixed mosaic slots, each created on first request by its getter and applied in order 1
	 * to 4 after the filters.
	 */
	private LSOMosaicRect mosaicRect1;
	private LSOMosaicRect mosaicRect2;
	private LSOMosaicRect mosaicRect3;
	private LSOMosaicRect mosaicRect4;
 
	/**
	 * Upper limit for currentTimeUs in checkDisplayAtCurrentTime and the end of the reported
	 * display duration while looping.
	 */
	private long outPointUs;
	
	/**
	 * Duration of the following layer; a transition may use at most a third of it, and a value of
	 * zero or less cancels the transition.
	 */
	private long nextLayerDurationUs;
	/**
	 * Layer centre in view coordinates with y growing downward; setPosition flips y before handing
	 * it to the renderer.
	 */
	private float positionX;
	private float positionY;

	/**
	 * Reference size that setScaleFactor multiplies; set by setScaleType, or to the asset size on
	 * the first setScaleFactor call if still zero.
	 */
	private float baseWidth;
	private float baseHeight;

	private LayerCompositor renderer;
	private LSOScaleType scaleType = LSOScaleType.NONE;

	protected String tag = "";
	protected String originalPath = null;
										
	private boolean mirrorX;

	private boolean mirrorY;

	/**
	 * Set when the asset size changes so the next updateTransform rebuilds the renderer and
	 * reapplies scale type, rotation and position.
	 */
	private boolean sizeChanged = false;

	/**
	 * 0 means shown and 4 means hidden; setVisibility stores no other value.
	 */
	private AtomicInteger visibility = new AtomicInteger(0);

	/**
	 * Length of the layer on the composition timeline, starting at startTimeOfComp; the transition
	 * occupies its last transitionDurationUs.
	 */
	protected long displayDurationUs;
									
	protected long originalDurationUs;
	private long startTimeOfComp = 0;
	protected long thumbnailDurationUs;

	private float areaZoomCenterX;
	private float areaZoomCenterY;
	/**
	 * Written by setAreaZoomEnable from any thread; prepareFrame reads it to build or drop
	 * areaZoomHelper.
	 */
	private AtomicBoolean areaZoomEnable = new AtomicBoolean(false);
	private FilterLayer areaZoomHelper = null;
	private float areaZoomScale = 2.0f;

	private Object userObject = null;

	protected float touchRotateAngle = 0;
	protected LSOLayerPosition position = LSOLayerPosition.NONE;

	/**
	 * Set by setPosition(LSOLayerPosition) so the following setPosition(x, y) keeps the enum value
	 * instead of resetting it to NONE; cleared after each setPosition(x, y).
	 */
	private boolean positionFromEnum = false;
	private boolean pendingFlag = false;

	/**
	 * Last values given to the matching setters, returned by the getters; the color setters also
	 * forward them to colorAdjuster.
	 */
	private float opacityPercent = 1.0f;
	private float brightnessPercent2X = 1.0f;
	private float contrastFilterPercent2X = 1.0f;
	private float saturationFilterPercent2X = 1.0f;
	private float whiteBalanceFilterPercent2X = 1.0f;
	private float hueFilterPercent2X = 1.0f;
	private float exposurePercent2X = 1.0f;
	private float sharpFilterPercent2X = 1.0f;
	
	private float beautyLevel=0.0f;

	private int layerType;

	protected long currentTimeUs = 0;

	/**
	 * Guards the filter lists, animations, effects, mosaics, colorAdjuster creation and
	 * beautyFilter creation between callers and applyEffects.
	 */
	private Object lock = new Object();
	/**
	 * Filters move from addedFilters into activeFilters, and out through removedFilters, only
	 * inside applyEffects, where removed nodes are also destroyed.
	 */
	private List<FilterNode> addedFilters = new ArrayList<FilterNode>();
	private List<FilterNode> removedFilters = new ArrayList<FilterNode>();
	private List<FilterNode> activeFilters = new ArrayList<FilterNode>();
	private List<LSOEffect> effects = new ArrayList<LSOEffect>();
	private List<LSOAnimation> animations = new ArrayList<LSOAnimation>();
	/**
	 * Marks that timing or layout changed; set by several setters and by notifyChanged.
	 */
	protected AtomicBoolean dirty = new AtomicBoolean(true);

	protected int originalWidth = 0;
	protected int originalHeight = 0;

	private EffectObject transition = null;

	/**
	 * At most one head and one end animation are tracked; setting a new one flags the previous one
	 * for removal.
	 */
	private LSOAnimation layerEndAnimation=null;
	private LSOAnimation layerHeadAnimation=null;

	protected long transitionDurationUs=0;

	private AtomicBoolean looping=new AtomicBoolean(false);
	protected int layerIndex=0;

	private boolean enabled = true;

	private BlurBackground blurBackground=null;
	/**
	 * Requested blur strength, and the strength last pushed to blurBackground; updateTransform
	 * pushes it again only when they differ.
	 */
	private float backgroundBlurLevel=-1f;
	private float appliedBlurLevel=0;
	private AtomicBoolean backgroundBlurEnabled=new AtomicBoolean(false);
		
	private BitmapBackground bitmapBackground=null;
	private AtomicBoolean backgroundBitmapEnabled=new AtomicBoolean(false);
	/**
	 * Bitmap for the background; prepareFrame compares it by identity with bitmapBackground.source
	 * to decide whether to rebuild.
	 */
	private BitmapHolder backgroundBitmapSource=null;

	private AnimationHost layerListener = null;
	private EffectHost playbackController=null;

	private AtomicBoolean selected=new AtomicBoolean(false);
	private AtomicBoolean touchEnable=new AtomicBoolean(true);
	private AtomicBoolean touching=new AtomicBoolean(false);

	/**
	 * Lets draw() set up offscreen targets once; releaseResources clears it so the next draw()
	 * sets them up again.
	 */
	private AtomicBoolean drawing=new AtomicBoolean(false);

	/**
	 * Remembers the previous display check so onDisplayEnd fires once when the layer stops being
	 * shown.
	 */
	private AtomicBoolean displayedAtCurrentTime=new AtomicBoolean(false);

	/**
	 * Texture id carried through a frame: the source from prepareFrame, the processed result after
	 * updateTransform, drawn by updateRenderState.
	 */
	private int transformId;

	protected long cutEndTimeUs=0;
	protected long cutStartTimeUs=0;

	protected FrameBuffer2 frameBuffer=null;

	private int compWidth;
	private int compHeight;

	/**
	 * The frame buffer starts unsized; draw() or updateRenderState creates it at the composition
	 * size.
	 */
	protected LSOLayer(int type) { 
		layerType = type;
		frameBuffer=new FrameBuffer2();
	}

	// Runs the texture through beauty, color, filter, mosaic, animation, effect and transition stages in order.
	private int applyEffects(int inputTexture) {
		// The whole chain runs under the lock so list changes from other threads wait until the
		// frame finishes.
		synchronized (lock) {

			int result=inputTexture;
			if (beautyFilter != null) {
				// The beauty pass reads the raw input texture; each later stage reads the previous
				// stage's output.
				result=beautyFilter.applyFilters(assetWidth, assetHeight, inputTexture);
			}
			
			if (colorAdjuster != null) {
				result = colorAdjuster.process(assetWidth, assetHeight, result);
			}
			
			// Removals are handled before additions, so a node queued for both ends up destroyed
			// and a new node added for the same filter is kept.
			if (removedFilters.size() > 0) {
				for (FilterNode filterHolder : removedFilters) {
					if (activeFilters.contains(filterHolder)) {
						activeFilters.remove(filterHolder);
					}
					filterHolder.destroy();
				}
				removedFilters.clear();
			}
			if (addedFilters.size() > 0) {
				for (FilterNode filterHolder : addedFilters) {
					// The contains check keeps a node from entering activeFilters twice.
					if (!activeFilters.contains(filterHolder)) {
						activeFilters.add(filterHolder);
					}
				}
				addedFilters.clear();
			}
			if (activeFilters.size() > 0) {
				for (FilterNode filterHolder : activeFilters) {
					// Filters run in the order they entered activeFilters, each taking the
					// previous output.
					result = filterHolder.renderFrame(assetWidth, assetHeight, result);
				}
			}
			
			if (mosaicRect1!= null) {
				result = mosaicRect1.applyMosaic(assetWidth, assetHeight, result);
			}
			if (mosaicRect2 != null) {
				result = mosaicRect2.applyMosaic(assetWidth, assetHeight, result);
			}
			if (mosaicRect3 != null) {
				result = mosaicRect3.applyMosaic(assetWidth, assetHeight, result);
			}
			if (mosaicRect4 != null) {
				result = mosaicRect4.applyMosaic(assetWidth, assetHeight, result);
			}
			if (animations != null && animations.size() > 0) {

				// Walking backwards lets flagged animations be removed without skipping the next
				// element.
				for (int i = animations.size() - 1; i >= 0; i--) {
					LSOAnimation animation = animations.get(i);
					if (animation.isResetPending()) {
						animation.releaseFilters();
						animations.remove(animation);
					}
				}

				for (LSOAnimation animation : animations) {
					// Each animation receives the layer's current composition time and decides its
					// own visibility from it.
					result = animation.drawFrame(assetWidth, assetHeight, result, currentTimeUs);
				}
			}

			if (effects != null && effects.size() > 0) {
				// Same backward pruning as animations, for effects whose stop was requested.
				for (int i = effects.size() - 1; i >= 0; i--) {
					LSOEffect effect = effects.get(i);
					if (effect.isStopRequested()) {
						effect.releaseRenderers();
						effects.remove(effect);
					}
				}

				for (LSOEffect effect : effects) {
					result = effect.renderFrame(assetWidth, assetHeight, result, currentTimeUs);
				}
			}

			// The transition runs only in the tail window; with start 2,000,000, display 6,000,000
			// and transition 1,000,000 it begins after 7,000,000, and at 7,500,000 it receives
			// local time 500,000.
			if (transition != null && currentTimeUs > startTimeOfComp+displayDurationUs-transitionDurationUs) {
				result = transition.process(result, assetWidth, assetHeight, currentTimeUs-startTimeOfComp-displayDurationUs+transitionDurationUs);
			}
			return result;
		}
	
	} 

	// Limits a transition to 3 s and to a third of this and the next layer's duration.
	private long clampTransitionDuration(long requestedDurationUs) {
		// Example: a request of 5,000,000 with display 6,000,000 and next layer 2,400,000 becomes
		// 3,000,000, then 2,000,000, then 800,000.
		long safeDurationUs = requestedDurationUs;

		if (safeDurationUs > 3000 * 1000) {
			safeDurationUs = 3000 * 1000;
		}
		if (safeDurationUs > displayDurationUs / 3) {
			safeDurationUs = displayDurationUs / 3;
		}
		if (safeDurationUs > nextLayerDurationUs / 3) {
			safeDurationUs = nextLayerDurationUs / 3;
		}
		// A negative input, or a negative duration here or on the next layer, gives zero.
		if (safeDurationUs <= 0) {
			safeDurationUs = 0;
		}

		return safeDurationUs;
	}

	/**
	 * True when the file exists and MiscUtils.checkEffectJson accepts its content.
	 */
	public static boolean isEffectJson(String path){
		return FileUtil2.fileExist(path) && MiscUtils.checkEffectJson(path);
	}

	/**
	 * Creates the adjuster under the lock so applyEffects sees either no adjuster or a whole one.
	 */
	private void ensureColorAdjuster() {
		synchronized (lock) {
			if (colorAdjuster == null) {
				colorAdjuster = new ColorAdjuster();
			}
		}
	}

	/**
	 * Frees every processing and drawing object and sets it to null; the animation and effect
	 * lists stay but their renderers are released. Afterwards isReleased reports true because
	 * renderer and frameBuffer are null.
	 */
	protected void releaseResources() {
		synchronized (lock) {
			
			if(colorAdjuster!=null){
				colorAdjuster.release();
				colorAdjuster=null;
			}
			
			if(beautyFilter!=null){
			  beautyFilter.release(); 
			  beautyFilter=null;
			}
			
			for (FilterNode filterHolder : removedFilters) {
				filterHolder.destroy();
			}
			removedFilters.clear();

			for (FilterNode filterHolder : activeFilters) {
				filterHolder.destroy();
			}
			activeFilters.clear();
			
			if (mosaicRect1 != null) {
				mosaicRect1.release();
				mosaicRect1 = null; 
			}
			if (mosaicRect2 != null) {
				mosaicRect2.release();
				mosaicRect2 = null; 
			}
			if (mosaicRect3 != null) {
				mosaicRect3.release();
				mosaicRect3 = null; 
			}
			if (mosaicRect4 != null) {
				mosaicRect4.release();
				mosaicRect4 = null; 
			}
			
			if (animations != null && animations.size() > 0) {
				for (int i = animations.size() - 1; i >= 0; i--) {
					LSOAnimation animation = animations.get(i);
					animation.releaseFilters(); 
				}
			}

			if (effects != null && effects.size() > 0) {
				for (int i = effects.size() - 1; i >= 0; i--) {
					LSOEffect effect = effects.get(i);
					effect.releaseRenderers(); 
				}
			}
			
			if(transition!=null){
				transition.release();
				transition=null;
			} 

			if (renderer != null) {
				this.renderer.release();
				this.renderer = null;
			}
			
			if(blurBackground!=null){
				blurBackground.release(); 
				blurBackground=null;
			}

			if(bitmapBackground!=null){
				bitmapBackground.release(); 
				bitmapBackground=null;
			}

			if(frameBuffer!=null){
				frameBuffer.release();
				frameBuffer=null; 
			}
		} 
		
		// Cleared outside the lock so the next draw() rebuilds the offscreen targets.
		drawing.set(false);
	}

	/**
	 * Makes the zoom helper, blur background and bitmap background match their flags, building
	 * them with the current view and composition sizes or releasing them, then hands the raw
	 * source texture to zoom and blur.
	 */
	protected final void prepareFrame(int sourceTextureId) {
		
		transformId = sourceTextureId;
		 
		if(areaZoomEnable.get()){
			if(areaZoomHelper==null){
				// The helper is built at the original asset size with a half-width, third-height
				// box in the view, aligned to the bottom right; the zoom scale is read only here.
				areaZoomHelper=new FilterLayer(originalWidth, originalHeight, viewWidth/2, viewHeight/3);
				areaZoomHelper.init(viewWidth, viewHeight, compWidth, compHeight);
				areaZoomHelper.prepare();
				
				areaZoomHelper.setAlignment(LSOLayerPosition.RIGHT_BOTTOM);
				areaZoomHelper.setScale(areaZoomScale); 
			}
		}else{
			if(this.areaZoomHelper!=null){
				if(areaZoomHelper.filterRenderer!=null){
					areaZoomHelper.filterRenderer.release();
					areaZoomHelper.filterRenderer=null ;
				} 
				this.areaZoomHelper=null;
			}
		}
		
		if(backgroundBlurEnabled.get()){
			if(blurBackground==null){
				blurBackground = new  BlurBackground();
				blurBackground.setAssetInfo(null,assetWidth, assetHeight,displayDurationUs);
				blurBackground.init();
				blurBackground.setViewport(viewWidth, viewHeight, compWidth, compHeight);
				blurBackground.prepare();
				// A freshly built blur background starts with the last applied level;
				// updateTransform pushes later changes.
				blurBackground.setBlurFactor(this.appliedBlurLevel);
			}
		}else{
			if(blurBackground!=null){
				blurBackground.release();
				blurBackground=null; 
			}
		}

		if(backgroundBitmapEnabled.get()){
			// A new bitmap chosen through setBackGroundBitmap replaces the current background on
			// the next frame.
			if(bitmapBackground!=null && backgroundBitmapSource!=bitmapBackground.source){
				bitmapBackground.release();
				bitmapBackground=null; 
			}
			
			if(bitmapBackground==null){
				bitmapBackground = new BitmapBackground(backgroundBitmapSource);
				bitmapBackground.setAssetInfo(null, assetWidth, assetHeight, displayDurationUs);
				bitmapBackground.init();
				bitmapBackground.setViewport(viewWidth, viewHeight, compWidth, compHeight);
				bitmapBackground.prepare();
			}
		}else{
			// Turning the bitmap background off also releases its source bitmap holder.
			if(bitmapBackground!=null){
				bitmapBackground.release();
				bitmapBackground=null;
				if(backgroundBitmapSource!=null){
					backgroundBitmapSource.release();
					backgroundBitmapSource=null;
				}
			}
		}
		
		// Zoom and blur read the unprocessed source, before any filter or effect.
		if(areaZoomHelper!=null){
			areaZoomHelper.setFilterId(sourceTextureId);
		}
		
		if(blurBackground!=null){
			blurBackground.setInputTexture(sourceTextureId);
		}
	} 

	/**
	 * Resets the layer size to the new asset size and marks the renderer for rebuild on the next
	 * updateTransform.
	 */
	protected final void setAssetSize(int width, int height) {
		sizeChanged = true;
		assetWidth = width;
		assetHeight = height;
		layerWidth = assetWidth;
		layerHeight = assetHeight;
		if(blurBackground!=null){
			blurBackground.setAssetSize(width, height);
		}
		if(bitmapBackground!=null){
			bitmapBackground.setAssetSize(width, height);
		}
	}

	/**
	 * Re-centres the layer in the view; the renderer is created only on the first call, and later
	 * view changes are handled by updateTransform resizing it.
	 */
	protected final void setViewport(int width, int height, int rawWidth, int rawHeight) {
		viewWidth = width;
		viewHeight = height;
		positionX = width / 2.0f;
		positionY = height / 2.0f;
		compWidth = rawWidth;
		compHeight = rawHeight;
		if (renderer == null) {
			renderer = new LayerCompositor(assetWidth, assetHeight, viewWidth, viewHeight);
		}
		if(blurBackground!=null){
			blurBackground.setViewport(viewWidth, viewHeight, compWidth, compHeight);
		}
		if(bitmapBackground!=null){
			bitmapBackground.setViewport(viewWidth, viewHeight, compWidth, compHeight);
		}
	}

	protected final void setOutPointUs(long durationUs) {
		this.outPointUs=durationUs;
	}

	protected void onAssetReady(EglCore eglCore) { 
	}

	protected final void setPlaybackController(EffectHost playbackC) {
		playbackController = playbackC;
	}

	protected final void setLayerListener(AnimationHost onLayerListener) {
		layerListener = onLayerListener;
	}

	/**
	 * Records a new source: the original size is captured only while it is still zero, the cut
	 * range and display duration reset to the full source duration, and rotation resets to zero.
	 */
	protected final void setAssetInfo(String path, int assetWidth, int assetHeight, long durationUs) {
		
		if(this.originalWidth==0 || this.originalHeight==0){
			this.originalWidth=assetWidth;
			this.originalHeight=assetHeight;
		}
		
		// A nonzero current width means this replaces earlier content, so the renderer is rebuilt
		// on the next updateTransform.
		if (this.assetWidth != 0) {
			sizeChanged = true;
		}
		
		this.originalPath = path;
		this.assetWidth = assetWidth;
		this.assetHeight = assetHeight; 
		
		this.originalDurationUs = durationUs;
		this.thumbnailDurationUs=durationUs;
		this.cutEndTimeUs=durationUs;
	  
		this.layerWidth = assetWidth;
		this.layerHeight = assetHeight; 
		
		LSOLog.d(" asset size is :" + assetWidth + " x " + assetHeight + " duration:"	+ this.originalDurationUs);
		
		this.rotation = 0.0f;
		this.displayDurationUs=durationUs;
		
		if(blurBackground!=null){
			blurBackground.setAssetInfo(path, assetWidth, assetHeight, durationUs);
		}
		if(bitmapBackground!=null){
			bitmapBackground.setAssetInfo(path, assetWidth, assetHeight, durationUs);
		}
	}

	protected final void setEnabled(boolean enable) { 
		this.enabled = enable;
	}

	/**
	 * Adds an animation starting at a composition time inside the layer's range, both ends
	 * included: with start 1,000,000 and display 4,000,000, times from 1,000,000 to 5,000,000 are
	 * accepted. Returns null on a missing file, an out-of-range time, a construction error or a
	 * full list.
	 */
	public LSOAnimation addAnimationAtCompTimeUs(String jsonPath,long atCompTimeUs){
		if(animations.size()>20){
			LSOLog.e("The maximum number of animations is 20(一个图层最大动画个数是20个)");
			return null;
		}
		
		synchronized (lock) {
			if(FileUtil2.fileExist(jsonPath) && atCompTimeUs>=startTimeOfComp &&  atCompTimeUs<=startTimeOfComp+this.displayDurationUs){
				try {
					// Kind value 3 here; the head and end setters pass 1 and 2.
					LSOAnimation animation=new LSOAnimation( jsonPath, startTimeOfComp,this.displayDurationUs, 3);
					animation.setStartTimeOfComp(atCompTimeUs);
					 this.animations.add(animation);
					 return animation;
				} catch (Exception e) {
					LSOLog.e(" addAnimationAtCompTimeUs error. jsonPath is "+jsonPath, e);
					return null;
				} 
			}else{
				LSOLog.e("addAnimationAtCompTimeUs error, file is not exist. or  add time position error.");
				return null;
			}
		} 
	}

	/**
	 * Same rules as addAnimationAtCompTimeUs, for an effect.
	 */
	public LSOEffect addEffectAtCompTimeUs(String jsonPath,long atCompTimeUs){
		if(effects.size()>20){
			LSOLog.e("effect list size is more than 20(一个图层最大特效个数是20个");
			return null;
		}
		
		synchronized (lock) {
			if(FileUtil2.fileExist(jsonPath) && atCompTimeUs>=startTimeOfComp &&  atCompTimeUs<=startTimeOfComp+this.displayDurationUs){
				try {
					LSOEffect effect=new LSOEffect( jsonPath, startTimeOfComp,displayDurationUs);
					effect.setStartTimeOfComp(atCompTimeUs);
					effects.add(effect);
					return effect;
				} catch (Exception e) {
					LSOLog.e(" new LSOEffect error. jsonPath is "+jsonPath, e);
					return null;
				} 
			}else{
				LSOLog.e("addEffectAtCompTimeUs error, file is not exist. or  add time position error.");
				return null;
			}
		} 
	}
	
	/**
	 * Places the effect so it ends with the layer: start 0, display 5,000,000 and an effect of
	 * 1,500,000 give a start of 3,500,000; an effect longer than the layer starts before it.
	 */
	public LSOEffect addEffectAtLayerEnd(String jsonPath){
		
		if(effects.size()>20){
			LSOLog.e("effect list size is more than 20(一个图层最大特效个数是20个");
			return null;
		}
		
		synchronized (lock) {
			if(FileUtil2.fileExist(jsonPath)){
				try {
					LSOEffect effect=new LSOEffect( jsonPath, startTimeOfComp,this.displayDurationUs);
					effect.setStartTimeOfComp(startTimeOfComp+this.displayDurationUs-effect.getDisplayDurationUs());
					effects.add(effect);
					return effect;
				} catch (Exception e) {
					LSOLog.e(" new LSOEffect error. jsonPath is "+jsonPath, e);
					return null;
				} 
			}else{
				LSOLog.e("addEffectAtCompTimeUs error, file is not exist. or  add time position error.");
				return null;
			}
		} 
	}
	
	/**
	 * Places the effect at the layer's first composition microsecond.
	 */
	public LSOEffect addEffectAtLayerHead(String jsonPath){
		
		if(effects.size()>20){
			LSOLog.e("effect list size is more than 20(一个图层最大特效个数是20个");
			return null;
		}
		
		synchronized (lock) {
			if(FileUtil2.fileExist(jsonPath)){
				try {
					LSOEffect effect=new LSOEffect( jsonPath, startTimeOfComp,this.displayDurationUs);
					effect.setStartTimeOfComp(startTimeOfComp);
					effects.add(effect);
					return effect;
				} catch (Exception e) {
					LSOLog.e(" new LSOEffect error. jsonPath is "+jsonPath, e);
					return null;
				} 
			}else{
				LSOLog.e("addEffectAtCompTimeUs error, file is not exist. or  add time position error.");
				return null;
			}
		} 
	}

	/**
	 * Queues a filter unless an equal one is already active; it takes effect on the next
	 * applyEffects.
	 */
	public void addFilter(LanSongFilter filter) { 
		synchronized (lock) {
			if (filter != null) {
				for (FilterNode filterHolder : activeFilters) {
					if (filterHolder.filter.equals(filter)) {
						return;
					}
				}
				addedFilters.add(new FilterNode(filter));
			}
		}
	}

	protected void onUpdate() { 
	}

	/**
	 * Needs frameBuffer, which releaseResources sets to null.
	 */
	protected final void setFrameBufferSize(int width, int height) {
		frameBuffer.resize(width,height);
	}

	protected void onEnabledChanged(boolean enable) { 
	}

	/**
	 * Stores the time read by animations, effects, the transition and the display check; always
	 * returns true here.
	 */
	protected boolean updateCurrentTime(long currentTimeUs) {
		this.currentTimeUs=currentTimeUs; 
		return true;
	}

	/**
	 * Sets up the offscreen renderer target and the composition-sized frame buffer once; later
	 * calls return 0 with no work until releaseResources clears the flag.
	 */
	protected int draw() {
		if (drawing.get()) {
			return 0;
		}

		drawing.set(true);
		renderer.recreateOffscreen();
		frameBuffer.create(compWidth, compHeight);
		return 0;
	}

	/**
	 * Moves the layer and keeps every animation and effect at the same offset from it: moving from
	 * 2,000,000 to 3,000,000 shifts an animation at 2,500,000 to 3,500,000. A negative new start
	 * counts as zero for the shift but is stored as given.
	 */
	protected final void updateStartTimes(long compStartTimeOfCurrent){
		
		long timeDelta=(compStartTimeOfCurrent>=0 ? compStartTimeOfCurrent : 0)-this.startTimeOfComp;
		
		this.startTimeOfComp=compStartTimeOfCurrent;
		
		synchronized (lock) {
			if(  animations!=null && animations.size()>0){
				for (int i = animations.size() - 1; i >= 0; i--) {
					LSOAnimation animation = animations.get(i);
					animation.setStartTimeOfCompAndLayerStartTime(animation.getStartTimeOfComp()+timeDelta,this.startTimeOfComp) ;
				}
			}
			
			if( effects!=null && effects.size()>0){
				for (int i = effects.size() - 1; i >= 0; i--) {
					LSOEffect effect = effects.get(i);
					effect.setStartTimeOfCompAndLayerStartTime(effect.getStartTimeOfComp()+timeDelta,this.startTimeOfComp) ;
				}
			}
		} 
	} 

	/**
	 * Without a renderer nothing changes, including the mirror flags.
	 */
	public void   cancelLayerMirror(){
		if(renderer!=null){
			this.mirrorX=false;
			this.mirrorY=false;
			renderer.setFlip(false, false);
		} 
	}

	/**
	 * Disables and forgets the transition, zeroes its duration and notifies the listener;
	 * setTransitionMaskPath must be called again to get one back.
	 */
	public void cancelTransition(){
		if(transition!=null){
			transition.disable();
			transitionDurationUs=0;
			transition.seekTo(0);
			dirty.set(true);
			transition=null;
			notifyChanged();
		}
	}

	/**
	 * Called with the following layer's duration; zero or less drops any transition, since
	 * clampTransitionDuration would give it no time.
	 */
	protected final void setNextLayerDuration(long durationUs) {
		this.nextLayerDurationUs = durationUs;
		if(durationUs<=0 && transition!=null){
			cancelTransition();
			LSOLog.d("next layer display duration is less than 0 second. cancel transition. layerIndex:"+layerIndex);
		}
	}  

	protected boolean shouldSkipRender() {
		return false;
	}

	/**
	 * A disabled layer skips effects and the renderer but still updates backgrounds and zoom. When
	 * enabled, effects run first so the renderer places the processed texture.
	 */
	protected void updateTransform() {
		if (this.enabled) {

			transformId = applyEffects(transformId);

			// A rebuilt renderer starts from default state, so scale type, rotation and position
			// are sent again.
			if (sizeChanged) {
				if (this.renderer != null) {
					this.renderer.release();
					this.renderer = null;
				}
				this.renderer = new LayerCompositor(assetWidth, assetHeight, viewWidth, viewHeight);
				this.renderer.recreateOffscreen();

				if (scaleType != LSOScaleType.NONE) {
					setScaleType(scaleType);
				}

				this.setRotation(this.rotation);
				this.setPosition(positionX, positionY);
				sizeChanged = false;
			} else if (viewWidth != renderer.getCanvasWidth() || viewHeight != renderer.getCanvasHeight()) {
				renderer.resize(viewWidth, viewHeight);
				if (scaleType != LSOScaleType.NONE) {
					setScaleType(scaleType);
				}
			}

			transformId = this.renderer.renderFrame(transformId);
			// A -1 from the renderer is only logged; transformId keeps -1 for the draw.
			if (transformId == -1) {
				LSOLog.e(" layer transformIO  id  is -1. error.");
			}
		}

		if(blurBackground!=null){
			// The blur factor is pushed only when the requested level differs from the applied
			// one.
			if(backgroundBlurLevel!=appliedBlurLevel){
				appliedBlurLevel=backgroundBlurLevel;
				blurBackground.setBlurFactor(backgroundBlurLevel);
			}
			blurBackground.updateTransform();
		}
		
		if(areaZoomHelper!=null){ 
			areaZoomHelper.setOffset(areaZoomCenterX, areaZoomCenterY);
			areaZoomHelper.applyFilter();
		}
		
		if(bitmapBackground!=null){
			bitmapBackground.updateTransform();
		}

	}

	/**
	 * Draws the backgrounds, then the layer texture over them, then the zoom box on top; the frame
	 * buffer is recreated first if the composition size changed.
	 */
	protected void updateRenderState() {
		if (this.enabled) { 
			if (frameBuffer.getWidth() != compWidth || frameBuffer.getHeight() != compHeight) {
				frameBuffer.release();
				frameBuffer = null;
				frameBuffer = new FrameBuffer2();
				frameBuffer.create(compWidth, compHeight);
			}
			
			if(blurBackground!=null){
				blurBackground.draw();
			}
			if(bitmapBackground!=null){
				bitmapBackground.draw();
			}

			frameBuffer.draw(transformId);
			
			if(areaZoomHelper!=null){
			  areaZoomHelper.render(); 
			}
		}
	}

	// Only the concat layer types (1 and 2) report changes to the listener.
	protected final void notifyChanged() {
		if (layerListener != null && (layerType==1 || layerType==2)) {
			dirty.set(true);
			layerListener.perform();
		}
	}

	/**
	 * Returns a copy made under the lock, so callers can iterate while the frame pass prunes the
	 * list.
	 */
	public List<LSOAnimation> getAllAnimationList(){
		synchronized (lock) {
			ArrayList<LSOAnimation> result=new ArrayList<LSOAnimation>();
			result.addAll(this.animations);
			return result;
		} 
	}

	public List<LSOEffect>getAllEffectList(){
		synchronized (lock) {
			ArrayList<LSOEffect> result=new ArrayList<LSOEffect>();
			result.addAll(this.effects);
			return result;
		} 
	}

	public float getAudioVolume() { 
		LSOLog.e("get Audio  Volume error. use parent LSOLayer method");
		return 1.0f;
	}

	public  float  getBeautyLevel(){
		return  beautyLevel;
	}

	public float getBrightnessPercent2X() {
		return brightnessPercent2X;
	}

	/**
	 * Scales the centre from view to composition units: view width 540, composition width 1080 and
	 * positionX 270 give x 540.
	 */
	public LSOPoint getCenterPositionInView(){
		float x=positionX*this.compWidth/this.viewWidth;
		float y=positionY*this.compHeight/this.viewHeight;
		return new LSOPoint(x, y);
	}

	public float getContrastFilterPercent2X() {
		return contrastFilterPercent2X;
	}

	public LSORect getCropRect(){
		LSOLog.e("crop rect error. call parent method .");
		return new LSORect(0, 0, this.originalWidth, this.originalHeight);
	}

	public LSORect getCurrentRectInComp(){ 
		// Unrotated box from centre and layer size in view units: centre (540, 960) and size
		// 400x300 give (340, 810, 400, 300).
		return  new LSORect((this.positionX-this.layerWidth/2), (this.positionY-this.layerHeight/2), this.layerWidth, this.layerHeight);
	}

	public LSORect getCurrentRectInView(){
		// Same box scaled by composition over view size on each axis.
		float rateX=(float)compWidth/(float)viewWidth;
		float rateY=(float)compHeight/(float)viewHeight;
		return  new LSORect((this.positionX-this.layerWidth/2)*rateX, (this.positionY-this.layerHeight/2)*rateY, this.layerWidth*rateX, this.layerHeight*rateY);
	}

	public long getCutEndTimeUs(){
		return this.cutEndTimeUs;
	}

	public long getCutStartTimeUs(){
		return this.cutStartTimeUs;
	}

	/**
	 * While looping the layer lasts until the out point instead of its own duration.
	 */
	public long getDisplayDurationUs() {
		if(looping.get()){
			return this.outPointUs-this.startTimeOfComp;
		}else{ 
			return this.displayDurationUs;
		}
	}

	public float getExposurePercent2X() {
		return exposurePercent2X;
	}

	public float getHueFilterPercent2X() {
		return hueFilterPercent2X;
	}

	public float getLayerHeight() { 
		return layerHeight;
	}

	public int getLayerIndex(){
		return layerIndex;
	}

	public int getLayerType() {
		return layerType;
	}

	public float getLayerWidth() {
		return layerWidth;
	}

	public  float getMaxBlurLevel(){
		return  8.0f;
	}

	/**
	 * Created on first call at the layer's current top-left in composition units; the other three
	 * slots follow the same rule.
	 */
	public LSOMosaicRect getMosaicRect1() {
		synchronized (lock) {
			if (mosaicRect1 == null) {
				LSORect rect = getCurrentRectInView();
				mosaicRect1 = new LSOMosaicRect(assetWidth, assetHeight, compWidth, compHeight, rect.x, rect.y);
			}
			return mosaicRect1;
		}
	}
	
	public LSOMosaicRect getMosaicRect2() {
		synchronized (lock) {
			if (mosaicRect2 == null) {
				LSORect rect = getCurrentRectInView();
				mosaicRect2 = new LSOMosaicRect(assetWidth, assetHeight, compWidth, compHeight, rect.x, rect.y);
			}
			return mosaicRect2;
		}
	}
	
	public LSOMosaicRect getMosaicRect3() {
		synchronized (lock) {
			if (mosaicRect3 == null) {
				LSORect rect = getCurrentRectInView();
				mosaicRect3 = new LSOMosaicRect(assetWidth, assetHeight, compWidth, compHeight, rect.x, rect.y);
			}
			return mosaicRect3;
		}
	}
	
	public LSOMosaicRect getMosaicRect4() {
		synchronized (lock) {
			if (mosaicRect4 == null) {
				LSORect rect = getCurrentRectInView();
				mosaicRect4 = new LSOMosaicRect(assetWidth, assetHeight, compWidth, compHeight, rect.x, rect.y);
			}
			return mosaicRect4;
		}
	}

	public float getOpacityPercent() { 
		return this.opacityPercent;
	}

	public long getOriginalDurationUs() {
		return originalDurationUs;
	}

	public int getOriginalHeight() {
		return this.originalHeight;
	}

	public String getOriginalPath() {
		return originalPath;
	}

	public int getOriginalWidth() {
		return this.originalWidth;
	}

	public float getPositionX() { 
		return positionX;
	}

	public float getPositionY() { 
		return positionY;
	}

	public float getRotation() {
		return this.rotation;
	}

	public float getSaturationFilterPercent2X() {
		return saturationFilterPercent2X;
	}

	public float getScaleHeight(){
		return this.layerHeight;
	}

	public float getScaleWidth(){
		return this.layerWidth;
	}

	public float getSharpFilterPercent2X() {
		return sharpFilterPercent2X;
	}

	public long getStartTimeOfComp() {
		return this.startTimeOfComp;
	}

	public String getTag(){
		return this.tag;
	}

	public void getThumbnailAsync(OnBridaTixSDKThumbnailBitmapListener listener ){
		LSOLog.e("parent layer getThumbnailAsync call failed . error");
	}

	public long getThumbnailDurationUs() {
		return thumbnailDurationUs;
	}

	public List<Bitmap> getThumbnailListWithCount(int count){
		LSOLog.e("parent layer getThumbnailAsync call failed . error");
		return null;
	}

	public boolean getTouchEnable(){
		return touchEnable.get();
	}

	/**
	 * Composition time where the transition tail starts; equal to the layer end when there is no
	 * transition.
	 */
	public long getTransitionStartTimeOfComp() {
		return this.startTimeOfComp + displayDurationUs-transitionDurationUs;
	}

	public Object getUserObject() {
		return userObject;
	}

	public String getVideoPath(){
		return this.originalPath;
	}

	public float getVideoSpeed() {
		LSOLog.e("get Video speed error. call parent API");
		return 1.0f;
	}

	public int getVisibility(){
		return this.visibility.get();
	}

	public float getWhiteBalanceFilterPercent2X() {
		return whiteBalanceFilterPercent2X;
	}

	public String getXunFeiAudioPath() {
		LSOLog.e("getXunFeiAudioPath error. return null");
		return null;
	}

	protected final boolean checkDisplayAtCurrentTime(){	
		
		// 4 is the hidden state, see setVisibility(int).
		if(visibility.get()==4){
			return false;
		}
		
		// This check also caps currentTimeUs at the out point, which changes the time applyEffects
		// uses afterwards.
		if (currentTimeUs > outPointUs){
		  currentTimeUs=outPointUs;
		}

		boolean  result;
		// Concat layers exclude their start time except for index 0, so at a shared boundary of
		// 3,000,000 only the earlier layer shows. Other layers include the start and ignore the
		// end while looping.
		if (isConcatLayer()) {
			result = (currentTimeUs > startTimeOfComp || layerIndex == 0)
					&& currentTimeUs <= startTimeOfComp + displayDurationUs;
		} else {
			result = currentTimeUs >= startTimeOfComp
					&& (looping.get() || currentTimeUs <= startTimeOfComp + displayDurationUs);
		}
		
		if(result){
			displayedAtCurrentTime.set(true);
			return true;
		}else{
			// Only the first false result after a true one calls onDisplayEnd.
			if(displayedAtCurrentTime.get()){
				onDisplayEnd();
				displayedAtCurrentTime.set(false);
			}
			return false;
		}
	}

	protected void onDisplayEnd() { 
	}

	public boolean isBackGroundBitmap(){
		return backgroundBitmapEnabled.get();
	}

	public boolean isBackGroundBlur(){
		return backgroundBlurEnabled.get();
	}

	public boolean isBitmapLayer() {
		return layerType == 3;
	}

	public boolean isConcatBitmapLayer() {
		return layerType == 2;
	}

	public boolean isConcatLayer() {
		return (layerType == 2 || layerType == 1); 
	} 

	public boolean isConcatVideoLayer() {
		return layerType == 1;
	} 

	/**
	 * Runs the full check, so it can also cap currentTimeUs and fire onDisplayEnd.
	 */
	public boolean isDisplayAtCurrentTime() {
		return checkDisplayAtCurrentTime();
	}

	public boolean isMVLayer(){
		return layerType==5;
	}

	public boolean isMirrorX() {
		return mirrorX;
	}

	public boolean isMirrorY() {
		return mirrorY;
	}

	public boolean isSelected(){
		return this.selected.get();
	}

	public boolean isTouching(){
		return touching.get();
	}

	public boolean isVideoLayer() {
		return layerType == 7 || layerType == 1;
	}

	public boolean isVideoReverse(){
		LSOLog.e("LSOLayer isVideoReverse mothed call error. return false");
		return false;
	}

	protected final long getNextLayerDurationUs() {
		return nextLayerDurationUs;
	}

	protected void onRelease() { 
	}

	protected void onReset() {
	}

	protected String getDubbingPath(){
		return null;
	}

	protected boolean isEmptyLayer(){
		return  false;
	}

	/**
	 * True once releaseResources has run, or before a renderer exists.
	 */
	protected final boolean isReleased() {
		return renderer == null || frameBuffer == null;
	}

	/**
	 * Plays only the range of an animation attached to this layer.
	 */
	public void playAnimation(LSOAnimation animation) {
		if(animation==null || animations==null || animations.contains(animation)==false  ){
			LSOLog.e("playAnimation error  animation is null");
			return;
		}
		long endTimeUs=animation.getStartTimeOfComp()+animation.getDisplayDurationUs();
		playbackController.playRange(animation.getStartTimeOfComp(),endTimeUs);
	}
	 
	public void playEffect(LSOEffect effect){
		if(effect!=null && playbackController!=null){
			long endTimeUs=effect.getStartTimeOfComp()+effect.getDisplayDurationUs();
			playbackController.playRange(effect.getStartTimeOfComp(),endTimeUs); 
		}else{
			LSOLog.e("playEffect error. effect is:"+effect);
		}
	}

	/**
	 * Plays the transition tail window when an enabled transition exists.
	 */
	public void playTransition(){
		if(playbackController!=null && transition!=null && transition.isEnabled()){
			long startTimeUs=startTimeOfComp+displayDurationUs-transitionDurationUs;
			playbackController.playRange(startTimeUs,startTimeUs+transitionDurationUs);
		}else{
			LSOLog.e("playTransition error  transition is disable");
		}
	}

	/**
	 * Only flags each animation; applyEffects removes them and frees their filters on the next
	 * frame.
	 */
	public  void removeAllAnimationList(){
		synchronized (lock) { 
			for(LSOAnimation animation:animations){
				animation.requestReset();
			}
		} 
	}

	public void removeAllEffectList(){
		synchronized (lock) { 
			for(LSOEffect effect:effects){
				effect.requestStop();
			}
		} 
	}

	/**
	 * Active filters move to the removal list and are destroyed on the next applyEffects.
	 */
	public void removeAllFilter() {
		synchronized (lock) {
			if (activeFilters.size() > 0) {
				removedFilters.addAll(activeFilters);
				activeFilters.clear();
			}
		}
	}

	public  void removeAnimation(LSOAnimation animation ){
		synchronized (lock) {
			if(animation!=null && animations!=null && animations.contains(animation)  ){
				animation.requestReset();
			}
		} 
	}

	public void removeEffect(LSOEffect effect){
		synchronized (lock) {
			if(effect!=null && effects!=null && effects.contains(effect)){
				effect.requestStop();
			}
		} 
	}

	/**
	 * Queues every active node whose filter equals the argument; they stay active until the next
	 * applyEffects.
	 */
	public void removeFilter(LanSongFilter filter) {
		synchronized (lock) {
			if (filter != null) {
				for (FilterNode filterHolder : activeFilters) {
					if (filter.equals(filterHolder.filter)) {
						removedFilters.add(filterHolder);
					}
				}
			}
		}
	}

	/**
	 * Flags any previous end animation and adds a new one timed to finish at the layer end;
	 * returns null on a missing file or construction error.
	 */
	public LSOAnimation setAnimationAtLayerEnd(String jsonPath){
		synchronized (lock) {
			if(FileUtil2.fileExist(jsonPath)){
				if( this.layerEndAnimation!=null){
					if(animations!=null && animations.contains(layerEndAnimation)){
						   LSOLog.w("setAnimationAtLayerEnd . remove last end animation(移出上一个出场动画)");
						   layerEndAnimation.requestReset();
					}
				}
				
				try {
					LSOAnimation animation=new LSOAnimation( jsonPath, startTimeOfComp,this.displayDurationUs, 2);
					animation.setStartTime(startTimeOfComp+this.displayDurationUs-animation.getDisplayDurationUs());
					this.layerEndAnimation=animation;
					this.animations.add(animation);
					return layerEndAnimation;
				} catch (Exception e) {
					LSOLog.e(" addAnimationAtLayerEnd. jsonPath is "+jsonPath, e);
					return null;
				}  
			}else{
				LSOLog.e("addAnimationAtLayerEnd error, file is not exist.");
				return null;
			}
		}
	}

	/**
	 * Flags any previous head animation and adds a new one starting at the layer start.
	 */
	public LSOAnimation setAnimationAtLayerHead(String jsonPath){
		synchronized (lock) {
			if(FileUtil2.fileExist(jsonPath)){
				
				if(layerHeadAnimation!=null){
					if(animations!=null && animations.contains(layerHeadAnimation)){
						   LSOLog.w("setAnimationAtLayerHead . remove last head animation(移出上一个入场动画)");
						   layerHeadAnimation.requestReset();
					}
				}
				
				try {
					LSOAnimation animation=new LSOAnimation( jsonPath, startTimeOfComp,this.displayDurationUs, 1);
					animation.setStartTime(startTimeOfComp);
					this.animations.add(animation);
					layerHeadAnimation=animation; 
					return animation;
				} catch (Exception e) {
					LSOLog.e(" addAnimationAtLayerHead error jsonPath is "+jsonPath, e);
					return null;
				}  
			}else{
				LSOLog.e("addAnimationAtLayerHead error, file is not exist.");
				return null;
			}
		}
	}

	/**
	 * Stored here and applied to the zoom helper by each updateTransform.
	 */
	public void setAreaZoomCenter(float touchX,float touchY){
		this.areaZoomCenterX=touchX;
		this.areaZoomCenterY=touchY;
	}
	 
	/**
	 * A scale of zero or less keeps the previous scale; the zoom centre resets to the middle of
	 * the original asset.
	 */
	public void  setAreaZoomEnable(boolean enable,float scale){
		this.areaZoomEnable.set(enable);
		if(scale>0){
			this.areaZoomScale=scale;
		}
		  
		this.areaZoomCenterX=this.originalWidth/2.0f;
		this.areaZoomCenterY=this.originalHeight/2.0f;
 	}

	public void setAudioVolume(float volume) {
	}

	/**
	 * Switches off blur and makes the clear colour transparent; a bitmap asset enables the bitmap
	 * background, anything else, including null, disables it. prepareFrame builds it.
	 */
	public void setBackGroundBitmap(LSOAsset asset){
		if(renderer!=null){
			renderer.setClearColor(0, 0, 0, 0);
		}
		backgroundBlurEnabled.set(false);
		  
		if(asset!=null && asset.isBitmap()){
			backgroundBitmapSource=asset.bitmapAsset;
			backgroundBitmapEnabled.set(true);
		}else{
			backgroundBitmapEnabled.set(false);
		}
	}

	/**
	 * Switches off the bitmap background; a level above zero enables blur with that level,
	 * otherwise blur is turned off.
	 */
	public void setBackGroundBlurLevel(float level){
		if(renderer!=null){
			renderer.setClearColor(0, 0, 0, 0);
		}
		backgroundBitmapEnabled.set(false);
		  
		if(level>0){
			backgroundBlurEnabled.set(true);
			backgroundBlurLevel=level;
		}else{
			backgroundBlurEnabled.set(false);
		}
	}

	/**
	 * Disables both background kinds and sets the clear colour, mapping each 0 to 255 channel to 0
	 * to 1, so 128 becomes about 0.502.
	 */
	public void setBackGroundColor(int color){
		backgroundBlurEnabled.set(false);
		backgroundBitmapEnabled.set(false);
		  
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);
		int a = Color.alpha(color);
		  
		float red=(float)r/255.0f;
		float green=(float)g/255.0f;
		float blue=(float)b/255.0f;
		float alpha=(float)a/255.0f;
		  
		if(renderer!=null){
			renderer.setClearColor(red, green, blue, alpha);
		}
	}

	/**
	 * Level 0 disables the beauty filter but keeps it; any other level enables it with that value.
	 */
	public void  setBeautyLevel(float level){
		beautyLevel=level;
		synchronized (lock) {
			if(beautyFilter==null){
				beautyFilter=new BeautyFilter();  
			}	
		}
		if(level==0){
			beautyFilter.disable();
		}else{
			beautyFilter.setBeautyLevel(level); 
		}   
	}

	public void setBluePercent(float percent){
		if(this.renderer!=null){
			this.renderer.setAlpha(percent);
		}
	}

	public void setBrightnessPercent2X(float percent) {
		this.ensureColorAdjuster();
		this.brightnessPercent2X = percent;
		if (this.colorAdjuster != null) {
			this.colorAdjuster.setBrightness(percent);
		}
	}

	/**
	 * Converts composition units to view units, the reverse of getCenterPositionInView: x 540 with
	 * composition width 1080 and view width 540 gives 270.
	 */
	public void setCenterPositionInView(float x,float y){ 
		float viewWidth=this.viewWidth;
		float viewHeight=this.viewHeight;
		this.setPosition(x*viewWidth/this.compWidth, y*viewHeight/this.compHeight);
	}

	public void setContrastFilterPercent2X(float percent) {
		this.ensureColorAdjuster();
		this.contrastFilterPercent2X = percent;
		if (this.colorAdjuster != null) {
			this.colorAdjuster.setContrast(percent);
		}
	}

	public void setCropRect(LSORect rect){
		if(this.layerType!=7 && this.layerType!=1){
			LSOLog.e("setCropRect error. only video layer support.");
		}
	}
	
	public void setCropRectPercent(float startX,float startY ,float width,float height){
		if(this.layerType!=7 && this.layerType!=1){
			LSOLog.e("setCropRect error. only video layer support.");
		}
	}

	public void setCropRectToOriginal(){
		LSOLog.e("setCropRectToOriginal error. call parent method .");
	}

	/**
	 * Only layer types 7 and 1 are accepted; the end is capped at the source duration, so
	 * 2,000,000 to 12,000,000 on a 10,000,000 source becomes 2,000,000 to 10,000,000. A range with
	 * end not after start is rejected, and a valid range turns looping off.
	 */
	public void setCutDurationUs(long cutStartTimeUs, long cutEndTimeUs) { 
		if(this.layerType!=7 && this.layerType!=1){
			LSOLog.e("setCutEndTimeUs error. layer type is not video ");
			return; 
		}
	     
		if(cutEndTimeUs>this.originalDurationUs){
			cutEndTimeUs=this.originalDurationUs;
		}
			
		if( cutEndTimeUs>cutStartTimeUs  ){
			this.cutStartTimeUs=cutStartTimeUs;
			this.cutEndTimeUs=cutEndTimeUs;
			
			dirty.set(true);
			this.looping.set(false);
		}else{
			LSOLog.e("setCutDurationUs error. end Time <= start Time "); 
		}
	}

	/**
	 * Only non-video layer types are accepted; a new duration turns looping off and notifies the
	 * listener.
	 */
	public void setDisplayDurationUs(long layerDurationUs) {
		if(layerType!=1 && layerType!=7){
			this.looping.set(false);
			this.displayDurationUs=layerDurationUs;
			dirty.set(true);
			notifyChanged(); 
			return;
		}
		LSOLog.e("video not support setLayerDurationUs. 视频不支持设置图层时长, 请用setCutStartTimeUs或 setCutEndTimeUs");
	}

	public void setExposurePercent2X(float percent) {
		this.ensureColorAdjuster();
		this.exposurePercent2X = percent;
		if (this.colorAdjuster != null) {
			this.colorAdjuster.setExposure(percent);
		}
	}

	/**
	 * Replaces every active filter with the given one, or with none when it is null; the change
	 * applies on the next applyEffects.
	 */
	public void setFilter(LanSongFilter filter) {
		synchronized (lock) {
			if (activeFilters.size() > 0) {
				removedFilters.addAll(activeFilters);
				activeFilters.clear();
			}
			if (filter != null) {
				// Blur filters are applied as two separate passes.
				if (filter instanceof LanSongGaussianBlurFilter) {
					LanSongGaussianBlurFilter blurFilter = (LanSongGaussianBlurFilter) filter;
					addedFilters.add(new FilterNode(blurFilter.getBlurBody1()));
					addedFilters.add(new FilterNode(blurFilter.getBlurBody2()));
				} else if (filter instanceof LanSongBlurFilter) {
					LanSongBlurFilter blurFilter = (LanSongBlurFilter) filter;
					addedFilters.add(new FilterNode(blurFilter.getBlurTime1()));
					addedFilters.add(new FilterNode(blurFilter.getBlurTime2()));
				} else {
					addedFilters.add(new FilterNode(filter));
				}
			}
		}
	}

	public void setGreenPercent(float percent){
		if(this.renderer!=null){
			this.renderer.setSharpness(percent);
		}
	}

	public void setHueFilterPercent2X(float percent) {
		this.ensureColorAdjuster();
		this.hueFilterPercent2X = percent;
		if (this.colorAdjuster != null) {
			this.colorAdjuster.setHue(percent);
		}
	}

	/**
	 * Without a renderer nothing changes, including the mirror flags.
	 */
	public void  setLayerMirror(boolean X,boolean Y){
		if(renderer!=null){
			this.mirrorX=X;
			this.mirrorY=Y;
			renderer.setFlip(X, Y);
		} 
	}

	/**
	 * Concat layers are refused because their timing is tied to neighbouring layers.
	 */
	public void setLooping(boolean enable){
		if(isConcatLayer()){
			LSOLog.w("concat layer not support looping. (拼接图层不支持循环)");
			return;
		}
		looping.set(enable);
	}

	public void setOpacityPercent(float percent) {
		if (renderer != null) {
			this.opacityPercent = percent;
			renderer.setScaleY(percent);
			renderer.setSharpness(percent);
			renderer.setAlpha(percent);
			renderer.setScaleX(percent);
		}
	}

	/**
	 * Needs the renderer that setViewport creates. The renderer's y axis points up, so with view
	 * height 1920 a y of 480 becomes 1440.
	 */
	public void setPosition(float x, float y) {
		positionX = x;
		positionY = y;
		
		if(!positionFromEnum)
		{
			this.position=LSOLayerPosition.NONE;
		}
		positionFromEnum=false;
		
		float fixPointX =  x;
		float fixPointY = this.viewHeight-y; 

		renderer.setCenter(fixPointX, fixPointY);
	}

	/**
	 * Puts the unrotated layer box against an edge or corner: RIGHT_BOTTOM with view 1080x1920 and
	 * layer 400x300 gives (880, 1770). Other values return without moving, but the enum is still
	 * stored.
	 */
	public void setPosition(LSOLayerPosition position) {
		
		float viewWidth = this.viewWidth;
		float viewHeight = this.viewHeight;
		
		this.position = position;
		this.positionFromEnum = true;
		float x = 0;
		float y = 0;
		if (position == LSOLayerPosition.LEFT_TOP) {
			x = layerWidth / 2;
			y = layerHeight / 2;
		} else if (position == LSOLayerPosition.LEFT_BOTTOM) {
			x = layerWidth / 2;
			y = viewHeight - layerHeight / 2;
		} else if (position == LSOLayerPosition.RIGHT_TOP) {
			x = viewWidth - layerWidth / 2;
			y = layerHeight / 2;
		} else if (position == LSOLayerPosition.RIGHT_BOTTOM) {
			x = viewWidth - layerWidth / 2;
			y = viewHeight - layerHeight / 2;
		} else if (position == LSOLayerPosition.LEFT) {
			x = layerWidth / 2;
			y = viewHeight / 2;
		} else if (position == LSOLayerPosition.RIGHT) {
			x = viewWidth - layerWidth / 2;
			y = viewHeight / 2;
		} else if (position == LSOLayerPosition.TOP) {
			x = viewWidth / 2;
			y = layerHeight / 2;
		} else if (position == LSOLayerPosition.BOTTOM) {
			x = viewWidth / 2;
			y = viewHeight - layerHeight / 2;
		} else if (position == LSOLayerPosition.CENTER) {
			x = viewWidth / 2;
			y = viewHeight / 2;
		} else {
			return;
		}
		this.setPosition(x, y);
	}

	public void setRedPercent(float percent){
		if(this.renderer!=null){
			this.renderer.setScaleY(percent);
		}
	}

	/**
	 * Folds the angle into 0 up to 360 for the renderer: -90 becomes 270 and 725 becomes 5.
	 */
	public void setRotation(float value) {
		this.rotation = value;
		float finalValue = value;
		while (finalValue >= 360) {
			finalValue = finalValue - 360;
		}
		while (finalValue < 0) {
			finalValue = finalValue + 360;
		}
		
		if (renderer != null) { 
			renderer.setRotation(finalValue);
		}
	}

	public void setSaturationFilterPercent2X(float percent) {
		this.ensureColorAdjuster();
		this.saturationFilterPercent2X = percent;
		if (this.colorAdjuster != null) {
			this.colorAdjuster.setSaturation(percent);
		}
	}

	/**
	 * Scales relative to the base size, not the current size, so repeated calls don't compound:
	 * base 1280x720 at 0.5 gives 640x360.
	 */
	public void setScaleFactor(float scale){ 
		if(this.renderer!=null){
			if(this.baseWidth==0f || this.baseHeight==0f){
				this.baseWidth=this.assetWidth;
				this.baseHeight=this.assetHeight;
			}
			float fixWidth = this.baseWidth * scale;
			float fixHeight = this.baseHeight * scale;
			renderer.setViewSize(fixWidth, fixHeight);
			
			this.layerWidth=fixWidth;
			this.layerHeight=fixHeight;
		}
	}
	
	/**
	 * Fits the asset inside a box one third of the view on each side and clears the scale type.
	 */
	public void  setScaleToOneThirdOfComp(){
		Point2F outValueAll = MiscUtils.computeFitSize(this.assetWidth, this.assetHeight,
					viewWidth/3, viewHeight/3);
		setScaledValue(outValueAll.x, outValueAll.y);
	}

	/**
	 * Fit, cover, fill the view or keep the asset size; the type is stored so updateTransform
	 * reapplies it after a resize, and the result becomes the base for setScaleFactor.
	 */
	public void setScaleType(LSOScaleType scale) {
		this.scaleType = scale;

		Point2F outValue;
		if (scale == LSOScaleType.VIDEO_SCALE_TYPE) {
			outValue = MiscUtils.computeFitSize(this.assetWidth, this.assetHeight, viewWidth, viewHeight);

		} else if (scale == LSOScaleType.CROP_FILL_COMPOSITION) {
			outValue = MiscUtils.scaleToCover(new Point2F(this.assetWidth, this.assetHeight), new Point2F(viewWidth, viewHeight));

		} else if (scale == LSOScaleType.FILL_COMPOSITION) {
			outValue = new Point2F(viewWidth, viewHeight);
		} else {
			outValue = new Point2F(this.assetWidth, this.assetHeight);
		}

		this.baseWidth = outValue.x;
		this.baseHeight = outValue.y;
		
		this.layerWidth = outValue.x;
		this.layerHeight = outValue.y;

		if (renderer != null) {
			renderer.setViewSize(outValue.x,outValue.y);
		} 
	}

	/**
	 * Clears the scale type so later resizes don't override this size; without a renderer nothing
	 * changes.
	 */
	public void setScaledValue(float width_, float height_) {
		this.scaleType = LSOScaleType.NONE;
		if (renderer != null) {
			renderer.setViewSize(width_, height_);
			this.layerWidth = width_;
			this.layerHeight = height_;
		}
	} 

	public void setSelected(boolean flag){
		this.selected.set(flag);
		if(renderer!=null){
			renderer.setBorderEnabled(flag);  
		}
	}

	/**
	 * Alpha is dropped; only the three colour channels reach the renderer.
	 */
	public void setSelectedColor(int color){
		if(renderer!=null){
			int r = Color.red(color);
			int g = Color.green(color);
			int b = Color.blue(color); 
				  
			float red=(float)r/255.0f;
			float green=(float)g/255.0f;
			float blue=(float)b/255.0f;
				  
			renderer.setTint(red, green, blue); 
		}
	}

	public void setSharpFilterPercent2X(float percent) {
		this.ensureColorAdjuster();
		this.sharpFilterPercent2X = percent;
		if(colorAdjuster!=null){
			LSOLog.e("后期提供 lsdelete.");
		}
	}

	/**
	 * Concat layers and negative times are refused; unlike updateStartTimes this does not move
	 * attached animations or effects.
	 */
	public void setStartTimeOfComp(long time) { 
		if(isConcatLayer()){
			LSOLog.e("setStartTimeOfComp error. layer is concat layer");
			return;
		}
		if (time >=0) {
			this.startTimeOfComp = time;
			notifyChanged();
		}
	}

	public void setTag(String tagString){
		this.tag=tagString;
	} 

	/**
	 * Disabling touch also hides the selection border.
	 */
	public void setTouchEnable(boolean flag){
		touchEnable.set(flag);
		if(!flag){
			if(renderer!=null) {
				renderer.setBorderEnabled(false);
			}
		}  
	}

	public  void setTouchRotateAngle(float newangle){
		touchRotateAngle = newangle;
	}

	public void setTouching(boolean flag){
		touching.set(flag);
	}

	/**
	 * Clamps the request with clampTransitionDuration and applies it only to an enabled
	 * transition.
	 */
	public void setTransitionDurationUs(long durationUs) {
		long safeDurationUs = clampTransitionDuration(durationUs);
		if(transition!=null && transition.isEnabled()){
			transition.seekTo(safeDurationUs);
			this.transitionDurationUs=safeDurationUs;
			notifyChanged();
		}else{
			LSOLog.e("setTransitionDurationUs error  transition is disable");
		}
	}
 
	/**
	 * Needs a next-layer duration of at least 1 microsecond and a concat layer type. A cached mask
	 * is reused with an extra retain; a new one must load and be at most 1280*720 = 921,600 pixels
	 * before it is cached. The default 1,000,000 is then clamped, so a next layer of 2,400,000
	 * gives 800,000.
	 */
	public boolean setTransitionMaskPath(String maskPath) {
		
		if(this.nextLayerDurationUs<1){
			LSOLog.d("setTransitionMaskPath error. next layer duration is litter than 1 second;");
			return false;
		}
		
		if(layerType!=1 && layerType!=2){
			LSOLog.e(" only concat layer support transition;");
			return false;
		}
		
		TransitionMask maskSource;
		if(TextureSourceCache.getInstance().hasSource(maskPath)){
			if(transition==null){
				transition=new EffectObject();
			}
			maskSource=TextureSourceCache.getInstance().findSource(maskPath);
			maskSource.retain();
		}else {
			maskSource=new TransitionMask(maskPath);
			if(!maskSource.loadAnimation()){
				LSOLog.e("setTransitionMaskPathAndDuration error. mask path path is:"+maskPath);
				return false;
			}
			if(transition==null){
				transition=new EffectObject();
			}
			
			if(maskSource.getWidth()*maskSource.getHeight()>1280*720){
				LSOLog.e("mask json width and height not bigger then 720x1280");
				maskSource.release();
				return false;
			}else{
				TextureSourceCache.getInstance().addSource(maskPath,maskSource);
			} 
		}
		
		long value=1000*1000;
		this.transitionDurationUs=clampTransitionDuration(value);
		transition.configure(maskSource,this.transitionDurationUs);
		
		dirty.set(true);
		notifyChanged();
		return true;
	} 

	public void setUserObject(Object userObject) {
		this.userObject=userObject;
	}

	public void setVideoReverseAsync(boolean flag,OnVideoReverseListener listener) {
		if( layerType!=7 && layerType!=1 ){ 
			LSOLog.e("set video reverse error. only video support video reverse.(只是视频支持倒序) ");
			return;
		}
		dirty.set(true);
	}

	public void setVideoSpeed(float speed) {
		if( layerType!=7 && layerType!=1 ){
			LSOLog.e("set video speed error. only video support video speed.(只是视频支持调速) ");
			return;
		}
		dirty.set(true);
	}

	/**
	 * Only 0 and 4 are kept; any other value stores 0.
	 */
	public void setVisibility(int type) {
		if(type!=0 && type!=4){
			this.visibility.set(0);
			return;
		}
		this.visibility.set(type);
	}

	public void setVisibility(boolean flag) { 
		this.setVisibility(flag ? 0 : 4);
	}

	/**
	 * Forwarded to the renderer's crop region when a renderer exists.
	 */
	public  void setVisibleRect(float left, float right, float top, float bottom){
		if(renderer!=null){
			renderer.setCropRegion(left, right, top, bottom);
		}
	}

	public void setWhiteBalanceFilterPercent2X(float percent) {
		this.ensureColorAdjuster();
		this.whiteBalanceFilterPercent2X = percent;
		if (this.colorAdjuster != null) {
			this.colorAdjuster.setWhiteBalance(percent);
		}
	}

	public void switchBitmapWithRecycle(Bitmap bitmap, boolean recycle) {
		if (layerType != 2 && layerType == 3) {
			LSOLog.d("switchBitmapWithRecycle error. only bitmap layer support this method");
		}
	}

	/**
	 * Reports the layer size and centre in view units.
	 */
	@Override
	public String toString() {
		return "Layer Size: " + getLayerWidth() + " x " + getLayerHeight() + "\n position:" + getPositionX() + " x "
				+ getPositionY();
	}
}
