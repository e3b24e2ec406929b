/*
 * Plays a video layer's source on a dedicated render thread into a caller-supplied SurfaceTexture
 * through EGL, drawing a cropped region of each frame with a VideoLayer built over the same
 * source. Calls follow the order in the class comment: setSurface and crop setup first, then
 * start. The first start creates the PlaybackSource and the thread, and later calls resume
 * playback. run sets up EGL, the shader and the crop layer, after which runPreviewLoop draws
 * frames until release is requested and everything is torn down. The caller and render threads
 * share atomic flags for pause, seek, surface switch and release, and while playing the loop
 * redraws only after the playback clock moves more than toleranceUs past the last drawn frame.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.Surface;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * a video crop and scale preview player.
 * eg: crop out the bottom-left quarter of the video.
 * <pre><code>
 *   bridaTixRunnable = new LSOLayerCropRender(mContext, layerObj);
 *   bridaTixRunnable.setSurface(surfaceTexture, surfaceViewWidth, surfaceViewHeight);
 *   bridaTixRunnable.setCropRectPercent(0.0f, 0.5f, 0.5f, 0.5f);
 *   bridaTixRunnable.start();
 * </code></pre>
 */
public class LSOLayerCropRender extends LSOEditPlayerFeedback implements Runnable {
    private PlaybackSource player; // 播放器

    private EglCore eglCore;

    private VideoLayer2 videoLayer; // 输入的video layer
    private VideoLayer cropLayer; //用来实时裁剪.而不是原来的角色.

    private Context context;

    private WindowSurface windowSurface;

    private int compWidth;
    private int compHeight;

    private int surfaceWidth;  // SurfaceView的大小. 可以和compWidth/compHeight不一样.
    private int surfaceHeight;

    /**
     * Written by switchCompSurface on the caller's thread and copied into the live values by the
     * render loop once it sees surfaceSwitchPending.
     */
    private int pendingCompWidth;
    private int pendingCompHeight;

    private int pendingSurfaceWidth;  // SurfaceView的大小. 可以和compWidth/compHeight不一样.
    private int pendingSurfaceHeight;

    private AtomicBoolean paused = new AtomicBoolean(false);  // 刷新线程是否暂停.
    private AtomicBoolean releaseRequested = new AtomicBoolean(false);  // 是否需要停止线程.
    /**
     * 40 ms: while playing, a frame is drawn only once the player clock is more than this far past
     * the last drawn time.
     */
    private long toleranceUs = 40 * 1000;  //播放时间的容差.
    private AtomicBoolean running = new AtomicBoolean(false); //是否在运行中. 已经运行过了就不在运行了

    private long durationUs;
    private SurfaceTexture pendingSurfaceTexture; //线程外部传递过来的.
    private SurfaceTexture surfaceTexture;
    private AtomicBoolean surfaceSwitchPending = new AtomicBoolean(false);
    private AtomicBoolean pendingReset = new AtomicBoolean(false);
    /**
     * Set by start and after each preview loop, and never cleared, so the first drawn frame always
     * ends in a pause.
     */
    private boolean resumeFlag = true;
    /**
     * Pause target in microseconds, with -1 meaning none; the loop pauses once a drawn frame
     * passes it.
     */
    private AtomicLong pauseAtUs = new AtomicLong(-1);
    private long currentTimeUs = 0;    //当前帧的时间戳.

    /**
     * Pending seek target, -1 when none; it becomes currentTimeUs when the loop finishes a seek or
     * when start resumes.
     */
    private long seekTimeUs = -1;

    /**
     * Once setMatchImageWhenPlay has been called, resume uses matchImage to enable cropping
     * instead of always enabling it.
     */
    private boolean matchImageOnPlay = false;
    private boolean matchImage = false;

    private AtomicBoolean seeking = new AtomicBoolean(false);

