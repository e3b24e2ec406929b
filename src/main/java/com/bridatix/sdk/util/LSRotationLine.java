/*
 * Keeps rotation keyframes, each a rotation at a time in microseconds, in a list sorted by time,
 * and interpolates a rotation for any time between them. addRotationValueAtTime keeps the sort by
 * inserting before the first later point, or it replaces a point lying within 150,000 us instead
 * of adding one. getRotationValueAtTimeUs depends on that order to find the bracketing pair. Add
 * and remove ignore times outside 0..videoDuration, so setVideoDuration or update should run
 * before points are added. getRotationValueList returns the internal list itself, so edits through
 * it bypass the sort.
 */
package com.bridatix.sdk.util;

import java.util.ArrayList;
import java.util.List;

public class LSRotationLine {
    /**
     * Default bound of 100 us: until a duration is set, only times 0 to 100 are accepted.
     */
    private long videoDuration = 100;
    private List<RotationValue> rotationValueList = new ArrayList<>();

    public LSRotationLine() {
    }
    public List<RotationValue> getRotationValueList() {
        return rotationValueList;
    }
    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }
    /**
     * Inclusive range, so both 0 and videoDuration itself count as valid times.
     */
    private boolean isContainTime(long time){
        if(time >= 0 && time <= videoDuration){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Scans down from the last point and removes the first one whose time lies strictly within
     * 150,000 us of time. An int argument selects the index overload below instead.
     */
    public void removePointAtTime(long time){
        if(isContainTime(time)){
            for (int i = rotationValueList.size()-1; i >0; i--) {
                if( rotationValueList.get(i).atTimeUs - 150* 1000l < time && rotationValueList.get(i).atTimeUs + 150* 1000l > time){
                    rotationValueList.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * An index at or past the size is ignored; removing a point shifts the later points down by
     * one.
     */
    public void removePointAtTime(int index){
        if (rotationValueList.size() != 0 ) {
            if (index < rotationValueList.size()) {
                rotationValueList.remove(index);
            }
        }
    }

    public void removeAllPoint(){
        rotationValueList.clear();
    }

    /**
     * Returns true only when a new point is inserted; replacing a nearby point or an out-of-range
     * time returns false. Example with points at 0 and 1,000,000 and a duration of at least
     * 1,000,000: time 100,000 replaces the point at 0, which now sits at 100,000, while time
     * 500,000 finds 1,000,000 as the first later point and is inserted at index 1.
     */
    public boolean addRotationValueAtTime(float rotation,  long time){
        if(isContainTime(time)){
            int index = -1;
            if (rotationValueList.size() != 0) {
                for (int i = 0; i < rotationValueList.size(); i++) {
                    if (rotationValueList.get(i).atTimeUs - 150* 1000 < time && rotationValueList.get(i).atTimeUs + 150* 1000 > time) {
                        rotationValueList.set(i, new RotationValue(rotation, time));
                        return false;
                    }
                    // The first later point gives the insert position; a time after every point
                    // leaves index at -1, so the point is appended.
                    if(rotationValueList.get(i).atTimeUs > time){
                        index = i;
                        break;
                    }
                }
            }
            if(index == -1){
                rotationValueList.add(new RotationValue(rotation,time));
            }else{
                rotationValueList.add(index,new RotationValue(rotation,time));
            }
        return true;
        }
       return false;
    }

    /**
     * Uses the same 150,000 us window as add and returns the first matching index, or -1.
     */
    public int findRotationPoint(long time){
        for (int i = 0; i < rotationValueList.size(); i++) {
            if(rotationValueList.get(i).atTimeUs - 150* 1000 < time && rotationValueList.get(i).atTimeUs + 150* 1000 > time ){
                return i;
            }
        }
        return -1;
    }
    public void update(long videoDuration) {
        setVideoDuration(videoDuration);
    }

    public float getRotationValueAtTimeUs(long timeUs) {

        if (rotationValueList.size() == 0) {
            return -1;
        }

        if (rotationValueList.size() == 1) {
            return rotationValueList.get(0).rotation;
        }
        int index = -1;
        for (int i = 0; i < rotationValueList.size(); i++) {
            if (rotationValueList.get(i).atTimeUs == timeUs) {
                return rotationValueList.get(i).rotation;
            }
            if (rotationValueList.get(i).atTimeUs > timeUs) {
                index = i;
                break;
            }
        }
        // No later point was found, so timeUs is past the last point and that point's rotation is
        // held.
        if (index == -1) {
            return rotationValueList.get(rotationValueList.size() - 1).rotation;
        }

        // timeUs precedes the first point, so the first rotation is held.
        if (index == 0) {
            return rotationValueList.get(0).rotation;
        }

        int beforeIndex = index - 1;
        if (rotationValueList.size() != 0) {
            // Equal neighbours form a flat segment, and returning early skips the division.
            if (rotationValueList.get(index).rotation == rotationValueList.get(beforeIndex).rotation) {
                return rotationValueList.get(index).rotation;
            }
        }

        // Linear interpolation: points (0 us, 0) and (1,000,000 us, 90) give 45 at 500,000 us.
        // Sorted, distinct times keep timeSpan above zero.
        long timeSpan = rotationValueList.get(index).atTimeUs -rotationValueList.get(beforeIndex).atTimeUs;
        float progress = 1.0f * (timeUs - rotationValueList.get(beforeIndex).atTimeUs) / timeSpan;

        float valueDelta = rotationValueList.get(index).rotation - rotationValueList.get(beforeIndex).rotation;
        return rotationValueList.get(beforeIndex).rotation + valueDelta * progress;
    }


    /**
     * Non-static inner class, so instances are created through an enclosing LSRotationLine.
     */
    public class RotationValue {
        public float rotation;
        public long atTimeUs;
        public RotationValue(float rotation,long atTimeUs){
            this.rotation = rotation;
            this.atTimeUs = atTimeUs;
        }
        @Override
        public String toString() {
            return "RotationValue{" +
                    "ration=" + rotation +
                    ", atTimeUs=" + atTimeUs +
                    '}';
        }
    }
}
