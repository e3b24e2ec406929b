/*
 * Renders into an OffscreenBuffer that only resize or recreateOffscreen create, so renderFrame
 * returns -1 until one of them has run. Callers give the centre with y measured from the top of
 * the canvas, and setCenter flips it for the bottom-up pixel matrix. Each setter forwards its
 * value to the transform or effect chain at once. finishRender ends the transform's drawing, and
 * release frees the buffer and effects.
 */
package com.lansosdk.box;

import android.opengl.Matrix;

/**
 * Places one texture on a canvas: an orthographic matrix in pixels, a TransformMatrix for
 * position, size and rotation, and an EffectChain for colour, crop and border.
 */
public final class LayerCompositor  {

    
 /**
  * Projection from canvas pixels to clip space; resize rebuilds it for the new canvas.
  */
 private float[] matrix = new float[16];
    
 private int canvasWidth;

 private int canvasHeight;
 
 /**
  * Drawn size of the texture in canvas pixels, separate from the canvas; resize uses it to keep
  * the layer inside the canvas.
  */
 private float viewWidth;     //场景的大小

 private float viewHeight;

 private float centerX;
 private float centerY;
 private float rotation=0.0f;
 
 
 private boolean borderEnabled=false;
 private float scaleX=1.0f;
 private float scaleY=1.0f;
 private float sharpness=1.0f;
 private float alpha=1.0f;

 
 private TransformMatrix transform = null;
 
 private EffectChain effects = null;

 private OffscreenBuffer offscreen=null;

 /**
  * width and height are the layer's drawn size, displayWidth and displayHeight the canvas; the
  * layer starts centred.
  */
 public LayerCompositor(int width, int height, int displayWidth, int displayHeight) {
     
     this.viewWidth = width;
     this.viewHeight = height;
     this.canvasWidth = displayWidth;
     this.canvasHeight = displayHeight;
     
     // setup rendering matrix to get pixel sized objects, where ( 0,0 ) is at the bottom left corner
     Matrix.orthoM(matrix, 0, 0, displayWidth, 0, displayHeight, -1, 1);
     this.transform = new TransformMatrix();
     this.centerX=displayWidth/2.0f;
     this.centerY=displayHeight/2.0f;
     this.rotation=0.0f;
     
     this.transform.setAnchor(centerX,centerY);
     this.transform.setSize(this.viewWidth, this.viewHeight);
     this.effects = new EffectChain();
     
    }
 
 public final int getCanvasWidth() {
     return this.canvasWidth;
 }

 public final int getCanvasHeight() {
     return this.canvasHeight;
 }

 public final void release() {
     
      if(this.offscreen!=null){
    	  this.offscreen.release();
    	  this.offscreen=null;
      }
      if (this.effects != null) {
        this.effects.release();
        this.effects = null;
      }
    }

 /**
  * Keeps the centre at the same fraction of the canvas, e.g. x=320 on a 640-wide canvas becomes
  * 640 at 1280 wide. An axis whose far edge would pass the new size is recentred. The old buffer
  * is freed before one of the new size is made.
  */
 protected final void resize(int width, int height) {
     //设置下背景缓冲; 先去掉以前的.在创建新的.
     if(this.offscreen!=null){
         this.offscreen.release();
         this.offscreen=null;
     }
        float centerXScale = this.centerX / this.canvasWidth;
        float centerYScale = this.centerY / this.canvasHeight;

        this.canvasWidth = width;
        this.canvasHeight = height;

        this.centerX = centerXScale * width;
        this.centerY = centerYScale * height;
        
        if(this.centerX+(this.viewWidth/2) >width){
            this.centerX=width/2.0f;
        }
        if(this.centerY+(this.viewHeight/2) >height){
            this.centerY=height/2.0f;
        }
        this.setCenter(this.centerX, this.centerY);// resync

        // setup rendering matrix to get pixel sized objects, where ( 0,0 ) is at the bottom left corner
        Matrix.orthoM(this.matrix, 0, 0, this.canvasWidth, 0, this.canvasHeight, -1, 1);
        this.offscreen=new OffscreenBuffer(width, height);//创建新的背景缓冲
    }

 /**
  * y counts from the top and is turned into the matrix's bottom-up origin: centre y 100 on a
  * 720-high canvas places the layer at 620.
  */
 public final void setCenter(float x, float y) {
        this.centerX = x;
        this.centerY = y;
        float fx=this.centerX;
        float fy=this.canvasHeight-this.centerY;
        this.transform.setPosition(fx, fy);
    }
 
