/*
 * Holds the state of one layer in a video composition and turns each incoming frame texture into
 * the drawn layer. A caller first sets asset info and render/view sizes. Then, for each frame, it
 * calls updateCurrentTime and checkDisplayAtCurrentTime to decide whether the layer shows,
 * updateTexture to hand in the frame and sync the background renderers, draw to run the filter
 * pipeline and LayerRenderer, and updateFrameBuffer to copy the result into a view-sized frame
 * buffer. Changes to filters, animations, effects and green matting are recorded under one lock
 * and applied inside applyAllFilters on the next drawn frame. Geometry is kept in composition
 * pixels with a top-left origin and scaled to view pixels by the view/render size ratio.
 */
package com.lansosdk.box;

import android.graphics.Color;

import com.lansosdk.LanSongFilter.LanSongBlurFilter;
import com.lansosdk.LanSongFilter.LanSongFilter;
import com.lansosdk.LanSongFilter.LanSongGaussianBlurFilter;
import com.lansosdk.box.matting.BitmapFilter;
import com.lansosdk.box.matting.MattingColorFilter;
import com.lansosdk.box.matting.MattingEdgeFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subclasses pass their type code to the constructor and may override needsCustomRender and the
 * onPrepare, onDisplayEnd and onRecycle hooks.
 */
public abstract class LSOCamLayer {

	/**
	 * Only the frame buffer is built here; layerRenderer comes later from setRenderSize, so every
	 * setter that checks layerRenderer has no effect until then.
	 */
	protected LSOCamLayer(int layerType)
    {
		this.layerType = layerType;
		
		layerFrameBuffer = new LayerFrameBuffer();
    }

	/**
	 * Type code from the subclass; the is...Layer methods compare it with 1, 2, 3, 5 and 7, and
	 * the video-only operations accept 1 or 7.
	 */
	private int layerType ;
    /**
     * 获取图层类型.
     * @return
     */
    public int getLayerType()
    {
    	return layerType; 
    }
    //------------------获取一些宽度高度等信息---------------------
    protected LSOScaleType  scaleType =LSOScaleType.NONE;
    
	protected int renderWidth, renderHeight;//合成的宽度，高度
	// 视频素材原始的宽度和高度, 是我们在缩放 旋转等操作时的基本值.
	protected int assetWidth;
	protected int assetHeight;
	
	// view大小
	private int viewWidth, viewHeight;
	/**
	 * The max time of the comp. i.e. currentTime>this.maxTimeUs, currentTime=maxTimeUs.
	 * unit us
	 */
	private long maxTimeUs; 
	
	protected long originalDurationUs;//原始素材时长.
	//===========================================
    /**
     * 设置合成的最大时长.
     * @param maxTimeUs 合成最大时长(单位us)
     */
	protected final void setMaxTimeUs(long maxTimeUs)
	{
		// maxTimeUs clamps currentTimeUs in checkDisplayAtCurrentTime and, for a looping layer,
		// sets the end of the duration that getDisplayDurationUs reports.
		this.maxTimeUs=maxTimeUs; 
	}
	
    /** 输入原始素材信息. */
	protected final void setAssetInfo(final String source,
			final int sourcewd, final int sourceht, final long originaldurus) {
		// Calling this again resets the cut end, the layer size, the rotation and the display
		// duration from the asset, discarding earlier cuts and scaling; cutStartTimeUs is left
		// unchanged.
		originalPath = source;
		
		assetWidth = sourcewd;
		assetHeight = sourceht;

		originalDurationUs = originaldurus;
		
		// The cut end defaults to the full asset length, e.g. a 5 000 000 us clip gets cut end 5
		// 000 000 and display duration 5 000 000.
		cutEndTimeUs = originaldurus;
		
		layerWidth = assetWidth;
		layerHeight = assetHeight;
		rotation = 0.0f;
		displayDurationUs = originaldurus;
	}

	/**
	 * 设置合成和view的大小, 并把图层放到合成的中心.
	 */
	protected final void setRenderSize(int renderWidth, int renderHeight, int viewWidth, int viewHeight) {
		// Recentres the layer over any earlier position, e.g. (640.0, 360.0) for 1280x720.
		// positionX/positionY are written directly, not through setPosition, so the renderer's
		// centre is not updated here.
		this.renderWidth = renderWidth;
		this.renderHeight = renderHeight;
		positionX = renderWidth / 2.0f;
		positionY = renderHeight / 2.0f;
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
		// The renderer is built once, from the asset and render sizes known now, so setAssetInfo
		// has to run first or it gets a zero asset size; later render size changes reach it
		// through draw.
		if (layerRenderer == null) {
			layerRenderer = new LayerRenderer(assetWidth, assetHeight, this.renderWidth, this.renderHeight);
		}
		// Existing background renderers are resized here; ones that updateTexture creates later
		// take the sizes at that time.
		if (backgroundBlurRenderer != null) {
			backgroundBlurRenderer.setSize(this.renderWidth, this.renderHeight, this.viewWidth, this.viewHeight);
		}
		if (backgroundBitmapRenderer != null) {
			backgroundBitmapRenderer.setSize(this.renderWidth, this.renderHeight, this.viewWidth, this.viewHeight);
		}
	}
	
	
	   private String  tag=null;
	    public void setTag(String tag)
	    {
	    	this.tag=tag;
	    }
	    public String getTag()
	    {
	    	return this.tag;
	    }
	   
	    /** 原始文件的路径 */
	    private String  originalPath=null;
	    public String getOriginalPath(){
	    	return this.originalPath;
	    }
	    /** 原始素材文件的时长us*/
	    public long getOriginalDurationUs(){
	    	return originalDurationUs;
	    }
	    /**  当前时间戳*/
	    protected long  currentTimeUs=0;

		private Object userObject=null;
		/**
		 * 给图层关联一个用戶object
		 * @param obj
		 */
		public void setUserObject(Object obj){
			userObject=obj;
		}
		public Object getUserObject(){
			return this.userObject;
		}
		
		/**
		 * 当前图层在合成中的起始时间.
		 */
	    private long  startTimeOfComp=0;
		public long getStartTimeOfComp(){
			return this.startTimeOfComp; 
		}
		
		/**
		 * 设置图层在合成中的开始时间, 小于0时不设置.
		 * @param starttimeUs
		 */
		public void setStartTimeOfComp(long starttimeUs){
			// Negative values are ignored, so the layer keeps its previous start, 0 by default.
			if (starttimeUs>=0) {
				this.startTimeOfComp=starttimeUs;
			}
		}
		
		private long extraTimeUs =0;

	    /**
	     * When set, checkDisplayAtCurrentTime shows the layer from its start until maxTimeUs
	     * regardless of displayDurationUs; setCutDurationUs and setDisplayDurationUs clear it.
	     */
	    private AtomicBoolean looping=new AtomicBoolean(false); 
	    /**
	     * 设置图层是否循环
	     * @param looping
	     */
	    public void setLooping(boolean looping)
	    {
	    	this.looping.set(looping);
	    }
	    
	private int reserved = 0;
	
    /** 视频裁剪的结束时间 */
    private long  cutEndTimeUs=0;
    /**
     * 获取裁剪的结尾时间,单位us,默认是原始素材的时长;
     * @return
     */
    public long getCutEndTimeUs(){ return this.cutEndTimeUs ; }
    
    /** 视频裁剪起始的开始时间 */
    private long cutStartTimeUs=0;
    /**
     * 设置视频的裁剪区间, 只对视频图层有效; 结束时间最大为原始时长.
     * @param startUs
     * @param endUs
     */
    public void setCutDurationUs(long startUs, long endUs){
    	// Only layer types 1 and 7 can be cut; any other type logs and returns with nothing
    	// changed.
    	if (!isConcatVideoLayer() && !isVideoLayer()) {
			LSOLog.e("setCutEndTimeUs error. layer type is not video ");
			return ;
		}
    	// Ranges with endUs <= startUs are ignored. The end is clamped to the asset length, e.g.
    	// startUs 1 000 000 and endUs 9 000 000 on a 6 000 000 us asset give cut [1 000 000, 6 000
    	// 000] and display duration 5 000 000. Looping is switched off so the new duration
    	// applies.
    	if (endUs > startUs){
    	   if (endUs > originalDurationUs)
    		   endUs  = originalDurationUs ; 
    	   looping.set(false);
    		cutStartTimeUs= startUs;
    		cutEndTimeUs = endUs;
    		displayDurationUs = endUs - startUs;
    		dirtyFlag.set(true);
    	}
    }
    public long getCutStartTimeUs(){
    	return this.cutStartTimeUs;
    }
    //---------------------------------------------------------------------------------------
    private AtomicBoolean  selectedFlag= new AtomicBoolean(false);
    /** 获取图层是否被选择 。*/
    public boolean isSelected(){
      return selectedFlag.get();
    }
    /**
     *  用于外部设置当前图层是否被选中. 
     */
    public void setSelected(boolean selected){
    	// The border follows whichever of setSelected or setTouchEnable(false) ran last; without a
    	// renderer only the flag changes.
    	selectedFlag.set(selected);
    	if (layerRenderer != null ) {
			layerRenderer.setBorderEnabled(selected);
		}
    }
    /**
     * 设置图层选中时的边框颜色.
     * @param color
     */
    public void setSelectedColor(int color){
	   	 if (layerRenderer != null ) {
	   		// Alpha is dropped and each channel is scaled from 0..255 to 0..1, e.g. 0xFFFF8000
	   		// gives tint (1.0, 0.502, 0.0). Without a renderer the colour is not kept anywhere.
	   		int red = Color.red(color);
	 		int green = Color.green(color);
	 		int blue = Color.blue(color);
	   		 layerRenderer.setTint(red/255.0f,green/255.0f,blue/255.0f);
	 	}
    }
	 
