// Stand-in for AndEngine GLES2 (no OpenGL, no drawing): connects a shape to its Box2D body: the shape's centre follows the body.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

public class PhysicsConnector implements PhysicsConstants {
	private final IAreaShape mAreaShape;
	private final Body mBody;
	private final boolean mUpdatePosition;

	public PhysicsConnector(final IAreaShape pAreaShape, final Body pBody, final boolean pUdatePosition, final boolean pUpdateRotation) {
		mAreaShape = pAreaShape;
		mBody = pBody;
		mUpdatePosition = pUdatePosition;
	}

	public Body getBody() {
		return mBody;
	}

	public void onUpdate() {
		if (mUpdatePosition) {
			final Vector2 position = mBody.getPosition();
			mAreaShape.setX(position.x * PIXEL_TO_METER_RATIO_DEFAULT - mAreaShape.getWidthScaled() / 2);
			mAreaShape.setY(position.y * PIXEL_TO_METER_RATIO_DEFAULT - mAreaShape.getHeightScaled() / 2);
		}
	}
}
