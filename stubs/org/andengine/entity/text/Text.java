// Stand-in for AndEngine GLES2 (no OpenGL, no drawing): a text, as wide as its length in characters of its font's size.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
	private final Font mFont;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, pFont.getSize());
		mFont = pFont;
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	/**
	 * Unlike AndEngine, no character capacity is checked.
	 */
	public void setText(final CharSequence pText) {
		mText = pText;
		mWidth = pText.length() * mFont.getSize();
	}
}
