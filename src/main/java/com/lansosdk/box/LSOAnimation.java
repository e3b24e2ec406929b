/*
 * Applies one timed effect to a texture during compositing. The effect is either a keyframed
 * transform taken from the first layer of a parsed AE composition, or a frame-indexed alpha mask
 * shared through TextureSourceCache. The constructor loads one of the two. drawFrame maps the
 * composition time to a keyframe or mask frame inside the window [startTimeOfComp, startTimeOfComp
 * + displayDurationUs). The setters keep that window inside the owning layer's span,
 * layerStartTime to layerStartTime + maxDuration. State changes are guarded by synchronized(this),
 * while requestReset only sets an atomic flag so that the next drawFrame frees the renderers.
 */
package com.lansosdk.box;

import com.lansosdk.LanSongAe.parser.AeParser;
import com.lansosdk.aex.AeComposition;
import com.lansosdk.aex.layer.AeLayer;
import com.lansosdk.aex.model.keyframe.AeKeyframe;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 定义一个 AE_transform中动画效果和alpha mask通道的Animation 动画,它在指定的startTime后执行,在startTime+duration后停止;<br>
 */
public class LSOAnimation extends LSOObject {
	/**
	 * Created lazily in drawFrame and recreated when the view size changes. It is only used when
	 * animationLayer is set.
	 */
	private LayerRenderer transformFilter;
	/**
	 * Set only on the mask path of the constructor, where it holds the cached mask as its bitmap
	 * source.
	 */
	private FilterLayerRenderer maskFilter;
	// 动画类型; 1, 2 为入场/出场动画(2 时动画放在图层末尾), 缺省为 3
	private int animationType;
	/**
	 * Start of the effect window in composition time, in the same unit as the time passed to
	 * drawFrame.
	 */
	private long startTimeOfComp;
	/**
	 * First child of the composition's root layer; its keyframes drive the transform. Null on the
	 * mask path and after releaseFilters.
	 */
	private AeLayer animationLayer;
	private long displayDurationUs;
	/**
	 * Length of the owning layer. Together with layerStartTime it bounds where the effect may
	 * start and how long it may show.
	 */
	private long maxDuration;
	private long mediaDuration;
	private long layerStartTime;
	/**
	 * Set from any thread by requestReset and consumed by the next drawFrame, so renderer release
	 * happens on the drawing path.
	 */
	private AtomicBoolean resetPending = new AtomicBoolean(false);

	
	  protected  LSOAnimation(String path, long layerStartTime, long layerDurationUs,  int type) throws Exception
	    {
	    	super();
	    	synchronized (this)    {
	    		
	    		this.transformFilter =null;
	    		this.maskFilter = null;
	    		// These defaults stay when the file is missing: no renderer is created and
	    		// mediaDuration stays 0, so drawFrame passes the texture through unchanged.
	    		this.animationType =3;
	    		this.startTimeOfComp=0;
	    		
	    		if(FileUtil2.fileExist(path)){
	    			
	    			this.animationType = type;
	    			
	    			if(MiscUtils.fileHasMask(path)){
	    				this.maxDuration = layerDurationUs;
	    				this.layerStartTime = layerStartTime;
	    				TransitionMask mask = null; 

	    				// Masks are shared by path. A cache hit takes an extra reference with
	    				// retain instead of decoding the file again.
	    				if(TextureSourceCache.getInstance().hasSource(path))
	    				{
	    					mask = TextureSourceCache.getInstance().findSource(path);
	    					mask.retain();
	    				}
	    				else
	    				{
	    					mask= new TransitionMask(path);
	    					if(mask.loadAnimation())
	    					{
	    	    				// Only warns: a 720x1280 mask (921,600 pixels) exceeds 544x960
	    	    				// (522,240 pixels) and is still loaded and cached.
	    	    				if(mask.getWidth()*mask.getHeight() > 544*960){
	    	    					LSOLog.e("遮罩请不要使用大于544x960分辨率. 以免内存过大;");
	    	    				}
	    	    				TextureSourceCache.getInstance().addSource(path, mask);
	    					}
	    					else{
	    						mask=null;
	    					}
	    				}
	    				// Reached when loadAnimation fails, so a mask file that cannot be decoded
	    				// aborts construction.
	    				if(mask==null){
	    					throw new Exception("LSOAnimation new error. mask not support.");
	    				}
	    				this.mediaDuration = mask.getDurationMs();
	    				// The effect initially shows for the full length of its source.
	    				this.displayDurationUs = this.mediaDuration;
	    				maskFilter = new FilterLayerRenderer();
	    				maskFilter.setBitmapSource(mask);
	    				this.animationLayer=null;
	    			}else{
	    				this.maxDuration = layerDurationUs;
	    				this.layerStartTime = layerStartTime;
	    				AeComposition composition = AeParser.parse(path);
	    				this.mediaDuration = composition.getDuration();
	    				this.displayDurationUs = this.mediaDuration;
	    				if(composition.rootLayer !=null){
	    					ArrayList<AeLayer> layers = composition.rootLayer.getLayers();
	    					// An empty composition leaves animationLayer null, so drawFrame passes
	    					// the texture through.
	    					if(layers!=null && layers.size()>0){
	    						this.animationLayer = layers.get(0);
	    					}
	    				}
	    				// Only the first layer reference is kept after the composition is
	    				// released.
	    				composition.release();
	    			}
	    		}
	    	}
	    }

