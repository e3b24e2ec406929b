/*
 * Adjusts zoom, focus and metering areas, the flash torch and exposure compensation on a Camera
 * handed in by the caller, each time by reading Camera.Parameters, changing a field and writing
 * them back. The exposure range is read once in the constructor and used as bounds by the exposure
 * methods. The methods that write parameters catch exceptions and only print or log them.
 * configurePreview must run before focusAt, since it builds the PreviewConfig that turns a touch
 * point into focus and metering areas.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.WindowManager;

import java.util.List;

/**
 * Camera controller interface that supports functions like zoom and focus.
 * 
 */
public final class CameraController {
	
	private Camera camera;
	private boolean focusing = false;
	private Context context;
	private boolean frontFacing = false;
	/**
	 * Last level written by setZoom; getZoom returns it without asking the camera.
	 */
	private int zoom;
	/**
	 * Whether toggleTorch last turned the torch on; it changes only after setParameters returns.
	 */
	private boolean torchOn = false;

	private PreviewConfig previewConfig;
	private int previewWidth;
	private int previewHeight;

	
	/**
	 * Exposure compensation bounds read in the constructor; they stay 0 when the camera is null or
	 * the read fails.
	 */
	private int minExposure;
	private int maxExposure;
	private boolean exposureLocked = false;

