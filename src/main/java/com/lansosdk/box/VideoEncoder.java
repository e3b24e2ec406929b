/*
 * Encodes raw YUV frames to AVC with MediaCodec and writes them into an MP4 through MediaMuxer.
 * The call order is configure2, then start or startWithoutOrientation, then queueInput for each
 * frame, with drainEncoder or drainOutput moving output to the muxer. A null input marks end of
 * stream, and release comes last. The muxer gets its track and starts only when the codec reports
 * its output format, so samples are written only after that, and release stops the muxer only when
 * it did start.
 */
package com.lansosdk.box;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class VideoEncoder{
    /**
     * 10 ms, in microseconds, for dequeueOutputBuffer in drainOutput.
     */
    private final int timeoutUs = 10000;
    
    private boolean   inputEnded;
    /**
     * Stays -1 until the output format change adds the track.
     */
    private int       trackIndex      = -1;
    private String    mimeType        = "video/avc";
    private MediaCodec  codec;
    private boolean   codecConfigured = false;
    private boolean   started=false;
    private boolean   muxerRunning = false;
    private String    outputPath=null;
    private MediaMuxer muxer=null;
    
	public VideoEncoder() {
		super();
		this.inputEnded=false;
		this.outputPath=null;
		this.muxer=null;
	}

	/**
	 * Prefers COLOR_FormatYUV420SemiPlanar, then COLOR_FormatYUV420Planar. A result of 0 means
	 * neither is listed, and configure2 treats that as a failure.
	 */
	private static int selectColorFormat(MediaCodecInfo codecInfo,
            String mimeType) {
		MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);
		int lastColorFormat=0;
        for (int i = 0; i < capabilities.colorFormats.length; i++) {
            int colorFormat = capabilities.colorFormats[i];
             if(android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar==colorFormat){
            	 LSOLog.d("select NV21 for yuvEncoder");
            	 lastColorFormat=colorFormat;
                 break;
             }
        }
        if(lastColorFormat ==0 ){
        	for (int i = 0; i < capabilities.colorFormats.length; i++) {
                 int colorFormat = capabilities.colorFormats[i];
                  if(android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar==colorFormat){
                	  LSOLog.d("select YUV420P for yuvEncoder");
                 	 lastColorFormat=colorFormat;
                      break;
                  }
             }
        }

        return lastColorFormat;
    }
	/**
	 * Returns the first codec capable of encoding the specified MIME type, or
	 * null if no match was found.
	 */
	private static MediaCodecInfo findEncoder(String mime) {
		for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
			MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
			if (!info.isEncoder()) {
				continue;
			}
			String[] types = info.getSupportedTypes();
			for (int j = 0; j < types.length; j++) {
				// Matching ignores case and the first encoder in list order wins, so supportsNV21
				// and configure2 inspect the same codec.
				if (types[j].equalsIgnoreCase(mime)) {
					return info;
				}
			}
		}
		return null;
	}
    /**
     * Reports whether the encoder findEncoder returns lists COLOR_FormatYUV420SemiPlanar.
     */
    public static boolean supportsNV21(){
    	 MediaCodecInfo codecInfo =  findEncoder(MediaFormat.MIMETYPE_VIDEO_AVC);
    	 android.media.MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC);
         for (int i = 0; i < capabilities.colorFormats.length; i++) {
              int colorFormat = capabilities.colorFormats[i];
               if(android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar==colorFormat) {
            	   return true;
               }
          }
        return false;
    }
	
	/**
	 * Warns and returns if the encoder is already started or not configured. The orientation hint
	 * is set only for 0, 90, 180 or 270; any other value leaves the file without one. A failure to
	 * create the muxer or start the codec is rethrown as IllegalStateException.
	 */
	public final void start(int orientation)  {

        if(started){
            LSOLog.w("video yuvEncoder has started, invailable call!");
            return;
        }

        if(!codecConfigured){
            LSOLog.w("video yuvEncoder not configure. please configure video yuvEncoder.!");
            return;
        }

        try{
            // The muxer is only created here; drainOutput starts it once the codec reports a
            // format.
            muxerRunning = false;
            this.muxer = new MediaMuxer(this.outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

            if(orientation ==0  || orientation==90 || orientation==180 || orientation ==270){
                this.muxer.setOrientationHint(orientation);
            }

            this.codec.start();
            this.started=true;

        }catch (Exception e){
            LSOLog.e("error while starting video yuvEncoder", e);
            throw new IllegalStateException("video yuvEncoder start failed", e);
        }

    }
	/**
	 * Returns false when no AVC encoder exists and throws when it lacks both YUV420 formats. Sizes
	 * not divisible by 16 only log a warning: 1280x720 passes, while 720x1080 warns because 1080 %
	 * 16 = 8. This must run before start, which checks codecConfigured.
	 */
	public final boolean configure2(int width, int height,int bitRate,int fps,  String outfile) throws Exception{

		if ((width % 16 != 0) || (height % 16 != 0)){
			LSOLog.w("WARNING: width or height not multiple of 16");
		}

		this.outputPath=outfile;

		
		MediaCodecInfo codecInfo = findEncoder(this.mimeType);
		if (codecInfo == null) {

			LSOLog.e("Unable to find an appropriate codec for " + mimeType);
			return false;
		}
		int colorFormat = selectColorFormat(codecInfo, mimeType);
		if(colorFormat== 0 ){
			throw new IOException(" Data Encoder not support this  color format.");
		}
		
		MediaFormat format = MediaFormat.createVideoFormat(mimeType, width, height);
		format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
		
		// The suggested-bitrate flag is used once: the computed rate replaces the argument, and
		// the static flag is cleared for later encoders.
		if(LayerShader.useSuggestedBitRate){
			bitRate = MiscUtils.getEditBitrate(width, height, fps);
			LayerShader.useSuggestedBitRate = false;
		}
		format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
		
		format.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
		format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, LayerShader.getIFrameInterval());
		
		
		LSOLog.d("yuv encoder configure param is :" + width + "x" + height + " fps:"
				+ fps + " br: " + bitRate);
		
		// Created by name so the encoder used is the one whose color formats were just checked.
		this.codec = MediaCodec.createByCodecName(codecInfo.getName());
		this.codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

		this.codecConfigured=true;
		
		return true;
	}

	/**
	 * Returns false after end of stream or when no input buffer frees up within 10 ms. A null data
	 * argument queues an empty buffer flagged END_OF_STREAM, and every later call returns false.
	 */
	public final boolean queueInput(byte[] data, long presentationTimeUs)
	{
			if (this.inputEnded)
				return false;

			ByteBuffer[] inputBuffers = this.codec.getInputBuffers();
			boolean  queued = false;
			int  inputIndex = this.codec.dequeueInputBuffer(10000L);

			if ( inputIndex >= 0 ) {

				queued=true;
				if (data == null) {

					this.codec.queueInputBuffer(inputIndex, 0, 0, presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
					this.inputEnded = true;
				} else {

					ByteBuffer buffer = inputBuffers[inputIndex];

					if (buffer.capacity() < data.length) {
						LSOLog.e("inputbuf length is error");
					}
					// clear resets position and limit so the frame is written from the start of
					// the codec's buffer.
					buffer.clear();
					buffer.put(data);
					this.codec.queueInputBuffer(inputIndex, 0,data.length, presentationTimeUs, 0);
				}
			}

			return (queued);
	}
	/**
	 * Same checks and setup as start, but without an orientation hint.
	 */
	public final void startWithoutOrientation(){

        if(started){
            LSOLog.w("video yuvEncoder has started, invailable call!");
            return;
        }

        if(!codecConfigured){
            LSOLog.w("video yuvEncoder not configure. please configure video yuvEncoder.!");
            return;
        }

        try{
            muxerRunning = false;
            this.muxer = new MediaMuxer(this.outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            this.codec.start();
            started=true;

        }catch (Exception e){
            LSOLog.e("error while starting video yuvEncoder", e);
            throw new IllegalStateException("video yuvEncoder start failed", e);
        }

    }

    /**
     * Stops the codec only if it started and the muxer only if its track started; muxer errors are
     * logged. Clearing codecConfigured means configure2 must run again before another start.
     */
    public final void release(){

	    if(codec!=null){
	        if(started){
                codec.stop();
            }
	        codec.release();
	        codec=null;
        }

	    if(muxer!=null){
	    	try {
				if(muxerRunning){
					muxer.stop();
					muxerRunning=false;
				}
				muxer.release();
				muxer = null;
			} catch (Exception e) {
				LSOLog.e("error while releasing muxer", e);
			}
	    }
	    started=false;
	    codecConfigured =false;
    }

	
    /**
     * Returns the last positive presentation time drained, or -1.
     */
    protected final long drainEncoder() {
    	
        // drainOutput returns -1 for no output, a status change or a config buffer, -2 at end of
        // stream, and otherwise the sample's timestamp. The loop ends after ten -1 results, each
        // followed by a 1 ms sleep, or at -2. Results 33000, -1, 66000, -2 give 66000. A timestamp
        // of 0 is not kept as lastPts.
        long drainResult  =-1;
        long lastPts = -1;
        
        if(started) {
            
        	int loopCount = 0;
        	while (true) {
        		
        		 if(loopCount >= 10 ||  drainResult == -2){
        			 break;
        		 }
        		 try {
        			 drainResult =  drainOutput();
        			 if(drainResult == -1){
                        loopCount++;
                        MiscUtils.sleepMs(1);
        			 }else if(drainResult > 0){
        				 lastPts = drainResult;
        			 }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // An exception discards any timestamps collected so far and returns -1.
                    return -1;
                }
        		 
        	}
        	return lastPts;
        }
        return -1;
    }
    
    /**
     * Handles at most one output buffer or status per call, waiting up to timeoutUs.
     */
    public final long drainOutput(){
    	
        ByteBuffer[] outputBuffers=this.codec.getOutputBuffers();
        MediaCodec.BufferInfo info=new MediaCodec.BufferInfo();


        int outIndex =  this.codec.dequeueOutputBuffer(info, this.timeoutUs);

        if (outIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {

        } else if (outIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            // The refreshed array is local only; the next call fetches the buffers again at its
            // top.
            outputBuffers = this.codec.getOutputBuffers();

        } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            
            MediaFormat newFormat = this.codec.getOutputFormat();

            // MediaMuxer needs a track added and start called before writeSampleData, and the
            // track format is known only at this point.
            if (this.muxer != null) {
            	this.trackIndex  =  this.muxer.addTrack(newFormat);
                this.muxer.start();
                this.muxerRunning = true;
             } 
        } else if (outIndex < 0) {
            LSOLog.e( "unexpected result from yuvEncoder.dequeueOutputBuffer: " + outIndex);
        } else  {
            
            ByteBuffer outBuffer = outputBuffers[outIndex];

            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                // The codec config data was pulled out and fed to the
                // muxer when we got
                // the INFO_OUTPUT_FORMAT_CHANGED status. Ignore it.

                this.codec.releaseOutputBuffer(outIndex, false);
                
            }else{
            	  // Empty buffers, negative timestamps or a missing muxer skip the write, but the
            	  // buffer is still released back to the codec.
            	  if ((info.size != 0) && (outBuffer != null) && (info.presentationTimeUs >= 0)
            	          && (this.muxer != null)) {
                      // Position and limit bound the write to this sample's bytes within the
                      // shared buffer.
                      outBuffer.position(info.offset);
                      outBuffer.limit(info.offset + info.size);
                      this.muxer.writeSampleData(this.trackIndex, outBuffer, info);
                  }

                  this.codec.releaseOutputBuffer(outIndex, false);

                  // End of stream is checked after the write, so the last buffer's data is still
                  // stored.
                  if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        return -2;
                  }
                  return info.presentationTimeUs;
            }
         
           
        }

        return -1;
    	
    }
 
}
