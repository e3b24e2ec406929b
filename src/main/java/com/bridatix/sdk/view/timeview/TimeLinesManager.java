/*
 * Keeps the TimeLine tracks that a TimeLineView draws, and converts their body rectangles between
 * pixels and seconds at perBitmapWidth pixels per second, measured from entiretyLeftLimit. A new
 * track is clamped to the left and right limits, moved down a row at a time until it overlaps no
 * other body, and then given drag limits from its neighbours in the same row. The selection index
 * and the long-press index are shared state, and deleteTimeLine shifts both when an entry before
 * them is removed. A long-press drag runs longpressStatus, then offsetALl for each move, then
 * cleanLongPress, which either confirms the move or restores the saved rectangle. Listeners are
 * told about resizes, clamps, deletions, clicks and drags.
 */
package com.bridatix.sdk.view.timeview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bridatix.sdk.jianying.manager.TotalLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:管理所有的轨道类
 */
public class TimeLinesManager {

    private int totalWidth;              //组件的真实宽度
    private int totalHeight;             //组件的真实高度

    /**
     * Every new body is placed at this top first, and adjustTimeLineRectF then pushes it down in
     * steps of bodyHeight + spaceY.
     */
    public int startTop = 10;            // 轨道距顶部距离（默认10个px  ）
    public int bodyHeight = 77;          // body高度
    public int spaceY = 20;              // 轨道上下间隔
    /**
     * Passed to each TimeLine as it is created, so changing it later does not affect tracks that
     * already exist.
     */
    public int spaceX = 10;              // 轨道左右间隔  用于矩形左右平移不能交叉
    private int controlWidth = 0;        //边框操作区域的宽度
    private int bodyBorderWidth = 0;     //body边框宽度
    /**
     * A value of 0 counts as unset when clamping new tracks in addTimeLine; it is also the pixel
     * origin for every time conversion.
     */
    private int entiretyLeftLimit = 0;   //左边限制
    private int entiretyRightLimit = 0;  //右边限制，用于矩形左右平移不能交叉

    private boolean hasOneRectFCheck = false;  //是否有一个轨道被选中
    private int checkRectFPosition = -1;       //被选中的轨道的position

    private List<TimeLine> timeLines = new ArrayList<>();
    /**
     * Scratch list that updateLimit clears and refills on each call, so its contents are valid
     * only during that call.
     */
    private List<TimeLine> sameRowTimeLines = new ArrayList<>();

    /**
     * Copy of the long-pressed body taken by longpressStatus; cleanLongPress moves the body back
     * to it when the drop overlaps another track, and then empties it.
     */
    private RectF lastRectF = new RectF();
    private int perBitmapWidth = 192;//每秒对应的像素宽度
    private TimeLineView timeLineView;

    /**
     * Summed by offsetALl during a drag and divided by perBitmapWidth in cleanLongPress, so 96 px
     * of movement is reported as 0.5 s.
     */
    private float totalOffsetDistanceX = 0;              //轨道X轴总的偏移量(用于再次松开时回调确认平移)     pix
    private float totalOffsetDistanceY = 0;              //轨道Y轴总的偏移量(用于再次松开时回调确认平移)     pix

    private int longpressIndex = -1;                        //列表中哪一个index被长按了


    public TimeLinesManager(TimeLineView timeLineView) {
        this.timeLineView = timeLineView;
    }

    public int getTotalWidth() {
        return totalWidth;
    }

    /**
     * Requests a new layout so the view can measure itself with the new width; setTotalHeight does
     * not, because calculateHeight requests layout itself when the height grows.
     */
    public void setTotalWidth(int totalWidth) {
        this.totalWidth = totalWidth;
        timeLineView.requestLayout();
    }

    public int getTotalHeight() {
        return totalHeight;
    }

    public void setTotalHeight(int totalHeight) {
        this.totalHeight = totalHeight;
    }

    public void setBodyHeight(int bodyHeight) {
        this.bodyHeight = bodyHeight;
    }

    public void setControlSize(int controlWidth, int bodyBorderWidth) {
        this.controlWidth = controlWidth;
        this.bodyBorderWidth = bodyBorderWidth;
    }


