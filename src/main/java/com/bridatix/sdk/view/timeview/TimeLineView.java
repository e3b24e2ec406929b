/*
 * A scrollable Android view that lays out timeline rows, draws them through a TimeLinesManager and
 * turns touch input into clip actions. A touch can mean a tap to select or deselect a clip,
 * dragging a selected clip's handle to trim it, or a long press on a clip followed by a drag to
 * move it. Nothing happens until setTimeLinesManager is called. The gesture state (lastX, the down
 * position and time, the touched index and the mode flags) lives in fields set on ACTION_DOWN,
 * read on ACTION_MOVE and cleared on ACTION_UP or ACTION_CANCEL.
 */
package com.bridatix.sdk.view.timeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bridatix.sdk.util.MeasureUtil;

public class TimeLineView extends View {
    float lastX = 0;
    private TimeLinesManager timeLinesManager;
    private boolean leftCheck, rightCheck;
    private Paint paint = new Paint();
    private static final int TOUCH_SLOP = 20;
    /**
     * Index of the timeline under the finger at ACTION_DOWN, or -1 when the touch started on empty
     * background.
     */
    int calculatePosition = -1;
    float firstDownX = 0, firstDownY = 0;
    long downTime;
    /**
     * This field is static, so every TimeLineView instance shares the same long-press drag mode.
     */
    public static boolean longPressCheck = false;//长按是被选中
    boolean canLongPress = true;
    
    public TimeLineView(Context context) {
        super(context);
    }
    
    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public TimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    public void setTimeLinesManager(TimeLinesManager timeLinesManager) {
        this.timeLinesManager = timeLinesManager;
        requestLayout();
    }
    
