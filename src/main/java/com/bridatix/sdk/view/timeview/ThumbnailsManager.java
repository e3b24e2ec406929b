/*
 * Keeps an ordered list of ThumbnailStrip objects that form a horizontal timeline, laid out left
 * to right from startX with a fixed gap, and tracks the total width and height. Add, replace and
 * delete calls update totalWidth and notify OnLimitChangeListener. Replace and delete also clear
 * transition links with neighbours. All three then rerun reset and resetThumbnailStrip so that
 * positions and reported distances agree. Touch handling asks the hit-test methods which strip,
 * trim button or transition icon is under a point, then drives selection, clipping and transition
 * changes, which shift neighbouring strips through changeStartX. Drawing is delegated strip by
 * strip, with the checked strip drawn by its own method, and results reach the host through the
 * listener interfaces.
 */
package com.bridatix.sdk.view.timeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.bridatix.sdk.R;
import com.bridatix.sdk.util.MeasureUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Owns all timeline state shared by the methods below: the strip list, the running totals, the
 * single checked index and the per-gesture clip accumulators. setContext must be called before
 * addKeyFrame, drawKeyFrame or drawTransitionIcon, because those methods read context.
 */
public class ThumbnailsManager {
    //总长度
    private int totalWidth = 0;
    //总高度
    private int totalHeight = 0;
    //缩略图结束坐标 起始点位置
    public int startX = 0;
    /**
     * Vertical offset given to every newly created strip. startX is the left edge that reset
     * assigns to the first strip.
     */
    public int startTop = 20;
    //缩略图与缩略图之间的间距大小
    private int spaceX = 10;

    //缩略图每帧的大小
    private int perBitmapSize = 192;
    /**
     * Receives requestLayout when the total width changes and invalidate after purely visual
     * changes.
     */
    private ThumbnailsView thumbnailsView;
    //缩略图预览集合
    private List<ThumbnailStrip> thumbnailStrips = new ArrayList<ThumbnailStrip>();

    //已经选中一个缩略图
    private boolean hasOneCheck = false;

    //记录选中的缩略图的位置
    private int checkedIndex = -1;

    /**
     * Used to decode icon resources and to read the screen width, so it must be non-null before
     * those calls run.
     */
    private Context context;

    //显示增加转场效果的图标 和 不显示转场效果图标
    Bitmap hasTransitionIcon;
    Bitmap noTransitionIcon;

    //显示关键帧的图标
    Bitmap keyFrameIn;
    Bitmap keyFrameOut;

    /**
     * Each listener is optional, and every call site checks it for null before use.
     */
    private OnCheckedThumbnailStripListener onCheckedThumbnailStripListener;
    private OnLimitChangeListener onLimitChangeListener;
    private OnTransitionIconClickListener onTransitionIconClickListener;

    /**
     * Clip distance summed over one drag of the left or right button; it becomes the percent
     * numerator and the value passed to the ...ChangeEnd callbacks.
     */
    private float onceDistanceLeft = 0;
    private float onceDistanceRight = 0;


