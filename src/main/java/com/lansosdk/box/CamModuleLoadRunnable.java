/*
 * Background task that builds an audio path from the module's video path with AudioPathBuilder,
 * stores it as the module's source path, and then tells the module its source is prepared.
 */
package com.lansosdk.box;

final class CamModuleLoadRunnable implements Runnable {
    private LSOCamModule loader;

    CamModuleLoadRunnable(LSOCamModule module) {
        this.loader = module;
    }

    @Override
    public final void run() {
        String path = (new AudioPathBuilder()).build(this.loader.videoPath);
        this.loader.sourcePath = path;
        this.loader.onSourcePrepared();
    }
}
