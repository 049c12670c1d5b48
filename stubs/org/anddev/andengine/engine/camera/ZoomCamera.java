// Stand-in for the 2D engine's zoom camera: shows (width, height) / zoom factor scene units around its centre.
package org.anddev.andengine.engine.camera;

public class ZoomCamera extends BoundCamera {
	private float mZoomFactor = 1;

	public ZoomCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public float getZoomFactor() {
		return this.mZoomFactor;
	}

	public void setZoomFactor(final float pZoomFactor) {
		this.mZoomFactor = pZoomFactor;
	}

	@Override
	public float getWidth() {
		return super.getWidth() / this.mZoomFactor;
	}

	@Override
	public float getHeight() {
		return super.getHeight() / this.mZoomFactor;
	}

	@Override
	public float getMinX() {
		return this.getCenterX() - this.getWidth() / 2;
	}

	@Override
	public float getMaxX() {
		return this.getCenterX() + this.getWidth() / 2;
	}

	@Override
	public float getMinY() {
		return this.getCenterY() - this.getHeight() / 2;
	}
}
