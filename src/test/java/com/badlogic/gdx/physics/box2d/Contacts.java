// Test helper beside the Box2D stand-in: a contact between two bodies with A and B in the order given,
// so that a test can hand it to the game's ContactListener in either order.
package com.badlogic.gdx.physics.box2d;

import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Transform;
import org.jbox2d.pooling.normal.DefaultWorldPool;

public class Contacts {
	public static Contact between(Body a, Body b) {
		// evaluate does nothing, so this contact computes no manifold; it only carries the two
		// fixtures.
		org.jbox2d.dynamics.contacts.Contact c = new org.jbox2d.dynamics.contacts.Contact(new DefaultWorldPool(4, 4)) {
			@Override
			public void evaluate(Manifold manifold, Transform xfA, Transform xfB) {}
		};
		// Only each body's first fixture, child 0, is used, and A and B keep the argument order.
		c.init(a.body.getFixtureList(), 0, b.body.getFixtureList(), 0);
		return new Contact(c);
	}
}
