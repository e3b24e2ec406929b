/*
 * Delegates frame size, seeking, reading and end checks to an LSOAeCompositionAsset. seekTo and
 * readFrame are synchronized, so a seek and a read never interleave. After release() drops the
 * asset, reads and seeks return false and the size falls back to 544 by 960.
 */
package com.lansosdk.box;

/**
 *
 * 对LSOAeCompositionAsset的帧读取做一层封装.
 *
 */
final public class CompositionAssetWrapper  extends LSOObject {

    private LSOAeCompositionAsset asset = null;

    public CompositionAssetWrapper(LSOAeCompositionAsset source) {
        this.asset = source;

    }

    public final int getWidth() {
        if (this.asset != null) {
            return this.asset.getFrameWidth();
        } else {
            return 544;
        }
    }

    public synchronized final boolean seekTo(final long timeUs) {
        return asset != null && asset.seekFrame(timeUs);
    }

    public synchronized final boolean readFrame(byte[] frame, long timeUs) {
        return asset != null && asset.readFrame(frame, timeUs);
    }

    public final int getHeight() {
        if (this.asset != null) {
            return this.asset.getFrameHeight();
        } else {
            return 960;
        }
    }

    public final boolean isEnded(){
        return this.asset != null && this.asset.isFrameEnd();
    }

    public final void reset()
    {
        if(this.asset !=null){
            this.asset.resetFrames();
        }
    }
    @Override
    public final void release() {
        if (this.asset != null) {
            // The asset is released once; a second release finds it null and does nothing.
            this.asset.release();
            this.asset = null;
        }
    }

}
