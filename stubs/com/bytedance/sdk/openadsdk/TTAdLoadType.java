// Stand-in for the ad SDK's TTAdLoadType, which can't be had here (no registry serves it). It loads no ad.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType { LOAD }
