package com.lansosdk.box;

import android.os.Handler;
import android.os.Message;

/**
 * 刷新真正的显示.
 */
final class ViewRefreshHandler extends Handler {

	 private ViewLayerRelativeLayout mViewLayer;
	 
	  ViewRefreshHandler(ViewLayerRelativeLayout viewLayer) {
	    super();
		  
	    mViewLayer=viewLayer;
	  }

	  /**
	   * After each message, requests a redraw from any thread and posts message 0 again 25 ms
	   * (1000/40) later, about 40 redraws per second once started.
	   */
	  @Override public final void dispatchMessage(Message msg) {
	    super.dispatchMessage(msg);
	    mViewLayer.postInvalidate();
	    mViewLayer.refreshHandler.sendEmptyMessageDelayed(0, 1000/40);
	  }
}
