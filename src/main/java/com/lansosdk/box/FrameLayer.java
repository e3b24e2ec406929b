package com.lansosdk.box;

/*
 * 从FrameSource读取YUV帧, 使用OpenGLES转换为纹理的图层.
 */
public final class FrameLayer extends LSOLayer{
    private FrameSource source;
    private Object lock6 = new Object();
    private volatile boolean running=false;

    private FrameDecoder frameFilter=null;
    private byte[] frameBytes=null;
    private int rotationDeg;
    private int lastTexture=-1;

    public FrameLayer(FrameSource f) {
        super(1);
        source=f;
        setAssetInfo(null,f.getWidth(), source.getHeight(), source.getDurationUs());
        //设置图层渲染区域.
        setViewport(source.getWidth(), source.getHeight(), source.getWidth(), source.getHeight());
        displayDurationUs=source.getDurationUs();
    }

    @Override
    protected final void releaseResources() {
        super.releaseResources();
        source=null;
    }

    @Override
    protected final int draw() {
        super.draw();
        setScaleType(LSOScaleType.FILL_COMPOSITION);
        return 0;
    }


    protected final void clampTransitionDuration(long time) {
        // Buffers are created on first use, sized for YUV 4:2:0, e.g. 640x480 needs 460,800 bytes.
        if(frameFilter==null){
            int yuvw=source.getYuvWidth();
            int yuvh=source.getYuvHeight();

            frameFilter=new FrameDecoder(originalWidth, originalHeight,yuvw,yuvh);

            frameBytes=CommonUtils.allocateBuffer(yuvw*yuvh*3/2);

            rotationDeg=source.getRotation();

            CommonUtils.initYuvBuffer(frameBytes,yuvw,yuvh);
        }
        source.readFrame(frameBytes,time);
        //过滤的时候要翻转一次.
        frameFilter.upload(frameBytes,360-rotationDeg,true);
        frameFilter.process();

        lastTexture=frameFilter.getTexture();
    }

    public final int ensureColorAdjuster() {
        return lastTexture;
    }

}