    public LSOLayerCropRender(Context context, LSOLayer input) {
        this.context = context;

        // Only a ready video layer is accepted; otherwise cropLayer stays null and start sends
        // error 1200 instead of launching a thread.
        if (input.isVideoLayer() && (input.isNotReady() == false)) {

            this.videoLayer = (VideoLayer2) input;

            compWidth = videoLayer.source.getWidth();

            compHeight = videoLayer.source.getHeight();

            // Example: a 1080x1920 portrait source has a height of 1920, above 1080, so it becomes
            // 540x960; a 1280x720 source is kept as is.
            if (compHeight > 1080 || compWidth > 1920) {
                compWidth = compWidth / 2;
                compHeight = compHeight / 2;
            }

            // A separate layer over the same source does the live cropping, while the input layer
            // only receives the crop rectangle.
            cropLayer = new VideoLayer(videoLayer.source);
        } else {
            LSOLog.e("LSOFrameCropRunnable error. input layer is not video layer or has released.");
            videoLayer = null;
        }
    }


    /**
     * 预览渲染循环.
     */
    private boolean runPreviewLoop() throws Exception {
        player.prepare();
        LSOLog.d(getClass().getName() + " run preview model...");

        boolean playerEnd = false; //播放器是否已读取到结尾.

        windowSurface.makeCurrent();
        GlViewport.setSize(surfaceWidth, surfaceHeight);
        GlHelper.setClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GlHelper.enableCapability(GLES20.GL_COLOR_BUFFER_BIT);

        boolean isFirstSeek = true;
        while (releaseRequested.get() == false) {
            // The switch is applied on this thread between frames: the old window surface is
            // released, a new one is made on the same EGL context, and the pending sizes become
            // current.
            if (surfaceSwitchPending.get() && pendingSurfaceTexture != null && pendingSurfaceHeight > 0 && pendingSurfaceWidth > 0) {

                if (windowSurface != null) {
                    windowSurface.release();
                    windowSurface = null;
                }
                if (pendingSurfaceTexture != null) {
                    surfaceTexture = pendingSurfaceTexture;
                    windowSurface = new WindowSurface(eglCore, new Surface(pendingSurfaceTexture), false);
                    // An invalid new surface releases EGL and throws, which ends the thread
                    // through run's catch with error 1200.
                    if (!windowSurface.isValid()) {
                        if (eglCore != null) {
                            eglCore.release();
                            eglCore = null;
                        }
                        LSOLog.e("CropRender build window surface error.");
                        throw new Exception("CropRender build window surface error.");
                    }
                }
                compWidth = pendingCompWidth;
                compHeight = pendingCompHeight;
                surfaceWidth=pendingSurfaceWidth;
                surfaceHeight=pendingSurfaceHeight;

                windowSurface.makeCurrent();
                GlViewport.setSize(surfaceWidth, surfaceHeight);
                GlHelper.setClearColor(backgroundRed, backgroundGreen, backgroundBlue, backgroundAlpha);
                GlHelper.enableCapability(GLES20.GL_COLOR_BUFFER_BIT);

                // Both flags are cleared only after the new values are in place, so
                // switchCompSurface accepts its next request only after this one is applied.
                surfaceSwitchPending.set(false);
                pendingReset.set(false);
            }

            // Completion is reported once: the first pass after the player ends sends final
            // progress, completion and a pause, and later passes only report state 6 until the
            // ended state clears and resets playerEnd.
            if (player != null && player.ended.get()) {
                if (playerEnd) {
                    CommonUtils.reportState(6);
                } else {
                    pauseAtUs.set(-1);
                    // 处理播放结束, 应该是暂停.
                    sendProgress(getDurationUs());
                    sendCompleted();
                    pause();
                    playerEnd = true;
                }
            } else {
                boolean handleCurFrame = true;

                // The first pass draws at the current time without asking the player, so a frame
                // appears before playback starts.
                if (!isFirstSeek) {
                    if (player != null) {
                        long pTime = player.getCurrentTime();

                        // While paused, the player time is taken as is and the frame is redrawn on
                        // every pass, so seeks show up on screen.
                        if (paused.get()) {
                            currentTimeUs = pTime;
                        } else {
                            // Example: with the last frame drawn at 1,000,000 us, a player time of
                            // 1,030,000 is skipped and 1,041,000 is drawn; a time of 0 always
                            // draws, so restarting from the beginning is not skipped.
                            if (pTime == 0 || pTime > currentTimeUs + toleranceUs) {
                                currentTimeUs = player.getCurrentTime();
                            } else {
                                handleCurFrame = false;
                            }
                        }
                    } else {
                        handleCurFrame = false;
                    }
                }
                if (handleCurFrame) {
                    long frameTimeUs = currentTimeUs;

                    if (seeking.get() == false && paused.get() == false) {
                        sendProgress(frameTimeUs);
                    }

                    // The target is cleared after pausing, so this pause happens only once.
                    if (pauseAtUs.get() >= 0 && frameTimeUs > pauseAtUs.get()) {
                        pause();
                        pauseAtUs.set(-1);
                    }

                    // A failed shader compile stops the loop by requesting release, and this frame
                    // is not drawn.
                    if (LayerShader.compileShader(0.0f, 0.0f, 0.0f, 0.0f, 6) == false) {
                        releaseRequested.set(true);

                    } else {
                        if (cropLayer != null) {
                            // The crop layer is moved to the clock time before reading, so the
                            // frame it draws matches currentTimeUs.
                            cropLayer.seekTo(frameTimeUs);
                            cropLayer.readFrame();
                        }

                        windowSurface.makeCurrent();
                        GlViewport.setSize(surfaceWidth, surfaceHeight);
                        GlHelper.setClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                        GlHelper.enableCapability(GLES20.GL_COLOR_BUFFER_BIT);

                        if (cropLayer != null) {
                            cropLayer.drawFrame();
                        }
                        LayerShader.endDraw();

                        // Multiplying microseconds by 1000 gives the nanosecond presentation time
                        // for the swapped frame.
                        windowSurface.setPresentationTime(frameTimeUs * 1000);
                        windowSurface.swapBuffers();
                    }
                    // resumeFlag is always true here, so the first drawn frame leaves the renderer
                    // paused and a second start call begins playback.
                    if (isFirstSeek) {
                        if (resumeFlag) {
                            pause();
                        }
                    }
                    isFirstSeek = false;
                } else {
                    CommonUtils.reportState(2);
                }
                playerEnd = false;
            }
            if (seeking.get() || paused.get()) {
                CommonUtils.reportState(6);
            }


            // A seek finishes on the next pass: the target becomes currentTimeUs and seeking is
            // cleared; seekToTimeUs sets seeking after the target, so the target is already stored
            // when this check passes.
            if (seeking.get() && seekTimeUs >= 0) {
                currentTimeUs = seekTimeUs;
                seekTimeUs = -1;
                seeking.set(false);
            }
        }
        return true;
    }


