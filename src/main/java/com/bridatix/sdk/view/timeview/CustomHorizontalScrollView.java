/*
 * Scrolls this container's content horizontally through scrollX, kept between a minimum and a
 * maximum bound. onInterceptTouchEvent takes over mostly horizontal drags, and onTouchEvent turns
 * each move into a zero-duration OverScroller step. computeScroll then takes the change in the
 * scroller's virtual x, negated, and applies it through dispatchScroll, which clamps to the
 * bounds. On release, the tracked velocity starts an unbounded fling on the same scroller, and any
 * setScrollX call stops it, including a clamp at a bound. The bounds come from onMeasure,
 * setTotalWidth or the setters, and only the setters report changes to an OnLimitChangeListener.
 */
package com.bridatix.sdk.view.timeview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import com.bridatix.sdk.util.MeasureUtil;

/**
 * Needs at least one child, because onMeasure reads child 0 without a check and getChildAt returns
 * null when there is none.
 */
public class CustomHorizontalScrollView extends ViewGroup {
    private OverScroller scroller;               //滚动计算器
    private VelocityTracker velocityTracker;     //速率追踪器
    /**
     * Finger x at the previous handled move; onTouchEvent measures each drag step from it.
     */
    private float lastX;
    private float lastY;
    /**
     * Coordinates of the previous event that onInterceptTouchEvent let through; the slop test
     * compares against these.
     */
    private float lastInterceptX;
    private float lastInterceptY;
    private int touchSlop;                       //最小滑动距离
    private int mMinimumVelocity;                //最小fling速度
    private int mMaximumVelocity;                //最大fling速度

    /**
     * Both bounds start at 0, so until onMeasure or setTotalWidth raises the maximum,
     * setMinScrollDistance rejects any value of 0 or more.
     */
    private int minScrollDistance = 0;           //最小滑动距离边界值
    private int maxScrollDistance = 0;           //最大滑动距离边界值

    private OnTouchScrollListener onTouchScrollListener;
    private OnLimitChangeListener onLimitChangeListener;

