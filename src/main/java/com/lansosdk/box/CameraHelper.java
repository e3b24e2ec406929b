/*
 * Holds a single process-wide android.hardware.Camera behind a static lock and works out the
 * display orientation. openCamera releases any camera already held before opening the requested
 * one. startPreview starts that camera only once, and releaseCamera stops and frees it. The
 * previewing flag records whether stopPreview is needed before a release. All three methods share
 * the static camera field, so callers get back the same instance that CameraHelper itself starts
 * and stops.
 */
package com.lansosdk.box;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final  class CameraHelper {


	private static Camera camera; 
	private static AtomicBoolean previewing = new AtomicBoolean(false);
	private static Object lock = new Object();
	
	
	
	
    /**
     * Combines the display rotation with the sensor mount angle. Example with sensor 90 and
     * display ROTATION_90: front gives (90+90)%360=180, back gives (360+90-90)%360=0. Adding 360
     * before the modulo keeps the back-camera result non-negative.
     */
    public static int getCameraOrientation(Context context, int cameraFacing)
    {

        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        int i;
        switch (windowManager.getDefaultDisplay().getRotation())
        {
            case Surface.ROTATION_0:
            	 i = 0;
            	 break;
            case Surface.ROTATION_90:
                i = 90;
            	break;
            case Surface.ROTATION_180:
            	i = 180;
	            break;
            case Surface.ROTATION_270:
	            i = 270;
	            break;
            default:
            	i=0;
            	 break;
        }

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraFacing, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT){
            i = (info.orientation + i) % 360;// 前置的时候
        }else {
            i = (360 + (info.orientation - i)) % 360;// 后置摄像头
        }
        return i;
    }

    public  static Camera openCamera(int cameraFacing) {
       
        synchronized (lock) {

            // The previous camera is stopped, detached from its preview callback and released
            // before the new open, so only one camera is ever held.
            if (camera != null) {
                if(previewing.get()){
                    camera.stopPreview();
                    previewing.set(false);
                }
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }

            camera = Camera.open(cameraFacing);
            if (camera == null) {
                LSOLog.e("camera  open error return null");
            }
           
            return camera;
        }
    }
    public static void startPreview() {

        synchronized (lock) {

            // The previewing guard keeps repeated calls from restarting a preview that is already
            // running. Nothing happens when no camera is open.
            if (camera!=null && !previewing.get()) {
                camera.startPreview();
                LSOLog.d("camera startPreview preview...");
                previewing.set(true);
            }
        }
    }

    public static void releaseCamera() {
         
        synchronized (lock) {

            // Once camera is null, further calls do nothing.
            if (camera!=null) {

                if(previewing.get()){
                    camera.stopPreview();
                    LSOLog.d("camera stop preview...");
                    previewing.set(false);
                }
                camera.setPreviewCallback(null);
                camera.release();
                previewing.set(false);
                camera = null;
                LSOLog.d("camera releaseOnTask. camera=null...");
            }
        }
    }
}
