/*
 * Progress listener for seeking: posts each percent to the render's progress handler, tagged with
 * the class-wide seek type, and returns true once the render's cancelled flag is set.
 */
package com.lansosdk.box;

final class AexPlayerSeekCallback implements ProgressListener {

	private LSOAexPlayerRender aexRunnable=null;
	
	AexPlayerSeekCallback(LSOAexPlayerRender render){
		aexRunnable = render;
	}
	
	@Override
	public final boolean onProgress(int percent) {
		
		aexRunnable.postProgress(percent, LSOAexPlayerRender.getSeekType(), aexRunnable.progressHandler);
		
		return (aexRunnable.cancelled.get() == true) ? true : false;
	}
	

}
