// Stand-in for the engine's Box2D body definition: type, position (metres) and angle (radians) of a new body.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class BodyDef {
	public enum BodyType {
		StaticBody, KinematicBody, DynamicBody;

		org.jbox2d.dynamics.BodyType toJBox2D() {
			return org.jbox2d.dynamics.BodyType.values()[ordinal()];
		}

		static BodyType of(org.jbox2d.dynamics.BodyType t) {
			return values()[t.ordinal()];
		}
	}

	public BodyType type = BodyType.StaticBody;
	public final Vector2 position = new Vector2();
	public float angle;
}
