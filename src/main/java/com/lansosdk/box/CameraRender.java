/*
 * Layer that draws a live camera preview into the composition, optionally placed by an AE project
 * and followed by that project's layers. open creates the camera handle, an offscreen FrameBuffer
 * and the preview, and installs a listener that raises frameReady. setState draws the camera
 * texture into that buffer, applies the overlay parameters that isActive computed from the first
 * project layer, renders the result and runs the effect chain over it. reset releases the draw
 * listener, chain, preview and buffer.
 */
package com.lansosdk.box;

import android.app.Activity;
import android.hardware.Camera;

import com.lansosdk.aex.AEProject;
import com.lansosdk.aex.layer.AELayer;
import com.lansosdk.aex.model.frame.OverlayParams;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 虚拟相机图层;
 */
public final class CameraRender extends Layer {
    private LayerTransform filter2;
    private ShaderDrawProgram shaderGroup = null;
    private CameraHandle camera;
    private CameraPreview preview;
    private FrameBuffer drawLayer = null;
    private PixelReader renderLayer = null;
    private final SurfaceTarget surfaceTarget = new SurfaceTarget(TargetType.DEFAULT);

    /**
     * Raised by the frame-available listeners and cleared by resetFrame; it is package-visible so
     * those listeners can reach it.
     */
    AtomicBoolean frameReady = new AtomicBoolean(false);

    private OnYTDrawFrameListener drawFrameListener;

    private int cameraFacing;

    private AEProject project;
    private AELayer firstClip;
    private LayerManager effectChain;

    public CameraRender(int width, int height) {
        super(1);
        super.setAsset(null, width, height, 10000000L);
        effectChain = new LayerManager(width, height);
    }

    @Override
    protected int onStart() {
        super.onStart();
        effectChain.setCrop(width, height, viewWidth, viewHeight);

        // The transform and shader program are created here, and setState uses both, so setState
        // needs onStart to have run first.
        filter2 = new LayerTransform(surfaceTarget);
        filter2.setSize(1.0f, 1.0f);
        shaderGroup = new ShaderDrawProgram();
        return 0;
    }

    /**
     * 打开相机
     *
     * @param back true打开后置相机, false打开前置相机
     */
    public void open(Activity activity, boolean back) {
        camera = new CameraHandle(activity);
        cameraFacing = back ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        // If the camera fails to open, the method returns early and drawLayer, renderLayer and
        // preview stay unset.
        if (!camera.open(cameraFacing)) {
            LSOLog.e("open camera error. ");
            return;
        }
        // The offscreen buffers use the asset size given to the constructor, so camera frames are
        // composed at that resolution.
        drawLayer = new FrameBuffer(assetWidth, assetHeight);


        renderLayer = new PixelReader(assetWidth,assetHeight);

        preview = new CameraPreview(camera);
        flush();
        this.preview.setFrameAvailableListener(new CameraFrameListener2(this));
    }

    /**
     * 设置当前lsl工程;
     *
     * @param cp lsl
     */
    public void setProject(AEProject cp) {
        project = cp;
        // Only the first layer drives placement through isActive; the whole list, including that
        // first layer, goes into the effect chain only when there are two or more layers.
        if (cp != null && cp.getLayers() != null && cp.getLayers().size() > 0) {
            // An empty layer list is skipped, so get(0) only runs when a first layer exists.
            firstClip = cp.getLayers().get(0);
            if (cp.getLayers().size() > 1) {
                for (AELayer clip : cp.getLayers()) {
                    // Each layer is set up with the layer and view sizes and started before it
                    // joins the chain.
                    CompositionLayer layer = new CompositionLayer(clip, width, height);
                    layer.setupLayer(width, height, viewWidth, viewHeight);
                    layer.onStart();
                    effectChain.addLayer(layer);
                }
            }
        }
    }

    /**
     * 设置YTDrawFrame回调     ;
     * 如果YTDrawFrame回调的draw1方法返回true,则由draw2绘制相机画面;
     * 如果返回false,则使用默认方式绘制相机画面.
     *
     * @param l YTDrawFrame对象
     */
    public void setDrawFrameListener(OnYTDrawFrameListener l) {
        drawFrameListener = l;
    }

    private OverlayParams overlayParams;

