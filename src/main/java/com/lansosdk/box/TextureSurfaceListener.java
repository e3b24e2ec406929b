/*
 * Relays a TextureView's surface events to an LSOFrameLayout. When the surface becomes available
 * or changes size, the surface and size are stored in the layout and onSurfaceReady is called.
 * When it is destroyed, the surface is cleared and releaseSurface then onSurfaceLost are called.
 * Each frame update notifies the layout's textureUpdateListener if one is set.
 */
package com.lansosdk.box;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

final class TextureSurfaceListener implements TextureView.SurfaceTextureListener {

    private LSOFrameLayout layout;

    private TextureSurfaceListener(LSOFrameLayout  frameLayout) {
            this.layout=frameLayout;
    }
    
     @Override
     public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
             this.layout.surfaceTexture = surface;
             this.layout.viewWidth = width;
             this.layout.viewHeight = height;
             LSOFrameLayout.onSurfaceReady(layout);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
    	// Clearing the field first means the layout no longer sees the surface when releaseSurface
    	// and onSurfaceLost run.
    	this.layout.surfaceTexture = null;
    	LSOFrameLayout.releaseSurface(this.layout);
    	LSOFrameLayout.onSurfaceLost(this.layout);
        // Returning false tells TextureView that the app, not TextureView, releases the
        // SurfaceTexture.
        return false;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        this.layout.surfaceTexture = surface;
        this.layout.viewWidth = width;
        this.layout.viewHeight = height;
        LSOFrameLayout.onSurfaceReady(layout);
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    	if(layout.textureUpdateListener!=null){
    		layout.textureUpdateListener.onTextureUpdate();
        }
    }
    
   }
