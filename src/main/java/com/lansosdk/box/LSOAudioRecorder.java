/*
 * Records microphone audio into a temporary .wav file through an AudioRecordThread. start creates
 * the output path and thread for a new session, takes the single-permit semaphore and marks
 * recording. stop clears the flag, joins the thread and releases the permit, then writes a WAV
 * header over the start of the file. The static helpers open, write to and close the recorder's
 * buffered output stream, and report I/O errors only to the log.
 */
package com.lansosdk.box;

import android.media.AudioRecord;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 使用本类, 录制一个wav文件出来.<br>
 * 
 *
 */
public class LSOAudioRecorder {
    private AudioRecordThread recordThread;
    String outputPath;

    /**
     * start polls this to learn that data has arrived.
     */
    protected volatile long bytesRecorded = 0;
    protected volatile long lastWriteTime;
    AudioRecord audioRecord;

    FileOutputStream rawFileStream = null;
    BufferedOutputStream bufferedOutput = null;
    
    /**
     * Holds one permit, taken in start and given back in stop.
     */
    private Semaphore recordLock = new Semaphore(1);

    volatile AtomicBoolean recording = new AtomicBoolean(false);
    /**
     * True between start and stop, so a new path and thread are created only for a fresh session;
     * a Thread object cannot be started twice.
     */
    private boolean started = false;

    // 打开录制的输出文件.
    static void openOutputFile(LSOAudioRecorder recorder, File file) {
        try {
            recorder.rawFileStream = new FileOutputStream(file);
            recorder.bufferedOutput = new BufferedOutputStream(recorder.rawFileStream);
            // Only the buffered stream is kept. Closing it also closes the file stream, so
            // closeOutputFile closes the file once.
            recorder.rawFileStream = null;
        } catch (IOException e) {
            LSOLog.e("video yuvEncoder cannot open write file: ", e);
        }
    }

    // 把录制的数据写入输出文件.
    static void writeToFile(LSOAudioRecorder recorder, byte[] data) {
        BufferedOutputStream output = recorder.bufferedOutput;
        String error;
        if (output != null) {
            try {
                output.write(data);
                return;
            } catch (IOException e) {
                // Write errors are logged and swallowed, so a failed write does not stop
                // recording.
                error = " write file error." + e;
            }
        } else {
            error = "video encoder write file error bos is null";
        }
        LSOLog.e(error);
    }

    static void processAudioData(byte[] input, byte[] output, int length) {
        LayerShader.gxo7(input, output, length);
    }

    // 关闭输出文件.
    static void closeOutputFile(LSOAudioRecorder recorder) {
        try {
            BufferedOutputStream output = recorder.bufferedOutput;
            if (output != null) {
                output.close();
            }
            FileOutputStream stream = recorder.rawFileStream;
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            LSOLog.e(" write file close error.");
        }
    }

    /**
     * 在录音中时,返回true<br>
     * 
     * @return false表示没有录制.
     */
    public boolean isRecording() {
        return this.recording.get();
    }

    public void release() {
        if (recording.get()) {
            stop();
        }
    }

    /**
     * start <br>
     * 启动麦克风录制, 在一个辅助线程中录制到一个wav文件上<br>
     * 
     */
    public void start() {
        if (recording.get()) {
            return;
        }

        if (!started && !started) {
            outputPath =FileUtil2.createFile(LanSoEditorBox.getTempFileDir(), ".wav");
            recordThread = new AudioRecordThread(this);
            started = true;
        }

        try {
            // An interrupt is printed, and recording still goes ahead.
            recordLock.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        recording.set(true);
        recordThread.start();

        for (int i = 0; bytesRecorded == 0 && i < 300; i++) {// 等待录音线程开始写入数据, 最多约3秒.
        	MiscUtils.sleepMs(10);
        }
        return;
    }

    /**
     * stop AudioRec<br>
     * 要记得调用,才会写入wav文件头; 返回录制的文件路径, 文件不存在时返回null.<br>
     */
    public String stop() {
        if (recording.get()) {
            try {
                recording.set(false);
                // Waits at most 2 s for the thread to finish before the header is written.
                recordThread.join(2000);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                started = false;
                recordLock.release();
            }
        }
        
        // Also runs when not recording, so an existing file from the last session gets its header
        // rewritten.
        if(FileUtil2.fileExist(outputPath)){
        	
        	// The header is built from the current file length in bytes.
        	int len =(int) (new File(outputPath)).length(); 	
        	byte[] head =AudioProcessor.createWavHeader(len);
        	
        	try {
				RandomAccessFile raf = new RandomAccessFile(outputPath,"rw");  //这是进行随机读取的方法
				// The header overwrites the bytes at offset 0 instead of being prepended, so the
				// file length does not change.
				raf.seek(0);
				raf.write(head);
				raf.close();
			}catch (IOException e) {
				 e.printStackTrace();
				 LSOLog.e("AudioPadSaveWav::convert to audio wav file is error.");
			}
        	// The path is returned even when writing the header failed.
        	return outputPath;
    	}
    	return null;
    }
}
