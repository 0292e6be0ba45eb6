// Stand-in for AndEngine GLES2 (no OpenGL, no drawing): the view the engine renders to; here it only takes the touches, which the engine listens to.
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RenderSurfaceView extends View {
	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}
}
