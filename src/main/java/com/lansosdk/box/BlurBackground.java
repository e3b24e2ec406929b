/*
 * Background layer that crops to fill the composition, enlarges to 1.4 times the composition size
 * and applies a blur whose strength setBlurFactor forwards to the filter.
 */
package com.lansosdk.box;

import com.lansosdk.LanSongFilter.LanSongBlurFilter;

/**
 * 模糊背景图层, 放大1.4倍后充满整个Box.
 */
final class BlurBackground extends  BackgroundBaseLayer{
	
	private LanSongBlurFilter   blurFilter=new LanSongBlurFilter();
	
	public BlurBackground(){
		super(9);
	}
	
	public final void setBlurFactor(float factor){
		blurFilter.setBlurFactor(factor);
	}
	
	@Override 
	protected  final int onPrepare(){
		 
		applyScaleType(LSOScaleType.CROP_FILL_COMPOSITION);
		
		// For a 720×1280 composition this gives 1008×1792; size and filter are set before
		// super.onPrepare() runs.
		float  scaledWidth=getCompWidth()*1.4f;
		float  scaledHeight=getCompHeight()*1.4f;
		
		setScaledSize(scaledWidth, scaledHeight);
		setFilter(blurFilter);
		
		return super.onPrepare();
	}


}