    @Override
    public void finalize() {
        // Only sets the release flag; the render thread, if one is running, does the actual
        // teardown.
        release();
    }

    public int getCompHeight() {
        // Falls back to 720x1280 while no size is known, for example when the constructor rejected
        // the layer.
        return compHeight == 0 ? 1280 : compHeight;
    }

    public int getCompWidth() {
        return compWidth == 0 ? 720 : compWidth;
    }

    /**
     * 获得裁剪后的重新生成的视频layer.
     */
    public VideoLayer getCropLayer() {
        return cropLayer;
    }

    public long getDurationUs() {
        long duration = durationUs;
        // Once start has created the player, the player's duration takes precedence over the
        // stored one.
        if (player != null) {
            duration = player.getDuration();
        }
        return duration;
    }

    public boolean isPlaying() {
        // Also true before the first pause, even when no thread is running.
        return !paused.get();
    }

    public boolean isRunning() {
        return running.get();
    }

    public void pause() {
        // Can be called from either thread; the loop sees the flag on its next pass, and the crop
        // layer and player are paused together.
        paused.set(true);
        if (cropLayer != null) {
            cropLayer.pausePlayback();
        }

        if (player != null) {
            player.setPaused(true);
        }
    }


    /**
     * 请求渲染线程退出.
     */
    @Override
    public void release() {
        // Takes effect later: the loop exits after its current pass, and run then releases the
        // crop layer, window surface and EGL context.
        releaseRequested.set(true);
    }

