// Stand-in for the ad SDK's TTAdNative, which can't be had here (no registry serves it). It loads no ad.: a splash request reports an error, so the caller moves on.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {
    public static final int NO_AD = 20001;

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMs) {
        listener.onError(NO_AD, "no ad for " + slot.codeId);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
