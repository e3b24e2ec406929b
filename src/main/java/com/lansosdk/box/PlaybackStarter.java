/*
 * Starts a VideoSourceTexture's player looping, at the owner's volume, as soon as the player
 * reports it is prepared.
 */
package com.lansosdk.box;

import com.lansosdk.videoplayer.OnLSOPlayerPreparedListener;
import com.lansosdk.videoplayer.VideoPlayer;

final class PlaybackStarter implements OnLSOPlayerPreparedListener {
	private VideoSourceTexture owner;
	
	PlaybackStarter(VideoSourceTexture owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void onPrepared(VideoPlayer plr) {
		owner.player.setLooping(true);
		owner.player.setVolume(owner.volume, owner.volume); //设置大小音量。
		owner.player.start();
	}
}
