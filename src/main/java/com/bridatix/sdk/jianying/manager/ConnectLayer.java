/*
 * Extends the common layer for one layer in a spliced sequence and adds a background (blur, image
 * path, bitmap or color), one effect, a transition and key frame animation. Key frames live in
 * four parallel lines (position, opacity, rotation, scale): setKeyFrame writes all four at once,
 * removeKeyFrame removes the same index from each, and getValueAtTimeUs reads them back to drive
 * the layer during playback. findKeyFrame tracks whether the current time sits on a key frame and
 * reports entering and leaving it to a listener. position identifies this layer in both listener
 * callbacks.
 */
package com.bridatix.sdk.jianying.manager;

import android.graphics.Bitmap;

import com.bridatix.sdk.util.LSCoordinatePointLine;
import com.bridatix.sdk.util.LSOpacityLine;
import com.bridatix.sdk.util.LSRotationLine;
import com.bridatix.sdk.util.LSScaleValueLine;
import com.lansosdk.box.LSOAsset;
import com.lansosdk.box.LSOEffect;
import com.lansosdk.box.LSOLayer;
import com.lansosdk.box.LSOLayerPosition;

import java.util.ArrayList;
import java.util.List;

public class ConnectLayer extends CommonLayer{

    /**
     * Same layer object as the one passed to super; this class calls it directly.
     */
    private LSOLayer lsoConcatVideoLayer;     // 拼接图层
    /**
     * Index i in each of these four public lines is taken to refer to the same key frame, which
     * removeKeyFrame relies on when it removes one index from all four.
     */
    public LSCoordinatePointLine lsCoordinatePointLine = new LSCoordinatePointLine();
    public LSOpacityLine lsOpacityLine = new LSOpacityLine();
    public LSRotationLine lsRotationLine = new LSRotationLine();
    public LSScaleValueLine lsScaleValueLine = new LSScaleValueLine();

    /**
     * Reset to zero and rebuilt on each getThumbnailsWidth call.
     */
    private int thumbnailsWidth = 0;
   /**
    * Zero means no transition; changeTransitionDuration ignores calls while it is zero.
    */
   private long transitionDuration = 0;    //转场持有
    /**
     * Width given to each full second of duration by getThumbnailsWidth.
     */
    private int preThumbnailWidth = 192;

    private float blurLevel = 0.f;

    private String backgroundPath = "";
    private Bitmap backgroundBitmap;
    /**
     * Set to -1 when a path or a bitmap becomes the background.
     */
    private int backgroundColor;           // 背景颜色

    private LSOEffect tempLsoEffect;        //特效

    /**
     * Passed as layerIndex to both listeners.
     */
    private int position;

    public ConnectLayer(LSOLayer lsoConcatVideoLayer, int position) {
        super(lsoConcatVideoLayer);
        this.lsoConcatVideoLayer = lsoConcatVideoLayer;
        // The lines are sized from the layer's display duration here; updateKeyFrame later
        // re-sizes them with getDuration.
        lsCoordinatePointLine.setVideoDuration(lsoConcatVideoLayer.getDisplayDurationUs());
        lsOpacityLine.setVideoDuration(lsoConcatVideoLayer.getDisplayDurationUs());
        lsRotationLine.setVideoDuration(lsoConcatVideoLayer.getDisplayDurationUs());
        lsScaleValueLine.setVideoDuration(lsoConcatVideoLayer.getDisplayDurationUs());
        lsScaleValueLine.setWidth(lsoConcatVideoLayer.getLayerWidth());
        lsScaleValueLine.setHeight(lsoConcatVideoLayer.getLayerHeight());
        this.position = position;
    }

    public float getBlurLevel() {
        return blurLevel;
    }

    public String getBackgroundPath() {
        return backgroundPath;
    }

