/*
 * Drives a layered video editor on its own render thread: it owns the GL context, a playback
 * timer, three layer lists (concatenated clips, overlays, background) and an audio list, and draws
 * them to a preview surface or encodes them to a file. Public methods run on the caller's thread
 * and mostly only set flags, queue layers or queue assets. The render loop picks that work up on
 * each pass through updatePendingLayers and loadPendingAssets, then paces frames against the
 * timer. The `state` counter orders the lifecycle: setup moves it from 601 to 602, run moves it to
 * 603 and waits, startPreview moves it to 604 to begin playback, and run resets it to 601 on exit.
 * Export is entered by setting `exporting`, which makes the preview loop return so run can call
 * runExport and then resume preview.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.MotionEvent;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runnable whose run method is the only place GL work happens, so any method that touches eglCore,
 * windowSurface or LayerShader must be reached from run.
 */
public class LSOEditPlayerRender extends LSOEditPlayerFeedback implements Runnable {
    private final int touchModeNone = 0;
    private final int touchModeDrag = 1;
    private final int touchModeZoom = 2;
    /**
     * Static, and assigned only by cancel for its CancelTask thread; updateCompositionSize joins
     * it.
     */
    static Thread renderThread;
    private Context context;
    /**
     * Playback clock; runPreview reads its current time to decide which frame to draw, and seek,
     * pause and loop requests go through it.
     */
    private PlaybackSource timer;
    /**
     * Built with true, unlike the other two managers; its layers define the composition duration
     * in refreshComposition.
     */
    private LayerManager concatLayers;
    private LayerManager overlayLayers;
    private LayerManager backgroundLayers;
    private AudioLayerManager audioLayers;
    private SurfaceTexture surfaceTexture;
    private int surfaceWidth;
    private int surfaceHeight;
    private int compWidth;
    private int compHeight;
    private EglCore eglCore;
    private WindowSurface windowSurface;
    private BackgroundLayer backgroundLayer;
    private final Object waitLock = new Object();
    private volatile boolean frameSignaled = false;
    private AtomicBoolean paused = new AtomicBoolean(false);
    private AtomicBoolean activityPaused = new AtomicBoolean(false);
    /**
     * Lifecycle counter: 601 idle, 602 set by setup while the thread starts, 603 once run has a GL
     * surface, 604 once startPreview lets playback begin.
     */
    private AtomicInteger state = new AtomicInteger(601);
    private AtomicBoolean cancelRequested = new AtomicBoolean(false);
    /**
     * Target of a queued seek, already clamped by seekToTimeUs; -1 means no seek is waiting.
     */
    private long pendingSeekUs = -1;
    /**
     * Set when a second finger goes down so the first rotation delta computed afterwards is thrown
     * away instead of jumping the layer.
     */
    private boolean skipNextRotation;
    /**
     * Minimum gap between drawn preview frames; 40000 µs matches the default 25 fps (1,000,000 /
     * 25).
     */
    private long frameIntervalUs = 40000;
    private int frameRate = 25;
    private int exportBitRate = 0;
    /**
     * When true, the first frame drawn by a runPreview pass is followed by pause(), so the view
     * shows one still frame.
     */
    private boolean pauseWhenDone;
    /**
     * Hand-off flag for switchCompSurface: the caller fills the pending fields below, and the
     * render thread applies them and clears this flag.
     */
    private AtomicBoolean surfaceSwitchPending = new AtomicBoolean(false);
    private SurfaceTexture pendingSurfaceTexture;
    private int pendingCompWidth;
    private int pendingCompHeight;
    private int pendingSurfaceWidth;
    private int pendingSurfaceHeight;
    /**
     * While true the preview still clears the surface each frame but draws no layers.
     */
    private AtomicBoolean adjustSurface = new AtomicBoolean(false);
    private LSOLayer selectedLayer;
    private LSOLayer previousSelectedLayer;
    /**
     * Finger position minus layer center at touch-down, kept so dragging moves the layer without
     * snapping its center under the finger.
     */
    private float touchOffsetX = 0;
    private float touchOffsetY = 0;
    private int touchMode = touchModeNone;
    /**
     * Set by seekToTimeUs; the preview loop or resumePlayback consumes pendingSeekUs and clears
     * it.
     */
    private AtomicBoolean seekPending = new AtomicBoolean(false);
    private boolean allLayerTouchEnabled;
    /**
     * Finger spacing when the second pointer went down; pinch scale is measured against it.
     */
    private float initialPointerSpacing;
    private float initialPointerAngle;
    /**
     * Hold the layer's scaledWidth and scaledHeight (not scale factors) at pinch start.
     */
    private float initialLayerScaleX;
    private float initialLayerScaleY;
    private float initialLayerRotation;
    /**
     * Timestamp of the last frame chosen for drawing; also the export position while exporting.
     */
    private long currentTimeUs;
    private boolean pendingFlag = false;
    /**
     * True from the moment an add, insert or replace request is queued until loadPendingAssets
     * finishes or is cancelled; new requests are refused while it is set.
     */
    private AtomicBoolean assetLoading = new AtomicBoolean(false);
    /**
     * Position in the concat list where the next loaded asset goes; -1 means append.
     */
    private int insertIndex = -1;
    private List<LSOAsset> pendingAssets = null;
    /**
     * Guards pendingAssets and the related request fields; loadPendingAssets holds it for the
     * whole load, so a caller queuing a request waits until any load in progress ends.
     */
    private Object assetLock = new Object();
    /**
     * True routes loaded video into the concat list; false routes it into the overlay list at
     * assetStartTimeUs.
     */
    private AtomicBoolean insertMode = new AtomicBoolean(false);
    /**
     * Concat layer to be removed and replaced by the next loaded asset, taking its index.
     */
    private LSOLayer replacedLayer = null;
    /**
     * Checked between assets and after a video source is prepared; when set, loading stops and the
     * queue is dropped.
     */
    private AtomicBoolean loadCanceled = new AtomicBoolean(false);
    private long assetStartTimeUs = 0;

    /**
     * Adapters that forward layer events back to this object; attached to most layers created
     * here.
     */
    private OnBridaTixSDKAddEffectCompletedListener effectCompletedListener = new EffectCompletedAdapter(this);
    private OnLSOLayerAnimationListener layerListener = new LayerListenerAdapter(this);
    private OnBridaTixSDKLayerListener layerCallback = new LayerCallbackAdapter(this);


    private float scaleBase = 0;
    private float scaleFactor = 1.0f;

    /**
     * 1 makes timer completion seek back to loopStartUs instead of finishing; 2 makes the next
     * drawn frame report progress even while paused, then it returns to 0.
     */
    AtomicInteger seekState = new AtomicInteger(0);
    /**
     * Loop range bounds in composition microseconds; -1 on loopEndUs means no range end is active.
     */
    AtomicLong loopStartUs = new AtomicLong(-1);
    AtomicLong loopEndUs = new AtomicLong(-1);
    private long compositionDurationUs;
    /**
     * Serializes duration recomputation with printAllConcatLayerTime.
     */
    private Object compositionLock = new Object();

    /**
     * Euclidean length of a 2D vector, used to normalize the finger vectors in rotation tracking.
     */
    private static double vectorLength(PointF v) {
        return Math.sqrt(v.x * v.x + v.y * v.y);
    }

    /**
     * Euclidean distance between two points, used to measure how far both fingers moved between
     * samples.
     */
    private static double pointDistance(PointF p1, PointF p2) {
        return Math.sqrt(((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y)));
    }

    /**
     * Alternating samples of finger 0 and finger 1 recorded during pinch moves; the last four
     * entries are two consecutive sample pairs.
     */
    private List<PointF> touchPoints = new ArrayList<PointF>();

