// Stand-in for AndEngine GLES2 (no OpenGL, no drawing): moves its entity by its velocity on each update.
package org.andengine.engine.handler.physics;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

public class PhysicsHandler implements IUpdateHandler {
	private final IEntity mEntity;
	private float mVelocityX;

	public PhysicsHandler(final IEntity pEntity) {
		mEntity = pEntity;
	}

	public void setVelocityX(final float pVelocityX) {
		mVelocityX = pVelocityX;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mEntity.setX(mEntity.getX() + mVelocityX * pSecondsElapsed);
	}

	@Override
	public void reset() {
	}
}
