/*
 * Runs once a PlayerFacade's player is prepared: it starts playback unless the facade was paused
 * meanwhile, in which case it pauses the core player so that a pause issued before preparation
 * still holds.
 */
package com.lansosdk.box;

import com.lansosdk.videoplayer.OnLSOPlayerPreparedListener;
import com.lansosdk.videoplayer.VideoPlayer;

 final class FacadePreparedListener implements OnLSOPlayerPreparedListener {
	 
	private PlayerFacade outerObj;
	
	FacadePreparedListener(PlayerFacade other){
		outerObj=other;
	}
	
	/**
	 * 如果用户没有进行暂停的话,则启动播放器进行播放.
	 */
	@Override
	public void onPrepared(VideoPlayer player) {
		if(!outerObj.pausedFlag.get()){
			outerObj.player.start();
		}else{
			outerObj.player.pause();
			outerObj.pausedFlag.set(true);
		}
	}

}
