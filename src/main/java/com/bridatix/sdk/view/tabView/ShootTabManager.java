/*
 * Lays out a row of text tabs horizontally around a fixed center point, draws them, and moves them
 * in response to drags and snaps. Tabs are appended left to right, and their RectFs are shifted in
 * place by drag offsets from the view. On release, either a tapped tab or the tab nearest the
 * center is animated into the center. Selection is a flag on each tab, and the listener hears only
 * changes away from the last reported index.
 */
package com.bridatix.sdk.view.tabView;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * @class description：拍摄tab 管理
 */
public class ShootTabManager {
    private ShootTabView view;
    /**
     * 记录tab 长度之间的间距
     */
    private float space=66;
    /**
     * 记录tab
     */
    private List<ShootTab> tabs=new ArrayList<>();
    /**
     * 当前中心位置坐标
     */
    private float centerX,centerY;
    /**
     * Index last reported to the listener; because it starts at 0, selecting the first tab gives
     * no callback until another tab has been selected.
     */
    int lastIndex=0;
    public ShootTabManager(float centerX,float centerY,ShootTabView view) {
        this.centerX=centerX;
        this.centerY=centerY;
        this.view=view;
    }

    /**
     * 添加一个tab
     * @param tabRectF
     * @param content
     */
    public void addTab(RectF tabRectF,String content){

        // Centers the rectangle on the center point, then shifts it right by the sum of every
        // existing tab's width plus space; for existing widths 100 and 120 the shift is 166 + 186
        // = 352. The sum is held in an int, so fractions are dropped, and this overload never
        // marks a tab selected.
        if(tabs.size()==0){
            tabRectF.offsetTo(centerX-tabRectF.width()/2f,centerY-tabRectF.height()/2f);
        }else{
            tabRectF.offsetTo(centerX-tabRectF.width()/2f,centerY-tabRectF.height()/2f);
            int w=0;
            for (int i = 0; i < tabs.size(); i++) {
                w+=tabs.get(i).tabRectF.width()+space;
            }
            tabRectF.offset(w,0);
        }
        ShootTab tab=new ShootTab();
        tab.tabRectF=tabRectF;
        tab.content=content;
        tabs.add(tab);
    }
    public void addTab(ShootTab tab){
        // The first tab is centered and marked selected, which matches lastIndex 0; later tabs are
        // placed as in the other overload.
        if(tabs.size()==0){
            tab.tabRectF.offsetTo(centerX-tab.tabRectF.width()/2f,centerY-tab.tabRectF.height()/2f);
            tab.select = true;
            tabs.add(tab);
        }else{
            tab.tabRectF.offsetTo(centerX-tab.tabRectF.width()/2f,centerY-tab.tabRectF.height()/2f);
            int w=0;
            for (int i = 0; i < tabs.size(); i++) {
                w+=tabs.get(i).tabRectF.width()+space;
            }
            tab.tabRectF.offset(w,0);
            tabs.add(tab);
        }
    }
    /**
     * 绘制tab
     * @param canvas
     * @param paint
     */
    public void showTabs(Canvas canvas, Paint paint){

        // Unselected tabs are drawn at alpha 150 and the paint is restored to 255 afterwards. Text
        // starts at the rect's left, with the baseline raised above the bottom by textBottom.
        for (int i = 0; i < tabs.size(); i++) {
            ShootTab tab=tabs.get(i);
            if(tab.select){
                canvas.drawText(tab.content, tab.tabRectF.left,tab.tabRectF.bottom-tab.textBottom, paint);
            }else{
                paint.setAlpha(150);
                canvas.drawText(tab.content, tab.tabRectF.left,tab.tabRectF.bottom-tab.textBottom, paint);
                paint.setAlpha(255);
            }
        }
    }
    /**
     * 滑动tab
     * @param offsetX
     */
    public void offsetAll(float offsetX){
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).tabRectF.offset(offsetX,0);
        }
    }

    /**
     * 首个tab 左边移到指定位置，其余依次排列
     * @param X
     */
    public void offsetHeadTo(float X){
        // Every tab takes the first tab's top; an empty list throws from get(0).
        ShootTab first=tabs.get(0);
        RectF rectF=first.tabRectF;
        first.tabRectF.offsetTo(X,rectF.top);
        float currentLeft=X+first.tabRectF.width()+space;
        for (int i = 1; i < tabs.size(); i++) {
            tabs.get(i).tabRectF.offsetTo(currentLeft,rectF.top);
            currentLeft+=space+tabs.get(i).tabRectF.width();
        }

    }
    /**
     * 最后个tab 左边移到指定位置，其余依次向前排列
     * @param X
     */
    public void offsetEndTo(float X){
        ShootTab last=tabs.get(tabs.size()-1);
        RectF rectF=last.tabRectF;
        last.tabRectF.offsetTo(X,rectF.top);
        float currentLeft=X-last.tabRectF.width()-space;
        for (int i = tabs.size()-2; i >=0; i--) {
            tabs.get(i).tabRectF.offsetTo(currentLeft,rectF.top);
            currentLeft-=space+tabs.get(i).tabRectF.width();
        }

    }

    /**
     * tab 中心 到中点
     * @param index 指定位置
     */
    public void offsetIndexTo(int index){
        ShootTab tab=tabs.get(index);
        // Selection changes before any animation, so the listener still fires when the tab is
        // already centered.
        distanceX=centerX-tab.tabRectF.centerX();
        cancelSelect();
        setSelect(index);
        if(distanceX==0)return;
        ValueAnimator valueAnimator=ValueAnimator.ofFloat(0,1);
        valueAnimator.setDuration(150);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame moves the tabs by the animated fraction of the distance still left
                // and keeps the rest. For 100 px, a value of 0.3 moves 30 and leaves 70, then 0.6
                // moves 42 and leaves 28, and the final value 1 applies what remains.
                float percent=(float)animation.getAnimatedValue();
                float currentOffset=distanceX*percent;
                distanceX-=currentOffset;
                offsetAll(currentOffset);
                view.invalidate();
            }
        });
        valueAnimator.start();

    }
    /**
     * 已知distanceX 缓冲到指定位置
     */
    float distanceX;

    /**
     * 调整位置
     */
    public void adjustPosition(){
        // If the whole row lies right of center, the first tab is centered; if it lies left of
        // center, the last tab is. Otherwise the closest tab is centered, and when the first or
        // last center equals the center point exactly, nothing moves.
        if(tabs.get(0).tabRectF.centerX()>centerX){
            offsetIndexTo(0);
        }else if(tabs.get(tabs.size()-1).tabRectF.centerX()<centerX){
            offsetIndexTo(tabs.size()-1);
        }else if(tabs.get(0).tabRectF.centerX()<centerX&&tabs.get(tabs.size()-1).tabRectF.centerX()>centerX){
            //中点位置 在 第一个和最后一个之间，找个最合适的
           int index=findSelectTab();
           offsetIndexTo(index);
        }else if(tabs.get(0).tabRectF.centerX()==centerX){

        }else if(tabs.get(tabs.size()-1).tabRectF.centerX()==centerX){

        }
    }

    /**
     * 查找点击的索引
     * @return
     */
    public int findClickTab(float pointX,float pointY){
        for (int i = 0; i < tabs.size(); i++) {
            RectF rectF=tabs.get(i).tabRectF;
            if(rectF.contains(pointX,pointY)){
                return i;
            }
        }
        return -1;
    }

    /**
     * //查找最近的 索引
     * @return
     */
    public int findSelectTab(){
        // Ties keep the lower index because the comparison is strict; an empty list returns -1.
        float min=Float.MAX_VALUE;
        int minIndex=-1;

        for (int i = 0; i < tabs.size(); i++) {
            RectF rectF=tabs.get(i).tabRectF;
            if(Math.abs(rectF.centerX()-centerX)<min){
                min=Math.abs(rectF.centerX()-centerX);
                minIndex=i;
            }
        }
        return minIndex;

    }
    public void cancelSelect(){
        for (int i = 0; i < tabs.size(); i++) {
            ShootTab tab=tabs.get(i);
            tab.select=false;
        }
    }
    public void setSelect(int i){
        tabs.get(i).select=true;
        // Re-selecting the index last reported stays silent.
        if(i!=lastIndex){
            if(onSelectChangeListener!=null){
                onSelectChangeListener.onSelectChange(i);
            }
            lastIndex=i;
        }
    }
    private  OnSelectChangeListener onSelectChangeListener;
    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    public interface OnSelectChangeListener{
        void onSelectChange(int index);
    }
}
