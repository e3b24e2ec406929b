/*
 * Accepts info events from a VideoPlayer for VideoPlayerCore, ignoring their codes, changing no
 * state and always returning true.
 */
package com.lansosdk.box;

import com.lansosdk.videoplayer.OnLSOPlayerInfoListener;
import com.lansosdk.videoplayer.VideoPlayer;

 final class InfoListener implements OnLSOPlayerInfoListener
{
	private VideoPlayerCore outerObj=null;
	InfoListener(VideoPlayerCore other){
		outerObj=other;
	}
	@Override
	public boolean onInfo(VideoPlayer mp, int arg1, int arg2) {
		return true;
	}
}