    /**
     * Equal values return at once. Otherwise the list is walked from the end, so removing entry i
     * leaves the indices still to be visited unchanged; bodies past the limit are moved to it and
     * reported through onChangeStop.
     */
    public void setEntiretyLeftLimit(int entiretyLeftLimit) {
        if (this.entiretyLeftLimit == entiretyLeftLimit) {
            return;
        }
        this.entiretyLeftLimit = entiretyLeftLimit;
        if (timeLines != null && timeLines.size() != 0) {
            for (int i = timeLines.size() - 1; i >= 0; i--) {
                if (timeLines.get(i).getBody().left < entiretyLeftLimit) {
                    timeLines.get(i).offsetLeftTo(entiretyLeftLimit);
                    if (onTimeLineChangeListener != null) {
                        onTimeLineChangeListener.onChangeStop(timeLines.get(i), getTimeLineStartTimeByIndex(i), getTimeLineEndTimeByIndex(i));
                    }
                }
                // A body lying wholly left of the limit is removed before onDelete is called, and
                // only when a change listener is set.
                if (timeLines.get(i).getBody().right <= entiretyLeftLimit) {
                    if (onTimeLineChangeListener != null) {
                        TimeLine removed = timeLines.get(i);
                        deleteTimeLine(i);
                        onTimeLineChangeListener.onDelete(removed, i);
                    }
                }
            }
        }
        timeLineView.invalidate();
    }

    /**
     * Walks from the end for the same reason as setEntiretyLeftLimit. A body whose right edge
     * passes the limit is moved back and reported through onChangeStop; if its left edge is then
     * at or past the limit, it is removed and onDelete is called, but only when a change listener
     * is set.
     */
    public void setEntiretyRightLimit(int entiretyRightLimit) {
        if (this.entiretyRightLimit == entiretyRightLimit) {
            return;
        }
        this.entiretyRightLimit = entiretyRightLimit;
        if (timeLines != null && timeLines.size() != 0) {
            for (int i = timeLines.size() - 1; i >= 0; i--) {
                if (timeLines.get(i).getBody().right > entiretyRightLimit) {
                    timeLines.get(i).offsetRightTo(entiretyRightLimit);
                    if (onTimeLineChangeListener != null) {
                        onTimeLineChangeListener.onChangeStop(timeLines.get(i), getTimeLineStartTimeByIndex(i), getTimeLineEndTimeByIndex(i));
                    }
                    if (timeLines.get(i).getBody().left >= entiretyRightLimit) {
                        if (onTimeLineChangeListener != null) {
                            TimeLine removed = timeLines.get(i);
                            deleteTimeLine(i);
                            onTimeLineChangeListener.onDelete(removed, i);
                        }
                    }
                }
            }
        }
        timeLineView.invalidate();
    }

    public int getEntiretyLeftLimit() {
        return entiretyLeftLimit;
    }

    public int getEntiretyRightLimit() {
        return entiretyRightLimit;
    }

    public boolean isHasOneRectFCheck() {
        return hasOneRectFCheck;
    }

    public int getCheckRectFPosition() {
        return checkRectFPosition;
    }

    public int getPerBitmapWidth() {
        return perBitmapWidth;
    }

    public List<TimeLine> getTimeLines() {
        return timeLines;
    }

    /**
     * Needs a current selection: with checkRectFPosition at -1 the list lookup throws.
     * getCheckTimeLineByPosition is the range-checked form.
     */
    public TimeLine getCurrentTimeLine() {
        return timeLines.get(checkRectFPosition);
    }

    public RectF getBodyRectF(int index) {
        return timeLines.get(index).getBody();
    }

    public TimeLine getTimeLine(int index) {
        return timeLines.get(index);
    }

    /**
     * Converts a body's left edge to seconds from the left limit; with limit 10 and left 394, (394
     * - 10) / 192 = 2.0 s. An index of -1 gives -1.
     */
    public float getTimeLineStartTimeByIndex(int index) {
        if (index != -1) {
            // left is a float, so the division by the int pixel rate is done in floating point.
            return (timeLines.get(index).getBody().left - entiretyLeftLimit) / perBitmapWidth;
        } else {
            return -1;
        }
    }

    public float getTimeLineEndTimeByIndex(int index) {
        if (index != -1) {
            return (timeLines.get(index).getBody().right - entiretyLeftLimit) / perBitmapWidth;
        } else {
            return -1;
        }
    }

