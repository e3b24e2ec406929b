/*
 * Maps a source video size to an output size for one of three tiers, 540P, 720P and 1080P. Each
 * method first sends exactly square input to a fixed square. Otherwise, orientation and aspect
 * ratio decide whether the long side is pinned to the tier's long edge or the short side to its
 * short edge. The other side is scaled by the same factor and rounded to the nearest multiple of
 * 16. Sources smaller than the tier are scaled up, not kept: 640x360 at 540P becomes 960x544.
 */
package com.bridatix.sdk.util;

public class ConvertSize {
    //由于部分机型编码对宽高有一定的要求，编码宽高必须为16的整数倍，故对用户预上传的File宽高做一些处理
    //将用户上传的VideoSize转换为540P转换后的VideoSize
    public static DemoSize get540PSizeWithCompSize(DemoSize videoSize) {
        // Float division, so only exactly equal sides count as square; 1920x1921 is sent to the
        // portrait branch. Width and height must be positive, since a zero width makes the ratios
        // infinite or NaN.
        if (videoSize.height / videoSize.width == 1) {//为正方形
            return new DemoSize(544, 544);
        } else if (videoSize.width > videoSize.height) {//横屏
            // Landscape wider than 960:544 pins the width to 960. For 1920x1080 the ratio is about
            // 1.778, so this branch gives 960x544.
            if (videoSize.width / videoSize.height > 1.7647058823529411) {//视频的长宽比大于960/544
                if (videoSize.width > 960) {//并且宽大于960
                    // Both branches compute height × 960 / width / 16; the size test only changes
                    // the order of the operations, not the result.
                    float temp = videoSize.height / (videoSize.width / (float) 960) / (float) 16;
                    // (int)(temp + 0.5) rounds a positive temp to the nearest whole block: 33.75
                    // becomes 34, and 34 × 16 = 544.
                    return new DemoSize((float) 960, (int) (temp + 0.5) * 16);
                } else {
                    float temp = videoSize.height * ((float) 960 / videoSize.width) / (float) 16;
                    return new DemoSize((float) 960, (int) (temp + 0.5) * 16);
                }
            } else {
                // Landscape no wider than 960:544 pins the height to 544. For 1440x1080, temp =
                // 1440 × 544 / 1080 / 16 ≈ 45.33, which rounds to 45, giving 720x544.
                if (videoSize.height > 544) {
                    float temp = videoSize.width / (videoSize.height / (float) 544) / (float) 16;
                    return new DemoSize((int) (temp + 0.5) * 16, (float) 544);
                } else {
                    float temp = videoSize.width * ((float) 544 / videoSize.height) / (float) 16;
                    return new DemoSize((int) (temp + 0.5) * 16, (float) 544);
                }
            }
        } else {//竖屏
            // Portrait taller than 960:544 pins the height to 960. For 1080x1920, temp = 1080 / 2
            // / 16 = 33.75, which rounds to 34, giving 544x960.
            if (videoSize.height / videoSize.width > (float) 960 / (float) 544) {//视频比较长
                if (videoSize.height > 960) {
                    float temp = videoSize.width / (videoSize.height / (float) 960) / (float) 16;
                    return new DemoSize((int) (temp + 0.5) * 16, (float) 960);
                } else {
                    float temp = videoSize.width * ((float) 960 / videoSize.height) / (float) 16;
                    return new DemoSize((int) (temp + 0.5) * 16, (float) 960);
                }
            } else {
                // Remaining portrait shapes pin the width to 544. For 1080x1440, the height
                // becomes 720.
                if (videoSize.height > 544) {
                    float temp = videoSize.height / (videoSize.width / (float) 544) / (float) 16;
                    return new DemoSize((float) 544, (int) (temp + 0.5) * 16);
                } else {
                    float temp = videoSize.height * ((float) 544 / videoSize.width) / (float) 16;
                    return new DemoSize((float) 544, (int) (temp + 0.5f) * 16);
                }
            }
        }
    }

