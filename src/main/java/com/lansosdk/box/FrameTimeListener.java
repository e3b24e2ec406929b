/*
 * Callback that VideoCompositor's render loop calls with each frame's non-negative microsecond
 * timestamp.
 */
package com.lansosdk.box;

public interface FrameTimeListener{
      void onFrameTime(long currentTimeUs);
}
