// Stand-in for the engine's Box2D fixture definition: shape and material of a fixture.
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
	public Shape shape;
	public float density;
	/**
	 * Starts at 0 here, unlike libGDX, whose fixture definition starts friction at 0.2.
	 */
	public float friction;
	public float restitution;
	public boolean isSensor;
}
