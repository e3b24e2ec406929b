package com.lansosdk.box;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the engine's edit-player renderer, which can't be had here (its file in the tree,
 * LSOEditPlayerRender, is another version that needs its missing GL renderer, encoder and layer
 * managers, so it stays out of the build). It runs the composition of LSOEditPlayer with the real
 * box layers: it creates VideoLayer2, BitmapLayer, BackgroundBitmapLayer and LSOAudioLayer for what
 * is added, keeps the concat layers one after the other (start times, next-layer durations,
 * thumbnail durations, out points), plays the composition on a clock, and exports. It draws no
 * pixels: export writes the composition as it keeps it, a line for each layer, as the output. Listener calls go
 * through LSOEditPlayerFeedback on the looper that created this object.
 */
public class LSOEditPlayerRunner extends LSOEditPlayerFeedback implements EffectHost, AnimationHost {
    /** The playback clock ticks at 25 frames a second. */
    private static final long FRAME_MS = 40;
    /** Export reports its progress in ten steps. */
    private static final int EXPORT_STEPS = 10;

    private final Handler handler = new Handler(looper);
    private final List<LSOAsset> assets = new ArrayList<LSOAsset>();
    private final List<LSOLayer> concatLayers = new ArrayList<LSOLayer>();
    private final List<LSOLayer> overlayLayers = new ArrayList<LSOLayer>();
    private final List<LSOAudioLayer> audioLayers = new ArrayList<LSOAudioLayer>();
    private LSOLayer backgroundLayer = null;