    /**
     * Only stores the origin and the view; context must still be supplied through setContext.
     */
    public ThumbnailsManager(int startX, ThumbnailsView thumbnailsView) {
        this.startX = startX;
        this.thumbnailsView = thumbnailsView;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isHasOneCheck() {
        return hasOneCheck;
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    public int getPerBitmapSize() {
        return perBitmapSize;
    }

    public int getTotalWidth() {
        return totalWidth;
    }

    public int getTotalHeight() {
        return totalHeight;
    }

    /**
     * Returns the current left edge of the strip's destination rect, which the caller can scroll
     * to; an invalid index yields -1.
     */
    public float getScrollDistanceByIndex(int index) {
        if (thumbnailStrips == null || index < 0 || index >= thumbnailStrips.size()) {
            return -1;
        }
        return thumbnailStrips.get(index).getThumbnailDstRectF().left;
    }

    public void setTotalWidth(int totalWidth) {
        this.totalWidth = totalWidth;
    }

    public List<ThumbnailStrip> getThumbnailStrips() {
        return thumbnailStrips;
    }

    /**
     * Sums the current (clipped) destination widths plus one spaceX per strip. For example, strips
     * 300 and 200 wide with a gap of 10 give 520. An empty list gives -1.
     */
    public float getCutTotalWidth() {
        if (thumbnailStrips == null || thumbnailStrips.size() == 0) {
            return -1;
        }
        float totalWidth = 0;
        for (int i = 0; i < thumbnailStrips.size(); i++) {
            totalWidth += thumbnailStrips.get(i).getThumbnailDstRectF().width();
        }
        totalWidth = totalWidth + thumbnailStrips.size() * spaceX;
        return totalWidth;
    }

    /**
     * Only -1 is mapped to null; any other index goes straight to ArrayList.get, which throws
     * IndexOutOfBoundsException when the index is outside the list.
     */
    public ThumbnailStrip getThumbnailStripByIndex(int index) {
        if (index != -1) {
            return thumbnailStrips.get(index);
        }
        return null;
    }

    /**
     * Clears strips, totals and selection. Because perBitmapSize becomes 0, clip minimums and
     * transition widths are 0 until addThumbnailStrips2 runs again.
     */
    public void deleteAllBitmapList() {
        if (thumbnailStrips.size() != 0) {
            thumbnailStrips.clear();
        }
        totalHeight = 0;
        totalWidth = 0;
        perBitmapSize = 0;
        hasOneCheck = false;
        checkedIndex = -1;
    }


    /**
     * Inserts an empty strip of the given size at index, which must be between 0 and size or
     * ArrayList.add throws. Sizes that are zero or negative are ignored. The method then updates
     * the totals, notifies the listener with isFirst false, requests layout and recomputes every
     * position.
     */
    public void addThumbnailStrips(float width, float height, int index) {
        if (width <= 0 || height <= 0)
            return;
        ThumbnailStrip thumbnailStrip = new ThumbnailStrip(width, height);
        // Sets the vertical placement; the horizontal position is reassigned by reset inside
        // adjustThumbnailsStripsLocation.
        thumbnailStrip.offsetThumbnailRectF(startX, startTop);
        thumbnailStrips.add(index, thumbnailStrip);
        // Inserting at or before the checked strip moves that strip one slot right. For example,
        // with strip 2 checked, an insert at 1 makes checkedIndex 3.
        if (checkedIndex != -1 && index <= checkedIndex) {
            checkedIndex++;
        }

        // Adds width plus one gap, the same formula that getCutTotalWidth applies to clipped
        // widths. totalHeight only grows here, to the tallest strip seen.
        totalWidth += width + spaceX;
        if (totalHeight < height) {
            totalHeight = (int) height;
        }

        //发出总偏移值改变
        if (onLimitChangeListener != null) {
            onLimitChangeListener.onTotalWidthChange(totalWidth, false);
        }

        this.thumbnailsView.requestLayout();

        adjustThumbnailsStripsLocation();
    }

    /**
     * Appends a frame to an existing strip without touching layout or totals, so only a redraw is
     * requested. A null bitmap or an out-of-range index is ignored.
     */
    public void addBitMapToThumbnailStrip(Bitmap bitmap, int index) {
        if (bitmap == null || index < 0 || index >= thumbnailStrips.size()) {
            return;
        }
        thumbnailStrips.get(index).addBitmapToThumbnailStrip(bitmap);

        thumbnailsView.invalidate();
    }

    /**
     * The order matters: reset first places every strip from its unclipped source width, and
     * resetThumbnailStrip then applies clip and transition offsets relative to those positions.
     */
    public void adjustThumbnailsStripsLocation() {
        //重新设置每个缩略图预览的位置
        reset();

        //重新确立每个缩略图预览的边界值
        resetThumbnailStrip();

    }

    /**
     * 替换视频
     *
     * @param index
     * @param width
     * @param height
     */
    public void replaceThumbnailStrip(int index, float width, float height) {
        // Replaces the strip at index with an empty strip of the new size. The strip count does
        // not change, so totalWidth changes only by the width difference; for example, 400
        // replaced by 300 lowers it by 100.
        if (thumbnailStrips == null || index < 0 || index >= thumbnailStrips.size())
            return;
        totalWidth += (int) (width - thumbnailStrips.get(index).getWidthSize());
        // isFirst is true only when the change is at index 0, so the listener can tell when the
        // timeline's first clip changed.
        if (onLimitChangeListener != null) {
            if (index == 0)
                onLimitChangeListener.onTotalWidthChange(totalWidth, true);
            else
                onLimitChangeListener.onTotalWidthChange(totalWidth, false);
        }

        // 删除这个缩略图的转场状态
        thumbnailsChangeCancelTransition(index);


        ThumbnailStrip thumbnailStrip = new ThumbnailStrip(width, height);
        thumbnailStrip.offsetThumbnailRectF(startX, startTop);

        thumbnailStrips.set(index, thumbnailStrip);

        //重新设置每个缩略图预览的位置
        reset();

        //重新确立每个缩略图预览的边界值
        resetThumbnailStrip();

    }

    /**
     * Appends one strip per inner list, resets the selection and keeps any existing strips. The
     * first inner list must contain at least one bitmap, because its first frame's width becomes
     * perBitmapSize.
     */
    public void addThumbnailStrips2(List<List<Bitmap>> bitmaps) {
        if (bitmaps == null || bitmaps.size() == 0)
            return;
        hasOneCheck = false;
        checkedIndex = -1;
        // Every later width calculation (clip minimums, transition widths, duration ratios) is
        // measured in multiples of this frame width.
        perBitmapSize = bitmaps.get(0).get(0).getWidth();
        for (int i = 0; i < bitmaps.size(); i++) {
            ThumbnailStrip thumbnailStrip = new ThumbnailStrip(bitmaps.get(i));
            if (thumbnailStrips != null) {
                totalWidth += thumbnailStrip.getWidthSize() + spaceX;
                thumbnailStrip.offsetThumbnailRectF(startX, startTop);
                thumbnailStrips.add(thumbnailStrip);

                if (totalHeight < thumbnailStrip.getHeightSize()) {
                    totalHeight = (int) thumbnailStrip.getHeightSize();
                }
            }
        }
        //发出总偏移值改变
        if (onLimitChangeListener != null) {
            // The listener is notified once after all strips are appended, with isFirst false,
            // before positions are recomputed.
            onLimitChangeListener.onTotalWidthChange(totalWidth, false);
        }

        //重新设置每个缩略图预览的位置
        reset();

        //重新确立每个缩略图预览的边界值
        resetThumbnailStrip();

        this.thumbnailsView.requestLayout();

    }

    /**
     * Replaces strip index with one built from new frames. The only guard is against an empty
     * list, so index must already be valid or get throws.
     */
    public void replaceThumbnailStrip2(List<Bitmap> list, int index) {
        if (thumbnailStrips == null || thumbnailStrips.size() == 0)
            return;
        ThumbnailStrip thumbnailStrip = this.thumbnailStrips.get(index);
        ThumbnailStrip thumbnailStripNew = new ThumbnailStrip(list);
        // The horizontal position is assigned afterwards by reset; only startTop matters here.
        thumbnailStripNew.offsetThumbnailRectF(0, startTop);
        // The count is unchanged, so only the width difference is applied, with no extra spaceX.
        totalWidth += (int) (thumbnailStripNew.getWidthSize() - thumbnailStrip.getWidthSize());

        if (onLimitChangeListener != null) {
            if (index == 0)
                onLimitChangeListener.onTotalWidthChange(totalWidth, true);
            else
                onLimitChangeListener.onTotalWidthChange(totalWidth, false);
        }

        // 删除这个缩略图的转场状态
        thumbnailsChangeCancelTransition(index);

        // Swapped in only after the transition cleanup, which reads the old strip's flags.
        this.thumbnailStrips.set(index, thumbnailStripNew);

        //重新设置每个缩略图预览的位置
        reset();

        //重新确立每个缩略图预览的边界值
        resetThumbnailStrip();
        //刷新View 中经过计算后新的宽度值 同步到进度条上
        this.thumbnailsView.requestLayout();
    }

    /**
     * Removing a strip always drops the selection, because every index after it would shift.
     * totalWidth loses the strip's width plus its gap.
     */
    public void deleteThumbnailStrip(int index) {
        if (thumbnailStrips == null || index < 0 || index >= thumbnailStrips.size())
            return;
        checkedIndex = -1;
        hasOneCheck = false;
        totalWidth -= (thumbnailStrips.get(index).getWidthSize() + spaceX);
        if (onLimitChangeListener != null) {
            if (index == 0)
                onLimitChangeListener.onTotalWidthChange(totalWidth, true);
            else
                onLimitChangeListener.onTotalWidthChange(totalWidth, false);
        }
        // 删除这个缩略图的转场状态
        thumbnailsChangeCancelTransition(index);

        thumbnailStrips.remove(index);
        this.thumbnailsView.requestLayout();

        //重新设置每个缩略图预览的位置
        reset();
        //重新确立每个缩略图预览的边界值
        resetThumbnailStrip();
    }

    /**
     * 翻转集合数据
     *
     * @param index
     */
    public void reverseThumbnails(int index) {
        if (index > -1 && index < thumbnailStrips.size()) {
            List<Bitmap> list = thumbnailStrips.get(index).getThumbnail();
            Collections.reverse(list);

            thumbnailsView.invalidate();
        }
    }

    /**
     * Lays strips out end to end using unclipped source widths. If the first strip's source rect
     * ends at 400 after the move and spaceX is 10, the second starts at 410; if that one is 200
     * wide, the third starts at 620.
     */
    private void reset() {
        if (thumbnailStrips == null)
            return;
        int nextX = 0;
        for (int i = 0; i < thumbnailStrips.size(); i++) {
            if (i == 0) {
                thumbnailStrips.get(i).offsetToThumbnailRectF(startX);
                // The first strip advances from its right edge, which already includes startX;
                // later strips add only their width.
                nextX += thumbnailStrips.get(i).getThumbnailSrcRectF().right + spaceX;
            } else {
                thumbnailStrips.get(i).offsetToThumbnailRectF(nextX);
                nextX += thumbnailStrips.get(i).getThumbnailSrcRectF().width() + spaceX;
            }

        }
    }

    /**
     * 项目某个位置改变， 例如点击某个缩略图 ，重新设置每个缩略图的边界值
     */
    public void resetThumbnailStrip() {
        if (thumbnailStrips == null)
            return;
        float leftDistance;
        float rightDistance;

        // With a single strip, the length is its clipped destination width plus one gap plus its
        // left offset, and no other strip needs shifting.
        if (thumbnailStrips.size() == 1) {
            leftDistance = thumbnailStrips.get(0).getLeftDistance();
            rightDistance = (thumbnailStrips.get(0).getThumbnailDstRectF().width() + spaceX) +
                    leftDistance;
            if (onResetDistanceListener != null) {
                onResetDistanceListener.onRest(leftDistance, rightDistance);
            }
        } else {
            leftDistance = 0;
            rightDistance = 0;
            for (int i = 0; i < thumbnailStrips.size(); i++) {
                //类似视频总长度 (所有的宽度 + 间距)
                rightDistance += thumbnailStrips.get(i).getThumbnailSrcRectF().width() + spaceX;

                // Only strips that are cut or that take part in a transition on either side change
                // the offsets; untouched strips keep the positions given by reset.
                if (thumbnailStrips.get(i).isHasCutOff() || thumbnailStrips.get(i).isTransitionNext() || thumbnailStrips.get(i).isHasTransition()) {
                    // The first strip can only push later strips, by its right offset minus its
                    // transition overlap.
                    if (i == 0) {
                        leftDistance += thumbnailStrips.get(i).getLeftDistance();

                        //rightDistance 为总宽度
                        rightDistance += thumbnailStrips.get(i).getRightDistance();
                        //取出在转场范围内多算的宽度
                        if (thumbnailStrips.get(i).isHasTransition()) {
                            rightDistance -= thumbnailStrips.get(i).getTransitionDistance();
                        }
                        for (int j = i + 1; j < thumbnailStrips.size(); j++) {
                            thumbnailStrips.get(j).changeStartX(thumbnailStrips.get(i).getRightDistance() - thumbnailStrips.get(i).getTransitionDistance());
                        }
                    } else if (i == thumbnailStrips.size() - 1) {
                        leftDistance += thumbnailStrips.get(i).getLeftDistance();
                        rightDistance += thumbnailStrips.get(i).getRightDistance();
                        if (thumbnailStrips.get(i).isHasTransition()) {
                            rightDistance -= thumbnailStrips.get(i).getTransitionDistance();
                        }

                        for (int j = 0; j < thumbnailStrips.size() - 1; j++) {
                            thumbnailStrips.get(j).changeStartX(thumbnailStrips.get(i).getLeftDistance());
                        }
                    } else if (i > 0 && i < thumbnailStrips.size()) {
                        leftDistance += thumbnailStrips.get(i).getLeftDistance();
                        rightDistance += thumbnailStrips.get(i).getRightDistance();

                        if (thumbnailStrips.get(i).isHasTransition()) {
                            rightDistance -= thumbnailStrips.get(i).getTransitionDistance();
                        }

                        for (int j = i; j > 0; j--) {
                            thumbnailStrips.get(j - 1).changeStartX(thumbnailStrips.get(i).getLeftDistance());
                        }

                        for (int j = i; j < thumbnailStrips.size() - 1; j++) {
                            thumbnailStrips.get(j + 1).changeStartX(thumbnailStrips.get(i).getRightDistance() - thumbnailStrips.get(i).getTransitionDistance());
                        }
                    }

                }

            }

            if (onResetDistanceListener != null) {
                onResetDistanceListener.onRest(leftDistance, rightDistance);
            }

        }
    }

    /**
     * 添加当前视频的关键帧
     *
     * @param index
     * @param currentVideoPts 当前预览视频的播放时间
     */
    public void addKeyFrame(int index, int currentVideoPts) {
        if (index == -1 || index >= thumbnailStrips.size())
            return;

        thumbnailStrips.get(index).addKeyFrame(currentVideoPts + MeasureUtil.getScreenWidth(context) / 2);
        thumbnailsView.invalidate();
    }

    /**
     * Unlike addKeyFrame, passes the position through without adding half the screen width.
     */
    public void setInKeyFrameStatus(int index, int currentVideoPts) {
        if (index == -1 || index >= thumbnailStrips.size())
            return;

        thumbnailStrips.get(index).showKeyFrameInStatus(currentVideoPts);
        thumbnailsView.invalidate();
    }

    public void deleteKeyFrame(int index) {
        if (index == -1 || index >= thumbnailStrips.size())
            return;

        thumbnailStrips.get(index).deleteKeyFrame();
        thumbnailsView.invalidate();
    }

    public void deleteVideoAllKeyFrame(int index) {
        if (index == -1 || index >= thumbnailStrips.size())
            return;

        thumbnailStrips.get(index).deleteAllKeyFrame();
        thumbnailsView.invalidate();
    }

    /**
     * Draws every strip's key frame markers with the shared in and out icons; context must be set
     * before the first call.
     */
    public void drawKeyFrame(Canvas canvas, Paint paint) {
        if (keyFrameIn == null || keyFrameOut == null) {
            keyFrameOut = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_out_key_frame);
            keyFrameIn = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_in_key_frame);
        }
        if (thumbnailStrips.size() != 0) {
            for (int i = 0; i < thumbnailStrips.size(); i++) {
                thumbnailStrips.get(i).drawKeyFramesIcon(canvas, paint, keyFrameIn, keyFrameOut);
            }
        }
    }