	  /** 是否允许触摸，选中当前图层 ,默认true打开;  */ 
	 private AtomicBoolean touchEnabledFlag=new AtomicBoolean(true); 
	 /**
	  * 当前图层是否开启触摸效果.
	  * @return
	  */
	 public boolean  getTouchEnable(){
       return  touchEnabledFlag.get();
	 }
	 /**
	  * 设置当前图层是否开启触摸效果
	  * @param enabled
	  */
	 public void setTouchEnable(final boolean enabled){
		 touchEnabledFlag.set(enabled);
		 // Turning touch off also hides the border but leaves selectedFlag unchanged, so
		 // isSelected can still report true.
		 if (enabled==false && layerRenderer!=null) {//关闭时同时关闭边框.
			  layerRenderer.setBorderEnabled(false);
		}
	 }
	 //---------------------------------------------------------------------------------------
	 private AtomicBoolean  touchingFlag= new AtomicBoolean(false);
	 /**
	  * 是否正在被触摸
	  * @return
	  */
	 public boolean  isTouching(){return this.touchingFlag.get(); }
	 /**
	  * 设置当前图层正在被触摸.
	  */
	 public void setTouching(boolean touching){this.touchingFlag.set(touching); }
	
	/** 是否初始化过. */
	protected AtomicBoolean 	initialized =new AtomicBoolean(false);
	
	// 转场
	private TransitionHandler transitionHandler=null;
	
	private AnimationPlayer animationPlayer=null ;
	
	//--------------------------------------------------------------------------------------
	protected boolean needsCustomRender(){
		return false;
	}

	/**
	 * 初始化渲染和帧缓冲, 只执行一次.
	 */
	protected int initLayer(){
		// Repeated calls return early; release clears the flag so initialisation can run again,
		// but release also drops layerRenderer, so setRenderSize must rebuild it before the next
		// initLayer.
		if (initialized.get()) {
			return 0;
		}
		initialized.set(true);
		layerRenderer.init();
		// Sized to the view rather than the composition because updateFrameBuffer draws the final
		// frame for display.
		layerFrameBuffer.setSize(viewWidth, viewHeight);
		return 0;
	}

	/**
	 * 设置当前帧的纹理, 并按背景模糊/背景图的状态创建或释放背景渲染.
	 */
	protected final void updateTexture(int textureId){
		// Called each frame before draw. It reconciles the background renderers with the current
		// flags, so setBackGroundBlurLevel and setBackGroundBitmap only take effect at this point.
		currentTextureId = textureId;
		if (backgroundBlur.get()) {
			// The blur renderer is built on the first frame with blur on and torn down on the
			// first frame after it is turned off; later level changes go straight to the existing
			// renderer via setBlurFactor.
			if (this.backgroundBlurRenderer == null) {
				this.backgroundBlurRenderer = new BackgroundBlurRenderer();
				this.backgroundBlurRenderer.prepare(null, assetWidth, assetHeight, displayDurationUs);
				this.backgroundBlurRenderer.initialize();
				this.backgroundBlurRenderer.setSize(renderWidth, renderHeight, viewWidth, viewHeight);
				this.backgroundBlurRenderer.start();
				this.backgroundBlurRenderer.setBlurFactor(blurLevel);
			}
		} else if (this.backgroundBlurRenderer != null) {
			this.backgroundBlurRenderer.release();
			this.backgroundBlurRenderer = null;
		}
		if (backgroundBitmap.get()) {
			//背景图更换后重新创建渲染.
			if (this.backgroundBitmapRenderer != null && this.backgroundBitmapHolder != this.backgroundBitmapRenderer.holder) {
				this.backgroundBitmapRenderer.release();
				this.backgroundBitmapRenderer = null;
			}
			if (this.backgroundBitmapRenderer == null) {
				this.backgroundBitmapRenderer = new BackgroundBitmapRenderer(this.backgroundBitmapHolder);
				this.backgroundBitmapRenderer.prepare(null, assetWidth, assetHeight, displayDurationUs);
				this.backgroundBitmapRenderer.initialize();
				this.backgroundBitmapRenderer.setSize(renderWidth, renderHeight, viewWidth, viewHeight);
				this.backgroundBitmapRenderer.start();
			}
		} else if (this.backgroundBitmapRenderer != null) {
			this.backgroundBitmapRenderer.release();
			this.backgroundBitmapRenderer = null;
			// When the bitmap background is turned off while its renderer exists, the holder is
			// released too, so a holder given to setBackGroundBitmap is not to be reused after
			// that.
			if (this.backgroundBitmapHolder != null) {
				this.backgroundBitmapHolder.release();
				this.backgroundBitmapHolder = null;
			}
		}
		// The blur renderer works from the layer's own frame, so it gets the new texture every
		// frame.
		if (this.backgroundBlurRenderer != null) {
			this.backgroundBlurRenderer.setTexture(textureId);
		}
	}
	
	private AtomicBoolean wasDisplayed=new AtomicBoolean(false);
	/**
	 * 更新当前的时间戳.
	 * @param currentTimeUs 合成中的时间戳.
	 * @return
	 */
	protected  final boolean updateCurrentTime(long currentTimeUs){
		// Stores the composition time that checkDisplayAtCurrentTime tests and that
		// applyAllFilters passes to animations and effects; the result is always true.
		this.currentTimeUs = currentTimeUs;
		return true;
	}
	
	/**
	 * 当前时间是否在图层的显示区间内; 离开显示区间时调用onDisplayEnd.
	 * @return
	 */
	protected final boolean checkDisplayAtCurrentTime(){
		// Times past the composition end are judged as maxTimeUs, and the stored time itself is
		// clamped.
		if (currentTimeUs > maxTimeUs) {
			currentTimeUs = maxTimeUs;
		}
		// Visible when start <= t and either looping or t <= start + duration, both ends
		// inclusive. With start 2 000 000 and duration 3 000 000 the layer shows for t in [2 000
		// 000, 5 000 000] and is hidden at 5 000 001.
		if (currentTimeUs >= startTimeOfComp && (looping.get() || currentTimeUs <= (startTimeOfComp+displayDurationUs))) {
			wasDisplayed.set(true);
			return true;
		}
		// wasDisplayed makes onDisplayEnd fire once per visible stretch, on the first hidden check
		// after a visible one; a layer that never showed never triggers it.
		if (wasDisplayed.get()) {
			onDisplayEnd();
			wasDisplayed.set(false);
		}
		return false;
	}
	protected final boolean isRemoved(){
		return removedFromComp.get();
	}
	//------------------------渲染一帧画面部分------------------------------------------------
	/** 当前的画面纹理 */
	private int currentTextureId;
	
	public boolean  		isInit(){ return initialized.get();  }
	
	public float getLayerWidth() {
		return layerWidth;
	}
	public float getLayerHeight() {
		return layerHeight;
	}
	
	/**
	 * Current size in composition pixels, used by the rectangle getters and preset positions;
	 * setAssetInfo, setScaleFactor, setScaledValue and setScaleType update it.
	 */
	private float  layerWidth, layerHeight;
	private float  scaleWidth, scaleHeight;
	
