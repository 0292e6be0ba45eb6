// Stand-in for AndEngine GLES2 (no OpenGL, no drawing): the resolution policy; nothing is drawn, so it keeps nothing.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	/**
	 * The ratio is dropped here. AndEngine uses it to size the render view.
	 */
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