    private int assetWidth;
    private int assetHeight;
    private int compWidth;
    private int compHeight;
    private long durationUs;
    private long currentTimeUs;
    private long rangeEndUs = -1;
    private long lastTickMs;
    private boolean running = false;
    private boolean playing = false;
    private boolean exporting = false;
    private boolean pauseWhenOver = true;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };

    /**
     * The composition takes the first asset's size; the assets are kept for prepareConcatAssets.
     */
    public void setAssets(List<LSOAsset> list) {
        assets.clear();
        if (list != null) {
            assets.addAll(list);
        }
        if (!assets.isEmpty()) {
            assetWidth = assets.get(0).getWidth();
            assetHeight = assets.get(0).getHeight();
        }
        setCompositionSize(assetWidth, assetHeight);
    }

    /**
     * NONE and ORIGINAL keep the first asset's size. Another ratio keeps its longer side and sets
     * the other from the ratio, rounded to an even number: a 1280x720 asset at 9:16 gives 720x1280.
     */
    public void setRatio(LSORatioType type) {
        if (type == null || type.width <= 0 || type.height <= 0) {
            setCompositionSize(assetWidth, assetHeight);
            return;
        }
        int longSide = Math.max(assetWidth, assetHeight);
        if (type.width >= type.height) {
            setCompositionSize(longSide, even(longSide * type.height / type.width));
        } else {
            setCompositionSize(even(longSide * type.width / type.height), longSide);
        }
    }

    private static int even(int value) {
        return value / 2 * 2;
    }

    private void setCompositionSize(int width, int height) {
        compWidth = width;
        compHeight = height;
        for (LSOLayer layer : allLayers()) {
            layer.setViewport(compWidth, compHeight, compWidth, compHeight);
        }
    }

    public int getCompWidth() {
        return compWidth;
    }

    public int getCompHeight() {
        return compHeight;
    }

    public long getDurationUs() {
        return durationUs;
    }

    public long getCurrentTimeUs() {
        return currentTimeUs;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isRunning() {
        return running;
    }

    // ----------------------------------------------------------------- layers

    /**
     * The assets given to setAssets become the concat layers, in their order.
     */
    public void prepareConcatAssets(OnAddAssetProgressListener listener) {
        insertConcatAssets(new ArrayList<LSOAsset>(assets), concatLayers.size(), listener);
    }

    /**
     * The assets are inserted where the concat layer at timeUs is, after it when timeUs is past its
     * middle; past the end they are appended.
     */
    public void insertConcatAssetsAtTime(List<LSOAsset> list, long timeUs, OnAddAssetProgressListener listener) {
        insertConcatAssets(list, indexAtTime(timeUs), listener);
    }

    private int indexAtTime(long timeUs) {
        for (int i = 0; i < concatLayers.size(); i++) {
            LSOLayer layer = concatLayers.get(i);
            long start = layer.getStartTimeOfComp();
            if (timeUs >= start && timeUs < start + layer.displayDurationUs) {
                return timeUs - start > layer.displayDurationUs / 2 ? i + 1 : i;
            }
        }
        return concatLayers.size();
    }

    private void insertConcatAssets(List<LSOAsset> list, int index, OnAddAssetProgressListener listener) {
        pause();
        setOnAddVideoProgressListener(listener);
        List<LSOLayer> added = new ArrayList<LSOLayer>();
        int total = list.size();
        for (int i = 0; i < total; i++) {
            LSOLayer layer = createLayer(list.get(i), true);
            if (layer != null) {
                concatLayers.add(Math.min(index + added.size(), concatLayers.size()), layer);
                added.add(layer);
            }
            sendAddVideoProgress(i + 1, total, 100 * (i + 1) / total);
        }
        sendAddVideoCompleted(added);
        refreshComposition(true);
    }

    /**
     * The asset's layer takes the replaced concat layer's place, which is released.
     */
    public void replaceConcatLayer(LSOAsset asset, LSOLayer old, OnAddAssetProgressListener listener) {
        int index = concatLayers.indexOf(old);
        if (index < 0) {
            if (listener != null) {
                listener.onAddAssetCompleted(null, false);
            }
            return;
        }
        concatLayers.remove(index);
        old.releaseResources();
        insertConcatAssets(Collections.singletonList(asset), index, listener);
    }

    /**
     * Adds the asset over the concat layers from startUs: a video or a picture.
     */
    public void addAsset(LSOAsset asset, long startUs, OnAddAssetProgressListener listener) {
        pause();
        setOnAddVideoProgressListener(listener);
        List<LSOLayer> added = new ArrayList<LSOLayer>();
        LSOLayer layer = createLayer(asset, false);
        if (layer != null) {
            layer.setStartTimeOfComp(startUs);
            overlayLayers.add(layer);
            added.add(layer);
        }
        sendAddVideoProgress(1, 1, 100);
        sendAddVideoCompleted(added);
        refreshComposition(true);
    }

    public LSOLayer addBitmapLayer(Bitmap bitmap, long startUs) {
        if (bitmap == null || bitmap.isRecycled()) {
            LSOLog.e("addBitmapLayer error. bitmap is null or recycled");
            return null;
        }
        BitmapLayer layer;
        try {
            layer = new BitmapLayer(new BitmapHolder(bitmap, false), 3);
        } catch (Exception e) {
            LSOLog.e("addBitmapLayer error.", e);
            return null;
        }
        setupLayer(layer);

        layer.setStartTimeOfComp(startUs);
        overlayLayers.add(layer);
        refreshComposition(false);
        return layer;
    }

    /**
     * Null when the file has no audio track.
     */
    public LSOAudioLayer addAudioLayer(String path, long startUs) {
        MediaProbe probe = new MediaProbe(path);
        if (!probe.prepare() || !probe.hasAudio()) {
            LSOLog.e("addAudioLayer error. path is :" + path);
            return null;
        }
        LSOAudioLayer layer = new LSOAudioLayer(probe);
        layer.setStartTimeOfComp(startUs);
        audioLayers.add(layer);
        return layer;
    }

    /**
     * The picture fills the composition behind every layer; a previous background is released.
     */
    public LSOLayer setBackgroundBitmapPath(String path) {
        try {
            BackgroundBitmapLayer layer = new BackgroundBitmapLayer(new BitmapHolder(path));
            setupLayer(layer);
            layer.setLooping(true);
            layer.setScaleType(LSOScaleType.CROP_FILL_COMPOSITION);
            layer.setTouchEnable(false);
            if (backgroundLayer != null) {
                backgroundLayer.releaseResources();
            }
            backgroundLayer = layer;
            return layer;
        } catch (Exception e) {
            LSOLog.e("setBackGroundBitmapPath error. path is :" + path, e);
            return null;
        }
    }

    /**
     * A concat layer is removed only while another one stays.
     */
    public void removeLayer(LSOLayer layer) {
        if (layer == null) {
            return;
        }
        if (concatLayers.contains(layer)) {
            if (concatLayers.size() < 2) {
                LSOLog.e("remove layer error. the composition keeps at least one concat layer");
                return;
            }
            concatLayers.remove(layer);
        } else if (overlayLayers.contains(layer)) {
            overlayLayers.remove(layer);
        } else if (layer == backgroundLayer) {
            backgroundLayer = null;
        } else {
            return;
        }
        layer.releaseResources();
        refreshComposition(false);
    }

    public void removeAudioLayer(LSOAudioLayer layer) {
        if (layer != null && audioLayers.remove(layer)) {
            layer.release();
        }
    }

    private LSOLayer createLayer(LSOAsset asset, boolean concat) {
        LSOLayer layer = null;
        try {
            if (asset.isVideo()) {
                layer = new VideoLayer2(asset.videoAsset.getSource(), concat ? 1 : 7);
            } else if (asset.isBitmap()) {
                layer = new BitmapLayer(asset.bitmapAsset, concat ? 2 : 3);
            }
        } catch (Exception e) {
            LSOLog.e("create layer error.", e);
        }
        if (layer != null) {
            setupLayer(layer);
        }
        return layer;
    }

    private void setupLayer(LSOLayer layer) {
        layer.setViewport(compWidth, compHeight, compWidth, compHeight);
        layer.setPlaybackController(this);
        layer.setLayerListener(this);
        layer.draw();
    }

    private List<LSOLayer> allLayers() {
        List<LSOLayer> all = new ArrayList<LSOLayer>();
        if (backgroundLayer != null) {
            all.add(backgroundLayer);
        }
        all.addAll(concatLayers);
        all.addAll(overlayLayers);
        return all;
    }

    /**
     * Concat layers follow one another, each overlapping the next by its transition. The
     * composition lasts until the last concat layer ends; every layer's out point is that end.
     * The duration is reported when it changed, and always after assets were added (forced), so
     * that it reaches the listeners after the added layers.
     */
    private void refreshComposition(boolean force) {
        long start = 0;
        for (int i = 0; i < concatLayers.size(); i++) {
            LSOLayer layer = concatLayers.get(i);
            layer.layerIndex = i;
            layer.updateStartTimes(start);
            long previousTransition = i > 0 ? concatLayers.get(i - 1).transitionDurationUs : 0;
            layer.thumbnailDurationUs = layer.displayDurationUs - previousTransition;
            layer.setNextLayerDuration(i + 1 < concatLayers.size() ? concatLayers.get(i + 1).displayDurationUs : 0);
            start += layer.displayDurationUs - layer.transitionDurationUs;
        }
        if (!concatLayers.isEmpty()) {
            LSOLayer last = concatLayers.get(concatLayers.size() - 1);
            start += last.transitionDurationUs;
        }
        long old = durationUs;
        durationUs = start;
        totalDuration = durationUs;
        for (LSOLayer layer : allLayers()) {
            layer.setOutPointUs(durationUs);
        }
        if (currentTimeUs > durationUs) {
            currentTimeUs = durationUs;
        }
        if (old != durationUs || force) {
            sendCompDurationChanged();
        }
    }

    /**
     * A layer's duration or transition changed.
     */
    @Override
    public void perform() {
        refreshComposition(false);
    }

    // --------------------------------------------------------------- playback

    /**
     * Starts the preview; with pauseWhenOver the playback stops at the end, else it starts again.
     */
    public void startPreview(boolean pauseWhenOver) {
        this.pauseWhenOver = pauseWhenOver;
        if (exporting) {
            LSOLog.e("startPreview error. exporting.");
            return;
        }
        running = true;
        updateLayersTime(currentTimeUs);
    }

    public void start() {
        if (!running || exporting || durationUs <= 0) {
            return;
        }
        if (currentTimeUs >= durationUs) {
            currentTimeUs = 0;
        }
        playing = true;
        lastTickMs = SystemClock.uptimeMillis();
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, FRAME_MS);
        for (LSOLayer layer : allLayers()) {
            layer.onRelease();
        }
    }

    /**
     * Playback stops; the renderer goes on drawing the current frame.
     */
    public void pause() {
        if (playing) {
            playing = false;
            handler.removeCallbacks(tick);
            for (LSOLayer layer : allLayers()) {
                layer.onUpdate();
            }
        }
        rangeEndUs = -1;
        if (running) {
            updateLayersTime(currentTimeUs);
        }
    }

    /**
     * The time is kept within the composition; playback pauses.
     */
    public void seekTo(long timeUs) {
        pause();
        currentTimeUs = Math.max(0, Math.min(timeUs, durationUs));
        updateLayersTime(currentTimeUs);
        sendTimeChanged(currentTimeUs);
    }

    /**
     * Plays from startUs and pauses at endUs (a layer previewing its effect, animation or
     * transition).
     */
    @Override
    public void playRange(long startUs, long endUs) {
        seekTo(startUs);
        rangeEndUs = Math.min(endUs, durationUs);
        start();
    }

    private void onTick() {
        if (!playing) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        currentTimeUs += (now - lastTickMs) * 1000L;
        lastTickMs = now;
        if (rangeEndUs >= 0 && currentTimeUs >= rangeEndUs) {
            currentTimeUs = rangeEndUs;
            renderTime(currentTimeUs);
            pause();
            return;
        }
        if (currentTimeUs >= durationUs) {
            currentTimeUs = durationUs;
            renderTime(currentTimeUs);
            sendPlayCompleted();
            if (pauseWhenOver) {
                pause();
                return;
            }
            currentTimeUs = 0;
        } else {
            renderTime(currentTimeUs);
        }
        handler.postDelayed(tick, FRAME_MS);
    }

    private void renderTime(long timeUs) {
        sendBeforeRenderFrame(timeUs);
        updateLayersTime(timeUs);
        sendPlayProgress(timeUs);
    }

    /**
     * Draws the frame at timeUs as far as this stand-in draws: each layer first does its pending
     * work (a requested reverse), as the renderer has it do before every frame, then takes the time.
     */
    private void updateLayersTime(long timeUs) {
        for (LSOLayer layer : allLayers()) {
            layer.onAssetReady(null);
            layer.updateCurrentTime(timeUs);
        }
    }

    // ---------------------------------------------------------------- touch

    /**
     * The top layer (overlays over concat layers) that shows at the current time and takes touch
     * under the point, in composition coordinates; null if none.
     */
    public LSOLayer findLayerAt(float x, float y) {
        List<LSOLayer> layers = new ArrayList<LSOLayer>(concatLayers);
        layers.addAll(overlayLayers);
        for (int i = layers.size() - 1; i >= 0; i--) {
            LSOLayer layer = layers.get(i);
            LSORect rect = layer.getCurrentRectInComp();
            if (x >= rect.x && x <= rect.x + rect.width && y >= rect.y && y <= rect.y + rect.height
                    && layer.getTouchEnable() && layer.isDisplayAtCurrentTime()) {
                return layer;
            }
        }
        return null;
    }

    public void touchDown(LSOLayer layer) {
        for (LSOLayer l : allLayers()) {
            l.setSelected(l == layer);
        }
        sendUserSelectLayer(layer);
        if (layer != null) {
            layer.setTouching(true);
            sendLayerTouchDown(layer);
        }
    }

    /**
     * Moves the layer by the given distance in composition coordinates.
     */
    public void touchMove(LSOLayer layer, float dx, float dy) {
        if (layer != null) {
            layer.setPosition(layer.getPositionX() + dx, layer.getPositionY() + dy);
            sendLayerTouchMove(layer, layer.getPositionX(), layer.getPositionY());
        }
    }

    public void touchUp(LSOLayer layer) {
        if (layer != null) {
            layer.setTouching(false);
            sendLayerTouchUp();
        }
    }

    // --------------------------------------------------------------- export

    /**
     * Writes the composition as this stand-in keeps it as the output, with progress over the
     * composition in ten steps, then completion with the output path (null when there is no clip
     * to write).
     */
    public void startExport(LSOExportType type) {
        if (exporting) {
            return;
        }
        pause();
        exporting = true;
        exportStep(0);
    }

    private void exportStep(final int step) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!exporting) {
                    return;
                }
                if (step <= EXPORT_STEPS) {
                    sendExportProgress(durationUs * step / EXPORT_STEPS);
                    exportStep(step + 1);
                    return;
                }
                String output = writeOutput();
                exporting = false;
                sendExportCompleted(output);
            }
        });
    }

    /**
     * The output: a line for the composition (size and duration), then one for each layer that it
     * holds (background, clips, overlays and audio), with its times and settings.
     */
    private String writeOutput() {
        if (concatLayers.isEmpty()) {
            LSOLog.e("export error. no clip to write");
            return null;
        }
        StringBuilder text = new StringBuilder("composition " + compWidth + "x" + compHeight + " " + durationUs + "us\n");
        if (backgroundLayer != null) {
            describe(text, "background", backgroundLayer);
        }
        for (LSOLayer layer : concatLayers) {
            describe(text, "clip", layer);
        }
        for (LSOLayer layer : overlayLayers) {
            describe(text, "overlay", layer);
        }
        for (LSOAudioLayer layer : audioLayers) {
            text.append("audio ").append(layer.getSourcePath()).append(" start=").append(layer.getStartTimeOfComp())
                    .append(" duration=").append(layer.getDisplayDurationUs()).append(" volume=").append(layer.getAudioVolume()).append('\n');
        }
        String output = FileUtil2.createFile(FileUtil2.getAppDir(), ".mp4");
        try (java.io.Writer writer = new java.io.FileWriter(output)) {
            writer.write(text.toString());
            return output;
        } catch (java.io.IOException e) {
            LSOLog.e("export error. " + e);
            return null;
        }
    }

    private static void describe(StringBuilder text, String kind, LSOLayer layer) {
        text.append(kind).append(' ').append(layer.isVideoLayer() ? "video " + layer.getOriginalPath() : "picture")
                .append(" tag=").append(layer.getTag()).append(" start=").append(layer.getStartTimeOfComp())
                .append(" duration=").append(layer.getDisplayDurationUs()).append(" opacity=").append(layer.getOpacityPercent())
                .append(" size=").append(layer.getScaleWidth()).append('x').append(layer.getScaleHeight())
                .append(" position=").append(layer.getPositionX()).append(',').append(layer.getPositionY())
                .append(" rotation=").append(layer.getRotation()).append('\n');
    }

    /**
     * Stops playback and export and releases every layer.
     */
    public void cancel() {
        pause();
        exporting = false;
        running = false;
        handler.removeCallbacksAndMessages(null);
        for (LSOLayer layer : allLayers()) {
            layer.releaseResources();
        }
        for (LSOAudioLayer layer : audioLayers) {
            layer.release();
        }
        concatLayers.clear();
        overlayLayers.clear();
        audioLayers.clear();
        backgroundLayer = null;
    }

    @Override
    public void release() {
        cancel();
    }
}
