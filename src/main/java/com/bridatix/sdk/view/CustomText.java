/*
 * Holds the style and placement of one piece of editable text and draws it on a canvas, either
 * live with rotation or as a flat bitmap. reset() or loadTextInfo() must run first, since they
 * create textRectF, the box the gesture and drawing methods read. remeasure() sizes that box from
 * textSize and content and puts it at the origin, after which its callers place it. move, rotate,
 * scale and setCenter change the box, angle and sizes that showText applies on each draw, while
 * getTextInfo and loadTextInfo carry the state out to and back from a TextInfo.
 */
package com.bridatix.sdk.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.bridatix.sdk.bean.TextInfo;

/*
 * 描述：自定义的文本类，用于文本的绘制
 */
public class CustomText {

    /**
     * Shared by measuring and by the fill passes, so it keeps whatever the last call set and each
     * pass must set every property it relies on.
     */
    private TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);//特殊画笔,用于一个支持各种样式的文本
    private String content;//内容
    private int backgroundColor = Color.TRANSPARENT;//背景颜色
    private int textColor = Color.WHITE;//文字颜色
    private int borderColor = Color.WHITE;//文字本身的边框颜色
    private int shadowColor = Color.TRANSPARENT;//阴影颜色
    /**
     * Stroke width of the white frame showText draws around textRectF; getTextBitmap draws no
     * frame.
     */
    private float whiteBorderWidth = 5f;//白色的边框宽度
    private float textSize = 100;//文字大小
    /**
     * Stroke width of the border-colour outline pass drawn under the text fill.
     */
    private float normalStrokeWidth = 5;//文字边框宽度
    /**
     * Stroke width set for the text-colour fill pass; it scales with the text like the other
     * sizes.
     */
    private float borderStrokeWidth = 5;//普通文字的描边宽度
    /**
     * Alpha 0-255 applied to the background and both text passes.
     */
    private int textAlpha = 255;//字体透明度
    private float shadowRadius = 8;//阴影半径
    private float shadowDx = 5;//阴影x的偏移量
    private float shadowDy = 5;//阴影y的偏移量

    /**
     * Null until reset, remeasure or loadTextInfo runs; kept in unrotated coordinates, with
     * rotation applied only while drawing.
     */
    private RectF textRectF;//文字外层矩形
    /**
     * A 100 by 100 square centred on the bottom-right corner of textRectF, recomputed on each
     * showText.
     */
    private RectF zoomRectF = new RectF();//缩放操作区域
    private Rect rectText = new Rect();
    /**
     * Set only by the constructor and setCenter; move shifts the box without updating them.
     */
    private float centerX;//在屏幕上的x坐标
    private float centerY;//在屏幕上的y坐标
    private float totalAngle = 0;//累计旋转的角度

    private float totalLeft;
    private float totalRight;

    /**
     * Line spacing passed to both StaticLayouts in getTextBitmap.
     */
    private float spacingMult = 1;//行间距倍数
    private float spacingAdd = 0;//行间距额外增加值

    Bitmap bitmap;//生成的bitmap


    /**
     * Only stored here and exported by getTextInfo.
     */
    private float conversionWidthRatio;//屏幕宽度兑画布的宽度之比
    private float conversionHeightRatio;//屏幕高度兑画布的高度之比

    public CustomText() {
    }

    public CustomText(float centerX, float centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public String getContent() {
        return content;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public float getWhiteBorderWidth() {
        return whiteBorderWidth;
    }

    public void setWhiteBorderWidth(float whiteBorderWidth) {
        this.whiteBorderWidth = whiteBorderWidth;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getNormalStrokeWidth() {
        return normalStrokeWidth;
    }

    public void setNormalStrokeWidth(float normalStrokeWidth) {
        this.normalStrokeWidth = normalStrokeWidth;
    }

    public float getBorderStrokeWidth() {
        return borderStrokeWidth;
    }

    public void setBorderStrokeWidth(float borderStrokeWidth) {
        this.borderStrokeWidth = borderStrokeWidth;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public void setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public void setShadowDx(float shadowDx) {
        this.shadowDx = shadowDx;
    }

    public float getShadowDy() {
        return shadowDy;
    }

    public void setShadowDy(float shadowDy) {
        this.shadowDy = shadowDy;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public RectF getTextRectF() {
        return textRectF;
    }

    public RectF getZoomRectF() {
        return zoomRectF;
    }

    public float getTotalAngle() {
        return totalAngle;
    }

    /**
     * 展示文字
     *
     * @param canvas 画布
     */
    public void showText(Canvas canvas) {
        // Computed before the canvas is rotated, so the handle square stays axis-aligned even when
        // the text is turned.
        zoomRectF.left = textRectF.right - 50;
        zoomRectF.top = textRectF.bottom - 50;
        zoomRectF.right = zoomRectF.left + 100;
        zoomRectF.bottom = zoomRectF.top + 100;
        // Metrics follow the paint's current size, which remeasure or reset last set to textSize.
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        canvas.save();
        // Rotates in degrees about the box centre; restore at the end keeps the rotation out of
        // later drawing on this canvas.
        canvas.rotate(totalAngle, textRectF.centerX(), textRectF.centerY());

        paint.setStyle(Paint.Style.FILL);
        if (backgroundColor != Color.TRANSPARENT) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(backgroundColor);
            paint.setAlpha(textAlpha);
            canvas.drawRoundRect(textRectF, 0, 0, paint);
        }

        // setColor replaces alpha too, so the white frame is drawn fully opaque whatever textAlpha
        // is.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(whiteBorderWidth);
        canvas.drawRoundRect(textRectF, 0, 0, paint);

        // First text pass: border colour filled and stroked with the shadow, so it shows as an
        // outline behind the fill drawn next.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTextSize(textSize);
        paint.setAlpha(textAlpha);
        paint.setColor(borderColor);
        paint.setStrokeWidth(normalStrokeWidth);
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        // Reapplied after setColor because setColor overwrites alpha.
        paint.setAlpha(textAlpha);
        // The box height is metrics bottom minus top, so a baseline at box bottom minus metrics
        // bottom makes the font extent fill the box; with top -30 and bottom 8 the box is 38 high
        // and the baseline 8 above its bottom.
        canvas.drawText(content, textRectF.left, textRectF.bottom - fontMetrics.bottom, paint);

        // Clearing the shadow keeps it off the fill pass and out of later use of the shared paint.
        paint.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setAlpha(textAlpha);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(borderStrokeWidth);
        canvas.drawText(content, textRectF.left, textRectF.bottom - fontMetrics.bottom, paint);

        canvas.restore();
    }

    /**
     * 移动文字
     *
     * @param dx x偏移量
     * @param dy y偏移量
     */
    public void move(int dx, int dy) {
        textRectF.offset(dx, dy);
    }

    /**
     * 旋转文字
     *
     * @param angle 角度
     */
    public void rotate(float angle) {
        // Angles accumulate without wrapping; canvas rotation accepts any value.
        totalAngle += angle;
    }

    /**
     * 缩放文字
     *
     * @param scaleFactor 缩放因子
     */
    public void scale(float scaleFactor) {
        // Zero or negative factors are ignored and leave every size unchanged.
        if (scaleFactor <= 0) {
            return;
        }
        textSize = textSize * scaleFactor;
        if (borderStrokeWidth != 0) {
            borderStrokeWidth = borderStrokeWidth * scaleFactor;
        }
        if (normalStrokeWidth != 0) {
            normalStrokeWidth = normalStrokeWidth * scaleFactor;
        }
        if (shadowRadius != 0) {
            shadowRadius = shadowRadius * scaleFactor;
        }
        if (shadowDx != 0) {
            shadowDx = shadowDx * scaleFactor;
        }
        if (shadowDy != 0) {
            shadowDy = shadowDy * scaleFactor;
        }
        // The old size and corner let the new box be shifted to keep the same centre: width 200 at
        // left 100 scaled to 300 gives dx = -50, so the new left is 50 and the centre stays at
        // 200.
        float lastWidth = textRectF.width();
        float lastHeight = textRectF.height();
        float l = textRectF.left;
        float t = textRectF.top;
        // remeasure moves the box to the origin, so the offsetTo below must follow it.
        remeasure();
        float dx = (lastWidth - textRectF.width()) / 2;
        float dy = (lastHeight - textRectF.height()) / 2;
        textRectF.offsetTo(l + dx, t + dy);
    }

    /**
     * 缩放并旋转文字
     *
     * @param angle       角度
     * @param scaleFactor 缩放因子
     */
    public void zoom(float angle, float scaleFactor) {
        scale(scaleFactor);
        rotate(angle);
    }

    /**
     * 设置文字展示内容
     *
     * @param content 文字内容
     */
    public void setContent(String content) {
        this.content = content;
        // A factor of 1 keeps the sizes but remeasures the new text around the old centre;
        // textRectF must already exist.
        scale(1);
    }

    /**
     * 设置在屏幕上的坐标
     *
     * @param x x坐标
     * @param y y坐标
     */
    public void setCenter(float x, float y) {
        this.centerX = x;
        this.centerY = y;
        textRectF.offsetTo(centerX - textRectF.width() / 2, centerY - textRectF.height() / 2);
    }

    /**
     * 重置文字，如旋转角度，缩放等
     */
    public void reset() {
        // Restores placeholder text and zero rotation, keeping the current text size, colours and
        // stroke widths.
        content = "输入文字";
        totalAngle = 0;
        //初始化文字的画笔
        paint.setColor(Color.RED);
        paint.setStrokeWidth(normalStrokeWidth);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.getTextBounds(content, 0, content.length(), rectText);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Height spans the font's full top-to-bottom extent rather than the glyph bounds; both
        // sizes are truncated to whole pixels.
        int textHeight = (int) (fontMetrics.bottom - fontMetrics.top);
        int textWidth = (int) paint.measureText(content);
        textRectF = new RectF(0, 0, textWidth, textHeight);
        textRectF.offsetTo(centerX - textRectF.width() / 2, centerY - textRectF.height() / 2);
    }

    /**
     * 重新测量文字的宽高
     */
    public void remeasure() {
        // content must be non-null here; the box comes out at the origin and callers position it.
        paint.setTextSize(textSize);
        paint.getTextBounds(content, 0, content.length(), rectText);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int textHeight = (int) (fontMetrics.bottom - fontMetrics.top);
        int textWidth = (int) paint.measureText(content);
        if (textRectF == null) {
            textRectF = new RectF();
        } else {
            textRectF.setEmpty();
        }
        textRectF.left = 0;
        textRectF.top = 0;
        textRectF.right = textWidth;
        textRectF.bottom = textHeight;
    }

    /**
     * 加载文字信息
     *
     * @param textInfo 文字信息
     */
    public void loadTextInfo(TextInfo textInfo) {
        // A null info leaves this object unchanged.
        if (textInfo == null) {
            return;
        }
        content = textInfo.getContent();
        totalAngle = textInfo.getTotalAngle();
        backgroundColor = textInfo.getBackgroundColor();
        borderColor = textInfo.getBorderColor();
        borderStrokeWidth = textInfo.getBorderStrokeWidth();
        normalStrokeWidth = textInfo.getNormalStrokeWidth();
        shadowColor = textInfo.getShadowColor();
        shadowDx = textInfo.getShadowDx();
        shadowDy = textInfo.getShadowDy();
        shadowRadius = textInfo.getShadowRadius();
        textAlpha = textInfo.getTextAlpha();
        textColor = textInfo.getTextColor();
        textSize = textInfo.getTextSize();
        whiteBorderWidth = textInfo.getWhiteBorderWidth();

        // Sizing follows the copy so the box matches the loaded text size and content.
        remeasure();

        // Without a saved box the text is centred on the current centre and the box is written
        // back; otherwise the saved top-left is kept while width and height come from remeasure.
        if (textInfo.getTextRectf() == null) {
            textRectF.offsetTo(centerX - textRectF.width() / 2, centerY - textRectF.height() / 2);
            textInfo.setTextRectf(textRectF);//可能一开始没有rectF，所以在这里进行赋值下
        } else {
            textRectF.offsetTo(textInfo.getTextRectf().left, textInfo.getTextRectf().top);
        }
    }

    /**
     * 设置转换之比，宽和高
     *
     * @param conversionWidthRatio  宽度之比
     * @param conversionHeightRatio 高度之比
     */
    public void setConversionRatio(float conversionWidthRatio, float conversionHeightRatio) {
        this.conversionWidthRatio = conversionWidthRatio;
        this.conversionHeightRatio = conversionHeightRatio;
    }

    public TextInfo getTextInfo() {
        TextInfo textInfo = new TextInfo();
        textInfo.setContent(content);
        textInfo.setTextRectf(textRectF);
        textInfo.setTotalAngle(totalAngle);
        // Ratios are written only when both are non-zero, so unset ratios leave the TextInfo's own
        // values.
        if (conversionWidthRatio != 0 && conversionHeightRatio != 0) {
            textInfo.setConversionWidthRatio(conversionWidthRatio);
            textInfo.setConversionHeightRatio(conversionHeightRatio);
        }

        textInfo.setBackgroundColor(backgroundColor);
        textInfo.setBorderColor(borderColor);
        textInfo.setBorderStrokeWidth(borderStrokeWidth);
        textInfo.setNormalStrokeWidth(normalStrokeWidth);
        textInfo.setShadowColor(shadowColor);
        textInfo.setShadowDx(shadowDx);
        textInfo.setShadowDy(shadowDy);
        textInfo.setShadowRadius(shadowRadius);
        textInfo.setTextAlpha(textAlpha);
        textInfo.setTextColor(textColor);
        textInfo.setTextSize(textSize);
        textInfo.setWhiteBorderWidth(whiteBorderWidth);
        return textInfo;
    }

    /**
     * 获取生成的文字图片
     *
     * @return 文字图片
     */
    public Bitmap getTextBitmap() {
        // A separate paint for the outline pass leaves the shared paint free for the fill layout.
        TextPaint borderPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        borderPaint.setTextSize(textSize);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(normalStrokeWidth);
        borderPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        borderPaint.setAlpha(textAlpha);
        // Wraps at the box width and centres each line, using the spacing fields.
        StaticLayout staticLayout = new StaticLayout(content, borderPaint,
                (int) textRectF.width(), Layout.Alignment.ALIGN_CENTER, spacingMult, spacingAdd, true);

        paint.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
        // Sized to the box truncated to whole pixels; empty content measures to width 0, which
        // createBitmap rejects, so content must be non-empty.
        bitmap = Bitmap.createBitmap((int) textRectF.width(), (int) textRectF.height()
                , Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Fills the whole bitmap with textAlpha as alpha; no white frame or rotation is drawn
        // here.
        if (backgroundColor != Color.TRANSPARENT) {
            canvas.drawARGB(textAlpha, Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor));
        }

        // Outline layout first, then the fill layout on top, in the same order as showText.
        staticLayout.draw(canvas);

        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setAlpha(textAlpha);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(borderStrokeWidth);
        StaticLayout staticLayout2 = new StaticLayout(content, paint,
                (int) textRectF.width(), Layout.Alignment.ALIGN_CENTER, spacingMult, spacingAdd, true);
        staticLayout2.draw(canvas);
        return bitmap;
    }
}
