/*
 * Drives an AudioPlayer2 for one file from requested timeline positions. seekTo maps a time
 * through a PlaybackTimeline and then does one of three things: it seeks and starts the player,
 * stores the position for later, or pauses when the time is out of range. The playing flag gates
 * seekTo, which acts only while the flag is false. pause clears the flag and applies a stored
 * position once, and play sets the flag again. The player is prepared in the constructor and
 * dropped by release.
 */
package com.lansosdk.box;

import java.util.concurrent.atomic.AtomicBoolean;

public final   class AudioPlaybackLayer extends LSOObject{
	
    private String filePath;
    private long totalDuration; 
    private AudioPlayer2 audioPlayer;
    
    private boolean wasPlaying;
    private AtomicBoolean playing = new AtomicBoolean(false);
    private float volume=1.0f;
    private boolean needsResume;
    private long duration=0;

     private AtomicBoolean stopped = new AtomicBoolean(false);
    
    private PlaybackTimeline timeline;
    private long position=0;
    /**
     * Set to -1 when empty. seekTo fills it when the player is already playing and the timeline
     * has not jumped.
     */
    private long pendingPosition=-1;
    
    /**
     * 
     * @param  videoPath  路径
     * @param duration  音频的播放时间, 单位微妙
     */
    public AudioPlaybackLayer(String videoPath,long duration) {
    	this.filePath=videoPath;
        // Because playing starts true, seekTo does nothing until pause has been called.
        this.playing.set(true);
        this.totalDuration =duration;
		this.duration=this.totalDuration;
		
		
        this.timeline = new PlaybackTimeline(this.totalDuration);
        this.audioPlayer = new AudioPlayer2(this.filePath,this.duration);
        this.audioPlayer.prepare();
        
        if (this.playing.get()) {
        	this.audioPlayer.pause();
        }
       
    }
    
   protected final  String getFilePath(){
    	return this.filePath;
    }
   
  /**
   * 设置音量大小.
   * @param volume
   */
   public final void setVolume(float volume){
       // Values above 5.0 are only logged, then stored and passed on as given.
       if(volume>5.0f){
    	  LSOLog.e("setAudioVolume error. audio volume max value is 5.0f");
       }
       this.volume=volume;
       if(this.audioPlayer!=null){
    	   this.audioPlayer.setVolume(volume);
       }
   }
 
   /**
    * If the player is already playing and no jump is reported, the mapped position is kept for
    * pause instead of being sought now. A reported jump is consumed and forces an immediate seek
    * and start.
    */
   final void seekTo(final long timeUs) {
       if ( !this.playing.get() && this.audioPlayer!=null && timeUs >= 0) {
           final long pos = this.timeline.mapPosition(timeUs);
           if (pos >= 0) {
               if (this.audioPlayer.isPlaying()) {
                   if (this.timeline.jumped.get() ) {
                       this.timeline.jumped.set(false);
                   } else {
                       this.pendingPosition = pos;
                       return;
                   }
               }
               this.audioPlayer.seekTo(pos);
               this.audioPlayer.start();
               this.wasPlaying = true;
           } else if (this.wasPlaying) {
               this.audioPlayer.pause();
               this.wasPlaying = false;
           }
       }
   }
   
   /**
    * 不再播放了
    */
    public final void stop()
    {
        
    	 this.stopped.set(true);
         this.timeline.setLooping(true);
         this.audioPlayer.stop();
    }
    
    protected  final void play() {
    	if (!this.playing.get() ) {
            this.playing.set(true);
            this.audioPlayer.pause();
        }
    }
    
    protected  final void pause() {
        if (this.playing.get()) {
            this.playing.set(false);
            // pendingPosition is cleared after use, so it is applied only once.
            if(pendingPosition>=0){
            	this.audioPlayer.seekTo(pendingPosition);
            	this.pendingPosition=-1;
            }
        }
    }

    /**
     * 清除needsResume标志.
     */
    protected  final void clearNeedsResume() {
        this.needsResume = false;
    }

	@Override
	public final void release() {
		super.release();
		// Nulling the field makes a second release skip the player.
		if(this.audioPlayer!=null){
		   this.audioPlayer.release();
		   this.audioPlayer=null;
		}
	}
}//end class