	private float  rotation;
	public float getRotation(){
		return this.rotation;
	}
	public float getScaleWidth() {
		return scaleWidth;
	}
	public float getScaleHeight() {
		return scaleHeight;
	}
	/**
	 * Centre in composition pixels with a top-left origin; setPosition flips Y before handing it
	 * to the renderer.
	 */
	private float positionX, positionY;
     /**
      * 图层中心点在合成中的位置.
      * @return
      */
	public float getPositionX() {
		return positionX;
	}
	public float getPositionY() {
		return positionY;
	}
	/**
	 * 图层中心点在view中的位置.
	 * @return
	 */
	public LSOPoint getCenterPositionInView(){
		// Scales the centre by view/render ratio, e.g. (640, 360) in a 1280x720 composition shown
		// in a 640x360 view becomes (320, 180); a zero render size yields infinite or NaN values.
		float x = positionX * viewWidth / renderWidth;
		float y = positionY * viewHeight / renderHeight;
		return new LSOPoint(x, y);
	}
	/**
	 * 用view中的坐标设置图层的中心点.
	 */
	public void setCenterPositionInView(float x, float y){
		// Inverse of getCenterPositionInView: view point (320, 180) in that example maps back to
		// (640, 360). Going through setPosition resets the preset position to NONE.
		setPosition(x * renderWidth / viewWidth, y * renderHeight / viewHeight);
	}
	//---------------------------------------------
	/**
	 * 设置图层的缩放比例
	 * @param percent
	 */
	private float  baseScaleX, baseScaleY;
	/**
	 * Scales from baseScaleX/baseScaleY, the size last chosen by setScaleType, rather than from
	 * the current size, so calls do not accumulate: with a 1920x1080 base, 0.5 gives 960x540 and
	 * 1.0 restores 1920x1080.
	 */
	public void setScaleFactor(float percent){
		if (layerRenderer != null ) {
			
			// A zero base means setScaleType has not set one yet, so the asset size becomes the
			// base.
			if (baseScaleX==0 || baseScaleY==0) {
				baseScaleX = assetWidth;
				baseScaleY = assetHeight;
			}
			final float useScaleX=baseScaleX*percent;
			final float useScaleY=baseScaleY*percent;
			
			layerRenderer.setViewSize(useScaleX,useScaleY);
			
			layerWidth=  useScaleX;
			layerHeight = useScaleY;
			
			scaleWidth = useScaleX;
			scaleHeight = useScaleY;

		}
	}
	/**
	 * 设置当前图层为合成的三分之一大小;
	 */
	public void setScaleToOneThirdOfComp(){
		// The target box uses integer division, e.g. a 1280x720 composition gives 426x240; the
		// size fitSize returns is applied through setScaledValue, which sets scale type NONE.
		SizeValue  sizeValue=MiscUtils.fitSize(assetWidth, assetHeight, renderWidth/3, renderHeight/3);
		this.setScaledValue(sizeValue.x, sizeValue.y);
	}
	
	public void setAudioVolume(float volume){
	}
	/**
	 * 获取音量的大小
	 * @return
	 */
	public float getAudioVolume(){
		LSOLog.e("get Audio  Volume error. use parent LSOLayer method");
		return 1.0f;
	}

	/** 背景模糊渲染 */
	private BackgroundBlurRenderer backgroundBlurRenderer = null;
	/** 背景模糊程度 */
	private float blurLevel = 0.0f;
	/** 背景模糊是否启用 */
	private AtomicBoolean backgroundBlur = new AtomicBoolean(false); 

	/** 背景位图渲染*/
	private BackgroundBitmapRenderer backgroundBitmapRenderer = null;
	/** 背景位图*/
	private BackgroundBitmapHolder backgroundBitmapHolder = null;
	/** 背景位图是否启用 */
	private AtomicBoolean backgroundBitmap = new AtomicBoolean(false);
	
	/**
	 * 判断当前图层的背景是否是开启的 模糊的.
	 * @return
	 */
	public boolean isBackGroundBlur(){
		return this.backgroundBlur.get(); 
	}
	
	/**
	 * 判断当前图层的背景是否是设置的图片
	 * @return 
	 */
	public boolean isBackGroundBitmap(){
		return this.backgroundBitmap.get(); 
	}
	
	/**
	 * 设置图层的背景图片, 会关闭背景模糊; 为null时关闭背景图.
	 * 
	 * @param holder 背景图片
	 */
	public void setBackGroundBitmap(BackgroundBitmapHolder  holder ){
		// Makes the renderer clear to transparent and turns blur off; the renderer swap itself
		// happens in the next updateTexture. Passing null only clears the flag, and the old holder
		// is released there.
		if (this.layerRenderer != null ) {
			this.layerRenderer.setClearColor(0.0f, 0.0f, 0.0f, 0.0f);//清空颜色设置.透明色
		}
		this.backgroundBlur.set(false);
		if (holder != null ) {
			this.backgroundBitmapHolder=holder;
			backgroundBitmap.set(true);
		}else{
			backgroundBitmap.set(false);
		}
	}
	
	/**
	 * 设置图层的背景模糊, 和setBackGroundBitmap互斥.
	 * @param level 模糊的程度.
	 */
	public void setBackGroundBlurLevel(float level){
		
		if (this.layerRenderer != null) {//设置背景模糊后.背景色设置为透明.
			this.layerRenderer.setClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		}
		this.backgroundBitmap.set(false);//此函数和setBackGroundBitmap互斥.
		
		// Levels of 0 or below turn blur off but keep the last positive value in blurLevel; a
		// positive level is applied at once if the blur renderer exists, otherwise when
		// updateTexture creates it.
		if (level > 0) {
			backgroundBlur.set(true);
			this.blurLevel = level; 
			if (this.backgroundBlurRenderer != null) {
				this.backgroundBlurRenderer.setBlurFactor(level);
			}
		}else
		{
			backgroundBlur.set(false);
		}
	}
	
	/**
	 * 设置当前背景色为某种颜色;
	 * 0xff ffffff 前两位是透明程度FF是不透明 00是透明.后6位是RGB.
	 * @param color 颜色比如0xffff0000为红色
	 */
	public void setBackGroundColor(int color)
	{
		// All four channels are scaled to 0..1, e.g. 0x80FF0000 gives (1.0, 0.0, 0.0, 0.502). The
		// background flags are cleared even without a renderer, but the colour is only applied
		// when one exists.
		backgroundBlur.set(false); //关闭背景模糊和背景图.
		backgroundBitmap.set(false);
		
		int red=Color.red(color);
		int green=Color.green(color);
		int blue=Color.blue(color);
		int alpah=Color.alpha(color);
		
		float fred= red/255.0f;
		float fgreen = green/255.0f;
		float fblue = blue / 255.0f;
		float falpah=alpah/255.0f;
		
		if (this.layerRenderer != null) {
			this.layerRenderer.setClearColor(fred, fgreen, fblue, falpah); 
		}
	}
	
	//------------------------------------------------------
	/**待加入,待移除,当前使用的filter*/
	private List<FilterNode> addedFilters = new ArrayList<FilterNode>();
	/**
	 * Filter changes are staged in addedFilters and removedFilters under lock and merged into
	 * activeFilters inside applyAllFilters, so they take effect on the next drawn frame.
	 */
	private List<FilterNode> removedFilters = new ArrayList<>();
	private List<FilterNode>  activeFilters = new ArrayList<FilterNode>();
	
	/**
	 * Only activeFilters is searched for the filter; the pending addedFilters list is not.
	 */
	public void  addFilter(LanSongFilter filter){
		synchronized (lock) {
			if( filter!=null ){
            	for (FilterNode mnode : this.activeFilters) {
            		if (mnode.filter.equals(filter)){
            			return;
            		}
				}
         	   this.addedFilters.add(new FilterNode(filter)); 
         }
		}
	}
    
    /**
     * Queues each active node that wraps the filter; a filter still waiting in addedFilters is not
     * found here and becomes active on the next frame.
     */
    public void removeFilter(LanSongFilter filter){
		synchronized (lock) {
			if (filter!=null ) {
				for (FilterNode node : this.activeFilters) {
					if (filter.equals(node.filter)) {
						this.removedFilters.add(node);
					}
				}
		    }
		}
	}
    
    /**
     * activeFilters is emptied at once, so the next frame draws with no user filters even before
     * the queued nodes are destroyed; pending additions are kept.
     */
    public void removeAllFilter(){
		synchronized (lock) {
			if (this.activeFilters.size()>0) {
				this.removedFilters.addAll(this.activeFilters); 
				this.activeFilters.clear();
	    	}
		}
	}
    
