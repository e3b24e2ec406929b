/*
 * Plain public holder for one speed point; nothing here validates speed or node.
 */
package com.bridatix.sdk.bean;

public class SpeedBean {
    /**
     * 变速点的编号
     */
    public int id;

    /**
     * 区间内媒体播放时间
     */
    public int node;

    /**
     * 区间内播放的倍速
     */
    public double speed;
}
