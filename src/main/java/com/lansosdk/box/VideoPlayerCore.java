/*
 * Owns one VideoPlayer and tracks its life cycle in currentState: 0 before open and after stop or
 * release, 1 after prepareAsync, 2 when prepared, 3 after start, 4 after pause, 5 at completion
 * and -1 on error. Settings given before the player exists (surface, seek, volume, looping) are
 * stored and applied in open or in PreparedListener. The helper listener classes write back into
 * package fields such as currentState, the video size and bufferPercent, so those fields are
 * shared with the player's callbacks. The expected order is setDataSource or setPendingUri, then
 * open, then start once the player is prepared.
 */
package com.lansosdk.box;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.view.Surface;

import com.lansosdk.videoplayer.OnLSOPlayerBufferingUpdateListener;
import com.lansosdk.videoplayer.OnLSOPlayerCompletionListener;
import com.lansosdk.videoplayer.OnLSOPlayerErrorListener;
import com.lansosdk.videoplayer.OnLSOPlayerInfoListener;
import com.lansosdk.videoplayer.OnLSOPlayerPreparedListener;
import com.lansosdk.videoplayer.OnLSOPlayerSeekCompleteListener;
import com.lansosdk.videoplayer.OnLSOPlayerVideoSizeChangedListener;
import com.lansosdk.videoplayer.VideoPlayer;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 视频播放器核心类
 */
public final class VideoPlayerCore
{
	/**
	 * Application context taken in the constructor; used for the audio service and for the
	 * player's setDataSource.
	 */
	private  Context appContext=null;
	
	/** *********************播放器状态 begin ************************ */
	int   videoWidth; /** 视频宽度*/
	int   videoHeight;/** 视频高度*/
	int   videoSarNum;
	int   videoSarDen;
	
	int   currentState = 0;

	private static final int[] validStates = { 0, 1, 2, 4, 5 };
	/**
	 * initialState is 0, the first entry; setDataSource, setPendingUri and start compare
	 * currentState against it.
	 */
	private int initialState = validStates[0];
	
	/**播放器*/
	VideoPlayer player = null ; 
    private boolean  playbackEnabled = true;
    private boolean  audioFocusEnabled = true;
    private boolean  renderEnabled = true;
    
    private float speed = 1.0f;
    private float spareVolume = 0.0f;
    /** *********************播放器状态 end ************************ */
    
    private boolean releasedFlag=false;
    
	/**
	 * Kept so it can be installed on each new VideoPlayer that open creates.
	 */
	private OnLSOPlayerSeekCompleteListener seekCompleteListener;   /** *********************播放器 回调... ************************ */

	/**
	 * Called by CompletionListener and PreparedListener after the core's own handling; these
	 * fields survive release and a later open.
	 */
	OnLSOPlayerCompletionListener completionListener;
	OnLSOPlayerPreparedListener preparedListener; 
	
	Surface surface = null;///播放器创建前传入的Surface
	
	/**
	 * A deferred seek in ms, where 0 means none is pending.
	 */
	int pendingSeekMs;  /** *********************播放器 当前数据... ************************ */
	
	int   bufferPercent;
	
	/**
	 * Set true by PreparedListener and never cleared by this class.
	 */
	boolean sourceLoaded;
	
	private boolean looping=false;
	/**
	 * Volume and looping are applied to each new player in open and are changed directly on the
	 * player once it exists.
	 */
	private float volume = 1.0f;
	private Uri sourceUri;
	private int seekTarget=0;
	
	BoxMediaInfo  mediaInfo;
	

   /**
     * 构造方法
     * @param context
     */
	public VideoPlayerCore(Context context)
	{
		super();
		this.appContext = context.getApplicationContext();
		videoWidth=0;
		videoHeight=0;
		currentState = 0;
	}

    /**
     * 检测当前状态是否为有效状态.
     */
    private boolean isStateValid() {
        // Valid means a player exists and has been prepared, i.e. currentState is one of 2 to 5.
        return player != null && currentState != -1 && currentState!=0 && currentState!=1;
    }

