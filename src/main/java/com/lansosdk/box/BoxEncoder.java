/*
 * Wraps a native encoder behind a long handle. open stores the handle that encoderInit returns,
 * writeAudioFrame forwards buffers only while the handle is nonzero, and close releases it and
 * sets it back to zero, so writes after close do nothing.
 */
package com.lansosdk.box;

public class BoxEncoder {

	/**
	 * Zero means no open encoder. Each wrapper checks it before calling into native code.
	 */
	private long nativeHandle=0;
	
	
	private native long encoderInit(String outputPath, int drawWidth, int drawHeight, int videoWidth,int videoHeight, int audioBitrate,
			  int audioChannel ,int audioSampleRate);

    private native int encoderWriteVideoFrame(long nativeHandle,byte[] rgbaBuffer,long ptsUS);
    private native int encoderWriteAudioFrame(long nativeHandle,byte[] audioBuffer,long ptsUS);
	private native  long  encoderRelease(long nativeHandle);
	
	/**
	 * 打开编码器.
	 * @param outputPath 输出文件的绝对路径.
	 * @param width  生成的宽度和高度.
	 * @param height 
	 * @param frameRate 帧率.
	 * @return 成功打开编码器返回true.
	 */
	public final boolean  open(String outputPath,int width,int height,int frameRate)
	{
	     // The three public arguments go into the last three native parameters, and zero is passed
	     // for all four size parameters.
	     nativeHandle=encoderInit(outputPath,0,0,0,0, width,height,frameRate);
	     if(nativeHandle!=0){
             return true;
         }else{
	         return false;
         }
	}
	
    /**
     * 插入一帧音频帧.
     * @param audioBuffer pcm格式的音频数据.
     * @param ptsUS 时间戳.
     */
	public final void writeAudioFrame(byte[] audioBuffer,long ptsUS){
		if(nativeHandle !=0){
			encoderWriteAudioFrame(nativeHandle, audioBuffer,ptsUS);
		}
	}
	
	/**
	 * 关闭编码器, 释放资源.
	 */
	public final void close(){
		if(nativeHandle !=0){
			encoderRelease(nativeHandle);
		}
		// Cleared even when it is already zero, so calling close twice makes no native call.
		nativeHandle=0;
	}
}
