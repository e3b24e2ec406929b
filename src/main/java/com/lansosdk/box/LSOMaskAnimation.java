/*
 * Blends a sequence of mask bitmaps over an input texture while the animation's time range is
 * active, picking one bitmap per frame from elapsed time. Frames come from one of three places: a
 * JSON animation drawn into bitmaps on a background thread, a bitmap list from the caller, or a
 * shared LSOMaskAnimationAsset. draw waits for any pending decode and builds an OffscreenRenderer
 * with an LSOXMaskBlendFilter on the first in-range call. It tears both down on the first call
 * after the range ends. onDrawIgnored must supply the view size before that first in-range draw,
 * because the renderer is sized from it.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.JsonReader;

import com.lansosdk.LanSongAe.AeDrawable;
import com.lansosdk.LanSongAe.parser.CompositionParser;
import com.lansosdk.LanSongFilter.LSOXMaskBlendFilter;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 透明遮罩动画
 */
public class LSOMaskAnimation extends LSOAnimationOld{
    /**
     * Frame bitmaps for the path and list constructors. They stay null with the asset constructor
     * or with empty input, and a null list makes draw return the texture unchanged.
     */
    List<Bitmap> bitmaps = null;
    private LSOMaskAnimationAsset asset;
    /**
     * Set through markOwnsBitmaps. clearDrawRequest recycles the bitmaps only when this is true,
     * so a list supplied by the caller is left alone.
     */
    boolean ownsBitmaps;
    /**
     * The running decode thread. draw joins it before reading bitmaps and then clears it.
     */
    Thread decodeThread = null;
    
    private OffscreenRenderer renderer=null;
	private LSOXMaskBlendFilter blendFilter=null;
    private boolean filterActive=false;
    /**
     * Latched once the last frame is reached, so later in-range frames keep showing it. It is
     * reset when time leaves the range.
     */
    private boolean maskFinished=false;
    private int  maxIndex;

    private int viewX;
    private int viewY;
    private int viewWidth;
    private int viewHeight;
    
    
    /**
     * 指定透明遮罩动画的json文件并创建之.
     * @param path  json文件路径
     * @param durationUs 动画持续时间
     * @throws IOException 
     */
    public LSOMaskAnimation (String path,long durationUs) throws IOException{
        AeDrawable drawable=new AeDrawable(path);
        // The composition is parsed from the same file the drawable was made with. The decode
        // thread starts only for a composition with a positive size and at least one frame.
        drawable.setComposition(CompositionParser.parse(new JsonReader(new InputStreamReader(new FileInputStream(path)))));
        
        if(drawable.getWidth()>0 && 
        		drawable.getHeight()>0 && drawable.getFrameCount()>0){
        	this.duration=durationUs;
        	if(decodeThread==null){
    			decodeThread=new Thread(new MaskAnimationParseTask(this,drawable));
    			decodeThread.start();
    		}
        }else{
        	bitmaps=null;
        	LSOLog.e("LSOMaskAnimation create error.");
        }
    }
    
    /**
     * 使用Bitmap创建一个透明遮罩动画
     * @param bitmaps  bitmap的List
     * @param durationUs  动画持续时间
     */
	public LSOMaskAnimation(List<Bitmap> bitmaps, long durationUs) {
		super();
		if (bitmaps == null || bitmaps.size()<=0) {
			this.bitmaps=null;
			LSOLog.e("LSOMaskAnimation create error.");
			return;
		}
		this.bitmaps = bitmaps;
		this.duration = durationUs;
		this.maxIndex=this.bitmaps.size()-1;
	}
	/**
	 * 使用asset中的bitmaps创建.
	 */
    public LSOMaskAnimation(LSOMaskAnimationAsset asset) throws NullPointerException {
        super();
        // The duration comes from the asset. The bitmaps stay in the asset and are never recycled
        // here.
        Objects.requireNonNull(asset, "LSOMaskAnimationAsset maybe null or is released.");
        this.asset = asset;
        this.duration = asset.getDuration();
    }

