// Stand-in for AndEngine GLES2 (no OpenGL, no drawing): texture options; no GPU, so they keep nothing.
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
