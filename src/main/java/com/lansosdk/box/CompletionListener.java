/*
 * Handles the end of playback for VideoPlayerCore: sets its state to 5, then forwards the event to
 * the user's completion listener, if one is set, passing the core's current VideoPlayer.
 */
package com.lansosdk.box;

import com.lansosdk.videoplayer.OnLSOPlayerCompletionListener;
import com.lansosdk.videoplayer.VideoPlayer;

 final class CompletionListener implements OnLSOPlayerCompletionListener
{
	private VideoPlayerCore outerObj=null;
	
	CompletionListener(VideoPlayerCore other){
		outerObj=other;
	}
	 @Override
	public void onCompletion(VideoPlayer mp) {
		 outerObj.currentState = 5;
		 if(outerObj.completionListener !=null){
			 outerObj.completionListener.onCompletion(outerObj.player);
		 }
	}
}
