/*
 * Runs as a task that parses an LSOMaskAnimationAsset's bitmaps from an AeJsonReader, then starts
 * decoding them and blocks until decoding is done. An IOException from any of these steps sets the
 * asset's bitmaps to null and logs an error instead of propagating.
 */
package com.lansosdk.box;

import com.lansosdk.LanSongAe.AeJsonReader;

import java.io.IOException;

final class MaskAnimationAssetParseTask implements Runnable {
    private LSOMaskAnimationAsset asset;
    private AeJsonReader animationLoader;

	MaskAnimationAssetParseTask(LSOMaskAnimationAsset asset,AeJsonReader loader) {
        this.asset = asset;
        this.animationLoader = loader;
    }
    
    @Override
    public final void run() {
        try {
            this.asset.bitmaps = LSOMaskAnimationAsset.parseBitmaps(this.animationLoader);
            LSOMaskAnimationAsset.startDecode(this.asset);
            LSOMaskAnimationAsset.waitForDecode(this.asset);
        } catch (IOException e) {
        	  e.printStackTrace();
        	  this.asset.bitmaps = null;
        	  LSOLog.e("LSOMaskAnimation parse json videoPath error.");
        }
    }

}
