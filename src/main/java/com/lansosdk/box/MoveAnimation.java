/*
 * Moves a layer in a straight line from a start point to an end point over a time window. It is
 * called per frame with the frame's timestamp in microseconds and is clamped so it never passes
 * the end point.
 */
package com.lansosdk.box;

public class MoveAnimation extends Animation {

	private long startTime;
	private long endTime;
	private int startX;
	private int startY;
	private int endX;
	private int endY;

	private int deltaX;
	private int deltaY;

	private float duration = 1.0f;

	/**
	 * 设置移动动画.
	 * 
	 * 例如：
	 * <ol>
	 * <li>设置起点坐标为(100,200), 终点坐标为(1000,800)
	 * <li>固定时间为4000000us.
	 * <li>从3秒开始.
	 * </ol>
	 * 
	 * @param startUs  
	 *        开始时间, 单位微秒. 0则从视频开始处显示
	 * @param endUs
	 *        动画经历的时间,即, 多少us执行完此动画. 之后,图层保持在此动画最终设置的位置
	 * @param startX
	 *        开始的x坐标, 左上角为起点0,0
	 * @param startY
	 *        开始的y坐标, 左上角为起点0,0
	 * @param endX
	 *        结束位置的x坐标
	 * @param endY
	 *        结束位置的y坐标
	 */
	public MoveAnimation(long startUs, long endUs, int startX, int startY,
			int endX, int endY) {
		// A non-positive endUs leaves every field at its default.
		if (endUs > 0) {
			this.startTime = startUs;
			this.endTime = startUs + endUs;
			this.duration = endUs / 1000000f;
			this.startX = startX;
			this.startY = startY;
			this.endX = endX;
			this.endY = endY;

			this.deltaX = endX - startX;
			this.deltaY = endY - startY;
		}
	}

    @Override
    public void run(Layer layer, long pts) {

        // Frames before the start or more than 40000 µs after the end are ignored, so a frame just
        // past the end still lands on the clamped end point.
        if(pts < startTime || pts > (endTime+40000)){
                return;
        }
        if(layer==null){
            return;
        }

        if(this.visible){
        	layer.setVisibility(0);
        }

        
        // Fraction of the window elapsed. For example, start 3,000,000, length 4,000,000 (duration
        // 4 s) and pts 5,000,000 give 0.5; from (100,200) to (1000,800), x = 100+(int)(900*0.5+1)
        // = 551 and y = 200+(int)(600*0.5+1) = 501.
        float ptsSeconds = (pts - startTime) / 1000000f/duration;
        
        
        int x= startX+(int) (deltaX * ptsSeconds+1);
        int y= startY+(int) (deltaY * ptsSeconds+1);
        
        // The +1 can step one pixel past the end, and frames after the end push the fraction above
        // 1, so each axis is pinned to its end coordinate in the direction of travel.
        if(deltaX>0){
        	if(x>endX){
        		x=endX;
        	}
        }
        if(deltaX<0){
        	if(x<endX){
        		x=endX;
        	}
        }
        if(deltaY>0){
        	if(y>endY){
        		y=endY;
        	}
        }
        if(deltaY<0){
        	if(y<endY){
        		y=endY;
        	}
        }
        layer.setPosition(x,y);
    }
}