    /**
     * Same effect as deleteVideoAllKeyFrame but without invalidate, so the caller must request the
     * redraw.
     */
    public void deleteKeyFrameByIndex(int index) {
        if (index == -1 || index >= thumbnailStrips.size())
            return;
        thumbnailStrips.get(index).deleteAllKeyFrame();
    }

    /**
     * Draws only unchecked strips, so the caller can draw the checked strip afterwards through
     * drawThumbnailChecked.
     */
    public void drawThumbnailStrip(Canvas canvas, Paint paint) {
        if (thumbnailStrips.size() != 0) {
            for (int i = 0; i < thumbnailStrips.size(); i++) {
                if (!thumbnailStrips.get(i).isChecked()) {
                    thumbnailStrips.get(i).drawThumbnailStrip(canvas, paint);
                }
            }
        }
    }

    /**
     * Draws the checked strip together with its selection border.
     */
    public void drawThumbnailChecked(Canvas canvas, Paint paint) {
        if (thumbnailStrips.size() != 0) {
            for (int i = 0; i < thumbnailStrips.size(); i++) {
                if (thumbnailStrips.get(i).isChecked()) {
                    thumbnailStrips.get(i).drawThumbnailStrip(canvas, paint);
                    //在绘制边框，选中状态下的 外边框
                    thumbnailStrips.get(i).drawCheckStatus(canvas, paint);
                }
            }
        }
    }

