// Stand-in for AndEngine GLES2 (no OpenGL, no drawing): the audio options.
package org.andengine.engine.options;

public class AudioOptions {
	private boolean mNeedsSound;

	/**
	 * The flag has no getter here, while AndEngine's AudioOptions offers needsSound().
	 */
	public AudioOptions setNeedsSound(final boolean pNeedsSound) {
		mNeedsSound = pNeedsSound;
		return this;
	}
}
