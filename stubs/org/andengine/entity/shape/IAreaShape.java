// Stand-in for AndEngine GLES2 (no OpenGL, no drawing): an entity with an area, which the physics bodies are sized by.
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;

public interface IAreaShape extends IEntity {
	public float getWidthScaled();

	public float getHeightScaled();
}