    public Bitmap getBackgroundBitmap() {
        return backgroundBitmap;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * 配合背景模糊
     */
    public void setBlurLevel(float blurLevel) {
        this.blurLevel = blurLevel;

        lsoConcatVideoLayer.setBackGroundBlurLevel(this.blurLevel);
    }

    /**
     * 视频背景
     */
    public void setBackgroundPath(String backgroundPath) {

        // An empty path is ignored and leaves the current background alone; a new path clears the
        // bitmap and color fields, so only one background kind is recorded at a time.
        if(!"".equals(backgroundPath)){
            this.backgroundPath = backgroundPath;
            backgroundBitmap = null;
            backgroundColor = -1;
            try {
                LSOAsset asset = new LSOAsset(this.backgroundPath);
                lsoConcatVideoLayer.setBackGroundBitmap(asset);
            } catch (Exception e) {
                // A failure to build the asset is only printed; the fields already point to the
                // new path.
                e.printStackTrace();
            }
        }
    }

    public void setBackgroundBitmap(Bitmap backgroundBitmap) {
        if(backgroundBitmap != null){
            this.backgroundBitmap = backgroundBitmap;
            backgroundPath = "";
            backgroundColor = -1;
            try {
                LSOAsset asset = new LSOAsset(backgroundBitmap);
                lsoConcatVideoLayer.setBackGroundBitmap(asset);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        backgroundBitmap = null;
        backgroundPath = "";
        // Choosing a color clears the recorded path and bitmap, mirroring the other two background
        // setters.
        lsoConcatVideoLayer.setBackGroundColor(backgroundColor);
    }

    public void cancelBackground(){
        // Only the recorded fields are reset here; the layer itself receives no call.
        backgroundColor = -1;
        backgroundPath = "";
        backgroundBitmap = null;
    }

    /**
     * 根据时长计算出 来自装载视频图层的缩略图宽度
     */
    public int getThumbnailsWidth() {
        thumbnailsWidth = 0;
        // Seconds and tenths of a second are derived from the duration: 2,350,000 gives seconds 2
        // and tenMs 3, so the width is 192*2 + 19.2*3 = 441.6, and the compound assignment
        // truncates it to 441.
        int seconds = (int) (getDuration() / 1000 / 1000);
        int tenMs = (int) ((getDuration() - seconds * 1000L * 1000L) / 100 / 1000);
        thumbnailsWidth += preThumbnailWidth * seconds + (preThumbnailWidth * 1.0f / 10) * tenMs;

        return thumbnailsWidth;
    }

    public LSOEffect getTempLsoEffect() {
        return tempLsoEffect;
    }

    public void setTempLsoEffect(LSOEffect lsoEffect) {
        this.tempLsoEffect = lsoEffect;
    }

    /**
     * 添加特效
     * <p>
     * 只能添加一个特效 , 先删除之后再添加
     */
    public int setLsoEffect(String lsoEffectPath, long atCompTimeUs) {
        // An empty path or a time of 0 or less returns -1 and leaves the current effect in
        // place.
        if (!"".equals(lsoEffectPath) && atCompTimeUs > 0) {
            // Only one effect is kept: the previous one is removed from the layer before the new
            // one is added.
            if (tempLsoEffect != null) {
                lsoConcatVideoLayer.removeEffect(tempLsoEffect);
            }
            LSOEffect lsoEffect = lsoConcatVideoLayer.addEffectAtCompTimeUs(lsoEffectPath, atCompTimeUs);
            // Assigned before the null check, so a failed add leaves tempLsoEffect null even
            // though the old effect was already removed.
            tempLsoEffect = lsoEffect;
            if (tempLsoEffect == null) {
                return -1;
            }

            lsoConcatVideoLayer.playEffect(tempLsoEffect);

            return 1;

        }
        return -1;

    }

    public void removeEffect (){
        if(tempLsoEffect!=null){
            // tempLsoEffect keeps its reference after removal, so getTempLsoEffect still returns
            // it.
            lsoConcatVideoLayer.removeEffect(tempLsoEffect);
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTransitionDuration(long transitionDuration) {
        this.transitionDuration = transitionDuration;
    }

    public long getTransitionDuration() {
        return transitionDuration;
    }

    public void setTransition(String transitionPath, long duration) {

        if (lsoConcatVideoLayer == null){
            return;
        }

        this.transitionDuration = duration;

        lsoConcatVideoLayer.setTransitionMaskPath(transitionPath);
        lsoConcatVideoLayer.setTransitionDurationUs(duration);
        lsoConcatVideoLayer.playTransition();
    }

    public void changeTransitionDuration(long duration) {

        if (lsoConcatVideoLayer == null){
            return;
        }
        // Without an earlier setTransition, or after cancelTransition, the duration is 0 and this
        // call does nothing.
        if (transitionDuration == 0) {
            return;
        }
        this.transitionDuration = duration;
        lsoConcatVideoLayer.setTransitionDurationUs(duration);
        lsoConcatVideoLayer.playTransition();
    }

    public void cancelTransition() {
        if (lsoConcatVideoLayer == null){
            return;
        }
        lsoConcatVideoLayer.cancelTransition();
        transitionDuration = 0;

    }
    public List<Long> getKeyFrameTimePoints(){
        List<Long> timePoints = new ArrayList<>();
        // Returns the key frame times in the same order as the coordinate line's list.
        for (int i = 0; i < lsCoordinatePointLine.getCoordinatePointList().size(); i++) {
            timePoints.add(lsCoordinatePointLine.getCoordinatePointList().get(i).atTimeUs );
        }

        return timePoints;
    }

    /**
     * 设置关键帧 传入当前时间点 记录当前图层的位置、透明度、旋转和缩放
     */
    public void setKeyFrame(long timeUs) {

        // set reflects only the coordinate line's result; the other three lines are written
        // regardless, from the layer's current position, opacity, rotation and scale.
        boolean set = lsCoordinatePointLine.addCoordinatePointAtTime(lsoConcatVideoLayer.getPositionX(), lsoConcatVideoLayer.getPositionY(), timeUs);
        lsOpacityLine.addOpacityValueAtTimeUs(lsoConcatVideoLayer.getOpacityPercent(), timeUs);
        lsRotationLine.addRotationValueAtTime(lsoConcatVideoLayer.getRotation(), timeUs);
        lsScaleValueLine.addScaleValuePointAtTime(lsoConcatVideoLayer.getScaleWidth(), lsoConcatVideoLayer.getScaleHeight(), timeUs);
        if(lsCoordinatePointLine.getCoordinatePointList().size()!=0){
            hasKeyFrame = true;
        }
        if(set){
            // onKeyFrameListener is called without a null check, so setOnKeyFrameListener must run
            // before a key frame is added.
            onKeyFrameListener.OnKeyFrameAdd(lsCoordinatePointLine.findCoordinatePoint(timeUs), position, timeUs);
            // Checking the new time at once marks the layer as sitting on a key frame and fires
            // the pass listener for it.
            findKeyFrame(timeUs);
        }
    }

    /**
     * 更新显示点
     */
    public void getValueAtTimeUs(long timeUs){
        // Each line signals "no value" in its own way: a null position, -1 for opacity and
        // rotation, and scale values not above 0; those cases leave that layer property as it is.
        float[] xy = lsCoordinatePointLine.getCoordinatePointAtTimeUs(timeUs);
        float opacityValue = lsOpacityLine.getOpacityValueAtTimeUs(timeUs);
        float rotationValue = lsRotationLine.getRotationValueAtTimeUs(timeUs);
        float scaleWidth =lsScaleValueLine.getScaleWidth(timeUs);
        float scaleHeight = lsScaleValueLine.getScaleHeight(timeUs);
        if (xy != null){
            lsoConcatVideoLayer.setPosition(xy[0], xy[1]);
        }
        if (opacityValue != -1){
            lsoConcatVideoLayer.setOpacityPercent(opacityValue);
        }

        if (rotationValue != -1){
            // Rotation goes to both the touch angle and the layer rotation so the two stay in
            // step.
            lsoConcatVideoLayer.setTouchRotateAngle(rotationValue);
            lsoConcatVideoLayer.setRotation(rotationValue);
        }

        if (scaleWidth > 0 || scaleHeight > 0){
            lsoConcatVideoLayer.setScaledValue(scaleWidth, scaleHeight);
        }

    }

    boolean hasKeyFrame = false;

    public boolean isHasKeyFrame() {
        return hasKeyFrame;
    }

    boolean inKeyFrame = false;
    private long lastTimeUs = 0;

    public int findKeyFrame(long timeUs) {

        if (!hasKeyFrame) {
            inKeyFrame = false;
            return -1;
        }

        boolean findKeyFrame = false;

        // Returns the index of the key frame at timeUs in the coordinate line, or -1 when none is
        // found.
        int index = lsCoordinatePointLine.findCoordinatePoint(timeUs);
        if (index == -1){
            findKeyFrame = false;
        }else {
            findKeyFrame = true;
            lastTimeUs = lsCoordinatePointLine.getCoordinatePointList().get(index).atTimeUs;
        }
        /**
         * 查找是否跨关键帧
         */

        if (findKeyFrame && !inKeyFrame) {
            // The listener fires only on a change of state, so playback moving across one key
            // frame produces one enter call and then one leave call.
            inKeyFrame = true;
            if (onPassKeyFrameListener != null) {
                onPassKeyFrameListener.OnPassKeyFrame(true, index, position);
            }
        }

        if (!findKeyFrame && inKeyFrame) {
            inKeyFrame = false;
            // On leaving, index comes from this lookup and is therefore -1.
            if (onPassKeyFrameListener != null) {
                onPassKeyFrameListener.OnPassKeyFrame(false, index, position);
            }
        }
        return index;
    }

    public void removeKeyFrame(int index) {
        if (hasKeyFrame && index != -1 && lsCoordinatePointLine.getCoordinatePointList().size() > index) {
            // The listener is told before the removal, while the point's atTimeUs can still be
            // read.
            onKeyFrameListener.OnKeyFrameDelete(index, position, lsCoordinatePointLine.getCoordinatePointList().get(index).atTimeUs);

            // The same index is removed from all four lines to keep them parallel.
            lsCoordinatePointLine.removePointAtTime(index);
            lsOpacityLine.removePointAtTime(index);
            lsRotationLine.removePointAtTime(index);
            lsScaleValueLine.removePointAtTime(index);

            // onPassKeyFrameListener is called without a null check here, so it must be set before
            // any key frame is removed.
            onPassKeyFrameListener.OnPassKeyFrame(false, -1, -1);
            inKeyFrame = false;
        }

        // Runs even when nothing was removed; once the last point is gone, the layer goes back to
        // rotation 0, full opacity, scale 1 and the centre position.
        if(lsCoordinatePointLine.getCoordinatePointList().size() == 0){
            hasKeyFrame = false;
            lsoConcatVideoLayer.setRotation(0f);
            lsoConcatVideoLayer.setOpacityPercent(1.f);
            lsoConcatVideoLayer.setScaleFactor(1.f);
            lsoConcatVideoLayer.setTouchRotateAngle(0f);
            lsoConcatVideoLayer.setPosition(LSOLayerPosition.CENTER);
        }
    }

    public void updateKeyFrame(){
        // All four lines are re-sized with the same duration so their times stay comparable.
        lsCoordinatePointLine.update(getDuration());
        lsOpacityLine.update(getDuration());
        lsRotationLine.update(getDuration());
        lsScaleValueLine.update(getDuration());
    }

    public void deleteAllKeyFrame(){
        lsCoordinatePointLine.removeAllPoint();
        lsScaleValueLine.removeAllPoint();
        lsRotationLine.removeAllPoint();
        lsOpacityLine.removeAllPoint();
        // Besides emptying the lines, this resets both key frame flags and the layer to the same
        // defaults removeKeyFrame uses.
        hasKeyFrame = false;
        inKeyFrame = false;
        lastTimeUs = 0;
        lsoConcatVideoLayer.setRotation(0f);
        lsoConcatVideoLayer.setOpacityPercent(1.f);
        lsoConcatVideoLayer.setScaleFactor(1.f);
        lsoConcatVideoLayer.setPosition(LSOLayerPosition.CENTER);
        lsoConcatVideoLayer.setTouchRotateAngle(0f);
    }

    public interface OnPassKeyFrameListener {
        void OnPassKeyFrame(boolean checkPass, int index, int layerIndex);
    }

    public interface OnKeyFrameListener {
        void OnKeyFrameAdd(int index, int layerIndex, long timeUs);

        void OnKeyFrameDelete(int index, int layerIndex, long timeUs);
    }

    private OnPassKeyFrameListener onPassKeyFrameListener;

    public void setOnPassKeyFrameListener(OnPassKeyFrameListener onPassKeyFrameListener) {
        this.onPassKeyFrameListener = onPassKeyFrameListener;
    }

    private OnKeyFrameListener onKeyFrameListener;

    public void setOnKeyFrameListener(OnKeyFrameListener onKeyFrameListener) {
        this.onKeyFrameListener = onKeyFrameListener;
    }
}