    /**
     * 绘制相机纹理,并合成当前工程中的画面.
     */
    protected boolean setState(int cameraTexId) {
        if (drawFrameListener != null && drawFrameListener.draw1(cameraTexId, preview.previewWidth, preview.previewHeight, width, height)) {
            // In both branches drawLayer is bound before drawing, so the camera image lands in the
            // offscreen buffer.
            drawLayer.bind();
            drawFrameListener.draw2(cameraTexId);
        } else {
            drawLayer.bind();
            filter2.beginFrame();
            filter2.draw(shaderGroup, preview.previewWidth, preview.previewHeight);
        }

        GlHelper.bindBufferTarget(0);
        // overlayParams stays null until isActive sees a first project layer, so without a project
        // the layer keeps its own placement.
        if (overlayParams != null) {
            // Overlay scales are relative to a 720x1280 frame; e.g. widthScale 0.5 and heightScale
            // 0.25 give a content size of 360x320.
            setContentSize(overlayParams.widthScale * 720.0f, overlayParams.heightScale * 1280.0f);
            setTranslation(overlayParams.centerX, overlayParams.centerY);
            setRotation(overlayParams.rotation);
            setScale(overlayParams.scale);
            setVisible(overlayParams.visible);
        }
        // The buffer's texture is both this layer's frame and the effect chain's input; the chain
        // is advanced to timeUs and its pending changes are applied before it renders.
        int texId = drawLayer.renderTexture();
        setFrame(texId);
        super.render();
        effectChain.updateAll(timeUs);
        effectChain.applyPending();
        effectChain.renderAt(texId);
        return true;
    }

    @Override
    protected void onDeactivate() {
        super.onDeactivate();
    }

    /**
     * 返回当前surfaceTexture是否准备好
     *
     * @note 开发者不需要调用到这个函数;
     */
    public boolean isFrameReady() {
        return frameReady.get();
    }

    /**
     * 重置这个帧.
     */
    public void resetFrame() {
        // The flag is cleared before preview.refresh(), so a listener call after the clear marks a
        // new frame ready again.
        frameReady.set(false);
        preview.refresh();
    }

    /**
     * 当前是否是前置摄像头
     *
     * @return 当前是否是前置摄像头
     */
    public boolean isFrontCamera() {
        return cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * 切换像机;
     * 即从后置切换到前置;
     * 或者从前置切换到后置.
     */
    public void switchCamera() {
        // Back to front happens only when CameraLayer reports front camera support and stops the
        // camera before releasing it, while front to back only releases it. If reopening fails,
        // cameraFacing already holds the new facing and no new listener is installed.
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            if (CameraLayer.isSupportFrontCamera()) {
                camera.stop();
                camera.release();
                cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
                if (!camera.open(cameraFacing)) {
                    LSOLog.e("open camera error. ");
                    return;
                }
                this.preview.setFrameAvailableListener(new FrontCameraFrameListener(this));
            } else {
                LSOLog.w("not support front camera. no work");
            }
        } else {
            camera.release();
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
            if (!camera.open(cameraFacing)) {
                LSOLog.e("open camera error. ");
                return;
            }
            this.preview.setFrameAvailableListener(new BackCameraFrameListener(this));
        }
    }

    @Override
    protected boolean isActive() {
        // Without a project the layer is always active; with one, it is active only from the first
        // layer's start time and while that frame's parameters say visible.
        if (firstClip != null) {
            if (timeUs >= firstClip.startTimeUs) {
                // timeUs maps to a frame of the first layer in proportion to its duration; e.g.
                // timeUs 2000000 with durationUs 4000000 and frameCount 100 gives frame 50.
                int frame = (int) ((float) timeUs / firstClip.durationUs * firstClip.frameCount);
                OverlayParams pv = firstClip.getParams(frame);
                // Stored for setState, which applies these parameters when drawing.
                overlayParams = pv;
                if (pv.visible) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    protected void pushInput() {
        super.pushInput();
        // The chain's layers receive input together with this layer, and their output is pushed
        // alongside it as well.
        effectChain.pushInputAll();
    }

    @Override
    protected void pushOutput() {
        super.pushOutput();
        effectChain.pushOutputAll();
    }

    public void startPreview() {
        // Preview calls do nothing before open has created the preview or after reset has cleared
        // it.
        if (this.preview != null) {
            this.preview.start();
        }
    }

    public void stopPreview() {
        if (this.preview != null) {
            this.preview.stop();
        }
    }

    public boolean isPreviewing() {
        return this.preview != null && this.preview.isRunning();
    }

    @Override
    protected void reset() {
        super.reset();
        if (drawFrameListener != null) {
            drawFrameListener.release();
        }
        // The chain, preview and buffer are each nulled after release, so a repeated reset skips
        // them.
        if (effectChain != null) {
            effectChain.resetAll();
            effectChain = null;
        }
        if (this.preview != null) {
            this.preview.release();
            this.preview = null;
        }
        if (drawLayer != null) {
            drawLayer.release();
            drawLayer = null;
        }
    }

}
