/*
 * Holds mask frame bitmaps that several LSOMaskAnimation instances can share. The bitmaps are
 * either decoded from a JSON animation on a background thread or taken from a list the caller
 * supplies. Readers call waitForDecode before getIndex and getSize, and all three methods
 * synchronize on the asset. release recycles the bitmaps only when they are marked as owned, and
 * finalize calls release as a fallback.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.JsonReader;

import com.lansosdk.LanSongAe.AeDrawable;
import com.lansosdk.LanSongAe.parser.CompositionParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

public class LSOMaskAnimationAsset{
    protected List<Bitmap> bitmaps = null;
    /**
     * Set by markOwnsBitmaps. A list supplied by the caller is never recycled by release.
     */
    boolean ownsBitmaps;
    Thread decodeThread=null;
    private long durationUs;
    
    public LSOMaskAnimationAsset(String path,long durationUs) throws IOException{
        AeDrawable drawable=new AeDrawable(path);
        // Decoding starts only for a composition with a positive size and at least one frame.
        // Otherwise no thread runs, and getSize reports 0 while bitmaps is null.
        drawable.setComposition(CompositionParser.parse(new JsonReader(new InputStreamReader(new FileInputStream(path)))));
        
        if(drawable.getWidth()>0 && 
        		drawable.getHeight()>0 && drawable.getFrameCount()>0){
        	this.durationUs=durationUs;
        	if(decodeThread==null){
    			decodeThread=new Thread(new MaskAnimationAssetParseTask(this,drawable));
    			decodeThread.start();
    		}
        }else{
        	bitmaps=null;
        	LSOLog.e("LSOMaskAnimation create error.");
        }
    }
    
	public LSOMaskAnimationAsset(List<Bitmap> bitmaps, long duration) {
		super();
		if (bitmaps == null || bitmaps.size()<=0) {
			this.bitmaps=null;
			LSOLog.e("LSOMaskAnimation create error.");
			return;
		}
		this.bitmaps = bitmaps;
		this.durationUs=duration;
	}

    /**
     * 把json动画的每一帧绘制成bitmap.
     */
    static ArrayList<Bitmap> decodeFrames(AeDrawable drawable) throws IOException {
        if (drawable.getWidth() > 0 && drawable.getHeight() > 0 && drawable.getFrameCount() > 0) {
            // Same decode as in LSOMaskAnimation: an opaque white base bitmap goes to the
            // drawable, then one new ARGB_8888 bitmap is made per frame. Returns null when the
            // size or frame count is zero.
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
                Bitmap frameBitmap = Bitmap.createBitmap(drawable.getWidth(), drawable.getHeight(), Bitmap.Config.ARGB_8888);
                drawable.setFrame(frame);
                drawable.draw(new Canvas(frameBitmap));
                list.add(frameBitmap);
            }
            return list;
        }
        return null;
    }

    /**
     * Marks the bitmaps as owned so that release recycles them. Always returns true.
     */
    static boolean markOwnsBitmaps(LSOMaskAnimationAsset asset) {
        asset.ownsBitmaps = true;
        return true;
    }

    /**
     * Clears the thread reference so waitForDecode returns at once. Always returns null.
     */
    static Thread clearDecodeThread(LSOMaskAnimationAsset asset) {
        asset.decodeThread = null;
        return null;
    }
	
	protected final long getDuration(){
		return durationUs;
	}

	/**
	 * Joins the decode thread once and then clears it, so later calls return immediately. An
	 * interruption is only logged, and the reference is still cleared.
	 */
	protected final synchronized void waitForDecode(){
		if(decodeThread!=null){
        	try {
        		decodeThread.join();
        	} catch (InterruptedException e) {
        		e.printStackTrace();
        	}
        	decodeThread = null;
		}
	}
    public void release() {
        if (ownsBitmaps && bitmaps != null) {
            for (Bitmap b : bitmaps) {
                b.recycle();
            }
            bitmaps.clear();
            bitmaps = null;
        }
    }
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        release();
    }

	/**
	 * An index at or past the end returns the last bitmap. Returns null while no bitmaps are held.
	 */
	public synchronized Bitmap getIndex(int index) {
		if(bitmaps!=null){
			if(index<bitmaps.size()){
				return bitmaps.get(index);
			}else{
				return bitmaps.get(bitmaps.size()-1);
			}
		}else{
			return null;
		}
	}
	
	public synchronized int getSize() {
		if(bitmaps!=null){
			return bitmaps.size();
		}else{
			return 0;
		}
	}
}
