/*
 * Draws outlined text by keeping a hidden second TextView whose paint only strokes the glyphs, 10
 * pixels wide. onMeasure copies this view's text into it and measures it with the same specs, and
 * onLayout gives it the same bounds. onDraw paints it first, so the normal fill lands on top of
 * the stroke. getCacheBitmapFromView returns a snapshot copy of the rendered view.
 */
package com.bridatix.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokeTextView extends AppCompatTextView {
    /**
     * Outline copy that is never added to a view hierarchy; it is only measured, laid out and
     * drawn through this view's own passes.
     */
    private TextView outlineTextView = null;

    public StrokeTextView(Context context) {
        super(context);
        outlineTextView = new TextView(context);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built from the same attributes so its text size and style match the fill.
        outlineTextView = new TextView(context, attrs);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        outlineTextView = new TextView(context, attrs, defStyle);
        init();
    }

    /**
     * 初始化边框TextView的效果
     */
    public void init(){
        TextPaint tp = outlineTextView.getPaint();
        tp.setStrokeWidth(10);			//设置描边宽度
        tp.setStyle(Paint.Style.STROKE);//对文字只描边
        outlineTextView.setTextColor(Color.parseColor("#000000"));	//设置描边颜色
        // Gravity is copied only here; later gravity changes on this view are not mirrored.
        outlineTextView.setGravity(this.getGravity());
    }

    public void setStrokeColor(int color){
        outlineTextView.setTextColor(color);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        outlineTextView.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 本方法继承于TextView，在绘制前被调用
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 设置轮廓文字
        CharSequence outlineText = outlineTextView.getText();
        // The text is synced during measure, and the extra invalidate redraws the view with the
        // new outline.
        if (outlineText == null || !outlineText.equals(this.getText())) {
            outlineTextView.setText(this.getText());
            this.postInvalidate();
        }
        outlineTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 每次View位置变化时onLayout都会被调用
        outlineTextView.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 在绘制TextView本身的内容前，先绘制轮廓文字
        outlineTextView.draw(canvas);
        super.onDraw(canvas);
    }

    /**
     * 通过 获取View的缓存视图, 生成Bitmap对象
     * @return 当前View对象的Bitmap对象
     */
    public Bitmap getCacheBitmapFromView() {
        final boolean drawingCacheEnabled = true;
        this.setDrawingCacheEnabled(drawingCacheEnabled);  //开启当前控件的绘制缓存
        this.buildDrawingCache(drawingCacheEnabled);
        final Bitmap drawingCache = this.getDrawingCache();		//获取ctrl的缓存视图
        Bitmap bitmap;
        if (drawingCache != null) {
            // The bitmap is copied because disabling the cache just below releases the cached one;
            // null is returned when no cache could be built, such as for a view with zero size.
            bitmap = Bitmap.createBitmap(drawingCache);
            this.setDrawingCacheEnabled(false); //开启缓存后要关闭，否则下次获取到的还是旧的缓存
        } else {
            bitmap = null;
        }
        return bitmap;
    }
}
