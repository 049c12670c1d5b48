// Stand-in for the 2D engine's multi-touch extension: multi-touch is always available here.
package org.anddev.andengine.extension.input.touch.controller;

public class MultiTouch {
	public static boolean isSupportedByAndroidVersion() {
		// Fixed true in this stub; the engine checks the Android version.
		return true;
	}
}