    //将用户上传的VideoSize转换为720P转换后的VideoSize
    public static DemoSize get720PSizeWithCompSize(DemoSize videoSize) {
        // 720 is already 45 × 16, so the square needs no rounding.
        if (videoSize.height / videoSize.width == 1) {//为正方形
            return new DemoSize(720, 720);
        } else if (videoSize.width > videoSize.height) {//横屏
            // An exact 16:9 source such as 1920x1080 comes out as 1280x720 whichever side of this
            // float comparison it lands on. Here temp = 1080 / 1.5 / 16 = 45; on the other branch
            // it is 1920 / 1.5 / 16 = 80.
            if (videoSize.width / videoSize.height > 1.7777777777777777) {//视频的长宽比大于1280/720
                if (videoSize.width > 1280) {//并且宽大于1280
                    float temp = videoSize.height / (videoSize.width / (float) 1280) / (float) 16;
                    return new DemoSize((float) 1280, (int) (temp + 0.5) * 16);
                } else {
                    float temp = videoSize.height * ((float) 1280 / videoSize.width) / (float) 16;
                    return new DemoSize((float) 1280, (int) (temp + 0.5) * 16);
                }
            } else {
                // Height pinned to 720; the width scales by 720 / height and rounds to a multiple
                // of 16.
                if (videoSize.height > 720) {
                    float temp = videoSize.width / (videoSize.height / (float) 720) / (float) 16;
                    return new DemoSize((int) (temp + 0.5) * 16, (float) 720);
                } else {
                    float temp = videoSize.width * ((float) 720 / videoSize.height) / (float) 16;
                    return new DemoSize((int) (temp + 0.5) * 16, (float) 720);
                }
            }
        } else {//竖屏
            // Same portrait split as the 540P method, using the 1280:720 ratio with height pinned
            // to 1280.
            if (videoSize.height / videoSize.width > (float) 1280 / (float) 720) {//视频比较长
                if (videoSize.height > 1280) {
                    float temp = videoSize.width / (videoSize.height / (float) 1280) / (float) 16;
                    return new DemoSize((int) (temp + 0.5) * 16, (float) 1280);
                } else {
                    float temp = videoSize.width * ((float) 1280 / videoSize.height) / (float) 16;
                    return new DemoSize((int) (temp + 0.5) * 16, (float) 1280);
                }
            } else {
                // Width pinned to 720; the height scales by 720 / width and rounds to a multiple
                // of 16.
                if (videoSize.height > 720) {
                    float temp = videoSize.height / (videoSize.width / (float) 720) / (float) 16;
                    return new DemoSize((float) 720, (int) (temp + 0.5) * 16);
                } else {
                    float temp = videoSize.height * ((float) 720 / videoSize.width) / (float) 16;
                    return new DemoSize((float) 720, (int) (temp + 0.5) * 16);
                }
            }
        }
    }

    //将用户上传的VideoSize转换为1080P转换后的VideoSize
    public static DemoSize get1080PSizeWithCompSize(DemoSize videoSize) {
        if (videoSize.height / videoSize.width == 1) {//为正方形
            // 1088 (68 × 16) is used as the short edge instead of 1080, which is not a multiple of
            // 16.
            return new DemoSize(1088, 1088);
        } else if (videoSize.width > videoSize.height) {//横屏
            // 1920:1088 has the same ratio as 960:544, so this threshold matches the 540P method.
            // For 1920x1080, temp = 1080 / 16 = 67.5, which rounds to 68, giving 1920x1088.
            if (videoSize.width / videoSize.height > 1.7647058823529411) {//视频的长宽比大于1920/1088
                if (videoSize.width > 1920) {//并且宽大于1920
                    float temp = videoSize.height / (videoSize.width / (float) 1920) / (float) 16;
                    return new DemoSize((float) 1920, (int) (temp + 0.5) * 16);
                } else {
                    float temp = videoSize.height * ((float) 1920 / videoSize.width) / (float) 16;
                    return new DemoSize((float) 1920, (int) (temp + 0.5) * 16);
                }
            } else {
                // Height pinned to 1088. For 1440x1080, temp = 1440 × 1088 / 1080 / 16 ≈ 90.67,
                // which rounds to 91, giving 1456x1088.
                if (videoSize.height > 1088) {
                    float temp = videoSize.width / (videoSize.height / (float) 1088) / (float) 16;
                    return new DemoSize((int) (temp + 0.5) * 16, (float) 1088);
                } else {
                    float temp = videoSize.width * ((float) 1088 / videoSize.height) / (float) 16;
                    return new DemoSize((int) (temp + 0.5) * 16, (float) 1088);
                }
            }
        } else {//竖屏
            // Portrait uses the same 1.7647 threshold as landscape, with the height pinned to 1920
            // in this branch.
            if (videoSize.height / videoSize.width > 1.7647058823529411) {//视频比较长
                if (videoSize.height > 1920) {
                    float temp = videoSize.width / (videoSize.height / (float) 1920) / (float) 16;
                    return new DemoSize((int) (temp + 0.5) * 16, (float) 1920);
                } else {
                    float temp = videoSize.width * ((float) 1920 / videoSize.height) / (float) 16;
                    return new DemoSize((int) (temp + 0.5) * 16, (float) 1920);
                }
            } else {
                // Width pinned to 1088; the height scales by 1088 / width and rounds to a multiple
                // of 16.
                if (videoSize.height > 1088) {
                    float temp = videoSize.height / (videoSize.width / (float) 1088) / (float) 16;
                    return new DemoSize((float) 1088, (int) (temp + 0.5) * 16);
                } else {
                    float temp = videoSize.height * ((float) 1088 / videoSize.width) / (float) 16;
                    return new DemoSize((float) 1088, (int) (temp + 0.5) * 16);
                }
            }
        }
    }
}
