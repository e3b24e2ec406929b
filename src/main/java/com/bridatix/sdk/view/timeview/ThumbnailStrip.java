/*
 * Holds one clip's row of thumbnail bitmaps and the rectangles used to draw, trim and hit-test it
 * on a timeline canvas. The source rectangle spans the full untrimmed row. The destination
 * rectangle is the visible part after trimming. Two button rectangles sit just outside the
 * destination's left and right edges. The move methods shift all four together, so trims survive
 * dragging. Drawing clips to the destination, optionally cuts triangular transition corners, then
 * lays the bitmaps side by side from the source's top-left. drawTransitionIcon also sets the hit
 * rectangle that whetherThumbnailTransition tests, so transition taps only succeed after an icon
 * draw.
 */
package com.bridatix.sdk.view.timeview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 缩略图条子:可以对他进行各种操作
 *
 */
public class ThumbnailStrip {
    //缩略图条子
    private List<Bitmap> thumbnail = new ArrayList<>();
    //缩略图条子源显示区域
    private RectF thumbnailSrcRectF;
    //缩略图条子目标显示区域
    private RectF thumbnailDstRectF;
    /**
     * 缩略图条子在View界面中的宽度和高度
     */
    private float widthSize, heightSize;

    /**
     * 绘制图像起始的横坐标X和纵坐标Y
     */
    private float startX, startY;

    /**
     * 左右剪切按钮
     */
    private RectF leftBtn, rightBtn;
    /**
     * Hit area of the transition icon. It stays empty until drawTransitionIcon fills it, and an
     * empty RectF contains no point, so transition taps fail before the first icon draw.
     */
    private RectF transitionRectF = new RectF();
    /**
     * Pixel width of each trim button; initDisplayArea places the left button this far before the
     * strip and the right button this far after it.
     */
    private int btnWidth = 50;
    /**
     * 左剪切距离
     */
    private float leftDistance = 0;
    /**
     * 右剪切距离
     */
    private float rightDistance = 0;

    /**
     * True while leftDistance or rightDistance is non-zero; only clipLeft and clipRight recompute
     * it, after each non-zero move.
     */
    private boolean hasCutOff = false;

    /**
     * While true, drawThumbnailStrip keeps the transition corners visible, and drawCheckStatus and
     * drawKeyFramesIcon draw their overlays.
     */
    private boolean checked = false;
    /**
     * hasTransition cuts a bottom-right triangle transitionDistance wide out of the strip, and
     * moves the transition icon left by half that distance.
     */
    private boolean hasTransition = false;
    private float transitionDistance = 0;
    /**
     * isTransitionNext cuts a top-left triangle transitionNextDistance wide out of the strip.
     */
    private boolean isTransitionNext = false;
    private float transitionNextDistance = 0;
    private long transitionDuration = 0;
    /**
     * 用它来统一绘制转场
     */
    private Path path = new Path();
    /**
     * 滾動的距離
     */
    private int scrollDistance;

    /**
     * Builds a strip of fixed size with no bitmaps; addBitmapToThumbnailStrip later changes
     * neither widthSize nor the rectangles.
     */
    public ThumbnailStrip(float widthSize, float heightSize) {
        this.widthSize = widthSize;
        this.heightSize = heightSize;
        initDisplayArea();
    }

    /**
     * 得到缩略图条子的宽度和高度（像素点）
     */
    public ThumbnailStrip(List<Bitmap> bitmapLis) {
        // With a null or empty list the constructor returns before initDisplayArea, so every
        // rectangle stays null; callers need a non-empty list before drawing, moving or
        // hit-testing this strip.
        if (bitmapLis == null || bitmapLis.size() == 0) {
            return;
        }
        this.thumbnail = bitmapLis;
        // Width is the sum of all bitmap widths, e.g. three 100-pixel thumbnails give 300.
        for (Bitmap bitmap : bitmapLis) {
            widthSize += bitmap.getWidth();
        }
        heightSize = bitmapLis.get(0).getHeight();//假设每张图片的高度一致,以第一张缩略图片高度为标准
        initDisplayArea();
    }


    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isHasCutOff() {
        return hasCutOff;
    }

