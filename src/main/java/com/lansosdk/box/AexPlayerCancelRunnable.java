/*
 * Cancels an Aex player render when run: stops the render's internal work, then marks the render
 * class as released and logs the cancel.
 */
package com.lansosdk.box;

final class AexPlayerCancelRunnable  implements Runnable {

	private LSOAexPlayerRender aexRunnable=null;
	
	AexPlayerCancelRunnable(LSOAexPlayerRender render){
		aexRunnable = render;
	}
	
	@Override
	public final void run() {
	  
		aexRunnable.cancelInternal();

		LSOAexPlayerRender.markReleased();
		
		LSOLog.d(this.getClass().getName() +" canceled ...");
	}
	

}
