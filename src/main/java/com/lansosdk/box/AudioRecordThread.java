/*
 * Records mono 16-bit PCM from the microphone at 44100 Hz on its own thread and writes it to the
 * recorder's output path. The thread creates the AudioRecord and stores it on the shared
 * LSOAudioRecorder, opens the output file, then reads up to 2048 bytes at a time while the
 * recorder's recording flag stays true. Each read passes through LSOAudioRecorder.processAudioData
 * into an array twice its length, which is then written. Clearing the recording flag from another
 * thread ends the loop after the current read; the thread then stops and releases the AudioRecord
 * and closes the file.
 */
package com.lansosdk.box;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.nio.ByteBuffer;

final class AudioRecordThread extends Thread {

    private LSOAudioRecorder recorder = null;

    AudioRecordThread(LSOAudioRecorder recorder0) {
        recorder = recorder0;
    }

    @Override
    public final void run() {
        // Raises this thread to Android's urgent-audio priority so the read loop is scheduled
        // ahead of ordinary work.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        int recordBufSize = MiscUtils.atLeast6114(AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
        recorder.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                44100, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, recordBufSize);
        // On failed initialization the record is released and the shared field set back to null,
        // and the thread returns before any output file is opened.
        if (recorder.audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
            LSOLog.e("MicRecorder AudioRecord initialize failed");
            recorder.audioRecord.release();
            recorder.audioRecord = null;
            return;
        }
        ByteBuffer byteBuffer = ByteBuffer.allocate(recordBufSize);
        int readBufSize = 2048;

        recorder.audioRecord.startRecording();
        LSOAudioRecorder.openOutputFile(recorder, new File(recorder.outputPath));

        // The flag is sampled before the first read and after each write, so a flag that is
        // already false here leads straight to cleanup, leaving an opened but empty file.
        boolean shouldRecord = recorder.recording.get();
        int len = 0;
        while (shouldRecord) {
            byteBuffer.position(0).limit(0);
            len = recorder.audioRecord.read(byteBuffer.array(), 0, readBufSize);
            recorder.bytesRecorded += 1;
            recorder.lastWriteTime = System.nanoTime();
            // A negative result is a read error and is only logged; the loop keeps reading until
            // the flag is cleared.
            if (len >= 0 && len < recordBufSize) {
                byteBuffer.limit(len);
                long timeCount = System.currentTimeMillis();

                // The output array is twice the bytes read, e.g. a 2048-byte read yields a
                // 4096-byte array for processAudioData to fill.
                byte[] data = new byte[len << 1];
                
                LSOAudioRecorder.processAudioData(byteBuffer.array(), data, len);
                
                LSOAudioRecorder.writeToFile(recorder, data);

            } else {
                LSOLog.e("MicRecorder read data result lenth error :" + "length is:" + String.valueOf(len));
            }
            shouldRecord = recorder.recording.get();
        }

        // Stop and release sit in a try so that an exception from them still lets the output file
        // be closed below.
        if (recorder.audioRecord != null) {
            try {
                recorder.audioRecord.stop();
                recorder.audioRecord.release();
                recorder.audioRecord = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LSOAudioRecorder.closeOutputFile(recorder);
    }

}
