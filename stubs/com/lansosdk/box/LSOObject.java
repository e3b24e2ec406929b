package com.lansosdk.box;

/**
 * Stand-in for the engine's base object, which can't be had here: the engine's objects (assets,
 * effects, animations, masks, sources) extend it and release their resources through it.
 */
public class LSOObject {

    private String tag = "";

    public LSOObject() {
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Releases what the object holds; the subclasses that hold something override it.
     */
    public void release() {
    }
}
