/*
 * Runs a camera-driven drawing pad on its own thread. The thread owns an EGL context, draws the
 * camera layer and any added layers to a display surface, and can also draw them into an encoder
 * surface to record video. Layers, reorder requests and removals from other threads go into queues
 * or pending fields, and the draw thread applies them once per loop pass. Timestamps for encoded
 * frames come from the microphone line, an external audio line, or a frame counter. Encoding is
 * started on a helper thread and stopped on another, with a frameLock handshake (frameReady,
 * waitForFrame, notifyFrame) that lets callers block until the draw thread has reached a given
 * point.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;
import android.view.View;

import com.lansosdk.LanSongFilter.LanSongFilter;

import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

public class DrawPadCameraRunnable extends DrawPad implements Runnable {
    /**
     * When true, a CameraLayer that drawLoop creates itself is sized 1080 by 1920 or 1920 by 1080,
     * following the pad's orientation, instead of the pad size. A layer passed to
     * setExtCameraLayer is not affected.
     */
    public static boolean forceCamera1080P = false;
    public static boolean forceExtMini = false;
    private EglCore eglCore;
    private boolean removeAllPending;
    private int encodeWidth;
    private int encodeHeight;
    private int encodeBitrate;
    private int encodeFrameRate;
    private CameraLayer cameraLayer;
    /**
     * Becomes true only when setEncoderEnable or setEncoderParams gets all-positive values.
     * drawLoop clears it on exit, so a restarted pad needs one of those calls again before it
     * records.
     */
    private boolean encoderEnabled;
    /**
     * Set at the start of drawLoop. Until then it is null, so isDrawThread is false for every
     * caller and layers are queued rather than initialised directly.
     */
    private Thread drawThread;
    private Thread startThread;
    private Thread encodeThread;
    private SurfaceSource windowSurface;
    /**
     * Guards backLayer, frontLayer and positionChange, which caller threads write and
     * drainLayerQueues reads and clears on the draw thread.
     */
    private Object layerLock = new Object();
    /**
     * Together with frameReady this forms a handshake. A caller clears frameReady, triggers work,
     * then blocks in waitForFrame until notifyFrame sets it and wakes one waiter.
     */
    private final Object frameLock = new Object();
    private Surface displaySurface = null;
    private volatile boolean frameReady = false;
    private boolean muxing = false;
    private AudioDataConsumer yuvEncoder = null;
    private TimeAdjuster timeAdjuster = null;
    private float encodeSpeed = 1.0f;
    /**
     * Guards segmentStopped and muxAudio. The stop calls write them, and the draw loop reads
     * segmentStopped to decide when to start EncodeLoopTask.
     */
    private Object stateLock = new Object();
    private boolean segmentStopped = false;
    private boolean inSegment = false;
    private SurfaceSource encoderSurface = null;
    private boolean micRecording = false;
    private float audioVolume = 1.0f;
    private MicLine micLine = null;
    /**
     * Serialises changes to micLine against stopEncoder and the audio setup methods. setRecordMic
     * and setAudioVolume do not take it.
     */
    private Object micLock = new Object();
    private AudioLine audioLine = null;
    private Mp3Sync mp3Sync = null;
    private boolean muxAudio = false;
    private String musicRecordPath = null;
    private boolean cameraFront = false;
    private LanSongFilter cameraFilter = null;
    /**
     * Counts frames written on the path with no mic line and no audio line, where it alone sets
     * the timestamp. Reset to 0 when encoding starts.
     */
    private long frameCount = 0;
    /**
     * Set true by drawLoop only after the camera is previewing. prepared, by contrast, is the
     * result startDrawPad reports.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    private boolean prepared = false;
    private String outputPath = null;
    private String tempPath = null;
    private boolean encodingStarted = false;
    /**
     * Passed to each layer built here. setUpdateMode does not change it.
     */
    private DrawPadUpdateMode updateMode = DrawPadUpdateMode.AUTO_FLUSH;
    private Layer backLayer = null;
    private Layer frontLayer = null;
    private LayerPositionChange positionChange = null;
    /**
     * Wall-clock milliseconds when renderFrame last reset layer time. 0 means it has not been set
     * yet.
     */
    private long segmentStartTime = 0;
    private long currentTimestamp = 0;
    /**
     * Timestamp in nanoseconds of the last frame sent to the encoder. The value -1 lets a first
     * frame stamped 0 pass the strictly-increasing check.
     */
    private long lastTimestamp = -1;
    /**
     * Start of the audio line's timeline in microseconds. -1 means it has not yet been read from
     * the audio line.
     */
    private long audioStartTime = -1;
    /**
     * Start offset in microseconds taken from setRecordExtraMp3. Added to each audio-line
     * timestamp after conversion to nanoseconds.
     */
    private long extraOffset = 0;
    /**
     * Total paused time in microseconds, grown by resumeRecordDrawPad and subtracted from
     * audio-line timestamps.
     */
    private long pausedDuration = 0;
    private long pauseStartTime = 0;
    private boolean fullScreen = false;
    /**
     * Period in milliseconds for FrameTickTask. The default of 40 matches 25 fps.
     */
    private long frameIntervalMs = 40;
    private boolean editMode = false;
    boolean audioStarting = false;
    boolean encodeStarting = false;
    private Timer frameTimer = null;
    /**
     * Gate for writing one encoded frame. The draw loop clears it after each write or drop.
     * segmentStart sets it when no encoder exists yet.
     */
    boolean pendingWrite = false;
    /**
     * Held by the draw loop for the whole encode step, including the pendingWrite check.
     */
    Object drawLock = new Object();
    /**
     * Both lists are locked on themselves. Caller threads append to them and drainLayerQueues
     * empties them on the draw thread.
     */
    private ArrayList<Layer> removeQueue;
    private ArrayList<Layer> addQueue;

    public DrawPadCameraRunnable(Context context, int viewWidth, int viewHeight) {
        super(context, viewWidth, viewHeight);

        // A static field, so the context of the most recently constructed pad is the one every
        // CameraLayer sees.
        CameraLayer.mContext = context;
        removeQueue = new ArrayList<Layer>();
        addQueue = new ArrayList<Layer>();
        this.encodingStarted = false;
    }

    private boolean isDrawThread() {
        return Thread.currentThread() == drawThread;
    }

    /**
     * 加入图片图层.
     *
     * @param bitmapSrc 需要加入的图片
     * @param filter    shader 效果
     * @return 生成的图片图层
     */
    @Override
    public BitmapLayer addBitmapLayer(Bitmap bitmapSrc, LanSongFilter filter) {
        BitmapLayer layer = new BitmapLayer(bitmapSrc, width, height, filter, updateMode);
        // Only the draw thread has the EGL context current, so only it may init and attach a layer
        // at once. Any other thread queues the layer; drainLayerQueues initialises and attaches it
        // on the next loop pass. The layer is returned either way.
        if (isDrawThread()) {
            layer.init();
            attachLayer(layer);
        } else {
            synchronized (addQueue) {
                addQueue.add(layer);
            }
            layer.onQueued();
        }
        return layer;
    }

    /**
     * 加入图片图层.
     *
     * @param bitmapSrc   需要加入的图片
     * @param autoRecycle 图片释放后是否回收
     * @return 生成的图片图层
     */
    public BitmapLayer addBitmapLayer(Bitmap bitmapSrc,
                                      boolean autoRecycle) {
        // Same queue-or-attach rule as the filter overload. autoRecycle goes to the layer's
        // constructor.
        BitmapLayer layer = new BitmapLayer(bitmapSrc, width, height, autoRecycle);

        if (isDrawThread()) {
            layer.init();
            attachLayer(layer);
        } else {
            synchronized (addQueue) {
                addQueue.add(layer);
            }
            layer.onQueued();
        }
        return layer;
    }

    /**
     * Add a new CanvasLayer.
     *
     * @return the CanvasLayer, or null if DrawPad is not running
     */
    @Override
    public CanvasLayer addCanvasLayer() {
        // Returns null until drawLoop has set running, which happens only after camera preview has
        // started. The bitmap, data and video adders have no such check.
        if (running.get()) {
            CanvasLayer canvasLayer = new CanvasLayer(width, height, null, updateMode);
            if (isDrawThread()) {
                canvasLayer.init();
                attachLayer(canvasLayer);
            } else {
                synchronized (addQueue) {
                    addQueue.add(canvasLayer);
                }
                canvasLayer.onQueued();
            }
            return canvasLayer;
        }
        return null;
    }

    /**
     * Always returns true, because initialisation of a queued layer happens later on the draw
     * thread and its result is not reported here.
     */
    public boolean addCustemLayer(Layer layer) {
        if (isDrawThread()) {
            layer.init();
            attachLayer(layer);
        } else {
            synchronized (addQueue) {
                addQueue.add(layer);
            }
            layer.onQueued();
        }
        return true;
    }

    /**
     * 在容器中添加一个数据图层.
     *
     * @param rendererWidth  宽度
     * @param rendererHeight 高度
     * @return 返回一个层，see {@link DataLayer}
     */
    @Override
    public DataLayer addDataLayer(int rendererWidth, int rendererHeight) {
        // The layer gets its own renderer size as well as the pad size.
        DataLayer layer = new DataLayer(rendererWidth, rendererHeight, width, height, null, updateMode);
        if (isDrawThread()) {
            layer.init();
            attachLayer(layer);
        } else {
            synchronized (addQueue) {
                addQueue.add(layer);
            }
            layer.onQueued();
        }
        return layer;
    }

    /**
     * Add a new GifLayer form a gif resource id.
     *
     * @param gifResId
     * @return the GifLayer or null if DrawPad is not running;
     */
    public GifLayer addGifLayer(int gifResId) {
        if (running.get()) {
            // Checked against running like addCanvasLayer, so this returns null before preview
            // starts.
            GifLayer gifLayer = new GifLayer(mContext, gifResId, width, height);
            if (isDrawThread()) {
                gifLayer.init();
                attachLayer(gifLayer);
            } else {
                synchronized (addQueue) {
                    addQueue.add(gifLayer);
                }
                gifLayer.onQueued();
            }
            return gifLayer;
        }
        return null;
    }

    /**
     * Add a new GifLayer form a gifFilepath.
     *
     * @param gifFilepath must be a absolute path.
     * @return the GifLayer or null if DrawPad is not running;
     */
    public GifLayer addGifLayer(String gifFilepath) {
        if (running.get()) {
            GifLayer gifLayer = new GifLayer(gifFilepath, width, height);
            if (isDrawThread()) {
                gifLayer.init();
                attachLayer(gifLayer);
            } else {
                synchronized (addQueue) {
                    addQueue.add(gifLayer);
                }
                gifLayer.onQueued();
            }
            return gifLayer;
        }
        return null;
    }

    /**
     * 添加一个MV图层.
     *
     * @param asset LSOMvAsset2
     * @return the MVLayer2 or null;
     */
    public MVLayer2 addMVLayer(LSOMvAsset2 asset) {
        if (running.get()) {
            MVLayer2 mvLayer = null;
            // An exception while building or queueing the layer is printed, and the method falls
            // through to the same error log and null as the not-running case.
            try {
                mvLayer = new MVLayer2(asset, width, height, updateMode);
                if (isDrawThread()) {
                    mvLayer.init();
                    attachLayer(mvLayer);
                } else {
                    synchronized (addQueue) {
                        addQueue.add(mvLayer);
                    }
                    mvLayer.onQueued();
                }
                return mvLayer;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LSOLog.e("add MVLayer error!");
        return null;
    }

    public VideoLayer addVideoLayer(int frameW,int frameH, LanSongFilter filter) {

        // Both source arguments are null. The frame size given here and the pad size go to the
        // layer.
        VideoLayer videoLayer = new VideoLayer(mContext,null,null,frameW,frameH,width,height,filter,updateMode);

        if (isDrawThread()) {
            videoLayer.init();
            attachLayer(videoLayer);
        } else {
            synchronized (addQueue) {
                addQueue.add(videoLayer);
            }
            videoLayer.onQueued();
        } 
        return videoLayer;
    }

    /**
     * Add a new VideoLayer2 .
     *
     * @param videoPath 视频文件的路径。
     * @return The VideoLayer2 or null if the media info can't be prepared.
     */
    public VideoLayer2 addVideoLayer2(String videoPath) {
        BoxMediaInfo info=new BoxMediaInfo(videoPath);
        // Only a file whose media info prepares is turned into a layer. Otherwise nothing is
        // queued and null is returned.
        if(info.prepare()){
            VideoLayer2 videoLayer = new VideoLayer2(mContext,info,width,height,null, updateMode);

            if (isDrawThread()) {
                videoLayer.init();
                attachLayer(videoLayer);
            } else {
                synchronized (addQueue) {
                    addQueue.add(videoLayer);
                }
                videoLayer.onQueued();
            }
            return videoLayer;
        }
        return null;
    }

    /**
     * 在这个容器内增加一个ViewLayer图层.
     *
     * @return The ViewLayer, or null if DrawPad is not running.
     */
    public ViewLayer addViewLayer() {
        if (running.get()) {
            // Returns null with an error log when the pad is not running.
            ViewLayer viewLayer = new ViewLayer(width, height, null, updateMode);
            if (isDrawThread()) {
                viewLayer.init();
                attachLayer(viewLayer);
            } else {
                synchronized (addQueue) {
                    addQueue.add(viewLayer);
                }
                viewLayer.onQueued();
            }
            return viewLayer;
        }
        LSOLog.e("DrawPad is not running . add ViewLayer error!");
        return null;
    }

    /**
     * 调节录制时的速度.
     *
     * @param speed 大于0的浮点数, 值越大, 速度越快.
     */
    public void adjustEncodeSpeed(float speed) {
        // Applied at once to an existing clock and mic line. It is also stored, because
        // startEncoding creates a new TimeAdjuster and reapplies encodeSpeed to it and to the mic
        // line.
        if (timeAdjuster != null) {
            timeAdjuster.setSpeed(speed);
        }
        if( micLine != null) {
            micLine.setSampleSpeed(speed);
        }
        encodeSpeed = speed;
    }

    /**
     * Move a layer to the bottom.
     *
     * @param layer
     */
    public void bringToBack(Layer layer) {
        // Only the latest request is kept. The draw thread applies it in drainLayerQueues, so a
        // second call before the next pass replaces the first.
        synchronized (layerLock) {
            backLayer = layer;
        }
    }

    /**
     * Move a layer to the top.
     *
     * @param layer
     */
    public void bringToFront(Layer layer) {
        synchronized (layerLock) {
            this.frontLayer = layer;
        }
    }

    /**
     * 改变图层在容器中的层位置.
     *
     * @param layer    图层
     * @param position 设定的位置
     */
    public void changeLayerLayPosition(Layer layer, int position) {
        synchronized (layerLock) {
            // Shares the single positionChange slot with swapTwoLayerPosition, so whichever of the
            // two is called last before the next pass wins.
            this.positionChange = new LayerPositionChange(layer, position);
        }
    }
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Clears the flag polled by the draw loop's while condition.
        this.running.set(false);
    }


    @Override
    void finize() {
        super.finize();
        // After base cleanup, the camera is released through CameraHelper.
        CameraHelper.releaseCamera();
    }

    /**
     * Get the DrawPad current AudioLine. 如果没有设置外部音频，则为null
     *
     * @return as above
     */
    public AudioLine getAudioLine() {
        return audioLine;
    }

    /**
     * Get the DrawPad's CameraLayer. 获取内置的CameraLayer图层
     *
     * @return CameraLayer
     */
    public CameraLayer getCameraLayer() {
        return this.cameraLayer;
    }

    /**
     * 当调用{@link #setRecordMic(boolean)} 后，这里会返回一个 MicLine数据.
     *
     * @return MicLine
     */
    public MicLine getMicLine() {
        return this.micLine;
    }

    /**
     * Returns the full path of the recorded sounds.
     *
     * @return as above
     */
    public String getMusicRecordPath() {
        // While an audio line exists its own path is returned. After stopEncoder has stopped it,
        // the path saved from audioLine.stop() is returned instead.
        return (audioLine != null) ? audioLine.getPath() : musicRecordPath;
    }

    /**
     * Returns the touch event's X coordinate unchanged.
     */
    public float getTouchX(float x) {
        return x;
    }
    
    public float getTouchY(float y) {
        return y;
    }
    
    /**
     * 返回DrawPad是否正在运行
     *
     * @return
     */
    public boolean isRunning() {
        return this.running.get();
    }

    @Override
    protected final void refreshLayers() {
        // Each layer gets prepare, update and afterPrepare in that order before the next layer is
        // touched.
        for (Layer layer : layers) {
            layer.prepare();
            layer.update();
            layer.afterPrepare();
        }
    }


    /**
     * 与resumeRecordDrawPad对应
     */
    @Override
    public void pauseRecordDrawPad() {
        super.pauseRecordDrawPad();
        if (this.mp3Sync != null) {
            this.mp3Sync.pause();
        }
        // Stored in microseconds (ms times 1000) so resumeRecordDrawPad can add the gap directly
        // to pausedDuration, which shares that unit.
        pauseStartTime = System.currentTimeMillis() * 1000;
    }

    /**
     * release DrawPad. 如果你再也不想用DrawPad, 则调用此方法,用于释放资源
     * <p>
     * 与releaseDrawPad方法相同。
     */
    @Override
    public void release() {

        releaseDrawPad();
    }

    /**
     * release DrawPad. 如果你再也不想用DrawPad, 则调用此方法,用于释放资源
     */
    @Override
    public void releaseDrawPad() {
        // Joins the StartEncodingTask thread first so that encoder setup cannot run concurrently
        // with teardown.
        waitForStartThread();

        muxAudio = false;
        if (running.get()) {
            // An encode thread already running notifies when done, so it is joined before the flag
            // is cleared for the draw loop's own notify.
            waitForEncodeThread();
            // frameReady is cleared before the loop is told to stop, so the waitForFrame below
            // blocks until drawLoop's final notifyFrame, issued after encoder stop, surface
            // release and any audio merge.
            frameReady = false;
            running.set(false);
            setRunning(false);
            waitForEncodeThread();
            pauseRecordDrawPad();
            pauseRefreshDrawPad();
            waitForFrame();
        }

        // These resets run even when the pad was never running, and the camera is always released.
        this.active = false;
        this.running.set(false);
        this.inSegment = false;
        CameraHelper.releaseCamera();
    }

    /**
     * 所有图层都移除。
     */
    @Override
    public void removeAllLayer() {
        synchronized (removeQueue) {
            // Only a flag is set here. drainLayerQueues calls removeBaseLayers on the draw thread
            // and then clears the flag.
            this.removeAllPending = true;
        }
    }


    /**
     * 从图层集合中清除某个特定Layer.
     *
     * @param layer 想要移除的图层。
     */
    @Override
    public void removeLayer(Layer layer) {
        if (layer != null) {
            // The layer is paused at once on the calling thread. Detach and release wait for the
            // draw thread.
            layer.pause();
            synchronized (removeQueue) {
                removeQueue.add(layer);
            }
        }
    }

    /**
     * 暂停后，恢复录制，调用此方法
     */
    @Override
    public void resumeRecordDrawPad() {
        super.resumeRecordDrawPad();
        if (this.mp3Sync != null) {
            this.mp3Sync.start();
        }
        if (this.audioLine != null) {
            this.audioLine.resume();
        }
        // For example, a pause at 10,000,000 µs followed by a resume at 12,500,000 µs adds
        // 2,500,000 µs, which the audio-line timestamps then skip over.
        long diff = System.currentTimeMillis() * 1000 - pauseStartTime;
        this.pausedDuration += diff;
    }

    @Override
    public void run() {
        try {
            drawLoop();
        } catch (Exception e) {
            // Wakes any caller blocked in waitForFrame, such as startDrawPad, before reporting
            // error 1200.
            notifyFrame();
            e.printStackTrace();
            reportError(1200);
            LSOLog.e("DrawPad run is error!!!", e);
        }
    }

    /**
     * 开始一个视频片段的录制.
     */
    public void segmentStart() {
        // Waits for a pending EncodeLoopTask so the previous segment's encoder is finished before
        // this one's state is reset.
        this.inSegment = true;
        if (this.encodeStarting && this.encodeThread != null) {
            LSOLog.w("WARNNING:: warting for yuvEncoder cancel...");
            waitForEncodeThread();
        }
        // Each segment writes to a fresh temp path, replacing any dstPath given to
        // setEncoderEnable.
        this.outputPath = FileUtil2.createTempPath();
        this.musicRecordPath = null;
        this.segmentStopped = false;
        if (this.timeAdjuster != null) {  // 将编码时钟重新设置一下
            // Resetting the clock and lastTimestamp lets the new segment start again from a
            // timestamp of 0.
            this.timeAdjuster.reset();
        }
        this.lastTimestamp = -1;
        // With no encoder yet, pendingWrite is raised so the draw loop's encode gate is open once
        // the encoder surface exists.
        if (this.yuvEncoder == null && this.encoderSurface == null) {
            this.setActive(false);
            this.pendingWrite = true;
        }
    }

    /**
     * 停止视频片段录制.
     * <p>
     * 停止片段录制期间，容器不要销毁.
     *
     * @return 返回录制的视频绝对地址, 编码器未运行时返回null.
     */
    public String segmentStop() {
        this.waitForStartThread();
        // Returns null at once when no encoder is running. Otherwise it flags the segment for
        // stopping and blocks until notified, then returns the file path.
        this.inSegment = true;

        this.setActive(true);

        if (this.yuvEncoder != null && this.encoderSurface != null) {
            // Cleared before segmentStopped is set, so the waitForFrame below cannot see a stale
            // true from an earlier handshake.
            frameReady = false;
            synchronized (this.stateLock) {
                if( this.audioLine != null) {
                    // Without muxing, stopEncoder stops and releases the audio line, saving its
                    // recording path, instead of only pausing the mp3 sync.
                    this.muxAudio = false;
                }
                this.segmentStopped = true;
            }
            synchronized (micLock) {
                if (this.micLine != null) {
                    this.micLine.stopRecording();
                    this.micLine.stopIfStarted();
                    this.micLine = null;
                }
            }
            // Blocks under the rules in waitForFrame's comment. The draw loop reacts to
            // segmentStopped by starting EncodeLoopTask.
            waitForFrame();
            return outputPath;
        } else {
            return null;
        }
    }

    /**
     * 停止视频片段录制.
     * <p>
     * 停止片段录制期间，容器不要销毁.
     *
     * @param muxAudio 设置了外部音频时, 是否和音频进行合成.
     * @return 返回录制的视频绝对地址, 编码器未运行时返回null.
     */
    public String segmentStop(boolean muxAudio) {
        // Non-blocking stop: the path is returned at once while the file is still being finished
        // on the encode thread.
        this.waitForStartThread();
        this.setActive(true);
        this.inSegment = true;
        if (this.yuvEncoder != null && this.encoderSurface != null) {
            synchronized (micLock) {
                if (this.micLine != null) {
                    this.micLine.stopRecording();
                    this.micLine.stopIfStarted();
                    this.micLine = null;
                }
            }
            synchronized (stateLock) {
                if (audioLine != null) {
                    // muxAudio is taken only when an audio line exists. When true, stopEncoder
                    // pauses the mp3 sync and keeps the audio line.
                    this.muxAudio = muxAudio;
                }
                segmentStopped = true;
            }
            return outputPath;
        } else {
            return null;
        }
    }

    /**
     * Stop current segment record（异步完成）.
     */
    public void segmentStopAsync() {
        // Unlike the other stop methods, this waits for the start thread only while audioStarting
        // is set.
        if (this.audioStarting && this.startThread != null) {
            LSOLog.w("waiting yuvEncoder started");
            waitForStartThread();
        }
        this.inSegment = true;
        this.setActive(true);
        if (this.yuvEncoder != null && this.encoderSurface != null) {
            synchronized (stateLock) {
                if (audioLine != null) {
                    muxAudio = false;
                }
                segmentStopped = true;
            }
            synchronized (micLock) {
                if (micLine != null) {
                    micLine.stopRecording();
                    micLine.stopIfStarted();
                    micLine = null;
                }
            }
        }
    }

    /**
     * Stop current segment record（异步完成）.
     *
     * @param muxAudio 设置了外部音频时, 是否和音频进行合成
     */
    public void segmentStopAsync(boolean muxAudio) {
        this.waitForStartThread();
        this.setActive(true);
        this.inSegment = true;

        if (this.yuvEncoder != null && this.encoderSurface != null) {
            synchronized (micLock) {
                if (this.micLine != null) {
                    this.micLine.stopRecording();
                    this.micLine.stopIfStarted();
                    this.micLine = null;
                }
            }

            synchronized (stateLock) {
                if (audioLine != null) {
                    this.muxAudio = muxAudio;
                }
                this.segmentStopped = true;
            }
        }
    }

    /**
     * Set the volume of record. 如果不调用这个方法,默认1.0
     *
     * @param volume 设定的音量
     */
    public void setAudioVolume(float volume) {
        // Stored for startEncoding, which applies it to a new mic line, and pushed at once to a
        // mic line that already exists.
        this.audioVolume = volume;
        if (this.micLine != null) {
            this.micLine.setVolume(volume);
        }
    }

    /**
     * 设置相机参数.
     *
     * @param isFront 是否使用前置摄像头
     * @param filter  该相机添加的shader效果,null表示没有
     */
    public void setCameraParam(boolean isFront,
                               LanSongFilter filter) {
        // Read only when drawLoop builds its own CameraLayer, so this must be called before
        // startDrawPad to take effect.
        this.cameraFront = isFront;
        this.cameraFilter = filter;
    }

    /**
     * set DrawPad display surface.
     * <p>
     * 如果不设置, DrawPad 启动时会失败.
     *
     * @param surface display Surface.
     */
    public void setDisplaySurface(View srcView, Surface surface) {
        // The view argument is not used. Without a surface, drawLoop stops at once and
        // startDrawPad returns false.
        this.displaySurface = surface;
    }

    /**
     * 设置是否是编辑模式.
     *
     * @param cutMode
     */
    @Override
    public void setEditModeVideo(boolean cutMode) {
        this.editMode = cutMode;
    }

    /**
     * 设定录制的宽、高、码率和帧率.
     * 如果该方法不调用或参数不符合要求,则相当于不编码录制,只在预览surface上显示.
     *
     * @param width    yuvEncoder 宽度
     * @param height   yuvEncoder 高度
     * @param bitrate  编码码率
     * @param frameRate 帧率
     * @param dstPath  该视频存放的路径
     */
    public void setEncoderEnable(int width, int height, int bitrate, int frameRate,String dstPath) {
        this.outputPath = dstPath;
        this.encodeWidth = width;
        this.encodeHeight = height;
        this.encodeBitrate = bitrate;
        this.encodeFrameRate = frameRate;
        // A single non-positive value disables encoding, so the pad only previews. For example, a
        // frameRate of 30 gives a timer period of 1000 / 30 = 33 ms under integer division.
        if (encodeWidth > 0 && encodeHeight > 0 && encodeBitrate > 0 && encodeFrameRate > 0) {
            this.encoderEnabled = true;
            int cameraRate = frameRate;
            this.frameIntervalMs = 1000 / cameraRate;
        } else {
            this.encoderEnabled = false;
            LSOLog.w("set yuvEncoder enable error. may be some param is error.");
        }
    }

    /**
     * 设定录制的宽、高, 码率按宽高计算, 帧率为25.
     * 如果该方法不调用或参数不符合要求,则相当于不编码录制,只在预览surface上显示.
     *
     * @param width    yuvEncoder 宽度
     * @param height   yuvEncoder 高度
     * @param dstPath 该视频存放的路径
     */
    public void setEncoderParams(int width, int height, String dstPath) {
        this.outputPath = dstPath;
        this.encodeWidth = width;
        this.encodeHeight = height;
        // The bitrate is derived from the pixel count. Only width, height and that computed
        // bitrate are checked, since the frame rate is fixed at 25 and the period at 40 ms.
        this.encodeBitrate = CommonUtils.computeBitrate(width*height, 0);
        this.encodeFrameRate = 25;
        if (encodeWidth > 0 && encodeHeight > 0 && encodeBitrate > 0) {
            this.encoderEnabled = true;
            this.frameIntervalMs = 1000 / 25;
        } else {
            this.encoderEnabled = false;
            LSOLog.w("set yuvEncoder enable error. may be some param is error.");
        }
    }

    /**
     * 设置外部的CameraLayer.
     *
     * @param cameraLayer
     */
    public void setExtCameraLayer(CameraLayer cameraLayer) {
        // Used instead of a layer built by drawLoop. drawLoop nulls this field on exit, so it must
        // be set again before a restart.
        this.cameraLayer = cameraLayer;
    }

    /**
     * 设置相机图层是否全屏.
     *
     * @param fullScreen
     */
    public void setFullScreen(boolean fullScreen) {
        // Read once, when drawLoop calls configureCamera.
        this.fullScreen = fullScreen;
    }

    public AudioLine setRecordExtraMp3(String filePath) {
        // A start offset of 0 leaves any earlier extraOffset in place.
        return setRecordExtraMp3(filePath, 0);
    }

    /**
     * Set extra mp3 into recorder.
     * <p>
     * If a built-in mp3 is added, the microphone is automatically turned off
     *
     * @param filePath         音频文件的地址
     * @param startTimelineUS 音乐从哪个时间开始插入, 单位US.
     * @return the DrawPad's AudioLine. or null.
     */
    public AudioLine setRecordExtraMp3(String filePath, long startTimelineUS) {
        BoxMediaInfo info=new BoxMediaInfo(filePath);
        // Returns null when the file cannot be prepared or has no audio track. The mic is left as
        // it was in those cases.
        if(info.prepare()){
            if(info.hasAudio()){

                synchronized (micLock) {
                    if (micRecording) { // 如果有内置Mp3数据,则停止录制内置麦克风
                        micRecording = false;
                        if (micLine != null) {
                            micLine.stopIfStarted();
                            micLine = null;
                        }
                    }
                    // The audio line and Mp3Sync are built only on the first call. Later calls
                    // with another file return the existing line and do not switch files.
                    if (this.audioLine == null) {
                        this.audioLine = new AudioLine(info.aChannels,info.aSampleRate, info.aBitRate);
                        this.audioLine.prepare();

                        this.mp3Sync = new Mp3Sync(filePath, audioLine);
                        this.mp3Sync.prepare();
                    }
                    // Zero does not clear an offset set by an earlier call.
                    if (startTimelineUS != 0)
                        this.extraOffset = startTimelineUS;
                }
                return this.audioLine;
            }else{
                return null;
            }
        }else{
            return null;
        }
    }

    /**
     * 通过pcm格式获取音频数据，并传递到编码器.
     *
     * 注意： 会关闭{@link #setRecordMic(boolean)}功能,不能同时进行内置录音机录制。
     *
     * @param enable     是否使用外部pcm数据
     * @param channels   声道数
     * @param sampleRate 采样率
     * @param bitRate    set audio bitrate.
     */
    public AudioLine setRecordExtraPcm(boolean enable,int channels,int sampleRate,int bitRate) {

        // With enable false, nothing changes and null is returned. Otherwise any current audio
        // line is released and replaced with one using the given format.
        if(enable){
            synchronized (micLock) {
                if (micRecording) { // 如果有内置Pcm数据,则停止录制内置麦克风
                    micRecording = false;
                    if (micLine != null) {
                        micLine.stopIfStarted();
                        micLine = null;
                    }
                }

                if (this.audioLine != null) {
                    this.audioLine.release();
                    this.audioLine= null;
                }

                this.audioLine = new AudioLine(channels, sampleRate, bitRate);
                this.audioLine.prepare();
                return this.audioLine;
            }
        }
        return null;
    }

    /**
     * put Mic data into recorder.
     *
     * @param enable true录制, false不录制
     * @return the new MicLine
     */
    public MicLine setRecordMic(boolean enable) {
        // Runs without micLock. The current mic line is always stopped and replaced with a new
        // MicLine, even when enable is false.
        this.micRecording = enable;
        if (enable) {
            if (this.audioLine != null) {   // 如果有内置Mp3数据,则停止
                this.audioLine.release();
                this.audioLine= null;
            }
        }
        if (this.micLine != null) {
            this.micLine.stopIfStarted();
            this.micLine = null;
        }
        this.micLine = new MicLine();
        return this.micLine;
    }

    /**
     * Not supported by this DrawPad; only logs an error.
     */
    @Override
    public void setUpdateMode(DrawPadUpdateMode mode, int frameRate) {
        LSOLog.e("setUpdateMode is not used");
    }

    @Override
    public boolean startDrawPad() {
        // Has no effect while already running, in which case the earlier prepared value is
        // returned.
        if (!running.get()) {
            setRunning(true);

            frameReady = false;
            // The caller blocks in waitForFrame until drawLoop either fails setup or sets running
            // after camera preview starts, each of which calls notifyFrame.
            new Thread(this).start();
            waitForFrame();
        }
        return prepared;
    }

    /**
     * 停止DrawPad，与startDrawpad相对应, 内部调用了releaseDrawPad.
     */
    @Override
    public void stopDrawPad() {
        releaseDrawPad();
    }

    /**
     * 调换两个图层的层级位置.
     *
     * @param layer0 图层0
     * @param layer1 图层1
     */
    public void swapTwoLayerPosition(Layer layer0, Layer layer1) {
        synchronized (layerLock) {
            this.positionChange = new LayerPositionChange(layer0, layer1);
        }
    }

    private void drawLoop() throws Exception {
        // Encode dimensions are aligned once here, on the draw thread, before any encoder is
        // configured with them.
        if (useAlignedSize) {
            encodeHeight = CommonUtils.alignSize(encodeHeight);
            encodeWidth = CommonUtils.alignSize(encodeWidth);
        }

        this.drawThread = Thread.currentThread();

        // Without a display surface, prepared stays false and the waiting startDrawPad is released
        // at once.
        if (displaySurface == null) {
            this.prepared = false;
            notifyFrame();
            return;
        }
        eglCore = new EglCore(1);

        windowSurface = new SurfaceSource(eglCore, displaySurface);
        // A failed first draw on the window surface releases the EGL core and reports failure
        // through prepared.
        this.prepared = windowSurface.drawFrame();
        if (prepared == false) {
            if (this.eglCore != null) {
                this.eglCore.release();
                this.eglCore = null;
            }
            notifyFrame();
            return;
        }

        if (this.cameraLayer == null) {
            if(forceCamera1080P){
                int force_width,force_height;
                // A portrait pad (width less than height) gets 1080x1920. Square or landscape pads
                // get 1920x1080.
                if(width < height){
                    force_width=1080;
                    force_height=1920;
                }else{
                    force_width=1920;
                    force_height=1080;
                }
                LSOLog.w("force cameraLayer Size is " + force_width+ " x " + force_height);
                this.cameraLayer = new CameraLayer(mContext, cameraFront, force_width, force_height, this.cameraFilter, DrawPadUpdateMode.AUTO_FLUSH);
            }else{
                this.cameraLayer = new CameraLayer(mContext, cameraFront, width, height, this.cameraFilter, DrawPadUpdateMode.AUTO_FLUSH);
            }

        }
        // encodeFrameRate is 0 here if neither encoder setter was called.
        this.cameraLayer.configureCamera(encodeFrameRate,fullScreen);

        frameCount = 0;
        windowSurface.makeCurrent();

        GlViewport.setSize(width, height);
        GlViewport.apply();

        BridaTixFilterUtil.setClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        try {
            // On init failure, both the EGL core and the camera layer are released, and
            // startDrawPad sees prepared false.
            this.cameraLayer.init();
        } catch (Exception e) {
            if (this.eglCore != null) {
                this.eglCore.release();
                this.eglCore = null;
            }
            if (cameraLayer != null) {
                cameraLayer.release();
                this.cameraLayer = null;
            }
            this.prepared = false;
            notifyFrame();
            return;
        }
        if (!this.cameraLayer.isPreviewing()) {
            if (this.eglCore != null) {
                this.eglCore.release();
                this.eglCore = null;
            }
            if (this.cameraLayer != null) {
                cameraLayer.release();
                this.cameraLayer = null;
            }
            this.prepared = false;
            notifyFrame();
            LSOLog.e("camera open error... not preview");
            return;
        }
        // running is set only after the camera layer is attached, so the adders that check running
        // return null until the camera is live.
        attachLayer(cameraLayer);
        running.set(true);
        notifyFrame();

        LayerShader.prepare();

        // Each pass applies queued layer edits, may start the stop thread, renders the screen, and
        // may write one encoded frame. It then applies edits again and sleeps about 1 ms.
        while (running.get()) {
            // Handle edits
            syncLayers();

            drainLayerQueues();

            synchronized (this.stateLock) {
                // encodeStarting keeps a second EncodeLoopTask from starting while one is pending.
                if (this.segmentStopped && !this.encodeStarting) {
                    this.encodeStarting = true;
                    this.encodeThread = new Thread(new EncodeLoopTask(this));
                    this.encodeThread.start();
                }
            }
            // The screen is redrawn only while the camera layer reports isCameraMirrored.
            if (this.cameraLayer != null && this.cameraLayer.isCameraMirrored()) {
                renderFrame();
            }
      
            //如果设置了 编码器,则此时执行编码器相关代码.
            if (encoderEnabled == true && !isSegmentActive()) {
                if (this.encoderSurface == null) {
                    // One StartEncodingTask thread builds the encoder off this loop. audioStarting
                    // blocks both a second start and the encode gate below.
                    if (!this.audioStarting) {
                        this.audioStarting = true;
                        this.startThread = new Thread(new StartEncodingTask(this));
                        this.startThread.start();
                    }
                }
                synchronized (drawLock) {
             
                    // A frame is written only when a tick or segmentStart has set pendingWrite,
                    // recording is not paused, the start thread is not in flight, and the camera
                    // is open.
                    if (pendingWrite && !isPaused() && this.audioStarting == false) {
                        if (this.cameraLayer != null && cameraLayer.isCameraOpen()) {
                            // The labelled block lets a successful write break out early. Only a
                            // missing encoder surface or a non-increasing timestamp reaches the
                            // drop log.
                            encodeFrame:
                            {
                                if (encoderSurface != null) {
                                    MicLine micLine = this.micLine;
                                    long timestampNanos;
                                    if (micLine != null) {
                                        //这里用的录音采样率,而不是相机帧率.
                                        if (!micLine.isStarted()) {
                                            micLine.startRecording();
                                            timestampNanos = 0;
                                            this.lastTimestamp = -1;
                                        } else {
                                            if (!micLine.enabled) {
                                                long elapsed = System.nanoTime() - micLine.lastSampleTime;
                                                timestampNanos = (long) (micLine.firstSampleTime * 2.3219956E07F + elapsed);
                                            } else {
                                                micLine.disableProcessing();
                                                timestampNanos = 0;
                                            }
                                        }
                                    } else if (this.audioLine == null) {
                                        // Without any audio source, time comes from the frame
                                        // count: frameCount * 1,000,000 / rate in µs, then times
                                        // 1000 for ns. At 25 fps, frame 50 gives 2,000,000 µs,
                                        // which is 2,000,000,000 ns.
                                        int cameraFrameRate = encodeFrameRate;
                                        if (cameraFrameRate > 0) {
                                            timestampNanos = frameCount * 1000000 / cameraFrameRate;
                                        } else {
                                            timestampNanos = frameCount * 1000000 / 25; // presume 25 fps
                                        }
                                        timestampNanos *= 1000; //ns
                                        frameCount++;
                                    } else {
                                        // The first frame after the audio line starts is stamped 0
                                        // and resets the pause total.
                                        if (!audioLine.isRecording()) {
                                            audioLine.start();
                                            this.lastTimestamp = -1;
                                            this.audioStartTime = audioLine.startTime;
                                            this.pausedDuration = 0;
                                            timestampNanos = 0;
                                        } else {
                                            if (this.audioStartTime < 0) {
                                                this.audioStartTime = audioLine.startTime;
                                            }
                                            if (this.audioStartTime > 0) {
                                                // Wall-clock µs since the audio start, minus pauses,
                                                // then in ns. For example, 3,000,000 µs elapsed with
                                                // 500,000 µs paused gives 2,500,000,000 ns, and an
                                                // extraOffset of 1,000,000 µs adds 1,000,000,000 ns.
                                                long audiodur = System.currentTimeMillis() * 1000 - this.audioStartTime - pausedDuration;
                                                timestampNanos = audiodur * 1000; //ns

                                                if (extraOffset != 0) {
                                                    timestampNanos += extraOffset * 1000;
                                                }
                                                if (mp3Sync != null && !mp3Sync.isHealthy()) {
                                                    // An unhealthy mp3 sync ends the draw loop, which
                                                    // then runs the normal shutdown.
                                                    running.set(false);
                                                }
                                            } else {
                                                this.audioStartTime = audioLine.startTime;
                                                LSOLog.w("audio play is too slow. drop this frame");
                                                // A timestamp of 0 here is not greater than any
                                                // earlier frame's, so after the first frame this
                                                // frame is dropped by the check below.
                                                timestampNanos = 0;
                                            }
                                        }
                                    }

                                    if (timeAdjuster != null) {
                                        timestampNanos = timeAdjuster.adjust(timestampNanos);
                                    }
                                    currentTimestamp = timestampNanos;
                                    // Timestamps sent to the encoder must rise strictly. Equal or
                                    // earlier values fall through to the drop log without drawing.
                                    if (currentTimestamp > lastTimestamp) {
                                        encoderSurface.makeCurrent();
                                        GlViewport.setSize(encodeWidth, encodeHeight);
                                        // Everything is drawn at encode size with the encode-time
                                        // layer update, then the buffer is swapped with its
                                        // presentation time. Finally the window surface and
                                        // viewport are restored for the screen pass.
                                        LayerShader.clearFrame(0f, 0f, 0f, 0f, 1);
                                        updateEncodeLayers(currentTimestamp / 1000);
                                        drawLayers(true);
                                        LayerShader.finishDraw();
                                        this.yuvEncoder.drainEncoder();

                                        this.lastTimestamp = currentTimestamp;
                                        encoderSurface.setTimestamp(lastTimestamp);
                                        encoderSurface.swapBuffers();
                                        windowSurface.makeCurrent();  //重新切换回来.
                                        GlViewport.setSize(width, height);
                                        break encodeFrame;
                                    }
                                }
                                LSOLog.e("yuvEncoder error; drop this frame!! current TimeStamp (NS):" + currentTimestamp + " last :" + this.lastTimestamp);
                            }
                            // Cleared whether the frame was written or dropped, so each tick
                            // yields at most one attempt.
                            this.pendingWrite = false;
                        }
                        if (running.get()) {
                            // Layer time is passed in µs, hence the division of the ns timestamp
                            // by 1000.
                            setLayerTime(currentTimestamp / 1000);
                        }
                    }
                }
            } else {
                if (encoderSurface != null) {
                    MicLine micLine = this.micLine;
                    // Outside the encode branch, mic processing is switched back on if an earlier
                    // encode pass had disabled it.
                    if (micLine != null) {
                        if (!micLine.enabled) {
                            micLine.enableProcessing();
                        }
                    }
                }
            }
            // A second drain attaches layers added during this pass before the next screen and
            // encode draw.
            drainLayerQueues();

            CommonUtils.sleepMs(1);
        }

        // Encoder output is drained before shaders and surfaces go. stopEncoder then finishes the
        // file before the EGL core it rendered through is released.
        if (this.yuvEncoder != null) {
            this.yuvEncoder.drainEncoder();
        }

        LayerShader.release();

        running.set(false);

        this.stopEncoder();
        this.clearLayers();
        super.release();

        if (this.windowSurface != null) {
            this.windowSurface.releaseSurface();
            this.windowSurface = null;
        }
        if (eglCore != null) {
            eglCore.release();
            this.eglCore = null;
        }

        // Waits for EncodeLoopTask so the merge below does not start while the stop thread is
        // still finishing.
        waitForEncodeThread();

        if (tempPath != null && this.musicRecordPath != null) {
            // Merging happens only for whole-pad recording: the video went to tempPath because an
            // audio line was set, and is combined with the recorded audio into outputPath. muxing
            // makes waitForFrame return early meanwhile.
            if (this.inSegment == false) {
                this.muxing = true;
                mergeMedia(tempPath, musicRecordPath, outputPath);
                FileUtil2.deleteFile(this.tempPath);
                this.muxing = false;
            }
        }

        this.displaySurface = null;
        this.encoderEnabled = false;
        this.cameraLayer = null;

        // This final notifyFrame wakes releaseDrawPad, which cleared frameReady before stopping
        // the loop.
        notifyFrame();

        this.onRenderEnd();
    }

    private boolean tryStartEncoder(int bitrate) {
        if (this.editMode) {
            LayerShader.enableEditMode();
        }
        if (this.yuvEncoder != null) {
            try {
                // With an audio line and no segment, video goes to a temp file for merging at
                // shutdown. Otherwise it goes straight to outputPath.
                if (this.audioLine != null && this.inSegment == false) {
                    this.tempPath = FileUtil2.createTempPath();
                    this.yuvEncoder.configure(this.encodeWidth, this.encodeHeight, bitrate, this.encodeFrameRate, this.tempPath);
                } else {
                    this.yuvEncoder.configure(this.encodeWidth, this.encodeHeight, bitrate, this.encodeFrameRate, this.outputPath);
                }
                return true;
            } catch (Exception e) {
                LSOLog.e("DrawPad Camera Error.", e);
                // On failure the encoder is dropped. startEncoding's fallback then builds a fresh
                // one before retrying.
                this.yuvEncoder = null;
                notifyFrame();
                return false;
            }
        }
        return false;
    }

    final boolean startEncoding() {
        // Starts only if encoding is enabled, no encoder exists, and no segment stop is pending.
        // Otherwise it logs, reports 1201 and notifies.
        if( this.encoderEnabled && this.yuvEncoder == null && segmentStopped == false) {
            this.timeAdjuster = new TimeAdjuster();
            this.yuvEncoder = new AudioDataConsumer();
            // If configuring at the full bitrate fails, a new encoder is tried at 75 percent. For
            // example, 4,000,000 falls back to 3,000,000.
            if (tryStartEncoder(encodeBitrate) || ((this.yuvEncoder = new AudioDataConsumer()) != null && tryStartEncoder((int) (encodeBitrate * 0.75f)))) {

                this.encoderSurface = new SurfaceSource(eglCore, yuvEncoder.getInputSurface());
                // The encoder surface shares drawLoop's EGL core. Its first draw must succeed
                // before any recording state is reset.
                if (this.encoderSurface.drawFrame()) {
                    setActive(false);
                    this.frameCount = 0;
                    this.currentTimestamp = 0;
                    this.lastTimestamp = -1;
                    this.timeAdjuster.reset();
                    this.timeAdjuster.setSpeed(this.encodeSpeed);
                    
                    this.frameTimer = new Timer();
                    // The timer fires FrameTickTask every frameIntervalMs, starting at once.
                    this.frameTimer.schedule(new FrameTickTask(this), 0, this.frameIntervalMs);

                    // The mic takes precedence: its line feeds the encoder directly with the
                    // stored volume and speed. Only inside a segment does an audio line start
                    // capture here.
                    if (micRecording) {
                        if (this.micLine == null) {
                            this.micLine = new MicLine();
                        }
                        this.yuvEncoder.enableAudio();
                        this.micLine.setVolume(this.audioVolume);
                        this.micLine.setAudioProcessor(this.yuvEncoder);
                        this.micLine.setSampleSpeed(this.encodeSpeed);
                    } else if (this.audioLine != null && this.inSegment) {
                        this.audioLine.startCapture();
                    }
                    if (muxAudio && mp3Sync != null) {
                        this.mp3Sync.start();
                        // The audio clock base is set to now, in µs, to match the timestamp math
                        // in drawLoop.
                        this.audioStartTime = System.currentTimeMillis() * 1000;
                        this.pausedDuration = 0;
                    }
                    try {
                        this.yuvEncoder.start();
                        this.encodingStarted = true;
                    } catch (Exception e) {
                        this.encodingStarted = false;
                        reportError(1201);
                    }
                    // Both the success and failure paths notify, so a waiting segment call or
                    // release is not left blocked.
                    notifyFrame();
                    return true;
                } else {
                    LSOLog.e("create yuvEncoder surface error .!!!");
                    this.encoderSurface = null;
                    reportError(1201);
                }
            } else {
                this.yuvEncoder = null;

                reportError(1201);
                this.yuvEncoder = null;
                this.timeAdjuster = null;

                setActive(true);
            }
        } else {
            LSOLog.w("yuvEncoder startPreview is error, may be param error or yuvEncoder is running");
            reportError(1201);
        }
        notifyFrame();
        return false;
    }

    /**
     * Joins the start thread when one was launched, then forgets it. audioStarting is left
     * unchanged, and an interrupt keeps the reference.
     */
    private void waitForStartThread() {
        if (audioStarting && startThread != null) {

            try {
                startThread.join();
                startThread = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    private void waitForEncodeThread() {
        if (encodeStarting && this.encodeThread != null) {
            try {
                encodeThread.join();
                this.encodeThread = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    final void stopEncoder() {
        // Holds this and micLock together so audio teardown cannot interleave with the audio setup
        // methods.
        synchronized (this) {
            synchronized (micLock) {

                if (this.micLine != null) {

                    this.micLine.stopRecording();

                    this.micLine.stopIfStarted();

                    this.micLine = null;
                }

                if (muxAudio) {

                    if (this.mp3Sync != null) {
                        this.mp3Sync.pause();
                    }
                } else {

                    if (this.audioLine != null) {

                        // The stopped audio line's file path is kept in musicRecordPath for the
                        // shutdown merge and for getMusicRecordPath.
                        this.musicRecordPath = this.audioLine.stop();   // 设定录音机路径,用于合成时用到
                        this.audioLine.release();
                        this.audioLine = null;
                    }

                    if (this.mp3Sync != null) {
                        this.mp3Sync.release();
                        this.mp3Sync = null;
                    }

                }
            }

            if (this.frameTimer != null) {
                this.frameTimer.cancel();
                this.frameTimer = null;
            }

            try {
                if (this.yuvEncoder != null) {
                    // The encoder is finished and released before its input surface. Errors here
                    // are printed and teardown continues.
                    this.yuvEncoder.finishAt(-1);
                    this.yuvEncoder.release();
                    this.yuvEncoder = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (this.timeAdjuster != null) {
                this.timeAdjuster.release();
                this.timeAdjuster = null;
            }
            if (this.encoderSurface != null) {
                this.encoderSurface.releaseSurface();
                this.encoderSurface = null;
            }
            // The listener is told the output path, and segmentStopped is cleared so the draw loop
            // does not start another stop thread.
            notifyEncodeFinished(outputPath);
            segmentStopped = false;
        }
    }

    private void renderFrame() {
        // Skipped while paused or after the window surface is gone.
        if (windowSurface == null || isPaused()) {
            return;
        }
        windowSurface.makeCurrent();
       
        // Layer time runs from the segment start in µs. For example, 1,500 ms after
        // segmentStartTime gives 1,500,000. The first call, or one after resetTime, sets a new
        // base and uses 0.
        if (this.segmentStartTime != 0 && this.resetTime == false) {
            long currentTime = System.currentTimeMillis();
            long segTime = currentTime - this.segmentStartTime;
            segTime *= 1000;
            updateLayerTimes(segTime);
        } else {
            updateLayerTimes(0);
            this.segmentStartTime = System.currentTimeMillis();
            this.resetTime = false;
        }

        for (Layer aLayer : layers) {
            // Layers also get the last encode timestamp in µs, so the screen and the recording
            // share one time source.
            aLayer.setTime(currentTimestamp / 1000);
        }
        applyLayerTime(currentTimestamp / 1000);

        synchronized (layers) {
        	for (Layer aLayer : layers) {
                aLayer.draw();
            }
        }
        GlViewport.setSize(width, height);
        GlViewport.apply();
        BridaTixFilterUtil.setClearColor( 0.0f, 0.0f,0.0f,1.0f);

        // A failed clear reports 1204 and skips this frame's swap.
        if (LayerShader.clearFrame(0f, 0f, 0f, 0f, 1) == false) {
            reportError(1204);
            return;
        }
        drawLayers(false);
        LayerShader.finishDraw();

        // Layer updates are finished only when a redraw was requested.
        if (this.needsRedraw()) {
            this.finishLayerUpdate();
        }
        windowSurface.setTimestamp(currentTimestamp);
        windowSurface.swapBuffers();
    }

    /**
     * Draws every layer either into the encoder surface or onto the display surface.
     */
    private void drawLayers(boolean forEncoder) {
        synchronized (layers) {
            // Each layer is updated right after it draws, for both the screen and the encoder.
            for (Layer layer : layers) {
                if (forEncoder) {
                    layer.drawToEncoder();
                } else {
                    layer.drawToScreen();
                }
                layer.update();
            }
        }
    }

    private void drainLayerQueues() {
        synchronized (removeQueue) {
            // Removal runs from the end so earlier indices stay valid. Each layer is detached
            // before release.
            for (int i = removeQueue.size() - 1; i >= 0; i--) {
                Layer layer = removeQueue.get(i);
                detachLayer(layer);
                layer.release();
                removeQueue.remove(i);
            }
            removeQueue.clear();
            if (removeAllPending) {
                // Remove-all is applied after single removals, and before queued additions, so
                // layers queued in the same pass survive.
                removeBaseLayers();
                removeAllPending = false;
            }

        }
        synchronized (addQueue) {
            if (addQueue.size() > 0) {
                // Queued layers are initialised here because the draw thread holds the EGL
                // context.
                for (int i = 0; i < addQueue.size(); i++) {
                    Layer layer = addQueue.get(i);
                    layer.init();
                    attachLayer(layer);
                }
                addQueue.clear();
            }
        }
        synchronized (layerLock) {
            // Each pending reorder is applied once and then cleared, so a request takes effect on
            // a single pass.
            if (backLayer != null) {
                sendLayerToBack(backLayer);
                backLayer = null;
            }
            if (frontLayer != null) {
                sendLayerToFront(frontLayer);
                frontLayer = null;
            }
            if (positionChange != null) {
                applyLayerPosition(positionChange);
                positionChange = null;
            }
        }
        synchronized (this.layers) {
        	for (Layer aLayer : layers) {
                // Every attached layer gets beforeDraw then afterDraw on each drain, which runs
                // twice per loop pass.
                aLayer.beforeDraw();
                aLayer.afterDraw();
            }
        }
    }

    private void clearLayers() {

        // Called on the draw thread at shutdown without the queue locks. Queued, removed and
        // attached layers are all released, from the end of each list.
        if (addQueue.size() > 0) {
            for (int i = addQueue.size() - 1; i >= 0; i--) {
                Layer layer = addQueue.get(i);
                layer.release();
                addQueue.remove(i);
            }
            addQueue.clear();
        }

        if (removeQueue.size() > 0) {
            for (int i = removeQueue.size() - 1; i >= 0; i--) {
                Layer layer = removeQueue.get(i);
                layer.release();
                removeQueue.remove(i);
            }
            removeQueue.clear();
        }

        if (layers.size() > 0) {
            for (int i = layers.size() - 1; i >= 0; i--) {
                Layer layer = layers.get(i);
                layer.release();
                layers.remove(i);
            }
            layers.clear();
        }
    }

    /**
     * Callers clear frameReady before starting the work that notifies. Once encoding has started,
     * this loops in 5 s waits until notifyFrame sets frameReady, or returns early when muxing is
     * true. Before that, it waits once for at most 5 s and may return without any notification.
     */
    private void waitForFrame() {
        synchronized (frameLock) {
            if (this.encodingStarted) {
                while (!frameReady) {
                    try {
                        frameLock.wait(5000);
                        // During the shutdown merge, a waiter returns after its next 5 s wakeup
                        // even though frameReady is still false.
                        if (this.muxing) {
                            return;
                        }
                    } catch (InterruptedException e) {
                        LSOLog.e("DrawPadCamera wait out.", e);
                    }
                }
            } else {
                try {
                    if (!frameReady)
                        frameLock.wait(5000);
                } catch (InterruptedException e) {
                    LSOLog.e("DrawPadCamera wait out.", e);
                }
            }
        }
    }

    final void notifyFrame() {
        synchronized (frameLock) {
            // notify wakes one waiter only. frameReady stays true until a caller clears it, so a
            // later waitForFrame returns at once.
            frameReady = true;
            frameLock.notify();
        }
    }

}
