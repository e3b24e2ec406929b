/*
 * Base for audio sources that push 4096-byte chunks to a list of IAudioLayerInput receivers. A
 * subclass calls dispatchSamples with a chunk and its timestamp, and each registered layer's
 * samplesInput runs in the order the layers were added. The volume is shared with subclasses,
 * guarded by volumeLock.
 */
package com.lansosdk.box;

import java.util.ArrayList;
import java.util.List;

public abstract class AudioSourceBase {
	protected static final int SAMPLE_RATE = 44100;
	
	//chunk size 
	protected static final int CHUNK_SIZE = 4096;
	
	protected float volume = 1.0f;
	
	private boolean active = false;
	
	protected Object volumeLock = new Object();
	
	/**
	 * Chunk counter that reset sets back to zero.
	 */
	int sampleIndex = 0;  

	private boolean looping = false;
	
	private List<IAudioLayerInput> layers;
	private Object listLock = new Object();
	
	private byte[] scratchBuffer = new byte[CHUNK_SIZE];
	
	public AudioSourceBase() {
		this.sampleIndex = 0;
		this.layers = new ArrayList<IAudioLayerInput>();
		for (int i = 0; i < CHUNK_SIZE; ++i) {
			this.scratchBuffer[i] = 0;
		}
	}

	protected void reset() {
		this.sampleIndex = 0;
	}

	/**
	 * 设置视频播放时视频原的音量.
	 * 默认为1.0f.
	 * 
	 * @param f
	 *            float数值. 1.0f时,视频原的音量不变;当为0时,视频原的音形消音,大于1时,放大;小于1时,缩小.
	 *            若小于0时直接返回不执行任何操作.
	 */
	public final void setVolume(final float f) {
		// Negative values and values equal to the current volume are ignored.
		if ((f!= this.volume) && (f >= 0.0f)) {
			synchronized (this.volumeLock) {
				this.volume = f;
			}
		}
	}

	/**
	 * 添加一个音频输入层.
	 * 
	 * @param realInput
	 */
	protected final synchronized void addLayer(IAudioLayerInput realInput) {
		synchronized (this.listLock) {
			this.layers.add(realInput);
		}
	}

	
	public void setLooping(final boolean looping){
		this.looping = looping;
	 }
	
	/**
	 * We dispatch samples to all layers and then they can read the samples
	 * as they wish.
	 */
	protected final synchronized void dispatchSamples(final byte[] data, final long pts) {
		synchronized (this.listLock) {
			for (IAudioLayerInput l : this.layers) {
				l.samplesInput(data, pts);
			}
		}
	}

}
