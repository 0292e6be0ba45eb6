// Stand-in for AndEngine GLES2 (no OpenGL, no drawing): the engine's logger.
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
	public static void e(final Throwable pThrowable) {
		Log.e("AndEngine", "", pThrowable);
	}
}
