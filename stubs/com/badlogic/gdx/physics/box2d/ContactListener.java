// Stand-in for the engine's Box2D contact listener: the two-method form the engine shipped.
package com.badlogic.gdx.physics.box2d;

public interface ContactListener {
	public void beginContact(Contact contact);

	public void endContact(Contact contact);
}
