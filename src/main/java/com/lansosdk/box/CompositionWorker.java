/*
 * Runs one composition encode on its own thread. It reads rendered frames into a YUV buffer, feeds
 * them to a FrameEncoder writing a temporary video, then waits for the audio thread and merges
 * audio and video into the output path. Frame timestamps start at 0 and grow by frameIntervalUs
 * per encoded frame. Every exit path, whether init failure, normal end or exception, calls
 * AECompositionRunnable.onEncodeThreadEnd.
 */
package com.lansosdk.box;

import java.io.IOException;

final class CompositionWorker implements Runnable {

	private AECompositionRunnable mComposition;
	
	CompositionWorker(AECompositionRunnable comp) {
		mComposition = comp;
	}

	@Override
	public final void run() {

		FrameEncoder mTextureEncoder = null;
		try {
			// Holds 4:2:0 YUV at 1.5 bytes per pixel; for example, 720x1280 needs 1,382,400 bytes.
			mComposition.frameData = new byte[mComposition.width * mComposition.height * 3 / 2];
			int mWidth = mComposition.width;
			int mHeight = mComposition.height;

			boolean swEncoderMode = false;
			if (!DeviceUtil.supportsHardwareEncoder()) {
				swEncoderMode = true;
			}
			boolean mOutUseNV21 = DeviceUtil.useNv21Output();

			mTextureEncoder = new FrameEncoder();
			
			mComposition.tempVideoPath=FileUtil2.createTempVideoPath();
			try {
				mTextureEncoder.init(mComposition.width, mComposition.height, mComposition.frameRate,mComposition.getBitRate(),mComposition.tempVideoPath);
			} catch (IOException e) {
				e.printStackTrace();
				AECompositionRunnable.onEncodeThreadEnd(mComposition);
				return;
			}
			mTextureEncoder.start();
			
			AECompositionRunnable.prepareEncode();
			
			byte[] mByteBuffer = CommonUtils.allocateByteArray(mWidth * mHeight * 3 / 2);
			byte[] mBitmapBuffer = mComposition.blankFrame;
			long textureTimeStamp = 0L;
			
			if(mComposition.renderer!=null)
			{
				mComposition.renderer.prepare();
			}
			
			// 开始进行循环合成....
			// 取到一帧后, 等编码器就绪再编码, 编码后再取下一帧.
			boolean hasFrame = false;
			while (mComposition.renderer!=null && !mComposition.renderer.isEnd() && !mComposition.cancelled.get()) {
				// A frame that has been read but not yet encoded is kept, not read again, until
				// the encoder is ready. A failed read leaves hasFrame false, so the loop sleeps 1
				// ms and tries again.
				if (!hasFrame) {
					hasFrame = mComposition.renderer.readFrame(mComposition.frameData);
					mBitmapBuffer = mComposition.frameData;
					// The conversion applies only to software encoding with NV21 output; the
					// converted copy is what gets encoded.
					if (swEncoderMode && mOutUseNV21 && mByteBuffer != null) {
						com.lansosdk.BridaTixAe.util.YuvConverter.convert(mComposition.frameData, mWidth, mByteBuffer, mWidth, mWidth,
						mHeight);
						mBitmapBuffer = mByteBuffer;
					}
				}
				if (hasFrame && mTextureEncoder.isReady()) {
					mTextureEncoder.beginFrame();

					mComposition.frameEncoded = true;
					
					// While started is false, each frame's timestamp becomes startTimeUs. Progress
					// is the time since that start; for example, with an interval of 40000, the
					// fourth frame is stamped 120000.
					if (mComposition.started) {
						mComposition.encodeDurationUs = mComposition.durationUs - mComposition.startTimeUs;
						long currentTime = textureTimeStamp - mComposition.startTimeUs;
						mComposition.postProgress(currentTime);
					} else {
						mComposition.startTimeUs = textureTimeStamp;
					}
					mTextureEncoder.encodeFrame(mBitmapBuffer, textureTimeStamp);
					textureTimeStamp += mComposition.frameIntervalUs;
					hasFrame = false;
				} else {
					CommonUtils.sleepMs(1);
				}
			}
			
			// The encoder is stopped only on a normal end, but it is released on both normal end
			// and cancellation.
			if(!mComposition.cancelled.get()){
				mTextureEncoder.stop();// stop video record
			}
			
			mTextureEncoder.release();// release
			mTextureEncoder = null;
			
			// On cancel, the audio task is cancelled before the join, and the audio path is queued
			// as a temp file in both cases.
			if (mComposition.audioThread != null) {
				if(mComposition.cancelled.get() && mComposition.audioTask!=null){ 
					mComposition.audioTask.cancel();
				}
				mComposition.audioThread.join();
				mComposition.tempFiles.add(mComposition.audioPath);
			}
			
			if(!mComposition.cancelled.get()){
				// If the merge returns null, the video-only temp file becomes the output;
				// otherwise the temp file is deleted.
				mComposition.outputPath=mComposition.mergeAudioVideo(mComposition.tempVideoPath, mComposition.audioPath);
				if (mComposition.outputPath == null) {
					mComposition.outputPath = mComposition.tempVideoPath;
				} else {
					FileUtil2.deleteFile(mComposition.tempVideoPath);
				}
				
				LSOLog.d("ae composition async fast mode finish....");
				mComposition.finished.set(true);
			}else{
				FileUtil2.deleteFile(mComposition.tempVideoPath);
				mComposition.tempVideoPath=null;
			}
			
			AECompositionRunnable.onEncodeThreadEnd(mComposition);
		} catch (Exception e) {
			// Any failure still releases the encoder, signals thread end and deletes the temporary video.
			e.printStackTrace();
			if (mTextureEncoder != null) {
				try {
					mTextureEncoder.release();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			AECompositionRunnable.onEncodeThreadEnd(mComposition);
			FileUtil2.deleteFile(mComposition.tempVideoPath);
			mComposition.tempVideoPath=null;
		}
	}
	
}