    /**
     * Splits the height into four rows after removing a 10 px top gap and three row gaps. Example:
     * height 450 with spaceY 10 gives (450 - 10 - 30) / 4 = 102 px per row, handles of 82, and a
     * border of 5. The width adds one screen width, and the limits start half a screen in, so the
     * first and last clips can scroll to the middle of the screen.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (timeLinesManager == null) {
            return;
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        MeasureSpec.getSize(widthMeasureSpec);
        //高度减去上下间隙
        int spaceTotal = 10;
        
        int offsetHight = timeLinesManager.spaceY * 3;
        int height_ = (int) ((height - spaceTotal - offsetHight) * 1f / 4);
        timeLinesManager.setBodyHeight(height_);
        
        int i = height_ - 5 * 4;
        timeLinesManager.setControlSize(i, 5);
        if (timeLinesManager.getTotalHeight() < height) {//总高度不足时使用控件的高
            timeLinesManager.setTotalHeight(height);
            setMeasuredDimension(timeLinesManager.getTotalWidth() + MeasureUtil.getScreenWidth(getContext()), height);
        } else {
            setMeasuredDimension(timeLinesManager.getTotalWidth() + MeasureUtil.getScreenWidth(getContext()),
                    timeLinesManager.getTotalHeight());
        }
        timeLinesManager.setEntiretyLeftLimit(MeasureUtil.getScreenWidth(getContext()) / 2);
        timeLinesManager.setEntiretyRightLimit(timeLinesManager.getTotalWidth() + MeasureUtil.getScreenWidth(getContext()) / 2);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (timeLinesManager == null) {
            return;
        }
        timeLinesManager.drawTimeLines(canvas, paint);
    }
    
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (timeLinesManager == null) {
            return false;
        }
        // Only these four actions are handled, yet true is always returned, so this view keeps
        // receiving the whole gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int offsetX = (int) event.getX();
                int offsetY = (int) event.getY();
                downTime = System.currentTimeMillis();
                firstDownX = offsetX;
                firstDownY = offsetY;
                calculatePosition = timeLinesManager.whetherInTimeLines(offsetX, offsetY);
                if (calculatePosition != -1) {
                    // A long press is scheduled only when the finger lands on a timeline; handling
                    // the handles below can cancel it right away.
                    postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
                }
                if (timeLinesManager.isHasOneRectFCheck()) {
                    TimeLine timeLine = timeLinesManager.getCheckTimeLineByPosition();
                    // Touching a handle of the selected clip starts a trim and stops the parent
                    // from intercepting, so the parent does not scroll during the drag.
                    if (timeLine.isCheckBody()) {//选定，才进入，说明点击在上面
                        if (timeLinesManager.whetherInLeftControlByIndex(offsetX, offsetY,
                                timeLinesManager.getCheckRectFPosition())) {
                            leftCheck = true;
                            rightCheck = false;
                            removeCallbacks(mLongPressRunnable);
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        if (timeLinesManager.whetherInRightControlByIndex(offsetX, offsetY, timeLinesManager.getCheckRectFPosition())) {
                            rightCheck = true;
                            leftCheck = false;
                            removeCallbacks(mLongPressRunnable);
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                lastX = offsetX;
                break;
            case MotionEvent.ACTION_MOVE:
                // Cancels the pending long press once the finger has moved at least 20 px on both
                // axes. Because of the calculatePosition check, this applies only to touches that
                // started on the background.
                if (canLongPress && Math.abs(firstDownX - event.getX()) >= TOUCH_SLOP
                        && Math.abs(firstDownY - event.getY()) >= TOUCH_SLOP
                        && calculatePosition == -1) {
                    canLongPress = false;
                    removeCallbacks(mLongPressRunnable);
                }
                //长按拖动
                if (longPressCheck) {
                    // The horizontal step is measured from the last event, but the vertical one
                    // from firstDownY, so vertical movement adds up until a row swap happens.
                    float offsetLeft = event.getX() - lastX;
                    float offsetY_move = event.getY() - firstDownY;
                    if (calculatePosition != -1) {
                        if (timeLinesManager.offsetALl(offsetLeft, offsetY_move)) {//交换了位置，以当前位置为新起点
                            firstDownY = event.getY();
                        }
                        invalidate();
                    } else {
                        longPressCheck = false;
                    }
                    lastX = (int) event.getX();
                }
                if (leftCheck) {
                    // Deltas are truncated to whole pixels before trimming, and lastX follows the
                    // raw position, so fractions of a pixel are dropped on each event.
                    int offsetLeft = (int) (event.getX() - lastX);
                    timeLinesManager.offsetLeft(offsetLeft);
                    lastX = (int) event.getX();
                    invalidate();
                }
                if (rightCheck) {
                    int offsetRight = (int) (event.getX() - lastX);
                    timeLinesManager.offsetRight(offsetRight);
                    lastX = (int) event.getX();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                float eventX = event.getX();
                float eventY = event.getY();
                float offsetX_ = Math.abs(eventX - firstDownX);
                float offsetY_ = Math.abs(eventY - firstDownY);
                // After a trim or drag, listeners are told the change ended, and limits are
                // recomputed around the clip that moved, preferring the selected index over the
                // touched one.
                if (rightCheck || leftCheck || longPressCheck) {
                    if (rightCheck || leftCheck) {
                        if (timeLinesManager.getOnTimeLineChangeListener() != null) {
                            timeLinesManager.getOnTimeLineChangeListener().onChangeStop(timeLinesManager.getCurrentTimeLine(), timeLinesManager.getTimeLineStartTime(), timeLinesManager.getTimeLineEndTime());
                        }
                    }
                    
                    if (longPressCheck && timeLinesManager.getOnTimeLineLongClickListener() != null) {
                        timeLinesManager.getOnTimeLineLongClickListener().onLongClickStop(timeLinesManager.getTimeLine(timeLinesManager.getLongpressIndex()));
                    }
                    if (timeLinesManager.getCheckRectFPosition() != -1) {
                        timeLinesManager.updateLimit(timeLinesManager.getCheckRectFPosition());
                    } else if (calculatePosition != -1) {
                        timeLinesManager.updateLimit(calculatePosition);
                    }
                }
                long pressDuration = System.currentTimeMillis() - downTime;
                // Counts as a tap if it lasts under 200 ms, moves less than 20 px on each axis and
                // is not a trim. Tapping an unselected clip selects it; tapping the selected clip,
                // or the background, clears the selection.
                if (pressDuration < 200 & offsetX_ < TOUCH_SLOP && offsetY_ < TOUCH_SLOP && !leftCheck && !rightCheck) {
                    //点了一下
                    if (calculatePosition != -1 && timeLinesManager.whetherInTimeLinesByIndex
                            (eventX, eventY, calculatePosition)) {
                        if (!timeLinesManager.getTimeLine(calculatePosition).isCheckBody()) {
                            //不是选定状态
                            timeLinesManager.setCheckBodyByIndex(calculatePosition, true);
                            if (timeLinesManager.getOnTimeLineClickListener() != null) {
                                timeLinesManager.getOnTimeLineClickListener().onClickTimeLine(timeLinesManager.getTimeLine(calculatePosition));
                            }
                        } else {//选定状态的时候
                            if (timeLinesManager.getOnTimeLineClickListener() != null) {
                                timeLinesManager.getOnTimeLineClickListener().onCancelChecked(timeLinesManager.getTimeLine(calculatePosition));
                            }
                            timeLinesManager.clearCheck();
                        }
                    } else {//点了背景空地
                        timeLinesManager.clearCheck();
                    }
                }
                // The same reset runs on ACTION_CANCEL, so no mode or pending long press outlives
                // the gesture.
                removeCallbacks(mLongPressRunnable);
                timeLinesManager.cleanLongPress();
                canLongPress = true;
                longPressCheck = false;
                leftCheck = false;
                rightCheck = false;
                invalidate();
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mLongPressRunnable);
                timeLinesManager.cleanLongPress();
                canLongPress = true;
                longPressCheck = false;
                leftCheck = false;
                rightCheck = false;
                invalidate();
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;
    }
    
    /**
     * Runs after the system long-press timeout. It switches the touched clip into drag mode, drops
     * any trim and clears the selection, so the next moves go to offsetALl.
     */
    private Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            timeLinesManager.longpressStatus(calculatePosition);
            getParent().requestDisallowInterceptTouchEvent(true);
            invalidate();
            leftCheck = false;
            rightCheck = false;
            timeLinesManager.clearCheck();
            longPressCheck = true;
            canLongPress = false;
        }
    };
}
