/*
 * Displays one CustomText on a canvas and lets the user edit it by touch. One finger inside the
 * text drags it, two fingers inside the text rotate and scale it, and one finger on the zoom
 * handle rotates and scales it around the text's center. Setters forward style changes to the
 * CustomText and invalidate, and getTextInfo/loadTextInfo move its state out and in as a TextInfo.
 * Each draw centers unplaced text and hands CustomText the ratio between the on-screen video size
 * from setCompSize and the view size. Gesture state lives in TEXT_ACTION, which is static and so
 * shared by every instance, plus last-position, angle and spacing fields updated from event to
 * event.
 */
package com.bridatix.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bridatix.sdk.bean.TextInfo;

public class ArbitraryTextView extends View {
    /**
     * Holds all text content, style and geometry; the view itself keeps only gesture state and the
     * comp size.
     */
    CustomText customText = new CustomText();

    private void init() {
    }

    public ArbitraryTextView(Context context) {
        super(context);
        init();
    }

    public ArbitraryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArbitraryTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setContent(String content) {
        if (customText != null) {
            customText.setContent(content);
            invalidate();
        }
    }

    public void setTextColor(final int color) {
        if (customText != null) {
            customText.setTextColor(color);
            invalidate();
        }
    }

    /**
     * 设置文字透明度
     */
    public void setTextAplha(int alpha) {
        if (customText != null) {
            customText.setTextAlpha(alpha);
            invalidate();
        }

    }

    /**
     * 设置框框颜色
     */
    public void setBorderColor(final int color) {
        if (customText != null) {
            customText.setBorderColor(color);
            invalidate();
        }
    }

    /**
     * 设置框框宽度
     */
    public void setBorderWidth(final float width) {
        if (customText != null) {
            customText.setBorderStrokeWidth(width);
            invalidate();
        }
    }

    /**
     * 设置文字背景颜色
     */
    public void setBackGroundColor(int color) {
        if (customText != null) {
            customText.setBackgroundColor(color);
            invalidate();
        }

    }

    /**
     * 设置阴影
     */
    public void setShadowColor(int color) {
        if (customText != null) {
            customText.setShadowColor(color);
            invalidate();
        }
    }

    /**
     * 重置 恢复初始
     */

    public void reset() {
        if (customText != null) {
            customText.reset();
            invalidate();
        }
    }

    public TextInfo getTextInfo() {
        if (customText != null) {
            return customText.getTextInfo();
        }
        return null;
    }


    /**
     * Null input is ignored, so the current text stays as it is.
     */
    public void loadTextInfo(TextInfo textInfo) {
        if (textInfo == null) {
            return;
        }
        customText.loadTextInfo(textInfo);
        invalidate();
    }

    float compWidth, compHeight;

    /**
     * 设置显示在屏幕上的视频尺寸, 用于换算文字在实际渲染中的位置
     *
     * @param compWidth  显示在屏幕上的视频宽度
     * @param compHeight 显示在屏幕上的视频高度
     */
    public void setCompSize(float compWidth, float compHeight) {

        // A zero width or height is ignored and the previous size kept; until a non-zero size
        // arrives both stay 0, so onDraw passes ratios of 0.
        if (compWidth != 0 && compHeight != 0) {
            this.compWidth = compWidth;
            this.compHeight = compHeight;
            invalidate();
        }

    }




    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero center coordinate is read as not placed yet, so the text goes to the view's
        // middle; text whose center lands exactly on x = 0 or y = 0 is recentered on the next draw
        // too.
        if (customText.getCenterY() == 0 || customText.getCenterX() == 0) {
            customText.setCenter(getWidth() / 2, getHeight() / 2);
        }

        // Ratio of displayed video size to view size; for example a 540 x 960 comp inside a 1080 x
        // 1920 view gives 0.5 and 0.5.
        customText.setConversionRatio((compWidth * 1.0f) / getWidth(), (compHeight * 1.0f) / getHeight());

