/*
 * Supplies a keyframe animation with key type K and value type A.
 */
package com.lansosdk.box;

import com.lansosdk.LanSongAe.anim.keyframe.KeyframeAnimation;

public interface KeyframeProvider<K, A> {
    KeyframeAnimation<K, A> getKeyframes();
}
