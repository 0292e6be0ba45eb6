// Stand-in for AndEngine GLES2 (no OpenGL, no drawing): a texture.
package org.andengine.opengl.texture;

public interface ITexture {
	public void load();
}
