/*
 * Records audio to a temporary .pcm file through an AudioRecordThread. start takes the single
 * semaphore permit, sets running, starts the thread, and waits up to 3 s for baseTimestamp to
 * become non-zero. pause and resume add up paused time, and stop uses that total to compute the
 * duration before it clears running, joins the thread and returns the permit. The static helpers
 * take the recorder as an argument and open, write and close its output stream.
 */
package com.lansosdk.box;

import android.media.AudioRecord;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * PCM 录制,   返回一个pcm文件.
 * */
public final class PcmRecorder
{
	AudioRecord audioRecord;
	protected volatile long baseTimestamp = 0;
	FileOutputStream rawOutputStream = null;
	BufferedOutputStream bufferedOutput = null;
	private Semaphore lock = new Semaphore(1); //获取录音资源的
	volatile AtomicBoolean running = new AtomicBoolean(false);
	long startTimeMs = -1;
	private long pausedDurationMs = 0;
	private long pauseStartMs = 0;
	AtomicBoolean paused = new AtomicBoolean(false);
	private long recordedDurationMs = 0;
	
	private AudioRecordThread writerThread=null;

	String outputPath = null;
	
	public PcmRecorder()
	{
		this.outputPath = FileUtil2.createFile(LanSoEditorBox.getTempFileDir(), ".pcm");
		writerThread=new AudioRecordThread(this);
	}

	/**
	 * rawOutputStream is cleared after wrapping, so closeOutputFile closes only the buffered
	 * stream, which also closes the file stream it wraps.
	 */
	static void openOutputFile(PcmRecorder recorder, File file)
	{
		try {
			recorder.rawOutputStream = new FileOutputStream(file);
			recorder.bufferedOutput = new BufferedOutputStream(recorder.rawOutputStream);
			recorder.rawOutputStream = null;
		} catch (IOException e) {
			LSOLog.e("video yuvEncoder cannot open write file: ", e);
		}
	}

	static void writeData(PcmRecorder recorder, byte[] data)
	{
		// If no stream is open, the data is dropped and an error is logged.
		BufferedOutputStream output = recorder.bufferedOutput;
		if (output != null) {
			try {
				output.write(data);
			} catch (IOException e) {
				LSOLog.e(" write file error." + e);
			}
		} else {
			LSOLog.e("video encoder write file error bos is null");
		}
	}

	static void processBuffer(byte[] src, byte[] dst, int length)
	{
		LayerShader.gxo7(src, dst, length);
	}

	static void closeOutputFile(PcmRecorder recorder)
	{
		try {
			if (recorder.bufferedOutput != null) {
				recorder.bufferedOutput.close();
			}
			if (recorder.rawOutputStream != null) {
				recorder.rawOutputStream.close();
			}
		} catch (IOException e) {
			LSOLog.e(" write file close error.");
		}
	}

	/*
	 * 内置线程开始
	 */
	 public final void start()
	 {
		if (running.get())
		{
			return;
		}
		
		// If the wait for the permit is interrupted, start still goes on to run the recorder.
		try {
			lock.acquire();
		} catch (InterruptedException ignored) {
			ignored.printStackTrace();
		}
		
		
		running.set(true);
		writerThread.start();
	
		// At 10 ms per sleep, the wait is at most 300 rounds.
		final int sleepTimeMs = 10;
		int waitedTimeMs = 0;
		while ((baseTimestamp == 0) && (waitedTimeMs < 3000))// 等待长达3秒,
														// 大致为等待声音开始录制;
		{
			CommonUtils.sleepMs(sleepTimeMs);
			waitedTimeMs += sleepTimeMs;
		}
	 }
	
	
	public final void pause()
	{
	    // Only the first pause of a run records its start time, so repeated pause calls keep the
	    // earliest time.
	    if(!this.paused.get()){
	    	pauseStartMs=CommonUtils.getCurrentTime()*1000;
	    }
		this.paused.set(true);
	}
	
	public final void resume()
	{
		// The pause length is added only if currently paused; for example, pause at 5000 and
		// resume at 7000 adds 2000.
		if(this.paused.get()){
			long currentMs=CommonUtils.getCurrentTime()*1000;
			long segDuration =  currentMs - pauseStartMs;
			pausedDurationMs += segDuration;
		}
		this.paused.set(false);
	}
	
	public final long getDurationMs()
	{
		return recordedDurationMs;
	}
	
	public final String stop()
	{
		// When not running, it only returns the path and leaves the duration as it was. The join
		// waits at most 2 s, and the permit is returned even if the join throws.
		if (running.get()) {
			recordedDurationMs = CommonUtils.getCurrentTime() * 1000
					- startTimeMs - pausedDurationMs;
			try {
				running.set(false);
				writerThread.join(2000);
			} catch (Exception ignored) {
				ignored.printStackTrace();
			} finally {
				lock.release();
			}
		}
		return this.outputPath ;
	}


}
