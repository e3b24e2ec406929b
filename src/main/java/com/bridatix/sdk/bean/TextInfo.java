/*
 * Holds the style and geometry of one piece of text: its content, colors, stroke and shadow
 * settings, font size, alpha, a bounding rectangle and a rotation angle. The no-argument
 * constructor fills in the defaults: white text and border, transparent background and shadow,
 * size 100 and full alpha. The content constructor chains to it, so every instance starts from the
 * same defaults. Each field is read and written through a getter/setter pair, and only the
 * rectangle setter copies its argument.
 */
package com.bridatix.sdk.bean;

import android.graphics.Color;
import android.graphics.RectF;

public class TextInfo {
    private RectF textRectf;//文字的矩形边框，用于该类的的各个边距值
    /**
     * Has no explicit default, so it starts at 0 until setTotalAngle is called.
     */
    private float totalAngle;//总的旋转角度

    /**
     * Both conversion ratios start at 0. Nothing in this class derives them; they are only stored
     * for callers to set and read.
     */
    private float conversionWidthRatio;
    private float conversionHeightRatio;//依赖属性

    private String content;//文字内容
    private int textColor;//文字颜色
    private int backgroundColor;//文字背景颜色
    private int borderColor;//文字边框颜色
    private int shadowColor;//阴影颜色

    private float whiteBorderWidth;//文字边框宽度
    private float textSize;//文字大小
    private float normalStrokeWidth;//阴影宽度
    private float borderStrokeWidth;//文字边框宽度
    private int textAlpha;//文字透明度
    private float shadowRadius;//阴影半径
    private float shadowDx;//阴影偏移值
    private float shadowDy;//阴影偏移值




    public TextInfo(){
        conversionWidthRatio = 0;
        conversionHeightRatio = 0;
        backgroundColor = Color.TRANSPARENT;//文字背景默认透明
        textColor = Color.WHITE;//文字颜色默认白色
        borderColor = Color.WHITE;//默认边框白色
        shadowColor = Color.TRANSPARENT;//默认阴影透明
        whiteBorderWidth = 5f;//默认文字边框宽度为5
        this.textSize = 100;//默认文字大小为100
        normalStrokeWidth = 5f;//默认阴影宽度为5
        borderStrokeWidth = 5f;//默认文字边框宽度为5
        textAlpha = 255;//默认文字透明度为255
        shadowRadius = 8f;//默认阴影半径为8
        shadowDx = shadowDy = 5f;//默认阴影偏移值为5
    }


    public TextInfo(String content){
        // this() runs first so all the defaults are in place before the content is set. Content
        // stays null when only the no-argument constructor is used.
        this();
        this.content = content;
    }

    /**
     * Returns the stored rectangle itself, not a copy, so changes the caller makes to it alter
     * this object's bounds. It is null until setTextRectf has been called.
     */
    public RectF getTextRectf() {
        return textRectf;
    }

    public void setTextRectf(RectF rectf) {
        // Stores a new RectF copied from the argument, so later changes to the caller's rectangle
        // do not move this text.
        textRectf = new RectF(rectf);
    }

    public float getTotalAngle() {
        return totalAngle;
    }

    public void setTotalAngle(float totalAngle) {
        this.totalAngle = totalAngle;
    }

    public float getConversionWidthRatio() {
        return conversionWidthRatio;
    }

    public void setConversionWidthRatio(float conversionWidthRatio) {
        this.conversionWidthRatio = conversionWidthRatio;
    }

    public float getConversionHeightRatio() {
        return conversionHeightRatio;
    }

    public void setConversionHeightRatio(float conversionHeightRatio) {
        this.conversionHeightRatio = conversionHeightRatio;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public float getWhiteBorderWidth() {
        return whiteBorderWidth;
    }

    public void setWhiteBorderWidth(float whiteBorderWidth) {
        this.whiteBorderWidth = whiteBorderWidth;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getNormalStrokeWidth() {
        return normalStrokeWidth;
    }

    public void setNormalStrokeWidth(float normalStrokeWidth) {
        this.normalStrokeWidth = normalStrokeWidth;
    }

    public float getBorderStrokeWidth() {
        return borderStrokeWidth;
    }

    public void setBorderStrokeWidth(float borderStrokeWidth) {
        this.borderStrokeWidth = borderStrokeWidth;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    /**
     * The value is stored as given with no clamping. The default of 255 is the top of the 0 to 255
     * alpha range Android paints use.
     */
    public void setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public void setShadowDx(float shadowDx) {
        this.shadowDx = shadowDx;
    }

    public float getShadowDy() {
        return shadowDy;
    }

    public void setShadowDy(float shadowDy) {
        this.shadowDy = shadowDy;
    }
}
