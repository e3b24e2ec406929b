/*
 * Places one audio file on the composition timeline and keeps an AudioPlayer in step with it. The
 * owner calls syncToTime with the composition time, which plays, seeks or pauses so that the file
 * position matches startTimeOfComp and the cut range. startPlayback and setPaused(true) set the
 * playing flag and pause the player. While that flag is set syncToTime does nothing;
 * resumePlayback clears it and applies any seek deferred while the player was running.
 */
package com.lansosdk.box;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 在舞台上由输入的音频文件构建的layer.<br>
 * 
 *
 */
public class LSOAudioLayer extends LSOObject {

	private float audioVolume = 1.0f; /** <图层的音量大小,最大为5.0f, 默认为1.0f */
	private long startTimeOfComp;

	private long cutStartTimeUs; /** <对图层裁剪的开始时间; 裁剪范围在音频的原始时长内. */
	private long cutEndTimeUs;

	/**
	 * While set, syncToTime returns at once.
	 */
	private AtomicBoolean playing = new AtomicBoolean(false);
	private long playbackOffset;
	private boolean paused;
	private boolean audioStarted;
	private String filePath;
	/**
	 * File position stored by syncToTime while the player is already running; -1 means none has
	 * been stored yet.
	 */
	private long pendingSeek = -1;

	private AudioPlayer audioSource;
	private long originalDurationUs; // 文件原始长度.

	/**
	 * 
	 * @param probe  MediaProbe
	 */
	public LSOAudioLayer(MediaProbe probe) {
		super();

		this.filePath = probe.filePath;
		audioSource = new AudioPlayer(probe);

		originalDurationUs = audioSource.getDuration();

		// The cut range starts as the whole file.
		this.cutStartTimeUs = 0;
		this.cutEndTimeUs = originalDurationUs;
	}
	
	
	private void pauseAudio() {
		if (audioSource != null) {
			audioSource.pause();
		}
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
	
	protected final void setPlaybackOffset(long offset) {
		this.playbackOffset = offset;	
	}
	
	protected final void startPlayback() {
		if (!playing.get() && audioSource != null) {
			playing.set(true);
			audioSource.pause();
		}
	}

	final void syncToTime(long targetUs) {
		if (playing.get() || audioSource == null)
			return;

		long playerStart = this.startTimeOfComp;
		// Both ends are inclusive; the layer covers cutEndTimeUs - cutStartTimeUs after its start.
		boolean inLayerTime = (targetUs >= playerStart 
				&& targetUs <= playerStart + cutEndTimeUs - cutStartTimeUs?true:false);

		if (!inLayerTime || paused) {
			pauseAudio();
			audioStarted = false;
			return;
		}

		// Example: start 2 s, cut start 1 s and composition time 3.5 s give a file position of 2.5
		// s.
		long seekTarget = targetUs - playerStart + cutStartTimeUs;
		if(seekTarget < 0) {
			if (audioStarted) {
				pauseAudio();
				audioStarted = false;
			}
			return;
		}
		// A running player is not interrupted; the position waits in pendingSeek for
		// resumePlayback.
		if (!audioSource.isPlaying()) {
			audioSource.seekTo(seekTarget);
			audioSource.play();
			audioStarted = true;
		} else {
			pendingSeek = seekTarget;
		}
	}

	protected final void resumePlayback() {
		if (!playing.get() || audioSource == null)
			return;

		playing.set(false);
		// Applies the position deferred by syncToTime while the player was running.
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
		return cutEndTimeUs;
	}
	/**
	 * 图层被裁剪后的真正的开始时间<br>
	 * @return
	 */
	public long getCutStartTimeUs() {
		return cutStartTimeUs;
	}

	/**
	 * 返回原始媒体没有被裁剪时的时间 <br>
	 * @return
	 */
	public long getOriginalDurationUs() {
		return originalDurationUs;
	}
	
	/**
	 * 返回经过裁剪后的媒体时长 <br>
	 * @return
	 */
	public long getDisplayDurationUs() {
		 return cutEndTimeUs - cutStartTimeUs;
	}
	
	
	public void setLooping(boolean looping){
		LSOLog.e("lso audio layer not support looping.");
	}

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
		// Values above 5.0 are logged and leave the volume unchanged.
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
	 * 对音频文件进行裁剪, 即对音频的起始位置和 结束位置; <br>
	 * 1.结束时间必须大于开始时间, 否则设置无效<br>
	 * 2.如果结束时间超过了音频的原始长度,则取原始长度.<br>
	 * @param startUs
	 * @param endUs
	 */
	 public void setCutDurationUs(long startUs, long endUs) {
		 // Requests whose end is not after the start are ignored. Otherwise the end is capped at
		 // the file length and the start is raised to 0.
		 if(endUs > startUs) {
			 long audioEndUs = originalDurationUs;
			 if(endUs > audioEndUs) {
				 endUs = audioEndUs; 
			 }
			 
			 if(startUs < 0) {
				 startUs = 0;
			 }
			 cutStartTimeUs = startUs;		
			 cutEndTimeUs =endUs;
			 
		 }
	}
	
	/**
	 * 设置图层的时间位置.<br>
	 * 小于0时不设置;<br>
	 * @param us 时间; 单位是us
	 */
	public void setStartTimeOfComp(long us){
		// Negative times are ignored.
		if(us >=0){
			this.startTimeOfComp = us;	
		}
	}
}