    /**
     * Replaces the active filters with one. Both blur filter kinds are split into their two
     * passes, each its own node, so they run in sequence; null just clears. Nodes already pending
     * in addedFilters stay and run as well.
     */
    public void  setFilter(final LanSongFilter filter) {
		synchronized (lock) {
			if (activeFilters.size()>0) {//移除所有的滤镜
				this.removedFilters.addAll(this.activeFilters); 
				this.activeFilters.clear();
	    	}
			if (filter !=null) {
				if (filter instanceof LanSongGaussianBlurFilter) {
					LanSongGaussianBlurFilter blurfilter=(LanSongGaussianBlurFilter)filter;
					this.addedFilters.add(new FilterNode(blurfilter.getBlurBody1())); 
					this.addedFilters.add(new FilterNode(blurfilter.getBlurBody2()));
				}else if(filter instanceof LanSongBlurFilter){
					LanSongBlurFilter blurFilter=(LanSongBlurFilter)filter;
					this.addedFilters.add(new FilterNode(blurFilter.getBlurTime1())); 
					this.addedFilters.add(new FilterNode(blurFilter.getBlurTime2())); 
				}else{
					this.addedFilters.add(new FilterNode(filter));
				}
	    	}
		}
	}
    //-----------------------------------------------------
    /**
     * 获取当前 的美颜level值
     * @return
     */
    public float getBeautyLevel(){
    	return this.beautyLevel;
    }
    private BeautyFilterChain beautyFilterChain=null;
    private ColorFilterChain  colorFilterChain=null;
    private float  beautyLevel= 0.0f;
    /**
     * Guards the filter lists, the chains, animations, effects and mosaic rectangles;
     * applyAllFilters holds it for the whole frame, so calls taking it wait until the current
     * frame's filters finish.
     */
    private Object lock = new Object();

    /**
     * Builds the colour chain on the first colour setter call; from then on applyAllFilters runs
     * it every frame until release.
     */
    private  void ensureColorFilterChain()
    {
    	synchronized (lock) {
    		if (colorFilterChain==null) {
    			colorFilterChain = new ColorFilterChain();
			}
		}
    }
    /**
     * 设置美颜效果的值.
     * 如果为0,则图层的美颜将关闭.
     * @param level
     */
	public void setBeautyLevel(float level)
	{
		// Level 0 disables the chain but keeps the object, so applyAllFilters still passes each
		// frame through it; any other value, negative included, is handed on as given.
		this.beautyLevel = level;
		synchronized (lock) {
			if (this.beautyFilterChain == null) {
				this.beautyFilterChain = new BeautyFilterChain();
			}
		}
		if (level == 0) {
			this.beautyFilterChain.disable();
		} else {
			this.beautyFilterChain.setBeautyLevel(level);
		}
	}
	
	
	private List<LSOEffect> effects = new ArrayList<>();
	/**
	 * 设置一个特效在指定的时间中.
	 * 
	 * @param jsonPath
	 * @param starttimeUs
	 * @return
	 */
	public LSOEffect  addEffectAtCompTimeUs(String jsonPath,long starttimeUs)
	{
		// The cap uses > 20, so adding stops once 21 effects are held; effects stopped by
		// removeEffect still count until applyAllFilters drops them.
		if (effects.size()>20) {
			LSOLog.e("effect list size is more than 20(一个图层最大特效个数是20个");
			return null;
		}
		synchronized (lock) {
			// The start must fall inside the layer's shown range, both ends inclusive: for a layer
			// at 0 lasting 4 000 000, any time 0..4 000 000 is accepted. The effect is built with
			// the layer's start and duration, then moved to starttimeUs.
			if (StreamUtils.fileExist(jsonPath) && 
					starttimeUs>=this.startTimeOfComp && 
					starttimeUs<=(this.startTimeOfComp+this.displayDurationUs)) {
				try {
					LSOEffect effect = new LSOEffect(jsonPath,startTimeOfComp, displayDurationUs);
					effect.setStartTimeOfComp(starttimeUs);
					effects.add(effect);
					return effect;
				} catch (Exception e) {
					LSOLog.e(" new LSOEffect error. jsonPath is " +jsonPath,e);
					return null;
				}
			} else {
				LSOLog.e("addEffectAtCompTimeUs error, file is not exist. or  add time position error.");
				return null;
			}
		}
	}
	public LSOEffect  addEffectAtLayerEnd(String jsonPath){
		if (effects.size()>20) {
			LSOLog.e("effect list size is more than 20(一个图层最大特效个数是20个");
			return null;
		}
		synchronized (lock) {
			if (StreamUtils.fileExist(jsonPath)  ){
				try {
					LSOEffect effect = new LSOEffect(jsonPath,startTimeOfComp, displayDurationUs);
					// Ends the effect with the layer: a layer at 1 000 000 lasting 5 000 000 with
					// a 2 000 000 effect starts it at 4 000 000. An effect longer than the layer
					// starts before the layer does.
					effect.setStartTimeOfComp((startTimeOfComp +displayDurationUs)-effect.getDisplayDurationUs());
					effects.add(effect);
					return effect;
				} catch (Exception e) {
					LSOLog.e(" new LSOEffect error. jsonPath is " +jsonPath,e);
					return null;
				}
			} else {
				LSOLog.e("addEffectAtCompTimeUs error, file is not exist. or  add time position error.");
				return null;
			}
		}
	}
	public LSOEffect  addEffectAtLayerHead(String jsonPath)
	{
		if (effects.size()>20) {
			LSOLog.e("effect list size is more than 20(一个图层最大特效个数是20个");
			return null;
		}
		synchronized (lock) {
			if (StreamUtils.fileExist(jsonPath) ){
				try {
					LSOEffect effect = new LSOEffect(jsonPath,startTimeOfComp, displayDurationUs);
					// Starts the effect together with the layer.
					effect.setStartTimeOfComp(startTimeOfComp );
					effects.add(effect);
					return effect;
				} catch (Exception e) {
					LSOLog.e(" new LSOEffect error. jsonPath is " +jsonPath,e);
					return null;
				}
			} else {
				LSOLog.e("addEffectAtCompTimeUs error, file is not exist. or  add time position error.");
				return null;
			}
		}
	}
	/**移除一个特效. */
	public void removeEffect(LSOEffect effect){
		// Only flags the effect; it keeps rendering until the next applyAllFilters pass releases
		// and removes it. Effects not in this layer's list are ignored.
		synchronized (lock) {
			if (effect!=null && effects!=null && effects.contains(effect) ) {
				effect.requestStop(); 
			}
		}
	}
	/**
	 * 移除所有的特效.
	 */
	public void removeAllEffectList(){
		synchronized (lock) {
			// Every effect is flagged; removal happens on the next frame.
			for (LSOEffect anEffect : effects){ 
				  anEffect.requestStop();
			}
		}
	}
	
    public List<LSOEffect>  getAllEffectList(){
    	synchronized (lock) {
    		// Returns a copy of the list, so callers can iterate while the render path removes
    		// stopped effects; the effect objects themselves are shared.
    		ArrayList<LSOEffect>  list = new ArrayList<LSOEffect>();
			list.addAll( effects);
	       	return list;
		}
    }
    public void  playEffect(final LSOEffect effect){
    	LSOLog.e("playEffect error. effect is:" +effect);
    }
    
    private List<LSOAnimation> animations = new ArrayList<>();
    /**
     * Remember the last head and end animations so the next setAnimationAtLayerHead/End call can
     * reset the one it replaces.
     */
    private LSOAnimation  layerEndAnimation = null;
    
    /**设置一个动画在图层的结尾播放, 会先移除上一个出场动画.
     * @param jsonPath
     */
	public LSOAnimation  setAnimationAtLayerEnd( String jsonPath){
		synchronized (lock) {
			if  (StreamUtils.fileExist(jsonPath)){
				
				// The previous end animation is only marked for reset and leaves the list on the
				// next frame. The last constructor argument is 2 here, 1 for head and 3 for
				// time-placed animations.
				if (layerEndAnimation != null && animations!=null && animations.contains(layerEndAnimation) ) {
					LSOLog.w("setAnimationAtLayerEnd . remove last end animation(移出上一个出场动画)");
					layerEndAnimation.requestReset();
				}
				try {
					LSOAnimation   abs = new LSOAnimation(jsonPath, startTimeOfComp,displayDurationUs,2);
					// Placed to finish at the layer end: a layer at 0 lasting 6 000 000 with a 1
					// 500 000 animation starts it at 4 500 000.
					abs.setStartTime( (startTimeOfComp +displayDurationUs)-abs.getDisplayDurationUs() );
					layerEndAnimation = abs;
					animations.add(layerEndAnimation);
					return layerEndAnimation;
				} catch (Exception e) {
					LSOLog.e(" addAnimationAtLayerEnd. jsonPath is " +jsonPath,e);
					return null;
				}
			} else {
				LSOLog.e("addAnimationAtLayerEnd error, file is not exist.");
				return null;
			}
		}
	}
	
	private LSOAnimation layerHeadAnimation = null;

