// Stand-in for the engine's Box2D body, on a JBox2D body (this wrapper kept in its user data).
// A type change asked while the world steps (inside a contact callback) is applied when the step ends.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

import org.jbox2d.common.Vec2;

public class Body {
	final org.jbox2d.dynamics.Body body;
	private final World world;
	BodyType pendingType;
	boolean destroyed;
	private final Vector2 position = new Vector2();
	private final Vector2 linearVelocity = new Vector2();

	Body(World world, org.jbox2d.dynamics.Body body) {
		this.world = world;
		this.body = body;
		body.setUserData(this);
	}

	public Fixture createFixture(FixtureDef def) {
		org.jbox2d.dynamics.FixtureDef fd = new org.jbox2d.dynamics.FixtureDef();
		fd.shape = def.shape.shape;
		fd.density = def.density;
		fd.friction = def.friction;
		fd.restitution = def.restitution;
		fd.isSensor = def.isSensor;
		return new Fixture(this, body.createFixture(fd));
	}

	public BodyType getType() {
		return pendingType != null ? pendingType : BodyType.of(body.getType());
	}

	/**
	 * While the world is locked inside a step, this stub queues the type for World.step to apply
	 * afterwards, and getType already reports it. Box2D's own SetType ignores a call made during a
	 * step.
	 */
	public void setType(BodyType type) {
		if (world.isLocked()) {
			pendingType = type;
			world.deferTypeChange(this);
		} else {
			pendingType = null;
			body.setType(type.toJBox2D());
		}
	}

	public Vector2 getPosition() {
		Vec2 p = body.getPosition();
		return position.set(p.x, p.y);
	}

	public float getAngle() {
		return body.getAngle();
	}

	public Vector2 getLinearVelocity() {
		Vec2 v = body.getLinearVelocity();
		return linearVelocity.set(v.x, v.y);
	}

	public void setLinearVelocity(Vector2 v) {
		body.setLinearVelocity(new Vec2(v.x, v.y));
	}

	public void setLinearDamping(float damping) {
		body.setLinearDamping(damping);
	}

	public void setSleepingAllowed(boolean allowed) {
		body.setSleepingAllowed(allowed);
	}

	public void setBullet(boolean bullet) {
		body.setBullet(bullet);
	}

	public void setActive(boolean active) {
		body.setActive(active);
	}
}
