/*
 * Draws a fixed-height recording-time bar: a translucent white track inset 20 px on each side, a
 * red fill up to progressRight, white separator marks left at pause points, and a 15s marker when
 * the maximum is 60 seconds. Callers drive the fill with setProgress in microseconds. onDraw lays
 * out the geometry lazily whenever bodyRectF is empty, clamps the fill at the track end, and
 * reports onEnd once while running. toDraw requests another frame each time it runs, so drawing
 * repeats continuously.
 */
package com.bridatix.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TimeProgressView extends View{

    private RectF bodyRectF = new RectF();
    private RectF progressRectF = new RectF();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<RectF> separates = new ArrayList<>();
    long maxTime = 0L;//最大时间S
    /**
     * Pixels per millisecond, set in onDraw as (measured width - 40) / (maxTime * 1000); for
     * example, a width of 1040 and maxTime 60 give 1000 / 60000, about 0.0167.
     */
    float perWidth = 0;//每毫秒的宽度
    /**
     * Absolute x in view coordinates; 20 is the left edge of the track.
     */
    float progressRight = 20;//当前进度所在位置
    long lastTimeMs = 0L;//上次记录的当前时间戳
    boolean running = false;//是否在运行
    private int separateWidth = 20;//分隔条的默认宽度
    private OnTimeProgressListener onTimeProgressListener;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is always 100 px whatever the spec asks; only the width follows the parent.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 100);
    }

    public void setMaxTime(int seconds){
        // perWidth and the track geometry pick up a new value only on a draw where bodyRectF is
        // empty, which means the first draw or the one after reset.
        this.maxTime = seconds;
        invalidate();
    }

    public void pause(){
        this.running = false;
        invalidate();
        // Adds a separator only if none exists yet or the last one is not already centred at
        // progressRight, so repeated pauses at one spot add one mark. Integer halving of 20 gives
        // a rect from x-10 to x+10.
        if (separates.size()!=0 && separates.get(separates.size()-1).centerX()!=progressRight) {
            separates.add(new RectF(progressRight - separateWidth / 2, progressRectF.top, progressRight + separateWidth / 2, progressRectF.bottom));

        }else if (separates.size()==0){
            separates.add(new RectF(progressRight - separateWidth / 2, progressRectF.top, progressRight + separateWidth / 2, progressRectF.bottom));
        }
    }

    public void setProgress(long Us){
        if(Us>=maxTime*1000*1000) {
            if (onTimeProgressListener != null)onTimeProgressListener.onEnd();
        }
        // Maps microseconds to a pixel x; maxTime 60, Us 30,000,000 and a 1000 px track give 0.5 *
        // 1000 + 20 = 520. Values past the end are clamped later in onDraw.
        this.progressRight = Us*1.0f/(maxTime*1000*1000)*bodyRectF.width()+20;
        this.progressRectF.right = progressRight;
        invalidate();
    }

    public void deleteLastSeparate(){
        if (separates.size()!=0) {
            separates.remove(separates.size() - 1);
            if (separates.size()==0) {
                progressRight = 20;
                lastTimeMs = 0;
            }else
                progressRight = separates.get(separates.size()-1).left+separateWidth/2;
        }
        invalidate();
    }

    public void reset(){
        this.running = false;
        lastTimeMs = 0;
        progressRight = 20;
        // Emptying the rects makes the next onDraw recompute the layout from the current size and
        // maxTime.
        bodyRectF.setEmpty();
        progressRectF.setEmpty();
        separates.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0);
        if (bodyRectF.isEmpty()){
            //画布位置
            bodyRectF.left = 20;
            // The track is 20 px tall and centred vertically, so it spans 40 to 60 in the fixed
            // 100 px height.
            bodyRectF.top = getMeasuredHeight()/2-10;
            bodyRectF.right = getWidth() -  20;
            bodyRectF.bottom = getMeasuredHeight()/2+10;
            //进度条位置
            progressRectF.top = bodyRectF.top;
            progressRectF.left = bodyRectF.left;
            progressRectF.bottom = bodyRectF.bottom;
            progressRectF.right = bodyRectF.left +1;
            perWidth = (getMeasuredWidth()-40)*1.0f/(maxTime*1000);
        }
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        //背景色
        paint.setColor(0xFFFFFF);
        paint.setAlpha(0x24);
        canvas.drawRoundRect(bodyRectF,8,8,paint);
        if (progressRight<bodyRectF.right) {
            // When running with lastTimeMs still 0, only the track is drawn this frame.
            if (running && lastTimeMs != 0) {
                // Advances by elapsed milliseconds times perWidth, so lastTimeMs holds
                // milliseconds here; it only advances while lastTimeMs is nonzero.
                progressRight += (System.currentTimeMillis() - lastTimeMs) * perWidth;
                lastTimeMs = System.currentTimeMillis();
                toDraw(canvas);
            }else if (!running){
                toDraw(canvas);
                return;
            }
            //到达最大时长自动停止更新
        }else if (progressRight == bodyRectF.right){
            if (running)onTimeProgressListener.onEnd();
            running = false;
            toDraw(canvas);
        }else if(progressRight > bodyRectF.right){
            // An overshoot, as from setProgress past the maximum, is pulled back to the track end
            // before drawing.
            progressRight =bodyRectF.right;
            toDraw(canvas);
            if(running) {
                onTimeProgressListener.onEnd();
            }
            running = false;
        }
    }
    //绘制操作
    private void toDraw(Canvas canvas){
        progressRectF.right = progressRight;
        paint.setColor(Color.RED);
        paint.setAlpha(0x7d);
        canvas.drawRoundRect(progressRectF  ,8,8,paint);
        if (separates.size()!=0) {
            for (int i=0;i<separates.size();i++) {
                paint.setColor(Color.WHITE);
                canvas.drawRoundRect(separates.get(i), 0, 0, paint);
            }
        }
        // The marker sits at 15 / 60 of the track width, for example 250 on a 1000 px track. It is
        // drawn only until the fill passes it, with its label centred below the bar and lowered by
        // the font's full height.
        if(maxTime==60){//标注点图标
            float l_15s = (15/(float)maxTime )*(bodyRectF.width());
            if (l_15s>progressRight) {
                paint.setColor(Color.WHITE);
                canvas.drawRoundRect(l_15s - 10, bodyRectF.top, l_15s + 10, bodyRectF.bottom, 0, 0, paint);
                paint.setColor(Color.BLACK);
                paint.setTextSize(25);
                String T_15s = "15s";
                float width_15s = paint.measureText(T_15s);
                float height_15s = paint.getFontMetrics().bottom - paint.getFontMetrics().top;
                canvas.drawText(T_15s, l_15s - width_15s / 2, bodyRectF.bottom + height_15s, paint);
            }
        }
        // Calling invalidate from inside the draw path schedules the next frame.
        invalidate();
    }

    /**
     * 时间进度切换监听
     */
    public interface OnTimeProgressListener{
        void onStart();
        void onEnd();
    }

    public TimeProgressView(Context context) {
        super(context);
    }

    public TimeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTimeProgressListener(OnTimeProgressListener onTimeProgressListener) {
        this.onTimeProgressListener = onTimeProgressListener;
    }
}