    @Override
    public void run() {
        try {
            this.pauseAtUs.set(-1);

            CommonUtils.setThreadName(this.getClass().getName());

            // EglCore and the window surface are created on this thread, so all GL calls below and
            // in runPreviewLoop run here.
            eglCore = new EglCore(1);

            // setSurface must be called before start; with no surface texture the makeCurrent call
            // below fails and the catch sends error 1200.
            if (surfaceTexture != null) {
                windowSurface = new WindowSurface(eglCore, new Surface(surfaceTexture), true);
                if (!windowSurface.isValid()) {
                    if (eglCore != null) {
                        eglCore.release();
                        eglCore = null;
                    }
                    throw (new Exception(" build window surface error."));
                }
            }

            windowSurface.makeCurrent();
            GlViewport.setSize(surfaceWidth, surfaceHeight);
            GlHelper.setClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GlHelper.enableCapability(GLES20.GL_COLOR_BUFFER_BIT);

            LayerShader.setup();

            if (cropLayer != null) {
                cropLayer.setDuration(durationUs);
                // The crop layer receives both the composition size and the size of the surface it
                // draws into.
                cropLayer.setViewport(compWidth, compHeight, surfaceWidth, surfaceHeight);
                cropLayer.init();
            }

            while (releaseRequested.get() == false) {
                runPreviewLoop();
                pause();
                resumeFlag = true;
            }

            if (cropLayer != null) {
                cropLayer.release();
            }

            if (windowSurface != null) {
                windowSurface.release();
                windowSurface = null;
            }

            if (eglCore != null) {
                eglCore.release();
                eglCore = null;
            }
            // The flags are reset so that a later start can launch a new thread on this object.
            releaseRequested.set(false);
            paused.set(false);
            seeking.set(false);
            running.set(false);

            LSOLog.d(this.getClass().getName() + "release all exit ...");

        } catch (Exception e) {
            LSOLog.e(this.getClass().getName() + " run is error!!!", e);
            // The failure path releases the shader and EGL objects, marks the renderer as stopped,
            // and reports error 1200 and state 5.
            LayerShader.release();
            if (windowSurface != null) {
                windowSurface.release();
                windowSurface = null;
            }
            if (eglCore != null) {
                eglCore.release();
                eglCore = null;
            }
            running.set(false);
            sendError(1200);
            CommonUtils.reportState(5);
        }
    }

    public void seekToTimeUs(long presentationTimeUs) {
        if (player != null) {
            // Seeking pauses playback first; the frame at the target then appears through the
            // paused redraw path.
            if (paused.get() == false) {
                pause();
            }

            seekTimeUs = presentationTimeUs;

            // Example: with durationUs at 10,000,000, a request of -5 stores 0 and a request of
            // 12,000,000 stores 10,000,000.
            if (seekTimeUs <= 0) {
                seekTimeUs = 0;
            }
            long thisDurationUs = durationUs;

            if (seekTimeUs > thisDurationUs) {
                seekTimeUs = thisDurationUs;
            }
            player.seekTo(presentationTimeUs);
            // Set last, after the target is stored, because the loop and start read seekTimeUs
            // only while this flag is true.
            seeking.set(true);
        }
    }

    /**
     * 设置要显示的区域. 相对于原始视频宽高的百分比.
     * <p>
     * 如原始视频的宽高为640x480,你想裁剪出中间显示的部分, 就传递:0.32f, 0.32f, 0.32f, 0.32f
     *
     * @param l      相对于原始视频宽高的起根点的X比例
     * @param t      相对于原始视频宽高的起根点的Y比例
     * @param width  相对于原始视频宽高的宽度比例.
     * @param height 相对于原始视频宽高的高度比例
     */
    public void setCropRectPercent(float l, float t, float width, float height) {
        // Left and top must be below 1 and each far edge within the frame; on failure nothing
        // changes and an error is logged.
        if (cropLayer != null && l < 1.0f && t < 1.0f && (l + width) <= 1.0f && (t + height) <= 1.0f) {

            int vWidth = cropLayer.source.getWidth();
            int vHeight = cropLayer.source.getHeight();

            // Example: for a 640x480 source, 0.25, 0.25, 0.5, 0.5 gives a pixel rectangle at
            // 160,120 of size 320x240, and a visible range of 0.25 to 0.75 on both axes.
            LSORect rect = new LSORect(l * vWidth, t * vHeight, width * vWidth, height * vHeight);
            cropLayer.setCropRect(rect);
            cropLayer.setVisibleRect(l, l + width, t, t + height);

            if (videoLayer != null) {
                // The input layer receives the same pixel rectangle, so it stays in step with the
                // preview.
                videoLayer.setCropRect(rect);
            }
        } else {
            LSOLog.e("setCropRectPercent error. input value is :" + l + " x " + t
                    + " size:" + width + " : " + height);
        }
    }

