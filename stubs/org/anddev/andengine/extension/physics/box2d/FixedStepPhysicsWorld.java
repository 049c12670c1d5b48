// Stand-in for the 2D engine's fixed-step physics world: steps the world in whole steps of
// 1/stepsPerSecond s from the accumulated elapsed time, then moves the connected shapes.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
	private final float mStepLength;
	private float mAccumulated;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		mStepLength = 1.0f / pStepsPerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mAccumulated += pSecondsElapsed;
		while (mAccumulated >= mStepLength) {
			mWorld.step(mStepLength, mVelocityIterations, mPositionIterations);
			mAccumulated -= mStepLength;
		}
		mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}
}