    /** 设置一个动画从图层的开始播放, 会先移除上一个入场动画; */
	public LSOAnimation  setAnimationAtLayerHead( String jsonPath){
		synchronized (lock) {
			if  (StreamUtils.fileExist(jsonPath)){
				// Same replacement rule as the end animation, with the new one starting at the
				// layer start; head and end animations do not check the cap of 20.
				if (layerHeadAnimation != null && animations!=null && animations.contains(layerHeadAnimation)) {
					LSOLog.w("setAnimationAtLayerHead . remove last head animation(移出上一个入场动画)");
					layerHeadAnimation.requestReset();
				}
				try {
					LSOAnimation  abs = new LSOAnimation(jsonPath, startTimeOfComp,displayDurationUs,1);
					abs.setStartTime( startTimeOfComp );
					animations.add(abs);
					layerHeadAnimation = abs;
				    return layerHeadAnimation;
				} catch (Exception e) {
					LSOLog.e(" addAnimationAtLayerHead error jsonPath is " +jsonPath,e);
					return null;
				}
			} else {
				LSOLog.e("addAnimationAtLayerHead error, file is not exist.");
				return null;
			}
		}
	}
	/**
	 * 在合成的指定时间加入一个动画.
	 * @param starttimeUs
	 */
	public LSOAnimation  addAnimationAtCompTimeUs(String jsonPath,long starttimeUs){
		// Same > 20 cap as the effects; animations pending reset still count until applyAllFilters
		// removes them.
		if (animations.size() > 20) {
			LSOLog.e("The maximum number of animations is 20(一个图层最大动画个数是20个)");
			return null;
		}
		synchronized (lock) {
			if (StreamUtils.fileExist(jsonPath)&& 
					starttimeUs>=this.startTimeOfComp && 
					starttimeUs<=(this.startTimeOfComp+this.displayDurationUs)) {
				try {
					LSOAnimation   abs = new LSOAnimation(jsonPath, startTimeOfComp, displayDurationUs, 3);
					abs.setStartTimeOfComp(starttimeUs);
					
					animations.add(abs);
					return abs;
				} catch (Exception e) {
					LSOLog.e(" addAnimationAtCompTimeUs error. jsonPath is " +jsonPath,e);
					return null;
				}
			} else {
				LSOLog.e("addAnimationAtCompTimeUs error, file is not exist. or  add time position error.");
				return null;
			}
		}
	}
	
	/**
	  * 移除一个动画.
	  * @param animation 要移出的动画 .
	  * 
	  */
	public void removeAnimation(LSOAnimation animation){
		synchronized (lock) {
			// requestReset only marks the animation; applyAllFilters releases it and drops it from
			// the list on the next frame.
			if (animation!=null && animations!=null && animations.contains(animation)) {
				animation.requestReset();
			}
		}
	}
	
	/** 
	 * 移除所有的动画.
	 */
	public void removeAllAnimationList(){
		synchronized (lock) {
			for ( LSOAnimation aSticker : animations) {
				  aSticker.requestReset();
			}
		}
	}
	public List<LSOAnimation>  getAllAnimationList(){
		synchronized (lock) {
			ArrayList<LSOAnimation>  list = new ArrayList<LSOAnimation>();
			list.addAll( animations);
	       	return list;
		}
	}
	/**
	 * Plays the span from the animation's start to start plus its duration; animations from
	 * another layer only log.
	 */
	public void  playAnimation(final LSOAnimation animation){
		if (animation != null && animations != null && animations.contains(animation)) {
			long starttime=animation.getStartTimeOfComp(); 
			long endtime=animation.getStartTimeOfComp()+animation.getDisplayDurationUs();
			this.animationPlayer.play(starttime, endtime);
		} else {
			LSOLog.e("playAnimation error  animation is null");
		}
	}
    //-------------------转场部分--------------------------------------------------
	/**
	 * 设置视频转场时长us, 转场已禁用.
	 * @param timeUs 转场时长
	 */ 
	public void setTransitionDurationUs(final long timeUs) {
		LSOLog.e("setTransitionDurationUs error  transition is disable");
	}
	
	private AtomicBoolean removedFromComp=new AtomicBoolean(false);
	/**
	 * 请求把图层从Composition中移除.
	 */
	public void removeFromComp(){
		// Only sets the flag read by isRemoved and isRemovedFromComp; no resources are released
		// here.
		removedFromComp.set(true); 
	}
	/**
	 * 图层是否被请求从合成中移除.
	 * @return
	 */
	public boolean isRemovedFromComp(){
		return removedFromComp.get();
	}
	
	/**
	 * The end of the layer's shown range, computed from the stored displayDurationUs even when the
	 * layer loops.
	 */
	public long getTransitionStartTimeOfComp(){
		return startTimeOfComp+displayDurationUs; 
	}
   /**
    * 停止转场.
    */
   public void  cancelTransition(){
	   
   }
	/**
	 * 播放转场效果, 转场已禁用.
	 */
   public void playTransition(){
	   LSOLog.e("setTransitionDurationUs error  transition is disable");
   }
    /**
     * 设置转场遮罩.
     * 
     * @param maskpath
     */
	public boolean setTransitionMaskPath(String maskpath)
	{
		LSOLog.d("setTransitionMaskPath error. next layer duration is litter than 1 second;");
		return (false);
	}
	//---------------------图层的<滤镜,渲染的实体>及处理过程----------------------------------------------
	/** 绿屏抠像的处理flag,不开启 */
	private AtomicBoolean  greenMatting=new AtomicBoolean(false);
    /** 绿屏抠像需要使用的2个滤镜和背景图  */
    private ArrayList<FilterNode>  greenMattingFilters=new ArrayList<>();
    
	/**
	 * 把当前纹理经过所有滤镜处理后, 交给图层渲染绘制.
	 */
	protected void  draw(){
		// Order matters: user filters, a render-size check, the layer renderer, then the
		// background render passes. drawTexture's result replaces currentTextureId, which
		// updateFrameBuffer then copies into the view buffer.
		currentTextureId = applyAllFilters(currentTextureId);
		// If the composition size changed since the renderer was built, the renderer is resized
		// and a non-NONE scale type is recomputed for the new size; explicit sizes from
		// setScaledValue are kept.
		if (renderWidth != layerRenderer.getRenderWidth() || renderHeight != layerRenderer.getRenderHeight()) {
			layerRenderer.setRenderSize(renderWidth, renderHeight);
			if (scaleType != LSOScaleType.NONE) {
				setScaleType(scaleType);
			}
		}
		// A -1 result is only logged; currentTextureId still takes it, so updateFrameBuffer gets
		// -1 for that frame.
		if ((currentTextureId = layerRenderer.drawTexture(currentTextureId)) == -1) {
			LSOLog.e(" last filter id  is -1. error.");
		}
		if (backgroundBlurRenderer != null) {
			backgroundBlurRenderer.render();
		}
		if (backgroundBitmapRenderer != null) {
			backgroundBitmapRenderer.render();
		}
	}
	
	/** 最终渲染的区域(在显示窗口中的大小.)*/
	private LayerFrameBuffer  layerFrameBuffer;
	
	protected final void   releaseDrawerState(){
		if (layerFrameBuffer != null) {
			layerFrameBuffer.releaseDrawerState();
		}
	}
	protected final void   releaseDrawer()
	{
		if (layerFrameBuffer != null) {
			layerFrameBuffer.releaseDrawer();
		}
	}
	/**
	 * Runs after draw. A view size change rebuilds the frame buffer at the new size; the
	 * background renderers draw before the layer's texture is copied in.
	 */
	protected final void   updateFrameBuffer()
	{
		 //大小发生变化时重新创建.
		if(layerFrameBuffer.getWidth()!=viewWidth || layerFrameBuffer.getHeight()!=viewHeight){
			   
		  layerFrameBuffer.release();
		  layerFrameBuffer=null;
		  layerFrameBuffer =new LayerFrameBuffer();
		  layerFrameBuffer.setSize(viewWidth, viewHeight);
		}
		if (backgroundBlurRenderer != null) {
			backgroundBlurRenderer.draw();
		}
		if (this.backgroundBitmapRenderer != null) {
			backgroundBitmapRenderer.draw();
		}
		
		//绘制最后一个帧到 framebuffer中.
        layerFrameBuffer.drawFrame(currentTextureId);
	}
	//---------------------------------------------------------------------------------------
	private LayerRenderer  layerRenderer;
	
	/** 判断图层的渲染,是否被Y轴镜像*/
	private boolean mirrorY; 
	public boolean isMirrorY(){
		return mirrorY;
	}
	/** 判断图层的渲染,是否被X轴镜像*/
	private boolean mirrorX;
	public boolean  isMirrorX(){
		return  mirrorX;
	}
	/**
	 * 对当前图层做镜像操作.
	 * @param xflip X轴镜像
	 * @param yflip Y轴镜像
	 */
	public void setLayerMirror(boolean xflip, boolean yflip){
		// Without a renderer nothing is stored, so isMirrorX and isMirrorY keep their old values.
		if (this.layerRenderer != null) {
			 this.mirrorX = xflip;
			 this.mirrorY = yflip;
			 layerRenderer.setFlip(xflip,yflip);
		}
	}
	/**
	 * 取消当前图层的镜像效果.
	 */
	public void cancelLayerMirror(){
		if (this.layerRenderer!=null) {
			mirrorX = false;
			mirrorY = false;
			this.layerRenderer.setFlip(false, false);
		}
	}
	