	public CameraController(Context context, Camera camera, boolean frontFacing) {
		this.camera = camera;
		this.frontFacing = frontFacing;
		this.context = context;
		
		if(camera!=null)
		{
			try{
				Camera.Parameters paras=camera.getParameters();
				this.minExposure=paras.getMinExposureCompensation();
				this.maxExposure=paras.getMaxExposureCompensation();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Clamps the level into 0..getMaxZoom, e.g. 40 becomes 30 when the maximum is 30, and does
	 * nothing when zoom is unsupported. The same write resets exposure compensation to 0, and zoom
	 * is stored only after setParameters returns.
	 */
	public final void setZoom(int level) {
		if(camera!=null){
			try {
				Camera.Parameters paras = camera.getParameters();
				if (paras != null && paras.isZoomSupported()) {
					int maxZoom = paras.getMaxZoom();
					if (level > maxZoom) {
						level = maxZoom;
					}
					if (level < 0) {
						level = 0;
					}

					paras.setExposureCompensation(0);

					paras.setZoom(level);

					camera.setParameters(paras);
					zoom = level;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	static {
		new Matrix();
	}
	
	/**
	 * Stores the size and builds the PreviewConfig that focusAt reads, from the size, the facing
	 * and the rotation at call time; calling it again after the display turns refreshes that
	 * rotation.
	 */
	public final void configurePreview(int w, int h) {
		int i = getPreviewFrameRotation(frontFacing ? 1
				: 0, context);

		this.previewWidth = w;
		this.previewHeight = h;

		previewConfig = new PreviewConfig(w, h, frontFacing, i);
	}

	/**
	 * True only for a non-front camera on a device that declares the flash feature.
	 */
	public final boolean hasFlash() {
		if (context.getPackageManager().hasSystemFeature("android.hardware.camera.flash")
				&& !frontFacing) {
			return true;
		} else {
			return false;
		}
	}
	
	//切换闪光灯;
	protected final void toggleTorch() {
		//开启->关闭
		if (torchOn) {
			// Switches to FLASH_MODE_OFF only when the mode is not already off and the camera
			// lists it; if either check fails torchOn stays true.
			if (camera != null) {
				try {
					Camera.Parameters para = camera.getParameters();
					if (para != null) {
						List<String> flashModes = para.getSupportedFlashModes();
						String flashMode = para.getFlashMode();
						
						if (flashModes != null) {
							if (!Camera.Parameters.FLASH_MODE_OFF.equals(flashMode) && flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
								para.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
								camera.setParameters(para);
								torchOn=false;
							}
						}
					}
				}catch (Exception e) {
					e.printStackTrace();
					LSOLog.e("camera  turn light off error", e);
				}
			}
		}else{
		//关闭->开启  
			if (camera != null) {
				try {
					Camera.Parameters para = camera.getParameters();
					List<String> flashModes = para.getSupportedFlashModes();
					if (flashModes != null) {
						// Same checks as the off branch, using FLASH_MODE_TORCH.
						if (!Camera.Parameters.FLASH_MODE_TORCH.equals(para.getFlashMode()) && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
							para.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
							camera.setParameters(para);
							torchOn=true;
						}
					} 
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Combines the camera's sensor orientation with the display rotation, whose values 0..3 map to
	 * 0, 90, 180 and 270 degrees. Front camera: (360 - (orientation + j) % 360) % 360, e.g. 270
	 * with display 90 gives (360 - 0) % 360 = 0. Back camera: (360 + orientation - j) % 360, e.g.
	 * 90 with display 0 gives 90.
	 */
	private static int getPreviewFrameRotation(int cameraId, Context context) {
		  android.hardware.Camera.CameraInfo localCameraInfo = new android.hardware.Camera.CameraInfo();
		  Camera.getCameraInfo(cameraId, localCameraInfo);
		  
		  int k = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
		  
		  int j = 0;
		  switch (k) {
		  default:
			  break;
		  case 0:
			  j = 0;
			  break;
		  case 1:
			  j = 90;
			  break;
		  case 2:
			  j = 180;
			  break;
		  case 3:
			  j = 270;
			  break;
		  }
		  if (localCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			  return (360 - (localCameraInfo.orientation + j) % 360) % 360;
		  }
		  return (360 + (localCameraInfo.orientation - j)) % 360;
	}

	/**
	 * Applies the value only when strictly inside the stored range; e.g. with -12..12, 5 is
	 * applied but 12 and -12 are ignored.
	 */
	public final void setExposure(int value) {
		try {
			Camera.Parameters para = this.camera.getParameters();
			if(value>this.minExposure && value<this.maxExposure){
				para.setExposureCompensation(value);
				this.camera.setParameters(para);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 点击屏幕，对焦
	 * @param eventX
	 * @param eventY
	 */
	public final void focusAt(int eventX, int eventY) {
		
		// Focus and metering areas both come from the touch point through previewConfig, and
		// exposure compensation is reset to 0. If configurePreview has not run, the null
		// previewConfig throws into the catch and is only logged.
		if(camera!=null) {
			try {
				Camera.Parameters para = camera.getParameters();
				para.setFocusAreas(previewConfig.focusArea(eventX, eventY));
				para.setMeteringAreas(previewConfig.meteringArea(eventX, eventY));
				para.setExposureCompensation(0);
				
				camera.setParameters(para);
				focusing = false;
			} catch (Exception e) {
				LSOLog.e("doFocus  error!!!");
			}
		} else {
			LSOLog.i("camera do focus...ERROR..." + camera + " isFocusing:" + focusing);
		}
	}
	
	/**
	 * True when the camera allows at least one focus area; false without a camera or when
	 * parameters cannot be read.
	 */
	public final boolean supportsFocus() {
		if (camera != null) {
			int maxNumFocusAreas;
			try {
				maxNumFocusAreas = camera.getParameters().getMaxNumFocusAreas();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			return maxNumFocusAreas > 0;
		}
		return false;
	}
	
	
	public final boolean isZoomSupported2() {
		if (camera != null) {
			try {
				return camera.getParameters().isZoomSupported();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	public final int getZoom() {
		return zoom;
	}

	public final void resetExposure() {
		try {
			Camera.Parameters para = camera.getParameters();
			para.setExposureCompensation(0);
			camera.setParameters(para);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final int getMinExposure() {
		return minExposure;
	}
	public final int getMaxExposure() {
		return maxExposure;
	}

	/**
	 * Steps the current compensation up by one while staying strictly below maxExposure; e.g. with
	 * a maximum of 12 it stops at 11.
	 */
	public final void increaseExposure() {
		try {
			Camera.Parameters para = camera.getParameters();
			int i = para.getExposureCompensation() + 1;
			if(i<this.maxExposure){
				para.setExposureCompensation(i);
				camera.setParameters(para);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Steps down by one while staying strictly above minExposure; e.g. with a minimum of -12 it
	 * stops at -11.
	 */
	public final void decreaseExposure() {
		try {
			Camera.Parameters para = camera.getParameters();
			int i = para.getExposureCompensation() - 1;
			if(i>this.minExposure){
				para.setExposureCompensation(i);
				camera.setParameters(para);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same step up with a fixed limit instead of maxExposure: the value reaches at most 2.
	 */
	public final void increaseExposureCapped() {
		try {
			Camera.Parameters para = camera.getParameters();
			int i = para.getExposureCompensation() + 1;
			if (i < 3) {
				para.setExposureCompensation(i);
				camera.setParameters(para);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The new value must stay above both minExposure and -3, so the lowest reached is -2, or
	 * minExposure + 1 when that is higher.
	 */
	public final void decreaseExposureCapped() {
		try {
			Camera.Parameters para = camera.getParameters();
			int i = para.getExposureCompensation() - 1;
			if(i>this.minExposure && i>-3){
				para.setExposureCompensation(i);
				camera.setParameters(para);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
