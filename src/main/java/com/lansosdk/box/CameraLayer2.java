/*
 * Renders a live camera preview as a drawing layer using CameraWrapper2 and CameraFeatures2.
 * Setup, texture update, drawing, release and the locked feature calls follow the same order as in
 * CameraLayer: start the camera, build the features under featuresLock, set the projection and
 * half-pad scale, then feed each frame's camera texture to the layer, its sub-layers and its
 * factory layers. Unlike CameraLayer, the output size is always the full pad, there is no
 * high-resolution option, and setSlideFilterArray replaces the old list instead of clearing it.
 */
package com.lansosdk.box;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.Matrix;

import com.lansosdk.LanSongFilter.LanSongFilter;

import java.util.List;

public class CameraLayer2 extends Layer {
	
	/**
	 * Static, so the latest constructor's context is the one onSetup and changeCamera pass to
	 * CameraFeatures2 for every instance.
	 */
	public static Context mContext;

	/**
	 * onSetup sets ready and notifies through this lock, and waitForReady waits on it while ready
	 * is unset.
	 */
	private Object readyLock = new Object();
	/**
	 * Mesh drawn through the MatrixTransform created in the constructor.
	 */
	private final Mesh baseFilter = new Mesh(MeshData.FULL_RECTANGLE);
	
	private CameraWrapper2 cameraWrapper;
	/**
	 * volatile so waitForReady's last read sees what onSetup wrote on its own thread.
	 */
	private volatile boolean ready = false;
	private SubLayerGroup subLayerGroup;
	private LayerFactory layerFactory;
	private LanSongFilter filter = null;
	
	/**
	 * Exists only between onSetup and onRelease, and is rebuilt by changeCamera. It is always
	 * accessed under featuresLock.
	 */
	private CameraFeatures2 cameraFeatures = null;
	private Object featuresLock=new Object();
	
	/**
	 * Temporary factory layers that preview the next (left) or previous (right) filter during one
	 * swipe.
	 */
	private FilterSubLayer slideLeftLayer;
	private FilterSubLayer slideRightLayer;

	private float[] projectionMatrix = new float[16];
	private boolean inBackground = false;
	private List<LanSongFilter> slideFilters;
	/**
	 * -1 means nothing is chosen yet, so the first forward step gives 0 and the first backward
	 * step gives the last index.
	 */
	private int slideIndex =-1;
	/**
	 * 构造函数.
	 * 
	 * @param context
	 * @param isFrontFacing   是否是前摄像头.
	 * @param width  绘制的宽度
	 * @param height 绘制的高度
	 * @param filter 绘制对应的滤镜.
	 * @param mode 更新模式
	 */
	protected CameraLayer2(Context context, boolean isFrontFacing, int width, int height, LanSongFilter filter, DrawPadUpdateMode mode) {
		super(width, height,null, mode);
		this.filter=filter;
		mContext=context;
		transform = new MatrixTransform(this.baseFilter);
		cameraWrapper=new CameraWrapper2(context,isFrontFacing,width, height);
		subLayerGroup=new SubLayerGroup(width,height,2);
		layerFactory=new LayerFactory(width,height);
	}

	@Override
	protected final int onSetup() {
		super.onSetup();
		// Started before CameraFeatures2 is built, because the controller takes the wrapper's
		// Camera.
		cameraWrapper.start();
		initFilter(filter);

		// Construction and configurePreview happen under the lock, so no feature call sees a
		// half-built controller.
		synchronized(featuresLock){
	    	cameraFeatures=new CameraFeatures2(mContext,cameraWrapper.getCamera(),cameraWrapper.isFrontCamera());
	    	cameraFeatures.configurePreview(padWidth, padHeight);
		}
		// Orthographic projection in pad pixels, matching the pixel translation and scale below.
		Matrix.orthoM(this.projectionMatrix, 0, 0.0F, padWidth,
				0.0F, padHeight, -1.0F, 1.0F);

		this.transform.setTranslation(padWidth / 2.0F, padHeight / 2.0F);
		// Integer halves of the pad, for example 360 and 640 for 720x1280. Both setScale overrides
		// multiply these.
		scaleWidth = (padWidth / 2);
		scaleHeight = (padHeight / 2);
		transform.setScale(scaleWidth, scaleHeight);

		applyLayout();
		subLayerGroup.setBaseScale(scaleWidth, scaleHeight);
		layerFactory.setViewSize(scaleWidth, scaleHeight);
		// Full pad size, for example 720x1280 for a 720x1280 pad, not halved like the scale.
		setOutputSize(padWidth, padHeight);
		// Notifying inside the lock wakes a waitForReady caller that is blocked in wait.
		synchronized (this.readyLock) {
			this.ready = true;
			this.readyLock.notify();
		}
		return 0;
	}

