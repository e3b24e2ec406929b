package com.lansosdk.box;

/**
 * Stand-in for the engine's EGL context holder, which can't be had here; the render thread hands it
 * to the layers and encoders, and here nothing renders.
 */
public class EglCore {
}
