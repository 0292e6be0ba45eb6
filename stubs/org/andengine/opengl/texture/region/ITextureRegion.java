// Stand-in for AndEngine GLES2 (no OpenGL, no drawing): a region of a texture, with its size.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	public float getWidth();

	public float getHeight();
}
