/*
 * Runs microphone recording on two threads that share this object. AudioCaptureThread fills
 * pending from the AudioRecord, and AudioProcessThread drains it through volume, speed and the
 * sink into the consumer. start() builds the resampler, pcmBuffer and sink before starting the
 * threads. stop() clears running, joins both threads and only then releases the resampler and
 * sink, so the process thread never uses them after release. The volatile running flag is the stop
 * condition of both thread loops.
 */
package com.lansosdk.box;

import android.media.AudioRecord;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

/**
 * 从麦克风录制声音, 调整音量和速度后交给AudioDataConsumer.
 */
final public class AudioRecorder {

    private boolean active = false;

	private AudioCaptureThread  captureThread;
	private FileOutputStream  fileOutput=null;
	private BufferedOutputStream  bufferedOutput=null;
	private final boolean enabled;
	private Semaphore slot = new Semaphore(1);
	volatile boolean running=false;
	LinkedBlockingQueue<AudioChunk>   pending = new LinkedBlockingQueue<>();
	private AudioProcessThread processThread=null;
	private boolean consumerSet=false;

	AudioDataConsumer consumer=null;
	float  volume=1.0f;

	AudioSink  sink=null; 
	/**
	 * Every piece handed to the consumer is this same 4096-byte array, refilled by the next sink
	 * read, so a consumer that keeps the data must copy it.
	 */
	byte []  tempBuffer=new byte[4096];

	float  speed=1f;
	protected AudioRecorder() {
		super();
		enabled=false;
		consumer=null;
	}
	
	protected final void start() { 
		if(running){
			return;
		}
		
		resampler=new TimeStretcher();
		pcmBuffer=new byte[441000];
		sink=new AudioSink();

		try {
			slot.acquire();
		} catch (InterruptedException e2) {
			e2.printStackTrace();
		}
		running=true;
	
		int tryCount=0;
		processThread=new AudioProcessThread(this);
		captureThread = new AudioCaptureThread(this);
		processThread.start();
		captureThread.start();
		this.active = false;
		
		// Polls up to 300 times at 10 ms, about 3 seconds, for the capture thread's first read;
		// frameCount is never reset, so a later start() skips this wait.
		while(frameCount==0 && tryCount <300){
			try {
				  Thread.sleep(10);
			} catch (InterruptedException e1) {
			}
			tryCount++;
		}
		
		if(frameCount==0){
			LSOLog.e("AudioRecord is wait out time...may be donot record mic");
		}
	} 
	/**
	 * 设置麦克风的音量, 小于0时忽略.
	 * @param  vol 音量大小.
	 */
	 public final void setVolume(float vol){
		
		 // A volume of exactly 1.0 makes AudioProcessThread skip the volume step.
		 if(vol>=0){
			 volume=vol;
		 }
	 }
	/**
	 * 设置一个回调接口, 处理线程会把音频数据交给它.<br>
	 * 处理线程会调用 AudioDataConsumer.onAudioData(byte[] buf)
	 * @param consume
	 */
	protected final void setConsumer(AudioDataConsumer consume){
		consumer=consume;
		consumerSet=true;
	}

	
	protected final void stop(){
		if(running){
			this.active = false;
			running=false;
			try {
			      this.captureThread.join();
			}catch (Exception e) {
			      e.printStackTrace();
			}
			finally {
			      this.slot.release();
			}
			
			this.captureThread = null;
		}
		if(processThread!=null){
			try {
				  processThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			processThread=null;
		}

		
		if(resampler!=null){
			resampler.release();
			resampler=null;
		}
		if(sink!=null){
			sink.release();
			sink=null;
		}
	}

	TimeStretcher resampler;
	byte [] pcmBuffer;

	protected volatile long  lastTimestamp ;
	protected volatile long   frameCount=0;
 
	AudioRecord audioRecord;

	private onMicDataListener  micListener=null;
	 
	protected final void release(){
		stop();
	} 
}
