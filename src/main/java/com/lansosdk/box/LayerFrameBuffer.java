package com.lansosdk.box;

import android.opengl.Matrix;

/**
 * Draws a texture into its own fill target through a unit-quad drawer scaled to the target size.
 */
public final class LayerFrameBuffer {
	
    private final GlBuffer quadBuffers = new GlBuffer(MeshData.UNIT);
    private float[] projectionMatrix = new float[16];

    private GlFillFilter outputTarget;
    private LayerFillTransform drawer;

    private int width;
    private int height; 

    public LayerFrameBuffer()
    {
      this.drawer = new LayerFillTransform(this.quadBuffers);
      
    }

    protected final void releaseDrawer()
    {
      this.drawer.prepare();
    }
    
    protected final void drawFrame(int texId)
    {
      if (this.outputTarget != null) {
        this.drawer.drawTexture(this.outputTarget, this.projectionMatrix, texId);
      }
    }

    /**
     * The projection spans 0..width by 0..height pixels. The unit quad, centred at (w/2, h/2) and
     * scaled by (w, h), fills it exactly; 1280x720 gives centre (640, 360). Non-positive sizes
     * skip this setup, but a fill target is still created with them.
     */
    protected final void setSize(int width, int height)
    {
      if ((width > 0) && (height > 0))
      {
        this.width = width;
        this.height = height;
        Matrix.orthoM(this.projectionMatrix, 0, 0.0F, width, 0.0F, height, -1.0F, 1.0F);
        this.drawer.setTranslation(width / 2.0F, height / 2.0F);
        this.drawer.setScale(width, height);
      }
      if (this.outputTarget != null) {
        this.outputTarget.release();
      }
      this.outputTarget = new GlFillFilter();
      this.outputTarget.create(width, height);
    }
    /**
     * The scale set here remains in effect for later drawFrame calls.
     */
    protected final void drawFrameSized(int texId, int width, int height)
    {
      if (this.outputTarget != null)
      {
        this.drawer.setScale(width, height);
        this.drawer.drawTexture(this.outputTarget, this.projectionMatrix, texId);
      }
    }
    
    protected final void releaseDrawerState()
    {
      this.drawer.finish();
    }

    /**
     * Unlike setSize, this leaves width and height unchanged and allocates a new matrix array.
     */
    public final void setViewport(int width, int height)
    {
      if ((width > 0) && (height > 0))
      {
        this.projectionMatrix = new float[16];
        Matrix.orthoM(this.projectionMatrix, 0, 0.0F, width, 0.0F, height, -1.0F, 1.0F);
        this.drawer.setTranslation(width / 2.0F, height / 2.0F);
        this.drawer.setScale(width, height);
      }
      if (this.outputTarget != null) {
        this.outputTarget.release();
      }
      this.outputTarget = new GlFillFilter();
      this.outputTarget.create(width, height);
    }

    public final int getWidth() {
      return this.width;
    }

    public final int getHeight()
    {
      return this.height;
    }

    /**
     * Fields are nulled, so a second call does nothing, and drawFrame is skipped afterwards
     * because outputTarget is null.
     */
    public final void release() {
      if (this.outputTarget != null)
      {
        this.outputTarget.release();
        this.outputTarget = null;
      }
      if (this.drawer != null)
      {
        this.drawer.release();
        this.drawer = null;
      }
    }
}
