/*
 * Keeps the CompositionLayers of one output size. addLayer inserts at once, while layers queued in
 * pendingAdd and pendingRemoval are merged by applyPending, which starts added layers and resets
 * removed ones. Per-frame calls fan out to every layer in insertion order, and resetAll resets
 * queued and current layers alike.
 */
package com.lansosdk.box;

import java.util.ArrayList;

public final class LayerManager {
    private ArrayList<CompositionLayer> pendingRemoval, pendingAdd, layers;
    private int width, height;
    private int cropLeft, cropTop, cropWidth, cropHeight;
    private boolean dirty = false;

    public LayerManager(int width, int height) {
        this.width = width;
        this.height = height;
        pendingRemoval = new ArrayList<>();
        pendingAdd = new ArrayList<>();
        layers = new ArrayList<>();
    }

    protected final void applyPending() {
        // Removals run before additions, each under its own list's monitor, so a layer queued in
        // both ends up reset, restarted and present.
        synchronized (pendingRemoval) {
            if (pendingRemoval.size() > 0) {
                for (int i = pendingRemoval.size() - 1; i >= 0; i--) {
                    CompositionLayer layer = pendingRemoval.get(i);
                    if (layers.contains(layer)) {
                        layers.remove(layer);
                    }
                    layer.reset();
                    pendingRemoval.remove(i);
                }
                pendingRemoval.clear();
            }
        }
        synchronized (pendingAdd) {
            if (pendingAdd.size() > 0) {
                for (int i = 0; i < pendingAdd.size(); i++) {
                    CompositionLayer layer = pendingAdd.get(i);
                    // onStart is called even for a layer already in the list; Layer.onStart's
                    // running check skips its buffer setup on a repeat.
                    layer.onStart();
                    if (!layers.contains(layer)) {
                        layers.add(layer);
                    }
                }
                pendingAdd.clear();
            }
        }
    }

    protected final void renderAt(int index) {
        // Every layer gets the same index before it renders.
        for (CompositionLayer layer : layers) {
            layer.setIndex(index);
            layer.render();
        }
    }

    public final void setCrop(int x0, int x1, int y0, int y1) {
        // The four values are stored in order as left, top, width and height.
        this.cropLeft = x0;
        this.cropTop = x1;
        this.cropWidth = y0;
        this.cropHeight = y1;
    }


    public final void updateAll(long timeUs) {
        for (CompositionLayer layer : layers) {
            // updateTime's visibility result is not used here.
            layer.updateTime(timeUs);
        }
    }

    public final void addLayer(CompositionLayer layer) {
        // Unlike applyPending this neither calls onStart nor checks for duplicates.
        layers.add(layer);
    }

    public final void pushInputAll() {
        for (CompositionLayer layer : layers) {
            layer.pushInput();
        }
    }


    public final void pushOutputAll() {
        for (CompositionLayer layer : layers) {
            layer.pushOutput();
        }
    }

    protected final void resetAll() {
        // Queued additions are reset and dropped without ever being started; pendingRemoval is
        // left as is.
        synchronized (pendingAdd) {
            if (pendingAdd.size() > 0) {
                for (int i = 0; i < pendingAdd.size(); i++) {
                    CompositionLayer layer = pendingAdd.get(i);
                    layer.reset();
                }
                pendingAdd.clear();
            }
        }
        for (int i = 0; i < layers.size(); i++) {
            CompositionLayer layer = layers.get(i);
            layer.reset();
        }
    }
}
