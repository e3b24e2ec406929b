/*
 * Shows a BitmapHolder image as a background layer. Each updateTransform uploads the bitmap as a
 * GL texture if none is loaded, sets CROP_FILL_COMPOSITION and passes the texture to prepareFrame.
 * onDisplayEnd deletes the texture, so the next update uploads it again. releaseResources recycles
 * the holder.
 */
package com.lansosdk.box;

/**
 * 主要用来实现背景图案的
 */
public final   class   BackgroundBitmapLayer extends LSOLayer{

    private final Object frameLock = new Object();
    private int textureId = -1;
    private boolean ready = false;
    private volatile boolean frameReady = false;
    private boolean initialized = false;
    
    private BitmapHolder asset;
    private int width,height;
    
	public BackgroundBitmapLayer(BitmapHolder bmpAsset) {
		super(3);
		
		asset=bmpAsset;
		width=asset.getWidth();
		height=asset.getHeight();
		super.setAssetInfo(null, width,height,30000000);
		this.ready = false;
	}
	
	@Override
	public final void releaseResources() {
		super.releaseResources();
		if(asset!=null){
			asset.recycle();
			asset=null;
		}
	}

	@Override
	protected final void onEnabledChanged( boolean enabled){
		 
	}
	
	 @Override
	 protected final int draw(){
		 super.draw();  	
		 this.initialized = true;
		 return 0;
	 }
	
		@Override
		protected final boolean shouldSkipRender() {
			   return true;
		}

	 @Override
	 protected final void updateTransform(){
		 // Makes sure draw has run once before the first texture upload.
		 if(!this.initialized){
			 draw();
			 this.initialized = true;
		 }
		 // The texture is uploaded from the asset, which is kept until releaseResources.
		 // onDisplayEnd resets textureId to -1, which makes this block upload again.
		 if (this.textureId == -1) {
			 // Once releaseResources has nulled the asset, textureId stays -1 and prepareFrame
			 // receives -1.
			 if(asset!=null){
				 draw();
				 this.textureId =GlTextureUtil.loadBitmapTexture(asset.getBitmap(), -1, false);
			 } 
			 this.setScaleType(LSOScaleType.CROP_FILL_COMPOSITION);
		 }
		    prepareFrame( this.textureId );
		    super.updateTransform();
	 }

	@Override
	public final void getThumbnailAsync(OnBridaTixSDKThumbnailBitmapListener l) {
		LSOLog.e("getThumbnailAsync error. bgBitmapLayer not support.");
		l.onCompleted(false);
	}
	 
	@Override
	protected final void onDisplayEnd(){
		super.onDisplayEnd();
		// The asset is kept after this, so a later updateTransform can rebuild the texture from
		// it.
		GlTextureUtil.deleteTexture(this.textureId);
		this.textureId=-1;
	}


}
