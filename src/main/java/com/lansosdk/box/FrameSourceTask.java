/*
 * Plays an MvAsset as a looping layer. On each update it reads the frame for the current position
 * into a reused byte array and uploads it to a GL texture that is passed to setCurrentTime.
 * prepare waits for the asset, sets crop-fill scaling and looping, then marks the layer ready
 * under frameLock. getTag returns the asset's audio path, or null when the asset has no audio.
 */
package com.lansosdk.box;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FrameSourceTask extends BaseLayer {
   private final Object frameLock = new Object();
   private int textureId = -1;
   private MvAsset source;
   private byte[] frameBytes;
   private volatile boolean ready = false;
   private AtomicBoolean stopped = new AtomicBoolean(false);
   private String audioPath;
   private AtomicBoolean started = new AtomicBoolean(false);
   private float speed = 1.0F;

   public FrameSourceTask(MvAsset asset) {
      super(5);
      this.source = asset;
      this.init(asset.getColorPath(), asset.width, asset.height, asset.getDurationUs());
      // Four bytes per pixel: a 720x1280 asset needs 720*1280*4 = 3686400 bytes.
      this.frameBytes = new byte[this.source.width * this.source.height << 2];
      if (asset.hasAudio()) {
         this.audioPath = asset.getAudioPath();
      }

   }

   @Override
   protected final int prepare() {
      super.prepare();
      this.source.waitReady();
      this.setScaleType(LSOScaleType.CROP_FILL_COMPOSITION);
      this.setLooping();

      synchronized(this.frameLock) {
         this.ready = true;
         this.frameLock.notify();
         return 0;
      }
   }

   @Override
   public final void setAlpha(float value) {
      // Stores the value in speed, which getVolume returns.
      this.speed = value;
   }

   @Override
   public final float getVolume() {
      return this.speed;
   }

   @Override
   protected final void release() {
      super.release();
   }

   @Override
   protected final void draw() {
      this.stopped.set(true);
   }

   @Override
   protected final void onStart() {
      this.started.set(true);
   }

   @Override
   protected final void onStop() {
      this.started.set(false);
   }

   @Override
   protected final void update() {
      super.update();
      long positionUs = this.currentTime - this.getStartTime();
      // Positions past the end wrap by repeated subtraction: with a duration of 2000000 us, a
      // position of 4500000 us becomes 500000 us. A position exactly equal to the duration is
      // kept.
      if (positionUs > this.duration) {
         while(positionUs > this.duration) {
            positionUs -= this.duration;
         }
      }

      this.source.readFrameAt(positionUs, this.frameBytes);
      // The previous texture id is passed back in, and the returned id is both stored and passed
      // to setCurrentTime.
      this.setCurrentTime(this.textureId = GlTextureUtil.loadBufferTexture(ByteBuffer.wrap(this.frameBytes), this.width, this.height, this.textureId));
   }

   @Override
   protected final String getTag() {
      return this.audioPath;
   }

   @Override
   protected final void reset() {
      super.reset();
      super.release();
   }
}
