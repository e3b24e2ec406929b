/*
 * Animates a layer's position, scale, rotation and alpha in a straight line, from the values the
 * layer has when the animation's time range is first entered to the configured end values, over
 * duration. draw() captures the start state on the first in-range frame and turns currentTimeUs
 * into a 0–1 progress. It then interpolates each property, writes the results back to the layer
 * and returns the input texture unchanged. Leaving the range resets the capture, so the next entry
 * starts again from the layer's values at that moment.
 */
package com.lansosdk.box;

public class LSOTransformAnimation extends LSOAnimationOld {
	private float startPositionX;
	private float startPositionY;
	private float startScaleX;
	private float startScaleY;
	private float startRotation;
	private int layerX;
	private int layerY;
	private int layerWidth;
	private int layerHeight;
	private float alphaEndValue = 0.0f; //间值动画的结束透明度(结束数值)默认0.
	private float scaleWidthEndValue = 0.0f;
	private float scaleHeightEndValue = 0.0f;
	private float moveXEndValue = 0.0f;
	private float moveYEndValue = 0.0f;
	/**
	 * Unlike the other end values, which default to 0, rotation defaults to a full turn.
	 */
	private float rotateEndValue = 360.0f;
	private boolean firstFrame = true;
	private float alphaStartValue=1.0f;
	private boolean ended = false;

	public LSOTransformAnimation(long time) {
		super();
		// A non-positive time keeps the duration inherited from the base class.
		if (time > 0) {
			duration = time;
		}
	}

	@Override
	public int draw(int inputTexture,Layer layer, long currentTimeUs) {
		// Outside the animation range the layer is left untouched and firstFrame and ended are reset.
		if (!isInRange(currentTimeUs)) {
			firstFrame = true;
			ended = false;
			return inputTexture;
		}
		// Start values are read once per entry into the range, so the layer's own later changes
		// are overwritten by the interpolation.
		if(firstFrame){
			firstFrame = false;
			this.startPositionX = layer.getPositionX();
			this.startPositionY = layer.getPositionY();
			this.startScaleX= layer.getScaleX();
			this.startScaleY= layer.getScaleY();
			this.startRotation= layer.getRotation();
		}

		// the range of progress is 0.0~1.0
		float progress = 0.0f;
		// The last 40,000 us of the range count as ended, and ended stays true until the time
		// leaves the range.
		if (ended || currentTimeUs > startTime + duration - 1000 * 40) {
			ended = true;
			progress = 1.0f;
		} else {
			// With startTime 0 and duration 10,000,000, a time of 9,950,000 gives 0.995 and snaps
			// to 1.0 below, even though the ended window starts only at 9,960,000.
			progress = (float) (currentTimeUs - startTime) / (float) duration;

			if (progress > 0.99) {
				progress = 1.0f;
			}
		}
		float aT=alphaStartValue - alphaEndValue;
		// Only the difference between the start and end values matters. A start of 0.8 and an end
		// of 0 moves alpha from 1.0 to 0.2.
		float alpha = 1.0f - aT * progress;//透明度的变化是起始值减去结束值.
		float moveY = moveYEndValue;
		// Both branches compute start + (end - start) * progress. For example, a start X of 100,
		// an end X of 300 and progress 0.25 give 150.
		if (moveY > startPositionY) {
			moveY = startPositionY + (moveYEndValue - startPositionY) * progress;
		} else {
			moveY = startPositionY - (startPositionY - moveYEndValue) * progress;
		}
		float moveX = moveXEndValue;
		if (moveX > startPositionX) {
			moveX = startPositionX + (moveXEndValue - startPositionX) * progress;
		} else {
			moveX = startPositionX - (startPositionX - moveXEndValue) * progress;
		}
		float scaleWidth = scaleWidthEndValue;
		if (scaleWidth > startScaleX) {
			scaleWidth = startScaleX + (scaleWidthEndValue - startScaleX) * progress;
		} else {
			scaleWidth = startScaleX - (startScaleX - scaleWidthEndValue) * progress;
		}
		float scaleHeight = scaleHeightEndValue;
		if (scaleHeight > startScaleY) {
			scaleHeight = startScaleY + (scaleHeightEndValue - startScaleY) * progress;
		} else {
			scaleHeight = startScaleY - (startScaleY - scaleHeightEndValue) * progress;
		}
		float rotate = rotateEndValue;
		if (rotate > startRotation) {
			rotate = startRotation + (rotateEndValue - startRotation) * progress;
		} else {
			rotate = startRotation - (startRotation - rotateEndValue) * progress;
		}

		layer.setPosition(moveX, moveY);
		layer.setScale(scaleWidth, scaleHeight);
		layer.setRotate(rotate);
		// Only the upper bound is clamped. The same value is then written to the alpha percent and
		// to the red, green and blue percents.
		alpha = alpha > 1.0 ? 1.0f : alpha;
		layer.setAlphaPercent(alpha);
		layer.setRedPercent(alpha);
		layer.setGreenPercent(alpha);
		layer.setBluePercent(alpha);

		return inputTexture;
	}

	public void setAlphaEndValue(float alphaEndValue) {
		this.alphaEndValue = alphaEndValue;
	}

	public void setScaleWidthEndValue(float scaleWidthEndValue) {
		this.scaleWidthEndValue = scaleWidthEndValue;
	}

	public void setScaleHeightEndValue(float scaleHeightEndValue) {
		this.scaleHeightEndValue = scaleHeightEndValue;
	}

	public void setMoveXEndValue(float moveXEndValue) {
		this.moveXEndValue = moveXEndValue;
	}

	public void setMoveYEndValue(float moveYEndValue) {
		this.moveYEndValue = moveYEndValue;
	}

	public void setRotateEndValue(float rotateEndValue) {
		this.rotateEndValue = rotateEndValue;
	}

	@Override
	protected final void onDrawIgnored(int x, int y, int surfaceWidth,
			int surfaceHeight) {
		layerX = x;
		layerY = y;
		layerWidth = surfaceWidth;
		layerHeight = surfaceHeight;
	}

	@Override
	protected final void clearDrawRequest() {
	}

}
