// Stand-in for AndEngine GLES2 (no OpenGL, no drawing): the texture manager; no GPU, so it keeps nothing.
package org.andengine.opengl.texture;

public class TextureManager {
}
