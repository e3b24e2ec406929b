/*
 * Keeps a time-ordered list of opacity keyframes and linearly interpolates an opacity for any
 * time. A window of 150000, exclusive, decides when a time matches an existing keyframe, and add
 * and remove ignore times outside 0..videoDuration.
 */
package com.bridatix.sdk.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频透明度曲线
 * 
 */
public class LSOpacityLine {

	public class OpacityValue {
		public float opacity;
		public long atTimeUs;

		public OpacityValue(float value, long timeUs) {
			opacity = value;
			atTimeUs = timeUs;
		}

		public String toString() {
			return "OpacityValue{" + "opacity=" + opacity + ", atTimeUs="
					+ atTimeUs + '}';
		}
	}

	/**
	 * Upper bound for accepted times; it stays 100 until setVideoDuration or update changes it,
	 * and it must use the same unit as atTimeUs.
	 */
	private long videoDuration = 100;
	private List<OpacityValue> opacityValueList = new ArrayList<OpacityValue>();

	public void setVideoDuration(long videoDuration){
		this.videoDuration = videoDuration;
	}

	public List<OpacityValue> getOpacityValueList() {
		return opacityValueList;
	}

	private boolean isContainTime(long time){
		return (time >= 0 && time <= videoDuration);
	}

	public void removePointAtTime(long time) {
		if (isContainTime(time) == false)
			return;
		for (int i = opacityValueList.size() - 1; i > 0; i--) {
			if (opacityValueList.get(i).atTimeUs - 150000 < time
					&& opacityValueList.get(i).atTimeUs + 150000 > time) {
				opacityValueList.remove(i);
				break;
			}
		}
	}

	public void removePointAtTime(int index) {
		if (opacityValueList.size() != 0 && index < opacityValueList.size())
			opacityValueList.remove(index);
	}

	public void removeAllPoint() {
		opacityValueList.clear();
	}

	/**
	 * 添加一个透明度在某个时间
	 */
	public boolean addOpacityValueAtTimeUs(float value, long timeUs) {
		if (isContainTime(timeUs) == false)
			return false;
		int index = -1;
		if (opacityValueList.size() != 0) {
			for (int i = 0; i < opacityValueList.size(); i++) {
				// A keyframe within the window is overwritten in place and false is returned, so
				// false means replaced or rejected, and true means a new keyframe was inserted.
				if (opacityValueList.get(i).atTimeUs - 150000 < timeUs
						&& opacityValueList.get(i).atTimeUs + 150000 > timeUs) {
					opacityValueList.set(i, new OpacityValue(value, timeUs));
					return false;
				}
				if (opacityValueList.get(i).atTimeUs > timeUs) {
					index = i;
					break;
				}
			}
		}
		if (index == -1) {
			opacityValueList.add(new OpacityValue(value, timeUs));
		} else {
			opacityValueList.add(index, new OpacityValue(value, timeUs));
		}
		return true;
	}

	/**
	 * 查找point, 误差为0.15s
	 * 
	 */
	public int findOpacityPoint(long timeUs) {
		// Returns the first index within the window, or -1; unlike add and remove, it accepts
		// times outside the duration.
		for (int i = 0; i < opacityValueList.size(); i++) {
			if (opacityValueList.get(i).atTimeUs - 150000 < timeUs
					&& opacityValueList.get(i).atTimeUs + 150000 > timeUs) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Same as setVideoDuration; keyframes past a shorter duration are kept.
	 */
	public void update(long videoDuration) {
		setVideoDuration(videoDuration);
	}

	/**
	 * 获取某个时间(微秒)的透明度，没有设置时返回-1
	 */
	public float getOpacityValueAtTimeUs(long timeUs) {
		if (this.opacityValueList.size() == 0) {
			return -1;
		}
		if (this.opacityValueList.size() == 1) {
			return this.opacityValueList.get(0).opacity;
		}
		int index = -1;
		for (int i = 0; i < opacityValueList.size(); i++) {
			if (opacityValueList.get(i).atTimeUs == timeUs) {
				return this.opacityValueList.get(i).opacity;
			}
			if (opacityValueList.get(i).atTimeUs > timeUs) {
				index = i;
				break;
			}
		}
		// Times after the last keyframe hold its opacity, and times before the first hold the
		// first one's.
		if (index == -1) {
			return this.opacityValueList.get(this.opacityValueList.size() - 1).opacity;
		}
		if (index == 0) {
			return this.opacityValueList.get(0).opacity;
		}
		//如果index-1和index的值相同，直接返回该值
		if (this.opacityValueList.size() != 0
				&& (this.opacityValueList.get(index).opacity == this.opacityValueList
						.get(index - 1).opacity)) {
			return this.opacityValueList.get(index).opacity;
		}

		// Example: 0.2 at 0 and 1.0 at 2000000 give f = 0.25 at 500000, so the opacity is 0.2 +
		// 0.8 * 0.25 = 0.4.
		long d = this.opacityValueList.get(index).atTimeUs
				- this.opacityValueList.get(index - 1).atTimeUs;// 求出两个点之间的时间段
		float f = (timeUs - this.opacityValueList.get(index - 1).atTimeUs)
				* (1.0f) / d;
		float fx = this.opacityValueList.get(index).opacity
				- this.opacityValueList.get(index - 1).opacity;
		return this.opacityValueList.get(index - 1).opacity + fx * f;
	}
}
