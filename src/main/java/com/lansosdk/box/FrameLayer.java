/*
 * Layer that shows frames from a FrameSource. Each clampTransitionDuration call has the source
 * write a YUV frame for the given time into a reused byte buffer, uploads it through a
 * FrameDecoder, and keeps the resulting texture id for ensureColorAdjuster to return. Asset size,
 * viewport and display duration all come from the source's output size and duration.
 */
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
        setAssetInfo(null,f.getOutputWidth(), source.getOutputHeight(), source.getDurationUs());
        //设置图层渲染区域.
        setViewport(source.getOutputWidth(), source.getOutputHeight(), source.getOutputWidth(), source.getOutputHeight());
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
        // The decoder and buffer are built on the first call; the buffer holds width*height*3/2
        // bytes, so 1280x720 gives 1,382,400 bytes.
        if(frameFilter==null){
            int yuvw=source.getSourceWidth();
            int yuvh=source.getSourceHeight();

            frameFilter=new FrameDecoder(originalWidth, originalHeight,yuvw,yuvh);

            frameBytes=MiscUtils.newByteArray(yuvw*yuvh*3/2);

            rotationDeg=source.getRotation();

            MiscUtils.fillChroma(frameBytes,yuvw,yuvh);
        }
        source.writeFrame(frameBytes,time);
        //过滤的时候要翻转一次.
        frameFilter.upload(frameBytes,360-rotationDeg,true);
        frameFilter.process();

        lastTexture=frameFilter.getTexture();
    }

    /**
     * Returns -1 until clampTransitionDuration has run once.
     */
    public final int ensureColorAdjuster() {
        return lastTexture;
    }

}
