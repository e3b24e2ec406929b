/*
 * Wraps one LSOLayer and tracks the animations attached to it: a single entry animation, a single
 * exit animation, and a list of group animations added at composition times. Setting a new entry
 * or exit animation first detaches the old one from the layer, so each slot holds at most one. The
 * duration setters record the value and, when the matching animation exists, push it to that
 * animation and replay it. Most methods return early, or return -1 or null, when the layer is
 * null.
 */
package com.bridatix.sdk.jianying.manager;

import com.lansosdk.box.LSOAnimation;
import com.lansosdk.box.LSOLayer;

import java.util.ArrayList;
import java.util.List;

public class CommonLayer {
    /**
     * The layer that every animation below is attached to and removed from.
     */
    private  LSOLayer lsoLayer;               //图层

    /**
     * Holds animations added by setLsoAnimationGroup in call order; the last element is the one
     * setAnimationGroupDuration changes.
     */
    private List<LSOAnimation> lsoAnimationGroup = new ArrayList<>();    //组合动画 不需要持有
    private LSOAnimation lsoAnimationIn;           //入场动画 需要持有
    private LSOAnimation lsoAnimationOut;          //出场动画 需要持有

    /**
     * Durations as last passed to the setters, stored even when no matching animation exists, so
     * the getters report the requested value rather than one read back from an animation.
     */
    private long animationGroupDuration;
    private long animationInDuration;
    private long animationOutDuration;

    /**
     * These indexes are only stored and returned; nothing in this class uses them to choose an
     * animation.
     */
    private int animationInIndex;
    private int animationOutIndex;

    public CommonLayer(LSOLayer lsoConcatVideoLayer) {
        this.lsoLayer = lsoConcatVideoLayer;
    }

    public long getDuration() {
        // ConnectLayer divides this value by 1000 twice to get whole seconds, so callers treat it
        // as microseconds.
        return lsoLayer.getThumbnailDurationUs();
    }

    public void setLsoAnimationIn(String animationPath) {
        if (lsoLayer == null){
            return;
        }
        // The previous entry animation is removed from the layer before being replaced; otherwise
        // it would stay on the layer with no reference left to remove it.
        if(lsoAnimationIn != null){
            removeAnimationIn();
        }
        lsoAnimationIn = lsoLayer.setAnimationAtLayerHead(animationPath);
    }

    public void setLsoAnimationOut(String animationPath) {
        if (lsoLayer == null){
            return;
        }
        if(lsoAnimationOut != null){
            removeAnimationOut();
        }
        lsoAnimationOut = lsoLayer.setAnimationAtLayerEnd(animationPath);
        // Unlike the entry animation, the exit animation is played as soon as it is set.
        lsoLayer.playAnimation(lsoAnimationOut);
    }
    /**
     * 批量增加动画
     */
    public void setLsoAnimationGroup(String animationSoftlinkPath, long atCompTimeUs) {

        if (lsoLayer == null){
            return;
        }

        if (lsoAnimationGroup == null) {
            lsoAnimationGroup = new ArrayList<LSOAnimation>();
        }

        LSOAnimation lsoAnimation = lsoLayer.addAnimationAtCompTimeUs(animationSoftlinkPath, atCompTimeUs);
        // A null result is not stored, so the list holds only animations the layer returned.
        if (lsoAnimation == null) {
            return;
        }
        lsoLayer.playAnimation(lsoAnimation);

        this.lsoAnimationGroup.add(lsoAnimation);
    }


    /**
     * 入场动画时长
     */
    public void setAnimationInDuration(long animationInDuration) {

        if (lsoLayer == null){
            return;
        }

        this.animationInDuration = animationInDuration;
        if (lsoAnimationIn != null) {
            lsoAnimationIn.setDisplayDurationUs(animationInDuration);
            lsoLayer.playAnimation(lsoAnimationIn);
        }
    }

    /**
     * 出场动画时长
     */
    public void setAnimationOutDuration(long animationOutDuration) {

        if (lsoLayer == null){
            return;
        }

        this.animationOutDuration = animationOutDuration;
        if (lsoAnimationOut != null) {

            lsoAnimationOut.setDisplayDurationUs(animationOutDuration);

            lsoLayer.playAnimation(lsoAnimationOut);

        }
    }

    /**
     * 组合动画的时长
     */
    public void setAnimationGroupDuration(long animationDuration) {
        this.animationGroupDuration = animationDuration;
        if (lsoAnimationGroup != null && lsoAnimationGroup.size() != 0) {
            // Only the most recently added group animation changes; with three added, index 2 gets
            // the new duration and indexes 0 and 1 keep theirs.
            lsoAnimationGroup.get(lsoAnimationGroup.size() - 1).setDisplayDurationUs(animationGroupDuration);
            lsoLayer.playAnimation(lsoAnimationGroup.get(lsoAnimationGroup.size() - 1));
        }
    }


    /**
     * 获取入场动画时长
     */
    public long getAnimationInDuration() {
        if (lsoLayer == null){
            // -1 is returned instead of the stored value when there is no layer.
            return -1;
        }
        return animationInDuration;
    }

    /**
     * 获取出场动画时长
     */
    public long getAnimationOutDuration() {
        if (lsoLayer == null){
            return -1;
        }
        return animationOutDuration;
    }

    /**
     * 获取组合动画时长
     */
    public long getAnimationGroupDuration() {
        if (lsoLayer == null){
            return -1;
        }
        return animationGroupDuration;
    }


    /**
     * 获取入场动画下标
     */
    public int getAnimationInIndex() {
        if (lsoLayer == null){
            return -1;
        }
        return animationInIndex;
    }

    /**
     *  设置默认入场下标
     */
    public void setAnimationInIndex(int animationInIndex) {
        this.animationInIndex = animationInIndex;
    }

    /**
     * 获取默认出场动画下标
     */
    public int getAnimationOutIndex() {
        return animationOutIndex;
    }

    public void setAnimationOutIndex(int animationOutIndex) {
        this.animationOutIndex = animationOutIndex;
    }

    public void removeAllGroupAnimation() {
        if (lsoAnimationGroup.size() != 0) {
            for (int i = 0; i < lsoAnimationGroup.size(); i++) {
                lsoLayer.removeAnimation(lsoAnimationGroup.get(i));
            }
        }
        // The list is cleared after each entry is removed from the layer, so the list and the
        // layer stay in step.
        lsoAnimationGroup.clear();
    }
    public void removeAnimationIn() {
        if (lsoLayer == null){
            return;
        }
        lsoLayer.removeAnimation(lsoAnimationIn);
        // Clearing the field keeps the next setLsoAnimationIn from removing this animation a
        // second time.
        lsoAnimationIn = null;
    }
    public void removeAnimationOut() {
        if (lsoLayer == null){
            return;
        }
        lsoLayer.removeAnimation(lsoAnimationOut);
        lsoAnimationOut = null;
    }

    public LSOLayer getLsoConcatVideoLayer() {
        if (lsoLayer == null){
            return null;
        }
        return lsoLayer;
    }

    public LSOAnimation getLsoAnimationIn() {
        if (lsoLayer == null){
            return null;
        }
        return lsoAnimationIn;
    }

    public LSOAnimation getLsoAnimationOut() {
        if (lsoLayer == null){
            return null;
        }
        return lsoAnimationOut;
    }

    public List<LSOAnimation> getLsoAnimationGroup() {
        if (lsoLayer == null){
            return null;
        }
        return lsoAnimationGroup;
    }

}