	@Override
	protected final void onUpdateTexture() {
		// One camera texture per frame serves as this layer's input and as the source for the
		// sub-layers and factory layers.
		int tmpTexture = cameraWrapper.drawFrame();
		setInputTexture(tmpTexture);
		subLayerGroup.updateTextures(tmpTexture,getOutputTexture());
		layerFactory.bindTexture(tmpTexture);
	}

	@Override
	protected final void onDraw() {
		// Foreground frames prepare and clear. Background frames switch the transform flags off
		// and refresh the groups instead.
		if (!inBackground) {
			transform.prepare();
			subLayerGroup.clearAll();
			layerFactory.clearAll();
		} else {
			transform.setFlags(false, false);
			subLayerGroup.refreshAll();
			layerFactory.refreshAll();
		}

		// The sub-layers and factory layers are drawn after the main picture, even when shouldDraw
		// skips it.
		if (shouldDraw()) {
			int i = getOutputTexture();
			transform.drawWithMatrix(drawProgram, projectionMatrix, i);
		}
		subLayerGroup.drawAll();
		layerFactory.drawAll();
	}

	@Override
	protected final void onRelease() {
		super.onRelease();
		// Under featuresLock, so feature calls either complete first or later see null and return
		// their defaults.
		synchronized(featuresLock){
		if (cameraWrapper != null) {
			  cameraWrapper.stop(); 
			  cameraWrapper=null;
		}
		if(cameraFeatures!=null){   
		    cameraFeatures=null;
		}
		if(subLayerGroup!=null){
			subLayerGroup.release();
			subLayerGroup=null;
		}
	   }
		LSOLog.d( "CameraLayer  released...");
	}

	@Override
	protected final boolean waitForReady() {
		synchronized (this.readyLock) {
			// A single timed wait of up to one second. A swallowed interrupt ends it early, and
			// the method then returns whatever ready holds.
			if (!this.ready) {
				try {
					this.readyLock.wait(1000L);
				} catch (InterruptedException localInterruptedException) {
				}
			}
		}
		return this.ready;
	}

	@Override
	protected final void onReset() {

	}

	@Override
	protected final boolean isLiveSource() {
		return true;
	}

	@Override
	protected final boolean isStillImage() {
		return false;
	}

	@Override
	protected final void onEnterBackground() {
		this.inBackground = true;
	}

	@Override
	protected final void onExitBackground() {
		this.inBackground = false;
	}

	@Override
	protected final void onFlush() {
	 	super.onFlush();
		// Null after onRelease, hence the check.
		if (this.subLayerGroup != null) {
			this.subLayerGroup.flushLayers();
		}
		if (this.layerFactory != null)
			this.layerFactory.flushLayers();
	}

	protected final boolean isNearlyReady() {
		// Unguarded wrapper call; valid only before onRelease.
		return cameraWrapper.isNearlyReady();
	}
	//=======================================================摄像头操作============================================================//
	/*********************************************************************
	 * 摄像头相关的一些设置. 
	 * 设置其闪光灯,聚焦,前后摄像头等.
	 *********************************************************************/
	
