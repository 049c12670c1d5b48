// Stand-in for the 2D engine's ratio resolution policy: the surface takes the largest size of the given ratio that fits.
package org.anddev.andengine.engine.options.resolutionpolicy;

import android.view.View.MeasureSpec;

public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}

	// Returns { width, height } for the measure specs the surface view is given.
	public int[] onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		final int specWidth = MeasureSpec.getSize(pWidthMeasureSpec);
		final int specHeight = MeasureSpec.getSize(pHeightMeasureSpec);
		if((float) specWidth / specHeight < this.mRatio) {
			return new int[] { specWidth, Math.round(specWidth / this.mRatio) };
		}
		return new int[] { Math.round(specHeight * this.mRatio), specHeight };
	}
}
