package com.lansosdk.box;

/**
 * Stand-in for the engine's base object, which can't be had here: the engine's objects (assets,
 * effects, animations, masks, sources) extend it and release their resources through it.
 */
public class LSOObject {

    public LSOObject() {
    }

    /**
     * Releases what the object holds; the subclasses that hold something override it.
     */
    public void release() {
    }
}