    // 获得两根手指之间的距离
    private static float pointerSpacing(MotionEvent event) {
        // Reads pointer indices 0 and 1, so it needs at least two pointers on screen.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    /**
     * Hit-tests overlays first, then concat clips, then background, so the topmost drawn group
     * wins when layers overlap.
     */
    private LSOLayer findLayerAt(float x, float y) {
        LSOLayer layer = overlayLayers.getLayerAt(x, y);
        if (layer != null) {
            return layer;
        }
        layer = concatLayers.getLayerAt(x, y);
        if (layer != null) {
            return layer;
        }
        return backgroundLayers.getLayerAt(x, y);
    }

    /**
     * Sets up the timer, the layer managers and the shared resource cache; no thread or GL context
     * exists until setup is called.
     */
    public LSOEditPlayerRender(Context context) {
        this.context = context;
        // Stores the context in a static so other helpers can reach it.
        CommonUtils.context = context;
        timer = new PlaybackSource();
        concatLayers = new LayerManager(true);
        overlayLayers = new LayerManager(false);
        backgroundLayers = new LayerManager(false);
        audioLayers = new AudioLayerManager();
        ResourceCache.getInstance().init();
    }

    @Override
    public void setBackGroundColor(float r, float g, float b, float a) {
        super.setBackGroundColor(r, g, b, a);
        // Clears background layers so the plain color is what shows behind the clips.
        backgroundLayers.removeAllLayersAsync();
    }

    /**
     * -1 ensures the first drawn frame fires the before-render and position callbacks.
     */
    private long lastRenderTimeUs = -1;

    /**
     * Recomputes the composition length from the concat layers and rebuilds their start times, end
     * times and transitions on every call. The new length is pushed to every manager and the
     * duration listener only if it changed or forceSet is true. Example: clips of 3 s and 2 s give
     * 5,000,000 µs, and removing the 2 s clip gives 3,000,000 µs, which triggers the broadcast.
     */
    private void refreshComposition(boolean forceSet) {
        long oldComposition = compositionDurationUs;
        synchronized (compositionLock) {
            // Updates both the inherited durationUs and the local copy so both report the same
            // length.
            durationUs = compositionDurationUs = concatLayers.computeDurationUs();
            if (timer != null) {
                timer.setDurationUs(compositionDurationUs);
            }
            concatLayers.updateLayerStartTimes();
            concatLayers.updateLayerEndTimes();
            concatLayers.updateTransitions();
            if (oldComposition != compositionDurationUs || forceSet) {
                concatLayers.setCompositionDurationUs(compositionDurationUs);
                overlayLayers.setCompositionDurationUs(compositionDurationUs);
                backgroundLayers.setCompositionDurationUs(compositionDurationUs);
                audioLayers.setCompositionDurationUs(compositionDurationUs);
                sendDurationChanged();
                LSOLog.d("composition time changed  now is:" + compositionDurationUs);
            }
        }
    }

    /**
     * Runs on the render thread every loop pass and does nothing unless a request has set
     * assetLoading with a non-null queue. Each asset is turned into a layer, prepared against the
     * current comp and surface sizes, and placed by type: video into concat (insert mode) or
     * overlays at assetStartTimeUs, MV into overlays, bitmaps always into concat. Afterwards the
     * request fields are reset, listeners get the created layers, and the duration is recomputed
     * with a forced broadcast.
     */
    private void loadPendingAssets() throws Exception {
        synchronized (assetLock) {
            loadCanceled.set(false);
            List<LSOLayer> alayers = new ArrayList<LSOLayer>();
            if (assetLoading.get() && pendingAssets != null) {
                int total = pendingAssets.size();
                for (LSOAsset asset : pendingAssets) {
                    if (!asset.isVideo()) {
                        asset.isMV();
                    }
                }
                if (pendingAssets != null && pendingAssets.size() > 0) {
                    for (int i = 0; i < total; i++) {
                        LSOLayer layer = null;
                        LSOAsset asset = pendingAssets.get(i);
                        // A cancel drops the remaining queue and clears the loading flags without
                        // sending a completed callback or recomputing the duration.
                        if (loadCanceled.get()) {
                            LSOLog.d("load  video canceled...");
                            pendingAssets = null;
                            insertIndex = -1;
                            insertMode.set(false);
                            assetLoading.set(false);
                            return;
                        }
                        // Applies only to the first asset, because replacedLayer is cleared here;
                        // the replaced clip's index becomes the insert point, so the new asset
                        // takes its slot.
                        if (replacedLayer != null) {
                            insertIndex = concatLayers.getLayers().indexOf(replacedLayer);
                            concatLayers.getLayers().remove(replacedLayer);
                            replacedLayer.releaseResources();
                            replacedLayer = null;
                        }
                        if (asset.isVideo()) {
                            MediaSource2 source = asset.videoSource.createMediaSource();
                            // Preparing the source can take time, which is why the cancel flag is
                            // checked again before a layer is built from it.
                            source.prepare();
                            if (!loadCanceled.get()) {
                                VideoLayer2 videoLayer = null;
                                if (insertMode.get()) {
                                    videoLayer = new VideoLayer2(source, 1);
                                } else {
                                    videoLayer = new VideoLayer2(source, 7);
                                }
                                if (insertMode.get()) {
                                    if (insertIndex >= 0) {
                                        concatLayers.insertLayer(videoLayer, insertIndex);
                                        // Advancing the index keeps a batch in order: inserting
                                        // three assets at index 2 puts them at 2, 3 and 4.
                                        insertIndex++;
                                    } else {
                                        concatLayers.addLayer(videoLayer);
                                    }
                                } else {
                                    overlayLayers.addLayer(videoLayer);
                                    // Overlay video is anchored at the requested composition time;
                                    // concat video gets its start from refreshComposition instead.
                                    videoLayer.setStartTimeInComp(assetStartTimeUs);
                                }
                                layer = videoLayer;
                                videoLayer.setViewport(compWidth, compHeight, surfaceWidth, surfaceHeight);
                                videoLayer.setupLayer();
                                videoLayer.prepareLayer();
                                videoLayer.setAnimationListener(layerListener);
                                videoLayer.setLayerListener(layerCallback);
                            }
                            alayers.add(layer);
                        } else if (asset.isMV()) {
                            MvLayer mvLayer = new MvLayer(asset.mvSource);
                            layer = mvLayer;
                            mvLayer.setStartTimeOfComp(assetStartTimeUs);
                            mvLayer.setCompositionDurationUs(compositionDurationUs);
                            mvLayer.prepareLayer();
                            // MV assets report one-of-one progress because each MV request carries
                            // a single asset.
                            sendLoadingProgress(0, 1, 1);
                            mvLayer.setViewport(compWidth, compHeight, surfaceWidth, surfaceHeight);
                            mvLayer.setupLayer();
                            overlayLayers.addLayer(layer);
                            mvLayer.setAnimationListener(layerListener);
                            mvLayer.setLayerListener(layerCallback);
                            alayers.add(layer);
                        } else {
                            if (asset.bitmapSource != null) {
                                ImageLayer imageLayer = new ImageLayer(asset.bitmapSource, 2);
                                layer = imageLayer;
                                imageLayer.setViewport(compWidth, compHeight, surfaceWidth, surfaceHeight);
                                imageLayer.setupLayer();
                                imageLayer.setAnimationListener(layerListener);
                                imageLayer.setLayerListener(layerCallback);
                                // Progress is counted per asset position, e.g. the third of five
                                // images reports (100, 3, 5).
                                sendLoadingProgress(100, i + 1, total);
                                if (insertIndex >= 0) {
                                    concatLayers.insertLayer(layer, insertIndex);
                                    insertIndex++;
                                } else {
                                    concatLayers.addLayer(layer);
                                }
                                alayers.add(layer);
                            }
                        }
                    }
                    pendingAssets.clear();
                    pendingAssets = null;
                }
                insertIndex = -1;
                insertMode.set(false);
                sendAddAssetCompleted(alayers);
                // Forced so listeners hear the duration even when the new asset left it unchanged.
                refreshComposition(true);
                assetLoading.set(false);
                LSOLog.d("add video and bitmap asset is completed...");
            }
        }
    }

    /**
     * Queues one asset for loadPendingAssets as an overlay starting at timeUs. MV assets longer
     * than 5,000,000 µs or larger than 1280×720 pixels in area are refused through the listener:
     * 1920×1080 (2,073,600 px) fails while 720×1280 (921,600 px) passes, since only a larger area
     * is refused. Playback is paused before queuing.
     */
    public void addAssetAsync(LSOAsset asset, long timeUs, OnAddAssetProgressListener l) {
        if (assetLoading.get()) {
            if (l != null) {
                l.onAddAssetCompleted(null, false);
            }
            LSOLog.e("addVideoLayerAsync error. loading busy...");
            return;
        }
        if (asset != null) {
            if (asset.isMV()) {
                if (asset.getDurationUs() > 1000 * 5000) {
                    if (l != null) {
                        l.onAddAssetCompleted(null, false);
                    }
                    return;
                }

                if ((asset.getWidth() * asset.getHeight()) > (1280 * 720)) {
                    if (l != null) {
                        l.onAddAssetCompleted(null, false);
                    }
                    return;
                }
            }
            pause();
            setOnAddVideoProgressListener(l);

            synchronized (assetLock) {
                loadCanceled.set(false);
                pendingAssets = new ArrayList<LSOAsset>();
                pendingAssets.add(asset);
                insertMode.set(false);
                assetStartTimeUs = timeUs;
                assetLoading.set(true);
            }
        }
    }

    /**
     * Synchronized so concurrent audio adds are probed one at a time; returns null when the path
     * cannot be probed or has no audio track.
     */
    public synchronized LSOAudioLayer addAudio(String path, long timeUs) {
        LSOAudioLayer layer2 = null;
        pause();

        MediaProbe mediaProbe = new MediaProbe(path);
        if (mediaProbe.prepare() && mediaProbe.hasAudio()) {
            LSOAudioLayer layer = new LSOAudioLayer(mediaProbe);
            layer2 = layer;
            layer.setStartTimeOfComp(timeUs);
            layer.prepare();
            layer.setExporting(false);
            layer.setCompositionDurationUs(compositionDurationUs);
            audioLayers.addLayer(layer);
        } else {
            LSOLog.e("addAudioLayer error.path is :" + path);
        }
        return layer2;
    }

    /**
     * Adds a still image as an overlay at timeUs; the manager takes it in on the render thread
     * through updatePendingLayers. Unlike the list and GIF variants it does not pause playback.
     */
    public LSOLayer addBitmapLayer(LSOAsset asset, long timeUs) {
        LSOLayer layer = null;
        if (asset != null && asset.isBitmap()) {
            ImageLayer layer2 = new ImageLayer(asset.bitmapSource, 3);
            layer = layer2;
            layer2.setViewport(compWidth, compHeight, surfaceWidth, surfaceHeight);
            layer2.setStartTimeInComp(timeUs);
            overlayLayers.addLayerAsync(layer2);
            layer2.setCompositionDurationUs(compositionDurationUs);
            layer2.notifyAdded();
            insertMode.set(false);
            layer2.setLayerListener(layerCallback);
        } else {
            LSOLog.w("addBitmapLayer error byteBuffer is null");
        }
        return layer;
    }

    /**
     * Builds an overlay that plays the given frames over webpDurationUs starting at timeUs; empty
     * or null maps return null.
     */
    public LSOLayer addBitmapListLayerFromMaps(Map<Long, Bitmap> maps, long webpDurationUs, long timeUs) {
        LSOLayer l = null;
        if (maps != null && maps.size() > 0) {
            pause();
            BitmapListLayer listlayer = new BitmapListLayer(maps, webpDurationUs);
            listlayer.setViewport(compWidth, compHeight, surfaceWidth, surfaceHeight);
            l = listlayer;
            listlayer.setStartTimeInComp(timeUs);
            overlayLayers.addLayerAsync(listlayer);
            listlayer.setCompositionDurationUs(compositionDurationUs);
            listlayer.notifyAdded();
            listlayer.setAnimationListener(layerListener);
            listlayer.setLayerListener(layerCallback);
        }
        return l;
    }

    public LSOLayer addBitmapListLayerFromBitmaps(List<Bitmap> alls, long webpDurationUs, long timeUs) {
        LSOLayer l = null;
        if (alls != null && alls.size() > 0) {
            pause();

            BitmapListLayer listlayer = new BitmapListLayer(alls, webpDurationUs);
            listlayer.setViewport(compWidth, compHeight, surfaceWidth, surfaceHeight);
            l = listlayer;
            listlayer.setStartTimeInComp(timeUs);
            overlayLayers.addLayerAsync(listlayer);
            listlayer.setCompositionDurationUs(compositionDurationUs);
            listlayer.notifyAdded();
            listlayer.setAnimationListener(layerListener);
            listlayer.setLayerListener(layerCallback);
        }
        return l;
    }

    /**
     * Decodes only the first path to learn the frame size for the list layer; if that file is
     * missing or undecodable, no layer is created.
     */
    public LSOLayer addBitmapListLayerFromPaths(List<String> pathsOrder, long webpDurationUs, long timeUs) {
        LSOLayer l = null;
        if (pathsOrder != null && pathsOrder.size() > 0) {
            String oneFile = pathsOrder.get(0);
            if (FileUtil2.fileExists(oneFile)) {
                Bitmap tempBitmap = CommonUtils.decodeBitmap(oneFile);
                if (tempBitmap != null) {
                    BitmapListLayer listlayer = new BitmapListLayer(pathsOrder, webpDurationUs, tempBitmap.getWidth(), tempBitmap.getHeight());
                    listlayer.setViewport(compWidth, compHeight, surfaceWidth, surfaceHeight);
                    l = listlayer;
                    listlayer.setStartTimeInComp(timeUs);
                    listlayer.setCompositionDurationUs(compositionDurationUs);
                    overlayLayers.addLayerAsync(listlayer);
                    listlayer.notifyAdded();
                    listlayer.setAnimationListener(layerListener);
                    listlayer.setLayerListener(layerCallback);
                }
            }
        }
        return l;
    }

    /**
     * Adds a GIF overlay starting at timeUs; assets that are not GIFs return null.
     */
    public LSOLayer addGifLayer(LSOAsset gif, long timeUs) {
        LSOLayer layer = null;
        if (gif != null && gif.isGif()) {
            pause();
            GifLayer gifLayer = new GifLayer(gif.gifSource);
            gifLayer.setViewport(compWidth, compHeight, surfaceWidth, surfaceHeight);
            layer = gifLayer;
            gifLayer.setStartTimeInComp(timeUs);
            overlayLayers.addLayerAsync(gifLayer);
            gifLayer.setCompositionDurationUs(compositionDurationUs);
            gifLayer.notifyAdded();
            gifLayer.setAnimationListener(layerListener);
            gifLayer.setLayerListener(layerCallback);
        }
        return layer;
    }

    /**
     * Same limits as addAssetAsync for MV assets, but the request is only queued when a listener
     * is given. It leaves insertMode and the cancel flag as they are.
     */
    public void addMVAsync(LSOAsset asset, long timeUs, OnAddAssetProgressListener l) {
        if (assetLoading.get()) {
            if (l != null) {
                l.onAddAssetCompleted(null, false);
            }
            LSOLog.e("正在加载其他视频文件, 请再增加完毕后在操作.");
            return;
        }
        if (asset != null && asset.isMV() && l != null) {
            if (asset.getDurationUs() > 1000 * 5000 || (asset.getWidth() * asset.getHeight()) > (1280 * 720)) {
                LSOLog.e("addMVLayerAsync error.  mv layer duration mast <5seconds size <720x1280");
                l.onAddAssetCompleted(null, false);
                return;
            }
            pause();
            this.assetStartTimeUs = timeUs;

            setOnAddVideoProgressListener(l);
            synchronized (assetLock) {
                pendingAssets = new ArrayList<LSOAsset>();
                pendingAssets.add(asset);
                assetLoading.set(true);
            }
        }
    }

    /**
     * Creates a frame-list overlay timed to match another layer: same start in the composition and
     * same layer duration.
     */
    public LSOLayer addVoiceRecognitionFromLayer(Map<Long, Bitmap> maps, LSOLayer selectLayer) {
        LSOLayer l = null;
        if (maps != null && maps.size() > 0 && selectLayer != null) {
            pause();
            BitmapListLayer listlayer = new BitmapListLayer(maps, selectLayer.layerDurationUs);
            listlayer.setViewport(compWidth, compHeight, surfaceWidth, surfaceHeight);
            l = listlayer;
            listlayer.setStartTimeInComp(selectLayer.getStartTimeOfComp());
            overlayLayers.addLayerAsync(listlayer);
            listlayer.setCompositionDurationUs(compositionDurationUs);
            listlayer.notifyAdded();
            listlayer.setAnimationListener(layerListener);
            listlayer.setLayerListener(layerCallback);
        }
        return l;
    }

    /**
     * Only acts once setup has begun (state 602 or later); setting cancelRequested makes every
     * render loop in run exit, which then releases GL resources and returns state to 601.
     */
    public void cancel() {
        if (state.get() >= 602) {
            cancelRequested.set(true);
            renderThread = new Thread(new CancelTask(this));
            renderThread.start();
        }
    }

    /**
     * Clearing the flag ends the export loop; runExport then deletes the partial file instead of
     * finishing it.
     */
    public void cancelExport() {
        if (exporting.get()) {
            exporting.set(false);
        }
    }

    /**
     * Takes effect at the next check inside loadPendingAssets: between assets or after a video
     * source is prepared.
     */
    public void cancelLoadVideo() {
        loadCanceled.set(true);
    }

    public List<LSOAudioLayer> getAllAudioLayers() {
        if (audioLayers != null) {
            return audioLayers.getAllLayers();
        }
        return null;
    }

    public List<LSOLayer> getAllConcatLayers() {
        if (concatLayers != null) {
            return concatLayers.getAllLayers();
        }
        return null;
    }

    public List<LSOLayer> getAllOverLayLayers() {
        if (overlayLayers != null) {
            return overlayLayers.getAllLayers();
        }
        return null;
    }

    /**
     * Returns the concat clip covering timeUs, as decided by the manager.
     */
    public LSOLayer getCurrentConcatLayerByTime(long timeUs) {
        if (concatLayers != null) {
            return concatLayers.getLayerAtTime(timeUs);
        }
        return null;
    }

    /**
     * Time of the last frame chosen for drawing, or the last applied seek target; the timer itself
     * may already be slightly ahead.
     */
    public long getCurrentTimeUs() {
        return currentTimeUs;
    }

    public long getDurationUs() {
        if (timer != null) {
            return timer.getDurationUs();
        } else {
            return compositionDurationUs;
        }
    }

    /**
     * Queues assets for insertion into the concat list at the clip found at timeUs; the index is
     * computed here on the caller's thread, not at load time.
     */
    public void insertConcatLayerListAsync(List<LSOAsset> assets, long timeUs, OnAddAssetProgressListener l) {
        if (assetLoading.get()) {
            if (l != null) {
                l.onAddAssetCompleted(null, false);
            }
            LSOLog.e("insertConcatLayerListAsync error. loading busy...");
            return;
        }
        pause();
        setOnAddVideoProgressListener(l);
        insertIndex = concatLayers != null ? concatLayers.getLayerIndexAtTime(timeUs) : -1;
        synchronized (assetLock) {
            pendingAssets = new ArrayList<LSOAsset>();
            pendingAssets.addAll(assets);
            assetLoading.set(true);
            insertMode.set(true);
        }
    }

    public boolean isExporting() {
        return exporting.get();
    }

    /**
     * Playing requires the 604 state, which only startPreview sets, and no pause.
     */
    public boolean isPlaying() {
        return state.get() > 603 && !paused.get();
    }

    public boolean isRunning() {
        return state.get() > 603;
    }

    /**
     * Sets the flag that makes runPreview idle in 5 ms sleeps, then waits at most five 20 ms
     * intervals for a frame signal.
     */
    public void onActivityPaused(boolean pause) {
        activityPaused.set(pause);
        waitForFrameSignal();
    }

    /**
     * Turns touch gestures into layer edits: one finger selects and drags, two fingers pinch-scale
     * and rotate the selected layer, and lifting a finger ends the gesture. Always returns true,
     * so the view consumes every event.
     */
    public boolean onTextureViewTouchEvent(MotionEvent event) {
        LSOLayer targetLayer = null;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchMode = touchModeDrag;
                setTouchDown(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                touchMode = touchModeZoom;
                setTouchPointerDown(event);
                skipNextRotation = true;
                initialPointerSpacing = pointerSpacing(event);
                // Initial finger angle in degrees, from atan2 of the vector between the two
                // pointers.
                initialPointerAngle = (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
                if (selectedLayer == null) {
                    // With nothing selected yet, the first pointer position is hit-tested as a
                    // fresh touch-down so the pinch has a target.
                    setTouchDown(event.getX(), event.getY());
                }
                targetLayer = selectedLayer;
                if (targetLayer != null) {
                    initialLayerScaleX = targetLayer.scaledWidth;
                    initialLayerScaleY = targetLayer.scaledHeight;
                    initialLayerRotation = targetLayer.rotation;
                } else {
                    LSOLog.e("MotionEvent.ACTION_POINTER_DOWN error: touch layer is null ");
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                if (touchMode == touchModeDrag) {
                    if (selectedLayer != null) {
                        // Subtracting the grab offset keeps the grab point under the finger: with
                        // offset (20, 10), moving to (350, 450) puts the center at (330, 440).
                        selectedLayer.setCenterPositionInView(event.getX() - touchOffsetX, event.getY() - touchOffsetY);
                        sendLayerPositionChanged(selectedLayer, selectedLayer.getPositionX(), selectedLayer.getPositionY());
                    }
                } else if (touchMode == touchModeZoom) {
                    float newDist = pointerSpacing(event);
                    // Pinch ratio against the starting spacing: fingers 200 px apart that spread
                    // to 300 px give 1.5, so a layer that started 400 px wide becomes 600 px wide.
                    float scale = newDist / initialPointerSpacing;
                    scaleFactor = scale;
                    if (selectedLayer != null) {
                        selectedLayer.setScaledValue(initialLayerScaleX * scaleFactor, initialLayerScaleY * scaleFactor);
                        sendLayerScaleChanged(selectedLayer, selectedLayer.getScaleWidth(), selectedLayer.getScaleHeight());
                    }
                    if (selectedLayer != null && event.getPointerCount() > 1) {
                        touchPoints.add(new PointF(event.getX(0), event.getY(0)));
                        touchPoints.add(new PointF(event.getX(1), event.getY(1)));
                        int N = touchPoints.size();
                        if (N >= 4) {
                            PointF a0 = touchPoints.get(N - 4);
                            PointF a1 = touchPoints.get(N - 3);
                            PointF b0 = touchPoints.get(N - 2);
                            PointF b1 = touchPoints.get(N - 1);
                            // If both fingers moved less than 5 px combined since the previous
                            // pair, the newest pair is discarded, so the next move compares
                            // against the older sample and slow rotations still add up.
                            if (pointDistance(a0, b0) + pointDistance(a1, b1) < 5.0) {
                                touchPoints.remove(N - 1);
                                touchPoints.remove(N - 2);
                            } else {
                                PointF mid = new PointF((b0.x + b1.x) / 2, (b0.y + b1.y) / 2);
                                PointF va = new PointF(a1.x - a0.x, a1.y - a0.y);
                                PointF vb = new PointF(b1.x - b0.x, b1.y - b0.y);
                                double la = vectorLength(va);
                                double lb = vectorLength(vb);
                                // The angle between the old and new finger vectors comes from
                                // their normalized dot product; clamping at 1 keeps rounding error
                                // from making acos return NaN.
                                double cosb = (va.x * vb.x + va.y * vb.y) / (la * lb);
                                if (cosb > 1) {
                                    cosb = 1;
                                }
                                // Converts radians to degrees using 3.14 as pi.
                                double angb = Math.acos(cosb) * 180.0 / 3.14;
                                va.x /= la;
                                va.y /= la;
                                vb.x /= lb;
                                vb.y /= lb;
                                // vc is the new finger vector turned 90 degrees; the sign of the
                                // old vector's projection on it gives the direction of rotation.
                                PointF vc = new PointF(vb.y, -vb.x);
                                double cosa = va.x * vc.x + va.y * vc.y;
                                if (cosa > 0) {
                                } else {
                                    angb = -angb;
                                }
                                // The first delta after the second finger lands is skipped so the
                                // initial pair does not produce a spurious rotation.
                                if (skipNextRotation) skipNextRotation = false;
                                else if (selectedLayer != null) {
                                    selectedLayer.touchRotation += angb;
                                }
                            }
                        }
                        // Applied on every move in zoom mode, even when no rotation delta was
                        // added, so the layer always shows its accumulated touchRotation.
                        selectedLayer.setRotation(selectedLayer.touchRotation);
                        sendLayerRotationChanged(selectedLayer, selectedLayer.touchRotation);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP: {
                touchMode = touchModeNone;
                sendTouchUp();
                if (selectedLayer != null) {
                    selectedLayer.setTouching(false);
                }
                break;
            }
        }
        return true;
    }

    /**
     * Pauses the timer and every layer manager together so audio and video stop in step.
     */
    public void pause() {
        paused.set(true);
        timer.setPaused(true);
        concatLayers.setPaused(true);
        overlayLayers.setPaused(true);
        backgroundLayers.setPaused(true);
        audioLayers.setPaused(true);
    }

    public void printAllConcatLayerTime() {
        synchronized (compositionLock) {
            LSOLog.i("*******************************************************************");
            LSOLog.i("*  ");
            LSOLog.i("*   composition duration :" + compositionDurationUs);
            if (concatLayers != null) {
                concatLayers.printLayerTimes();
            }
            LSOLog.i("*  ");
            LSOLog.i("*******************************************************************");
        }
    }

    /**
     * Stops the render thread before releasing the shared resource cache.
     */
    @Override
    public void release() {
        cancel();
        ResourceCache.getInstance().release();
    }

    public void removeALLAudioLayer() {
        if (audioLayers != null) {
            audioLayers.removeAllLayers();
        }
    }

    public void removeAllOverlayLayersAsync() {
        if (overlayLayers != null) {
            overlayLayers.removeAllLayersAsync();
        }
    }

    public void removeAudioLayerAsync(LSOAudioLayer layer) {
        if (layer != null) {
            audioLayers.removeLayerAsync(layer);
        }
    }

    /**
     * Synchronized so concurrent removal requests are queued one at a time; the layer is offered
     * to all three visual managers, and removal happens on the render thread.
     */
    public synchronized void removeLayerAsync(LSOLayer layer) {
        if (overlayLayers != null) {
            overlayLayers.removeLayerAsync(layer);
        }
        if (concatLayers != null) {
            concatLayers.removeLayerAsync(layer);
        }
        if (backgroundLayers != null) {
            backgroundLayers.removeLayerAsync(layer);
        }
    }

    /**
     * Replaces one concat clip with the loaded asset at the same position. The request is accepted
     * only when no load is running and the layer belongs to the concat list. assetLoading is set
     * before the lock is taken here, unlike the other queue methods.
     */
    public void replaceConcatLayerListAsync(LSOAsset asset, LSOLayer layer, OnAddAssetProgressListener l) {
        if (!assetLoading.get() && layer != null && concatLayers.containsLayer(layer)) {
            assetLoading.set(true);
            pause();
            setOnAddVideoProgressListener(l);
            replacedLayer = layer;
            synchronized (assetLock) {
                loadCanceled.set(false);
                pendingAssets = new ArrayList<LSOAsset>();
                pendingAssets.add(asset);
                insertMode.set(true);
            }
        } else {
            if (l != null) {
                l.onAddAssetCompleted(null, false);
            }
            LSOLog.e("replaceConcatLayerListAsync error. loading busy...");
        }
    }

    /**
     * Render-thread entry point. It builds the EGL context and window surface, reports started,
     * then idles while state stays 603, handling queued layers and assets and clearing the screen
     * every 10 ms. Once startPreview moves state to 604 it alternates preview and export passes
     * until cancel. Either exit path releases every layer and GL object and returns state to 601;
     * a failure also reports error 1200.
     */
    @Override
    public void run() {
        try {
            // Starts each run with no loop end active.
            loopEndUs.set(-1);
            CommonUtils.threadStarted(getClass().getName());
            eglCore = new EglCore(1);
            if (surfaceTexture != null) {
                windowSurface = new WindowSurface(eglCore, new Surface(surfaceTexture), false);
                if (!windowSurface.isValid()) {
                    if (eglCore != null) {
                        eglCore.release();
                        eglCore = null;
                    }
                    LSOLog.e(getClass().getName() + " build window surface error.");
                    throw new Exception(getClass().getName() + " build window surface error.");
                }
            }
            windowSurface.makeCurrent();
            GlViewport.set(surfaceWidth, surfaceHeight);
            GlHelper.clearColor(bgRed, bgGreen, bgBlue, bgAlpha);
            GlHelper.clear(GLES20.GL_COLOR_BUFFER_BIT);
            LayerShader.init();
            // Must precede notifyStarted: waitUntilStarted only returns once state has left 602,
            // and setup then reports success by checking for 603.
            state.set(603);
            notifyStarted();
            // Idle phase: layers and assets can be added before playback starts, so they are ready
            // when startPreview is called.
            while (state.get() == 603 && !cancelRequested.get()) {
                concatLayers.updatePendingLayers(eglCore);
                if (backgroundLayers.updatePendingLayers(eglCore)) {
                    backgroundLayer = backgroundLayers.getBackgroundLayer();
                }
                overlayLayers.updatePendingLayers(eglCore);
                audioLayers.updatePendingLayers();
                loadPendingAssets();
                windowSurface.makeCurrent();
                GlViewport.set(surfaceWidth, surfaceHeight);
                GlHelper.clearColor(bgRed, bgGreen, bgBlue, bgAlpha);
                GlHelper.clear(GLES20.GL_COLOR_BUFFER_BIT);
                CommonUtils.sleep(10);
            }
            CommonUtils.sleep(5);
            // One more pending pass picks up anything queued between the last idle iteration and
            // the switch to 604.
            if (!cancelRequested.get()) {
                if (backgroundLayers.updatePendingLayers(eglCore)) {
                    backgroundLayer = backgroundLayers.getBackgroundLayer();
                }
                concatLayers.updatePendingLayers(eglCore);
                overlayLayers.updatePendingLayers(eglCore);
                audioLayers.updatePendingLayers();
            }
            while (!cancelRequested.get()) {
                runPreview();
                if (exporting.get()) {
                    // runExport releases LayerShader and leaves its encoder surface current, so
                    // the window surface and shader must be restored before the next preview pass.
                    runExport();
                    windowSurface.makeCurrent();
                    LayerShader.init();
                }
                pause();
                // Set after every return from the preview or export pass, so the next preview pass
                // shows one still frame and stays paused.
                pauseWhenDone = true;
            }
            if (backgroundLayer != null) {
                backgroundLayer.releaseResources();
            }
            if (windowSurface != null) {
                windowSurface.release();
                windowSurface = null;
            }
            overlayLayers.release();
            concatLayers.release();
            audioLayers.release();
            if (eglCore != null) {
                eglCore.release();
                eglCore = null;
            }
            TextureSourceCache.getInstance().releaseAll();
            state.set(601);
            cancelRequested.set(false);
            paused.set(false);
            seekPending.set(false);
            state.set(601);
            CommonUtils.threadExited(getClass().getName());
            // Wakes any waitForFrameSignal caller once teardown is finished.
            sendFrameSignal();
        } catch (Exception e) {
            LSOLog.e(getClass().getName() + " run is error!!!", e);
            LayerShader.release();
            if (backgroundLayer != null) {
                backgroundLayer.releaseResources();
            }
            overlayLayers.release();
            concatLayers.release();
            audioLayers.release();
            if (windowSurface != null) {
                windowSurface.release();
                windowSurface = null;
            }
            if (eglCore != null) {
                eglCore.release();
                eglCore = null;
            }
            sendError(1200);
            state.set(601);
            CommonUtils.sleep(10);
        }
    }

    /**
     * Preview loop: each pass applies a pending surface switch, takes in queued layers and assets,
     * decides whether a new frame is due, renders all layers offscreen and then to the window, and
     * finally applies a pending seek. It returns when cancel is requested or export starts.
     */
    private boolean runPreview() throws Exception {
        if (backgroundLayer != null) {
            backgroundLayer.setExporting(false);
            backgroundLayer.setOutputSize(compWidth, compHeight);
        }
        overlayLayers.setExportMode(false, compWidth, compHeight);
        concatLayers.setExportMode(false, compWidth, compHeight);
        audioLayers.setExporting(false);
        // The timer is started here, but it stays paused until resumePlayback or a new pass clears
        // the pause.
        timer.start();
        LSOLog.d(getClass().getName() + " run preview model...");
        windowSurface.makeCurrent();
        GlViewport.set(surfaceWidth, surfaceHeight);
        GlHelper.clearColor(bgRed, bgGreen, bgBlue, bgAlpha);
        GlHelper.clear(GLES20.GL_COLOR_BUFFER_BIT);
        LSOLog.d("concat composition render:: compSize :" + compWidth + " x " + compHeight + " surface:" + surfaceWidth + " x " + surfaceHeight);
        boolean completedFlag = false;
        // Forces the first pass to draw without the pacing check, so the surface shows a frame
        // right away.
        boolean refreshViewport = true;
        while (!cancelRequested.get() && !exporting.get()) {
            if (activityPaused.get()) {
                CommonUtils.sleep(5);
            } else {
                // Rebuilds the window surface if it was dropped.
                if (windowSurface == null && surfaceTexture != null) {
                    windowSurface = new WindowSurface(eglCore, new Surface(surfaceTexture), false);
                    if (!windowSurface.isValid()) {
                        if (eglCore != null) {
                            eglCore.release();
                            eglCore = null;
                        }
                        LSOLog.e(getClass().getName() + " build window surface error.");
                        throw new Exception(getClass().getName() + " build window surface error.");
                    }
                }
                // Applies a switchCompSurface request on the render thread. The window surface is
                // rebuilt only when the texture actually changed; the new sizes are then pushed to
                // every layer while holding each manager's monitor.
                if (surfaceSwitchPending.get() && pendingSurfaceTexture != null) {
                    if (pendingSurfaceHeight > 0 && pendingSurfaceWidth > 0) {
                        if (pendingSurfaceTexture != surfaceTexture) {
                            if (windowSurface != null) {
                                windowSurface.release();
                                windowSurface = null;
                            }
                            surfaceTexture = pendingSurfaceTexture;
                            windowSurface = new WindowSurface(eglCore, new Surface(surfaceTexture), false);
                            if (!windowSurface.isValid()) {
                                if (eglCore != null) {
                                    eglCore.release();
                                    eglCore = null;
                                }
                                LSOLog.e(getClass().getName() + " build window surface error.");
                                throw new Exception(getClass().getName() + " build window surface error.");
                            }
                        }
                        compWidth = pendingCompWidth;
                        compHeight = pendingCompHeight;
                        surfaceWidth = pendingSurfaceWidth;
                        surfaceHeight = pendingSurfaceHeight;
                        windowSurface.makeCurrent();
                        GlViewport.set(surfaceWidth, surfaceHeight);
                        GlHelper.clearColor(bgRed, bgGreen, bgBlue, bgAlpha);
                        GlHelper.clear(GLES20.GL_COLOR_BUFFER_BIT);
                        synchronized (backgroundLayers) {
                            for (LSOLayer layer : backgroundLayers.getLayers()) {
                                layer.setViewport(compWidth, compHeight, surfaceWidth, surfaceHeight);
                            }
                        }
                        synchronized (concatLayers) {
                            for (LSOLayer layer : concatLayers.getLayers()) {
                                layer.setViewport(compWidth, compHeight, surfaceWidth, surfaceHeight);
                            }
                        }
                        synchronized (overlayLayers) {
                            for (LSOLayer layer : overlayLayers.getLayers()) {
                                layer.setViewport(compWidth, compHeight, surfaceWidth, surfaceHeight);
                            }
                        }
                        surfaceSwitchPending.set(false);
                        adjustSurface.set(false);
                    }
                }
                // A true return means the concat list changed, so the duration and clip timing
                // must be rebuilt.
                if (concatLayers.updatePendingLayers(eglCore)) {
                    refreshComposition(false);
                }
                if (backgroundLayers.updatePendingLayers(eglCore)) {
                    backgroundLayer = backgroundLayers.getBackgroundLayer();
                }
                overlayLayers.updatePendingLayers(eglCore);
                audioLayers.updatePendingLayers();
                loadPendingAssets();
                // 未到下一帧时间时跳过本次绘制, 但仍处理下面的seek
                renderFrame:
                {
                    boolean reset = timer != null && timer.completed.get();
                    if (reset) {
                        // In loop mode the end of the timeline seeks back to loopStartUs instead
                        // of reporting completion.
                        if (seekState.get() == 1) {
                            pause();
                            seekToTimeUs(loopStartUs.get());
                            seekState.set(2);
                        } else {
                            // Completion is reported once: progress and position jump to the full
                            // duration, playback pauses, and later passes just sleep until a new
                            // frame clears the flag.
                            if (!completedFlag) {
                                loopEndUs.set(-1);
                                sendPlayProgress(getDurationUs());
                                sendPositionChanged(getDurationUs());
                                sendPlayCompleted();
                                pause();
                                completedFlag = true;
                                LSOLog.d("play completed...");
                            } else {
                                CommonUtils.sleep(6);
                            }
                        }
                    } else {
                        if (!refreshViewport) {
                            boolean drawReady = true;

                            if (timer != null) {
                                long frameTime = timer.getCurrentTimeUs();
                                if (paused.get()) {
                                    currentTimeUs = frameTime;
                                } else {
                                    // Frame pacing: a frame is drawn only once the timer is more
                                    // than one interval past the last drawn time. With
                                    // currentTimeUs 80000 and interval 40000, a timer reading of
                                    // 110000 is skipped and 125000 is drawn. A reading of 0 always
                                    // draws, so the first frame after a start or seek is not held
                                    // back.
                                    if (frameTime != 0 && (frameTime <= currentTimeUs + frameIntervalUs)) {
                                        drawReady = false;
                                    } else {
                                        // Reads the timer again rather than reusing frameTime, so
                                        // the drawn timestamp is the latest one.
                                        currentTimeUs = timer.getCurrentTimeUs();
                                    }
                                }
                            } else {
                                drawReady = false;
                            }
                            if (!drawReady) {
                                CommonUtils.sleep(2);
                                completedFlag = false;
                                break renderFrame;
                            }
                        }
                        long frameTimestamp = currentTimeUs;
                        // Progress is reported only while playing and not seeking, so scrubbing
                        // does not fire progress callbacks.
                        if (!seekPending.get()) {
                            if (!paused.get()) {
                                sendPlayProgress(frameTimestamp);
                            }
                        }
                        if (seekState.get() == 2) {
                            sendPlayProgress(frameTimestamp);
                            seekState.set(0);
                        }
                        // A paused preview redraws the same timestamp repeatedly; the callbacks
                        // fire only when the timestamp changes.
                        if (lastRenderTimeUs != frameTimestamp) {
                            lastRenderTimeUs = frameTimestamp;
                            sendBeforeRenderFrame(frameTimestamp);
                            sendPositionChanged(frameTimestamp);
                        }
                        // A false result means the offscreen target could not be prepared, which
                        // ends the whole render thread through cancelRequested.
                        boolean offscreenReady = LayerShader.beginFrame(bgRed, bgGreen, bgBlue, bgAlpha, 6);
                        if (!offscreenReady) {
                            sendError(1204);
                            cancelRequested.set(true);
                        } else {
                            if (backgroundLayer != null) {
                                backgroundLayer.updateFrame(frameTimestamp);
                            }
                            // All layers are positioned for the timestamp before anything is
                            // drawn, so transitions see a consistent time across lists.
                            concatLayers.updateFrame(frameTimestamp);
                            overlayLayers.updateFrame(frameTimestamp);
                            audioLayers.updateFrame(frameTimestamp);
                            if (backgroundLayer != null) {
                                backgroundLayer.updateTransform();
                            }
                            concatLayers.renderToTexture();
                            overlayLayers.renderToTexture();
                            windowSurface.makeCurrent();
                            GlViewport.set(surfaceWidth, surfaceHeight);
                            GlHelper.clearColor(bgRed, bgGreen, bgBlue, bgAlpha);
                            GlHelper.clear(GLES20.GL_COLOR_BUFFER_BIT);
                            if (!adjustSurface.get()) {
                                if (backgroundLayer != null) {
                                    backgroundLayer.draw();
                                }
                                concatLayers.drawToSurface();
                                overlayLayers.drawToSurface();
                            }
                            LayerShader.endFrame();
                            // Presentation time is in nanoseconds, hence microseconds × 1000.
                            windowSurface.setPresentationTime(frameTimestamp * 1000);
                            windowSurface.swapBuffers();
                        }
                        if (refreshViewport) {
                            refreshViewport = false;
                            if (pauseWhenDone) pause();
                        }
                        // Range loop: once playback passes loopEndUs it jumps back to loopStartUs
                        // and clears the end, so the jump happens once per range setting.
                        if (loopEndUs.get() >= 0 && currentTimeUs > loopEndUs.get()) {
                            seekToTimeUs(loopStartUs.get());
                            seekState.set(2);
                            loopEndUs.set(-1);
                        }
                        completedFlag = false;
                    }
                }
                if (seekPending.get() || paused.get()) {
                    CommonUtils.sleep(6);
                }
                if (seekPending.get()) {
                    // Applies the queued seek here, after the draw, so the next pass paces from
                    // the new position.
                    if (pendingSeekUs >= 0) {
                        currentTimeUs = pendingSeekUs;
                        pendingSeekUs = -1;
                        seekPending.set(false);
                    }
                }
            }
        }
        LSOLog.d(getClass().getName() + " exit preview mode...");
        return true;
    }

    private VideoExporter exporter;
    private String exportPath;
    private AtomicBoolean exporting = new AtomicBoolean(false);
    private int exportWidth = 0;
    private int exportHeight = 0;

    /**
     * Renders the composition frame by frame to an encoder at a fixed frame step and writes a
     * temporary video file. If the exporter produced an audio file, the two are merged into a new
     * output path. Export ends when the time passes the duration, cancel is requested or
     * cancelExport clears the flag; only a run that reaches the end delivers a file through
     * sendExportCompleted, otherwise the temporary file is deleted.
     */
    private boolean runExport() throws Exception {
        LSOLog.d(getClass().getName() + " run export mode ....");
        // Without a size from startExport, the composition size is exported.
        if (exportWidth == 0 || exportHeight == 0) {
            exportWidth = compWidth;
            exportHeight = compHeight;
        }

        SourceRegistry.getInstance().reset();
        // Both dimensions go through alignSize before the encoder is set up.
        exportHeight = CommonUtils.alignSize(exportHeight);
        exportWidth = CommonUtils.alignSize(exportWidth);
        // Clears selection so selection markers are not drawn into the exported video.
        overlayLayers.clearSelection();
        concatLayers.clearSelection();
        backgroundLayers.clearSelection();

        LSOLog.d("concat composition export size is :" + exportWidth + " x " + exportHeight);
        if (backgroundLayer != null) {
            backgroundLayer.setExporting(true);
            backgroundLayer.setOutputSize(exportWidth, exportHeight);
        }
        overlayLayers.setExportMode(true, exportWidth, exportHeight);
        concatLayers.setExportMode(true, exportWidth, exportHeight);
        audioLayers.setExporting(true);

        exporter = new VideoExporter();
        exporter.setDurationUs(compositionDurationUs);
        // Layers must be registered before the exporter starts.
        addLayersToExporter();
        exporter.start();

        FrameWriter writer = new FrameWriter();
        writer.prepare();
        exportPath = FileUtil2.createVideoPath();

        int exportFrameRate = frameRate;
        if (exportFrameRate == 0) {
            exportFrameRate = 25;
        }
        // Uses the size-based suggested bit rate unless setExportBitRate stored one.
        if (exportBitRate == 0) {
            exportBitRate = CommonUtils.suggestBitRate(exportWidth * exportHeight);
        }
        writer.setup(eglCore, exportWidth, exportHeight, exportBitRate, exportFrameRate, exportPath);
        writer.makeCurrent();
        GlViewport.set(exportWidth, exportHeight);
        GlHelper.clearColor(bgRed, bgGreen, bgBlue, bgAlpha);
        GlHelper.clear(GLES20.GL_COLOR_BUFFER_BIT);
        LayerShader.init();
        // Export always starts from time 0, regardless of the preview position.
        currentTimeUs = 0;
        int exportFrameCount = 0;
        boolean getFirstFrame = true;
        writer.start();

        while (true) {
            if (exporting.get()) {
                if (cancelRequested.get()) break;
                if (currentTimeUs > compositionDurationUs) break;

                boolean offscreenReady = LayerShader.beginFrame(bgRed, bgGreen, bgBlue, bgAlpha, 6);
                if (!offscreenReady) {
                    sendError(1204);
                    LayerShader.release();
                    writer.release();
                    FileUtil2.deleteFile(exportPath);
                    exporting.set(false);
                    return false;
                }
                sendExportProgress(currentTimeUs);
                sendBeforeRenderFrame(currentTimeUs);
                if (backgroundLayer != null) {
                    backgroundLayer.updateFrame(currentTimeUs);
                }
                concatLayers.updateFrame(currentTimeUs);
                overlayLayers.updateFrame(currentTimeUs);
                if (backgroundLayer != null) {
                    backgroundLayer.updateTransform();
                }
                for (LSOLayer layer : concatLayers.getLayers()) {
                    if (cancelRequested.get() || !exporting.get()) break;
                    if (layer.checkDisplayAtCurrentTime()) {
                        layer.updateTransform();
                    }
                }
                for (LSOLayer layer : overlayLayers.getLayers()) {
                    if (cancelRequested.get() || !exporting.get()) break;
                    if (layer.checkDisplayAtCurrentTime()) {
                        layer.updateTransform();
                    }
                }
                GlViewport.set(exportWidth, exportHeight);
                GlHelper.clearColor(bgRed, bgGreen, bgBlue, bgAlpha);
                GlHelper.clear(GLES20.GL_COLOR_BUFFER_BIT);
                if (backgroundLayer != null) {
                    backgroundLayer.draw();
                }
                concatLayers.drawToSurface();
                overlayLayers.drawToSurface();
                LayerShader.endFrame();
                if (currentTimeUs > compositionDurationUs) currentTimeUs = compositionDurationUs;
                writer.writeFrame(currentTimeUs);
                // The encoder is not drained after the first frame; a drain result of -2 is
                // reported as error 1200, but the loop continues.
                if (!getFirstFrame) {
                    if (writer.drainEncoder() == -2) {
                        sendError(1200);
                    }
                }

                exportFrameCount += 1;
                // Times come from the frame count to avoid cumulative drift: at 25 fps frame 1 is
                // 40000 µs and frame 2 is 80000 µs. For a 1,000,000 µs composition, frames at 0
                // through 1,000,000 are written (26 frames) and 1,040,000 ends the loop.
                currentTimeUs = 1000L * 1000 * exportFrameCount / (frameRate != 0 ? frameRate : 25L);
                if (getFirstFrame) getFirstFrame = false;
                continue;
            }
            break;
        }
        // Finishing only when still exporting and not cancelled means an aborted export never
        // finalizes a file.
        if (!cancelRequested.get() && exporting.get()) {
            writer.finish();
        }
        LayerShader.release();
        writer.release();
        if (!cancelRequested.get() && exporting.get()) {
            String audioPath = exporter.getAudioPath();
            String outputVideo = FileUtil2.createOutputPath();
            // Falls back to the silent video when no audio file exists or merging fails.
            if (FileUtil2.fileExists(audioPath) && DrawPadAllRunnable2.mergeAudioVideo(exportPath, audioPath, outputVideo)) {
                FileUtil2.deleteFile(exportPath);
                sendExportCompleted(outputVideo);
            } else {
                sendExportCompleted(exportPath);
            }
        } else {
            FileUtil2.deleteFile(exportPath);
        }
        exporting.set(false);
        LSOLog.d(getClass().getName() + " exit export mode ....");
        return true;
    }

    /**
     * Hands the visual layers and every audio layer to the exporter. Each audio layer becomes a
     * track placed at its composition start, trimmed from 0 to its display duration, at its volume
     * and without looping; a null track is skipped.
     */
    private void addLayersToExporter() {
        overlayLayers.addToExporter(exporter);
        concatLayers.addToExporter(exporter);
        List<LSOAudioLayer> list = audioLayers.audioLayerList;
        for (LSOAudioLayer layer : list) {
            ExportAudioTrack track = exporter.addAudio(layer.getAudioSource(), layer.getOriginalDurationUs(), layer.getStartTimeOfComp());
            if (track != null) {
                track.setCutDuration(0, layer.getDisplayDurationUs());
                track.setVolume(layer.getAudioVolume());
                track.setLooping(false);
            }
        }
    }

    /**
     * Does nothing unless paused. A queued seek is applied first so playback resumes from the
     * target, then the timer and all managers are unpaused and any selection is cleared.
     */
    final void resumePlayback() {
        if (timer != null && paused.get()) {
            if (seekPending.get()) {
                if (pendingSeekUs >= 0) {
                    currentTimeUs = pendingSeekUs;
                    pendingSeekUs = -1;
                }
            }
            seekPending.set(false);
            paused.set(false);
            timer.setPaused(false);

            backgroundLayers.setPaused(false);
            concatLayers.setPaused(false);
            overlayLayers.setPaused(false);
            audioLayers.setPaused(false);
            overlayLayers.clearSelection();
            concatLayers.clearSelection();
            backgroundLayers.clearSelection();
        }
    }

    private void waitUntilStarted() {
        // Polls every 200 ms until state leaves 602.
        while (state.get() == 602) {
            synchronized (waitLock) {
                try {
                    waitLock.wait(200);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * Wakes waitUntilStarted early instead of letting it wait out its 200 ms poll.
     */
    private void notifyStarted() {
        synchronized (waitLock) {
            waitLock.notify();
        }
    }

    /**
     * Waits at most five 20 ms intervals (about 100 ms) for sendFrameSignal; any wake-up,
     * including a timeout, counts toward the five. The flag is cleared before and after so an old
     * signal cannot satisfy a later wait.
     */
    final void waitForFrameSignal() {
        frameSignaled = false;
        synchronized (waitLock) {
            int count = 0;
            while (!frameSignaled && count < 5) {
                try {
                    waitLock.wait(20);
                    ++count;
                } catch (InterruptedException e) {
                }
            }
        }
        frameSignaled = false;
    }

    private void sendFrameSignal() {
        synchronized (waitLock) {
            frameSignaled = true;
            waitLock.notify();
        }
    }

    /**
     * Pauses playback and queues a seek. The stored target is clamped to [0, duration]: with a 10
     * s composition, 12,000,000 becomes 10,000,000 and -5 becomes 0. The preview loop or
     * resumePlayback applies it later.
     */
    public void seekToTimeUs(long timeUs) {
        if (timer != null) {
            if (!paused.get()) {
                pause();
            }
            pendingSeekUs = timeUs;
            // Clamps zero and negative requests to the start.
            if (pendingSeekUs <= 0) pendingSeekUs = 0;
            if (pendingSeekUs > compositionDurationUs) pendingSeekUs = compositionDurationUs;
            // The visual layers are told a seek is coming before the timer moves.
            concatLayers.prepareSeek();
            overlayLayers.prepareSeek();
            timer.seekTo(timeUs);
            seekPending.set(true);
        }
    }

    /**
     * Honored only after startPreview has moved state to 604.
     */
    public void setAdjustSurface(boolean adjust) {
        if (state.get() == 604) {
            adjustSurface.set(adjust);
        }
    }

    public void setAllLayerTouchEnable(boolean enable) {
        allLayerTouchEnabled = enable;
        overlayLayers.setTouchEnable(enable);
        concatLayers.setTouchEnable(enable);
        backgroundLayers.setTouchEnable(enable);
    }

    /**
     * Replaces the background with a looping, crop-filled, untouchable image layer. The old one is
     * removed and the new one added through the async queues; the render thread picks up the new
     * layer when backgroundLayers.updatePendingLayers reports a change.
     */
    public LSOLayer setBackGroundBitmapAsset(LSOAsset asset) {
        LSOLayer layer = null;
        if (asset != null && asset.isBitmap()) {
            if (backgroundLayer != null && backgroundLayers != null) {
                backgroundLayers.removeLayerAsync(backgroundLayer);
            }
            BackgroundLayer bgLayer = new BackgroundLayer(asset.bitmapSource);
            layer = bgLayer;
            bgLayer.setViewport(compWidth, compHeight, surfaceWidth, surfaceHeight);
            bgLayer.setLooping(true);
            bgLayer.setScaleType(LSOScaleType.CROP_FILL_COMPOSITION);
            bgLayer.setTouchEnable(false);
            backgroundLayers.addLayerAsync(bgLayer);
            bgLayer.notifyAdded();
        } else {
            LSOLog.w("addBitmapLayer error byteBuffer is null");
        }
        return layer;
    }

    /**
     * Queues assets for appending to the concat list; insertIndex is not set here, so it stays at
     * its reset value of -1 and each asset is appended.
     */
    public void setConcatLayerListAsync(List<LSOAsset> assets, OnAddAssetProgressListener l) {
        if (assetLoading.get()) {
            if (l != null) {
                l.onAddAssetCompleted(null, false);
            }
            LSOLog.e("addConcatLayerListAsync error. loading busy...");
            return;
        }
        pause();
        setOnAddVideoProgressListener(l);

        synchronized (assetLock) {
            loadCanceled.set(false);
            pendingAssets = new ArrayList<LSOAsset>();
            pendingAssets.addAll(assets);
            insertMode.set(true);
            assetLoading.set(true);
        }
    }

    /**
     * Only rates above 1,048,576 are stored; e.g. 800,000 is ignored, so runExport suggests a rate
     * from the size instead.
     */
    public void setExportBitRate(int rate) {
        if (rate > (1024 * 1024)) {
            exportBitRate = rate;
        }
    }

    /**
     * The rate is always stored and used for export timing, but the preview interval changes only
     * for rates between 21 and 59: 30 gives 33,333 µs, while 60 leaves the interval at its
     * previous value.
     */
    public void setFrameRate(int rate) {
        this.frameRate = rate;
        if (frameRate > 20 && frameRate < 60) {
            frameIntervalUs = (1000 * 1000) / frameRate;
        }
    }

    /**
     * Source dimensions that startExport scales to the chosen export resolution.
     */
    private int inputWidth;
    private int inputHeight;

    public void setInputSize(int vwidth, int vheight) {
        inputWidth = vwidth;
        inputHeight = vheight;
    }

    public void setLooping(boolean z) {
        if (timer != null) {
            timer.setLooping(z);
        }
    }

    /**
     * Clears selection on every manager so at most one layer is marked selected.
     */
    public void setSelectLayer(LSOLayer layer) {
        overlayLayers.clearSelection();
        concatLayers.clearSelection();
        backgroundLayers.clearSelection();
        this.selectedLayer = layer;
        if (layer != null) {
            layer.setSelected(true);
        }
    }

    /**
     * Stored for run to build the window surface at start-up; after playback begins, use
     * switchCompSurface to change surfaces.
     */
    public void setSurface(SurfaceTexture surface, int width, int height) {
        this.surfaceTexture = surface;
        this.surfaceWidth = width;
        this.surfaceHeight = height;
    }

    /**
     * Selects the topmost layer under the touch and records the grab offset. A previous selection
     * counts only if that layer still reports being selected. Touching the same layer again sends
     * no selection events, and touching empty space after a selection sends a null selection.
     */
    public void setTouchDown(float x, float y) {
        previousSelectedLayer = selectedLayer;
        if (previousSelectedLayer != null && !previousSelectedLayer.isSelected()) {
            previousSelectedLayer = null;
        }
        this.selectedLayer = findLayerAt(x, y);
        overlayLayers.clearSelection();
        concatLayers.clearSelection();
        backgroundLayers.clearSelection();
        if (this.selectedLayer != null) {
            this.selectedLayer.setSelected(true);
            LSOPoint temp = this.selectedLayer.getCenterPositionInView();
            // Grab offset from the layer center: a touch at (300, 400) on a layer centered at
            // (280, 390) stores (20, 10).
            this.touchOffsetX = x - temp.x;
            this.touchOffsetY = y - temp.y;
            this.selectedLayer.setTouching(true);
            if (previousSelectedLayer != null) {
                if (previousSelectedLayer == selectedLayer) {
                    LSOLog.i("touch same layer. no send selected message.");
                    return;
                }
            }
            sendLayerTouchDown(selectedLayer);
            sendLayerSelected(selectedLayer);
        } else {
            if (previousSelectedLayer != null) {
                sendLayerSelected((LSOLayer) null);
            }
        }
    }

    /**
     * Re-hit-tests at the first pointer when a second finger lands; it sends no selection events
     * and does not mark the layer as touching.
     */
    public void setTouchPointerDown(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        this.selectedLayer = findLayerAt(x, y);
        overlayLayers.clearSelection();
        concatLayers.clearSelection();
        backgroundLayers.clearSelection();
        if (this.selectedLayer != null) {
            this.selectedLayer.setSelected(true);
            LSOPoint temp = this.selectedLayer.getCenterPositionInView();
            this.touchOffsetX = x - temp.x;
            this.touchOffsetY = y - temp.y;
        }
    }

    /**
     * Starts the render thread from the idle state and blocks until it leaves 602, returning true
     * only if it reached 603. Calling it again while running just reports whether the thread is
     * active.
     */
    public boolean setup() {
        if (state.get() == 601) {
            state.set(602);
            Thread renderThread = new Thread(this);
            renderThread.start();
            waitUntilStarted();
            return state.get() == 603;
        } else {
            return state.get() > 601;
        }
    }

    /**
     * Only takes effect during playback (state 604) and when no export is running. The output size
     * comes from the input size scaled to the chosen resolution, falling back to the composition
     * size when that result has a non-positive dimension. Setting the flag makes runPreview return
     * so run starts runExport.
     */
    public void startExport(LSOExportType type) {
        if (!exporting.get()) {
            if (state.get() == 604) {
                int w = 0;
                int h = 0;
                Point2F original = new Point2F(inputWidth, inputHeight);
                Point2F cropSize = null;
                if (type == LSOExportType.TYPE_540P) {
                    cropSize = CommonUtils.get540PSize(original);
                } else if (type == LSOExportType.TYPE_720P) {
                    cropSize = CommonUtils.get720PSize(original);
                } else if (type == LSOExportType.TYPE_1080P) {
                    cropSize = CommonUtils.get1080PSize(original);
                } else if (type == LSOExportType.TYPE_4K) {
                    cropSize = CommonUtils.get4KSize(original);
                }

                if (cropSize.x > 0 && cropSize.y > 0) {
                    w = (int) cropSize.x;
                    h = (int) cropSize.y;
                } else {
                    w = compWidth;
                    h = compHeight;
                }
                exportWidth = w;
                exportHeight = h;
                exporting.set(true);
            } else {
                LSOLog.e("play error.  code is 20014");
            }
        }
    }

    /**
     * Needs a surface first; error 1206 is reported without one. From state 603 it only moves
     * state to 604, which lets run leave its idle loop and start preview; later calls resume a
     * paused preview.
     */
    public void startPreview(boolean pauseWhenOver) {
        if (surfaceTexture == null) {
            sendSetupError(1206);
            return;
        }
        // Stored before the exporting check, so it applies to the next preview pass even when this
        // call is refused.
        pauseWhenDone = pauseWhenOver;
        if (exporting.get()) {
            LSOLog.e("startPreview error.  exporting.  code is 20013");
            return;
        }
        if (state.get() == 603) {
            state.set(604);
            return;
        } else if (!isPlaying()) {
            resumePlayback();
        } else {
            LSOLog.w("call start preview . nothing to do . is playing is true");
        }
    }

    /**
     * Queues a change of composition size and output surface for the render thread to apply. It is
     * accepted only during playback with no switch already pending, a non-null surface and all
     * sizes positive; identical values are logged and ignored. Layer drawing is suppressed until
     * the switch is applied.
     */
    public void switchCompSurface(int newCompWidth, int newCompHeight, SurfaceTexture newSurface, int newSurfaceWidth, int newSurfaceHeight) {
        String info = "";
        if (!surfaceSwitchPending.get() && newSurface != null && state.get() == 604
                && newCompWidth > 0 && newCompHeight > 0 && newSurfaceWidth > 0 && newSurfaceHeight > 0) {
            if (newCompWidth == compWidth && newCompHeight == compHeight && newSurfaceWidth == surfaceWidth && newSurfaceHeight == surfaceHeight && newSurface == surfaceTexture) {
                info = "all value is same  switchCompSurface method not work ";
            } else {
                pendingSurfaceTexture = newSurface;
                pendingCompWidth = newCompWidth;
                pendingCompHeight = newCompHeight;
                pendingSurfaceWidth = newSurfaceWidth;
                pendingSurfaceHeight = newSurfaceHeight;
                adjustSurface.set(true);
                surfaceSwitchPending.set(true);
                info = "switchCompSurface work . newSurface == this.surface is: " + (newSurface == surfaceTexture);
            }
            LSOLog.d(info);
        } else {
            if (state.get() == 604) {
                info = " switchCompSurface error. comp size :" + newCompWidth + " x " + newCompHeight + " surface:" + newSurfaceWidth + " x " + newSurfaceHeight;
                LSOLog.e(info);
            }
        }
    }

    /**
     * Waits up to one second for the thread started by cancel, then stores the new composition
     * size; layers get it only when their viewport is next set.
     */
    public void updateCompositionSize(int width, int height) {
        if (renderThread != null) {
            try {
                renderThread.join(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            renderThread = null;
        }
        compWidth = width;
        compHeight = height;
    }
}