    public void setHasCutOff(boolean hasCutOff) {
        this.hasCutOff = hasCutOff;
    }

    public boolean isHasTransition() {
        return hasTransition;
    }

    public void setHasTransition(boolean hasTransition) {
        this.hasTransition = hasTransition;
    }

    public boolean isTransitionNext() {
        return isTransitionNext;
    }

    public void setTransitionNext(boolean transitionNext) {
        isTransitionNext = transitionNext;
    }

    public float getTransitionDistance() {
        return transitionDistance;
    }

    public void setTransitionDistance(float transitionDistance) {
        this.transitionDistance = transitionDistance;
    }

    public float getTransitionNextDistance() {
        return transitionNextDistance;
    }

    public void setTransitionNextDistance(float transitionNextDistance) {
        this.transitionNextDistance = transitionNextDistance;
    }

    public long getTransitionDuration() {
        return transitionDuration;
    }

    public void setTransitionDuration(long transitionDuration) {
        this.transitionDuration = transitionDuration;
    }

    public List<Bitmap> getThumbnail() {
        return thumbnail;
    }

    /**
     * 初始化绘图显示区域
     */
    private void initDisplayArea() {
        // Source starts at the origin and the destination begins as a copy, so nothing is trimmed
        // yet. For a 300x60 strip the left button becomes (-50,0,0,60) and the right button
        // (300,0,350,60).
        thumbnailSrcRectF = new RectF(0, 0, widthSize, heightSize);
        thumbnailDstRectF = new RectF(thumbnailSrcRectF);
        leftBtn = new RectF();
        leftBtn.left = thumbnailDstRectF.left - btnWidth;
        leftBtn.top = thumbnailDstRectF.top;
        leftBtn.right = thumbnailDstRectF.left;
        leftBtn.bottom = thumbnailDstRectF.bottom;

        rightBtn = new RectF();
        rightBtn.left = thumbnailDstRectF.right;
        rightBtn.top = thumbnailDstRectF.top;
        rightBtn.right = rightBtn.left + btnWidth;
        rightBtn.bottom = thumbnailDstRectF.bottom;

        // startX and startY follow the source rectangle, not the destination, so trimmed-off
        // bitmaps are still drawn but hidden by the clip in drawThumbnailStrip.
        startX = (int) thumbnailSrcRectF.left;
        startY = (int) thumbnailSrcRectF.top;
    }

    public RectF getThumbnailDstRectF() {
        return thumbnailDstRectF;
    }

    public void setThumbnailDstRectF(RectF thumbnailDstRectF) {
        this.thumbnailDstRectF = thumbnailDstRectF;
    }

    public RectF getThumbnailSrcRectF() {
        return thumbnailSrcRectF;
    }

    public void setThumbnailSrcRectF(RectF thumbnailSrcRectF) {
        this.thumbnailSrcRectF = thumbnailSrcRectF;
    }

    /**
     * 得到缩略图条子的宽度(像素点)
     */
    public float getWidthSize() {
        return widthSize;
    }


    /**
     * Changes only the stored size; the rectangles keep their bounds.
     */
    public void setWidthSize(int widthSize) {
        this.widthSize = widthSize;
    }

    public float getHeightSize() {
        return heightSize;
    }

    public void setHeightSize(int heightSize) {
        this.heightSize = heightSize;
    }

    /**
     * 设置滚动的距离
     */
    public void setScrollDistance(int scrollDistance) {
        this.scrollDistance = scrollDistance;
    }

    /**
     * 清空转场矩形
     */
    public void setTransitionRectFEmpty() {
        if (transitionRectF != null) {
            transitionRectF.setEmpty();
        }
    }

    /**
     * 添加一张缩略图片到缩略图条子中
     */
    public void addBitmapToThumbnailStrip(Bitmap bitmap) {
        if (bitmap != null && thumbnail != null) {
            thumbnail.add(bitmap);
        }
    }

