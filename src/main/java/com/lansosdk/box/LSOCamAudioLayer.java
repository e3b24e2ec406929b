/*
 * Places one audio file on the composition timeline like LSOAudioLayer, but maps composition time
 * to a file position through a PlaybackTimeline that applies the cut range and optional looping.
 * syncToTime seeks and plays the AudioPlayer from that mapped position. When the timeline reports
 * a jump it seeks again at once; otherwise a running player keeps going and the position is
 * deferred to resumePlayback. Cut range and looping are pushed to both the timeline and the player
 * so they agree.
 */
package com.lansosdk.box;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 在舞台上由输入的音频文件构建的layer.<br>
 * 与LSOAudioLayer不同的是,该音频支持循环播放.<br>
 *
 */
public class LSOCamAudioLayer extends LSOObject {

	private float audioVolume = 1.0f; /** <图层的音量大小,最大为5.0f, 默认为1.0f */
	private long displayDurationUs; /** < 图层在舞台上的时间. */
	private long startTimeOfComp;
	/**
	 * Turns a time relative to the layer start into a file position. Its jumped flag signals that
	 * playback must restart at a new position.
	 */
	private PlaybackTimeline cutController; // 包含循环,裁剪控制器;
	private AtomicBoolean playing = new AtomicBoolean(false);
	/**
	 * Read only by getDisplayDurationUs while looping.
	 */
	private long playbackEndTime;
	private boolean paused;
	private boolean audioStarted;
	private String filePath;
	private long pendingSeek = -1;
	private AtomicBoolean looping = new AtomicBoolean(false);
	private AudioPlayer audioSource;
	private long originalDurationUs; // 文件原始长度.

	/**
	 * 
	 * @param probe 音频的媒体信息
	 */
	public LSOCamAudioLayer(MediaProbe probe) {
		super();

		this.filePath = probe.filePath;
		
		// aDuration is scaled by 1,000,000, so 3.2 becomes 3,200,000 us.
		originalDurationUs=(long) (probe.aDuration *1000*1000);
		displayDurationUs = originalDurationUs;
		cutController=new PlaybackTimeline(originalDurationUs);
		
		audioSource = new AudioPlayer(probe);
	}

	protected final String getSourcePath() {
		return audioSource != null ? audioSource.getConvertedPath() : null;	
	}
	
	protected final void setPaused(boolean paused) {
		this.paused = paused;
		if (paused) {
			playing.set(true);
			audioSource.pause();
		}
	}
	
	protected final void setPlaybackEndTime(long playbackEndTime) {
		this.playbackEndTime = playbackEndTime;	
	}
	
	protected final boolean isLooping() {
		return looping.get();
	}

	final void syncToTime(long targetUs) {
		if (playing.get() || audioSource == null)
			return;

		long playerStart = this.startTimeOfComp;
		// Only the lower bound is checked; the timeline decides what happens past the end.
		boolean inLayerTime = (targetUs >= playerStart);
		// Before the layer starts the player is left as it is, not paused.
		if (!inLayerTime)
			return;
		if (paused) {
			audioSource.pause();
			audioStarted = false;
			return;
		}

		long seekTarget = cutController.mapPosition(targetUs - playerStart);
		// A negative mapped position pauses output if it had started.
		if(seekTarget < 0) {
			if (audioStarted) {
				audioSource.pause();
				audioStarted = false;
			}
			return;
		}
		if (!audioSource.isPlaying()) {
			audioSource.seekTo(seekTarget);
			audioSource.play();
			audioStarted = true;
		} else {
			// A jump, such as a loop wrap, forces an immediate seek even while the player is
			// running.
			if(cutController.jumped .get()) {
				cutController.jumped.set(false);
				audioSource.seekTo(seekTarget);
				audioSource.play();
				audioStarted = true;
			} else {
				pendingSeek = seekTarget;
			}
		}
	}

