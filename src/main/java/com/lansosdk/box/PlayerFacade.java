/*
 * Drives a VideoPlayerCore for plain playback through start, pause, resume, stop and release.
 * setDataSource must come first: it gives the core its URI and installs the facade's prepared,
 * completion and seek listeners. start opens the core unless pausedFlag is set, and the core's
 * prepared callback reaches FacadePreparedListener, which starts or pauses depending on
 * pausedFlag. That flag is therefore shared between the caller's thread and the player callback.
 */
package com.lansosdk.box;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 播放器的包装类,支持播放声音和画面的.
 * 此播放器不会向应用暴露回调等,不是对外使用的. 
 * 仅仅能play/pause/stop/release等,主要用于音视频的播放,不进行编码渲染等.
 */
public final class PlayerFacade
{
    
    boolean seekingFlag=false;
    boolean stopRequested = false;
    
    AtomicBoolean readyFlag = new AtomicBoolean(false);   //预备状态为false
    AtomicBoolean pausedFlag = new AtomicBoolean(false);  //暂停状态为false.
    
	
	VideoPlayerCore player =null;
	
	/**
	 * 构造方法
	 * @param context
	 */
	public PlayerFacade(Context context)
	{
		this.player = new VideoPlayerCore(context);
	}
	
	/**
	 * 启动播放器.
	 */
	
	public final void start()
	{
		if(player!=null)
		{
			if(pausedFlag.get()){   //启动之前查看是否已经为暂停状态,如果是,则直接启动.
				pausedFlag.set(false);
				player.start();
			}else{
				player.open();
			}
		}
	}
	
	public final void setDataSource(String path)
	{
		if(player!=null)
		{
			player.setPendingUri(path);
			player.setPreparedListener(new FacadePreparedListener(this));
			player.setCompletionListener(new FacadeCompletionListener(this));
			player.setSeekCompleteListener(new FacadeSeekCompleteListener(this));
		}
	}


	public final void setVolume(float vol)
	{
		if(player!=null)
		{
			player.setVolume(vol, vol);
		}
	}

	
	public final void pause()
	{
        if(this.player !=null)
        {        
    		// The flag is set before pausing, so a prepared callback that arrives meanwhile pauses
    		// instead of starting.
    		pausedFlag.set(true);   //设为 暂停状态.

        	player.pause();
        }
	}
	public final void resume()
	{
        if(this.player !=null)
        {        
        	if(pausedFlag.get()){  //启动之前查看是否仍为暂停状态
                player.start();
                
            }
        	pausedFlag.set(false);   //设为非暂停状态.
        }
	}

	public final void stop()
	{	
		if(player!=null)
		{
			player.stop();
		}
	}

    public final boolean isPlaying() {
        // Reports false while pausedFlag is set, even if the core still reports playing, and false
        // after release.
        return this.player !=null? this.player.isPlaying() && !pausedFlag.get() :false;
    }

    
    public final int  getPosition(){
    	if(player!=null){
    		return this.player.getPosition();
    	}else{
    		return 1000;
    	}
    }
	
	
	public final void release()
	{
		if(player!=null)
		{
			player.release();
			// With the core gone, later calls on this facade skip the player.
			player=null;
		}
	}
	
}