	/**
	 * 根据播放器内部保存的sourceUri, 打开VideoPlayer 对象,设置各种参数和回调.但不会开始播放.
	 */
	public final void open() {
		if(sourceUri ==null){
			LSOLog.e("mUri==mull, open video error.");
			return;
		}

		// Audio focus is requested before the player is built; stop and release give it up again.
		AudioManager am = (AudioManager)appContext.getSystemService(Context.AUDIO_SERVICE);
	    am.requestAudioFocus(null,AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN);
		

		try {
			if(sourceUri !=null){
				
				player = new VideoPlayer();
				// Options are set before setDataSource and prepareAsync.
				player.setOption(4,"opensles", 0);
				
				player.setOption(4,"overlay-format", 842225234L);
				player.setOption(4,"framedrop", 1);
				player.setOption(4,"startPreview-on-prepared", 0);
				
				player.setOption(1,"http-detect-range-support", 0);
				
				player.setOption(2,"skip_loop_filter", 48);
				
			}
			
			// The internal listeners are fields initialised at declaration, so they exist when
			// open runs; seekCompleteListener may still be null here.
			player.setOnPreparedListener(preparedInternalListener);
			player.setOnVideoSizeChangedListener(videoSizeListener);
			player.setOnCompletionListener(completionInternalListener);
			player.setOnErrorListener(errorListener);
			player.setOnInfoListener(infoListener);
			player.setOnBufferingUpdateListener(bufferingListener);
			player.setOnSeekCompleteListener(seekCompleteListener);
			player.setOnPlayerFrameUpdateListener(null);
			bufferPercent = 0;
			
			player.setDataSource(appContext, sourceUri);
			
			// Settings stored while no player existed are applied now, before preparation.
			if(speed !=1.0f){
				player.setSpeed(speed); 
			}
			player.setVolume(this.volume, this.volume);
			player.setLooping(this.looping);
			
			
			player.setScreenOnWhilePlaying(true);
			 
			player.prepareAsync();     //下一步执行preparedInternalListener回调.
			
			// State 1 keeps isStateValid false until PreparedListener sets 2, so seekTo is
			// deferred, start does nothing and pause only logs in the meantime.
			currentState = 1;
		} catch (IOException ex) {
			LSOLog.e("Unable to open content: " + sourceUri, ex);
			currentState = -1;
			// The error listener is called directly, so it reaches the same state -1 that a player
			// error would.
			errorListener.onError(player, 1, 0);
			return;
		} catch (IllegalArgumentException ex) {
			LSOLog.e("Unable to open content: " + sourceUri, ex);
			currentState = -1;
			errorListener.onError(player, 1, 0);
			return;
		}
	}
	   /**
	    * Before a player exists, only left is kept, and open later applies it to both channels.
	    */
	   public final void setVolume(float left, float right) {
	        if(this.player != null) {
	            this.player.setVolume(left, right);
	        } else {
	            this.volume = left;
	        }

	    }
	   public final void seekTo(int timeMsec) {
	        // Deferred seeks are replayed by PreparedListener; a second deferred call replaces the
	        // first.
	        if(this.isStateValid()) {
	            this.player.seekTo(timeMsec);
	            this.pendingSeekMs = 0;
	        } else {
	            this.pendingSeekMs = timeMsec;
	        }

	    }
	    public final void setSurface(Surface surfaceTexture) 
	    {
	    	// A surface given before open is applied by PreparedListener after preparation.
	    	if(player !=null){
	    		player.setSurface(surfaceTexture);
	    	}else{
	    		surface=surfaceTexture;
	    	}
	    }
	    
	    /**
	     * 设置播放完成监听函数, 在release之后，仍可继续使用.
	     * @param listener
	     */
	    public final void setCompletionListener( OnLSOPlayerCompletionListener listener) 
	    {
	    	completionListener = listener;
	    }
	    
	    /**
	     * 设置VideoPlayer 的加载完成监听函数. 在release之后，仍可继续使用.
	     * @param listener
	     */
	    public final void setPreparedListener( OnLSOPlayerPreparedListener listener) 
	    {
	    	preparedListener = listener;
	    }
	    
	    public final void setSeekCompleteListener(OnLSOPlayerSeekCompleteListener listener){
	    	
	    	seekCompleteListener=listener;
	    	// Applied to a running player at once, and stored for players that open creates later.
	    	if(player !=null){
	    		player.setOnSeekCompleteListener(seekCompleteListener);
	    	}
	    }
	    