 public final void setViewSize(float width, float height) {
	    this.viewWidth = width;
	    this.viewHeight = height;
	    this.transform.setSize(width, height);
	    if (this.effects != null && borderEnabled) {
	        // The border is 8 pixels per 1280 of width, so for any non-zero width its fraction is
	        // 8/1280 = 0.00625 and setRegion gets 0.00625, 0.99375, 0.00625, 0.99375.
	        float borderWidth = 8.0f * width / 1280;
            float size = borderWidth / width;
            float topInset = 1.0f - size;
            float bottomInset = topInset - size;
            float leftInset=(1.0f-bottomInset)/2;

            float  rightInset=leftInset+bottomInset;
	        this.effects.setRegion(
	                size,
	                topInset,
	                leftInset,
	                rightInset);
	    }
	}

    /**
     * The raw angle is stored, but the transform gets it wrapped into [0, 360): 370 becomes 10 and
     * -90 becomes 270.
     */
    public final void setRotation(float degrees) {
        // keep rotation between 0 and 360
        this.rotation = degrees;
        float rot=this.rotation;

        while(rot>=360.0f){
            rot-=360.0f;
        }
        while(rot<0.0f){
            rot+=360.0f;
        }
        this.transform.setRotation(rot);
    }

 protected final void setFlip(boolean horizontal, boolean vertical) {
	    transform.setFlip(horizontal, vertical);
	}

    public final void setSharpness(float sharpness) {
        this.sharpness = sharpness;
        if (this.effects != null) {
            effects.setSharpness(this.sharpness);
        }
    }

    public final void setTint(float r, float g, float b) {
        if (this.effects != null) {
        	effects.setColor(r, g, b, 1.0f);
        }
    }


    /**
     * Uses the same border fractions as setViewSize, taken from the transform's current width;
     * disabling sets the region to zeros.
     */
    public final void setBorderEnabled(boolean border) {
       this.borderEnabled=border;
        if (border) {
            float viewW = this.transform.getWidth();
            float borderWidth = 8.0f * viewW / 1280;
            float size = borderWidth / viewW;
            float topInset = 1.0f - size;
            float bottomInset = topInset - size;
            
            float leftInset=(1.0f-bottomInset)/2;
            float  rightInset=leftInset+bottomInset;
            
            this.effects.setRegion(size, topInset, leftInset, rightInset);
        } else {
            effects.setRegion(0, 0, 0, 0);
        }
    }



    public final void setAlpha(float a) {
        this.alpha=a;
        if (this.effects != null) {
            effects.setAlpha(this.alpha);
        }
    }

    public final void setScaleX(float v) {
        this.scaleX=v;
        if (this.effects != null) {
            effects.setScaleX(this.scaleX);
        }
    }

    public final void setScaleY(float v) {
        this.scaleY=v;
        if (this.effects != null) {
            effects.setScaleY(this.scaleY);
        }
    }

    public final void resetTransform(){
        this.transform.reset();
    }
    
    /**
     * Uses the same setRegion as the border settings and also sets the colour to 0,0,0,0.
     */
    public final void setCropRegion(float left, float top, float right, float bottom) {
        if (this.effects != null) {
            effects.setRegion(left, top, right, bottom);
            effects.setColor(0, 0, 0, 0);
        }
    }


    public final void setClearColor(float r, float g, float b, float a) {
        if(this.offscreen!=null){
            this.offscreen.setClearColor(r, g, b, a);
        }
        
    }

     /**
      * Sets up the effect chain again and makes an offscreen buffer at the current canvas size,
      * which renderFrame needs.
      */
     public final void recreateOffscreen() {
         this.effects.setup();
         this.offscreen = new OffscreenBuffer(this.canvasWidth, this.canvasHeight);
     }
     
     /**
      * Draws tex through the transform and effects into the bound buffer, binds framebuffer 0
      * again and returns the buffer's texture id.
      */
     protected final int renderFrame(int tex) {
         if(this.offscreen==null) return -1;
         this.offscreen.bind();  //bind offscreen .. fbo

         transform.draw(this.effects,matrix, tex);
        GlHelper.bindBufferTarget(0);
        return this.offscreen.getTextureId();
    }
     
     protected final void finishRender() {
         this.transform.finish();
     }
     
    
}
