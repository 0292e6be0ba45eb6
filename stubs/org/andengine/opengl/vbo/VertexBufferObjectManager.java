// Stand-in for AndEngine GLES2 (no OpenGL, no drawing): the vertex buffer manager; nothing is drawn, so it keeps nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
