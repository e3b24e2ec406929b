/*
 * Wraps one timeline item behind an integer type code so that timeline code can read and change
 * its start and length without knowing what kind it holds. The item is a visual layer, an audio
 * layer, or an effect together with the layer it affects. Each constructor fills only the
 * reference for its kind and sets the code. getStartTime, getDurationTime and setCutDuration
 * switch on that code and forward to the held object. The lock flag, description, path and
 * position ratios are plain state kept for the caller.
 */
package com.bridatix.sdk.jianying.manager;

import com.lansosdk.box.LSOAudioLayer;
import com.lansosdk.box.LSOEffect;
import com.lansosdk.box.LSOLayer;

/**
 * 总图层，用于当前工程上层滚动轴显示层数和层级操作
 */
public class TotalLayer extends CommonLayer {
    private LSOLayer lsoLayer;
    private LSOAudioLayer lsoAudioLayer;
    private LSOEffect lsoEffect;
    // 1001: 图层, 1002: 音频, 1003: 特效, 1004: 图层
    private int type;
    /**
     * startTime and durationTime cache the last value read by the getters. For a code outside
     * 1001–1004 the getters change nothing and return whatever is cached, which starts at 0.
     */
    private long startTime;
    private long durationTime;
    private String description;
    /**
     * Only the effect constructor sets this, to the layer passed with the effect; lsoLayer stays
     * null for that kind.
     */
    private LSOLayer influenceLayer;
    private boolean layerLock = false;
    private String path;
    private float positionRatioX;
    private float positionRatioY;

    /**
     * With no type given the item is treated as 1001, so the time methods read from lsoLayer.
     */
    public TotalLayer(LSOLayer lsoLayer) {
        super(lsoLayer);
        this.lsoLayer = lsoLayer;
        this.type=1001;
    }

    public TotalLayer(LSOLayer lsoLayer, int type) {
        super(lsoLayer);
        this.lsoLayer = lsoLayer;
        this.type = type;
    }

    public TotalLayer(LSOLayer lsoLayer, int type,String path) {
        super(lsoLayer);
        this.lsoLayer = lsoLayer;
        this.type = type;
        this.path = path;
    }

    /**
     * Audio and effect items pass null to CommonLayer, so CommonLayer holds no layer for these
     * kinds.
     */
    public TotalLayer(LSOAudioLayer lsoAudioLayer,String path) {
        super(null);
        this.lsoAudioLayer = lsoAudioLayer;
        this.type=1002;
        this.path = path;
    }

    public TotalLayer(LSOEffect lsoEffect,LSOLayer lsoLayer) {
        super(null);
        this.lsoEffect = lsoEffect;
        this.influenceLayer = lsoLayer;
        this.type=1003;
    }

    public String getPath() {
        return path;
    }

    public void setPositionRatio(float x, float y){
        this.positionRatioX= x;
        this.positionRatioY =y;
    }

    public float getPositionRatioX() {
        return positionRatioX;
    }

    public float getPositionRatioY() {
        return positionRatioY;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public LSOLayer getLsoLayer() {
        return lsoLayer;
    }

    public LSOAudioLayer getLsoAudioLayer() {
        return lsoAudioLayer;
    }

    public LSOEffect getLsoEffect() {
        return lsoEffect;
    }

    public int getType() {
        return type;
    }

    public LSOLayer getInfluenceLayer() {
        return influenceLayer;
    }


    /**
     * Codes 1001 and 1004 both read the visual layer. The reference that matches the code must be
     * non-null, or the call throws NullPointerException, for example a 1002 code given through an
     * LSOLayer constructor.
     */
    public long getStartTime() {
        switch (type) {
            case 1001:
                startTime = lsoLayer.getStartTimeOfComp();
                break;
            case 1002:
                startTime = lsoAudioLayer.getStartTimeOfComp();
                break;
            case 1003:
                startTime = lsoEffect.getStartTimeOfComp();
                break;
            case 1004:
                startTime = lsoLayer.getStartTimeOfComp();
                break;
        }
        return startTime;
    }

    public long getDurationTime() {
        switch (type) {
            case 1001:
                durationTime = lsoLayer.getDisplayDurationUs();
                break;
            case 1002:
                durationTime = lsoAudioLayer.getDisplayDurationUs();
                break;
            case 1003:
                durationTime = lsoEffect.getDisplayDurationUs();
                break;
            case 1004:
                durationTime = lsoLayer.getDisplayDurationUs();
                break;
        }
        return durationTime;
    }

    /**
     * cutStart becomes the start on the composition timeline and duration the shown length. Audio
     * is handled differently: its length is set by cutting from 0 to duration, not by a display
     * duration. Any other code changes nothing.
     */
    public void setCutDuration(long cutStart, long duration) {
        switch (type) {
            case 1001:
                lsoLayer.setStartTimeOfComp(cutStart);
                lsoLayer.setDisplayDurationUs(duration);

                break;
            case 1002:
                lsoAudioLayer.setStartTimeOfComp(cutStart);
                lsoAudioLayer.setCutDurationUs(0L,duration);
                break;
            case 1003:
                lsoEffect.setStartTimeOfComp(cutStart);
                lsoEffect.setDisplayDurationUs(duration);
                break;
            case 1004:
                lsoLayer.setStartTimeOfComp(cutStart);
                lsoLayer.setDisplayDurationUs(duration);
                break;
        }
    }

    public boolean isLayerLock() {
        return layerLock;
    }

    public void setLayerLock(boolean layerLock) {
        this.layerLock = layerLock;
    }
}
