/*
 * Plays a video file into a SurfaceTexture so its frames can be drawn as a texture. bindTexture
 * attaches the player to a Surface on that texture, mutes it and opens it; once prepared,
 * PlaybackStarter loops and starts it with the stored volume. startPlayback starts it once more,
 * guarded by started under lock, and updateTexture latches the latest frame on the drawing side.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class VideoSourceTexture
		extends LSOObject
		implements SurfaceTexture.OnFrameAvailableListener {
	VideoPlayerCore player = null; //播放引擎;
	private AtomicBoolean frameAvailable = new AtomicBoolean(false);
	private boolean prepared = false;
	private long timestamp = 0;
	
	private SurfaceTexture surfaceTexture = null;
	/**
	 * Reset by bindTexture and by onFrameAvailable before startPlayback has run; startPlayback
	 * starts the player only while it is false.
	 */
	private AtomicBoolean started=new AtomicBoolean(false); 

	/**
	 * Read by startPlayback and PlaybackStarter; setVolume applies a new value to the player only
	 * after startPlayback.
	 */
	float volume=1;
	private final Object lock = new Object();
	
	public VideoSourceTexture(Context context, String videoPath) {
		 player = new VideoPlayerCore(context);
		 try {
			player.setDataSource(videoPath); 
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	protected final void startPlayback() {
		
		synchronized (lock) {
			if ((!started.get()) && player != null) {
				player.setVolume(volume, volume); //设置大小音量。
				player.start();
				started.set(true); //启动成功;
				prepared =true;
			}
		}
	}
	
	public final void setVolume(float vol){
		volume=vol;
		if(player!=null && prepared){
			player.setVolume(volume, volume);
		}
	}
	
	protected final void bindTexture(int textureId) {
		surfaceTexture = new SurfaceTexture(textureId);
		surfaceTexture.setOnFrameAvailableListener(this);
		player.setSurface(new Surface(surfaceTexture));
		
		started.set(false);
		player.setVolume(0, 0); //先设置音量为0
		player.setPreparedListener(new PlaybackStarter(this));
		player.open();
	}
	protected final void updateTexture(float[] transformMatrix) {
		if ((surfaceTexture != null)) {
			surfaceTexture.updateTexImage();
			surfaceTexture.getTransformMatrix(transformMatrix);
		}
	}
	@Override
	public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
		frameAvailable.set(true);
		synchronized (lock) {
			if (player != null) {
				timestamp = player.getCurrentPosition();
				if (!prepared) {
					player.pause();
					started.set(false);
				}
			}
		}
	}
	@Override
	public final void release() {
		synchronized (lock) {
			if (player != null) {
				player.stop();
				player.release();
				player=null;
			}
		}
	}
}
