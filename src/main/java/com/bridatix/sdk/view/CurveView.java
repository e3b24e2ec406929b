/*
 * Draws a fixed chart frame of labelled horizontal rules and side borders, then a smooth stroked
 * curve through a caller-supplied list of points given in view pixels. onMeasure caches the size
 * the frame uses, and onDraw draws the frame before the curve so the curve lies on top.
 * updatePoint swaps the point list and requests a redraw. Each draw rebuilds the curve in one
 * reused Path, joining neighbouring points with cubic Bezier segments whose control points follow
 * the tangent at each end.
 */
package com.bridatix.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.bridatix.sdk.util.MeasureUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：高低速
 */
public class CurveView extends View {

    private float mWidth,mHeight;

    /**
     * Fraction of half the span between a point's neighbours used as its tangent offset; at 0
     * every control point sits on a data point and the segments come out straight.
     */
    private float smoothness = 0.36f;

    public List<PointF> points = new ArrayList<>();//点坐标集合

    private Paint linePaint ;
    private Paint mPaint;
    private Paint circlePaint;
    private Paint textPaint;


    public CurveView(Context context) {
        super(context);
        initPaint();
    }

    public CurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        //1.初始化画笔
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#17CAAA"));
        linePaint.setAntiAlias(true);
        linePaint.setTextSize(MeasureUtil.dip2px(getContext(),12));
        linePaint.setStrokeWidth(MeasureUtil.dip2px(getContext(),1));

        mPaint  =new Paint();
        mPaint.setColor(Color.parseColor("#17CAAA"));
        mPaint.setStrokeWidth(MeasureUtil.dip2px(getContext(),2));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        circlePaint = new Paint();
        circlePaint.setColor(Color.parseColor("#8BE4D4"));
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(MeasureUtil.dip2px(getContext(),11));

        mPath = new Path();
    }

    /**
     * Keeps the caller's list itself, so later changes to it show on the next redraw;
     * postInvalidate lets this run off the UI thread.
     */
    public void updatePoint(List<PointF> points){
        this.points = points;
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mHeight = getMeasuredHeight() ;
        mWidth = getMeasuredWidth() ;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLine(canvas);
        drawCurve(canvas);
    }

    //轨迹路径对象
    private Path mPath;

    /**
     * 绘制贝塞尔
     *
     * @param canvas 画布
     */
    private void drawCurve(Canvas canvas) {
        //没有点时不绘制曲线
        if (points.isEmpty()) {
            return;
        }

        //重置path
        mPath.reset();

        //移动到起始点
        mPath.moveTo(points.get(0).x, points.get(0).y);

        //控制点坐标
        float c1X, c1Y, c2X, c2Y;

        //初始化控制点坐标
        c1X = 0;
        c1Y = 0;

        // Example with smoothness 0.36 and points (0,100), (50,50), (100,80): segment 1 has first
        // control point (0,100), offset (100/2*0.36, -20/2*0.36) = (18,-3.6) and second control
        // point (32,53.6); segment 2 starts its first control point at (68,46.4) and, lacking a
        // next point, gets offset (9,5.4) and second control point (91,74.6).
        for (int i = 1; i < points.size(); i++) {
            //当前点的坐标
            PointF pointF = points.get(i);
            //获取上一个点的坐标
            PointF prePointF = points.get(i - 1);

            //第一个控制点为上一个点+上次的偏移量
            c1X = prePointF.x + c1X;
            // c1X/c1Y hold the previous segment's end offset here, zero on the first pass, so this
            // control point mirrors the previous second control point across the shared point.
            c1Y = prePointF.y + c1Y;

            //获取下一个点的坐标，如果不存在则取当前点的坐标
            List<PointF> points = this.points;
            int index = i + 1 ;
            // The last point has no successor, so it stands in for itself and the tangent uses
            // only the previous point.
            if (index >= points.size()){
                index = i ;
            }
            PointF nextPointF = points.get(index);
            //计算偏移量：下一个点与上一个点之差的一半乘以平滑度
            c2X = (nextPointF.x - prePointF.x) / 2.0f * smoothness;
            c2Y = (nextPointF.y - prePointF.y) / 2.0f * smoothness;

            //第二个控制点为当前点-计算出的偏移量
            float c2XCopy = pointF.x - c2X;
            float c2YCopy = pointF.y - c2Y;

            //第一个控制点与当前点同高时，第二个控制点保持同一高度
            if (c1Y == pointF.y){
                c2YCopy = c1Y;
            }

            //绘制
            mPath.cubicTo(c1X, c1Y, c2XCopy, c2YCopy, pointF.x, pointF.y);

            //记录偏移量
            c1X = c2X;
            c1Y = c2Y;

        }
        canvas.drawPath(mPath,mPaint);
    }

    /**
     * 绘制线条
     *
     * @param canvas 画布
     */
    private void drawLine(Canvas canvas) {
        //左侧文字
        canvas.drawText("0.1x", 20, mHeight - 20, textPaint);
        //横线(底部)
        canvas.drawLine(0, mHeight, mWidth, mHeight, textPaint);
        //横线(中间)
        canvas.drawText("1x", 20, mHeight / 2 - 20, textPaint);
        canvas.drawLine(0, mHeight / 2, mWidth, mHeight / 2, textPaint);
        //横线(顶部)
        canvas.drawText("10x", 20, 40, textPaint);
        // All rules use the grey text paint; the top label sits at y = 40, below the top rule.
        canvas.drawLine(0, 0, mWidth, 0, textPaint);

        //竖线
        canvas.drawLine(0, 0, 0, mHeight, textPaint);
        canvas.drawLine(mWidth, 0, mWidth, mHeight, textPaint);
    }
}
