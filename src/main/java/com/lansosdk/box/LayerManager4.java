/*
 * Holds the ordered list of composition layers and applies edits to it in batches. Add, remove and
 * clear requests go into pending state (queueAddLayer, queueRemoveLayer, requestClear). They only
 * reach the live list when applyPendingChanges runs, which then calls onAssetReady on every layer.
 * Most methods lock on this instance. computeTotalDuration, updateLayerOffsets and
 * relinkLayerTimes derive each layer's start time, thumbnail duration and next-layer duration from
 * list order and overlapping transition times.
 */
package com.lansosdk.box;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LayerManager4 {

    /**
     * Live layers in list order. getLayers hands out this list itself, not a copy.
     */
    private ArrayList<LSOLayer> layers = new ArrayList<LSOLayer>();

    /**
     * Filled by queueAddLayer and queueRemoveLayer, and drained by applyPendingChanges.
     */
    private ArrayList<LSOLayer> pendingAdd = new ArrayList<LSOLayer>();
    private ArrayList<LSOLayer> pendingRemove = new ArrayList<LSOLayer>();

    /**
     * Set by requestClear and consumed by applyPendingChanges.
     */
    private AtomicBoolean clearRequested = new AtomicBoolean(false);

    /**
     * In concat mode, removal must leave at least one layer, requestClear is ignored, and
     * updateLayerFrames walks the list from back to front.
     */
    private boolean concat;

    public LayerManager4(boolean concat) {
        this.concat = concat;
    }

    /**
     * Edges are inclusive, so a point on the rectangle border counts as a hit. The layer must also
     * be shown at the current time and have touch enabled.
     */
    private boolean isLayerHit(LSOLayer layer, float x, float y) {
        synchronized (this) {

            if (layer != null) {
                LSORect rect = layer.getCurrentRectInView();
                if (x >= rect.x
                        && x <= (rect.x + rect.width)
                        && y >= rect.y
                        && y <= (rect.y + rect.height)) {

                    if (layer.checkDisplayAtCurrentTime() && layer.getTouchEnable()) {
                        return true;
                    } else {
                        return false;
                    }

                } else {
                    return false;
                }
            }
            return false;
        }
    }

    // 获取当前被选中的图层
    public final LSOLayer findLayerAt(float x, float y) {
        synchronized (this) {

            // Keeps the last hit rather than the first, so when rectangles overlap the layer
            // latest in the list wins. Returns null when nothing is hit.
            LSOLayer findLayer = null;
            for (LSOLayer layer : layers) {
                if (this.isLayerHit(layer, x, y)) {
                    findLayer = layer;
                }
            }

            return findLayer;
        }
    }

    public final void deselectAll() {
        synchronized (this) {

            for (LSOLayer layer : layers) {
                layer.setSelected(false);
            }

        }
    }

    public final void seekLayers(long timeUs) {
        synchronized (this) {

            for (LSOLayer layer : layers) {
                layer.updateCurrentTime(timeUs);
            }
        }
    }

    protected final void addLayer(LSOLayer layer) {
        synchronized (this) {
            // Adding a layer that is already in the list is ignored.
            if (!layers.contains(layer))
                this.layers.add(layer);
        }
    }

    protected final void insertLayer(LSOLayer layer, int index) {
        synchronized (this) {
            if (!layers.contains(layer)) {
                // An index at or past the end appends. For example, with 3 layers, index 7 adds
                // the layer at position 3.
                if (layers.size() > index) {
                    layers.add(index, layer);
                } else
                    layers.add(layer);
            }
        }
    }

    public final void applyTracks(AudioTrackFactory prepareAudioInputNode) {
        synchronized (this) {

            // Asks the factory for one audio input per layer, keyed by the layer's extra info (the
            // audio path for MvLayer). A null result means no audio is configured for that layer.
            // Looping follows needsExtraProcessing.
            for (LSOLayer layer : layers) {

                AudioFileInput audioInput = prepareAudioInputNode.createAudioInput(layer.getExtraInfo(),
                        layer.getOriginalDurationUs(), layer.getStartTimeOfComp());
                if (audioInput != null) {
                    audioInput.setRange(layer.getCutStartTimeUs(), layer.getCutEndTimeUs());

                    audioInput.setVolume(layer.getAudioVolume());
                    audioInput.setLooping(layer.needsExtraProcessing());
                }
            }
        }
    }

    protected final void setAllTouchEnable(boolean flag) {
        synchronized (this) {

            for (LSOLayer layer : layers) {
                layer.setTouchEnable(flag);
            }
        }
    }

    protected final void setLayersDisplay(boolean bJump, int frameBufferWidth, int frameBufferHeight) {
        synchronized (this) {

            for (LSOLayer layer : layers) {
                // bJump is passed to onEnabledChanged; in MvLayer a true value mutes audio.
                layer.onEnabledChanged(bJump);
                layer.setFrameBufferSize(frameBufferWidth, frameBufferHeight);
            }
        }
    }

    /**
     * 处理待清空/删除/添加的图层, 有变化时返回true
     */
    public final boolean applyPendingChanges(OutputSink syncHandler) {

        boolean changed = false;
        synchronized (this) {
            // A clear wins over queued removals. Every live layer is released, and pendingRemove
            // is emptied because its entries were live layers that have just been released. Queued
            // adds survive and are applied below.
            if (clearRequested.get()) {

                synchronized (this) {
                    for (int i = (layers.size() - 1); i >= 0; i--) {
                        LSOLayer layer = layers.get(i);
                        layer.releaseResources();
                        layers.remove(i);
                    }
                    layers.clear();
                }

                pendingRemove.clear();
                clearRequested.set(false);
                changed = true;
            }

            if (pendingRemove.size() > 0) {
                // Walks backward so that removing index i does not shift entries still to be
                // visited. A layer is released even if it has already left the live list.
                for (int i = pendingRemove.size() - 1; i >= 0; i--) {
                    LSOLayer layer = pendingRemove.get(i);
                    if (layers.contains(layer))
                        layers.remove(layer);
                    layer.releaseResources();
                    pendingRemove.remove(i);
                    changed = true;
                }
                pendingRemove.clear();
            }

            if (pendingAdd.size() > 0) {
                // Each queued layer is drawn before it joins the list. draw() still runs for a
                // layer that addLayer then skips as a duplicate. For MvLayer, draw blocks until
                // its asset is ready.
                for (int i = 0; i < pendingAdd.size(); i++) {
                    LSOLayer layer = pendingAdd.get(i);
                    layer.draw();
                    addLayer(layer);
                    changed = true;
                }
                pendingAdd.clear();
            }
            // Runs on every call, not only when something changed.
            for (LSOLayer layer : layers) {

                layer.onAssetReady(syncHandler);
            }
        }
        return changed;
    }

    public final void prepareLayers() {
        for (LSOLayer layer : layers) {
            layer.onReset();
        }

    }

    public final void updateLayerTimes(long timeUs) {
        synchronized (this) {

            for (LSOLayer layer : layers) {
                layer.setOutPointUs(timeUs);
            }
        }

    }

    public final void queueAddLayer(LSOLayer layer) {
        synchronized (this) {
            pendingAdd.add(layer);
        }
    }

    public final void setLayersPaused(boolean flag) {
        synchronized (this) {

            for (LSOLayer layer : layers) {
                // A true flag calls onUpdate, which in MvLayer pauses and suspends audio. A false
                // flag calls onRelease, which lifts that suspension.
                if (flag) {
                    layer.onUpdate();
                } else {
                    layer.onRelease();
                }
            }
        }
    }

    protected final int indexAtTime(long timeUs) {
        // Returns an insertion index for timeUs. This is the covering layer's index, or the next
        // index once timeUs is past that layer's midpoint; it is the list size when no layer
        // covers timeUs. For example, a layer at index 2 starting at 4,000,000 us with a 2,000,000
        // us display: time 5,500,000 is 1,500,000 in, which is more than 1,000,000, so the result
        // is 3.
        LSOLayer concatLayer = findLayerByTime(timeUs);
        if (concatLayer != null) {

        } else {
            return layers.size();
        }

        long layerRangeTime = timeUs - concatLayer.getStartTimeOfComp();

        int index = layers.indexOf(concatLayer);
        if (layerRangeTime > ((concatLayer.displayDurationUs / 2))) {
            index += 1;
        }
        if (index <= 0)
            index = 0;

        return index;
    }

    public final void startLayers() {
        synchronized (this) {

            for (LSOLayer layer : layers) {
                // Only layers shown at the current time get updateTransform.
                if (layer.checkDisplayAtCurrentTime()) {
                    layer.updateTransform();
                }
            }
        }
    }

    public final void queueRemoveLayer(LSOLayer layer) {
        synchronized (this) {
            if (layer == null)
                return;
            // Only live layers are queued. In concat mode, the live count minus the layers already
            // queued must stay above one. With 2 layers and none queued, the first request is
            // accepted and the second is refused and logged.
            if (layers.contains(layer)) {
                if (concat) {
                    if (layers.size() - pendingRemove.size() > 1) {
                        pendingRemove.add(layer);
                    } else {
                        LSOLog.e("删除图层失败, 拼接图层至少有一个图层");
                    }
                } else {
                    pendingRemove.add(layer);
                }
            }
        }
    }

    // 通过时间获得当前的图层.
    public final LSOLayer findLayerByTime(long timeUs) {
        synchronized (this) {

            // Uses the half-open range from start to start plus displayDurationUs. The first match
            // in list order wins, so during an overlapping transition the earlier layer is
            // returned. Logs and returns null when no layer matches.
            for (LSOLayer layer : layers) {
                if ((timeUs >= layer.getStartTimeOfComp())
                        && (timeUs < (layer.getStartTimeOfComp() + layer.displayDurationUs))) {
                    return layer;
                }
            }
            LSOLog.e("getCurrentConcatLayerByTime error. not found time :" + timeUs);
            return null;
        }
    }

    /**
     * @return 得到所有的Layer图层
     */
    public final List<LSOLayer> getLayers() {
        // Returns the live list, not a snapshot; copyLayers gives a copy taken under the lock.
        return layers;
    }

    public final boolean containsActiveLayer(LSOLayer layer) {
        synchronized (this) {
            // True only for a layer that is in the live list and not queued for removal.
            if (layer != null)
                return layers.contains(layer) && !pendingRemove.contains(layer);
            else
                return false;
        }
    }

    public final void updateLayerFrames() {
        synchronized (this) {

            if (concat) {
                // concat 倒序更新
                for (int i = layers.size() - 1; i >= 0; i--) {
                    LSOLayer layer = layers.get(i);
                    if (layer.checkDisplayAtCurrentTime()) {
                        layer.updateRenderState();
                    }

                }

            } else {
                for (LSOLayer layer : layers) {
                    if (layer.checkDisplayAtCurrentTime()) {
                        layer.updateRenderState();
                    }
                }
            }
        }

    }

    public final void refreshLayerIndices() {
        synchronized (this) {
            // Stores each layer's list position. The stored positions go stale after later inserts
            // or removals until this runs again.
            for (int i = 0; i < layers.size(); i++) {
                LSOLayer layer = layers.get(i);
                layer.layerIndex = i;

            }
        }
    }

    public final void updateLayerOffsets() {
        synchronized (this) {
            // The first layer keeps its full display time. Each later layer loses the previous
            // layer's transition. For example, displays of 5 s, 4 s and 6 s with transitions of 1
            // s, 2 s and 0 give thumbnails of 5 s, 3 s and 4 s.
            long sub = 0;
            if (layers.size() > 0) {
                LSOLayer tmpLayer = layers.get(0);
                tmpLayer.thumbnailDurationUs = tmpLayer.displayDurationUs;
                sub = tmpLayer.transitionDurationUs;

            }

            if (layers.size() > 1) {
                for (int i = 1; i < layers.size(); i++) {
                    LSOLayer tmpLayer = layers.get(i);
                    tmpLayer.thumbnailDurationUs = tmpLayer.displayDurationUs - sub;// 当前图层显示时间-上一个图层过渡时间
                    sub = tmpLayer.transitionDurationUs;
                }
            }
        }

    }

    public final void relinkLayerTimes() {
        synchronized (this) {

            LSOLayer currLayer = null;
            // Walks back from the last layer, which gets 0, giving each layer the display duration
            // of the layer after it. For example, displays of 5 s, 4 s and 6 s give next durations
            // of 4 s, 6 s and 0.
            if (layers.size() > 0) {
                currLayer = layers.get(layers.size() - 1);
                currLayer.setNextLayerDuration(0);
            }

            if (layers.size() > 1) {
                for (int i = layers.size() - 2; i >= 0; i--) {
                    LSOLayer lastLayer = layers.get(i);
                    lastLayer.setNextLayerDuration(currLayer.displayDurationUs);
                    currLayer = lastLayer;
                }
            }
        }

        // This logging loop runs outside the lock.
        for (LSOLayer layer : layers) {
            LSOLog.d("layer index:" + layer.getLayerIndex() + " display us: " + layer.getDisplayDurationUs()
                    + " nextDisplay:" + layer.getNextLayerDuration() + " thumbnail:" + layer.getThumbnailDurationUs());
        }

    }

    protected final BackgroundBitmapLayer getHeadLayer() {
        synchronized (this) {

            BackgroundBitmapLayer backLayer = null;
            // Returns null unless the first layer is a BackgroundBitmapLayer.
            if (layers.size() > 0) {
                LSOLayer headLayer = layers.get(0);
                if (headLayer instanceof BackgroundBitmapLayer) {
                    backLayer = (BackgroundBitmapLayer) headLayer;
                }
            }
            return backLayer;
        }
    }

    protected final List<LSOLayer> copyLayers() {
        synchronized (this) {
            // A shallow snapshot taken under the lock, so callers can iterate it while the live
            // list changes.
            ArrayList<LSOLayer> copyLayers = new ArrayList<LSOLayer>();
            copyLayers.addAll(layers);
            return copyLayers;
        }
    }

    protected final boolean clearAllLayers() {
        synchronized (this) {

            boolean changed = false;
            // Releases and drops queued adds and live layers immediately, unlike requestClear.
            // pendingRemove is left as it is. Returns true if either list was non-empty.
            if (pendingAdd.size() > 0 || layers.size() > 0)
                changed = true;
            if (pendingAdd.size() > 0) {
                for (int i = (pendingAdd.size() - 1); i >= 0; i--) {
                    LSOLayer layer = pendingAdd.get(i);
                    layer.releaseResources();
                    pendingAdd.remove(i);
                }
                pendingAdd.clear();
            }

            if (layers.size() > 0) {
                for (int i = (layers.size() - 1); i >= 0; i--) {
                    LSOLayer layer = layers.get(i);
                    layer.releaseResources();
                    layers.remove(i);
                }
                layers.clear();
            }
            return changed;
        }
    }

    /****
     * 在支持拼接模式和多个的有关联的图层中,这种方式是不支持的.
     */
    public final void requestClear() {

        synchronized (this) {
            // Only raises the flag; applyPendingChanges does the release on its next run.
            if (!concat) {
                clearRequested.set(true);
            }
        }
    }

    public final long computeTotalDuration() {
        synchronized (this) {

            // The total is the sum of display durations minus the transitions of every layer but
            // the last. Each layer's start is the sum of earlier displays minus earlier
            // transitions. For example, displays of 5 s, 4 s and 6 s with transitions of 1 s, 2 s
            // and 3 s give a total of 15 minus 3, which is 12 s, and starts of 0, 4 s and 6 s.
            long duration = 0;
            long removeValue = 0;
            for (int i = 0; i < layers.size(); i++) {
                LSOLayer srcLayer = layers.get(i);
                duration += srcLayer.displayDurationUs;
                if (i < (layers.size() - 1)) {
                    removeValue += srcLayer.transitionDurationUs;
                }
            }

            duration = duration - removeValue;

            long nextTimeFromStart = 0;
            long currentTimes = 0;
            for (LSOLayer layer : layers) {
                layer.updateStartTimes(nextTimeFromStart - currentTimes);
                nextTimeFromStart += layer.displayDurationUs;
                currentTimes += layer.transitionDurationUs;
            }

            return duration;
        }
    }

    public final void logLayers() {
        synchronized (this) {
            for (int i = 0; i < (layers.size()); i++) {
                LSOLayer layer = layers.get(i);
                LSOLog.i("*   NO." + i + " startTimeOfComp : " + layer.getStartTimeOfComp()
                        + " layerDurationUs : " + layer.displayDurationUs + " transitionStartTimeOfComp : "
                        + layer.getTransitionStartTimeOfComp());
            }
        }

    }

}