    /**
     * 重置裁剪区域到图像的全显示区域.
     */
    public void setCropRectToOriginal() {

        if (cropLayer != null) {
            cropLayer.setCropRectToOriginal();

            if (videoLayer != null) {
                videoLayer.setCropRectToOriginal();
            }
        }
    }


    /**
     * 视频resume时,是否同时开始图形匹配.
     * resume时whether enable imgMatch.
     */
    public void setMatchImageWhenPlay(boolean match) {
        // matchImageOnPlay is set whatever the argument, so after any call, start passes match to
        // setCropEnabled on resume.
        matchImageOnPlay = true;
        matchImage = match;
    }

    public void setSurface(SurfaceTexture surfaceTexture, int surfaceViewWidth, int surfaceViewHeight) {
        // Read by run when the thread starts; after start, use switchCompSurface to change the
        // surface or sizes.
        this.surfaceTexture = surfaceTexture;
        this.surfaceWidth = surfaceViewWidth;
        this.surfaceHeight = surfaceViewHeight;

    }


    public void start() {
        boolean next = false;
        // First call: it needs a crop layer with a positive duration and then starts the render
        // thread; otherwise error 1200 is sent.
        if (running.get() == false) {
            if (cropLayer != null) {
                player = new PlaybackSource();
                totalDurationUs = cropLayer.duration;
                durationUs = cropLayer.duration;
                player.setDuration(durationUs);

                if (durationUs > 0) {
                    next = true;
                } else {
                    next = false;
                }
            }
            if (next) {
                running.set(true);
                resumeFlag = true;
                Thread renderThread = new Thread(this);
                renderThread.start();
            } else {
                sendError(1200);
            }
        } else if (running.get() && player != null) {
            // Later calls resume only while paused: a pending seek target becomes the current
            // time, cropping is enabled, and the layer and player resume.
            if (paused.get() && cropLayer != null) {

                if (seeking.get() && seekTimeUs >= 0) {
                    currentTimeUs = seekTimeUs;
                    seekTimeUs = -1;
                }
                seeking.set(false);
                paused.set(false);

                if (matchImageOnPlay) {
                    cropLayer.setCropEnabled(matchImage);
                } else {
                    cropLayer.setCropEnabled(true);
                }
                cropLayer.resumePlayback();
                player.setPaused(false);
            }
        }
    }


    /**
     * 设置新的合成宽高, 以及新的显示Surface和它的宽高.
     *
     * @param outputWidth   新的合成宽
     * @param outputHeight  新的合成高
     * @param newSurface    新的显示Surface
     * @param surfaceWidth  Surface的宽
     * @param surfaceHeight Surface的高
     */
    public void switchCompSurface(int outputWidth, int outputHeight, SurfaceTexture newSurface, int surfaceWidth, int surfaceHeight) {
        // Rejected while an earlier switch is still pending, or when the surface is null or any
        // size is not positive.
        if (surfaceSwitchPending.get() == false
                && newSurface != null
                && outputWidth > 0
                && outputHeight > 0
                && surfaceWidth > 0
                && surfaceHeight > 0) {

            // If nothing differs from the current values, the request is ignored.
            if (outputWidth != compWidth
                    || outputHeight != compHeight
                    || surfaceWidth != this.surfaceWidth
                    || surfaceHeight != this.surfaceHeight
                    || newSurface != this.surfaceTexture) {
                this.pendingSurfaceTexture = newSurface;
                this.pendingCompWidth = outputWidth;
                this.pendingCompHeight = outputHeight;
                this.pendingSurfaceWidth=surfaceWidth;
                this.pendingSurfaceHeight=surfaceHeight;
                // The pending values are written before the flags, so the render thread reads a
                // complete set once it sees surfaceSwitchPending.
                pendingReset.set(true);
                surfaceSwitchPending.set(true);
                LSOLog.d("switchCompSurface work . newSurface != this.surface is: "+(newSurface != this.surfaceTexture));

            }else{
                LSOLog.d("-------all value is same  switchCompSurface method not work ");
            }
        } else {
            LSOLog.e(" switchCompSurface error. comp size :" + outputWidth + " x "
                    + outputHeight + " surface:" + surfaceWidth + " x " + surfaceHeight);
        }
    }

}
