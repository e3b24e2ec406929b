/*
 * Produces one FBO texture per requested time, taking the frame from MediaSource2's frame cache or
 * from a VideoDecoder. seekFrame picks the source and records it in renderState. decodeFrame then
 * waits for the decoder's image only in the decoded case. drawFrame draws a cached frame through
 * an OverlayRenderer, or the decoder's texture through texDrawerA, into outputBuffer. initGl must
 * succeed first, because outputBuffer stays null otherwise.
 */
package com.lansosdk.box;

import android.opengl.Matrix;

/**
 * 包装视频解码器, 使用OpenGLES渲染视频解码后的数据.
 *
 */
public final class VideoRenderer {
    private Object lock = new Object();
    private final GlBuffer bufferA = new GlBuffer(MeshData.VERTICES);

    private final GlBuffer bufferB = new GlBuffer(MeshData.VERTICES);


    private VideoDecoder decoder = null;
    private float[] projectionMatrix = new float[16];
    private volatile boolean ready = false;

    private boolean dirty = false;

    private LayerTransform texDrawerA = null;
    private LayerTransform texDrawerB = null;
    private GlFilter frameGl;
    private RenderTarget outputBuffer = null;
    /**
     * Time of the last frame obtained, -1 before the first; while it is -1, seekFrame always seeks
     * from a key frame.
     */
    private long lastFrameUs = -1;

    /**
     * 解码配置.
     */
    private MediaSource2 config;

    private Frame currentFrame=null; //缓存中取到的当前帧
    private FrameThrottle frameSelector = new FrameThrottle();
    private int renderState = 0;// 渲染状态: 1缓存帧, 2解码帧
    private int width;
    private int height;
    private int textureId = -1;

    private OverlayRenderer overlayRenderer = null;
    public VideoRenderer(MediaSource2 config) {
        this.config=config;
        width = config.getDisplayWidth();
        height = config.getDisplayHeight();
        texDrawerA = new LayerTransform(bufferA);
        texDrawerB = new LayerTransform(bufferB);
        decoder = new VideoDecoder(config);

    }

    public final void recycle(){
        config.recycle();
    }

    /**
     * 在播放时,播放控制器调用此函数,以seek到播放的指定位置.
     * @param timeUs
     * @param fast
     */
    protected final void seekFrame(long timeUs, boolean fast) {
        // Reset first, so a failed decode leaves nothing for decodeFrame or drawFrame to draw.
        renderState = 0;
        if (fast) {
            // Fast mode tries the cache first, with a frame near timeUs, then, if frameSelector
            // allows it, the closest cached frame.
            currentFrame = config.getFrameNear(timeUs);
            if (currentFrame != null) {
                lastFrameUs = currentFrame.timeUs;
                renderState = 1;
                return;
            } else if (frameSelector.allowFrame(timeUs)) {
                currentFrame = config.getClosestFrame(timeUs);
                if (currentFrame != null) {
                    lastFrameUs = currentFrame.timeUs;
                    renderState = 1;
                    return;
                }
            }
        }
        //缓存中没有找到帧, 使用解码器解码.
        currentFrame = null;
        // Without GL objects from initGl no decoding is attempted and renderState stays 0.
        if (outputBuffer == null) {
            return;
        }
        boolean result;
        if (fast && lastFrameUs != -1) {
            // Example: last decoded at 3,000,000; a target of 3,400,000 is at most 500,000 us
            // ahead and continues decoding, while 3,600,000 or 2,900,000 seeks to a sync frame.
            if (timeUs >= decoder.getLastPresentationUs() && 500000 >= timeUs - decoder.getLastPresentationUs()) {
                //500毫秒以内,直接从当前帧继续解码.
                result = decoder.decodeFrameAt(timeUs, true);
            } else {
                //从关键帧开始解码
                result = decoder.seekAndDecode(timeUs, true);
            }
        }else {
            // In exact mode any forward target continues decoding however far ahead, so going from
            // 1,000,000 to 8,000,000 decodes every frame between; a backward target seeks.
            if(timeUs >= decoder.getLastPresentationUs() && lastFrameUs != -1){
                //从当前帧继续解码
                result = decoder.decodeFrameAt(timeUs, false);
            }else{
                //从关键帧开始解码.
                result = decoder.seekAndDecode(timeUs, false);
            }
        }
        // Follows the decoder even when result is false.
        lastFrameUs = decoder.getLastPresentationUs();
        if (result) {
            renderState = 2;
        }
    }

    protected final int initGl() {
        // GL objects are created only when the decoder prepares; on failure outputBuffer stays
        // null and later decoder seeks and drawFrame calls do nothing.
        if (decoder.prepare()) {
            outputBuffer = new RenderTarget(width, height);
            frameGl = new GlFilter();
            frameGl.setSize(width, height);

            texDrawerA.prepare();
            texDrawerA.setTranslation(width / 2.0f, height / 2.0f);
            // 正交投影矩阵
            Matrix.orthoM(projectionMatrix, 0, 0f, width, 0.0f, height, -1, 1);
            texDrawerA.setScale(width, height);
            texDrawerB.prepare();
            texDrawerB.setTranslation(width / 2.0f, height / 2.0f);
            texDrawerB.setScale(width, height);
        } else {
            LSOLog.e("Video error,may be not support this format!");
        }
        dirty = false;
        return 0;
    }

    public final void cancelDecode() {
        if (decoder != null) {
            decoder.cancel();
        }
    }

    /**
     * 把当前帧绘制到输出FBO中.
     */
    public final void drawFrame() {
        if (outputBuffer == null) {
            return;
        }
        if (currentFrame != null) {
            // Sized from the first cached frame seen and reused for later frames.
            if(overlayRenderer == null ){
                overlayRenderer=new OverlayRenderer(currentFrame.width,currentFrame.height,width, height);
            }
			overlayRenderer.drawFrame(currentFrame);
            outputBuffer.bind();
            overlayRenderer.updateRenderState();
        }else if (renderState == 2) {
            // The decoder copies its latched OES image into its own FBO, and that texture is drawn
            // again into outputBuffer with the identity texture matrix.
            textureId = decoder.drawFrame();
            outputBuffer.bind();
            texDrawerA.drawWithTextureMatrix(frameGl, textureId, projectionMatrix, GlTextureUtil.identityMatrix
);
        }
        GlHelper.bindBufferTarget(0);
    }

    /**
     * Returns -1 when initGl failed or has not run.
     */
    public final int getFboTexture() {
        return outputBuffer != null ? outputBuffer.getTextureId() : -1;
    }

    protected final boolean decodeFrame() {
        // Only a decoded frame needs awaitFrame; a cached frame is drawn straight from memory.
        if (decoder != null && renderState == 2) {
            decoder.awaitFrame();
            return true;
        }
        return false;
    }

    protected final void releaseDecoder() {
        if (decoder != null) {
            decoder.release();
            decoder = null;
        }
    }


}
