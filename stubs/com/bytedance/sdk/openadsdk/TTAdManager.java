// Stand-in for the ad SDK's TTAdManager, which can't be had here (no registry serves it). It loads no ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
