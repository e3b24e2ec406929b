/*
 * Holds per-video settings (crop, cut range, scale size, rotation, volume, looping and frame
 * callbacks) for a source file that is probed in the constructor. Files without video are
 * rejected, and so are files whose reported pixel format is neither yuv420p nor yuvj420p. When no
 * pixel format is reported, the video track is extracted through BoxVideoEditor.getVideoTrack, and
 * that path is kept and later handed to a cleanup task from finalize(). Frame sizes that are not
 * multiples of 4 get an automatic aligned crop. The setters check their input against the probed
 * size and duration.
 */
package com.lansosdk.box;

import java.io.FileNotFoundException;

/**
 *  视频参数. 
 */
public class LSOVideoOption {
	protected boolean looping = false;
	protected boolean cropEnabled;
	
	protected boolean cutEnabled;
	
	protected int scaledWidth = -1;
	protected int scaledHeight = -1;
	
	protected long cutStartUs = 0;
	/**
	 * Stays Long.MAX_VALUE until one of the cut setters is called.
	 */
	protected long cutEndUs = Long.MAX_VALUE;

	protected int cropX;
	protected int cropY;
	protected int cropWidth;
	protected int cropHeight;

	public int rotateAngle = 0;
	protected float audioVolume = 1.0f;
	
	private String path;
	private String audioPath;
	/**
	 * Set only when the probe reports no pixel format.
	 */
	public String videoPixelNULLPath;
	protected MediaProbe mediaInfo;
	protected OnBridaTixSDKFrameOutListener frameOutListener = null;
	protected OnCustomFrameOutListener customFrameOutListener = null;
	
	private long durationUs;
	
	public LSOVideoOption(String path) throws Exception{
		
		this.mediaInfo = new MediaProbe(path);
		if(mediaInfo.prepare() && mediaInfo.hasVideo()){
			this.audioPath=path;
			this.path=path;
			if(mediaInfo.vPixelFmt==null){
				this.videoPixelNULLPath =BoxVideoEditor.getVideoTrack(path);
			}else{
				boolean isYuv420p =( "yuv420p".equals(mediaInfo.vPixelFmt)||"yuvj420p".equals(mediaInfo.vPixelFmt) );
				if(!isYuv420p){
					throw new Exception("current not support this color format.:"+mediaInfo.toString());
				}
			}
			
			// The probed duration is in seconds, so 12.5 becomes 12,500,000 us.
			durationUs = (long) (mediaInfo.vDuration * 1000 * 1000);
			
			int width  = mediaInfo.getWidth();
			int height = mediaInfo.getHeight();
			// When either side is not a multiple of 4, a crop from the origin is enabled with
			// sizes from MiscUtils.alignSize.
			if (width % 4 != 0 || height % 4 != 0) {
				this.cropX = 0;
				this.cropY = 0;
				this.cropWidth = MiscUtils.alignSize(width);
				this.cropHeight = MiscUtils.alignSize(height);
				cropEnabled = true;
			}
			
		}else{
			throw new FileNotFoundException(" input videoPath is not found.mediaInfo is:"+this.mediaInfo.toString());
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		// PixelPathCleanup is queued on the TaskExecutor only when a track path was extracted.
		if(videoPixelNULLPath!=null){
			TaskExecutor.getInstance().execute(new PixelPathCleanup(this));
		}
	}
	
	public String getAudioPath() {
		return audioPath;
	}
	public int getHeight(){
		return mediaInfo.getHeight();
	}
	public String getPath() {
		return path;
	}
	
	public int getWidth(){
		return mediaInfo.getWidth();
	}
	
	public void setAudioMute() {
		this.audioVolume = 0.0f;
	}
	public void setAudioVolume(float volume) {
		this.audioVolume = volume;
	}
	
	public void setCropRect(int pX, int pY, int width, int height) {
		// An origin outside the frame is logged, and nothing changes.
		if (mediaInfo == null  || pX < 0 || pY < 0 || pX >= mediaInfo.getWidth() || pY >= mediaInfo.getHeight()) {
			LSOLog.e("setCropRect error." + pX + " y:" + pY + " size:"	+ width + " x " + height);
			return;
		}
		if (width % 4 != 0 || height % 4 != 0) {
			LSOLog.w("setCropRect: not a multiple of 4. " + width + " x " + height);
		}
		// The size is clipped so the rectangle ends at the frame edge. For example, with a
		// 1280-wide frame, pX 1000 and width 400, the width becomes 280. After that, all four
		// values are aligned.
		if (pX+ width >= mediaInfo.getWidth())
			width = mediaInfo.getWidth() - pX;

		if (pY + height >= mediaInfo.getHeight())
			height = mediaInfo.getHeight() - pY;

		cropX = MiscUtils.alignOffset(pX);
		cropY = MiscUtils.alignOffset(pY);
		cropWidth = MiscUtils.alignSize(width);
		cropHeight = MiscUtils.alignSize(height);
		cropEnabled = true;
	}
	
	public void setCutDurationUs(long startUs, long endUs) {
		// A start outside [0, durationUs) falls back to 0. An end of -1 or past durationUs
		// becomes durationUs.
		this.cutStartUs = 0;
		if (startUs >=0 && startUs < durationUs) {
			this.cutStartUs = startUs;
		}
		if(endUs==-1){
			endUs=durationUs;
		}else if (endUs > durationUs) {
			endUs = durationUs;
		}
		this.cutEndUs = endUs;
		cutEnabled = true;
	}
	
	/**
	 * 设置视频裁剪的开始和结束时间,微妙表示
	 * @param startUS 裁剪的视频起始时间,如果是-1表示不裁剪.
	 * @param endUS   裁剪的视频结束时间, 如果是-1表示到最后结束.
	 */
	public void setCutTimeStartAndEndUs(long startUS, long endUS) {
		// Same rules as setCutDurationUs. With a duration of 10,000,000, a start of 12,000,000 and
		// an end of -1, the range becomes 0 to 10,000,000.
		this.cutStartUs = 0;
		if (startUS >=0 && startUS < durationUs) {
			this.cutStartUs = startUS;
		}
		if(endUS==-1){
			endUS=durationUs;
		}else if (endUS > durationUs) {
			endUS = durationUs;
		}
		this.cutEndUs = endUS;
		cutEnabled = true;
	}
	public void setLooping(boolean looping) {
		this.looping = looping;
	}
	
	/**
	 * 设置视频画面回调接口.
	 * @param listener
	 */
	public void setOnCustomFrameOutListener(OnCustomFrameOutListener listener) {
		this.customFrameOutListener = listener;
	}
	public void setOnBridaTixSDKFrameOutListener(OnBridaTixSDKFrameOutListener listener) {
		this.frameOutListener = listener;
	}

	/**
	 * 设置图片旋转角度, 默认0; 支持90,180,270角度.
	 * @param angle
	 */
	public void setRotateAngle(int angle) {
		// Any other value, including 0, is logged and leaves the current angle unchanged.
		if( (angle !=90) && (angle !=180 )&& (angle !=270)){
			LSOLog.e("setRotateAngle ERROR. only support 90,180,270; other angle value . call Layer.setRotateAngle");
            return ;
		}else{
			this.rotateAngle=angle;
		}
	}
	
	/**
	 * 把输出图片缩放到这个尺寸.
	 * @param width
	 * @param height
	 */
	public void setScaleSize(int width,int height){
		// Non-positive sizes are ignored, so the -1 defaults stay.
		if(width>0 && height >0){
			scaledWidth=width;
			scaledHeight=height;
		}
	}
	@Override
	public String toString(){
		return "LSOVideoOption ..." +this.mediaInfo;
	}
}
