// Stand-in for AndEngine GLES2 (no OpenGL, no drawing): a modifier that changes its item over time.
package org.andengine.util.modifier;

public interface IModifier<T> {
	public void onUpdate(float pSecondsElapsed, T pItem);

	public boolean isFinished();
}
