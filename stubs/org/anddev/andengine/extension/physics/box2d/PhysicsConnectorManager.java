// Stand-in for the 2D engine's physics connector list: updates all connectors, finds one by shape.
package org.anddev.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.shape.Shape;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> implements IUpdateHandler {
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for (int i = 0; i < size(); i++)
			get(i).onUpdate(pSecondsElapsed);
	}

	@Override
	public void reset() {
		for (int i = 0; i < size(); i++)
			get(i).reset();
	}

	public PhysicsConnector findPhysicsConnectorByShape(final Shape pShape) {
		for (int i = 0; i < size(); i++)
			if (get(i).getShape() == pShape)
				return get(i);
		return null;
	}
}
