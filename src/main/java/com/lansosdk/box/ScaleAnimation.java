package com.lansosdk.box;

/**
 * Scales a layer in a straight line from a start scale to an end scale over a time window; the
 * value is not clamped, so frames up to 40000 µs past the end scale slightly beyond the end value.
 */
public class ScaleAnimation extends Animation {

	private long startTime;
	private long endTime;
	private float startScale;

	private float scaleDelta = 1.0f;

	private float duration = 1.0f;

	/**
	 * 贴图缩放动画, 可根据设置的大小进行缩放
	 * 
	 * 例如:
	 * <ol>
	 * <li>设置从视频5秒开始到7秒，缩放原图层大小的0.5倍到1.5倍.
	 * </ol>
	 * 
	 * @param startUs
	 *            开始动画的显示的位置.0代表从头开始
	 * @param endUs
	 *            动画的时长, 从startUs开始算起.
	 * @param startsScale
     *           开始的缩放值. 如果原图为200X100,则0.5表示百宽度设定为100, 1.0表示200X100不变.
	 * @param endsScale
     *          结束的缩放值.
	 */
	public ScaleAnimation(long startUs, long endUs, float startsScale,
			float endsScale) {
		// A non-positive endUs leaves the defaults: scale delta 1.0, start scale 0 and a
		// zero-length window at time 0.
		if (endUs > 0) {

			this.startTime = startUs;
			this.endTime = startUs + endUs;

			this.duration = endUs / 1000000f;

			this.scaleDelta = endsScale - startsScale;

			this.startScale = startsScale;
		}
	}

    @Override
    public void run(Layer layer, long pts) {

        if (pts < startTime || pts > (endTime + 40000)) {
            return;
        }
        if(layer==null){
            return;
        }
        if(this.visible){
        	layer.setVisibility(0);
        }

        // For example, start 5 s, length 2,000,000 µs, scale 0.5 to 1.5 (delta 1.0): pts 6,000,000
        // gives fraction 0.5 and scale 1.0, and pts 7,040,000 gives 1.52.
        float ptsSeconds = (pts - startTime) / 1000000f / duration ;
        float present = ptsSeconds * scaleDelta+startScale;

        layer.setScale(present);
    }
}
