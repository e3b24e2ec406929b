/*
 * Links a layer either to an index (kind 0) or to a second layer (kind 1); each constructor fills
 * the unused field with null or 0.
 */
package com.lansosdk.box;

public final class LayerBinding {
    public final int index;
    public final int kind;
    public final Layer layer;
    public final Layer secondLayer;

    public LayerBinding(Layer layer, int index) {
        this.kind = 0;
        this.layer = layer;
        this.index = index;
        this.secondLayer = null;
    }

    public LayerBinding(Layer layer, Layer secondLayer) {
        this.kind = 1;
        this.layer = layer;
        this.secondLayer = secondLayer;
        this.index = 0;
    }
}
