// Stand-in for the 2D engine's multi-touch extension: the exception a detector may throw when multi-touch is missing.
package org.anddev.andengine.extension.input.touch.exception;

public class MultiTouchException extends Exception {
	private static final long serialVersionUID = 1L;
}
