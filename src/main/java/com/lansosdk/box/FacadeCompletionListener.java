/*
 * Logs when a PlayerFacade's player completes and sets the facade's seekingFlag to true; nothing
 * is forwarded to the facade's callers.
 */
package com.lansosdk.box;

import com.lansosdk.videoplayer.OnLSOPlayerCompletionListener;
import com.lansosdk.videoplayer.VideoPlayer;

 final class FacadeCompletionListener implements OnLSOPlayerCompletionListener
{
private PlayerFacade outerObj;
	
	FacadeCompletionListener(PlayerFacade other){
		outerObj=other;
	}
	 @Override
	public void onCompletion(VideoPlayer mp) {
		LSOLog.e("audio slice before seek completion....maybe replay");
		outerObj.seekingFlag = true; //设为true.
	}
}
