/*
 * Opens an Android camera, receives NV21 preview frames through the preview callback, and redraws
 * the newest frame into a framebuffer whose texture the caller reads. startCapture must run first:
 * it opens the camera, picks size and frame rate, builds the framebuffer and starts preview.
 * onPreviewFrame copies each frame into a shared buffer under bufferLock and raises frameReady.
 * updateFrame, on the drawing side, splits that copy into Y and UV planes, hands them to the
 * PreviewRenderer and draws it into the framebuffer. switchCamera reopens the other camera but
 * keeps the framebuffer and renderer.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** 注意，相机预览后返回的是NV21数据;
 * 本类把数据拆成Y和UV两部分, 交给图像处理器, 再画到一个FBO里.
 */
public final class CameraCapture implements Camera.PreviewCallback {
    private final Object lock = new Object();
	private int textureId = -1;        
	/**
	 * 0 selects the back camera and 1 the front; isFrontCamera treats any non-zero value as front.
	 */
	private int cameraFacing = 0;           //当前摄像位置;
	/**
	 * Set from the chosen size in applyCameraParams, then overwritten with the real size of the
	 * first preview frame; updateFrame uses width*height as the offset of the UV plane.
	 */
	protected int previewWidth, previewHeight;//当前打开的摄像头预览分辨率;
	/**
	 * Requested size; selectPreviewSize compares it in landscape order, swapping the two when
	 * height exceeds width.
	 */
	private int wantWidth, wantHeight;      //期望打开的摄像头分辨率;
	/**
	 * Requested rate; applyCameraParams uses 25 instead when this is not positive or not listed by
	 * the camera.
	 */
	private int frameRate=25; 	
	private Camera camera;
	private int sensorOrientation;
	private boolean previewing=false; 
	private FrameBuffer frameRenderer =null;
    private PreviewRenderer imageProcessor;
	private Context context; 
 	private int startTime=0;
	private Thread workerThread = null;
	/**
	 * Raised by restartCamera and cleared by the next preview frame, so updateFrame skips
	 * uploading and drawing while the camera reopens and just returns the old texture.
	 */
	private boolean restarting = false;
	/**
	 * Frames since preview started, capped at 50; hasStableFrames and hasWarmedUp test it against
	 * 10 and 15.
	 */
	private int frameCount = 0; 
	private SurfaceTexture surfaceTexture=null;
	
	private final FloatBuffer vertexBuffer;
	private final FloatBuffer texCoordBuffer;

	/**
	 * Full-screen quad as x,y pairs in the order bottom-left, bottom-right, top-left, top-right,
	 * copied into vertexBuffer by the constructor.
	 */
	private static float[] vertices = {
		-1.0f, -1.0f, 
		1.0f, -1.0f, 
		-1.0f, 1.0f, 
		1.0f, 1.0f }; 


	
	/*****************Buffer相关***************************/ 
	private int[] textureIds = new int[1];
	/**
	 * Set by onPreviewFrame when rawFrame holds a new frame and cleared by updateFrame once it has
	 * used it, so one frame is not uploaded twice.
	 */
	private AtomicBoolean frameReady =new AtomicBoolean(false); 
	private Object bufferLock = new Object();
	/**
	 * rawFrame holds one whole NV21 frame of width*height*3/2 bytes; yBuffer gets its first
	 * width*height bytes and uvBuffer the remaining half of that. All three are allocated on the
	 * first preview frame and guarded by bufferLock.
	 */
	private byte[] rawFrame=null;
	private byte[] yBuffer;
	private byte[] uvBuffer;
	
	

