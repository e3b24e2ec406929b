/*
 * Handles player errors for VideoPlayerCore by setting its state to -1, which makes isStateValid
 * false, and always returns true.
 */
package com.lansosdk.box;

import com.lansosdk.videoplayer.OnLSOPlayerErrorListener;
import com.lansosdk.videoplayer.VideoPlayer;

 final class ErrorListener implements OnLSOPlayerErrorListener
{
	private VideoPlayerCore outerObj=null;
	ErrorListener(VideoPlayerCore other){
		outerObj=other;
	}
	 @Override
	public boolean onError(VideoPlayer mp, int framework_err, int impl_err)
	 {
		outerObj.currentState = -1;
	    return true;
	}
}
