/*
 * Holds one rectangular mosaic region on a frame. It converts between pixel coordinates, shifted
 * by offsetX and offsetY, and the relative 0..1 rectangle kept in MosaicFilterHolder.
 * setMosaicRect and applyMosaic both lock on this object, so a rectangle change does not
 * interleave with a draw. After release the filter is gone: drawing passes the texture through,
 * isEnable is false and the getters return defaults.
 */
package com.lansosdk.box;

import com.lansosdk.LanSongFilter.LanSongMosaicRectFilter;

/**
 * 矩形打码(马赛克)区域.
 * 通过LSORect设置，设置的是对象的像素坐标
 */
public class LSOMosaicRect extends LSOObject {

    private MosaicFilterHolder mosaicFilter;
    private float relWidth;
    private float relHeight;
    private int posX;
    private int posY;
    private int frameWidth;
    private int frameHeight;
    protected LSOMosaicRect (int posX,int posY,int frameWidth,int frameHeight,float offsetX,float offsetY){
        this.mosaicFilter = new MosaicFilterHolder();
        this.posX = posX;
        this.posY = posY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.frameHeight = frameHeight;
        this.frameWidth = frameWidth;
        //默认矩形框的相对宽高, 取值0～1
        if(frameWidth > frameHeight){
            //横向
            relWidth = 0.2f;
            // For a 1920x1080 frame, relWidth is 0.2 and relHeight is 1080*0.2/1920 = 0.1125.
            relHeight = frameHeight * 0.2f / frameWidth;
        }else{
            //纵向
            relHeight = 0.2f;
            relWidth = frameHeight * 0.2f / frameWidth;
        }
    }
    private float offsetX;
    private float offsetY;
    /**
     * Top-left corner of the rectangle applied when the mosaic is switched on, as fractions of the
     * frame.
     */
    private float defaultRectX = 0.3f;
    private float defaultRectY = 0.3f;

    /**
     * 打码处理
     */
    protected final int applyMosaic(int width, int height, int texture) {
        synchronized (this) {
            if (mosaicFilter != null) {
                return mosaicFilter.drawMosaic(width, height, texture);
            }
        }
        return texture;
    }

    /**
     * 设置打码的区域
     */
    public void setMosaicRect(LSORect rect){
        float relX ,relY;
        synchronized (this){
            if(rect != null){
                // Rectangles with zero or negative width or height are ignored.
                if(rect.width > 0 && rect.height>0){
                    // The caller's rect is changed in place, as its x and y lose the offset.
                    // Example: frame 1920x1080, offset (100,50) and rect (580,320,192,108) give
                    // the relative rectangle (0.25,0.25,0.1,0.1).
                    rect.x = rect.x - offsetX;
                    rect.y = rect.y - offsetY;

                    relX = rect.x / frameWidth;
                    relY = rect.y / frameHeight;
                    float rw = rect.width / frameWidth;
                    float rh = rect.height / frameHeight;
                    if(mosaicFilter!=null){
                        mosaicFilter.setRect(relX,relY,rw,rh);
                    }
                }
            }
        }
    }

    /**
     * 获取当前打码的坐标
     */
    public LSORect getMosaicRect(){
        LSORect rect;
        if(mosaicFilter != null){
            LanSongMosaicRectFilter filter = mosaicFilter.getFilter();
            if(filter != null){
                // Inverse of setMosaicRect: relative values are scaled by the frame size, and the
                // offset is added back to x and y.
                rect = new LSORect(filter.rectX *frameWidth + offsetX,
                        filter.rectY * frameHeight + offsetY,
                        filter.rectWidth * frameWidth,filter.rectHeight * frameHeight);
                return rect;
            }
        }
        LSOLog.e("getMosaicRect error . filter is null.");
        // Without a filter, a zero rectangle is returned.
        return new LSORect(0,0,0,0);
    }

    /**
     * 设置像素范围
     */
    public void setPixelWidth(float value){
        if(mosaicFilter!=null){
            mosaicFilter.setPixelWidth(value);
        }
    }

    /**
     * 获取像素范围. 没有filter时返回0.04
     */
    public float getPixelWidth(){
        if(mosaicFilter != null){
            return mosaicFilter.getPixelWidth();
        }
        return 0.04f;
    }

    /**
     * 是否启用打码效果
     */
    public void setEnable(boolean enable){
        if(mosaicFilter != null){
            if(enable){
                // Switching from disabled to enabled resets the region to the default rectangle.
                // Enabling a mosaic that is already enabled keeps the current rectangle.
                if(!mosaicFilter.enabled.get()){
                    mosaicFilter.setRect(defaultRectX,defaultRectY,relWidth,relHeight);
                }
            }
            mosaicFilter.enabled.set(enable);
        }

    }

    /**
     * 是否启用打码效果
     */
    public boolean isEnable(){
        return mosaicFilter != null && mosaicFilter.enabled.get();
    }

    /**
     * 释放资源
     */
    @Override
    public void release(){
        // After this, applyMosaic returns its input texture and getPixelWidth returns 0.04.
        if(mosaicFilter != null){
            mosaicFilter.release();
            mosaicFilter = null;
        }
    }
}
