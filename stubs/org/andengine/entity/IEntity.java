// Stand-in for AndEngine GLES2 (no OpenGL, no drawing): what every entity of a scene does.
package org.andengine.entity;

public interface IEntity {
	public float getX();

	public float getY();

	public void setX(float pX);

	public void setY(float pY);

	public void attachChild(IEntity pEntity);

	public boolean detachChild(IEntity pEntity);

	public void onUpdate(float pSecondsElapsed);
}