	public String  getXunFeiAudioPath(){
		LSOLog.e("getXunFeiAudioPath error. return null");
		return null;
	}

	/** 判断是合成中的图片图层 */
	public boolean  isConcatBitmapLayer(){
		return layerType == 2;
	}

	/** 判断当前图层是不是合成中的视频图层. */
	public boolean isConcatVideoLayer() {
		return layerType == 1;
	}

	/** 判断是否是MV图层 */
	public boolean isMVLayer() {
		return layerType == 5;
	}
	
	 /** 判断是否是图片图层 */
    public boolean  isBitmapLayer(){
    	return layerType == 3;
    }
    /** 判断是否是视频图层 */
    public boolean  isVideoLayer(){
    	return layerType== 7;
    }

    public int getLayerIndex(){
    	return 0;
    }

    public long getThumbnailDurationUs(){
    	return 0;
    }

    private long displayDurationUs;
    /**
     * 获取显示的时长.
     * 如果有loop==true，那么这里表示的是到合成结束的时长.
     * @return
     */
    public long getDisplayDurationUs() {
    	// A looping layer reports the time left to the composition end, e.g. max 10 000 000 and
    	// start 3 000 000 give 7 000 000; otherwise the stored value. Effect and animation
    	// placement reads the stored field, not this.
    	if (looping.get()==true ) {
    		return (maxTimeUs-startTimeOfComp);
		} else {
			return displayDurationUs;
		}
		
    }
    //============================以下的可以修改的一些属性部分==========================================
    
    /**
     * 设置图层在合成的时长, 视频图层不支持.
     * 
     * @param durationUs 画面在合成中显示的时长
     */
	public void setDisplayDurationUs(long durationUs) {
		// Types 1 and 7 are rejected because their duration comes from the cut range; for other
		// types the value is stored as given, without a check for zero or negative, and looping is
		// turned off.
		if (layerType == 1 || layerType == 7 ) {
			LSOLog.e("video not support setLayerDurationUs. 视频不支持设置图层时长, 请用setCutStartTimeUs或 setCutEndTimeUs");
			return;
		}else{
			looping.set(false);
			displayDurationUs = durationUs;
			this.dirtyFlag.set(true);
		}
	}
   //----------------------------一些图层属性的变换处理和对应的滤镜-----------------------------------------------------------
	private float opacityPercent = 1.0f;
	/**
	 * Colour adjustment values, 1.0 by default; each setter stores its value and forwards it to
	 * the colour chain.
	 */
	private float brightnessPercent2X = 1.0f;
	private float contrastFilterPercent2X = 1.0f;
	private float saturationFilterPercent2X = 1.0f;
	private float whiteBalanceFilterPercent2X = 1.0f;
	private float hueFilterPercent2X = 1.0f;
	private float exposurePercent2X = 1.0f;
	private float sharpFilterPercent2X = 1.0f;

	public float getHueFilterPercent2X(){
		return this.hueFilterPercent2X;
	}
	public float getBrightnessPercent2X(){
		return brightnessPercent2X;
	}
	public float getContrastFilterPercent2X(){
		return  contrastFilterPercent2X;
	}
	public float getSaturationFilterPercent2X(){
		return saturationFilterPercent2X; 
	}
	public float getWhiteBalanceFilterPercent2X(){
		return whiteBalanceFilterPercent2X;
	}
	public float getSharpFilterPercent2X(){
		return sharpFilterPercent2X;
	}
	public float getExposurePercent2X(){
		return exposurePercent2X; 
	}
	public  float getOpacityPercent() {
		return opacityPercent;
	}

	public void setBrightnessPercent2X(float percent){
		// The chain is created before the value is stored, so the null check below finds it and
		// the value reaches the chain.
		ensureColorFilterChain();
		this.brightnessPercent2X = percent;
		if (colorFilterChain != null) {
			colorFilterChain.setBrightness(percent);
		}
	}
	public void setContrastFilterPercent2X(float percent){
		ensureColorFilterChain();
		this.contrastFilterPercent2X = percent;
		if (colorFilterChain != null) {
			colorFilterChain.setContrast(percent);
		}
	}
	public void setSaturationFilterPercent2X(float percent){
		ensureColorFilterChain();
		this.saturationFilterPercent2X = percent;
		if (colorFilterChain != null) {
			colorFilterChain.setSaturation(percent);
		}
	}
	public void setWhiteBalanceFilterPercent2X(float percent){
		ensureColorFilterChain();
		this.whiteBalanceFilterPercent2X = percent;
		if (colorFilterChain != null) {
			colorFilterChain.setWhiteBalance(percent);
		}
	}
	public void setHueFilterPercent2X(float percent){
		ensureColorFilterChain();
		this.hueFilterPercent2X = percent;
		if (colorFilterChain != null) {
			colorFilterChain.setHue(percent);
		}
	}
	public void setExposurePercent2X(float percent){
		ensureColorFilterChain();
		this.exposurePercent2X = percent;
		if (colorFilterChain != null) {
			colorFilterChain.setExposure(percent);
		}
	}
	public void setSharpFilterPercent2X(float percent){
		ensureColorFilterChain();
		this.sharpFilterPercent2X = percent;
		if (colorFilterChain != null) {
			LSOLog.e("后期提供 lsdelete.");
		}
	}
	/**
	 * 设置透明度百分比
	 * @param percent
	 */
	public void setOpacityPercent(float percent)
	{
		if (this.layerRenderer != null) {
			this.opacityPercent = percent;
			layerRenderer.setScaleY(percent);
			layerRenderer.setSharpness(percent);
			layerRenderer.setAlpha(percent);
			layerRenderer.setScaleX(percent);
		}
	}
	
	public void setRedPercent(float percent)
	{
       if (this.layerRenderer != null) {
    	   layerRenderer.setScaleY(percent);
		}
	}
	
	
	public void setGreenPercent(float percent)
	{
		if (this.layerRenderer != null) {
			layerRenderer.setSharpness(percent);
		} 
	}
	public void setBluePercent(float percent)
	{
		if (this.layerRenderer != null) {
			layerRenderer.setAlpha(percent);
		}
	}
	//--------------------------矩阵部分------------------------------------------------
	public void setRotation(float angle){
		// The raw angle is kept for getRotation, while the renderer gets it wrapped into [0, 360):
		// 450 becomes 90 and -30 becomes 330.
		this.rotation=angle;
		//归一化到360度
		while (angle >=360) {
			angle-=360;
		}
		while (angle<0) {
			angle+=360; 
		}
		if (this.layerRenderer != null) {
			layerRenderer.setRotation(angle); 
		}
	}
	private float touchRotateAngle=0.0f;
	public void setTouchRotateAngle(float val){
		touchRotateAngle=val;
	}
	/**
	 * 返回在view中的图层的矩形, 已经按view和合成的比例换算过.
	 * @return
	 */
	public LSORect getCurrentRectInView()
	{
		// Scales the composition rectangle to view pixels, e.g. a 640x360 layer centred at (640,
		// 360) in 1280x720 shown in a 640x360 view gives (160, 90, 320, 180). Rotation is not
		// applied.
		float wfactor = viewWidth/(float)renderWidth;
		float hfactor = viewHeight/(float)renderHeight;
		
		float lx = positionX-(layerWidth/2);
		float ly = positionY-(layerHeight/2);
		
		return new LSORect(lx*wfactor,ly*hfactor,
				              layerWidth*wfactor,layerHeight*hfactor); 
	}
	/**
	 * 返回在合成中的图层矩形.
	 * @return
	 */
	public LSORect getCurrentRectInComp()
	{
		// Top-left corner is the centre minus half the size, all in composition pixels.
		float lx = (positionX-(layerWidth/2));
		float ly = (positionY-(layerHeight/2));
		
		return new LSORect(lx,ly,layerWidth,layerHeight);
	}
    /**
     * 将Layer的中心点放入到指定的位置.
     * 
     * @param centerX  中心点坐标系.原点是左上
     * @param centerY  中心点坐标系.原点是左上
     */
	private boolean  positionFromEnum=false;
	/**
	 * A direct call resets layerPosition to NONE; when called from the preset overload,
	 * positionFromEnum keeps the preset and is cleared for the next call.
	 */
	public void  setPosition(float centerX,float centerY)
	{
		this.positionX=centerX;
		this.positionY=centerY;
		
		if (positionFromEnum==false) 
			layerPosition=LSOLayerPosition.NONE;
		positionFromEnum=false;
		// Y is flipped for the renderer, which receives the centre measured from the bottom edge:
		// centre y 200 in a 720-high composition becomes 520.
		float  topleftY=(renderHeight-centerY);
		
        layerRenderer.setCenter(centerX,topleftY );
	}
	private AtomicBoolean dirtyFlag=new AtomicBoolean(true);	//图层dirtyFlag
	/**
	 * 图层设置宽度和高度.
	 * @param scalewd
	 * @param scaleht
	 */
	public void setScaledValue(float scalewd,float scaleht){
		// Sets an explicit size and scale type NONE, so draw does not recompute it after a render
		// size change; the base scale is untouched, so a later setScaleFactor works from the
		// earlier base.
		scaleType=LSOScaleType.NONE;
		if (this.layerRenderer != null ) {
			layerRenderer.setViewSize(scalewd,scaleht);
		    this.layerWidth=  scalewd;
			this.layerHeight = scaleht;
		    this.scaleWidth=  scalewd;
			this.scaleHeight = scaleht;
		}
	}
	public void setCropRect(LSORect rect){
		if (layerType != 7 && layerType != 1) {
			LSOLog.e("setCropRect error. only video layer support.");
		}
	}
	