    public CustomHorizontalScrollView(Context context) {
        super(context);
        init();
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    //CustomScrollView的宽度
    private int totalWidth;

    /**
     * Non-positive widths are ignored. When the width shrinks, a scrollX past the new width is
     * pulled back to it and any other scrollX is reset to 0: shrinking 500 to 300 moves scrollX
     * 400 to 300, but scrollX 100 to 0.
     */
    public void setTotalWidth(int width) {
        if (width > 0) {
            if (width < totalWidth) {
                if (getScrollX() > width) {
                    setScrollX(width);
                } else {
                    setScrollX(0);
                }

            }

            // The maximum is assigned directly, so no limit listener is called and it is not
            // compared with the minimum. noMeasureWidth makes the next measure pass use totalWidth
            // plus MeasureUtil.getScreenWidth.
            totalWidth = width;
            maxScrollDistance = width;
            noMeasureWidth = true;
            requestLayout();
        }
    }

    public int getTotalWidth() {
        return totalWidth;
    }

    public int getMinScrollDistance() {
        return minScrollDistance;
    }

    public int getMaxScrollDistance() {
        return maxScrollDistance;
    }

    /**
     * 设置最小边界值  不能大于等于最大边界值
     *
     * @param minScrollDistance
     */
    public void setMinScrollDistance(int minScrollDistance) {
        if (minScrollDistance >= maxScrollDistance) {
            Log.e(" setMinScroll Error ", "setMinScrollDistance:  最小边界值必须小于最大边界值");
            return;
        }

        // The listener fires only when the value actually changes, and it fires before the clamp
        // below.
        if (this.minScrollDistance != minScrollDistance) {
            this.minScrollDistance = minScrollDistance;
            if (onLimitChangeListener != null) {
                onLimitChangeListener.onMinLimitChange(minScrollDistance);
            }
        }

        // Clamping through the overridden setScrollX also stops any running drag step or fling.
        if (getScrollX() < minScrollDistance) {
            setScrollX(minScrollDistance);
        }
    }

    /**
     * 设置最大边界值  不能小于等于最小边界值
     *
     * @param maxScrollDistance
     */
    public void setMaxScrollDistance(int maxScrollDistance) {
        if (maxScrollDistance <= minScrollDistance) {
            Log.e(" setMaxScroll  Error  ", "setMaxScrollDistance :  最大边界值必须大于最小边界值");
            return;
        }

        if (this.maxScrollDistance != maxScrollDistance) {
            this.maxScrollDistance = maxScrollDistance;
            if (onLimitChangeListener != null) {
                onLimitChangeListener.onMaxLimitChange(maxScrollDistance);
            }
        }

        if (getScrollX() > maxScrollDistance) {
            setScrollX(maxScrollDistance);
        }
    }

    /**
     * 滚到最小位置
     */
    public void scrollToMinScrollDistance() {
        // Because this goes through the overridden setScrollX, it also ends any drag step or fling
        // in progress.
        setScrollX(minScrollDistance);
    }


    /**
     * 滚到最大位置
     */
    public void scrollToMaxScrollDistance() {
        setScrollX(maxScrollDistance);
    }

    /**
     * 设置最小边界偏移值 叠加在原来的值上  不能和大于等于最大边界值
     *
     * @param offset
     */
    public void setMinScrollOffsetDistance(int offset) {
        // The range check uses the sum and runs before the zero test. With min 100 and max 500, an
        // offset of 400 gives 500 and is rejected, while 50 moves min to 150 and pulls a scrollX
        // of 120 up to 150.
        if (minScrollDistance + offset >= maxScrollDistance) {
            Log.e("MinScrollOffset Error", "MinScrollDistance:  最小边界值必须小于最大边界值");
            return;
        }

        if (offset == 0) {
            return;
        }

        minScrollDistance += offset;

        if (getScrollX() < minScrollDistance) {
            scrollToMinScrollDistance();
        }

        // Unlike in setMinScrollDistance, the listener here is called after the clamp.
        if (onLimitChangeListener != null) {
            onLimitChangeListener.onMinLimitChange(minScrollDistance);
        }
    }

    /**
     * 设置最大边界偏移值 叠加在原来的值上 不能小于等于最小边界值
     *
     * @param offset
     */
    public void setMaxScrollOffsetDistance(int offset) {
        // With min 100 and max 500, an offset of -400 gives 100, which is not above the minimum,
        // so it is rejected.
        if (maxScrollDistance + offset <= minScrollDistance) {
            Log.e("MaxScrollOffset Error", "MaxScrollDistance :  最大边界值必须大于最小边界值");
            return;
        }

        if (offset == 0) {
            return;
        }

        maxScrollDistance += offset;

        if (getScrollX() > maxScrollDistance) {
            scrollToMaxScrollDistance();
        }

        if (onLimitChangeListener != null) {
            onLimitChangeListener.onMaxLimitChange(maxScrollDistance);
        }
    }

    /**
     * 初始化
     */
    private void init() {
        // The scroller is created once per view; the ViewConfiguration values below are pixel
        // thresholds scaled for the current density.
        if (scroller == null) {
            scroller = new OverScroller(getContext());
            velocityTracker = VelocityTracker.obtain();
        }

        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * 初始化VelocityTracker
     */
    private void initOrResetVelocityTracker() {
        // Obtains a new tracker after ACTION_UP or detaching has recycled the previous one.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * 回收VelocityTracker
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                //正在滚动时先停止滚动
                if (!scroller.isFinished()) {
                    // abortAnimation leaves the scroller finished, so this returns false. The down
                    // is not intercepted, and the early return skips saving lastInterceptX and
                    // lastInterceptY for it.
                    scroller.abortAnimation();
                    return !scroller.isFinished();
                }
                initOrResetVelocityTracker();
                velocityTracker.addMovement(ev);
                break;

            case MotionEvent.ACTION_MOVE:
                // Deltas are measured against the previous event, not the down, because the
                // intercept coordinates are saved on every event that falls through. A slow drag
                // whose every step stays within the slop is never taken over.
                float deltaX = lastInterceptX - x;
                float deltaY = lastInterceptY - y;

                // The horizontal size must pass the slop and exceed the vertical size. For example,
                // a move of 10 px in x and 10 px in y is not intercepted.
                if (Math.abs(deltaX) > touchSlop && Math.abs(deltaX) > Math.abs(deltaY)) {
                    // onTouchEvent usually gets the following moves but not a down, so seeding
                    // lastX here gives its first step a starting point.
                    lastX = x;
                    //拦截事件并通知监听器
                    if (onTouchScrollListener != null) {
                        onTouchScrollListener.onTouchScroll();
                    }
                    return true;
                }

                break;
        }

        lastInterceptX = x;
        lastInterceptY = y;

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event feeds the tracker, so ACTION_UP can compute the velocity of the whole drag.
        initOrResetVelocityTracker();
        velocityTracker.addMovement(ev);

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }

                initOrResetVelocityTracker();
                velocityTracker.addMovement(ev);
                lastX = ev.getX();
                lastY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // A positive deltaX means the finger moved right, which lowers scrollX. The int
                // cast drops any fraction of a pixel. The breaks and clamping returns below leave
                // lastX unchanged, so the next move measures from the same point.
                int deltaX = (int) (ev.getX() - lastX);

                if (getScrollX() == minScrollDistance && deltaX > 0) {
                    break;
                }

                if (getScrollX() == maxScrollDistance && deltaX < 0) {
                    break;
                }

                if (deltaX > 0) {
                    // Example: with min 0, scrollX 5 and deltaX 8, 5 - 8 is below 0, so scrollX is
                    // set to 0 instead of scrolling.
                    if (getScrollX() - deltaX < minScrollDistance) {
                        setScrollX(minScrollDistance);
                        return true;
                    }
                }

                if (deltaX < 0) {
                    if (getScrollX() - deltaX > maxScrollDistance) {
                        setScrollX(maxScrollDistance);
                        return true;
                    }
                }

                if (deltaX != 0) {
                    // This step moves the scroller's virtual x by deltaX with no duration. The
                    // next computeScroll reads it as finished at start plus deltaX and passes
                    // -deltaX to dispatchScroll, so a 12 px move to the right lowers scrollX by
                    // 12, within the bounds.
                    scroller.startScroll(scroller.getCurrX(), 0, deltaX, 0, 0);
                    // lastScrollX must equal the step's start so that computeScroll's difference
                    // covers exactly this step.
                    lastScrollX = scroller.getStartX();
                    invalidate();
                }

                lastX = ev.getX();
                lastY = ev.getY();
                break;

            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second, capped at the maximum fling speed.
                velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                float xVelocity = velocityTracker.getXVelocity();

                recycleVelocityTracker();
                fling(xVelocity);
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }

