// Stand-in for AndEngine GLES2 (no OpenGL, no drawing): the listener of the touches no touch area takes.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnSceneTouchListener {
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