	/**
	 * 设置当前图层的缩放模式.
	 * 1. NONE: 直接设置宽高值.
	 * 2. VIDEO_SCALE_TYPE: 让图层在显示时，同视频的比例一致.
	 * 3. CROP_FILL_COMPOSITION: 等比例缩放图层,直至填充整个合成区域
	 * 4. FILL_COMPOSITION: 可能会被拉伸以填满整个合成区域的
	 * @param mode 模式.
	 */
	public void setScaleType(LSOScaleType mode){
		// Computes the size from asset and composition and makes it the new base for
		// setScaleFactor; FILL_COMPOSITION in a 720x1280 composition gives 720x1280, and NONE or
		// any other mode restores the asset size. Fields change even without a renderer.
		scaleType=mode;
		
		SizeValue sizeValue =null;
		if (mode ==LSOScaleType.VIDEO_SCALE_TYPE) {
			sizeValue=MiscUtils.fitSize(assetWidth,assetHeight,renderWidth, renderHeight);
		}else if (mode==LSOScaleType.CROP_FILL_COMPOSITION) {
		    sizeValue= MiscUtils.cropFillSize(assetWidth,assetHeight,renderWidth, renderHeight);
	    }else if (mode==LSOScaleType.FILL_COMPOSITION) {
		   sizeValue= new SizeValue(renderWidth,renderHeight);
	    }else { // 直接设置宽高值.
		   sizeValue = new SizeValue(assetWidth,assetHeight);
	    }if (sizeValue!=null) {
	    	baseScaleX = sizeValue.x;
		   	baseScaleY = sizeValue.y;
			layerWidth=  sizeValue.x;
			layerHeight = sizeValue.y;
		 
			scaleWidth = sizeValue.x;
			scaleHeight = sizeValue.y;
			
			if (this.layerRenderer != null ) {
				layerRenderer.setViewSize(sizeValue.x,sizeValue.y); 
			}
		}
	}
	
    private LSOLayerPosition  layerPosition=LSOLayerPosition.NONE;
    
    /**
     * 用预设的位置设置图层的中心点.
     * @param position 位置.
     */
    public void setPosition(LSOLayerPosition   position){ 
    	// Edge and corner presets place the layer flush with the composition border using the
    	// current layer size, e.g. RIGHT_BOTTOM with a 400x300 layer in 1280x720 gives centre
    	// (1080, 570). NONE or null returns without moving.
    	float posiX=renderWidth/2.0f;
    	float posiY=renderHeight/2.0f; 
    	layerPosition = position;
    	positionFromEnum=true;
    	if(layerPosition== LSOLayerPosition.LEFT_TOP){ 
    		posiX = layerWidth/2.0f; 
    		posiY =layerHeight/2.0f;
    	} else if (layerPosition == LSOLayerPosition.LEFT_BOTTOM) {
    		posiX = layerWidth/2.0f;
    		posiY = renderHeight - layerHeight/2.0f;
    	} else if (layerPosition == LSOLayerPosition.RIGHT_TOP) {
    		posiX = renderWidth-layerWidth/2.0f;
    		posiY = layerHeight/2.0f;
    	} else if (layerPosition == LSOLayerPosition.RIGHT_BOTTOM) {
    		posiX = renderWidth-layerWidth/2.0f;
    		posiY = renderHeight - layerHeight/2.0f;
    	} else if (layerPosition == LSOLayerPosition.LEFT) {
    		posiX = layerWidth/2.0f;
    		posiY = renderHeight/2.0f;
    	} else if (layerPosition == LSOLayerPosition.RIGHT) {
    		posiX = renderWidth-layerWidth/2.0f;
    		posiY = renderHeight/2.0f;
    	} else if (layerPosition == LSOLayerPosition.TOP) {
    		posiX = renderWidth/2.0f;
    		posiY = layerHeight/2.0f;
    	} else if (layerPosition == LSOLayerPosition.BOTTOM) {
    		posiX = renderWidth/2.0f;
    		posiY = renderHeight - layerHeight/2.0f;
    	}else if (layerPosition == LSOLayerPosition.CENTER) {
    		posiX = renderWidth/2.0f;
    		posiY = renderHeight/2.0f;
    	}else{  //NONE时不改变位置.
    		return;
    	}
    	// The centre is fixed from the size at this moment; resizing later does not reposition the
    	// layer.
    	this.setPosition(posiX,posiY);
    }
	//===============================合成后的一些处理部分===============================
   /**
    * 当前的时间戳是否在这个图层的显示时间内.
    */
   public boolean  isDisplayAtCurrentTime(){ 
	   // Not a pure query: it can clamp currentTimeUs and fire onDisplayEnd.
	   return this.checkDisplayAtCurrentTime();
   }

   /**
    * Hook for subclasses; of the hooks here, only onDisplayEnd is called in this class.
    */
   protected void  onPrepare(){

   }
   /**
    * 图层离开显示区间时被调用.
    */
   protected void onDisplayEnd(){

   }
   protected void onRecycle (){

   }
   /**
    * 释放资源
    */
   protected void release(){
	   // Releases the chains, filter nodes, mosaics, animation and effect resources and the
	   // renderers under the lock, then clears initialized. Animations and effects stay in their
	   // lists with only their filters or renderers released.
	   synchronized (lock) {
		   if (this.colorFilterChain!=null) {
			this.colorFilterChain.release();
			this.colorFilterChain=null;
		   }
		   if (this.beautyFilterChain!=null) {
			 this.beautyFilterChain.release();
			 this.beautyFilterChain=null;
		   }
		   for( FilterNode nd: removedFilters){
			   nd.destroy(); 
		   }
		   this.removedFilters.clear();
		   
		   for( FilterNode nd: this.activeFilters){
			   nd.destroy(); 
		   }
		   this.activeFilters.clear();
		   if (mosaicRect1 != null) {
			   this.mosaicRect1.release();
			   this.mosaicRect1=null;
		   }
		   if (mosaicRect2 != null) {
			   this.mosaicRect2.release();
			   this.mosaicRect2=null;
           }
		   if (mosaicRect3!=null) {
			   this.mosaicRect3.release();
			   this.mosaicRect3=null;
           }
		   if (mosaicRect4 != null) {
			   this.mosaicRect4.release();
			   this.mosaicRect4=null;
           }
		   if (animations != null) {
				if (animations.size()>0) {
					for (int i = (animations.size()-1); i >=0 ; i--) {
						
						LSOAnimation  animation = animations.get(i);
						animation.releaseFilters();
					}
				}
			}
		   if (effects != null) {
			    if (effects.size()>0) {
					for (int i = (effects.size()-1); i >=0 ; i--) {
						
						LSOEffect anEffect=effects.get(i);
						anEffect.releaseRenderers();
					}
				}
			}
		   if (this.layerRenderer != null) {
			   this.layerRenderer.release();
			   this.layerRenderer=null;
		   }
		   if (this.backgroundBlurRenderer != null) {
			   this.backgroundBlurRenderer.release();
			   this.backgroundBlurRenderer=null;
		   }
		   if (this.backgroundBitmapRenderer != null ){
			   this.backgroundBitmapRenderer.release();
			   this.backgroundBitmapRenderer = null;
		   }
	}
	   initialized.set(false);
   }
   