    /**
     * 把json动画的每一帧绘制成bitmap.
     */
    static ArrayList<Bitmap> decodeFrames(AeDrawable drawable) throws IOException {
        if (drawable.getWidth() > 0 && drawable.getHeight() > 0 && drawable.getFrameCount() > 0) {
            // Every pixel set to -1 has all ARGB_8888 channels at 255, so the base bitmap handed
            // to the drawable is opaque white.
            int pixelCount = drawable.getWidth() * drawable.getHeight();
            int[] pixels = new int[pixelCount];
            int frame = 0;
            for (int i = 0; i < pixelCount; i++) {
                pixels[i] = -1;
            }
            Bitmap bitmap = Bitmap.createBitmap(drawable.getWidth(), drawable.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(IntBuffer.wrap(pixels));
            drawable.setBitmap(bitmap);
            ArrayList<Bitmap> list = new ArrayList<>();
            for (; frame < drawable.getFrameCount(); frame++) {
                // Each frame gets a new bitmap of width*height*4 bytes. For example, 50 frames at
                // 720x1280 hold about 184 MB.
                Bitmap frameBitmap = Bitmap.createBitmap(drawable.getWidth(), drawable.getHeight(), Bitmap.Config.ARGB_8888);
                drawable.setFrame(frame);
                drawable.draw(new Canvas(frameBitmap));
                list.add(frameBitmap);
            }
            return list;
        }
        // An empty or zero-size composition gives null, not an empty list.
        return null;
    }

    /**
     * Marks the bitmaps as owned so that clearDrawRequest recycles them. Always returns true.
     */
    static boolean markOwnsBitmaps(LSOMaskAnimation animation) {
        animation.ownsBitmaps = true;
        return true;
    }

    /**
     * Drops the reference to the decode thread so that draw no longer joins it. Always returns
     * null.
     */
    static Thread clearDecodeThread(LSOMaskAnimation animation) {
        animation.decodeThread = null;
        return null;
    }
    
    
	@Override
	protected final void clearDrawRequest() {
			// 当使用Asset时,资源由asset管理,只在创建bitmap情况下才需要系统管理bitmap
			if (ownsBitmaps && bitmaps != null) {
			    for (Bitmap b : bitmaps) {
			        b.recycle();
			    }
			    bitmaps.clear();
			    bitmaps = null;
			}
			
			// The renderer is released after the bitmaps. The filter is only dereferenced here,
			// whereas the out-of-range path in draw calls onDestroy on it.
			this.blendFilter=null;
	        if (this.renderer != null) {
	        	this.renderer.release();
	        	this.renderer=null;
	        }
	}

	@Override
	protected final void onDrawIgnored(int x, int y, int w, int h) {
		// Records the target rectangle. draw later sizes the renderer from viewWidth and
		// viewHeight.
		this.viewX=x;
		this.viewY=y;
		this.viewWidth=w;
		this.viewHeight=h;
	}
    
	@Override
	public int draw(int texture, Layer layer, long currentTimeUs){
		if (isInRange(currentTimeUs)) {
			
			// Blocks the render thread until decoding ends, so the first in-range frame can stall
			// for the whole decode.
			if(this.asset!=null){
				this.asset.waitForDecode();	
			}else if(decodeThread!=null){
				if(decodeThread!=null){
	            	try {
	            		decodeThread.join();
	            	} catch (InterruptedException e) {
	            		e.printStackTrace();
	            	}
	            	decodeThread = null;
				}
			}
			
			
			if(this.asset==null){
				// With no asset and no bitmaps, the input texture passes through unblended.
				if(bitmaps==null || bitmaps.size()==0){
					LSOLog.e("LSOMaskAnimation  ERROR  bitmap list size()==0");
					return texture;
				}
			}
			
			filterActive = true;
			int size=0;
			if(this.asset!=null){
				size=this.asset.getSize();
			}else{
				size=this.bitmaps.size();
			}
			
	        maxIndex=(size-1);
	        // On the first in-range call, the filter is built with frame 0 and rendered once.
	        // Later calls take the else branch and pick the frame by time.
	        if(renderer==null){
				blendFilter = new LSOXMaskBlendFilter();
				Bitmap bitmap=null;
	            if(this.asset!=null){
	            	bitmap=this.asset.getIndex(0);
	            	blendFilter.setBitmapOnGPU(bitmap, false);
	            }else{
	            	if(bitmaps!=null){
	            		bitmap=this.bitmaps.get(0);
	            		blendFilter.setBitmapOnGPU(bitmap, false);
	            	}
	            }
	            
                // Input and output sizes are both the recorded view size. If onDrawIgnored has not
                // run yet, they are 0.
                renderer = new OffscreenRenderer(viewWidth, viewHeight, viewWidth, viewHeight);
                renderer.setFilter(this.blendFilter);
                renderer.setInputTexture(texture);
                return renderer.render();
	        } else {
	        	
	        	int index=-1;
		        int bitmapSize=0;
		        if(this.asset!=null){
		        	bitmapSize=this.asset.getSize();
		        }else{
		        	bitmapSize=this.bitmaps.size();
		        }
		        
		        // The last frame is forced within the final 40000 µs of the range. For example,
		        // with start 0 and duration 2000000, the switch happens after 1960000.
		        if(maskFinished || currentTimeUs>(this.startTime+duration-40000)){
		        	maskFinished=true;
		        	index=bitmapSize-1;
		        }else{
		        	
		        	// The elapsed fraction maps linearly to a frame. With 50 frames, 1000000 µs
		        	// into a 2000000 µs duration gives r 0.5 and index 25.
		        	float r=(float)(currentTimeUs-this.startTime)/duration;
		        	// Forcing r to 1.0 makes the index equal bitmapSize, one past the last
		        	// position. clampIndex runs against maxIndex before the lookup.
		        	if(r>0.99){
		        		r=1.0f;
		        	}
		        	index=(int) (r*bitmapSize);
		        	if( index==(bitmapSize-1)){//依然按最后一张来.
		        		maskFinished=true;
		        	}else{
		        		maskFinished=false;
		        	}
		        }
		    
		        index=MiscUtils.clampIndex(index, maxIndex);
				Bitmap bitmap=null;
		        if(this.asset!=null){
		        	bitmap=this.asset.getIndex(index);
		        	blendFilter.setBitmapOnGPU(bitmap, false);
		        }else{
		        	bitmap=this.bitmaps.get(index);
		        	blendFilter.setBitmapOnGPU(bitmap, false);
		        }
		        
		        renderer.setInputTexture(texture);
		        return renderer.render();
	        }   
		} else {
			// Leaving the range resets the latch and frees the GPU objects once. Re-entering the
			// range rebuilds them starting from frame 0.
			maskFinished=false;
			if(filterActive){
				blendFilter.onDestroy();
				blendFilter=null;
		        if (this.renderer != null) {
		        	this.renderer.release();
		        	this.renderer=null;
		        }
		        filterActive = false;
			}
	        return texture;
		}
	}
}
