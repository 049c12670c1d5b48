// Stand-in for the engine's Box2D world, on a JBox2D world. Body type changes and body removals
// asked during a step (from contact callbacks) are carried out right after JBox2D's step returns.
package com.badlogic.gdx.physics.box2d;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.collision.Manifold;
import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.common.Vec2;

public class World {
	private final org.jbox2d.dynamics.World world;
	private final List<Body> pendingTypes = new ArrayList<Body>();
	private final List<Body> pendingDestroys = new ArrayList<Body>();

	public World(Vector2 gravity, boolean doSleep) {
		world = new org.jbox2d.dynamics.World(new Vec2(gravity.x, gravity.y));
		world.setAllowSleep(doSleep);
	}

	public boolean isLocked() {
		return world.isLocked();
	}

	public Body createBody(BodyDef def) {
		org.jbox2d.dynamics.BodyDef bd = new org.jbox2d.dynamics.BodyDef();
		bd.type = def.type.toJBox2D();
		bd.position.set(def.position.x, def.position.y);
		bd.angle = def.angle;
		return new Body(this, world.createBody(bd));
	}

	/**
	 * During a step the body is queued and then destroyed once step returns; Box2D itself ignores
	 * a destroy asked for while the world is locked.
	 */
	public void destroyBody(Body body) {
		if (world.isLocked()) {
			pendingDestroys.add(body);
			return;
		}
		body.destroyed = true;
		world.destroyBody(body.body);
	}

	void deferTypeChange(Body body) {
		pendingTypes.add(body);
	}

	public void step(float timeStep, int velocityIterations, int positionIterations) {
		world.step(timeStep, velocityIterations, positionIterations);
		for (int i = 0; i < pendingTypes.size(); i++) {
			Body b = pendingTypes.get(i);
			if (b.pendingType != null && !b.destroyed)
				b.body.setType(b.pendingType.toJBox2D());
			b.pendingType = null;
		}
		pendingTypes.clear();
		for (int i = 0; i < pendingDestroys.size(); i++) {
			Body b = pendingDestroys.get(i);
			if (!b.destroyed)
				destroyBody(b);
		}
		pendingDestroys.clear();
	}

	public void setContactListener(final ContactListener listener) {
		world.setContactListener(listener == null ? null : new org.jbox2d.callbacks.ContactListener() {
			public void beginContact(org.jbox2d.dynamics.contacts.Contact c) {
				listener.beginContact(new Contact(c));
			}

			public void endContact(org.jbox2d.dynamics.contacts.Contact c) {
				listener.endContact(new Contact(c));
			}

			public void preSolve(org.jbox2d.dynamics.contacts.Contact c, Manifold m) {}

			public void postSolve(org.jbox2d.dynamics.contacts.Contact c, ContactImpulse i) {}
		});
	}

	public List<Body> getBodies() {
		List<Body> bodies = new ArrayList<Body>();
		for (org.jbox2d.dynamics.Body b = world.getBodyList(); b != null; b = b.getNext())
			bodies.add((Body) b.getUserData());
		return bodies;
	}
}
