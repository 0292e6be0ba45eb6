// Stand-in for AndEngine GLES2 (no OpenGL, no drawing): the screen orientation option.
package org.andengine.engine.options;

public enum ScreenOrientation {
	NONE
}