    /**
     * 替换缩略图条
     */
    public void replaceThumbnailStrip(List<Bitmap> bitmaps) {
        if (bitmaps != null && bitmaps.size() != 0) {
            this.thumbnail = bitmaps;
            this.widthSize = 0;
            heightSize = bitmaps.get(0).getHeight();//假设每张图片的高度一致
            for (Bitmap bitmap : thumbnail) {
                widthSize += bitmap.getWidth();
            }
            //调整宽度
            int distanceX = (int) (widthSize - thumbnailSrcRectF.width());
            thumbnailSrcRectF.right += distanceX;
            thumbnailDstRectF.right += distanceX;
            rightBtn.offset(distanceX, 0);
        }
    }

    /**
     * 更新缩略图条
     */
    public void updateThumbnailStrip(List<Bitmap> bitmaps) {
        // Unlike replaceThumbnailStrip, only the list and sizes change; the rectangles and buttons
        // keep their old bounds.
        if (bitmaps != null && bitmaps.size() != 0) {
            this.thumbnail = bitmaps;
            this.widthSize = 0;
            heightSize = bitmaps.get(0).getHeight();//假设每张图片的高度一致
            for (Bitmap bitmap : thumbnail) {
                widthSize += bitmap.getWidth();
            }
        }
    }

