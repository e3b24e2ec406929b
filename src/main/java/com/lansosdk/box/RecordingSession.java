/*
 * Encodes drawn frames into a file: start creates the output path and encoder, wraps the encoder's
 * input surface in a WindowSurface for the given OutputSink and starts encoding. Each
 * updateTimestamp call swaps the current frame into the encoder with a time measured from the
 * first call minus paused time. stopRecording finishes the encoder and returns the path; cancel
 * drops the encoder and deletes the file.
 */
package com.lansosdk.box;

import java.util.concurrent.atomic.AtomicBoolean;

/*
 * 把画面录制到编码器的会话.
 * 1:创建编码器和输出文件, 并在编码器的输入表面上绘制.
 * 2:支持暂停和继续, 暂停的时间不计入录制时间.
 */
final class RecordingSession {
	private String outputPath; //录制时,保存的文件名;
	private MediaRecorderWrapper recorder = null; //编码器
	/**
	 * 10*1024*1024 = 10485760, passed to prepare together with a fixed frame rate of 25.
	 */
	private int bitRate = 10*1024*1024;
	private WindowSurface writer = null;
	private int width, height;
	/**
	 * Time of the first updateTimestamp call in microseconds; -1 means not yet set, and
	 * stopRecording and cancel reset it so a new session counts from zero.
	 */
	private long startTime = -1;
	
	public long elapsedTime = 0;       //上一次写入的帧相对录制时间
	/**
	 * Total microseconds spent paused, subtracted from every elapsed time.
	 */
	private long pausedTime = 0;
	private AtomicBoolean paused = new AtomicBoolean(false);
	private long pauseStart = 0;
	
	public RecordingSession(int w, int h) {
		width = w;
		height = h;
	}
	
	
	/**
	 * 启动该编码器
	 * @return
	 */
	private boolean startRecorder()
	{
		if(recorder!=null){
			try {
				recorder.prepare(width, height, bitRate, 25, outputPath);
				return true;
			} catch (Exception e) {
				LSOLog.e("DrawPad Camera Error.", e);
				recorder=null;
				return false;
			}	
		}
		return false;
	}
	
	
	/**
	 * 切换到编码器的表面, 并清屏
	 */
	public final void release() {
		if (writer != null) {
			writer.makeCurrent();
			GlViewport.setSize(width, height);
			LayerShader.clear(0.0f, 0.0f, 0.0f, 1f,1);
		}
	}
	
	
	public final void start(OutputSink sink) {
		outputPath=FileUtil2.createOutputPath();
		recorder=new MediaRecorderWrapper();
		pausedTime=0;
		elapsedTime=0;

		if (startRecorder()) { 
			writer = new WindowSurface(sink,recorder.getSurface(), false);
		}else{
			recorder=null;
			return ;
		}
		
		if (!writer.isValid()) {
			writer = null;
			return ;
		}
		try {
			recorder.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 录制暂停
	 */
	public final void pause() {
		if (paused.get()) return;
		paused.set(true);
		// Milliseconds times 1000, so all times here are microseconds.
		pauseStart = CommonUtils.currentTimeMs() * 1000L;
	}
	
	/**
	 * 录制继续
	 * 
	 */
	public final void resume() {
		pausedTime += CommonUtils.currentTimeMs() * 1000L - pauseStart;
		paused.set(false);
	}
	
	public final boolean isPaused() {
		return paused.get(); 
	}
	
	
	/**
	 * 把当前画面送到编码器;
	 * 返回编码器的时间戳, 没有时返回去掉暂停时间后的录制时间.
	 * 
	 * @return
	 */
	public final long updateTimestamp() {
		if (writer != null) {
			long timestamp = CommonUtils.currentTimeMs() * 1000L;
			if (startTime == -1) { //第一次进入;
				startTime = timestamp;
			}
			LayerShader.update();

			long pts=recorder.getTimestamp();
			
			// E.g. 5000000 us since the first call with 1000000 us paused gives 4000000, handed to
			// setPresentationTime times 1000.
			long elapsed = timestamp - startTime - pausedTime;
			
			// A frame not later than the previous one is not swapped, keeping presentation times
			// increasing.
			if (elapsed > elapsedTime) { //必须大于上一次的时间戳;
				writer.setPresentationTime(elapsed * 1000);
				writer.swapBuffers();
			}
			elapsedTime = elapsed;
			// The encoder's own timestamp is returned whenever it is not negative.
			if(pts>=0){
				return pts;
			}
			return elapsedTime;
		}
		return 0;
	}
	
	
	public final String stopRecording() {
		try {
			if (recorder != null) {
				recorder.finish();
				recorder.release(); 
				recorder=null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (writer != null) {
			writer.release();
			writer = null;
		} 
		startTime=-1;
		return outputPath;
	}
	
	public final void cancel() {
		try {
			if (recorder != null) {
				recorder.release(); 
				recorder=null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (writer != null) {
			writer.release();
			writer = null;
		}
		startTime=-1;
		FileUtil2.deleteFile(outputPath);
	}
}
