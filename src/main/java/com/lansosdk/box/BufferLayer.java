/*
 * Shows frames handed in as byte buffers as a drawable layer. Bytes go from writeFrame into a
 * YuvUploader, which prepareLayer creates once the layer size is known. updateFrame has the
 * uploader refresh its texture and adopts that texture id, and drawLayer draws it through a unit
 * quad scaled to fill the layer. hasFrame and isReady always report true, while waitForFrame parks
 * its caller for good.
 */
package com.lansosdk.box;

import android.opengl.Matrix;

public final class BufferLayer extends DrawPadLayer {
    private final Mesh quadBuffers = new Mesh(MeshData.UNIT);
    private final Object lock = new Object();

    private float[] projectionMatrix = new float[16];
    private volatile boolean running = false;
    private YuvUploader encoder = null;

    private int outWidth;
    private int outHeight;
    
    /**
     * The layer itself takes the buffer size bufw x bufh, while the pad and the uploader's output
     * take dstWidth x dstHeight.
     */
    public BufferLayer(int dstWidth, int dstHeight, int bufw, int bufh,DrawPadUpdateMode mode) {
        super(bufw, bufh, null,mode);
        this.transform = new MatrixTransform(this.quadBuffers);
        this.padWidth = dstWidth;
        this.padHeight = dstHeight;
        this.outWidth=dstWidth;
        this.outHeight=dstHeight;
     }

    protected final void onStart() {
    	prepareLayer();
    }
    
    public final void writeFrame(byte[] buffer, int size, boolean isKeyFrame){
    	// Before prepareLayer or after releaseLayer there is no uploader, and the bytes are
    	// dropped.
    	if(encoder!=null){
    		encoder.pushData(buffer, size, isKeyFrame);
    	}
    }
     
    @Override
    protected final int prepareLayer() {
      super.prepareLayer();
      
      if ((this.layerWidth > 0) && (this.layerHeight > 0))
      {
        // The projection spans 0..layerWidth by 0..layerHeight; a 640x480 layer centres the unit
        // quad at (320, 240) and stretches it to 640x480, so it fills the view.
        Matrix.orthoM(this.projectionMatrix, 0, 0.0F, this.layerWidth, 0.0F, this.layerHeight, -1.0F, 1.0F);
        this.transform.setPosition(this.layerWidth / 2.0F, this.layerHeight / 2.0F);
        this.transform.setScale(this.layerWidth, this.layerHeight);
        
        encoder = new YuvUploader(this.layerWidth, this.layerHeight, this.outWidth, this.outHeight);
      }
      markPrepared();
      return 0;
    }
    
    @Override
    protected final void updateFrame()
    {
      // updateFrame needs prepareLayer to have created the uploader, which happens only for a
      // positive layer size.
      encoder.update();
      setTextureId(encoder.getTextureId());
      super.updateFrame();
      
      
    }

    @Override
    protected final void drawLayer() {
      if (isVisible()) {
        this.transform.drawWithMatrix(this.renderTarget, this.projectionMatrix, getTextureId());
      }
    }

    @Override
    protected final void releaseLayer() {
      super.releaseLayer();
      if (encoder != null)
      {
    	encoder.release();
        encoder = null;
      }
    }

    /**
     * 一直阻塞当前线程.
     */
    @Override
    protected final boolean waitForFrame() {
      // The loop has no exit, so this call never returns; an interrupt is swallowed and the wait
      // resumes.
      synchronized (this.lock) {
        this.running = false;
        while (true) {
          try {
        	  
            this.lock.wait();
          } catch (InterruptedException e) {
          }
        }
      }
	}
    
    @Override
    protected final void onIdle()
    {
    }
    
    @Override
    protected final boolean hasFrame()
    {
      return true;
    } 
    @Override
    protected final boolean isReady()
    {
      return true;
    }

    @Override
    protected final void onPause()
    {
      super.onPause();
    }

    @Override
    protected final void onResume()
    {
      super.onResume();
    }
    
    @Override
    protected final void onStop() {
    	super.onStop();
    }
}