    /**
     * 在Canvas画布上绘制缩略图条
     */
    public void drawThumbnailStrip(Canvas canvas, Paint paint) {
        float left = startX;
        float top = startY;
        int i;
        // The save/restore pair keeps the clips made here from affecting the check outline, icons
        // and key frames drawn afterwards.
        canvas.save();
        //先剪切
        canvas.clipRect(thumbnailDstRectF);
        path.reset();
        //绘制转场圖形
        if (isTransitionNext) {
            // Triangle runs from the top-left corner along the top edge by transitionNextDistance,
            // then to the bottom-left corner. clipOutPath on API 26+ and the DIFFERENCE op on
            // older versions both remove it from the drawable area.
            path.moveTo(thumbnailDstRectF.left, thumbnailDstRectF.top);
            path.lineTo(thumbnailDstRectF.left + transitionNextDistance, thumbnailDstRectF.top);
            path.lineTo(thumbnailDstRectF.left, thumbnailDstRectF.bottom);
            path.close();
            if (!checked) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    canvas.clipOutPath(path);
                else
                    canvas.clipPath(path, Region.Op.DIFFERENCE);
            }
        }
        if (hasTransition) {
            // The reset keeps the left triangle out of this path. The right triangle runs
            // transitionDistance along the bottom edge to the bottom-right corner, then up to the
            // top-right corner.
            path.reset();
            path.moveTo(thumbnailDstRectF.right - transitionDistance, thumbnailDstRectF.bottom);
            path.lineTo(thumbnailDstRectF.right, thumbnailDstRectF.bottom);
            path.lineTo(thumbnailDstRectF.right, thumbnailDstRectF.top);
            path.close();
            if (!checked) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    canvas.clipOutPath(path);
                else
                    canvas.clipPath(path, Region.Op.DIFFERENCE);
            }
        }

        // Each bitmap is drawn at the running x and then advances it by its own width; its index
        // is drawn as text 22 px right and 11 px down from its corner.
        for (i = 0; i < thumbnail.size(); i++) {
            canvas.drawBitmap(thumbnail.get(i), left, top, paint);
            canvas.drawText(i + " ", left + 22, top + 11, paint);
            left += thumbnail.get(i).getWidth() * 1.0f;
        }
        canvas.restore();
    }

    public void drawCheckStatus(Canvas canvas, Paint paint) {
        if (checked) {

            // The caller's paint is changed and left in FILL style, white, stroke width 5; only
            // anti-aliasing is switched back off.
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(5f);
            paint.setAntiAlias(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Insetting by 5 keeps the 5-pixel stroke inside the strip. API 21+ uses the float
                // overload; older versions need a RectF.
                canvas.drawRoundRect(thumbnailDstRectF.left + 5, thumbnailDstRectF.top + 5, thumbnailDstRectF.right - 5, thumbnailDstRectF.bottom - 5, 0, 0, paint);
            } else {
                canvas.drawRoundRect(new RectF(thumbnailDstRectF.left + 5, thumbnailDstRectF.top + 5, thumbnailDstRectF.right - 5, thumbnailDstRectF.bottom - 5), 0, 0, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(leftBtn, 5, 5, paint);
            canvas.drawRoundRect(rightBtn, 5, 5, paint);
            paint.setAntiAlias(false);

        }
    }

    public void drawTransitionIcon(Canvas canvas, Paint paint, Bitmap transitionIcon) {
        //还原画笔
        paint.reset();
        /**
         * 设置转场摆放的位置
         */
        if (hasTransition) {
            // The icon is centered on the right edge and shifted left by half of
            // transitionDistance. E.g. right 400, icon 40x40, transitionDistance 60: x = 400 - 20
            // - 30 = 350.
            canvas.drawBitmap(transitionIcon, thumbnailDstRectF.right - transitionIcon.getWidth() / 2 - transitionDistance / 2, thumbnailDstRectF.centerY() - transitionIcon.getHeight() / 2, paint);
        } else {
            canvas.drawBitmap(transitionIcon, thumbnailDstRectF.right - transitionIcon.getWidth() / 2, thumbnailDstRectF.centerY() - transitionIcon.getHeight() / 2, paint);
        }
        // The hit rectangle is built centered on the right edge and then shifted by the same half.
        // With the numbers above it spans 380 to 420, then 350 to 390, matching the drawn icon.
        // Width and height halve with integer division.
        transitionRectF.left = thumbnailDstRectF.right - transitionIcon.getWidth() / 2;
        transitionRectF.top = thumbnailDstRectF.centerY() - transitionIcon.getHeight() / 2;
        transitionRectF.right = transitionRectF.left + transitionIcon.getWidth();
        transitionRectF.bottom = transitionRectF.top + transitionIcon.getHeight();
        if (transitionDistance != 0 && !transitionRectF.isEmpty() && hasTransition) {
            transitionRectF.offset(-transitionDistance / 2, 0);
        }

    }

    /**
     * Canvas x positions of key frames, kept ascending by addKeyFrame.
     */
    private List<Float> keyFrames = new ArrayList<>();

    public void drawKeyFramesIcon(Canvas canvas, Paint paint, Bitmap icon, Bitmap normal) {
        // Drawn only for a checked strip. The frame at keyFrameInStatusIndex uses icon and the
        // rest use normal, each centered on its x and on the strip's vertical center.
        if (isChecked() && keyFrames != null && keyFrames.size() != 0) {
            for (int i = 0; i < keyFrames.size(); i++) {
                if (keyFrameInStatusIndex != -1 && i == keyFrameInStatusIndex) {
                    canvas.drawBitmap(icon, keyFrames.get(i) - icon.getWidth() / 2, thumbnailDstRectF.centerY() - icon.getHeight() / 2, paint);
                } else {
                    canvas.drawBitmap(normal, keyFrames.get(i) - normal.getWidth() / 2, thumbnailDstRectF.centerY() - normal.getHeight() / 2, paint);
                }
            }

        }
    }

    /**
     * 显示特效帧
     */
    int keyFrameInStatusIndex = -1;

    /**
     * Index into the sorted keyFrames list of the highlighted frame; -1 means none.
     */
    public void showKeyFrameInStatus(int keyFrameInStatusIndex) {
        this.keyFrameInStatusIndex = keyFrameInStatusIndex;
    }

    /**
     * 增加特效帧
     */
    public void addKeyFrame(float x) {
        if (keyFrames != null) {
            keyFrames.add(x);
        }
        // Sorting after each add keeps positions ascending, so an add can shift the frame that a
        // stored keyFrameInStatusIndex points at.
        if (keyFrames.size() > 1) {
            Collections.sort(keyFrames);
        }
    }

    /**
     * 删除选中的特效帧
     */
    public void deleteKeyFrame() {
        if (keyFrameInStatusIndex != -1 && keyFrames.size() != 0) {
            // remove(int) deletes by position; keyFrameInStatusIndex is reset afterwards.
            keyFrames.remove(keyFrameInStatusIndex);
            keyFrameInStatusIndex = -1;
        }
    }

    public void deleteAllKeyFrame() {
        // keyFrameInStatusIndex is left unchanged by this clear.
        if (keyFrames != null && keyFrames.size() != 0) {
            keyFrames.clear();
        }
    }

    /**
     * 判读点击点，是否在缩略图条内
     */
    public boolean inThumbnailStrip(float x, float y) {
        // An empty destination rectangle counts as a miss.
        if (!thumbnailDstRectF.isEmpty()) {
            return thumbnailDstRectF.contains(x, y);
        } else
            return false;
    }

    public boolean whetherThumbnailLeftBtn(float x, float y) {
        if (!leftBtn.isEmpty()) {
            return leftBtn.contains(x, y);
        } else
            return false;
    }

    public boolean whetherThumbnailRightBtn(float x, float y) {
        if (!rightBtn.isEmpty()) {
            return rightBtn.contains(x, y);
        } else
            return false;
    }

    /**
     * 点击转场
     */
    public boolean whetherThumbnailTransition(float x, float y) {
        // The empty check is on the strip's destination rectangle, but the point is tested against
        // the icon's hit rectangle.
        if (!thumbnailDstRectF.isEmpty()) {
            return transitionRectF.contains(x, y);
        }
        return false;
    }

    /**
     * 移动缩略图条子中的成员变量thumbnailSrcRectF矩形的坐标X到一个新的坐标（将左上角的顶点移动到的新坐标点）
     *
     * @param x 新的矩形的横坐标X
     */
    public void offsetToThumbnailRectF(float x) {
        // E.g. source left 100 and x 250 give distanceX 150; a destination trimmed to start at 120
        // moves to 270, so the trims and buttons keep their places relative to the row.
        float distanceX = x - thumbnailSrcRectF.left;

        //左上角的顶点移动到的新坐标点
        thumbnailSrcRectF.offsetTo(x, thumbnailSrcRectF.top);
        //按相同距离平移目标区域
        thumbnailDstRectF.offset(distanceX, 0);

        leftBtn.offset(distanceX, 0);
        rightBtn.offset(distanceX, 0);

        //将拖动后的矩形的坐标给startX和startY，从新绘制
        startX = thumbnailSrcRectF.left;
        startY = thumbnailSrcRectF.top;
    }

    public void offsetThumbnailRectF(float distanceX, float distanceY) {
        // All four rectangles and the draw origin move by the same relative amount.
        thumbnailSrcRectF.offset(distanceX, distanceY);

        thumbnailDstRectF.offset(distanceX, distanceY);

        leftBtn.offset(distanceX, distanceY);
        rightBtn.offset(distanceX, distanceY);
        //将拖动后的矩形的坐标给startX和startY，从新绘制
        startX = thumbnailSrcRectF.left;
        startY = thumbnailSrcRectF.top;
    }

    /**
     * 将缩略图条子的各矩形横向平移distanceX
     */
    public void changeStartX(float distanceX) {
        offsetThumbnailRectF(distanceX, 0);
    }

    /**
     * 剪切左边
     */
    public void clipLeft(float distance) {
        // A zero move returns early, leaving hasCutOff unchanged.
        if (distance == 0) {
            return;
        }
        if (!thumbnailDstRectF.isEmpty()) {
            // A positive distance trims from the left and a negative one widens again;
            // leftDistance keeps the net total. E.g. clipLeft(30) then clipLeft(-30) gives 0, and
            // hasCutOff becomes false if rightDistance is also 0.
            thumbnailDstRectF.left += distance;
            leftBtn.offset(distance, 0);
            leftDistance += distance;
            if (leftDistance == 0 && rightDistance == 0) {
                hasCutOff = false;
            } else {
                hasCutOff = true;
            }
        }
    }

    /**
     * 剪切右邊
     */
    public void clipRight(float distance) {
        if (distance == 0) {
            return;
        }
        if (!thumbnailDstRectF.isEmpty()) {
            // On the right a negative distance trims, and rightDistance keeps the net total.
            thumbnailDstRectF.right += distance;
            rightBtn.offset(distance, 0);
            rightDistance += distance;
            if (leftDistance == 0 && rightDistance == 0) {
                hasCutOff = false;
            } else {
                hasCutOff = true;
            }
        }
    }

    public float getLeftDistance() {
        return leftDistance;
    }

    public float getRightDistance() {
        return rightDistance;
    }
}
