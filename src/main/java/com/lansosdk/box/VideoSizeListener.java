/*
 * Copies the video size and sample aspect ratio from the player into VideoPlayerCore whenever a
 * size change is reported; the values are read from the player itself, not from the callback
 * arguments.
 */
package com.lansosdk.box;

import com.lansosdk.videoplayer.OnLSOPlayerVideoSizeChangedListener;
import com.lansosdk.videoplayer.VideoPlayer;

 final class VideoSizeListener implements OnLSOPlayerVideoSizeChangedListener
{
	private VideoPlayerCore outerObj=null;
	VideoSizeListener(VideoPlayerCore other){
		outerObj=other;
	}
	 @Override
	public void onVideoSizeChanged(VideoPlayer mp, int width,int height,int sar_num, int sar_den) 
	{
		outerObj.videoWidth = mp.getVideoWidth();
		outerObj.videoHeight = mp.getVideoHeight();
		outerObj.videoSarNum = mp.getVideoSarNum();
		outerObj.videoSarDen = mp.getVideoSarDen();
		
		if (outerObj.videoWidth != 0 && outerObj.videoHeight != 0)
		{
		}
	}
}