	protected final void startPlayback() {
		if (!playing.get() && audioSource != null) {
			playing.set(true);
			audioSource.pause();
		}
	}

	protected final void resumePlayback() {
		if (!playing.get() || audioSource == null)
			return;

		playing.set(false);
		if (pendingSeek >= 0) {
			audioSource.seekTo(pendingSeek);
		}
	}
	
	
	/**
	 * 该图层,在舞台上的时间位置. 缺省值为0;<br>
	 * @return
	 */
	public long getStartTimeOfComp() {
		return startTimeOfComp;
	}

	/**
	 * 返回图层的音量;
	 * @return
	 */
	public float getAudioVolume() {
		return audioVolume;
	}
	/**
	 * 图层被裁剪后的真正的结束时间.<br> 
	 * @return
	 */
	public long getCutEndTimeUs() {
		return cutController.getEndUs();
	}
	/**
	 * 图层被裁剪后的真正的开始时间<br>
	 * @return
	 */
	public long getCutStartTimeUs() {
		return cutController.getStartUs();
	}
	
	/**
	 * 循环时为播放结束时间与开始时间的差; 否则为裁剪后的时长, 没有裁剪时为原始长度
	 * @return
	 */
	public long getDisplayDurationUs() {
		 if(looping.get()){
			 // Example: start 2 s and playback end 10 s give 8 s while looping.
			 return this.playbackEndTime-this.startTimeOfComp;
		 }else{
			 return displayDurationUs;
		 }
	}
	/**
	 * 返回原始媒体的长度.<br> 
	 * @return
	 */
	public long getOriginalDurationUs() {
		return originalDurationUs;
	}

	/**
	 * 释放该音频图层
	 */
	 @Override
	 public void release() {
		super.release();

		if (audioSource != null) {
			audioSource.release();
			audioSource = null;
		}
	}
	/**
	 * 设置音量[0.0f --5.0f].<br>
	 * 
	 * @param vol
	 */
	public void setAudioVolume(float vol) {
		if (vol > 5.0f) {
			LSOLog.e("setAudioVolume error. audio volume max value is 5.0f");
		} else {
			this.audioVolume = vol;
			if (this.audioSource != null) {
				this.audioSource.setVolume(this.audioVolume);
			}
		}
	}
	
	
	/**
	 * 对音频文件进行裁剪, 即对音频的起始位置和 结束位置;
	 * 最短裁剪时间必须大于300ms (否则设置后无效);
	 * 
	 * @param startUs
	 * @param endUs
	 */
	 public void setCutDurationUs(long startUs, long endUs) {
		 long videoPlaybackEndTime = this.originalDurationUs;

			if (endUs > videoPlaybackEndTime) {
				endUs = videoPlaybackEndTime;
			}
			if (startUs < 0) {
				startUs = 0;
			}

			// Example: a start of 1 s and an end of 1.2 s span only 200 ms and are rejected; the
			// span must exceed 300 ms.
			long min =300*1000;
			if(endUs > startUs+min) {
				cutController.setRange(startUs, endUs);
				// The player gets the same range so that its own looping matches the timeline.
				audioSource.setLoopRange(startUs,endUs);
				// Read back from the timeline, so the stored length reflects the range it
				// accepted.
				displayDurationUs = cutController.getEndUs() - cutController.getStartUs();
			}else {
				LSOLog.e("The minimum time is at least 300ms 裁剪至少300毫秒. ");
			}
	}
	
	
	public void setLooping(boolean looping){
		this.looping.set(looping);
		// After release the flag is still stored, but the timeline and player are not updated.
		if(this.audioSource!=null){
			cutController.setLooping(looping);
			audioSource.setLooping(looping);
		}
	}
	/**
	 * 设置图层的时间位置.<br>
	 * 小于0时不设置.<br>
	 * @param us 时间; 单位是us
	 */
	public void setStartTimeOfComp(long us){
		if(us >=0){
			this.startTimeOfComp = us;	
		}
	}
}
