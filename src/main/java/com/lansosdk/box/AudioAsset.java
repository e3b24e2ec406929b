/*
 * Probes one media file in the constructor and throws an IOException when the probe cannot prepare
 * it or finds no audio track; afterwards the asset only reports the probed duration in
 * microseconds.
 */
package com.lansosdk.box;

import java.io.IOException;

/**
 * LSO素材类, 提供音频素材的时长信息.
 * 
 */
public final class AudioAsset { 
	private String path;
	private MediaProbe mediaInfo;
	/**
 	构造方法, 文件无法解析或不含音频时会抛出异常
	@param mMediaPath
	*/
	public AudioAsset(String mMediaPath) throws IOException {
		this.mediaInfo = new MediaProbe(mMediaPath); 
		if (this.mediaInfo.prepare()==false ||  this.mediaInfo.hasAudio()==false) {
			throw new IOException("LSOAsset ERROR. input file error. media Info :"+ this.mediaInfo);	
		}
		this.path = mMediaPath; 
	}
	 
	
	/**
	 * 返回此素材的时长
	 * 
	 * @return
	 */
	public final long getDuration() {
		return this.mediaInfo.getDurationUs();
	}
  
    @Override
    protected final void finalize() throws Throwable {
        super.finalize();
    }
}