	/**
	 * Picks the facing, reads its sensor orientation and creates the SurfaceTexture the camera
	 * will preview into; the camera itself is not opened until startCapture. The front camera is
	 * used only when requested and CameraLayer reports it exists.
	 */
	public CameraCapture(Context context, boolean isFrontCamera) {
		this.context = context; 
		this.vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		this.vertexBuffer.put(vertices).position(0);

		// Room for four corners of x,y texture coordinates, 8 floats of 4 bytes.
		this.texCoordBuffer = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		
		
		if (isFrontCamera && CameraLayer.isSupportFrontCamera()) {
			this.cameraFacing = 1;
		} else {
			this.cameraFacing = 0;
		}
		this.sensorOrientation=CameraHelper.getCameraOrientation(context,this.cameraFacing); 
		
		//生成一个纹理,用于android采集摄像数据.
		GlHelper.genTextures(1, this.textureIds, 0);
		this.surfaceTexture = new SurfaceTexture(this.textureIds[0]);
		this.surfaceTexture.setOnFrameAvailableListener(new PreviewFrameListener(this));
	}
	
	
	/**
	 * 根据需要打开的摄像头宽度,选择合适的摄像头预览分辨率
	 * @param cp
	 * @param select1080P 是否优先选择1920x1080
	 *
	 * @return
	 */
	private Camera.Size selectPreviewSize(Camera.Parameters cp, boolean select1080P) {
		int wantWidth=this.wantWidth;
		int wantHeight=this.wantHeight;
		
		// Preview sizes are listed in landscape, so a portrait request such as 720x1280 is
		// compared as 1280x720.
		if(this.wantHeight>this.wantWidth){
			wantWidth=this.wantHeight;
			wantHeight=this.wantWidth;
		}
		
		Camera.Size bsize = null;
		List<Camera.Size> sizes = cp.getSupportedPreviewSizes();
		if ((sizes != null) && (!sizes.isEmpty())) {
			// Height over width, e.g. 720/1280 = 0.5625.
			final float preferRatio = wantHeight / (float) wantWidth;

			// 1920x1080 is tried first only when the wanted width is at least 1920 and select1080P
			// is set; the retry from applyCameraParams passes false.
			if(wantWidth>=1920){
				if(select1080P){
					for (Camera.Size size : sizes) { //优先指定1080;
						if (size.width == 1920 && size.height == 1080) {
							bsize = size;
							break;
						}
					}
				}
			}
			if(bsize==null){		
				for (Camera.Size size : sizes) {  //其次选择720;
					if (size.width == 1280 && size.height == 720) {
						bsize = size;
						break;
					}
				}
			}
			
			// Exact float ratio match; the loop keeps the last matching size that is no wider than
			// wantWidth, not the first.
			if (bsize == null) {              //那么选取比例对的
				for (Camera.Size size : sizes) {
					float ratio = size.height / (float) size.width;
					if (ratio == preferRatio) {
						if (wantWidth >= size.width) {
							bsize = size;
						}
					}
				}
			}
			// First listed size that fits inside the wanted box in both dimensions.
			if (bsize == null) {                  //那么选取不大于期望尺寸的
				for (Camera.Size size : sizes) {
					if ((size.width <= wantWidth) && (size.height <= wantHeight)) {
						bsize = size;
						break;
					}
				}
			}
		}
		
		{
			//没有找到或不大于720P时,强制使用720P;
			if(bsize==null || bsize.width*bsize.height<=1280*720){
				// Any pick of 1280*720 pixels or fewer, or no pick at all, is replaced by 1280x720
				// when listed; e.g. a chosen 960x540 becomes 1280x720. Null is returned when
				// nothing was picked and 1280x720 is not listed.
				for (Camera.Size size : sizes) {  
					if (size.width == 1280 && size.height == 720) {
						LSOLog.d("force camera size is 720P.");					
						bsize = size;
						break;
					}
				}
			}
		}
		
		if(bsize!=null){
			LSOLog.d("get camera use size:"+bsize.width+" x "+bsize.height+" wantWidth"+wantWidth+" wantHeight "+wantHeight+" model:"+Build.MODEL);
		}else{
			LSOLog.d("find camera  size is error. return null");
		}
		
		
		return bsize;
	}
	
