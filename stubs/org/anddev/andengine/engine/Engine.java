// Stand-in for the 2D engine: 30 frames a second on the main looper's clock (queued runnables, then the scene's update), and touches from the surface view handed to the scene in scene coordinates.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine implements View.OnTouchListener {
	private static final int FRAMES_PER_SECOND = 30;

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mFrameRunnable = new Runnable() {
		@Override
		public void run() {
			Engine.this.onFrame();
		}
	};
	private Scene mScene;
	private boolean mRunning;
	private long mStartTime;
	private long mFrameCount;

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public EngineOptions getEngineOptions() {
		return this.mEngineOptions;
	}

	public Camera getCamera() {
		return this.mEngineOptions.getCamera();
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	// Frame n runs at start + n * 1000 / 30 ms of the main looper's clock.
	public void start() {
		if(!this.mRunning) {
			this.mRunning = true;
			this.mStartTime = SystemClock.uptimeMillis();
			this.mFrameCount = 0;
			this.scheduleNextFrame();
		}
	}

	public void stop() {
		if(this.mRunning) {
			this.mRunning = false;
			this.mHandler.removeCallbacks(this.mFrameRunnable);
		}
	}

	private void scheduleNextFrame() {
		this.mHandler.postAtTime(this.mFrameRunnable, this.mStartTime + (this.mFrameCount + 1) * 1000 / FRAMES_PER_SECOND);
	}

	private void onFrame() {
		if(!this.mRunning) {
			return;
		}
		this.mFrameCount++;
		// Each frame passes a fixed 1/30 s, however late the frame runs; AndEngine's engine passes
		// the time it actually measured since its last update.
		this.onUpdate(1f / FRAMES_PER_SECOND);
		if(this.mRunning) {
			this.scheduleNextFrame();
		}
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	protected void onUpdate(final float pSecondsElapsed) {
		final Runnable[] runnables = this.mUpdateThreadRunnables.toArray(new Runnable[0]);
		this.mUpdateThreadRunnables.clear();
		for(final Runnable runnable : runnables) {
			runnable.run();
		}
		if(this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
	}

	// One touch event per pointer concerned: the (pointer) down/up pointer, or every pointer for a move or cancel.
	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		if(!this.mRunning || this.mScene == null) {
			return true;
		}
		switch(pMotionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				this.onTouchPointer(pView, pMotionEvent, pMotionEvent.getActionIndex(), TouchEvent.ACTION_DOWN);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				this.onTouchPointer(pView, pMotionEvent, pMotionEvent.getActionIndex(), TouchEvent.ACTION_UP);
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_CANCEL:
				final int action = (pMotionEvent.getActionMasked() == MotionEvent.ACTION_MOVE) ? TouchEvent.ACTION_MOVE : TouchEvent.ACTION_CANCEL;
				for(int i = 0; i < pMotionEvent.getPointerCount(); i++) {
					this.onTouchPointer(pView, pMotionEvent, i, action);
				}
				break;
			default:
				break;
		}
		return true;
	}

	private void onTouchPointer(final View pView, final MotionEvent pMotionEvent, final int pPointerIndex, final int pAction) {
		final float[] scene = this.getCamera().convertSurfaceToSceneCoordinates(pMotionEvent.getX(pPointerIndex), pMotionEvent.getY(pPointerIndex), pView.getWidth(), pView.getHeight());
		this.mScene.onSceneTouchEvent(new TouchEvent(scene[0], scene[1], pAction, pMotionEvent.getPointerId(pPointerIndex), pMotionEvent));
	}
}
