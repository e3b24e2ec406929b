/*
 * Camera layer that shows one bitmap as a looping texture with duration 3000000, cropped to fill
 * the composition unless another scale type was already set. The bitmap is uploaded lazily and the
 * holder is kept. After GL resources are released, the texture can be rebuilt from it until
 * releaseLayer recycles the holder.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

/**
 * 把一张图片作为纹理循环显示的图层.
 */
public final class TextureBitmapLayer extends  LSOCamLayer{

    private BitmapHolder source ;
    private final Object lock = new Object();
    private int textureId = -1;
    private volatile boolean ready =false;
    private int width,height;

    private Bitmap  bitmap=null;

    private boolean isReloadBitmap =false;

    public TextureBitmapLayer(BitmapHolder holder){
        super(3);

        source = holder;
        width = source.getWidth();
        height = source.getHeight();

        super.setLayerInfo(null, width, height, 3000000L);

        setLooping(true);

        isReloadBitmap = false;
    }

    @Override
    protected final int setup() {

        super.setup();
        if(this.scaleType==LSOScaleType.NONE){
            setScaleType(LSOScaleType.CROP_FILL_COMPOSITION);
        }
        return 0;
    }

    @Override
    protected final void updateFrame(){

        // The upload happens whenever no texture exists; the holder is recycled when the layer is released.
        if(textureId==-1 ){

            if(source!=null){
                bitmap=source.getBitmap();
                textureId=GlTextureUtil.loadBitmapTexture(bitmap, -1, false);
            }
        }

        setTextureId(textureId);
        super.updateFrame();
    }

    @Override
    protected  final void releaseGlResources() {
        super.releaseGlResources();
        GlTextureUtil.deleteTexture(textureId);
        // Once releaseLayer has set source to null, a reset id stays -1 and updateFrame passes -1
        // to setTextureId.
        textureId=-1;
    }

    @Override
    protected final void releaseLayer(){
        super.releaseLayer();
        if(source!=null){
            source.recycle();
            source=null;
        }
    }

}