	/**
	 * Called once per frame with the composition time. Returns the id of the texture with the
	 * effect applied, or the input id when nothing is drawn.
	 */
	protected final int drawFrame(int viewWidth, int viewHeight, int textureId, long time) {
		
		// Checked outside the lock. The frame that performs the reset is drawn without the effect.
		if(resetPending.get()){
			releaseFilters();
			resetPending.set(false);
			return textureId;
		}
        if (mediaDuration<=0) {
            return textureId;
        }
        
		synchronized (this)    {
                	
	        // The window is half-open, so at startTimeOfComp + displayDurationUs the effect is
	        // already off.
	        if (time < startTimeOfComp || time >= (startTimeOfComp + displayDurationUs) || displayDurationUs<=0) {
	            return textureId;
	        }
	        
	        //[0,1]
	        float currentIndex = (float)(time-startTimeOfComp)/(float)displayDurationUs;
	        if(animationLayer!=null){
	        	
	        	int currentFrame = (int) (currentIndex * animationLayer.frameCount);
	
	
	        	AeKeyframe frame = animationLayer.getKeyframe(currentFrame);
	        	// Keyframe positions are fractions of the view: positionX 0.5 on a 720-wide view
	        	// puts the centre at 360.
	        	float  midX = frame.positionX*viewWidth;
	        	float  midY = frame.positionY * viewHeight;
	        	
	        	if (transformFilter == null || 
	        			(viewWidth!= transformFilter.getWidth())
	        			|| viewHeight != transformFilter.getHeight()) {
	        		if (transformFilter != null) {
	        			transformFilter.release();
	        			transformFilter = null;
	        		}
	        		transformFilter = new LayerRenderer(viewWidth, viewHeight);
	        	}
	        	
	        	
	        	transformFilter.setPosition(midX, midY);
	        	transformFilter.setRotation(frame.rotation);
	        	transformFilter.setScale(frame.scale);
	        	// The keyframe opacity is passed through setFilterLevel.
	        	transformFilter.setFilterLevel(frame.opacity);
	        	 return transformFilter.drawFrame(textureId);
	        	
	        }else if(maskFilter!=null){  
	            int frameCount = maskFilter.getSourceSize();  
	            // Mask frames are spread over the display window the same way: 0.75 of a 60-frame
	            // mask selects frame 45.
	            int idx = (int) (currentIndex * frameCount);  
	            return maskFilter.renderFrame(textureId, viewWidth, viewHeight, idx);
	        }else{
	        	return textureId;
	        }
		}
	}
 