    /**
     * Same conversion as getTimeLineStartTimeByIndex, applied to the selected track; -1 means
     * nothing is selected.
     */
    public float getTimeLineStartTime() {
        if (getCheckRectFPosition() != -1) {
            return (timeLines.get(checkRectFPosition).getBody().left - entiretyLeftLimit) / perBitmapWidth;
        } else {
            return -1;
        }
    }

    public float getTimeLineEndTime() {
        if (getCheckRectFPosition() != -1) {
            return (timeLines.get(checkRectFPosition).getBody().right - entiretyLeftLimit) / perBitmapWidth;
        } else {
            return -1;
        }
    }

    /**
     * 判断屏幕点击的X,Y坐标在哪个TimeLine的Body区域
     *
     * @param touchX touchX
     * @param touchY touchY
     * @return 坐标在哪一个index的Body区域
     */
    public int whetherInTimeLines(float touchX, float touchY) {
        // Checked in list order, so where bodies overlap the earliest entry wins.
        for (int i = 0; i < timeLines.size(); i++) {
            if (timeLines.get(i).whetherInBodyRectF(touchX, touchY)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * 判断屏幕点击的X,Y坐标是否在指定index的Body区域
     *
     * @param touchX touchX
     * @param touchY touchY
     * @return 是否在区域内
     */
    public boolean whetherInTimeLinesByIndex(float touchX, float touchY, int index) {
        if (index >= 0 && index < timeLines.size()) {
            return timeLines.get(index).getBody().contains(touchX, touchY);
        } else {
            return false;
        }
    }

    /**
     * 判断屏幕点击的X,Y坐标是否在指定index的LeftRectF区域
     *
     * @param touchX touchX
     * @param touchY touchY
     * @return 是否在区域内
     */
    public boolean whetherInLeftControlByIndex(float touchX, float touchY, int index) {
        if (index >= 0 && index < timeLines.size()) {
            if (timeLines.get(index).whetherInLeftRectF(touchX, touchY)) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * 判断屏幕点击的X,Y坐标是否在指定index的RightRectF区域
     *
     * @param touchX touchX
     * @param touchY touchY
     * @return 是否在区域内
     */
    public boolean whetherInRightControlByIndex(float touchX, float touchY, int index) {
        if (index >= 0 && index < timeLines.size()) {
            return timeLines.get(index).whetherInRightRectF(touchX, touchY);
        } else {
            return false;
        }
    }

    /**
     * 绘制本管理类的实体（边框 以及内容）
     */
    public void drawTimeLines(Canvas canvas, Paint paint) {
        // Bodies that are not long-pressed are drawn first and the dragged body after them, so it
        // appears on top; controls and info text come last, over every body.
        for (TimeLine timeLine : timeLines) {
            if (!timeLine.isLongPress()) {
                timeLine.showBody(canvas, paint);
            }
        }
        for (TimeLine timeLine : timeLines) {
            if (timeLine.isLongPress()) {
                timeLine.showBody(canvas, paint);
            }
        }
        for (TimeLine timeLine : timeLines) {
            timeLine.showControl(canvas, paint);
        }
        for (TimeLine timeLine : timeLines) {
            timeLine.showTimeLineInfo(canvas, paint);
        }
    }

    /**
     * Durations here are in microseconds. pixelsPerSecond is the pixel width of one second, so
     * 3,000,000 us at 192 px gives a width of 576 px. Null layers and empty types are ignored.
     */
    public void addTimeLine(TotalLayer layer, int pixelsPerSecond, float left, String extraType) {
        if (layer == null || extraType.isEmpty()) {
            return;
        }
        // Durations here are in microseconds. pixelsPerSecond is the pixel width of one second, so
        // 3,000,000 us at 192 px gives a width of 576 px. Null layers and empty types are ignored.
        layer.getStartTime();
        long timeDuration = layer.getDurationTime();
        RectF rectF = new RectF();
        rectF.left = left;

        rectF.top = this.startTop;
        rectF.right = rectF.left + timeDuration * 1.0f / 1000 / 1000 * pixelsPerSecond;
        rectF.bottom = rectF.top + bodyHeight;
        addTimeLine(rectF, extraType, layer);
    }

    /**
     * Clamping is applied only to rectangles wider than 10 px. Limits of 0 count as unset; with
     * limits 10 and 1000, a body from 0 to 1200 becomes 10 to 1000 and isLimit is set, so
     * onChangeStop is sent once the track has been added.
     */
    private void addTimeLine(RectF rectF, String extraType, TotalLayer layer) {
        boolean isLimit = false;
        if (rectF != null && rectF.width() > 10) {
            if (entiretyLeftLimit != 0 && entiretyRightLimit != 0) {
                if (rectF.left <= entiretyLeftLimit && rectF.right >= entiretyRightLimit) {
                    rectF.left = entiretyLeftLimit;
                    rectF.right = entiretyRightLimit;
                    isLimit = true;
                }
            }
            if (entiretyLeftLimit != 0) {
                if (rectF.left < this.entiretyLeftLimit) {
                    rectF.left = entiretyLeftLimit;
                    isLimit = true;
                }
            }
            if (entiretyRightLimit != 0) {
                if (rectF.right > this.entiretyRightLimit) {
                    rectF.right = entiretyRightLimit;
                    isLimit = true;

                }
            }

        }
        rectF.top = this.startTop;
        // Must run before the TimeLine is built so the stored body already sits in a free row.
        adjustTimeLineRectF(rectF);
        TimeLine timeLine = new TimeLine(rectF);
        timeLine.setTotalLayer(layer);
        timeLine.setType(extraType);
        timeLine.setSpaceX(spaceX);
        timeLine.setSpaceY(spaceY);
        timeLine.setControlSize(controlWidth, bodyBorderWidth);
        if (entiretyLeftLimit >= 0) {
            timeLine.setLeftLimit(entiretyLeftLimit);
        }
        if (entiretyRightLimit != 0) {
            timeLine.setRightLimit(entiretyRightLimit);
        }
        timeLines.add(timeLine);
        // Run after the add so that the new entry and its same-row neighbours get their limits
        // from the final list.
        updateLimit(timeLines.size() - 1);
        // May raise totalHeight, so setEndBottom on the new track follows it and receives the
        // updated value.
        calculateHeight();
        timeLine.setEndBottom(totalHeight);
        timeLineView.invalidate();
        if (isLimit) {
            if (onTimeLineChangeListener != null) {
                onTimeLineChangeListener.onChangeStop(timeLine, getTimeLineStartTimeByIndex(timeLines.size() - 1), getTimeLineEndTimeByIndex(timeLines.size() - 1));
            }
        }
    }


    public void deleteTimeLine(TotalLayer layer) {
        int index = getTimeLineIndex(layer);
        if (index != -1) {
            deleteTimeLine(index);
        }
    }

    /**
     * Out-of-range indices are ignored. If the removed entry was the selected one, the selection
     * is cleared. Selection and long-press indices above the removed one are shifted down.
     */
    public void deleteTimeLine(int index) {
        if (index == -1) return;
        if (index >= timeLines.size()) return;
        // Removing the selected entry clears the selection; removing an earlier entry shifts the
        // selection down by one so it still names the same track.
        if (this.checkRectFPosition == index) {
            this.checkRectFPosition = -1;
            this.hasOneRectFCheck = false;
        } else if (this.checkRectFPosition > index) {
            this.checkRectFPosition--;
        }
        if (longpressIndex > index) {
            longpressIndex--;
        }
        timeLines.remove(index);
        timeLineView.invalidate();
    }

    public void upDateTimeLine(long beginTime, long duration, TotalLayer layer) {
        int index = getTimeLineIndex(layer);
        if (index != -1 && index < timeLines.size()) {
            // Microseconds become pixels: 1,500,000 us is 1.5 s, which at 192 px per second is 288
            // px. updateBody then adds entiretyLeftLimit.
            upDateTimeLine(beginTime * 1.0f / 1000 / 1000 * perBitmapWidth,
                    (duration) * 1.0f / 1000 / 1000 * perBitmapWidth,
                    index);
        }
    }

    public void upDateTimeLine(float beginTime, float duration, int index) {
        if (index != -1 && index < timeLines.size()) {
            timeLines.get(index).updateBody(entiretyLeftLimit + beginTime, duration);
            timeLineView.invalidate();
        }
    }

    /**
     * Writes each track's position, measured from offsetX, and its width back to its layer in
     * microseconds: a body starting 288 px past offsetX gives 288 / 192 * 1,000,000 = 1,500,000.
     */
    public void updateTimeLineMapStrip(float offsetX) {
        for (int i = 0; i < timeLines.size(); i++) {
            float newx = timeLines.get(i).getBody().left - offsetX;
            float newWidth = timeLines.get(i).getBody().width();
            timeLines.get(i).getTotalLayer().
                    setCutDuration((long) (newx / perBitmapWidth * 1000f * 1000f),
                            (long) (newWidth / perBitmapWidth * 1000f * 1000f));
        }
    }


    /**
     * 根据layer来获取本组件显示列表中的index
     *
     * @param layer
     * @return index
     */
    private int getTimeLineIndex(TotalLayer layer) {
        // Matches by reference, not by equals, so only the exact layer object that was added is
        // found.
        if (layer != null) {
            for (int i = 0; i < timeLines.size(); i++) {
                if (timeLines.get(i).getTotalLayer() == layer) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Collects the existing bodies that overlap, then shifts the rectangle down by its height plus
     * spaceY and recurses until nothing overlaps. With height 77 and spaceY 20 the candidate tops
     * are 10, 107, 204 and so on.
     */
    private void adjustTimeLineRectF(RectF rectF) {
        List<RectF> sameRectFs = new ArrayList<>();

        if (timeLines.size() != 0) {
            for (int i = 0; i < timeLines.size(); i++) {
                // RectF.intersects is strict, so bodies that only touch at an edge count as free
                // and stay in the same row.
                if (RectF.intersects(getBodyRectF(i), rectF)) {
                    sameRectFs.add(getBodyRectF(i));
                }
            }
        }

        if (sameRectFs.size() != 0) {
            for (RectF sameRectF : sameRectFs) {
                if (RectF.intersects(sameRectF, rectF)) {
                    rectF.offset(0, rectF.height() + spaceY);
                    adjustTimeLineRectF(rectF);
                }
            }
        }
    }

    /**
     * Reports overlap with any body other than the long-pressed one; while longpressIndex is -1 it
     * always returns false.
     */
    private boolean hasIntersects(RectF rectF) {
        for (int i = 0; i < timeLines.size(); i++) {
            if (longpressIndex != -1 && i != longpressIndex) {
                if (RectF.intersects(timeLines.get(i).getBody(), rectF)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Height only grows: it becomes the lowest body bottom plus spaceY, so a bottom of 184 gives
     * 204. Each track's end bottom is updated to match, and layout is requested.
     */
    private void calculateHeight() {
        if (timeLines.size() == 0) {
            return;
        }
        int maxLimit = 0;
        for (TimeLine timeLine : timeLines) {
            if (timeLine.getBody().bottom > maxLimit) {
                maxLimit = (int) timeLine.getBody().bottom;
            }
        }
        if (maxLimit != 0 && totalHeight < maxLimit + spaceY) {
            totalHeight = maxLimit + spaceY;
            for (int i = 0; i < timeLines.size(); i++) {
                timeLines.get(i).setEndBottom(totalHeight);
            }
            timeLineView.requestLayout();
        }
    }

    /**
     * 清理列表的选中项
     * 1. 清理所有的选中项
     * 2. 将存储被选中状态改为false
     * 3. 将记录的选项position = -1
     */
    public void clearCheck() {
        for (TimeLine timeLine : timeLines) {
            if (timeLine.isCheckBody()) {
                timeLine.setCheckBody(false);
            }
        }
        this.hasOneRectFCheck = false;
        this.checkRectFPosition = -1;
        timeLineView.invalidate();
    }

    /**
     * Like clearCheck(), but when isNotify is true each track that was checked is passed to
     * onClickTimeLine after it is unchecked.
     */
    public void clearCheck(boolean isNotify) {
        for (TimeLine timeLine : timeLines) {
            if (timeLine.isCheckBody()) {
                timeLine.setCheckBody(false);
                if (isNotify && onTimeLineClickListener != null) {
                    onTimeLineClickListener.onClickTimeLine(timeLine);
                }
            }
        }
        this.hasOneRectFCheck = false;
        this.checkRectFPosition = -1;
        timeLineView.invalidate();
    }

    public TimeLine getCheckTimeLineByPosition() {
        if (checkRectFPosition != -1 && checkRectFPosition < timeLines.size()) {
            return timeLines.get(checkRectFPosition);
        }
        return null;
    }

    /**
     * Acts on the selected track, so a selection must exist. The listener hears about the change
     * only when that track allows clipping.
     */
    public void offsetLeft(float distance) {
        TimeLine timeLine = timeLines.get(checkRectFPosition);
        timeLine.offsetLeft(distance);
        if (onTimeLineChangeListener != null && timeLine.isClipEnable()) {
            onTimeLineChangeListener.onChangeTimeLine(timeLines.get(checkRectFPosition));
        }
    }




    public void offsetRight(float distance) {
        TimeLine timeLine = timeLines.get(checkRectFPosition);
        timeLine.offsetRight(distance);
        if (onTimeLineChangeListener != null && timeLine.isClipEnable()) {
            onTimeLineChangeListener.onChangeTimeLine(timeLines.get(checkRectFPosition));
        }
    }


    /**
     * Moves only the long-pressed track and adds the step to the running totals that
     * cleanLongPress reports. The return value is whatever TimeLine.offsetAll decides; with no
     * long-press active, nothing moves and false is returned.
     */
    public boolean offsetALl(float distanceX, float distanceY) {
        if (longpressIndex != -1 && longpressIndex < timeLines.size()) {
            boolean enableOffset = timeLines.get(longpressIndex).offsetAll(distanceX, distanceY);
            totalOffsetDistanceX = totalOffsetDistanceX + distanceX;
            totalOffsetDistanceY = totalOffsetDistanceY + distanceY;
            if (onTimeLineLongClickListener != null) {
                onTimeLineLongClickListener.onLongClickTimeLine(timeLines.get(longpressIndex));
            }
            return enableOffset;
        }
        return false;
    }


    /**
     * clearCheck runs first, so at most one track is marked checked. Its drag limits are then
     * recalculated against its current neighbours.
     */
    public void setCheckBodyByIndex(int position, boolean isCheck) {
        clearCheck();
        timeLines.get(position).setCheckBody(isCheck);
        checkRectFPosition = position;
        hasOneRectFCheck = true;
        updateLimit(position);   //调整左右限制
        timeLineView.invalidate();

    }

    /**
     * Compares by reference. If the track is not in the list, the call only clears the selection.
     */
    public void setCheckBody(TimeLine checkTimeLine, boolean isCheck) {
        clearCheck();
        for (int i = 0; i < timeLines.size(); i++) {
            if (timeLines.get(i) == checkTimeLine) {
                timeLines.get(i).setCheckBody(isCheck);
                checkRectFPosition = i;
                updateLimit(i);
                timeLineView.invalidate();
                return;
            }
        }
    }

    public int getLongpressIndex() {
        return longpressIndex;
    }

    /**
     * The index is not range-checked and must name an existing entry. Any earlier long-press flag
     * is cleared, the drag totals are reset, and the current body is copied into lastRectF so
     * cleanLongPress can restore it.
     */
    public void longpressStatus(int index) {
        if (longpressIndex != -1 && longpressIndex < timeLines.size()) {
            timeLines.get(longpressIndex).setLongPress(false);
        }
        longpressIndex = index;
        totalOffsetDistanceX=0;
        totalOffsetDistanceY=0;
        RectF body = timeLines.get(index).getBody();
        lastRectF.left = body.left;
        lastRectF.top = body.top;
        lastRectF.right = body.right;
        lastRectF.bottom = body.bottom;
        timeLines.get(index).setLongPress(true);
        // While dragging, the track's limits are widened to the whole area; cleanLongPress decides
        // afterwards whether the drop overlaps another track.
        timeLines.get(index).setLeftLimit(entiretyLeftLimit);
        timeLines.get(index).setRightLimit(entiretyRightLimit);

    }

    public void cleanLongPress() {
        if (longpressIndex != -1 && longpressIndex < timeLines.size()) {
            timeLines.get(longpressIndex).setLongPress(false);
            // An empty lastRectF means no snapshot was taken, so the drop is neither checked nor
            // reported.
            if (!lastRectF.isEmpty()) {
                // hasIntersects relies on longpressIndex to skip the dragged track, so this check
                // has to happen before longpressIndex is reset below.
                if (hasIntersects(timeLines.get(longpressIndex).getBody())) {
                    timeLines.get(longpressIndex).offsetAllTo(lastRectF.left, lastRectF.top);
                } else {
                    if (onTimeLineLongClickListener != null) {
                        // Horizontal movement is reported in seconds: a total of -192 px is -1.0
                        // s.
                        onTimeLineLongClickListener.onSuccessChange(timeLines.get(longpressIndex), (totalOffsetDistanceX / perBitmapWidth));
                    }
                    calculateHeight();
                }
            }
            lastRectF.setEmpty();
            longpressIndex = -1;
        }
    }

    /**
     * Tracks in the same row share the same top. The nearest one ending before this body sets its
     * left limit, and the nearest one starting after it sets its right limit; each neighbour found
     * is limited by this body in turn. With the body at 300 to 500 and neighbours at 100 to 250
     * and 600 to 700, the limits are 250 and 600, and the neighbours get 300 and 500.
     */
    public void updateLimit(int index) {
        RectF rectF = timeLines.get(index).getBody();
        TimeLine timeLine = timeLines.get(index);
        if (sameRowTimeLines.size() != 0) {
            sameRowTimeLines.clear();
        }
        for (TimeLine line : timeLines) {
            // A different left edge is how the body itself is left out of the same-row list.
            if (rectF.top == line.getBody().top && rectF.left != line.getBody().left) {
                sameRowTimeLines.add(line);
            }
        }
        if (sameRowTimeLines.size() == 0) {
            timeLine.setLeftLimit(entiretyLeftLimit);
            timeLine.setRightLimit(entiretyRightLimit);
            return;
        }
        TimeLine leftTimeLine = null;
        TimeLine rightTimeLine = null;
        for (int i = 0; i < sameRowTimeLines.size(); i++) {
            RectF sameRowRectF = sameRowTimeLines.get(i).getBody();
            if (sameRowRectF.right <= rectF.left) {
                // A neighbour is taken only if it lies at or inside the limit the track already
                // holds, so the closest one wins.
                if (timeLine.getLeftLimit() <= sameRowRectF.right) {
                    timeLine.setLeftLimit((int) sameRowRectF.right);
                    leftTimeLine = sameRowTimeLines.get(i);
                }
            }
            if (sameRowRectF.left >= rectF.right) {
                if (timeLine.getRightLimit() >= sameRowRectF.left) {
                    timeLine.setRightLimit((int) sameRowRectF.left);
                    rightTimeLine = sameRowTimeLines.get(i);
                }
            }

        }
        // With no neighbour on one side, that side falls back to the whole-area limit.
        if (leftTimeLine != null) {
            leftTimeLine.setRightLimit((int) rectF.left);
        } else {
            timeLine.setLeftLimit(entiretyLeftLimit);
        }

        if (rightTimeLine != null) {
            rightTimeLine.setLeftLimit((int) rectF.right);
        } else {
            timeLine.setRightLimit(entiretyRightLimit);
        }
    }


    private OnTimeLineClickListener onTimeLineClickListener;

    public interface OnTimeLineClickListener {
        void onClickTimeLine(TimeLine timeLine);

        void onCancelChecked(TimeLine timeLine);
    }

    public void setOnTimeLineClickListener(OnTimeLineClickListener listener) {
        this.onTimeLineClickListener = listener;
    }

    public OnTimeLineClickListener getOnTimeLineClickListener() {
        return onTimeLineClickListener;
    }


    /**
     * Told about clip changes, about clamps made by the limit setters and by addTimeLine, and
     * about deletions caused by the limit setters.
     */
    private OnTimeLineChangeListener onTimeLineChangeListener;

    public interface OnTimeLineChangeListener {
        void onChangeTimeLine(TimeLine timeLine);


        void onChangeStop(TimeLine timeLine, float leftTime, float rightTime);

        void onDelete(TimeLine timeLine, int index);
    }

    public void setOnTimeLineChangeListener(OnTimeLineChangeListener listener) {
        this.onTimeLineChangeListener = listener;
    }

    public OnTimeLineChangeListener getOnTimeLineChangeListener() {
        return onTimeLineChangeListener;
    }


    /**
     * Told about every drag step from offsetALl and about a confirmed drop from cleanLongPress.
     */
    private OnTimeLineLongClickListener onTimeLineLongClickListener;

    public interface OnTimeLineLongClickListener {
        void onLongClickTimeLine(TimeLine timeLine);

        void onSuccessChange(TimeLine timeLine, float distance);

        void onLongClickStop(TimeLine timeLine);
    }

    public void setOnTimeLineLongClickListener(OnTimeLineLongClickListener listener3) {
        this.onTimeLineLongClickListener = listener3;
    }

    public OnTimeLineLongClickListener getOnTimeLineLongClickListener() {
        return onTimeLineLongClickListener;
    }

}
