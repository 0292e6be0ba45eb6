// Stand-in for AndEngine GLES2 (no OpenGL, no drawing): what the engine runs on each update.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(float pSecondsElapsed);

	public void reset();
}
