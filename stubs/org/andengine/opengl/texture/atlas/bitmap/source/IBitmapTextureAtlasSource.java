// Stand-in for AndEngine GLES2 (no OpenGL, no drawing): a source of an atlas's bitmaps.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
