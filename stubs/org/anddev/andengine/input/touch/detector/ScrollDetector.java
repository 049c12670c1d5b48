// Stand-in for the 2D engine's scroll detector: reports the motion of the finger that went down, once it moved past a small trigger distance.
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

public class ScrollDetector {
	private static final float TRIGGER_SCROLL_MINIMUM_DISTANCE = 10;

	private final IScrollDetectorListener mScrollDetectorListener;
	private boolean mEnabled = true;
	private boolean mTriggered;
	private int mPointerID = -1;
	private float mLastX;
	private float mLastY;

	public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		this.mScrollDetectorListener = pScrollDetectorListener;
	}

	public void setEnabled(final boolean pEnabled) {
		this.mEnabled = pEnabled;
	}

	protected float getX(final TouchEvent pTouchEvent) {
		return pTouchEvent.getX();
	}

	protected float getY(final TouchEvent pTouchEvent) {
		return pTouchEvent.getY();
	}

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		if(!this.mEnabled) {
			return false;
		}
		switch(pTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				this.mPointerID = pTouchEvent.getPointerID();
				this.mLastX = this.getX(pTouchEvent);
				this.mLastY = this.getY(pTouchEvent);
				this.mTriggered = false;
				return true;
			case TouchEvent.ACTION_MOVE:
			case TouchEvent.ACTION_UP:
			case TouchEvent.ACTION_CANCEL:
				if(pTouchEvent.getPointerID() != this.mPointerID) {
					return false;
				}
				final float distanceX = this.getX(pTouchEvent) - this.mLastX;
				final float distanceY = this.getY(pTouchEvent) - this.mLastY;
				if(this.mTriggered || Math.abs(distanceX) > TRIGGER_SCROLL_MINIMUM_DISTANCE || Math.abs(distanceY) > TRIGGER_SCROLL_MINIMUM_DISTANCE) {
					this.mTriggered = true;
					this.mLastX += distanceX;
					this.mLastY += distanceY;
					if(distanceX != 0 || distanceY != 0) {
						this.mScrollDetectorListener.onScroll(this, pTouchEvent, distanceX, distanceY);
					}
				}
				if(!pTouchEvent.isActionMove()) {
					this.mPointerID = -1;
					this.mTriggered = false;
				}
				return true;
			default:
				return false;
		}
	}

	public static interface IScrollDetectorListener {
		public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY);
	}
}
