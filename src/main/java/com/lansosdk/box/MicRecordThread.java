/*
 * Microphone capture loop for a PcmRecorder, whose fields it reads and writes directly. It creates
 * the AudioRecord, opens the recorder's encoder, and then reads PCM until running is cleared,
 * skipping reads while paused. Finally it stops the AudioRecord and closes the encoder.
 */
package com.lansosdk.box;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.nio.ByteBuffer;

final class MicRecordThread extends Thread {

    private PcmRecorder recorder;

    MicRecordThread(PcmRecorder recorder) {

        this.recorder = recorder;

    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

        int sourceSize = AudioRecord.getMinBufferSize(44100, 16, AudioFormat.ENCODING_PCM_16BIT);

        // The platform minimum buffer size goes through alignBufferSize, and that size is used
        // both for the AudioRecord and for the read buffer.
        final int bufferSize = CommonUtils.alignBufferSize(sourceSize);

        recorder.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, bufferSize);

        // On init failure the thread returns before openEncoder, so closeEncoder is never reached
        // either.
        if (recorder.audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
            LSOLog.e("MicRecorder AudioRecord init failed");
            recorder.audioRecord.release();
            recorder.audioRecord = null;
            return;
        }

        ByteBuffer buffer = ByteBuffer.allocate(bufferSize);

        recorder.audioRecord.startRecording();

        // 打开编码器
        recorder.openEncoder(new File(recorder.outputPath));

        while (recorder.running.get()) {
            buffer.position(0).limit(0);// 重置

            if (recorder.paused.get())// 暂停的时候,在循环;
            {
                CommonUtils.sleep(5);
                continue;
            } else {
                int endRead = recorder.audioRecord.read(buffer.array(), 0, 2048);
                // baseTimestamp counts reads, not bytes. startTimeMs is taken at the first read,
                // as milliseconds scaled to microseconds.
                recorder.baseTimestamp++;

                if (recorder.startTimeMs == -1) // 第一次硬录像.
                {
                    recorder.startTimeMs = CommonUtils.currentTimeMs() * 1000;
                }

                // Only reads with 0 ≤ length < bufferSize are kept; negative error codes and reads
                // of bufferSize or more are logged and dropped.
                if (endRead >= 0 && endRead < bufferSize) {// length 小于0也需要判断的;

                    buffer.limit(endRead);

                    // Mono to stereo doubles the size: a 2048-byte read becomes 4096 bytes handed
                    // to writeData.
                    byte[] temp = new byte[endRead << 1];

                    PcmRecorder.monoToStereo(temp, buffer.array(), endRead);
                    recorder.writeData(temp);

                } else {
                    LSOLog.e("MicRecorder read data result lenth error :length is:" + endRead);
                }

            }
        }

        if (recorder.audioRecord != null) {
            try {
                recorder.audioRecord.stop();
                recorder.audioRecord.release();
                recorder.audioRecord = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 关闭编码器
        recorder.closeEncoder();
    }
}
