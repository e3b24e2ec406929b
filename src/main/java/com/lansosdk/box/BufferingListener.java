/*
 * Receives buffering progress from a VideoPlayer and stores the percent in the owning
 * VideoPlayerCore's bufferPercent field, which open resets to 0.
 */
package com.lansosdk.box;

import com.lansosdk.videoplayer.OnLSOPlayerBufferingUpdateListener;
import com.lansosdk.videoplayer.VideoPlayer;

 final class BufferingListener implements OnLSOPlayerBufferingUpdateListener
{
	private VideoPlayerCore outerObj=null;
	
	BufferingListener(VideoPlayerCore other){
		outerObj=other;
	}
	 @Override
	public void onBufferingUpdate(VideoPlayer mp, int percent) {
		 outerObj.bufferPercent = percent;
	}
}
