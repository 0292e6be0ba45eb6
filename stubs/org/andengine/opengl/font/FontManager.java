// Stand-in for AndEngine GLES2 (no OpenGL, no drawing): the font manager; no GPU, so it keeps nothing.
package org.andengine.opengl.font;

public class FontManager {
}
