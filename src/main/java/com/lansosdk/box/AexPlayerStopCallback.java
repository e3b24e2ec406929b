/*
 * Progress listener for stopping: posts no progress and returns true once the render's cancelled
 * flag is set.
 */
package com.lansosdk.box;

final class AexPlayerStopCallback implements ProgressListener {

	private LSOAexPlayerRender aexRunnable=null;
	
	AexPlayerStopCallback(LSOAexPlayerRender render){
		aexRunnable = render;
	}
	
	@Override
	public final boolean onProgress(int percent) {
		
		return (aexRunnable.cancelled.get() == true) ? true : false;
	}
	

	
}
