/*
 * Opens a media file, reusing a MediaSource2 already registered for that path and retaining it, or
 * else probing and checking the file itself. getSource acquires and retains a source from the
 * registry on first use when none is held. release gives that reference back at most once.
 */
package com.lansosdk.box;

import com.lansosdk.LanSongAe.util.FileChecker;

import java.io.IOException;

/**
 * 媒体资源, 将解析视频文件.
 */
public final class MediaAsset {
	
	private MediaSource2 cachedSource;
	
	protected MediaProbe mediaInfo; 
	
	protected String path;
	
	private boolean closed=false;
	
	public MediaAsset(String file) throws  IOException,LSOFileNotSupportException {
		
		this.cachedSource = SourceRegistry.getInstance().findByPath(file);

        // A registry hit skips all checks, and path stays null.
        if(this.cachedSource!=null) {
            this.cachedSource.retain();
            this.mediaInfo=this.cachedSource.videoInfo;
            return;
        }
        this.mediaInfo = new MediaProbe(file);
		// A new file passes only if the probe succeeds, it has video with a duration above 0 and
		// at most 1800, and the file and hardware checks pass. Otherwise IOException or
		// LSOFileNotSupportException is thrown.
		if (this.mediaInfo.prepare() && this.mediaInfo.hasVideo() && this.mediaInfo.vDuration>0 && this.mediaInfo.vDuration<=1800) {
		    this.path=file;
			if (FileChecker.isValid(file) && CommonUtils.isHardwareSupported(this.path)) {
				return;
			}
			throw new LSOFileNotSupportException("LSOAsset error.ExtHWBefore not support.. info is : "+this.mediaInfo.toString());
		} else {
			throw new IOException("LSOAsset ERROR. input file error. media Info :"+this.mediaInfo);
		}
	}
	
	public int getWidth() {
		return this.mediaInfo.getWidth();
	}

	public int getHeight() {
		return this.mediaInfo.getHeight();
	}
	
	public long getDurationUs() {
		return this.mediaInfo.getDurationUs();
	}
	
	
	protected MediaSource2 getSource(){
		if(this.cachedSource==null){
			this.cachedSource = SourceRegistry.getInstance().acquire(this.mediaInfo);
			this.cachedSource.retain();
		}
		return this.cachedSource;
	}

	/**
	 * Gives back this asset's one reference to its source; the last reference releases it.
	 */
	protected void release(){
		if(!closed && this.cachedSource!=null){
			this.cachedSource.release();
		}
		closed=true;
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}
}
