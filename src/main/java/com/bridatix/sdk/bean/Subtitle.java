/*
 * Plain subtitle record with public fields.
 */
package com.bridatix.sdk.bean;

/**
 * 字幕类
 */
public class Subtitle {
    /**
     * 字幕开始出现的时间
     */
    public float startTime;
    /**
     * 字幕的文本内容
     */
    public String text;
    /**
     * 字幕结束出现的时间
     */
    public float endTime;
    /**
     * 标记字幕是否被选中过
     */
    public boolean check;

    /**
     * Takes start, text, end and check in that order, and does not check that startTime precedes
     * endTime.
     */
    public Subtitle(float startTime, String text, float endTime, boolean check) {
        this.startTime = startTime;
        this.text = text;
        this.endTime = endTime;
        this.check = check;
    }
}
