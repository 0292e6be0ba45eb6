// Stand-in for AndEngine GLES2 (no OpenGL, no drawing): a plain background of one colour; nothing is drawn.
package org.andengine.entity.scene.background;

public class Background {
	public Background(final float pRed, final float pGreen, final float pBlue) {
	}

	public void onUpdate(final float pSecondsElapsed) {
	}
}