	/**
	 * 设置对焦模式、帧率和预览尺寸, 并创建或更新图像处理器的角度.
	 * @param frameRate
	 * @param facing 当前要打开的方向
	 * @throws  
	 */
	private void applyCameraParams(int frameRate,int facing) throws Exception {

		Camera.Parameters para=camera.getParameters();
        
        List<String> focusModes = para.getSupportedFocusModes();
        // Continuous-picture focus is set only when supported; otherwise the camera keeps its
        // current mode.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
        	para.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

		// E.g. a request of 30 on a camera listing only 15 and 24 becomes 25.
		int fps=frameRate <= 0 || !supportsFrameRate(para, frameRate)?25: frameRate;
		para.setPreviewFrameRate(fps);
		
		Camera.Size bsize=null;
		// The first attempt may choose 1080p; if setParameters throws, the catch retries with
		// select1080P false and applies that size. An exception from the retry leaves this method.
		try{
			 bsize=selectPreviewSize(para,true);
			if (bsize != null &&  bsize.width>0 && bsize.height>0) {
				this.previewWidth=bsize.width;
				this.previewHeight=bsize.height;
				
				para.setPreviewSize(bsize.width, bsize.height);
				camera.setParameters(para);
			}
		}catch (Exception e) {
			LSOLog.d("switch to select camera 720P size....");
			bsize=selectPreviewSize(para,false);
			if (bsize != null &&  bsize.width>0 && bsize.height>0) {
				this.previewWidth=bsize.width;
				this.previewHeight=bsize.height;
				
				//更新分辨率;
				para.setPreviewSize(bsize.width, bsize.height);
				camera.setParameters(para);
			}
			
		}
		
		
		/**
		 * 注意,已创建的imageProcessor不释放,只是修改角度.
		 */
		if(imageProcessor==null && bsize!=null){
			// The back camera gets rotation 90 with the flag false, the front 270 with it true.
			// The renderer is created once, from the first chosen size; later calls only change
			// its rotation.
			if (facing == Camera.CameraInfo.CAMERA_FACING_BACK) { //摄像头
				imageProcessor=new PreviewRenderer(context,bsize.width, bsize.height,90, false);
			}else{
				imageProcessor=new PreviewRenderer(context,bsize.width, bsize.height,270,true);
			}
		}else{
			if (facing == Camera.CameraInfo.CAMERA_FACING_BACK) { //摄像头
				imageProcessor.setRotation(90, false);
			}
			else{ 
				imageProcessor.setRotation(270, true);
			}
		}
	}
	/**
	 * Exact membership test in the camera's supported preview frame rates; boxing lets contains
	 * compare by value.
	 */
	private static boolean supportsFrameRate(Camera.Parameters cp, int frameRate) {
		List<Integer> localList = cp.getSupportedPreviewFrameRates();
		return localList.contains(Integer.valueOf(frameRate));
	}
	