   //--------------------下面的drawFilter部分--------------------
   /**
    * 依次执行美颜, 调色, 滤镜, 马赛克, 绿屏抠像, 动画和特效.
    * @param texture
    * @return
    */
   private int  applyAllFilters(int texture){
	   synchronized (lock) {
		   // lastWidth and lastHeight are never reassigned, so every stage runs at the asset size.
		   int lastWidth=assetWidth;
		   int lastHeight=assetHeight;
		   int outTexture=texture;
		   
			//第一步: 美颜
			if (beautyFilterChain!=null) {
				// The beauty chain reads the untouched input texture, so it has to stay first.
				outTexture=this.beautyFilterChain.applyFilters(assetWidth, assetHeight, texture); 
			}
			//第二步: 调色
			if (this.colorFilterChain!=null) {
				outTexture=this.colorFilterChain.applyFilters(lastWidth, lastHeight, outTexture);
			}
			//第三步: 处理所有的<待移除和加入>的filter
			if (removedFilters.size()>0) {
				// Removals are applied before additions, so the swap setFilter queues (old nodes
				// out, new ones in) completes within one frame.
				for (FilterNode anode : removedFilters) {
					if (activeFilters.contains(anode)) {
						activeFilters.remove(anode);
					}
					anode.destroy();
				}
				removedFilters.clear(); 
			}
			if (addedFilters.size()>0) { //添加同时取消重复项
				for (FilterNode dnode : addedFilters) {
					// A node already in activeFilters is skipped rather than appended again.
					if (!activeFilters.contains(dnode)) {
						activeFilters.add(dnode);
					}
	            }
				addedFilters.clear();
			}
			if (activeFilters.size()>0) {
				for (FilterNode bnode : activeFilters  ) {
					// Each filter's output feeds the next, in activation order.
					outTexture= bnode.renderFrame(assetWidth, assetHeight, outTexture); 
			   	}
		    }
			
			//第四步:所有的马赛克效果处理
			if (mosaicRect1 != null) {
				// The four mosaic rectangles always apply in order 1 to 4, each on the previous
				// result.
				outTexture=mosaicRect1.applyMosaic(lastWidth, lastHeight,outTexture);
			}
			if(mosaicRect2 != null){
				outTexture=mosaicRect2.applyMosaic(lastWidth, lastHeight,outTexture);
			}
			if(mosaicRect3!=null){
				outTexture=mosaicRect3.applyMosaic(lastWidth, lastHeight,outTexture);
			} 
			if (mosaicRect4!=null) {
				outTexture=mosaicRect4.applyMosaic(lastWidth, lastHeight,outTexture);
			}
			
	        //第五步: 处理绿屏抠像的flag
			if ( !greenMatting.get() && !greenMattingFilters.isEmpty() ) {
			 	for (FilterNode dnode : greenMattingFilters) {
	            	dnode.destroy();
	            }
			 	greenMattingFilters.clear(); 
			}
			if( greenMatting.get() && greenMattingFilters.isEmpty() ) { 
	                 MattingColorFilter  layerFilterA=new MattingColorFilter();
					 FilterNode nodea=new FilterNode(layerFilterA);
					 nodea.initProgram();
					 
					 greenMattingFilters.add(nodea);
					 
					 MattingEdgeFilter layerFilterB=new MattingEdgeFilter();

					 FilterNode nodeb=new FilterNode(layerFilterB);
					 nodeb.initProgram();
					 greenMattingFilters.add(nodeb);
					 
					 // The third node draws the bitmap from MiscUtils.getGreenMattingBitmap after
					 // the colour and edge passes.
					 BitmapFilter  bitmapfilter=new BitmapFilter();
					 bitmapfilter.setBitmapWithRecycle(MiscUtils.getGreenMattingBitmap(), true);
					
					 FilterNode   nodec=new FilterNode(bitmapfilter);
					 nodec.initProgram();
					 greenMattingFilters.add(nodec);
	         }
			if (greenMattingFilters!=null && !greenMattingFilters.isEmpty()) {
					   for ( int i=0;i< greenMattingFilters.size();i++) {
						   outTexture= greenMattingFilters.get(i).renderFrame(assetWidth, assetHeight, outTexture);
					   } } 
			
			//第六步: 执行各个动画
			if (animations!=null  && animations.size()>0) {
				
				// Walks backwards so removing an entry does not skip the next one; animations
				// marked by requestReset are released and dropped before any drawing.
				for (int i = (animations.size()-1); i >=0 ; i--) {
					
					LSOAnimation  animation=animations.get(i);
					if (animation.isResetPending()) {
						animation.releaseFilters();
						this.animations.remove(animation);
					}
				}
				for (LSOAnimation anAnimation : animations ) {
					 // Each remaining animation gets the frame in list order along with
					 // currentTimeUs.
					 outTexture= anAnimation.drawFrame(lastWidth, lastHeight, outTexture, currentTimeUs);
				}
			}

			//第七步:执行所有的特效处理
			if (effects!=null && effects.size()>0) {
				
				// Same backward sweep for effects marked by requestStop, before the rest render in
				// list order with currentTimeUs.
				for (int i = (effects.size()-1); i >=0 ; i--) {
					
					LSOEffect anEffect=effects.get(i);
					if (anEffect.isStopRequested()) {
						anEffect.releaseRenderers();
						this.effects.remove(anEffect);
					}
				}
				
				for (LSOEffect anEffect: effects) { 
					outTexture=anEffect.renderFrame(lastWidth, lastHeight,outTexture, currentTimeUs); 
				}
			}
			return outTexture;
	   }
   }
   private LSOMosaicRect  mosaicRect1=null;
   private LSOMosaicRect  mosaicRect2=null;
   private LSOMosaicRect  mosaicRect3=null;
   private LSOMosaicRect  mosaicRect4=null;
   
   /**
    * Created on first request and seeded with the layer's current top-left in view pixels; later
    * moves of the layer do not update it. The four getters are independent of each other.
    */
   public LSOMosaicRect getMosaicRect1() 
	{
		synchronized ( lock) {
			if (mosaicRect1 ==null) {
				LSORect rect = getCurrentRectInView();
				mosaicRect1=new LSOMosaicRect(assetWidth, assetHeight,
						viewWidth, viewHeight, rect.x, rect.y);
			}
			return mosaicRect1;
		}
	}

	public LSOMosaicRect getMosaicRect2() 
	{
		synchronized ( lock) {
			if (mosaicRect2 == null) {
				LSORect rect = getCurrentRectInView();
				mosaicRect2=new LSOMosaicRect(assetWidth, assetHeight,
						viewWidth, viewHeight, rect.x, rect.y);
			}
			return mosaicRect2;
		}
	}

	public LSOMosaicRect getMosaicRect3() 
	{
		synchronized ( lock) {
			if (mosaicRect3 ==null) {
				LSORect rect = getCurrentRectInView();
				mosaicRect3=new LSOMosaicRect(assetWidth, assetHeight,
						viewWidth, viewHeight, rect.x, rect.y);
			}
			return mosaicRect3;
		}
	}

	public LSOMosaicRect getMosaicRect4() 
	{
		synchronized ( lock) {
			if (mosaicRect4 ==null) {
				LSORect rect = getCurrentRectInView();
				mosaicRect4=new LSOMosaicRect(assetWidth, assetHeight,
						viewWidth, viewHeight, rect.x, rect.y);
			}
			return mosaicRect4; 
		}
	}
	
	
	//=============== 绿屏抠像.
	public void setGreenMatting(){
		// Only sets the flag; applyAllFilters builds the matting filters on the next frame.
		this.greenMatting.set(true); 
	}
	public void cancelGreenMatting(){
		greenMatting.set(false); 
	}
	public boolean  isGreenMatting(){
		return greenMatting.get();
	}
    //============================================================================ 
	public  static boolean  isEffectJson(final String str)
	{
		// Checks that the file exists before asking MiscUtils about its content.
		return StreamUtils.fileExist(str)&& MiscUtils.isEffectJsonFile(str);
	}
	
	@Override
	public String toString(){
		String str= "Layer Size: " +getLayerWidth()+" x "+getLayerHeight()+"\n position:"+ getPositionX()+" x "+getPositionY();
		return str;
	}

	/**
	 * 是否是反向视频.
	 * @return
	 */
	public boolean isVideoReverse(){
		LSOLog.e("layer video reverse call error. return false");
		return false;
	}
	/**
	 * 设置是否反向, 只对视频图层有效.
	 * @param isReverse
	 */
	public void setVideoReverse(final boolean isReverse){
		if (this.layerType == 7 || this.layerType == 1)  {
			this.dirtyFlag.set(true);
		}else{
			LSOLog.e("set video reverse error. only video support video reverse.(只是视频支持倒序) ");
		}
	}
	
	/**
	 * 返回当前的视频的速度，默认是1.0f 正常播放.
	 * 
	 * @return
	 */
	public float getVideoSpeed(){
		return 1.0f;
	}
	/**
	 * 视频调速, 只对视频图层有效.
	 * @param powerValue
	 */
	public void   setVideoSpeed(float powerValue){
		if (this.layerType == 7 || this.layerType == 1)  {
			this.dirtyFlag.set(true);
	    }else{
			LSOLog.e("set video speed error. only video support video speed.(只是视频支持调速) ");
		}
	}
}
