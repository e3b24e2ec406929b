/*
 * Draws a dark rounded box whose shape follows a width:height ratio, with centered text and an
 * optional icon. setRatio and setContent reset the cached text and offset state and request
 * layout. onMeasure then sizes the view from the width spec alone and computes the content box and
 * a centered icon box. onDraw lazily builds the text box and, once icons are set, shifts icon and
 * text apart once. Wide ratios place them side by side; tall ratios stack them. setCheck only
 * changes the text color.
 */
package com.bridatix.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bridatix.sdk.util.LIIILog;

public class RatioView extends View {
    private RectF contentRectF = new RectF();
    private RectF iconRectF = new RectF();
    /**
     * Icon side and text size in pixels. In tall and square layouts onMeasure overwrites both,
     * deriving them from the measured width.
     */
    private int iconWidth = 36;
    private int textSize = 25;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isCheck = false;
    /**
     * isFirst and a null textRectF mean the text box must be rebuilt on the next draw. hasOffset
     * records that icon and text were already pushed apart, so the shift is not applied twice.
     */
    private boolean isFirst = true;
    private boolean hasOffset = false;

    private float widthRatio;
    private float heightRatio;

    private String content;
    private RectF textRectF;
    private Bitmap noCheckIcon;
    private Bitmap checkIcon;

    public RatioView(Context context) {
        super(context);
    }

    public RatioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both bitmaps are scaled once, to iconWidth as it stands at call time. A null argument keeps
     * the previous bitmap.
     */
    public void setIcon(Bitmap checkIcon, Bitmap noCheckIcon) {
        if (checkIcon != null) {
            this.checkIcon = scaleImage(checkIcon, iconWidth, iconWidth);
        }
        if (noCheckIcon != null) {
            this.noCheckIcon = scaleImage(noCheckIcon, iconWidth, iconWidth);
        }
        invalidate();
    }

    public Bitmap scaleImage(Bitmap bitmap, double newWidth, double newHeight) {
        //获得图片的宽，高
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        //设置想要的大小
        float newWidth2 = (float) newWidth;
        float newHeight2 = (float) newHeight;
        //计算缩放比例
        float scaleWidth = newWidth2 / width;
        float scaleHeight = newHeight2 / height;
        //取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        //得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);// 最后一个参数设置为true的时候进行滤波
    }

    /**
     * Resets text and offset state and requests layout, because onMeasure derives the view size
     * and content box from the ratio.
     */
    public void setRatio(float widthRatio, float heightRatio) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        this.hasOffset = false;
        this.textRectF = null;
        this.isFirst = true;
        requestLayout();
    }

    public void setContent(String content) {
        this.content = content;
        this.hasOffset = false;
        this.textRectF = null;
        this.isFirst = true;

        requestLayout();
    }


    /**
     * Changes only the text color, so a redraw is enough and no new layout is needed.
     */
    public void setCheck(boolean check) {
        this.isFirst = false;
        this.isCheck = check;
        invalidate();
    }

    public boolean isCheck() {
        return this.isCheck;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width spec is used; every size below is derived from this width W.
        final int allViewWidth = MeasureSpec.getSize(widthMeasureSpec);

        int desiredWidth;
        int desiredHeight;
        // Wide ratio: the view is a W x W square and the content band sits at its bottom with
        // height W*h/w. For example, W=300 at 16:9 gives a top of 300-168.75=131.25.
        if (widthRatio > heightRatio) {
            desiredWidth = allViewWidth;
            desiredHeight = allViewWidth;

            LIIILog.loge(" size  ", allViewWidth);
            setMeasuredDimension(desiredWidth, desiredHeight);
            contentRectF.left = 0;
            contentRectF.top = allViewWidth - (allViewWidth / widthRatio * heightRatio);
            contentRectF.right = allViewWidth;
            contentRectF.bottom = allViewWidth;
        } else if (widthRatio < heightRatio) {
            desiredWidth = (int) (allViewWidth / heightRatio * widthRatio);
            desiredHeight = allViewWidth;
            setMeasuredDimension(desiredWidth, desiredHeight);
            contentRectF.left = 0;
            contentRectF.top = 0;
            contentRectF.right = allViewWidth / heightRatio * widthRatio;
            contentRectF.bottom = allViewWidth;

            iconWidth = (int) (allViewWidth * 0.2f);
            textSize = (int) (allViewWidth * 1.0f / 6);
        } else {
            desiredWidth = allViewWidth;
            desiredHeight = allViewWidth;

            setMeasuredDimension(desiredWidth, desiredHeight);
            contentRectF.left = 0;
            contentRectF.top = 0;
            contentRectF.right = desiredWidth;
            contentRectF.bottom = desiredHeight;

            iconWidth = (int) (allViewWidth * 0.2f);
            textSize = (int) (allViewWidth * 1.0f / 6);
        }
        // The icon box is a square of side iconWidth centered in the content box. Resetting
        // hasOffset and textRectF lets the next draw redo the shifts from these fresh bounds.
        iconRectF.left = contentRectF.centerX() - iconWidth / 2;
        iconRectF.top = contentRectF.centerY() - iconWidth / 2;
        iconRectF.right = contentRectF.centerX() + iconWidth / 2;
        iconRectF.bottom = contentRectF.centerY() + iconWidth / 2;
        hasOffset = false;
        textRectF = null;

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor("#FF1B1B1B"));

        canvas.drawRoundRect(contentRectF, 10, 10, paint);
        paint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textHeight = (fontMetrics.bottom - fontMetrics.top);
        // content is passed to measureText and drawText, so setContent must run before the first
        // draw.
        float textWidth = paint.measureText(content);
        float fontBottom = fontMetrics.bottom;

        if (isFirst || textRectF == null) {
            if (textRectF == null || textRectF.isEmpty()) {
                // The text box shares the content box's center and is one text height tall,
                // widened by half the text width on each side. Only its center and bottom are
                // used.
                textRectF = new RectF(contentRectF.left - textWidth / 2, contentRectF.centerY() - textHeight / 2, contentRectF.right + textWidth / 2, contentRectF.centerY() + textHeight / 2);
            }
            isFirst = false;
        }
        if (widthRatio < heightRatio) {
            if (checkIcon != null && noCheckIcon != null && !hasOffset) {
                // Tall layout stacks the two: the icon moves up and the text moves down, each by
                // half an icon.
                iconRectF.offset(0, -iconWidth / 2);
                textRectF.offset(0, iconWidth / 2);

                hasOffset = true;
            }
        } else if (widthRatio > heightRatio) {
            if (checkIcon != null && noCheckIcon != null && !hasOffset) {
                // Wide layout places them side by side. With iconRectF as wide as iconWidth, each
                // shift equals textWidth/2; for example, textWidth 100 and icon 36 give 18+32=50
                // in each direction.
                iconRectF.offset(-iconWidth / 2 - (textWidth - iconRectF.width()) / 2, 0);
                textRectF.offset(iconWidth / 2 + (textWidth - iconRectF.width()) / 2, 0);
                hasOffset = true;
            }
        }
        // The check state only picks the text color.
        if (isCheck) {
            paint.setColor(Color.RED);
        } else {
            paint.setColor(Color.WHITE);
        }
        // x centers the text on the box. The baseline sits fontBottom above the box bottom, so
        // descenders end at its edge.
        canvas.drawText(content, textRectF.centerX() - textWidth / 2, textRectF.bottom - fontBottom, paint);

        if (noCheckIcon != null) {
            canvas.drawBitmap(noCheckIcon, iconRectF.left, iconRectF.top, paint);
        }

    }
}
