/*
 * Keeps a time-ordered list of x,y keyframes for a video and linearly interpolates a position for
 * any time. Adding, finding and removing by time all treat a time strictly within 150000 of a
 * stored atTimeUs as that same point. Add and remove ignore times outside 0..videoDuration, so
 * setVideoDuration or update must come first for longer videos. Interpolation relies on the
 * ascending order that addCoordinatePointAtTime keeps.
 */
package com.bridatix.sdk.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频坐标位置曲线
 * 
 */
public class LSCoordinatePointLine {

	public class CoordinatePoint {

		public float x, y;
		public long atTimeUs;

		public CoordinatePoint(float x1, float y1, long timeUs) {
			x = x1;
			y = y1;
			atTimeUs = timeUs;
		}

		public String toString() {
			return "CoordinatePoint{" + "x=" + x + ", y=" + y + ", atTimeUs="
					+ atTimeUs + '}';
		}
	}

	/**
	 * Times outside 0..videoDuration are rejected by add and remove; the unit must match atTimeUs.
	 */
	private long videoDuration = 100;
	private List<CoordinatePoint> coordinatePointList = new ArrayList<CoordinatePoint>();

	private boolean isContainTime(long time) {
		return (time >= 0 && time <= videoDuration);
	}

	public List<CoordinatePoint> getCoordinatePointList() {
		// Returns the live list, so callers that edit it must keep it sorted by atTimeUs for
		// interpolation to stay correct.
		return coordinatePointList;
	}

	public void setVideoDuration(long videoDuration) {
		this.videoDuration = videoDuration;
	}

	// 移除相关时间点
	public void removePointAtTime(long time) {
		if (isContainTime(time) == false)
			return;
		for (int i = coordinatePointList.size() - 1; i > 0; i--) {
			if (coordinatePointList.get(i).atTimeUs - 150000 < time
					&& coordinatePointList.get(i).atTimeUs + 150000 > time) {
				coordinatePointList.remove(i);
				break;
			}
		}
	}

	/**
	 * An int argument such as removePointAtTime(3) binds here and removes by position; a time
	 * needs a long, e.g. 3L.
	 */
	public void removePointAtTime(int index) {
		if (coordinatePointList.size() != 0
				&& index < coordinatePointList.size())
			coordinatePointList.remove(index);
	}

	public void removeAllPoint() {
		coordinatePointList.clear();
	}

	/**
	 * 添加坐标点在某个时间点
	 * 
	 * @param time
	 *            微秒单位,不能大于视频的总时长
	 */
	public boolean addCoordinatePointAtTime(float x, float y, long time) {
		if (isContainTime(time) == false)
			return false;
		int index = -1;
		if (coordinatePointList.size() != 0) {
			for (int i = 0; i < coordinatePointList.size(); i++) {
				// 如果在此时间点有坐标点，覆盖
				if (coordinatePointList.get(i).atTimeUs - 150000 < time
						&& coordinatePointList.get(i).atTimeUs + 150000 > time) {
					coordinatePointList.set(i, new CoordinatePoint(x, y, time));
					return false;
				}
				if (coordinatePointList.get(i).atTimeUs > time) {
					index = i;
					break;
				}
			}
		}
		// If no later point was found, the new point goes at the end; otherwise it is inserted
		// before the first later one, keeping ascending order.
		if (index == -1) {
			coordinatePointList.add(new CoordinatePoint(x, y, time));
		} else {
			coordinatePointList.add(index, new CoordinatePoint(x, y, time));
		}
		return true;
	}

	/**
	 * 查找point, 误差为0.15s
	 * 
	 */
	public int findCoordinatePoint(long time) {
		for (int i = 0; i < coordinatePointList.size(); i++) {
			if (coordinatePointList.get(i).atTimeUs - 150000 < time
					&& coordinatePointList.get(i).atTimeUs + 150000 > time) {
				return i;
			}
		}
		return -1;
	}

	public void update(long videoDuration) {
		setVideoDuration(videoDuration);
		return;
	}

	/**
	 * 获取某时间点(微秒)插值后的X,Y，如果在后面就取结尾值
	 */
	public float[] getCoordinatePointAtTimeUs(long time) {

		if (this.coordinatePointList.size() == 0) {
			return null;
		}
		if (this.coordinatePointList.size() == 1) {
			return new float[] { this.coordinatePointList.get(0).x,
					this.coordinatePointList.get(0).y };
		}

		// Finds the first point later than time; an exact time match returns that point directly.
		int index = -1;
		for (int i = 0; i < coordinatePointList.size(); i++) {
			if (coordinatePointList.get(i).atTimeUs == time) {
				return new float[] { this.coordinatePointList.get(i).x,
						this.coordinatePointList.get(i).y };
			}
			if (coordinatePointList.get(i).atTimeUs > time) {
				index = i;
				break;
			}
		}

		if (index == -1) {
			return new float[] {
					this.coordinatePointList.get(this.coordinatePointList
							.size() - 1).x,
					this.coordinatePointList.get(this.coordinatePointList
							.size() - 1).y };
		}
		if (index == 0) {
			return new float[] { this.coordinatePointList.get(0).x,
					this.coordinatePointList.get(0).y };
		}
		// 如果index-1和index的值相同，也不用处理
		if (this.coordinatePointList.get(index - 1).x == this.coordinatePointList
				.get(index).x
				&& this.coordinatePointList.get(index - 1).y == this.coordinatePointList
						.get(index).y) {
			return new float[] { this.coordinatePointList.get(index).x,
					this.coordinatePointList.get(index).y };
		}
		// Linear interpolation between the neighbours around time, e.g. (0,0) at 0 and (10,20) at
		// 1000000 give (2.5,5) at 250000, since f is 0.25.
		long d = this.coordinatePointList.get(index).atTimeUs
				- this.coordinatePointList.get(index - 1).atTimeUs;// 求出两个点之间的时间段
		float f = (time - this.coordinatePointList.get(index - 1).atTimeUs)
				* (1.0f) / d;
		float fx = (int) (this.coordinatePointList.get(index).x - this.coordinatePointList
				.get(index - 1).x);
		float fy = (int) (this.coordinatePointList.get(index).y - this.coordinatePointList
				.get(index - 1).y);
		return new float[] { this.coordinatePointList.get(index - 1).x + fx
				* f,
				this.coordinatePointList.get(index - 1).y + fy * f };

	}

}