    private void fling(float vX) {
        // Slower releases start no fling. The fling starts where the last drag step ended, and its
        // x range is unbounded. Only dispatchScroll enforces the bounds, and its clamp ends the
        // fling through setScrollX.
        if (Math.abs(vX) > mMinimumVelocity) {
            lastScrollX = scroller.getFinalX();
            scroller.fling(scroller.getFinalX(), scroller.getCurrY(), (int) vX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }
    }

    /**
     * Scroller x at the previous computeScroll step, or where a step or fling began; its
     * difference to the current x is the next scroll distance.
     */
    int lastScrollX = 0;

    @Override
    public void computeScroll() {
        // computeScroll runs during drawing, and invalidate keeps it running each frame while the
        // scroller moves. A scroller moving to larger x gives a negative distance, so content
        // moves the same way as the drag.
        if (scroller.computeScrollOffset()) {
            int xDistance = lastScrollX - scroller.getCurrX();
            lastScrollX = scroller.getCurrX();

            dispatchScroll(xDistance);
            invalidate();
        }
    }

    @Override
    public void setScrollX(int value) {
        super.setScrollX(value);

        // Any direct setScrollX, including clamps from dispatchScroll and the bound setters, ends
        // a running step or fling.
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
    }

    private void dispatchScroll(int distance) {
        // At a bound, movement further outward is dropped; a distance of 0 at the minimum also
        // returns here.
        if ((getScrollX() == minScrollDistance && distance <= 0) || (getScrollX() == maxScrollDistance && distance > 0)) {
            return;
        }

        // Inside the range the distance is applied as is; past a bound scrollX is pinned to that
        // bound. With max 400, scrollX 390 and distance 25, scrollX becomes 400 and the fling
        // ends.
        if (getScrollX() + distance >= minScrollDistance && getScrollX() + distance <= maxScrollDistance) {
            scrollBy(distance, 0);
        } else {
            if (getScrollX() + distance > maxScrollDistance) {
                setScrollX(maxScrollDistance);
            } else if (getScrollX() + distance < minScrollDistance) {
                setScrollX(minScrollDistance);
            }
        }
    }

    /**
     * Set by setTotalWidth and cleared by onLayout, so only the measure passes between those two
     * calls use the fixed width.
     */
    private boolean noMeasureWidth = false;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode;
        int widthSize;
        int heightMode;
        int heightSize;

        // Children get unlimited width and the parent's height spec, so a child may measure wider
        // than this view.
        int widthMeasureSpec2 = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec2 = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        widthMode = MeasureSpec.getMode(widthMeasureSpec);
        widthSize = MeasureSpec.getSize(widthMeasureSpec);

        heightMode = MeasureSpec.getMode(heightMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);

        measureChildren(widthMeasureSpec2, heightMeasureSpec);

        // These are the child's sizes from this measure pass, read after measureChildren.
        int childWidth = getChildAt(0).getMeasuredWidth();
        int childHeight = getChildAt(0).getMeasuredHeight();

        if (noMeasureWidth) {
            // Example: totalWidth 420 plus a screen width of 1080 measures this view 1500 px wide,
            // at the child's height.
            setMeasuredDimension(totalWidth + MeasureUtil.getScreenWidth(getContext()), childHeight);
            return;
        }

        // totalWidth keeps the largest overflow seen and never shrinks here: a 1500 px child in a
        // 1080 px spec gives 420. A child narrower than the spec gives a negative overflow, which
        // leaves totalWidth unchanged. The maximum is assigned without calling the limit listener.
        totalWidth = Math.max(totalWidth, childWidth - widthSize);
        maxScrollDistance = totalWidth;

        setMeasuredDimension(totalWidth, childHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Clearing the flag returns later measure passes to the child-based width.
        noMeasureWidth = false;

        // Every ViewGroup child is placed at this view's origin with its measured size. Children
        // of other types are not laid out.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ViewGroup) {
                ViewGroup childView = (ViewGroup) getChildAt(i);
                childView.layout(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A touch after the view is attached again obtains a new tracker through
        // initOrResetVelocityTracker.
        recycleVelocityTracker();
        super.onDetachedFromWindow();
    }

    public void setOnTouchScrollListener(OnTouchScrollListener l) {
        onTouchScrollListener = l;
    }

    public void setOnLimitChangeListener(OnLimitChangeListener l) {
        onLimitChangeListener = l;
    }

    /**
     * Called each time onInterceptTouchEvent takes over a horizontal drag.
     */
    public interface OnTouchScrollListener {
        void onTouchScroll();
    }

    /**
     * 最大/最小边界值改变监听器
     */
    public interface OnLimitChangeListener {
        //最小边界值改变
        void onMinLimitChange(float minLimit);

        //最大边界值改变
        void onMaxLimitChange(float maxLimit);
    }
}