	    /**
	     * 设置播放地址; 先检查媒体信息, 无效时抛出异常.
	     * 
	     * @param path 需要加载的播放地址.
	     * @throws FileNotFoundException
	     */
	    public final void setDataSource(String path) throws FileNotFoundException 
	    {
	    	// Ignored outside state 0; the path is probed with BoxMediaInfo first, and if prepare
	    	// fails, FileNotFoundException carries the probe's description.
	    	if (currentState==initialState){
	    		
	    		mediaInfo=new BoxMediaInfo(path);
	    		if(mediaInfo.prepare()){
	    			sourceUri = Uri.parse(path);
		    	    pendingSeekMs = 0;
	    		}else{
	    			throw new FileNotFoundException(mediaInfo.toString());
	    		}
	    	}
	    }
	    public final void setLooping(boolean looping) 
	    {
	        if(this.player != null) {
	            this.player.setLooping(looping);
	        } else {
	            this.looping = looping;
	        }

	    }
	    public final void release() {
	        if(this.player != null) {
	            // Listener fields and sourceUri survive, so open can be called again after
	            // release.
	            this.player.reset();
	            this.player.release();
	            this.player = null;
	            this.currentState = 0;
	            
	            AudioManager am = (AudioManager)appContext.getSystemService(Context.AUDIO_SERVICE);
	            am.abandonAudioFocus(null);
	            
	        }

	    }
	       /**
	        * 设置播放之前的Uri, 在调用open时使用.
	        * 
	        * @param path 播放的地址.
	        */
		    public final void setPendingUri(String path) {
		        // Like setDataSource but without probing the path; silently ignored outside state
		        // 0.
		        if(currentState == initialState) 
		        {
		    			sourceUri = Uri.parse(path);
		    			pendingSeekMs = 0;
		        }
		    }
	    
	    /**
	     * 开始播放; 当前播放器状态无效时,只清除待执行的seek位置.
	     */
	    public final void start() 
	    {
	        // Starting needs a prepared player; from state 0 with a URI, the other branch only
	        // clears the pending seek and does not open, so open must come first, as
	        // PlayerFacade.start does.
	        if(this.isStateValid()) {   //当前状态有效.
	            this.player.start();
	            this.currentState = 3;
	        } else if(this.sourceUri != null && this.currentState == initialState) {
	            this.sourceUri = sourceUri;
	            this.pendingSeekMs = 0;
	        }

	    }

	    public final void pause() 
	    {
	        if(this.isStateValid()) 
	        {
	            // A valid player that is not playing is left as it is, so pausing twice keeps
	            // state 4.
	            if(this.player.isPlaying())
	            {
	                this.player.pause();
	                this.currentState = 4;
	            }
	        } else {
	            LSOLog.e(" pausePlayer error .mCurrentState is:" + currentState);
	        }

	    }

	    public final void stop() 
	    {
	        if(this.player != null) 
	        {
	        	// Unlike release, this calls stop rather than reset before releasing; both leave
	        	// state 0 and give up audio focus.
	        	this.player.stop();
	    		this.player.release();
	    		this.player=null;
	    		
	            this.currentState = 0;
	            
	            AudioManager am = (AudioManager)appContext.getSystemService(Context.AUDIO_SERVICE);
	            am.abandonAudioFocus(null);
	        }
	    }

	    public final boolean isPlaying() 
	    {
	        return this.isStateValid()? this.player.isPlaying():false;
	    }
 
	    /**
		 * 取出当前播放位置.单位为 微秒.
		 */
		public final long getCurrentPosition() 
		{
			if(isStateValid()){
		    	// Scales the player's position by 1000, e.g. 1500 becomes 1,500,000.
		    	return player.getCurrentPosition()*1000L;
			}else{
				return 0;
			}	
		}
		/**
		* 取出当前播放时间
		*/
		public final int getPosition() 
		{
			if(isStateValid()){
				// Returns 0 unless the player is prepared; otherwise returns the player's value
				// cast to int.
				return (int) player.setBridaTixPosition(); 
			}else{
				return 0;
			}
		}

		/**
		 * Each helper holds this core and writes its package fields from player callbacks.
		 */
		private OnLSOPlayerVideoSizeChangedListener videoSizeListener =new VideoSizeListener(this);

		private OnLSOPlayerPreparedListener preparedInternalListener =new PreparedListener(this);

		private OnLSOPlayerCompletionListener completionInternalListener =new CompletionListener(this);

		private OnLSOPlayerInfoListener infoListener =new InfoListener(this);

		private OnLSOPlayerErrorListener errorListener =new ErrorListener(this);

		private OnLSOPlayerBufferingUpdateListener bufferingListener =new BufferingListener(this);
}
