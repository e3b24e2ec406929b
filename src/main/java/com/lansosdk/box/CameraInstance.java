/*
 * Drives one camera whose YUV 4:2:0 preview frames (a Y plane followed by a half-size chroma
 * plane) are copied into plane arrays and drawn by a PreviewRenderer into a FrameBuffer texture.
 * open records the request, picks parameters and a preview size, creates the FrameBuffer and
 * starts preview. onPreviewFrame runs as the camera's preview callback: it overwrites a single
 * shared frame under dataLock and sets frameReady. drawFrame, on the rendering side, takes the
 * latest frame into the renderer and draws it. switchCamera flips the facing and restarts through
 * release and setupParameters, frameCounter measures warm-up since each start, and close frees the
 * camera and GL resources.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CameraInstance implements Camera.PreviewCallback{

    /**
     * Corners of a full-screen quad, two floats per corner; the buffers below reserve 4 bytes per
     * float, so 8 floats take 32 bytes.
     */
    static private float vertexCoords[] = { -1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f,  1.0f, 1.0f };
    private Context context; 
    private final FloatBuffer vertexBuffer;
    private final FloatBuffer texCoordBuffer;

    private final Object frameLock = new Object();

    private Camera camera;
    /**
     * -1 means no texture is held; close deletes the texture only when the value is something
     * else.
     */
    private int textureId = -1;

    private SurfaceTexture surfaceTexture = null;
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Used when open is not given another rate; setupParameters also falls back to 25 for rates
     * the camera doesn't list.
     */
    private int frameRate = 25; 
    protected     int previewWidth;
    protected     int previewHeight;
    private boolean previewing = false;

    private int orientation;
    private PreviewRenderer renderer;
    private FrameBuffer frameBuffer = null;

    /**
     * Set from DeviceUtil.getCodecFlag in open; chooseSize offers 1920x1088 only when this is
     * non-negative.
     */
    private int codecFlag = 0;

    private Thread worker = null;

    /**
     * Set by restart and cleared by the next preview frame. While it is set, drawFrame neither
     * copies nor draws and returns the FrameBuffer texture unchanged.
     */
    private boolean switching = false;
    /**
     * Counts preview frames since the last start or switch and is capped at 50. isWarmedUp needs
     * more than 10 and isNearlyReady more than 5.
     */
    private int frameCounter = 0;  

    /**
     * Set by onPreviewFrame and cleared by drawFrame, both under dataLock, so each new frame is
     * copied into the planes once.
     */
    private AtomicBoolean frameReady = new AtomicBoolean(false);

    private Object dataLock = new Object();
    /**
     * Latest whole preview frame of width*height*3/2 bytes, guarded by dataLock; each new frame
     * overwrites the previous one.
     */
    private byte[] frameData = null;

    /**
     * Sized in onPreviewFrame: Y gets width*height bytes and UV half that, so 1280x720 gives
     * 921600 and 460800.
     */
    private byte[] yPlane;
    private byte[] uvPlane;

    /**
     * Requested size from open, read by chooseSize.
     */
    private int desiredWidth, desiredHeight;


    public CameraInstance(Context context, boolean frontMirror) {
        this.context = context; 
        // Direct buffers in native byte order, the layout GL reads vertex data from.
        this.vertexBuffer = ByteBuffer.allocateDirect(CameraInstance.vertexCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.vertexBuffer.put(CameraInstance.vertexCoords).position(0);
        this.texCoordBuffer = ByteBuffer.allocateDirect(CameraInstance.vertexCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

        // A front-camera request falls back to the back camera when CameraLayer reports no front
        // camera.
        if (frontMirror && CameraLayer.isSupportFrontCamera()) {
            this.cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
            this.cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        this.orientation = CameraHelper.getCameraOrientation(this.context, this.cameraFacing);
        // A new GL texture backs the SurfaceTexture, which startPreview attaches to the camera as
        // its preview target.
        int[] textures = new int[1];
        GlHelper.genTextures(1, textures, 0);
        this.surfaceTexture = new SurfaceTexture(textures[0]);
        this.surfaceTexture.setOnFrameAvailableListener(new CameraFrameListener(this));
    }

    /**
     * Opens the camera if this instance has none, then sets focus, frame rate and preview size,
     * and records previewWidth/previewHeight. It creates the renderer on first use and otherwise
     * only updates its rotation, so a switch keeps the same renderer. The returned parameters are
     * not applied yet; startPreview applies them.
     */
    private Camera.Parameters setupParameters(int frameRate, int cameraFacing) throws Exception {

        if(this.camera == null){
            this.camera  = CameraHelper.openCamera(cameraFacing);
        }

        Camera.Parameters parameters = this.camera.getParameters();

        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous-picture focus is set only when the camera lists it, so cameras without it
        // keep their default mode.
        if (focusModes.contains("continuous-picture")) {
            parameters.setFocusMode("continuous-picture");
        }

        // 不支持的帧率使用默认的25
        parameters.setPreviewFrameRate(
                (frameRate > 0) && isFrameRateSupported(parameters, frameRate) ? frameRate : 25);

        Camera.Size size = chooseSize(parameters);

        // With no usable size, previewWidth/previewHeight keep their old values and the renderer
        // is neither created nor rotated.
        if ((size != null) && (size.width > 0) && (size.height > 0)) {

            this.previewWidth = size.width;
            this.previewHeight = size.height;

            parameters.setPreviewSize(size.width, size.height);
            if (this.renderer == null) {
                // Back camera frames are rotated 90 without the flag; front camera frames are
                // rotated 270 with the boolean true.
                if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    this.renderer = new PreviewRenderer(this.context, size.width, size.height, 90, false);// 后置摄像头需要旋转
                } else {
                    this.renderer = new PreviewRenderer(this.context, size.width, size.height, 270, true);// 前置摄像头旋转270
                }
            } else {
                if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    renderer.setRotation(90, false);
                } else {
                    renderer.setRotation(270, true);
                }
            }
        }
        return parameters;
    }
    
    /**
     * Applies the parameters, attaches the SurfaceTexture and registers this object as the preview
     * callback so onPreviewFrame receives data, then starts preview.
     */
    private void startPreview(Camera.Parameters parameters) throws Exception{

      this.camera.setParameters(parameters);
      this.camera.setPreviewTexture(this.surfaceTexture);

      this.camera.setPreviewCallback(this);
      
      // CameraHelper starts its static camera, which is the same object openCamera returned into
      // this.camera.
      CameraHelper.startPreview();
      
      this.previewing = true;
      this.frameCounter = 0;

      // Leftover planes are reset to black: Y to 0 and chroma to -128, which as an unsigned byte
      // is 128, the neutral chroma value.
      if ((this.yPlane != null) && (this.yPlane.length > 0)) {
          for (int i = 0; i < this.yPlane.length; i++) {
              this.yPlane[i] = 0;
          }
      }
      if ((this.uvPlane != null) && (this.uvPlane.length > 0)) {
          for (int j = 0; j < this.uvPlane.length; j++) {
              this.uvPlane[j] = -128;
          }
      }
  }

    private static boolean isFrameRateSupported(Camera.Parameters parameters, int rate)
    {
        return parameters.getSupportedPreviewFrameRates().contains(rate);
    }
    /**
     * Picks a size from the supported preview sizes, in landscape
     * orientation. Example: a request of 720x1280 is swapped to width 1280, height 720, so f is
     * 0.5625 and the pixel count reaches the 1280*720 threshold.
     */
    private Camera.Size chooseSize(Camera.Parameters parameters) {
        int height = this.desiredHeight;
        int width = this.desiredWidth;
        Camera.Size sizeBig = null;

        // A portrait request is swapped to landscape because the listed preview sizes are compared
        // against width >= height.
        if (this.desiredHeight > this.desiredWidth) {

            height = this.desiredWidth;
            width = this.desiredHeight;
        }

        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();

        if ((sizes != null) && (!(sizes.isEmpty()))) {
            // f is the requested height/width ratio and i the requested pixel count.
            float f = (float) height / width;
            int i = width * height;
            // Only requests of at least 1280*720 pixels look first for an exact 1280x720 size.
            if (i >= (1280 * 720)){

                Iterator<Camera.Size> iterator = sizes.iterator();
                while (iterator.hasNext()) {
                    Camera.Size s2 = iterator.next();
                    if ((s2.width == 1280) && (s2.height == 720)){
                        sizeBig = s2;
                        break;
                    }
                }

                // 没有720P时, 如果codecFlag不小于0并且宽度大于等于1080, 则选择1920x1088
                if (sizeBig == null && (this.codecFlag >= 0 && width >= 1080)) {

                    iterator = sizes.iterator();
                    while (iterator.hasNext()) {
                        Camera.Size s2 = iterator.next();
                        if ((s2.width == 1920) && (s2.height == 1088)) {
                            sizeBig = s2;
                            break;
                        }
                    }
                }
            }

            // 选择宽高比相同的最后一个尺寸
            if (sizeBig == null) {
                // The float ratios are compared exactly: 1280x720 and 960x540 both give 0.5625 and
                // match a 720x1280 request. A later match overwrites an earlier one, and width >=
                // s2.width admits only sizes no wider than the request.
                Iterator<Camera.Size> iterator = sizes.iterator();
                while (iterator.hasNext()) {
                    Camera.Size s2 = iterator.next();
                    float f2 = (float) s2.height / s2.width;
                    if ((f2 == f) && (width >= s2.width)) {
                        sizeBig = s2;
                    }
                }
            }

            if (null == sizeBig) {

                // The last fallback takes the first listed size that fits inside the request in
                // both dimensions.
                Iterator<Camera.Size> iterator = sizes.iterator();
                while (iterator.hasNext()) {
                    Camera.Size s2 = iterator.next();
                    if ((s2.width <= width)
                            && (s2.height <= height)) {
                        sizeBig = s2;
                        break;
                    }
                }
            }
        }

        // 从上面的流程,如果sizeBig为空或不大于720P,则直接强制使用720p
        if (sizeBig == null || (sizeBig.width * sizeBig.height) <= (1280*720) ) {
            
             // This can also replace a smaller match. For a 640x480 request, the ratio pass picks
             // 640x480, and then 1280x720 is forced here when the camera lists it.
             Iterator<Camera.Size> iterator = sizes.iterator();
             while (iterator.hasNext()) {
                 Camera.Size s2 = iterator.next();
                 if ((s2.width == 1280) && (s2.height == 720)){
                     LSOLog.d("force camera size is 720P.");
                     sizeBig = s2;
                     break;
                 }
             }
        }

        if (sizeBig != null) {
            LSOLog.d("get camera use size:" + sizeBig.width + " x "+ sizeBig.height +" desiredHeight " +height + " desiredWidth" +width +" model:"+ Build.MODEL);
        } else {
            LSOLog.d("find camera  size is error. return null");
        }
        return sizeBig;
    }

    /**
     * switching is raised before release, so drawFrame stops copying until the new camera delivers
     * a frame. setupParameters then reopens the camera with the new facing and reuses the
     * renderer. Errors are only printed, which leaves previewing false.
     */
    private void restart() {

        this.switching = true;
        release();
        this.textureId = -1;

        this.orientation = CameraHelper.getCameraOrientation(this.context,
                this.cameraFacing);
        try {
            Camera.Parameters parameters = setupParameters(
                    this.frameRate, this.cameraFacing);
            startPreview(parameters);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Frees only the shared camera through CameraHelper; the FrameBuffer, renderer and
     * SurfaceTexture stay for a restart.
     */
    private void release() {

        if (this.camera != null) {
            CameraHelper.releaseCamera();
            this.camera = null;
            LSOLog.d("CameraInstance  released...");
        }

        this.previewing = false;
    }

    /**
     * The request and codecFlag are stored first because chooseSize reads them inside
     * setupParameters. The FrameBuffer needs the chosen preview size, so it is built after
     * setupParameters. Failures are only printed.
     */
    protected final void open(int width, int height, int frameRate) {
        this.desiredWidth = width;
        this.desiredHeight = height;
        this.codecFlag = DeviceUtil.getCodecFlag();
        this.frameRate = frameRate;
        
        // Opening here means setupParameters finds a camera and skips its own open.
        this.camera = CameraHelper.openCamera(this.cameraFacing);

        try {
            Camera.Parameters parameters = setupParameters(
                    this.frameRate, this.cameraFacing);

            this.frameBuffer = new FrameBuffer(this.previewWidth,
                    this.previewHeight);

            LSOLog.d("fbo set size is :" + this.previewWidth + " x "
                    + this.previewHeight);
            startPreview(parameters);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected final boolean isFrontCamera() {
        return (this.cameraFacing != Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public final boolean isPreviewing() {
        return this.previewing;
    }

    protected final boolean isWarmedUp() {
        return this.frameCounter > 10;
    }

    protected final boolean isNearlyReady() {
        return this.frameCounter > 5;
    }


    /**
     * Copies Y from the start of frameData and chroma from offset previewWidth*previewHeight
     * (921600 for 1280x720), hands both planes to the renderer, draws into the FrameBuffer and
     * unbinds it. Holding dataLock keeps onPreviewFrame from replacing frameData during the copy.
     * The FrameBuffer texture id is returned in every case.
     */
    protected final int drawFrame() {
        if (!switching) {

            synchronized(dataLock){
            	if (frameReady.get()) {
            		
            		if(renderer != null) {
            			System.arraycopy(frameData, 0, yPlane, 0, yPlane.length);
            			System.arraycopy(frameData, previewWidth*previewHeight, uvPlane, 0, uvPlane.length);
            			renderer.updateUvPlane(uvPlane);
            			renderer.updateYPlane(yPlane);
            		}
            		// Cleared so an unchanged frame isn't copied again; the renderer redraws the
            		// planes it already has.
            		frameReady.set(false);
            }
            
            }
           frameBuffer.bind();
           renderer.draw();
            GlHelper.bindBufferTarget(0);
        }

        return frameBuffer.getTextureId();
    }

    /**
     * Back switches to front only when CameraLayer reports front support; front always switches
     * back. Resetting frameCounter makes isWarmedUp false until the new camera delivers frames.
     */
    final void switchCamera() {

        if (this.cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            if (CameraLayer.isSupportFrontCamera()) {
                this.frameCounter = 0;
                this.cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
                restart();
            }else{
            	  LSOLog.w("not support front camera. no work");
            }

        } else {
            this.frameCounter = 0;
            this.cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
            restart();
        }

    }

    protected final Camera getCamera() { 
        return this.camera;
    }

    /**
     * Releases the camera first, then the FrameBuffer, and resets the counters so a later open
     * starts fresh.
     */
    protected final void close() { 
        release();

        if (this.frameBuffer != null) {
            this.frameBuffer.release();
            this.frameBuffer = null;
        }

        if (this.textureId != -1) {
            GlHelper.deleteTextures(1, new int[] { this.textureId });
        }
        this.textureId = -1;
        this.frameCounter = 0;
    }
    
    /**
     * Runs once per preview frame. The size is read from the camera's current parameters, with
     * previewWidth/previewHeight as the fallback if that read throws.
     */
    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {

        int width,height;
    	
        // The cap of 50 stays above both readiness thresholds and keeps the counter from growing
        // without bound.
        this.frameCounter += 1;
        if (this.frameCounter > 50) {
            this.frameCounter = 50;
        }
        // The first frame after restart clears switching, so drawFrame resumes drawing.
        this.switching = false;


        try{
        	Camera.Size size  = camera.getParameters().getPreviewSize();
        	width =  size.width;
        	height = size.height;
        }catch(Exception e){
        	e.printStackTrace();
        	width  = this.previewWidth;
        	height = this.previewHeight;
        }
        
        // 只保留最新的一帧数据, 新数据覆盖旧数据
        final int imageSize = width * height * 3/2;
        synchronized(dataLock){
        	// The arrays are made again when a switched camera gives another preview size.
        	if(frameData == null || frameData.length != imageSize){
	        	frameData = new byte[imageSize];
	            CommonUtils.initYuvBuffer(frameData, width, height);
            }
        	
        	  CommonUtils.copyBytes(data, 0, frameData, 0,imageSize);
        	// Planes are allocated with the first frame of each size, before frameReady is set, so
        	// drawFrame always finds them.
        	if(yPlane == null || uvPlane ==null || yPlane.length != width*height){
        	    yPlane = new byte[width*height];
        	    uvPlane = new byte[width*height/2];
        	}
        	 // Set last and inside the lock, so drawFrame never sees the flag before the data and
        	 // planes are in place.
        	 frameReady.set(true);
        }
        
    }

}
