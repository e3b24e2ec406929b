/*
 * Progress listener for playback: posts each percent to the render's progress handler, tagged with
 * the render's play type, and returns true once the render's cancelled flag is set.
 */
package com.lansosdk.box;

final class AexPlayerPlayCallback implements ProgressListener {

	private LSOAexPlayerRender aexRunnable=null;
	
	AexPlayerPlayCallback(LSOAexPlayerRender render){
		aexRunnable = render;
	}
	
	@Override
	public final boolean onProgress(int percent) {
		
		aexRunnable.postProgress(percent,aexRunnable.playType,aexRunnable.progressHandler);
		return (aexRunnable.cancelled.get() == true) ? true : false;
	}
	

	
}
