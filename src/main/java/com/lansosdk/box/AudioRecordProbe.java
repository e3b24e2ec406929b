/*
 * Tests whether the microphone can deliver audio: it opens a 44.1 kHz mono 16-bit recorder at its
 * minimum buffer size, reads up to 100 bytes once, and calls LanSoEditorBox.onProbeFailed when the
 * recorder fails to initialize, the read returns no bytes, or any exception is thrown.
 */
package com.lansosdk.box;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

final class AudioRecordProbe implements Runnable
{
	@Override
	public final void run() {
		try {
			int minBufferSize = AudioRecord.getMinBufferSize(44100,AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
			
			AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,44100,  AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT,minBufferSize);
			if (recorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
				
		        try {
		        	  recorder.release();
		        	}catch (Exception e1) {}
		        LanSoEditorBox.onProbeFailed();
		        return;
		    }else {
		    	recorder.startRecording();
	  			byte[] buffer = new byte[100];
	  			int bufferReadResult = recorder.read(buffer, 0, buffer.length);
	  			// A result of zero or a negative error code counts as failure, but the recorder is
	  			// still stopped and released below.
	  			if(bufferReadResult<=0) {
	  				LanSoEditorBox.onProbeFailed();
	  			}
	  			recorder.stop();
	  			recorder.release();
		    }
		} catch (Exception e) {
			e.printStackTrace();
			 LanSoEditorBox.onProbeFailed();
		}
	}
}