    /**
     * Draws the icon that sits between strip i and strip i+1, so no icon is drawn after the last
     * strip. The icon shows whether that pair has a transition.
     */
    public void drawTransitionIcon(Canvas canvas, Paint paint) {
        if (thumbnailStrips.size() != 0) {
            if (noTransitionIcon == null || hasTransitionIcon == null) {
                noTransitionIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_add_transition);
                hasTransitionIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_transition);
            }
            for (int i = 0; i < thumbnailStrips.size(); i++) {
                // Of these conditions, only i equal to the last index can be true inside this
                // loop.
                if (i < 0 || i >= thumbnailStrips.size() - 1)
                    continue;
                //判读 当前的缩略图 或者 下一个缩略图 是否选中， 如果选中 转场效果按钮不显示
                if (thumbnailStrips.get(i).isChecked() || thumbnailStrips.get(i + 1).isChecked()) {
                    thumbnailStrips.get(i).setTransitionRectFEmpty();
                    continue;
                }


                if (thumbnailStrips.get(i).isHasTransition()) {
                    thumbnailStrips.get(i).drawTransitionIcon(canvas, paint, hasTransitionIcon);
                } else {
                    thumbnailStrips.get(i).drawTransitionIcon(canvas, paint, noTransitionIcon);
                }
            }
        }
    }

    /**
     * Adds, resizes or removes the transition between strip index and index+1, so index must not
     * be the last strip. The width is perBitmapSize times duration divided by 1,000,000; with
     * perBitmapSize 192 and a duration of 500000, that is 96 pixels.
     */
    public void setTransitionStatus(int index, boolean hasTransition, long duration) {
        if (index < 0 || index >= (this.thumbnailStrips.size() - 1))
            return;
        ThumbnailStrip thumbnailStripCurrent = this.thumbnailStrips.get(index);
        ThumbnailStrip thumbnailStripNext = this.thumbnailStrips.get(index + 1);
        if (hasTransition) {
            float page = perBitmapSize * (duration * 1.0f / 1000 / 1000);
            // The difference between the old and the new width, used to shift later strips. For
            // example, going from 96 to 144 gives -48, which moves them 48 further left.
            float currentDistance = thumbnailStripCurrent.getTransitionDistance() - page;
            // 如果当前缩略图有转场效果，则执行这个逻辑 即修改转场效果
            if (thumbnailStripCurrent.isHasTransition()) {
                for (int i = index + 1; i < this.thumbnailStrips.size(); i++) {
                    this.thumbnailStrips.get(i).changeStartX(currentDistance);
                }
                thumbnailStripCurrent.setTransitionDistance(page);
                thumbnailStripNext.setTransitionNextDistance(page);
                if (onLimitChangeListener != null)
                    onLimitChangeListener.onRightChangeEnd(currentDistance, false);
                thumbnailsView.invalidate();
            } else {
                //当前缩略图没有转场效果，则执行这个逻辑，即添加转场效果
                thumbnailStripCurrent.setHasTransition(hasTransition);
                thumbnailStripCurrent.setTransitionDistance(page);

                thumbnailStripNext.setTransitionNext(hasTransition);
                thumbnailStripNext.setTransitionNextDistance(page);

                for (int i = index + 1; i < this.thumbnailStrips.size(); i++) {
                    // A new transition makes the next strip overlap this one, so every later strip
                    // moves left by the full width, and the listener receives that same negative
                    // shift.
                    this.thumbnailStrips.get(i).changeStartX(-page);
                }
                if (onLimitChangeListener != null)
                    onLimitChangeListener.onRightChangeEnd(-page, false);

                thumbnailsView.invalidate();
            }

        } else {
            //取消转场效果
            removeTransitionStatus(index);
        }
    }

    /**
     * Saves the transition width before zeroing it, then shifts every later strip right by that
     * width, which undoes the -page shift applied when the transition was added.
     */
    private void removeTransitionStatus(int index) {
        float currentDistance = thumbnailStrips.get(index).getTransitionDistance();
        //当前缩图自己取出 转场效果， 更新各个转场的数据
        thumbnailStrips.get(index).setTransitionDistance(0);
        thumbnailStrips.get(index).setTransitionDuration(0);
        thumbnailStrips.get(index).setHasTransition(false);

        //取出转场的时候，下一个缩略图也要做出响应的改变
        if (index + 1 < thumbnailStrips.size()) {
            thumbnailStrips.get(index + 1).setTransitionNextDistance(0);
            thumbnailStrips.get(index + 1).setTransitionDuration(0);
            thumbnailStrips.get(index + 1).setTransitionNext(false);
        }

        //自己在重新进行了计算之后，更新每个缩略图的起始位置
        for (int i = index + 1; i < thumbnailStrips.size(); i++) {
            thumbnailStrips.get(i).changeStartX(currentDistance);
        }

        //如果有监听则 ，发出总的偏移量
        //此处重置的值为转场宽度
        //主要是视频总长度重置，和视频预览指针的偏移值重置
        if (onLimitChangeListener != null)
            onLimitChangeListener.onRightChangeEnd(currentDistance, false);
        thumbnailsView.invalidate();
    }

    /**
     * 删除或者替换缩略图时 ，要对转场状态进行取消，
     */
    private void thumbnailsChangeCancelTransition(int index) {
        if (thumbnailStrips.get(index).isHasTransition()) {

            if (index + 1 < thumbnailStrips.size()) {
                if (thumbnailStrips.get(index + 1).isTransitionNext()) {
                    thumbnailStrips.get(index + 1).setTransitionNext(false);
                    thumbnailStrips.get(index + 1).setTransitionNextDistance(0);
                    thumbnailStrips.get(index + 1).setTransitionDuration(0);
                }
            } else {
                // Reached when the strip has an outgoing transition but no next strip exists.
                Log.e("  deleteThumbnail ", " 移除转场状态失败 请检查索引值 : " + index);
            }
        }

        if (thumbnailStrips.get(index).isTransitionNext()) {
            if (index - 1 >= 0) {
                if (thumbnailStrips.get(index - 1).isHasTransition()) {
                    thumbnailStrips.get(index - 1).setHasTransition(false);
                    thumbnailStrips.get(index - 1).setTransitionDistance(0);
                    thumbnailStrips.get(index - 1).setTransitionDuration(0);
                }
            } else {
                Log.e("  deleteThumbnail ", " 移除转场状态失败 请检查索引值 : " + index);
            }
        }
    }

    /**
     * 检查转场效果的时长，判断是否超过缩略图宽度的一半
     */
    private void adjustTransitionDuration(int index) {
        if (index < 0 || index >= this.thumbnailStrips.size() - 1)
            return;

        if ((int) thumbnailStrips.get(index).getThumbnailDstRectF().width() >= perBitmapSize * 6)
            return;

        if (index > 0 && getThumbnailStrips().get(index).isTransitionNext()) {
            //获取上一个缩略图宽度 - 0.2 帧宽度后的一半 ,即转场可用宽度值
            float page = (thumbnailStrips.get(index - 1).getThumbnailDstRectF().width() - 1 * 0.2f * perBitmapSize) / 2;

            //缩略图可用宽度小于转场宽度
            // ,说明外部裁剪操作 需要改变 当前缩略图和上一个缩略图对应的 转场效果都需要剪短时长
            if (page < thumbnailStrips.get(index - 1).getTransitionNextDistance()) {
                // Expressed in frame widths: 180.8 / 192 is about 0.94. The ratio is reported for
                // the transition that starts at index-1.
                float durationRatio = page / perBitmapSize;
                if (onTransitionDurationChangeListener != null) {
                    onTransitionDurationChangeListener.onTransitionChange(index - 1, durationRatio);
                }
            }
        }
        // The first condition here is always true after the guard at the top of the method.
        if (index >= 0 && getThumbnailStrips().get(index).isHasTransition()) {
            //获取当前缩略图宽度 - 0.2 帧宽度后的一半 ,即转场可用宽度值
            float page = (thumbnailStrips.get(index).getThumbnailDstRectF().width() - 1 * 0.2f * perBitmapSize) / 2;

            //缩略图可用宽度小于转场宽度
            // ,说明外部裁剪操作 需要改变 当前缩略图和下一个缩略图对应的 转场效果都需要剪短时长
            if (page < thumbnailStrips.get(index).getTransitionDistance()) {
                float durationRatio = page / perBitmapSize;
                if (onTransitionDurationChangeListener != null) {
                    onTransitionDurationChangeListener.onTransitionChange(index, durationRatio);
                }
            }
        }


    }

    /**
     * Returns the first strip in list order that contains the point, or -1 when none does.
     */
    public int whetherInThumbnailStrip(float x, float y) {
        if (thumbnailStrips.size() != 0) {
            for (int i = 0; i < thumbnailStrips.size(); i++) {
                if (thumbnailStrips.get(i).inThumbnailStrip(x, y)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 判断是否点击到选中的缩略图的左侧按钮 即裁剪缩略图
     *
     * @param x
     * @param y
     * @return true 点击到了，false 什么都没点击到
     */
    public boolean whetherCheckedThumbnailLeftBtn(float x, float y) {

        if (thumbnailStrips.size() != 0 && checkedIndex != -1) {
            boolean inBtn = thumbnailStrips.get(checkedIndex).whetherThumbnailLeftBtn(x, y);
            if (inBtn) {
                onceDistanceLeft = 0;
            }
            return inBtn;
        }
        return false;
    }

    public boolean whetherCheckedThumbnailRightBtn(float x, float y) {
        if (thumbnailStrips.size() != 0 && checkedIndex != -1) {
            boolean inBtn = thumbnailStrips.get(checkedIndex).whetherThumbnailRightBtn(x, y);
            if (inBtn) {
                onceDistanceRight = 0;
            }
            return inBtn;
        }
        return false;
    }

    /**
     * Returns the index of the first strip whose transition rect contains the point, which is also
     * the index of the pair's left strip; returns -1 when none does.
     */
    public int whetherThumbnailTransition(float x, float y) {
        if (thumbnailStrips.size() != 0) {
            for (int i = 0; i < thumbnailStrips.size(); i++) {
                if (thumbnailStrips.get(i).whetherThumbnailTransition(x, y)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Does nothing when nothing is checked; otherwise notifies onPrepare with the checked index.
     */
    public void prepareClip() {
        if (checkedIndex < 0) return;

        if (onLimitChangeListener != null)
            onLimitChangeListener.onPrepare(checkedIndex);
    }

    /**
     * 在指定的范围内裁剪视频
     *
     * @param distance
     */
    public void clipLeft(float distance) {
        // Acts on the checked strip; it returns at once when nothing is checked.
        clipLeft(distance, checkedIndex);
    }

    public void clipRight(float distance) {
        clipRight(distance, checkedIndex);
    }


    /**
     * Moves the left trim edge of strip index by distance pixels (positive trims, negative
     * restores). The width never goes below three frames plus the strip's larger transition width,
     * and the edge never passes the source left edge.
     */
    public void clipLeft(float distance, int index) {
        if (distance == 0 || index == -1)
            return;


        ThumbnailStrip thumbnailStripChecked = thumbnailStrips.get(index);

        RectF rectFEndDis = thumbnailStripChecked.getThumbnailDstRectF();
        RectF rectFPreEndPoint = thumbnailStripChecked.getThumbnailSrcRectF();
        //最小限制宽度
        float minLimit;

        //有转场的最小长度限制
        if (!thumbnailStripChecked.isHasTransition() && !thumbnailStripChecked.isTransitionNext())
            minLimit = perBitmapSize * 3;
        else {
            //转场片段的最小限制长度
            minLimit = perBitmapSize * 3 +
                    Math.max(thumbnailStripChecked.getTransitionDistance(), thumbnailStripChecked.getTransitionNextDistance());
        }

        // Exact float comparisons stop further moves once an edge sits exactly on a limit and the
        // drag pushes past it.
        if (rectFEndDis.left == rectFPreEndPoint.left && distance <= 0)
            return;
        if (rectFEndDis.left + minLimit == rectFEndDis.right && distance >= 0)
            return;

        //通过阴影选区的 移动偏移量来计算预览图片的偏移量
        //如果当前长度小于原始长度，则以原始长度为准
        if (rectFEndDis.left + distance < rectFPreEndPoint.left)
            distance = rectFPreEndPoint.left - rectFEndDis.left;

        //如果当前变换后的宽度小于最小限制值，则应当以最小限制值为准
        if (rectFEndDis.width() - distance < minLimit)
            distance = rectFEndDis.right - minLimit - rectFEndDis.left;

        if (distance == 0)
            return;

        // Records the width at the first move of a drag, so that percent is measured against the
        // width before the drag; zero means no drag is in progress.
        if (lastThumbnailsDstWidth == 0)
            lastThumbnailsDstWidth = rectFEndDis.width();
        thumbnailStripChecked.clipLeft(distance);
        //如果当前缩略图不是第一个缩略图 则需要重新设置每个缩略图的起始值
        if (index >= 1 && index <= thumbnailStrips.size() - 1) {
            // A left trim of the strip at index moves every earlier strip by the same distance, so
            // the timeline stays joined.
            for (int j = index; j > 0; j--) {
                thumbnailStrips.get(j - 1).changeStartX(distance);
            }
        }

        // percent is the distance accumulated so far divided by the width at the start of the
        // drag, and distance is only this move's share.
        onceDistanceLeft += distance;
        //如果有监听则 ，发出总的偏移量
        if (onLimitChangeListener != null)
            onLimitChangeListener.onLeftChange(distance, onceDistanceLeft * 1.0f / lastThumbnailsDstWidth);


        //如果改变左侧之后， 打算当前缩略图或者左边的缩略图 其中有一个缩略图做了转场
        //需要检测这两个缩略图的转场效果的时长
        adjustTransitionDuration(index);

    }


    /**
     * The same as clipLeft, but for the right edge, with a minimum of one frame plus the larger
     * transition width. A positive distance restores and a negative one trims.
     */
    public void clipRight(float distance, int index) {
        if (distance == 0 || index == -1)
            return;


        ThumbnailStrip thumbnailStripChecked = thumbnailStrips.get(index);

        RectF rectFEndDis = thumbnailStripChecked.getThumbnailDstRectF();
        RectF rectFEndPoint = thumbnailStripChecked.getThumbnailSrcRectF();

        //最小限制宽度
        float minLimit;
        //有转场的最小长度限制
        if (!thumbnailStripChecked.isHasTransition() && !thumbnailStripChecked.isTransitionNext())
            minLimit = perBitmapSize * 1;
        else {
            //转场片段的最小限制长度
            minLimit = perBitmapSize * 1 +
                    Math.max(thumbnailStripChecked.getTransitionDistance(), thumbnailStripChecked.getTransitionNextDistance());
        }

        if (rectFEndDis.right == rectFEndPoint.right && distance >= 0)
            return;
        if (rectFEndDis.right - minLimit == rectFEndDis.left && distance <= 0)
            return;

        //通过阴影选区的 移动偏移量来计算预览图片的偏移量
        //如果当前长度小于原始长度，则以原始长度为准
        if (rectFEndDis.right + distance > rectFEndPoint.right)
            distance = rectFEndPoint.right - rectFEndDis.right;

        //如果当前变换后的宽度小于最小限制值，则应当以最小限制值为准
        if (rectFEndDis.width() + distance < minLimit)
            distance = minLimit + rectFEndDis.left - rectFEndDis.right;

        if (distance == 0)
            return;
        if (lastThumbnailsDstWidth == 0)
            lastThumbnailsDstWidth = rectFEndDis.width();
        thumbnailStripChecked.clipRight(distance);

        // 如果缩略图不是最后一个缩略图，则当前的点击的缩略图裁剪右边框时，线条小于起始值 需要重置所有缩略图的，起始位置,
        // 同时视频左侧剪切按钮也对应移动，因此需要改变起始位置
        if (index >= 0 && index < thumbnailStrips.size() - 1) {
            // Every later strip moves by the same distance, so it stays attached to the new right
            // edge.
            for (int j = index; j < thumbnailStrips.size() - 1; j++) {
                thumbnailStrips.get(j + 1).changeStartX(distance);
            }
        }

        onceDistanceRight += distance;

        //如果有监听则 ，发出总的偏移量
        if (onLimitChangeListener != null)
            onLimitChangeListener.onRightChange(distance, onceDistanceRight * 1.0f / lastThumbnailsDstWidth);

        //如果改变右侧之后， 打算当前缩略图或者右边的缩略图 其中有一个缩略图做了转场
        //需要检测这两个缩略图的转场效果的时长
        adjustTransitionDuration(index);
    }


    /**
     * Reports the distance accumulated over the whole drag; the accumulator and the start width
     * are reset only when a listener is set.
     */
    public void stopClipLeft(boolean isTransition) {

        if (onLimitChangeListener != null) {
            onLimitChangeListener.onLeftChangeEnd(onceDistanceLeft, isTransition);

            onceDistanceLeft = 0;
            lastThumbnailsDstWidth = 0;
        }
    }

    public void stopClipRight(boolean isTransition) {
        if (onLimitChangeListener != null) {
            onLimitChangeListener.onRightChangeEnd(onceDistanceRight, isTransition);
            onceDistanceRight = 0;
            lastThumbnailsDstWidth = 0;
        }
    }

    /**
     * Toggles selection. Tapping another strip unchecks the previous one and checks the new one,
     * and tapping the checked strip again unchecks it. For example, with 1 checked, tapping 3
     * cancels 1 and checks 3, and tapping 3 again leaves checkedIndex at -1. Listeners are called
     * before the strip's checked flag changes.
     */
    public void checkThumbnailsStrip(int index) {
        if (index == -1 || index >= thumbnailStrips.size())
            return;

        if (index != checkedIndex && checkedIndex != -1) {
            thumbnailStrips.get(checkedIndex).setChecked(false);
            if (onCheckedThumbnailStripListener != null) {
                onCheckedThumbnailStripListener.onCancelChecked(checkedIndex);
            }
        }

        if (thumbnailStrips.get(index).isChecked()) {
            if (onCheckedThumbnailStripListener != null) {
                onCheckedThumbnailStripListener.onCancelChecked(index);
            }
            thumbnailStrips.get(index).setChecked(false);
            checkedIndex = -1;
            hasOneCheck = false;
        } else {
            if (onCheckedThumbnailStripListener != null) {
                onCheckedThumbnailStripListener.onChecked(index);
            }
            thumbnailStrips.get(index).setChecked(true);
            checkedIndex = index;
            hasOneCheck = true;
        }

        thumbnailsView.invalidate();
    }

    /**
     * Unchecks every checked strip and notifies each one; with an empty list nothing changes, not
     * even checkedIndex.
     */
    public void cancelCheck() {
        if (thumbnailStrips.size() != 0) {
            checkedIndex = -1;
            for (int i = 0; i < thumbnailStrips.size(); i++) {
                if (thumbnailStrips.get(i).isChecked()) {
                    if (thumbnailStrips.get(i).isChecked()) {
                        thumbnailStrips.get(i).setChecked(false);
                        if (onCheckedThumbnailStripListener != null) {
                            onCheckedThumbnailStripListener.onCancelChecked(i);
                        }
                    }
                }
            }
            hasOneCheck = false;
            thumbnailsView.invalidate();

        }
    }

    /**
     * Returns false instead of throwing for -1 or an out-of-range index.
     */
    public boolean isCheck(int index) {
        if (thumbnailStrips.size() != 0 && index != -1 && index < thumbnailStrips.size()) {
            return thumbnailStrips.get(index).isChecked();
        }
        return false;
    }


    /**
     * Only forwards the index; the transition itself changes later through setTransitionStatus.
     */
    public void clickTransition(int index) {
        if (onTransitionIconClickListener != null) {
            onTransitionIconClickListener.onTransitionClick(index);
        }
    }

    //回调接口
    /*********************************************************************************/

    public interface OnCheckedThumbnailStripListener {
        //按钮选中回调
        void onChecked(int pos);

        //取消按钮选中回调
        void onCancelChecked(int pos);

    }

    public void setOnCheckedThumbnailStripListener(OnCheckedThumbnailStripListener listener) {
        this.onCheckedThumbnailStripListener = listener;
    }


    /**
     * Receives clip progress, total width changes and the position shifts caused by transitions.
     */
    public interface OnLimitChangeListener {
        //改变视频左侧缩略图回调
        //1.distance: 缩略图剪切的距离 (滑动的距离，非总距离)
        //2.percent: 滑动总距离所占宽度的百分比
        void onLeftChange(float distance, float percent);

        /**
         * distance is the total moved during the drag; isTransition is passed through unchanged
         * from stopClipLeft.
         */
        void onLeftChangeEnd(float distance, boolean isTransition);

        //改变视频右侧侧缩略图回调
        //1.distance: 缩略图剪切的距离 (滑动的距离，非总距离)
        //2.percent: 滑动总距离所占宽度的百分比
        void onRightChange(float distance, float percent);

        /**
         * Also called by setTransitionStatus and removeTransitionStatus with the shift they apply
         * to later strips, with isTransition false.
         */
        void onRightChangeEnd(float distance, boolean isTransition);

        //准备开始裁剪预览图
        void onPrepare(int preparePos);

        //改变视频总长度
        void onTotalWidthChange(int totalWidth, boolean isFirst);

    }

    public void setOnLimitChangeListener(OnLimitChangeListener listener) {
        this.onLimitChangeListener = listener;
    }

    public interface OnTransitionIconClickListener {
        void onTransitionClick(int pos);
    }

    public void setOnTransitionIconClickListener(OnTransitionIconClickListener listener) {
        this.onTransitionIconClickListener = listener;
    }


    /**
     * Receives the values calculated by resetThumbnailStrip after every re-layout.
     */
    public interface OnResetDistanceListener {
        //总偏移量 与 总长度
        void onRest(float totalDistanceOffset, float maxTotalDistance);
    }

    private OnResetDistanceListener onResetDistanceListener;

    public void setOnResetDistanceListener(OnResetDistanceListener listener) {
        this.onResetDistanceListener = listener;
    }

    /**
     * Width of the clipped strip when the current drag began; 0 between drags.
     */
    private float lastThumbnailsDstWidth;

    /**
     * durationRatio is the width still available for the transition divided by perBitmapSize.
     */
    public interface OnTransitionDurationChangeListener {
        //改变转场时长
        //1.pos: 转场效果的上一个缩略图处
        //2. durationRatio：需要改变的转场效果百分比
        void onTransitionChange(int pos, float durationRatio);
    }

    private OnTransitionDurationChangeListener onTransitionDurationChangeListener;

    public void setOnTransitionDurationChangeListener(OnTransitionDurationChangeListener listener) {
        this.onTransitionDurationChangeListener = listener;
    }

}
