/*
 * Background layer that shows one bitmap cropped to fill the composition, using the bitmap's own
 * size as the asset size and 3000000 as its duration.
 */
package com.lansosdk.box;

/**
 * 把一张图片充满整个Box, 如果图片不够大,则放大充满.
 */
public final class BitmapBackground extends  BackgroundBaseLayer {

    public BitmapHolder source;
    private final Object lock = new Object();
    private int textureId = -1;
    private volatile boolean ready =false;
    private int width,height;
    public BitmapBackground(BitmapHolder holder){
        super(3);

        source=holder;

        width=source.getWidth();
        height=source.getHeight();

        super.setAssetInfo(null, width, height, 3000000L);

        init();
    }

    @Override
    protected  final int onPrepare(){
        super.onPrepare();

        applyScaleType(LSOScaleType.CROP_FILL_COMPOSITION);

        return 0;
    }

    @Override
    protected final void onDraw(){
        // The texture is uploaded on the first draw and the holder is recycled right after, so
        // later draws reuse the texture and the bitmap cannot be uploaded again.
        if(textureId==-1 ){

            textureId=GlTextureUtil.loadBitmapTexture(source.getBitmap(), -1, false);
            source.recycle();
        }

        setTexture(textureId);
        super.onDraw();
    }

    @Override
    protected  final void onRelease(){
        super.onRelease();
    }
}
