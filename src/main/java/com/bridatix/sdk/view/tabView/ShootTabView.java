/*
 * Custom view that turns queued strings into tabs on its first draw, draws them with a dot near
 * the bottom center, and turns touches into drags, taps and snaps. The manager is built lazily in
 * onDraw so that its center can use the measured size. Only strings queued with addTab, and a
 * listener set before that first draw, reach it. Each move shifts every tab by the finger's delta
 * and redraws; on release, a quick tap centers that tab, and anything else snaps to the nearest
 * one.
 */
package com.bridatix.sdk.view.tabView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * @class description：拍摄tab view
 */
public class ShootTabView extends View {
    private Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
    private  ShootTabManager shootTabManager;
    public ShootTabView(Context context) {
        super(context);
    }

    public ShootTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShootTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private List<String> tabText=new ArrayList<>();
    public void addTab(String text){
        tabText.add(text);
    }
    private int whitePoint=20;
    /**
     * Sizes the rect from the font's top to bottom at text size 50 and keeps the descent below the
     * baseline as textBottom, so drawing can place the baseline; drawing itself uses size 46.
     */
    private void tabInit(String text){
        //设置画笔颜色，为前景色
        paint.setColor(Color.WHITE);
        //设置字体大小
        paint.setTextSize(50);
        paint.setStyle(Paint.Style.FILL);
        //获取字体属性
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        //计算文字高度
        int fontHeight = (int)(fontMetrics.bottom - fontMetrics.top);
        //计算文字长度
        int fontWidth = (int)paint.measureText(text);
        RectF tabRectF=new RectF(0,0,fontWidth,fontHeight);
        ShootTab tab=new ShootTab();
        tab.tabRectF=tabRectF;
        tab.content=text;
        tab.textBottom= fontMetrics.bottom;
        shootTabManager.addTab(tab);
    }

    private ShootTabManager.OnSelectChangeListener onSelectChangeListener;

    public void setOnSelectChangeListener(ShootTabManager.OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(shootTabManager==null){
            // Center Y sits whitePoint above the middle, using integer division of the view's
            // size.
            shootTabManager=new ShootTabManager(getWidth()/2,getHeight()/2-whitePoint,this);
            for (int i = 0; i < tabText.size(); i++) {
                tabInit(tabText.get(i));
            }
            shootTabManager.setOnSelectChangeListener(onSelectChangeListener);
        }
        //设置画笔颜色，为前景色
        paint.setColor(Color.WHITE);
        //设置字体大小
        paint.setTextSize(46);
        paint.setStyle(Paint.Style.FILL);
        shootTabManager.showTabs(canvas,paint);
        // The dot is 15 px wide with a round cap, drawn whitePoint above the bottom edge.
        paint.setStrokeWidth(15);//画笔的宽度
        paint.setStrokeCap(Paint.Cap.ROUND);//画笔笔刷的形状，有圆形、方形等
        canvas.drawPoint(getWidth()/2, getHeight()-whitePoint, paint);//画点
    }

    float firstDownX,firstDownY,lastDownX,lastDownY;
    float distanceX;
    long downTime;
    int downIndex;
    boolean click=true;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                firstDownX=event.getX();
                firstDownY=event.getY();
                lastDownX=event.getX();
                lastDownY=event.getY();
                // A down outside every tab rules out a click for this gesture; click returns to
                // true only on up or cancel.
                downIndex=shootTabManager.findClickTab(lastDownX,lastDownY);
                if(downIndex==-1){
                    click=false;
                }
                downTime=System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:

                // Horizontal movement over 20 px cancels a click only while one is still possible,
                // but vertical movement over 20 px always cancels it.
                if((click&&Math.abs(firstDownX-event.getX())>20)||Math.abs(firstDownY-event.getY())>20 ){
                    click=false;
                }
                distanceX=event.getX()-lastDownX;
                shootTabManager.offsetAll(distanceX);
                invalidate();
                lastDownX=event.getX();
                lastDownY=event.getY();
                break;
            case MotionEvent.ACTION_UP:
                //按下到抬起的时长
                long delt=System.currentTimeMillis()-downTime;

                // A tap must last under 200 ms, stay within the 20 px limits and end on the tab it
                // began on; otherwise the row snaps to the nearest tab.
                if(delt<200&&click&&downIndex==shootTabManager.findClickTab(event.getX(),event.getY())){
                    shootTabManager.offsetIndexTo(downIndex);
                }else{
                    shootTabManager.adjustPosition();
                }
                invalidate();
                // Gesture state is cleared so that the next down starts fresh.
                downIndex =-1;
                downTime=0;
                distanceX=0;
                click=true;
                break;
            case MotionEvent.ACTION_CANCEL:
                downIndex =-1;
                downTime=0;
                distanceX=0;
                click=true;
                break;
        }
      return true;
    }
}