    /**
     * Moves the window start. A time at or past the layer end (layerStartTime + maxDuration) falls
     * back to layerStartTime; for a layer at 2 s lasting 5 s, a request of 8 s starts at 2 s.
     */
    protected final void setStartTime(long time) {
    		synchronized (this)    {
                startTimeOfComp =time;
                long max = maxDuration + layerStartTime;

                if (time >= max) {
                	startTimeOfComp = layerStartTime;
                }
    		}
    }
    
    
	 protected final boolean isResetPending() {
	        return resetPending.get();
	  }
    
  /**
   * 请求重置; 下一次绘制时释放资源, 然后 resetPending.set(false); 
   */
   protected final void requestReset() {
	   resetPending.set(true);
   }
    
    /**
     * Frees both renderers and drops the layer reference, after which drawFrame always returns the
     * input texture. Called from drawFrame when a reset is pending.
     */
    protected  final void releaseFilters()
    {
        if(transformFilter!=null){
        	transformFilter.release();
        	transformFilter =null;
        }
    	
        if(maskFilter!=null){
        	maskFilter.release();
        	maskFilter = null;
        }
        animationLayer =null;
    }
    
     
    public long getDisplayDurationUs() {
		return displayDurationUs;
	}

	public long getMaxDuration() {
		return maxDuration;
	}
	public long getStartTimeOfComp() {
		return startTimeOfComp;
	}

	/**
	 * Durations of zero or less are logged and ignored.
	 */
	public void setDisplayDurationUs(long duration) {
		 synchronized (this)    { 
    		if(duration>0){
    			long clampedDuration = duration;
    			if(duration> this.maxDuration){
    				LSOLog.w("setDisplayDurationUs error(不能超过图层的时长). layer max duration is :"+this.maxDuration);
    				clampedDuration =  this.maxDuration;
    			}
    					 
    			// Type 2 keeps the effect flush with the layer end by moving its start. For a
    			// layer at 1 s lasting 4 s, a duration of 1.5 s gives a start of 3.5 s and an end
    			// at 5 s.
    			if(this.animationType==2){
    				startTimeOfComp = layerStartTime + maxDuration - clampedDuration;
    				
            	    this.displayDurationUs =clampedDuration;	
    				
    			}else{
    				this.displayDurationUs = duration;
    				// layerStartTime + maxDuration = 这个图层结束的时间点;
    				// 减去 this.startTimeOfComp = 这个图层中 截取的时间点后,还剩多少时间.
    				long left = layerStartTime + maxDuration - startTimeOfComp;
    				// Example: a layer at 1 s lasting 4 s with the start at 4 s leaves 1 s, so a
    				// request of 2 s is cut to 1 s and logged.
    				if(duration> left){
    					this.displayDurationUs = left;	
    					 LSOLog.e("checkDuration:: set duration  error. (特效时长不能大于图层的剩余长度)"+" left:"+ left);
    					 return;
    				}
    			}	
    		}else{
    			LSOLog.e("setDisplayDurationUs error. input is :"+duration );	
    		}
		 }
	}
	/**
	 * 当当前特效是出场特效或 入场特效时，不支持设置它的起始时间.
	 */
	public void setStartTimeOfComp(long value) {
		 synchronized (this)    { 
			 
			// Types 1 and 2 derive their start from the layer, so a direct start time is refused.
			if(this.animationType==1
					|| this.animationType==2){
				LSOLog.e("出场动画和入场动画, 不支持设置开始时间(Start animation and end animation, do not support setting start time)");
			}else{
				this.startTimeOfComp = value;
	                long max = maxDuration + this.layerStartTime;
	                if (value >= max) {
	                	this.startTimeOfComp = layerStartTime;
	                }
			}		
		 }
	}
	
	/**
	 * Sets both values with no range check, unlike the other setters.
	 */
	public void setStartTimeOfCompAndLayerStartTime(long startTimeOfComp,long layerStartTime){
		 synchronized (this)    { 
			 this.layerStartTime = layerStartTime;
			 this.startTimeOfComp= startTimeOfComp;
	     }
	}
}