        customText.showText(canvas);
    }

    /**
     * lastX/lastY hold the previous finger position in whole pixels, and lastAngle/lastSpace the
     * angle and distance from the previous event, which each move compares against.
     */
    private int lastX, lastY;
    private float lastAngle = -1;
    private int distanceX, distanceY;
    private float angle;
    private float scaleRatio = 1;
    private float lastSpace = -1;
    private float space = -1;
    /**
     * 文字操作状态
     */
    public static int TEXT_ACTION;

    /**
     * 文字移动
     */
    public static final int TEXT_MOVE = 1;
    /**
     * 文字缩放旋转
     */
    public static final int TEXT_ROTATE_SCALE = 3;
    /**
     * 文字空闲
     */
    public static final int TEXT_NONE = 5;
    /**
     * 拖动缩放点 旋转缩放文字
     */
    public static final int TEXT_ZOOM = 4;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        // Masking drops the pointer index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match
        // for any finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                // The zoom handle is tested before the text body, so a touch inside both counts as
                // a handle drag; a touch on neither leaves TEXT_ACTION as it was.
                if (clickHelpBoxRect(lastX, lastY, customText.getZoomRectF(), customText.getTotalAngle())) {
                    //点击到缩放 旋转点
                    TEXT_ACTION = TEXT_ZOOM;
                    // Handle gestures measure angle and distance from the text center to the
                    // finger, giving the first move its baseline.
                    lastAngle = getDegree(customText.getTextRectF().centerX(), customText.getTextRectF().centerY(), event.getX(), event.getY());
                    lastSpace = getSpacing(customText.getTextRectF().centerX(), customText.getTextRectF().centerY(), event.getX(), event.getY());
                } else if (clickHelpBoxRect(lastX, lastY, customText.getTextRectF(), customText.getTotalAngle())) {
                    //点击了文字区域
                    TEXT_ACTION = TEXT_MOVE;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger starts rotate/scale only when exactly two fingers are down, no
                // handle drag is running, and both fingers lie inside the text.
                if (event.getPointerCount() == 2 && TEXT_ACTION != TEXT_ZOOM) {
                    //第二手指
                    if (clickHelpBoxRect(event.getX(0), event.getY(0), customText.getTextRectF(), customText.getTotalAngle()) && clickHelpBoxRect(event.getX(1), event.getY(1), customText.getTextRectF(), customText.getTotalAngle())) {
                        TEXT_ACTION = TEXT_ROTATE_SCALE;
                        lastAngle = getDegree(event);
                        lastSpace = getSpacing(event);
                    }

                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1
                        && TEXT_ACTION == TEXT_MOVE) {
                    /**
                     * 文字移动
                     */
                    distanceX = (int) (event.getX() - lastX);
                    // Movement is the whole-pixel change since the previous event; lastX/lastY
                    // advance each time, so CustomText.move gets small steps, not the total drag.
                    distanceY = (int) (event.getY() - lastY);
                    lastX = (int) event.getX();
                    lastY = (int) event.getY();
                    customText.move(distanceX, distanceY);
                    invalidate();

                } else if (event.getPointerCount() == 2 && TEXT_ACTION == TEXT_ROTATE_SCALE) {
                    /**
                     * 文字缩放 旋转
                     */
                    angle = getDegree(event) - lastAngle;
                    // angle is the rotation since the last event in degrees, taken as the change
                    // in direction of the line between the two fingers.
                    lastAngle = getDegree(event);
                    space = getSpacing(event);
                    // Scale is relative to the spread already applied, so each call applies an
                    // incremental factor; for example a spread from 200 to 210 px gives 1.05.
                    scaleRatio = (space / lastSpace);
                    // 精确两位数
                    scaleRatio = Math.round(scaleRatio * 100) * 1.0f / 100;
                    customText.zoom(angle, scaleRatio);
                    // lastSpace advances by the rounded factor, not to the measured spread, so
                    // rounding error carries into the next event: from 200 px a spread of 209.4
                    // gives 1.047, rounded to 1.05, and lastSpace becomes 210.
                    lastSpace = lastSpace * scaleRatio;
                    invalidate();
                } else if (TEXT_ACTION == TEXT_ZOOM) {
                    /**
                     * 拖动缩放点 旋转缩放文字
                     */
                    angle = getDegree(customText.getTextRectF().centerX(), customText.getTextRectF().centerY(), event.getX(), event.getY()) - lastAngle;
                    // Same incremental scheme as the two-finger case, but the pivot is the text
                    // center and the second point is the single finger on the handle.
                    lastAngle = getDegree(customText.getTextRectF().centerX(), customText.getTextRectF().centerY(), event.getX(), event.getY());

                    space = getSpacing(customText.getTextRectF().centerX(), customText.getTextRectF().centerY(), event.getX(), event.getY());
                    scaleRatio = (space / lastSpace);
                    // 精确两位数
                    scaleRatio = Math.round(scaleRatio * 100) * 1.0f / 100;
                    // Updated before zoom here and after it in the two-finger branch; the order
                    // does not matter, because zoom gets only the factor.
                    lastSpace = lastSpace * scaleRatio;
                    customText.zoom(angle, scaleRatio);
                    invalidate();
                }

                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger of a pair ends the gesture; the remaining finger does not
                // resume dragging until a new ACTION_DOWN.
                TEXT_ACTION = TEXT_NONE;
                break;
            case MotionEvent.ACTION_UP:
                release();
                break;
            default:

                // Cancel and any other action end the gesture the same way as a normal lift.
                release();
                break;
        }


        // Always consuming keeps this view receiving the rest of the gesture after ACTION_DOWN,
        // even when the touch missed the text.
        return true;
    }

    /**
     * Clears drag state and sets TEXT_NONE; lastAngle and lastSpace are left alone, since each new
     * gesture sets them before use.
     */
    private void release() {
        lastX = 0;
        lastY = 0;
        distanceX = 0;
        distanceY = 0;
        angle = 0;
        TEXT_ACTION = TEXT_NONE;
    }


    /**
     * 返回应用的缓存图片
     */
    public Bitmap getCacheBitmapFromView() {
        // Builds the drawing cache and copies it with Bitmap.createBitmap, so the returned bitmap
        // stays usable after the cache is turned off.
        this.setDrawingCacheEnabled(true);
        this.buildDrawingCache(true);
        Bitmap drawingCache = this.getDrawingCache();
        Bitmap bitmap;
        if (drawingCache != null) {
            bitmap = Bitmap.createBitmap(drawingCache);
            this.setDrawingCacheEnabled(false);
        } else {
            bitmap = null;
        }
        return bitmap;
    }


    public Bitmap getTextBitmap() {
        return customText.getTextBitmap();
    }

    /**
     * Needs at least two pointers; returns the distance between pointer 0 and pointer 1.
     */
    private float getSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float)Math.sqrt(x * x + y * y);
    }

    private float getDegree(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        // atan2 gives the direction of the vector from pointer 1 to pointer 0, from -180 to 180
        // degrees after conversion.
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Direction of the vector from (x2, y2) to (x1, y1); callers pass the text center first, so
     * the angle points from the finger toward the center.
     */
    private float getDegree(float x1, float y1, float x2, float y2) {
        double delta_x = x1 - x2;
        double delta_y = y1 - y2;
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    private float getSpacing(float x1, float y1, float x2, float y2) {
        double x = x1 - x2;
        double y = y1 - y2;
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 点击是否在矩形区域内
     */
    public boolean clickHelpBoxRect(float x, float y, RectF rectf, float mRotation) {
        // A null or empty rectangle can never be hit.
        if (rectf == null || rectf.isEmpty()) {
            return false;
        }
        boolean isInRect = false;
        // mRotation is in degrees, as Matrix.setRotate expects.
        if (mRotation != 0) {
            Matrix matrix = new Matrix();
            // Corners rotate about the text rectangle's center even when rectf is the zoom handle,
            // so the handle turns with the text.
            matrix.setRotate(mRotation, customText.getTextRectF().centerX(), customText.getTextRectF().centerY());
            // Corners go in as top-left, top-right, bottom-left, bottom-right; pointInRect
            // reorders them into a path around the edge.
            isInRect = pointInRect(new PointF(x, y),
                    getMapPoints(matrix, rectf.left, rectf.top),
                    getMapPoints(matrix, rectf.right, rectf.top),
                    getMapPoints(matrix, rectf.left, rectf.bottom),
                    getMapPoints(matrix, rectf.right, rectf.bottom));

        } else {
            isInRect = rectf.contains(x, y);
        }
        return isInRect;
    }


    private PointF getMapPoints(Matrix matrix, float x, float y) {
        float[] dst = new float[2];
        float[] src = new float[]{x, y};
        matrix.mapPoints(dst, src);
        return new PointF(dst[0], dst[1]);
    }

    /**
     * Even-odd ray cast: a ray from the point toward +x is checked against each of the four edges,
     * each crossing flips the result, and an odd count means inside.
     */
    private boolean pointInRect(PointF point, PointF p1, PointF p2, PointF p3, PointF p4) {
        // Stored as top-left, bottom-left, bottom-right, top-right so that consecutive entries,
        // with j wrapping from the last to the first, form the four edges.
        PointF[] points = new PointF[4];
        points[0] = p1;
        points[1] = p3;
        points[2] = p4;
        points[3] = p2;
        boolean isInRect = false;
        for (int i = 0, j = 3; i < 4; j = i, i++) {
            PointF p_i = points[i], p_j = points[j];
            // Horizontal edges are skipped; they cannot cross a horizontal ray and would divide by
            // zero below.
            if (p_i.y == p_j.y) {
                continue;
            }
            if (point.y < Math.min(p_i.y, p_j.y)) {
                continue;
            }
            if (point.y > Math.max(p_i.y, p_j.y)) {
                continue;
            }
            // x where the edge crosses the point's height; only a crossing to the right of the
            // point counts.
            double x = (double) (point.y - p_i.y) * (double) (p_j.x - p_i.x) / (double) (p_j.y - p_i.y) + (double) p_i.x;
            if (x > point.x) {
                isInRect = !isInRect;
            }
        }
        return isInRect;
    }
}
