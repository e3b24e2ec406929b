/*
 * Keeps scale keyframes in a time-sorted list and interpolates a scale factor for any microsecond
 * time. The size getters then multiply that factor by a stored width or height to give a scaled
 * size. Both add methods insert before the first later point or replace a point within 150,000 us,
 * and getScaleValueAtTimeUs relies on that order to find the bracketing pair. Removal by time uses
 * a wider 300,000 us window. Add and remove ignore times outside 0..videoDuration, and width and
 * height must be set before the two-size add or the size getters are used.
 */
package com.bridatix.sdk.util;

import java.util.ArrayList;
import java.util.List;

public class LSScaleValueLine {
    private long videoDuration = 100;
    private List<ScalePoint> scaleValueList = new ArrayList<>();
    /**
     * Base size. With the default 0, the size getters return 0 and the two-size add divides by
     * zero.
     */
    private float width;
    private float height;

    public LSScaleValueLine() {
    }

    public List<ScalePoint> getScaleValueList() {
        return scaleValueList;
    }


    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    private boolean isContainTime(long time){
        if(time >= 0 && time <= videoDuration){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Scans down from the last point and removes the first whose time lies strictly within 300,000
     * us of time, twice the add window. An int argument selects the index overload instead.
     */
    public void removePointAtTime(long time){
        if(isContainTime(time)){
            for (int i = scaleValueList.size()-1; i >0; i--) {
                if( scaleValueList.get(i).atTimeUs - 300* 1000l < time && scaleValueList.get(i).atTimeUs + 300* 1000l > time){
                    scaleValueList.remove(i);
                    return;
                }
            }
        }
    }
    public void removePointAtTime(int index){
        if (scaleValueList.size() != 0 ) {
            if (index < scaleValueList.size()) {
                scaleValueList.remove(index);
            }
        }
    }
    public void removeAllPoint(){
           scaleValueList.clear();
    }
    /**
     * 添加 缩放控制点
     */
    public void addScaleValuePointAtTime(float scale, long time){
        // Returns nothing, so callers cannot tell an insert from a replacement; the two-size
        // overload below returns true only for an insert.
        if(isContainTime(time)){
            int index = -1;
            if (scaleValueList.size() != 0) {
                for (int i = 0; i < scaleValueList.size(); i++) {
                    if (scaleValueList.get(i).atTimeUs - 150* 1000 < time && scaleValueList.get(i).atTimeUs + 150* 1000 > time) {
                        scaleValueList.set(i, new ScalePoint(scale, time));
                        return;
                    }
                    if(scaleValueList.get(i).atTimeUs > time){
                        index = i;
                        break;
                    }
                }
            }
            if(index == -1){
                scaleValueList.add(new ScalePoint(scale,time));
            }else{
                scaleValueList.add(index,new ScalePoint(scale,time));
            }
        }
    }

    /**
     * Turns absolute sizes into one factor by averaging the two ratios: width 100, height 200,
     * widthScale 150 and heightScale 300 give (1.5 + 1.5) / 2 = 1.5. Unequal ratios are blended
     * into one value, so a change of aspect is not kept.
     */
    public boolean addScaleValuePointAtTime(float widthScale, float heightScale, long time) {
        if(isContainTime(time)){
            float scale = (widthScale / width + heightScale / height) / 2;
            int index = -1;
            if (scaleValueList.size() != 0) {
                for (int i = 0; i < scaleValueList.size(); i++) {
                    if (scaleValueList.get(i).atTimeUs - 150* 1000 < time && scaleValueList.get(i).atTimeUs + 150* 1000 > time) {
                        scaleValueList.set(i, new ScalePoint(scale, time));
                        return false;
                    }
                    if(scaleValueList.get(i).atTimeUs > time){
                        index = i;
                        break;
                    }
                }
            }
            if(index == -1){
                scaleValueList.add(new ScalePoint(scale,time));
            }else{
                scaleValueList.add(index,new ScalePoint(scale,time));
            }
     return true;
        }
       return false;
    }
    /**
     * Returns the first index within 150,000 us of time, or -1.
     */
    public int findScalePoint(long time){
        for (int i = 0; i < scaleValueList.size(); i++) {
            if(scaleValueList.get(i).atTimeUs - 150* 1000 < time && scaleValueList.get(i).atTimeUs + 150* 1000 > time ){
                return i;
            }
        }
        return -1;
    }
    public void update(long videoDuration) {
        setVideoDuration(videoDuration);
    }

    public float getScaleValueAtTimeUs(long timeUs) {

        if (scaleValueList.size() == 0) {
            return -1;
        }

        if (scaleValueList.size() == 1) {
            return scaleValueList.get(0).scale;
        }
        int index = -1;
        for (int i = 0; i < scaleValueList.size(); i++) {
            if (scaleValueList.get(i).atTimeUs == timeUs) {
                return scaleValueList.get(i).scale;
            }
            if (scaleValueList.get(i).atTimeUs > timeUs) {
                index = i;
                break;
            }
        }
        // Past the last point the last scale is held; before the first point the first scale is
        // held.
        if (index == -1) {
            return scaleValueList.get(scaleValueList.size() - 1).scale;
        }

        if (index == 0) {
            return scaleValueList.get(0).scale;
        }

        int beforeIndex = index - 1;
        if (scaleValueList.size() != 0) {
            // Equal neighbours form a flat segment and return before the division.
            if (scaleValueList.get(index).scale == scaleValueList.get(beforeIndex).scale) {
                return scaleValueList.get(index).scale;
            }
        }

        // Example: 1.0 at 0 us and 2.0 at 400,000 us give 1.5 at 200,000 us. Distinct sorted times
        // keep timeSpan non-zero.
        long timeSpan = scaleValueList.get(index).atTimeUs - scaleValueList.get(beforeIndex).atTimeUs;
        float progress = 1.0f * (timeUs - scaleValueList.get(beforeIndex).atTimeUs) / timeSpan;

        float valueDelta = scaleValueList.get(index).scale - scaleValueList.get(beforeIndex).scale;
        return scaleValueList.get(beforeIndex).scale + valueDelta * progress;
    }

    /**
     * Example: width 720 and scale 1.5 give 1080. An empty list makes scale -1, so the result is
     * -720.
     */
    public float getScaleWidth(long currentTimeUs) {

        float scale = getScaleValueAtTimeUs(currentTimeUs);

        return 1.0f * width * scale;
    }

    public float getScaleHeight(long currentTimeUs) {

        float scale = getScaleValueAtTimeUs(currentTimeUs);
        return 1.0f * height * scale;
    }



    /**
     * Non-static inner class, so it is created through an LSScaleValueLine instance; the
     * constructor's ration parameter is stored as scale.
     */
    public class ScalePoint {
        public float scale;
        public long atTimeUs;
        public ScalePoint(float ration,long atTimeUs){
            this.scale = ration;
            this.atTimeUs = atTimeUs;
        }
        @Override
        public String toString() {
            return "ScalePoint{" +
                    "scale=" + scale +
                    ", atTimeUs=" + atTimeUs +
                    '}';
        }
    }
}