	/**
	 * Reopens the camera for the current cameraFacing, reusing the SurfaceTexture, framebuffer and
	 * renderer. restarting is raised first so updateFrame stops drawing until a frame from the new
	 * camera arrives. Failures while configuring or starting preview are only printed, leaving
	 * previewing false.
	 */
	private void restartCamera() {
		this.restarting = true;
		releaseCamera(); 
		this.textureId=-1;
		this.sensorOrientation=CameraHelper.getCameraOrientation(context,this.cameraFacing);
		if(camera==null){
			camera=CameraHelper.openCamera(this.cameraFacing);
		}
		try {
			applyCameraParams(this.frameRate,this.cameraFacing);
			startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears previewing even when no camera was open.
	 */
	private void releaseCamera() {
		if (camera != null) {
			CameraHelper.releaseCamera();
			camera = null;
			LSOLog.d("CameraInstance  released...");
		}
		this.previewing=false;
	}
	
	/**
	 * Frames arrive both as SurfaceTexture updates and as byte arrays through onPreviewFrame; only
	 * the byte path feeds updateFrame. frameCount restarts so the warm-up thresholds count from
	 * this preview.
	 */
	private void startPreview() throws Exception{
		camera.setPreviewTexture(surfaceTexture);
		camera.setPreviewCallback(this);

		CameraHelper.startPreview();
		
		this.previewing=true;
		this.frameCount=0;
	}
	
	
	/**
	 * 打开摄像头并开始预览.
	 * 
	 * @param previewWidth 预览宽度
	 * @param previewHeight 预览高度 
	 * @param frameRate 帧率
	 */
	protected final void startCapture(int previewWidth,int previewHeight,int frameRate) {
		this.wantWidth=previewWidth;
		this.wantHeight=previewHeight; 
		this.startTime= DeviceUtil.currentTime();
		this.frameRate=frameRate;
		
		// stopCapture releases and nulls the SurfaceTexture, so starting again after it needs a
		// new texture and listener.
		if(this.surfaceTexture==null){
			GlHelper.genTextures(1, this.textureIds, 0);
			this.surfaceTexture = new SurfaceTexture(this.textureIds[0]);
			this.surfaceTexture.setOnFrameAvailableListener(new PreviewFrameListener(this));
		}
		
		camera=CameraHelper.openCamera(this.cameraFacing);
		try {
			applyCameraParams(this.frameRate,this.cameraFacing);
			
			// Sized from previewWidth and previewHeight just set by applyCameraParams; if
			// applyCameraParams throws, neither the framebuffer nor preview is started and the
			// exception is only printed.
			frameRenderer=new FrameBuffer(this.previewWidth,this.previewHeight);
			
			startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected final boolean isFrontCamera() {
		return (this.cameraFacing != 0);
	}
	
	public final boolean isPreviewing(){
		return this.previewing;
	}

	/**
	 * onPreviewFrame caps frameCount at 50, so once reached both thresholds stay true until
	 * preview restarts.
	 */
	protected final boolean hasStableFrames() {
		return (this.frameCount > 10);
	}

	protected final boolean hasWarmedUp() { 
		return (this.frameCount > 15);
	}

	/**
	 * 把最新的预览数据画到FBO中, 返回FBO的纹理.
	 * @return
	 */
	protected final int updateFrame() {
		// While restarting, nothing is uploaded or drawn and the framebuffer's last texture is
		// returned.
		if(!this.restarting){
			synchronized (bufferLock){
				if(frameReady.get()){
					
					if(imageProcessor!=null && rawFrame!=null){
						// NV21 is a Y plane of width*height bytes followed by interleaved chroma
						// of half that; e.g. 1280x720 gives 921600 Y bytes at offset 0 and 460800
						// UV bytes at offset 921600.
						System.arraycopy(rawFrame, 0, yBuffer, 0, yBuffer.length);
						System.arraycopy(rawFrame, previewWidth*previewHeight, uvBuffer, 0, uvBuffer.length);
						
						imageProcessor.updateUvData(uvBuffer);
						imageProcessor.updateYData(yBuffer);
					}
					// Cleared inside bufferLock, so a frame written after this point sets it again
					// and is not missed.
					frameReady.set(false);
				}
			}
			
			// Draws on every call, even without a new frame, re-rendering the last uploaded
			// planes, then rebinds target 0.
			this.frameRenderer.bind();
			imageProcessor.draw();
			GlHelper.bindBufferTarget(0);
		}
		return this.frameRenderer.getTextureId();
	}
	
	
	/**
	 * 切换前后摄像头<br>
	 * Switch between front and back facing cameras<br>
	 * 
	 */
	final void switchCamera() {
		// Going to the front camera is refused with a warning when CameraLayer reports none; going
		// back to 0 has no such check.
		if (this.cameraFacing == 0) { //默认摄像头,切换到前置.
			if(CameraLayer.isSupportFrontCamera()){
				this.frameCount = 0;
				this.cameraFacing = 1; 
				restartCamera();
			}else{
				LSOLog.w("not support front camera. no work");
			}
		} else { //前置摄像头,切换到默认
			this.frameCount = 0;
			this.cameraFacing = 0;
			restartCamera();
		}
	}
	protected final Camera getCamera() {
		return this.camera;
	}
	
	/**
	 * Releases camera, framebuffer and preview texture; startCapture can run again afterwards
	 * because it recreates a null SurfaceTexture.
	 */
	protected final void stopCapture() {
		releaseCamera();
		if (frameRenderer != null) {
			frameRenderer.release();
			frameRenderer = null;
		}
		
		if(this.textureId!=-1){
			GlHelper.deleteTextures(1, new int[]{this.textureId});
		}
		if(this.surfaceTexture!=null){
			this.surfaceTexture.release();
			this.surfaceTexture=null;
			GlHelper.deleteTextures(1, new int[]{this.textureIds[0]});
			this.textureIds[0]=0;
		}
		this.textureId=-1;
		this.frameCount=0;
	}
	/**
	 * 注意: 
	 * 单次得到的数据大小为width*height*1.5.
	 */
	@Override
	public final void onPreviewFrame(byte[] data, Camera previewCamera) {
		
		// The cap at 50 keeps the counter from growing during long previews.
		++frameCount;
		
		if(frameCount>50){
			frameCount=50;
		}
		// Any delivered frame ends a restart, letting updateFrame draw again.
		this.restarting = false;
		
		int width=0,height=0;
		// The size comes from the camera that delivered the frame; if reading it fails, the stored
		// preview size is used.
		try{
			Camera.Size previewSize=previewCamera.getParameters().getPreviewSize();
			width=previewSize.width;
			height=previewSize.height;
		}catch (Exception e) {
			e.printStackTrace();
			width=this.previewWidth;
			height=this.previewHeight;
		}
		
		int frameSize = width * height;
		// 12 bits per pixel: e.g. 1280x720 gives 921600 + 460800 = 1382400 bytes.
		int len=frameSize *3 / 2;
	
		synchronized (bufferLock){
			
			
			// Buffers are sized from the first frame and reused; previewWidth and previewHeight
			// are updated to match so updateFrame's UV offset agrees with rawFrame.
			if(rawFrame==null){
				rawFrame=new byte[len];
				
				CommonUtils.initYuvBuffer(rawFrame, width, height);
				
				yBuffer=new byte[frameSize];
				uvBuffer=new byte[frameSize/2];
				
				this.previewWidth=width;
				this.previewHeight=height;
			}
			// The copy happens under bufferLock, so updateFrame never reads a half-written frame.
			CommonUtils.copyBytes(data, 0, this.rawFrame, 0, len);
			frameReady.set(true);
		}
	}
}
