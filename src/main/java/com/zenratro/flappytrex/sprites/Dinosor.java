/*
 * An animated player sprite whose position comes from a dynamic Box2D body created in init. jump,
 * pauseForCrash and repositionBodyToXY read that body from the user data, so init must come first.
 * Callers raise and lower a foot-contact counter, and jump only acts while that counter is at
 * least one, replacing the body's velocity with a launch scaled by world gravity. The show methods
 * switch between looping and single tile frames.
 */
package com.zenratro.flappytrex.sprites;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.zenratro.flappytrex.utils.Utils;

import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Dinosor extends AnimatedSprite {

	private int footContacts;
	private PhysicsWorld mPhysicsWorld;
	private float gVelocity;

	public Dinosor(float pX, float pY, TiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		footContacts = 0;
		// Base jump factor. jump multiplies gravity by it, so the negative value launches against
		// gravity.
		gVelocity = -0.32f;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
	}

	public void init(PhysicsWorld mPhysicsWorld) {
		this.mPhysicsWorld = mPhysicsWorld;
		// Density 12, no elasticity, friction 0.5.
		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(12f, 0.0f, 0.5f);
		Body body = createHexagonBody(this.mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, objectFixtureDef);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, true));
		setUserData(body);
		body.setUserData("Dinosor");
	}

	public void increaseFootContacts() {
		footContacts++;
	}

	public void decreaseFootContacts() {
		footContacts--;
	}

	public boolean jump(int obstacleSize) {
		boolean jumped = true;
		Utils.logData("Jumping " + footContacts);
		// Zero or fewer contacts counts as airborne, so it returns false and leaves the body
		// untouched.
		if (footContacts < 1) {
			jumped = false;
		} else {
			Body body = (Body) getUserData();
			// Horizontal velocity is cleared too. With gVelocity -0.32 and obstacleSize 0 the
			// factor is -0.32 - (-0.045) = -0.275, while size 3 gives the full -0.32, so larger
			// sizes launch harder.
			Vector2 velocity = Vector2Pool.obtain(0, mPhysicsWorld.getGravity().y * (gVelocity - getRandomVelocityDifferential(obstacleSize)));
			body.setLinearVelocity(velocity);
		}

		return jumped;

	}

	public void setGVelocity(float velocity) {
		gVelocity = velocity;
	}

	public void showStandingImg() {
		this.stopAnimation();
		// Frames 0 and 1 loop, shown for 1200 ms and 200 ms. Stopping first keeps the previous
		// loop from overriding the new one.
		this.animate(new long[] { 1200, 200 }, 0, 1, true);
	}

	public void showRunningImg() {
		this.stopAnimation();
		// Frames 2 and 3 loop at 100 ms each.
		this.animate(new long[] { 100, 100 }, 2, 3, true);
	}

	public void showJumpingImg() {
		this.stopAnimation();
		this.setCurrentTileIndex(0);
	}

	public void showCrashedImg() {
		this.stopAnimation();
		this.setCurrentTileIndex(5);
	}

	public void pauseForCrash() {// stop the body where it is and show the crash frame
		float x = this.getX();
		float y = this.getY();
		Body body = (Body) getUserData();
		Vector2 velocity = Vector2Pool.obtain(0, 0);
		body.setLinearVelocity(velocity);
		// Puts the sprite back at the position read before the velocity change.
		this.setX(x);
		this.setY(y);
		showCrashedImg();
	}

	private static Body createHexagonBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final BodyDef.BodyType pBodyType,
			final FixtureDef pFixtureDef) {

		final float widthRatio = 0.5f;
		final float heightRatio = 0.5f;
		final float pixelToMeterRatio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

		final float halfWidth = pAreaShape.getWidthScaled() * widthRatio / pixelToMeterRatio;
		final float halfHeight = pAreaShape.getHeightScaled() * heightRatio / pixelToMeterRatio;

		// Four vertices form a box half the sprite's width, spanning from -halfHeight/2 to
		// halfHeight. The quarter of the height on the negative-y side lies outside it.
		final Vector2[] vertices = { new Vector2(-halfWidth / 2, -halfHeight / 2), new Vector2(halfWidth / 2, -halfHeight / 2),
				new Vector2(halfWidth / 2, halfHeight), new Vector2(-halfWidth / 2, halfHeight) };

		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pAreaShape, vertices, pBodyType, pFixtureDef);
	}

	public void repositionBodyToXY(float x, float y) {
		float wd2 = getWidth() / 2;
		float hd2 = getHeight() / 2;
		float angle = ((Body) getUserData()).getAngle();
		// x and y are the sprite's corner, so half the size is added to reach the body centre
		// before converting to meters. For example, a 40-pixel-wide sprite at x = 100 gets a
		// centre at 120 pixels, and the body's current angle is kept.
		Vector2 v2 = Vector2Pool.obtain((x + wd2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, (y + hd2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		((Body) getUserData()).setTransform(v2, angle);
		Vector2Pool.recycle(v2);
	}

	public float getRandomVelocityDifferential(int obstacleSize) {
		float[] defaults = new float[] { -0.045f, -0.03f, -0.015f, 0f };
		// Only indices 0 to 3 exist, so any other size throws ArrayIndexOutOfBoundsException.
		return defaults[obstacleSize];
	}

}
