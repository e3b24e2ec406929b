/*
 * Layer that shows one still bitmap. The constructor sizes the asset to the bitmap with a fixed
 * duration of 3000000. onStart picks a scale type by comparing the bitmap with the composition
 * size. render uploads the bitmap to a GL texture the first time it runs, then hands that same
 * texture to the base layer on every frame.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Bitmap位图处理图层;
 */
public final class BitmapSource extends Layer {

    private Bitmap bitmap = null;
    private boolean dirty2 = false;

    private final Object lock4 = new Object();
    private int textureId = -1;

    private volatile boolean frameArrived = false;

    private Bitmap scaledBitmap = null;
    private Object uploadLock = new Object();
    private BitmapHolder layer;
    private boolean uploaded = false;
    private AtomicBoolean pending = new AtomicBoolean(false);

    private int width2;
    private int height2;
    private int bitmapWidth;//memory bitmap实际的宽和高;
    private int bitmapHeight;
    /**
     * 构造函数,传递一个位图,内部的纹理大小就以这个位图的大小为基准.
     *
     * @param bitmap
     */
    public BitmapSource(Bitmap bitmap) {
        super(3);

        this.bitmap = MiscUtils.ensureBitmap(bitmap);
        this.width2 = this.bitmap.getWidth();
        this.height2 = this.bitmap.getHeight();

        // 为view设置好统一的宽度和高度时长;
        super.setAsset(null, width2, height2, 3000000L);
        dirty2 = false;
        layer = null;
    }

    /**
     * 开始执行;
     */
    @Override
    protected int onStart() {
        super.onStart();

        LSOScaleType st = LSOScaleType.ORIGINAL;
        // If either side of the bitmap is larger than the composition, VIDEO_SCALE_TYPE is used
        // instead of ORIGINAL; e.g. a 1920x1080 bitmap in a 1280x720 composition switches, while a
        // 640x480 one keeps ORIGINAL.
        if(width2>width ||height2>height){
        	st =LSOScaleType.VIDEO_SCALE_TYPE;
        	LSOLog.d(" bitmap width and height  bigger than composition size ; use video scale type;");
        }
        setScaleType(st);
        	
        return 0;
    }
    @Override
    protected void onDeactivate() {
        super.onDeactivate();
    }


    /**
     * 渲染;
     */
    @Override
    protected void render() {

    	//如果没有初始化文理.
        if(textureId ==-1 && bitmap!=null){
        	bitmapWidth=bitmap.getWidth();
        	bitmapHeight=bitmap.getHeight();
            // textureId stays -1 until this upload, so the bitmap goes to GL only once, and
            // bitmapWidth and bitmapHeight record its size at that moment.
            textureId= GlTextureUtil.loadBitmapTexture(bitmap,-1,false);
        }

        synchronized (uploadLock) {
            pending.get();
        }

        // Each frame passes the same texture id to the base layer before the base render runs.
        setFrame(textureId);
        super.render();
    }

    /**
     * 重置数据;即重置相关的硬件解码器等.
     */
    @Override
    protected void reset() {
        super.reset();
    }



}
