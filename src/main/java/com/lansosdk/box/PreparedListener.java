/*
 * Runs when VideoPlayerCore's player finishes preparing: it sets state 2, records the video size
 * and sourceLoaded, replays the work requested before the player was ready, then forwards the
 * event to the user's listener.
 */
package com.lansosdk.box;

import com.lansosdk.videoplayer.OnLSOPlayerPreparedListener;
import com.lansosdk.videoplayer.VideoPlayer;

 final class PreparedListener implements OnLSOPlayerPreparedListener
{
	private VideoPlayerCore outerObj=null;
	
	PreparedListener(VideoPlayerCore other){
		outerObj=other;
	}
	 @Override
	public void onPrepared(VideoPlayer player)
	 {
		outerObj.currentState = 2;
		
		outerObj.videoWidth = player.getVideoWidth();
		outerObj.videoHeight = player.getVideoHeight();
		
		outerObj.sourceLoaded = true;
		
		// 0 means no seek is pending, so a seek to 0 requested before preparation is not replayed;
		// state 2 now lets seekTo seek at once and clear the value.
		if(outerObj.pendingSeekMs != 0) 
		{
		    outerObj.seekTo(outerObj.pendingSeekMs);
		}
		if(outerObj.surface != null){
			player.setSurface(outerObj.surface);
		}
		if(outerObj.preparedListener !=null){
			outerObj.preparedListener.onPrepared(outerObj.player);
		}
	 }
}
