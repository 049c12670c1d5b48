// Stand-in for the 2D engine's entity interface: a node of the scene tree.
package org.anddev.andengine.entity;

public interface IEntity {
	public IEntity getParent();

	public void setParent(IEntity pEntity);

	public void attachChild(IEntity pEntity);

	public boolean detachChild(IEntity pEntity);

	public IEntity getChild(int pIndex);

	public int getChildCount();

	public boolean isVisible();

	public void setVisible(boolean pVisible);

	public void onUpdate(float pSecondsElapsed);

	public float[] convertLocalToSceneCoordinates(float pX, float pY);

	public float[] convertSceneToLocalCoordinates(float pX, float pY);
}
