/*
 * Runs as a task that parses an LSOMaskAnimation's bitmaps from an AeJsonReader, then initialises
 * its frames and starts rendering, in that order. An IOException from any step sets the
 * animation's bitmaps to null and logs an error instead of propagating.
 */
package com.lansosdk.box;

import com.lansosdk.LanSongAe.AeJsonReader;

import java.io.IOException;

final class MaskAnimationParseTask implements Runnable {
    private LSOMaskAnimation mask;
    private AeJsonReader animationLoader;

	MaskAnimationParseTask(LSOMaskAnimation anim,AeJsonReader loader) {
        this.mask = anim;
        this.animationLoader = loader;
    }
    
    @Override
    public final void run() {
        try {
            this.mask.bitmaps = LSOMaskAnimation.parseAnimation(this.animationLoader);
            LSOMaskAnimation.initFrames(this.mask);
            LSOMaskAnimation.startRender(this.mask);
            
        } catch (IOException e) {
        	  e.printStackTrace();
        	  this.mask.bitmaps = null;
        	  LSOLog.e("LSOMaskAnimation parse json videoPath error.");
        }
    }

}
