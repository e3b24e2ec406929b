/*
 * Opens camera 0 with the legacy android.hardware.Camera API and picks a picture size near the
 * requested resolution. It uses that size as the preview size when it is a supported preview size,
 * and sets a display orientation for a fixed 90-degree rotation. The opened camera is left in the
 * public camera field. On any exception the camera is released and false is returned.
 */
package com.lansosdk.box;

import android.hardware.Camera;
import android.os.Build;
import android.util.Log;

import java.util.List;

public final class CameraHelper2 {
    public Camera camera;
	private int cameraIndex;
	
    public final boolean openCamera(int desiredHeight, int desiredWidth) {
		try {
	    	cameraIndex = 0;
	    	// Releases a camera left open by an earlier call before opening it again.
	    	if (camera != null) {
	    		camera.release();
	    		camera = null;
	    	}
	        camera = Camera.open(0);
	        Camera.Parameters params = camera.getParameters();
	        
	        // A raw parameter string; it takes effect with the preview size when setParameters
	        // runs at the end.
	        params.set("orientation", "portrait");
	        
	        // desiredWidth 取较大的一边, desiredHeight 取较小的一边
	        if(desiredWidth <= desiredHeight){
	        	int tmp =desiredWidth;
	        	desiredWidth =desiredHeight;
	        	desiredHeight =tmp;
	        }
	        float ratio=(float) desiredHeight/(float)desiredWidth;
	        Camera.Size selectedPictureSize = null;
	        List<Camera.Size> pictureSizes = params.getSupportedPictureSizes();
	        if (null != pictureSizes && !pictureSizes.isEmpty()) {
		        // Requests of at least 640*1440 pixels try an exact 1280x720 first, then 1920x1088
		        // when the long side is at least 1080. For example, 1920x1080 asks for 2073600
		        // pixels and takes 1280x720 if it is listed.
		        if(desiredWidth*desiredHeight >=(640*1440)){
		        	for (Camera.Size pictureSize : pictureSizes) {
		        		if (pictureSize.width == 1280 && pictureSize.height == 720) {
		        			selectedPictureSize = pictureSize;
		        			break;
		        		}
		        	}
		        	if(null ==selectedPictureSize && desiredWidth >=1080 ){
		        		for (Camera.Size pictureSize : pictureSizes) {
		        			if (pictureSize.width == 1920 && pictureSize.height == 1088) {
		        				selectedPictureSize = pictureSize;
		        				break;
		        			}
		        		}
		        	}
		        }
		                                                                                   
		        if (null ==selectedPictureSize) {///对picturesize进行初次赋值.
		        	for (Camera.Size pictureSize : pictureSizes) {
		        		// An exact float comparison. The loop keeps the last matching size that is
		        		// no wider than desiredWidth, not the first.
		        		if ( ((float)pictureSize.height/(float)pictureSize.width) ==ratio ){
		        			if(desiredWidth >= pictureSize.width){
		        				selectedPictureSize =pictureSize;
		        			}
		        		} 
		        	}
		        }
		
		        if (null ==selectedPictureSize) {
		        	for (Camera.Size pictureSize : pictureSizes) {
		        		// The final search takes the first listed size that fits inside both
		        		// sides.
		        		if (pictureSize.width <= desiredWidth && pictureSize.height <= desiredHeight) {
		        			selectedPictureSize = pictureSize;
		        			break;
		        		}
		        	}
		        }
	        }
	        
	        // 1280x720 is exactly 640*1440 pixels, so any chosen size of up to 720p is replaced by
	        // 1280x720 when that size is listed.
	        if(null ==selectedPictureSize || selectedPictureSize.width *selectedPictureSize.height<= (640*1440) ){
	        	for (Camera.Size pictureSize : pictureSizes) {
	        		if (pictureSize.width == 1280 && pictureSize.height == 720) {
	        			LSOLog.d("force camera size is 720P.");
	        			selectedPictureSize = pictureSize;
	        			break;
	        		}
	        	}
	        }
	        if(null !=selectedPictureSize){
	        	LSOLog.d("get camera use size:"+selectedPictureSize.width+" x "+selectedPictureSize.height+
	        			" desiredHeight "+ desiredHeight+" desiredWidth"+ desiredWidth+ " model:"+ Build.MODEL);
	        }else{
	        	LSOLog.d("find camera  size is error. return null");
	        }
	        
	        // The chosen picture size sets the preview size when it is a supported preview size,
	        // with 1280x720 as the fallback.
	        List<Camera.Size> previewSizes = params.getSupportedPreviewSizes();
	        if (null !=selectedPictureSize && selectedPictureSize.width > 0 && selectedPictureSize.height > 0
	        		&& null != previewSizes && previewSizes.contains(selectedPictureSize)) {
	        	params.setPreviewSize(selectedPictureSize.width, selectedPictureSize.height);
	        }else{
	        	params.setPreviewSize(1280, 720);
	        }
	        
	        Camera.CameraInfo info = new Camera.CameraInfo();
	        Camera.getCameraInfo(0, info);
        
	        int displayRotation;
	        // For a back camera with orientation 90, the result is (90-90+360)%360 = 0. For a
	        // front camera with orientation 270, (270+90)%360 = 0, then (360-0)%360 = 0. The
	        // front-camera value is inverted because that preview is mirrored.
	        int rotation = 90;
	        Log.e("TAG", "setCameraDisplayOrientation: "+rotation );
	        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
	            displayRotation = (info.orientation + rotation) % 360;
	            displayRotation = (360 - displayRotation) % 360;
	        } else {
	            displayRotation = (info.orientation - rotation + 360) % 360;
	        }
	        camera.setDisplayOrientation(displayRotation);
        
	        camera.setParameters(params);
	        return true;
		} catch (Exception e) {
			e.printStackTrace();
			if (camera != null) {
				camera.release();
				camera = null;
			}
		}

	    return false;
	}
	
}
