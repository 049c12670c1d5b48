// Stand-in for the engine's Box2D fixture: one per JBox2D fixture (kept in its user data), knows its body.
package com.badlogic.gdx.physics.box2d;

public class Fixture {
	private final Body body;

	Fixture(Body body, org.jbox2d.dynamics.Fixture fixture) {
		this.body = body;
		fixture.setUserData(this);
	}

	public Body getBody() {
		return body;
	}
}
