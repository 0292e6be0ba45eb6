// Stand-in for AndEngine GLES2 (no OpenGL, no drawing): moves an entity's X from one value to another over its duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Moves an entity's X linearly over the modifier's duration; unlike AndEngine, which ignores
 * updates once finished, every later update here calls onModifierFinished again.
 */
public class MoveXModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFromX;
	private final float mToX;
	private final IEntityModifierListener mEntityModifierListener;
	private float mSecondsElapsed = -1;

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX, final IEntityModifierListener pEntityModifierListener) {
		mDuration = pDuration;
		mFromX = pFromX;
		mToX = pToX;
		mEntityModifierListener = pEntityModifierListener;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mSecondsElapsed < 0) {
			mSecondsElapsed = 0;
			mEntityModifierListener.onModifierStarted(this, pItem);
		}
		mSecondsElapsed = Math.min(mSecondsElapsed + pSecondsElapsed, mDuration);
		pItem.setX(mFromX + (mToX - mFromX) * mSecondsElapsed / mDuration);
		if (isFinished()) {
			mEntityModifierListener.onModifierFinished(this, pItem);
		}
	}

	@Override
	public boolean isFinished() {
		return mSecondsElapsed >= mDuration;
	}
}
