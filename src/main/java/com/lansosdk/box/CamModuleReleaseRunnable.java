/*
 * Task that deletes the file at the module's source path, the path CamModuleLoadRunnable stores.
 */
package com.lansosdk.box;

final class CamModuleReleaseRunnable implements Runnable {
    private LSOCamModule sourceReleaser;

    CamModuleReleaseRunnable(LSOCamModule module) {
        this.sourceReleaser = module;
    }

    @Override
    public final void run() {
        FileUtil2.deleteFile(this.sourceReleaser.sourcePath);
    }
}
