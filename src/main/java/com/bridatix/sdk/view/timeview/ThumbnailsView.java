/*
 * Custom View that draws the thumbnail strips held by a ThumbnailsManager and turns touches into
 * strip taps, transition taps and trim drags. setTimeLinesManager must be called first; until then
 * measuring uses the default size, drawing does nothing and touches are refused. ACTION_DOWN
 * records the transition or strip under the finger, or starts a trim on the checked strip's
 * buttons. ACTION_MOVE passes per-event x deltas to the trim. ACTION_UP confirms a tap only when
 * the same item is still under the finger within 200 ms.
 */
package com.bridatix.sdk.view.timeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bridatix.sdk.util.LIIILog;

public class ThumbnailsView extends View {
    private ThumbnailsManager thumbnailsManager;
    private Paint paint = new Paint();
    private int screenWidth = 0;

    public ThumbnailsView(Context context) {
        super(context);
    }

    public ThumbnailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThumbnailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //使用view之前调用
    public void setTimeLinesManager(ThumbnailsManager thumbnailsManager) {
        this.thumbnailsManager = thumbnailsManager;
        // requestLayout makes onMeasure run again with the manager's sizes.
        this.thumbnailsManager.setContext(getContext());
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.thumbnailsManager == null) {
            return;
        }

        // Screen width is read once and then cached.
        if (screenWidth == 0)
            screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        //容纳所有缩略图条子的宽与高
        int measuredWidth = thumbnailsManager.getTotalWidth() + screenWidth;
        int measuredHeight = thumbnailsManager.getTotalHeight() + thumbnailsManager.startTop;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long start = System.currentTimeMillis();
        if (thumbnailsManager != null) {
            paint.setAntiAlias(false);
            // Call order sets layering: strips first, then the check outline and buttons,
            // transition icons, and key frames on top.
            thumbnailsManager.drawThumbnailStrip(canvas, paint);
            thumbnailsManager.drawThumbnailChecked(canvas, paint);
            thumbnailsManager.drawTransitionIcon(canvas, paint);
            thumbnailsManager.drawKeyFrame(canvas, paint);
        }
        LIIILog.loge("  耗时   ", System.currentTimeMillis() - start);
    }

    /**
     * Tap candidate: set on a down over a strip, cleared by a move of more than 20 px or once the
     * tap is handled.
     */
    boolean click = false;


    /**
     * Strip index found at ACTION_DOWN, or -1.
     */
    int calculatePosition = -1;

    /**
     * Transition index found at ACTION_DOWN, or -1.
     */
    int transitionPosition = -1;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (thumbnailsManager == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录按下的坐标
                firstX = event.getX();
                firstY = event.getY();
                lastX = firstX;
                lastY = firstY;
                lastTime = System.currentTimeMillis();
                calculatePosition = -1;
                // Transitions are tested first, so an icon overlapping a strip edge wins; the
                // strip is tested only when no transition is hit.
                transitionPosition = thumbnailsManager.whetherThumbnailTransition(firstX, firstY);
                //不在转场范围内
                if (transitionPosition == -1)
                    calculatePosition = thumbnailsManager.whetherInThumbnailStrip(firstX, firstY);//计算点击位置，找到指定条子
                if (calculatePosition != -1) {
                    transitionPosition = -1;
                    click = true;
                }
                // On a checked strip's trim button, the parent stops intercepting so it cannot
                // take over the drag, and prepareClip runs before any clipLeft or clipRight.
                if (thumbnailsManager.isHasOneCheck()) {
                    leftChecked = thumbnailsManager.whetherCheckedThumbnailLeftBtn(event.getX(), event.getY());
                    rightChecked = thumbnailsManager.whetherCheckedThumbnailRightBtn(event.getX(), event.getY());
                    if (leftChecked || rightChecked) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        thumbnailsManager.prepareClip();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(firstX - event.getX()) > 20 || (Math.abs(firstY - event.getY()) > 20) && click) {
                    click = false;
                }
                // offset is the distance since the previous event, not since the down, so clipping
                // gets incremental moves. E.g. x 100, 112, 130 gives 12, then 18.
                float offset = event.getX() - lastX;
                if (leftChecked) {
                    thumbnailsManager.clipLeft(offset);
                    invalidate();
                }
                if (rightChecked) {
                    thumbnailsManager.clipRight(offset);
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (calculatePosition != -1) {
                    int p = thumbnailsManager.whetherInThumbnailStrip(event.getX(), event.getY());
                    // A strip tap needs the same strip under the up point, under 200 ms since the
                    // down, and no move of more than 20 px.
                    if (calculatePosition == p && System.currentTimeMillis() - lastTime < 200 && click) {
                        thumbnailsManager.checkThumbnailsStrip(calculatePosition);
                        click = false;
                        calculatePosition = -1;
                        lastTime = 0;
                    }
                }
                if (transitionPosition != -1) {
                    int p = thumbnailsManager.whetherThumbnailTransition(event.getX(), event.getY());
                    // A transition tap needs the same index and under 200 ms; movement is not
                    // checked.
                    if (transitionPosition == p && System.currentTimeMillis() - lastTime < 200) {
                        thumbnailsManager.clickTransition(transitionPosition);
                        invalidate();
                        transitionPosition = -1;
                        lastTime = 0;
                    }
                }
                // Clearing the flags after stopping keeps a later ACTION_MOVE from trimming.
                if (leftChecked) {
                    thumbnailsManager.stopClipLeft(true);
                    leftChecked = false;
                }
                if (rightChecked) {
                    thumbnailsManager.stopClipRight(true);
                    rightChecked = false;
                }
                // Every ACTION_UP lets the parent intercept again.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel clears the strip-tap state; the trim flags and transitionPosition are not
                // touched here.
                click = false;
                calculatePosition = -1;
                lastTime = 0;
                firstX = 0;
                firstY = 0;
                break;

        }
        // Returning true for every action keeps this view receiving the rest of each gesture.
        return true;
    }

    /**
     * Time of the down, used for the 200 ms tap window and zeroed once a tap is handled.
     */
    long lastTime;
    float lastX;
    float lastY;
    float firstX, firstY;
    boolean leftChecked = false, rightChecked = false;

}
