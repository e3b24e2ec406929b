package com.lansosdk.box;

/**
 * Rotates a layer in a straight line from 0 toward a target angle over a time window.
 */
public class RotateAnimation extends Animation {

	private long startTime;
	private long endTime;
	private float angle;

	private float duration = 1.0f;

	/**
	 * 设置贴图的旋转角度。
	 * 
	 * 例如:
	 * <ol>
	 * <li>旋转180度, 从视频50秒开始,到70秒结束.
	 * </ol>
	 * 
	 * @param startUs
	 *            开始显示的位置.0代表从头开始
	 * @param endUs
	 *            动画进行的时长, 结束时刻为 startUs + endUs.
	 * @param angle
	 *            角度.
	 * 
	 */

	public RotateAnimation(long startUs, long endUs, float angle) {
        if(endUs>0){
            this.startTime =startUs;
            this.endTime = startUs+endUs;
            this.duration=endUs/1000000f;
            this.angle=angle;
        }
	}

    @Override
    public void run(Layer layer, long pts) {
        // Frames are handled from startTime until 40000 µs after the end.
        if(pts < startTime || pts > (endTime+40000)){
            return;
        }
        if(layer==null){
            return;
        }
        if(this.visible){
        	layer.setVisibility(0);
        }
        
        // For example, start 50 s, length 20,000,000 µs and angle 180: at pts 60,000,000 the
        // fraction is 0.5 and the rotation is 90.
        float ptsSeconds =(pts-startTime)/1000000f/duration;
        float get=ptsSeconds * angle;

        if(get>angle){
        	get=angle;
        }
        layer.setRotate(get);
    }
}