	/**
	 * 是否支持后摄像头.
	 * @return
	 */
	public static boolean isSupportBackCamera() {
		try {
			// Exceptions while querying cameras are printed and the result is false.
			Camera.CameraInfo info = new Camera.CameraInfo();
			int numberOfCameras = Camera.getNumberOfCameras();
			for (int i = 0; i < numberOfCameras; i++) {
				Camera.getCameraInfo(i, info);
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 是否支持前摄像头.
	 * @return
	 */
	public static boolean isSupportFrontCamera() {
		try {
			// Same scan as the back-camera check, for a front-facing camera.
			Camera.CameraInfo info = new Camera.CameraInfo();
			int numberOfCameras = Camera.getNumberOfCameras();
			for (int i = 0; i < numberOfCameras; i++) {
				Camera.getCameraInfo(i, info);
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	
	/**
	 * 配置相机参数
	 * 
	 * @param frameRate
	 *            摄像头采集的帧率
	 */
	protected final void configureCamera(int frameRate) {
		// Only the frame rate is forwarded. This class has no resolution flag.
		this.cameraWrapper.setFrameRate(frameRate);
	}
	
	/**
	 * 摄像头是否已开启
	 * 
	 * @return True为摄像头已开启，否则为False
	 */
	protected final boolean isCameraOpen() {
		return this.cameraWrapper.isReady();
	}

	public boolean isFront(){
		     
	    	// false once onRelease has nulled the wrapper.
	    	if(cameraWrapper!=null){
	    		return cameraWrapper.isFrontCamera();
	    	}else{
	    		return false;
	    	}
	    }
	 public boolean isPreviewing(){
	     
	    	if(cameraWrapper!=null){
	    		return cameraWrapper.isPreviewing();
	    	}else{
	    		return false;
	    	}
	    }
	public Camera getCamera(){
		// Locked so it cannot return a camera that changeCamera is in the middle of replacing.
		synchronized(featuresLock){
		if(cameraWrapper!=null){
		   return  cameraWrapper.getCamera();
		 }else{
		   return null;
		 }
		}
	}
 
	/**
	 * 返回预览的宽和高.
	 * @return
	 */
	public int getPreviewWidth(){
		// 0 after onRelease.
		if(this.cameraWrapper!=null){
			return cameraWrapper.getPreviewWidth();
		}else{
			return 0;
		}
	}
	
	public int getPreviewHeight(){
		if(this.cameraWrapper!=null){
			return cameraWrapper.getPreviewHeight();
		}else{
			return 0;
		}
	}
	/**
	 * Same result as isFlashEnable.
	 */
	public boolean flashEnable(){
		synchronized(featuresLock){
		if(cameraFeatures!=null){
		 return cameraFeatures.hasFlash();
		}else{
		 return false;	
		}
	   }
	}
	/**
	 * 闪光灯是否可用.
	 * @return
	 */
	public boolean isFlashEnable() {
		synchronized(featuresLock){
		if(cameraFeatures!=null){
		 return cameraFeatures.hasFlash();
		}else{
		 return false;	
		}
	   }
	}
	/**
	 * 改变闪光灯的状态.
	 */
	public void changeFlash(){
		synchronized(featuresLock){
		if(cameraFeatures!=null){
			   cameraFeatures.toggleTorch();
			}
		}
	}
	/**
	 * 改变摄像头的正反面.
	 */
	public void changeCamera(){
		synchronized(featuresLock){
        // Drops the old controller, switches the camera, then builds a controller for the new
        // camera, all under one lock.
        if(cameraFeatures!=null){    
    	   cameraFeatures=null;
        }	
        if(cameraWrapper!=null){        
    	   cameraWrapper.switchCamera();
    	   cameraFeatures=new CameraFeatures2(mContext,cameraWrapper.getCamera(),cameraWrapper.isFrontCamera());
    	   cameraFeatures.configurePreview(padWidth, padHeight);
        }	
		}
	}
	/**
	 * 手动对焦.
	 * @param X  SurfaceView上点击的像素位置的X
	 * @param Y  点击的像素位置的Y
	 */
	public void doFocus(int X,int Y){
		synchronized(featuresLock){
		if(cameraFeatures!=null){   
			// The tap coordinates are forwarded unchanged.
			cameraFeatures.focusAt(X, Y);
		}
	  }
	}
	/**
	 * 手机是否支持手动对焦.
	 * @return
	 */
	public boolean supportFocus(){
		synchronized(featuresLock){
		if(cameraFeatures!=null){
			return cameraFeatures.supportsFocus();
		  }else{
			  return false;
		  }
		}
	}
	/**
	 * 摄像头支持的最大的曝光值.
	 * 如果摄像头未加载, 返回0;
	 * @return   
	 */
	public int getMaxExposure(){
		synchronized(featuresLock){
		// 0 while no controller exists, before onSetup or after onRelease.
		if(cameraFeatures!=null){	
			return cameraFeatures.getMaxExposure();
		  }else{
			  return 0;
		  }
		}
	}
	/**
	 * 摄像头支持的最小的曝光值.
	 * 如果摄像头未加载, 返回0;
	 * @return
	 */
	public int getMinExposure(){
		synchronized(featuresLock){
		if(cameraFeatures!=null){	
			return cameraFeatures.getMinExposure();
		  }else{
			 return 0 ; 
		  }
		}
	}
	/**
	 * 获取当前的缩放值.
	 * @return
	 */
	public int getZoom(){
		synchronized(featuresLock){
		if(cameraFeatures!=null){	
			return cameraFeatures.getZoom();
		  }else{
			 return 0 ; 
		  }
		}
	}
	/**
	 * 设置缩放值.
	 */
	public void setZoom(int exposureValue){
		synchronized(featuresLock){
		if(cameraFeatures!=null){	
			// The argument is used as the zoom value.
			cameraFeatures.setZoom(exposureValue);
		  }
		}
	}
	/**
	 * 调整当前的曝光.
	 * @param exposureValue
	 */
	public void setExposureValue(int exposureValue){
		synchronized(featuresLock){
		if(cameraFeatures!=null){	
			cameraFeatures.setExposure(exposureValue);
		  }
		}
	}
	/**
	 * 重置曝光值.
	 */
	public void resetExposureValue(){
		synchronized(featuresLock){
		if(cameraFeatures!=null){	
			cameraFeatures.resetExposure();
		  }
		}
	}
	/**
	 * 调整美颜亮度, 实质就是设置曝光.
	 * 
	 * 尽量让预览画面亮一些.
	 * 如果要做更高的美颜, 可以用其他方法, 比如滤镜.	
	 * @param bright
	 */
	public void setBeautyBrightness(int bright){
		synchronized(featuresLock){
		if(cameraFeatures!=null){	
			// Identical call to setExposureValue.
			cameraFeatures.setExposure(bright);
		  }
		}
	}
	/**
	 * 调整美颜等级, 提高1个等级
	 */
	public void adjustBeautyHigh(){
		synchronized(featuresLock){
		if(cameraFeatures!=null){	
			// The capped increase, unlike the plain one in adjustExposureHigh.
			cameraFeatures.increaseExposureCapped();
		  }
		}
	}
	/**
	 * 调整美颜等级, 减低一个等级.
	 */
	public void adjustBeautyLow(){
		synchronized(featuresLock){
		if(cameraFeatures!=null){	
			// The capped decrease, unlike the plain one in adjustExposureLow.
			cameraFeatures.decreaseExposureCapped();
		  }
		}
	}
	/**
	 * 调整曝光值
	 * 此增加1档的曝光值.
	 */
	public void adjustExposureHigh(){
		synchronized(featuresLock){
		if(cameraFeatures!=null){	
			cameraFeatures.increaseExposure();
		  }
		}
	}
	/**
	 * 调整曝光值
	 * 此减小1档的曝光值.
	 */
	public void adjustExposureLow(){
		synchronized(featuresLock){
		if(cameraFeatures!=null){	
			cameraFeatures.decreaseExposure();
		  }
		}
	}
	/**
	 * 预览是否支持放大
	 * 
	 * 摄像头还未加载时返回false
	 * 
	 * @return
	 */
	public boolean isZoomSupported(){
		synchronized(featuresLock){
		if(cameraFeatures!=null){	
			// Asks CameraFeatures2's isZoomSupported2. The fall-through below returns false when
			// there is no controller.
			return cameraFeatures.isZoomSupported2();
		  }
		}
		return false;
	}
	
	public void stopPreview(){
	}
	public void startPreview(){
		
	}
	
	public SubLayer addSubLayer() {
		// Returns null once the wrapper or group has been released.
		if ((this.cameraWrapper != null) && (this.subLayerGroup != null)) {
			return this.subLayerGroup.addSubLayer();
		}
		return null;
	}

	public SubLayer addSubLayerShareMainFilter(boolean isInternalLayer) {
		if ((this.cameraWrapper != null) && (this.subLayerGroup != null)) {
			return this.subLayerGroup.addSubLayerShareMainFilter(isInternalLayer);
		}
		return null;
	}

	public void removeAllSubLayer() {
		if (this.subLayerGroup != null)
			this.subLayerGroup.removeAllSubLayer();
	}

	public void removeSubLayer(SubLayer obj) {
		// A null argument is ignored.
		if ((obj != null) && (this.subLayerGroup != null))
			this.subLayerGroup.removeSubLayer(obj);
	}

	@Override
	public void setScale(float scale) {
		if (this.transform != null) {
			// Multiplies the half-pad base from onSetup, so 1.0 restores the setup scale and 2.0
			// doubles it.
			float f1 = scale * this.scaleWidth;
			float f2 = scale * this.scaleHeight;
			this.transform.setScale(f1, f2);
		}
	}

	@Override
	public void setScale(float scaleX, float scaleY) {
		if (this.transform != null) {
			// Separate factors for each axis on the same half-pad base.
			float f1 = scaleX * this.scaleWidth;
			float f2 = scaleY * this.scaleHeight;
			this.transform.setScale(f1, f2);
		}
	}

	/**
	 * True only for a non-null, non-empty list.
	 */
	public boolean isSlideFilterEnable() {
		return (this.slideFilters != null) && (this.slideFilters.size() > 0);
	}

	/**
	 * A null or empty argument drops the old list, which is left as the caller's own object.
	 * The index reset makes the first step land on the first or last filter.
	 */
	public void setSlideFilterArray(List<LanSongFilter> a) {
		if ((a != null) && (a.size() > 0)) {
			this.slideFilters = a;
		} else {
			this.slideFilters = null;
		}

		this.slideIndex = -1;
	}

	private LanSongFilter nextSlideFilter() {
		// Only null is checked. setSlideFilterArray stores only non-empty lists, so the list had
		// at least one filter when it was set.
		if (this.slideFilters != null) {
			this.slideIndex += 1;
			// Forward with wrap: for 4 filters the index runs 0, 1, 2, 3, then back to 0.
			if ((this.slideIndex > this.slideFilters.size() - 1) || (this.slideIndex < 0))
				this.slideIndex = 0;
			return this.slideFilters.get(this.slideIndex);
		}
		return null;
	}

	private LanSongFilter previousSlideFilter() {
		if (this.slideFilters != null) {
			this.slideIndex -= 1;
			// Backward with wrap: for 4 filters, -1 and any negative step go to 3.
			if ((this.slideIndex > this.slideFilters.size() - 1) || (this.slideIndex < 0))
				this.slideIndex = (this.slideFilters.size() - 1);
			return this.slideFilters.get(this.slideIndex);
		}
		return null;
	}

	public void slideFilterToLeft(float paramFloat) {
		if (this.slideFilters != null) {
			LanSongFilter localBridaTixFilter;
			// Created once per swipe. The layer matches this layer's size and position, and only
			// creation advances the index.
			if (this.slideLeftLayer == null) {
				this.slideLeftLayer = this.layerFactory.createLayer(new Mesh(MeshData.FULL_RECTANGLE));
				this.slideLeftLayer.setScaledValue(getLayerWidth(), getLayerHeight());
				this.slideLeftLayer.setPosition(getPositionX(), getPositionY());
				localBridaTixFilter = nextSlideFilter();
				this.slideLeftLayer.switchFilterTo(localBridaTixFilter);
			}
			// paramFloat sets the first bound of the visible rectangle. Values outside 0..1 are
			// ignored.
			if ((this.slideLeftLayer != null) && (paramFloat >= 0.0F) && (paramFloat <= 1.0F))
				this.slideLeftLayer.setVisibleRect(paramFloat, 1.0F, 0.0F, 1.0F);
		}
	}

	public void slideFilterToRight(float paramFloat) {
		if (this.slideFilters != null) {
			LanSongFilter localBridaTixFilter;
			// Mirror of the left slide: it steps back once and sets the second bound of the
			// visible rectangle.
			if (this.slideRightLayer == null) {
				this.slideRightLayer = this.layerFactory
						.createLayer(new Mesh(MeshData.FULL_RECTANGLE));
				this.slideRightLayer.setScaledValue(getLayerWidth(),
						getLayerHeight());
				this.slideRightLayer.setPosition(getPositionX(), getPositionY());
				localBridaTixFilter = previousSlideFilter();
				this.slideRightLayer.switchFilterTo(localBridaTixFilter);
			}
			if ((this.slideRightLayer != null) && (paramFloat >= 0.0F)
					&& (paramFloat <= 1.0F))
				this.slideRightLayer.setVisibleRect(0.0F, paramFloat, 0.0F,
						1.0F);
		}
	}

	public void cancelSlideFilter() {
		// Reverses the step made when a slide layer was created, then removes both layers so the
		// next swipe starts fresh.
		if (this.slideRightLayer != null) {
			nextSlideFilter();
		} else {
			previousSlideFilter();
		}
		this.layerFactory.removeLayer(this.slideRightLayer);
		this.layerFactory.removeLayer(this.slideLeftLayer);
		this.slideRightLayer = null;
		this.slideLeftLayer = null;
	}

	public LanSongFilter didSlideFilter() {
		// Applies the filter the slide layer was showing as this layer's own. It needs slideIndex
		// in range, as set by a slide call.
		LanSongFilter filter = this.slideFilters.get(this.slideIndex);
		switchFilterTo(filter);
		this.layerFactory.removeLayer(this.slideRightLayer);
		this.layerFactory.removeLayer(this.slideLeftLayer);
		this.slideLeftLayer = null;
		this.slideRightLayer = null;
		return filter;
	}
}
