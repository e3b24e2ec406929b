/*
 * Runs a chain of FilterNode renders over a GL texture; by default the chain holds one
 * LanSongBeautyAdvanceFilter. applyFilters returns the input texture id unchanged when disabled.
 * setBeautyLevel re-enables the chain and forwards the level; disable turns it off.
 */
package com.lansosdk.box;

import com.lansosdk.LanSongFilter.LanSongBeautyAdvanceFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BeautyFilter {

	private List<FilterNode> filters=new ArrayList<FilterNode>();
	private AtomicBoolean enabled=new AtomicBoolean(true);
	private LanSongBeautyAdvanceFilter beautyFilter;
    /**
	 * 构造函数, 一个美颜滤镜实例, 它的默认行为是开启. 若想关闭,请使用disable();
	 */
    public BeautyFilter(){
    	
         beautyFilter=new LanSongBeautyAdvanceFilter();
         filters.add(new FilterNode(beautyFilter));
    }
	/**
	 * 当美颜滤镜被渲染时调用.
	 * 
	 * @param inTex
	 * @return
	 */
	protected final int applyFilters(int w,int h, int inTex){
		if (!this.enabled.get()){
			return inTex;
		}
		if( this.filters !=null){
	        for (FilterNode filterNode : filters) {
	        	// Each node's output texture becomes the input of the next node, and the last
	        	// output is returned.
	        	inTex = filterNode.renderFrame(w,h, inTex);
			}
		 }
		 return inTex;   
	}
    
   /**
	* 想要关闭美颜时, 请调用此函数.
	* 若要开启, 请调用setBeautyLevel.
	*/
   public final void disable(){
		this.enabled.set(false); 
	}
   
   public final void setBeautyLevel(float level){
		 if(beautyFilter!=null){
			 this.enabled.set(true);
			 beautyFilter.setBeautyLevel(level);
		 }
	}
	
   
   
    public final void release() {
		if(this.filters!=null){
			for (FilterNode  filterNode: filters) {
        		  filterNode.destroy();
			}
			this.filters.clear();
			// With filters null, applyFilters returns the input texture unchanged even while
			// enabled.
			this.filters=null;
		}
	}
}
