/*
 * A scrolling obstacle sprite driven by a dynamic Box2D body. The constructor only places the
 * sprite. init must then build the body, link it so the sprite follows the body's position and
 * rotation, draw a random spacing and set the body moving at the stored horizontal velocity.
 * start, stop and setVelocity all work by setting the body's linear velocity, so they fail until
 * init has run. Each update compares the sprite's x with an off-screen limit and reports to the
 * game once the sprite has passed it.
 */
package com.zenratro.flappytrex.sprites;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.zenratro.flappytrex.TrexGame;
import com.zenratro.flappytrex.utils.Utils;

import java.util.HashMap;

import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Cactus extends Sprite implements Obstacle {

	public static final float GAP_COEFFICIENT = 0.6f;
	public static final int MIN_GAP = 120;
	public static final float MAX_GAP_COEFFICIENT = 1.5f;
	private float lastX = 0;
	private TrexGame trexGame;
	private float velocity = 0;
	private int gap = 0;
	private PhysicsWorld mPhysicsWorld;
	private Body body;
	private int id = -1;
	private int size = 0;

	public Cactus(TrexGame trexGame, float pX, float pY, float velocity, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.trexGame = trexGame;
		this.velocity = velocity;
		// The limit is minus the texture width, so the sprite counts as gone only once its whole
		// width lies left of x = 0.
		lastX = 0 - pTextureRegion.getWidth();
	}

	@Override
	public void init(int id, PhysicsWorld mPhysicsWorld) {
		this.mPhysicsWorld = mPhysicsWorld;
		this.id = id;
		// Density 10, no elasticity and no friction.
		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(10.0f, 0.0f, 0.0f);
		body = createHexagonBody(this.mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, objectFixtureDef);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, true));
		// Sprite and body refer to each other, and the string tag marks this body as an obstacle,
		// distinct from the "Dinosor" tag.
		setUserData(body);
		body.setUserData("Obstacle");

		// With velocity -3 and width 34, 120 * 0.6 = 72 plus 1 * 34 gives minGap 106, and maxGap
		// is round(159.0) = 159. A more negative velocity widens the gap in proportion to the
		// sprite's width.
		int minGap = Math.round(MIN_GAP * GAP_COEFFICIENT + (-velocity / 3) * getWidth());
		int maxGap = Math.round(minGap * MAX_GAP_COEFFICIENT);
		this.gap = Utils.getRandomNum(minGap, maxGap);
		// Relies on body having been created above.
		start();
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mX < lastX) { // check if scene Object is outside the scene.
			// This fires on every update while mX stays below lastX, not just once.
			trexGame.obstacleDied();
		}
	}

	@Override
	public void stop() {
		Vector2 mVelocity = Vector2Pool.obtain(0.0f, 0.0f);
		body.setLinearVelocity(mVelocity);
	}

	@Override
	public void start() {
		Vector2 mVelocity = Vector2Pool.obtain(velocity, 0.0f);
		body.setLinearVelocity(mVelocity);
	}

	@Override
	public void setVelocity(float v) {
		// Stored so that a later start() reuses the new value as well as applying it now.
		this.velocity = v;
		Vector2 mVelocity = Vector2Pool.obtain(velocity, 0.0f);
		body.setLinearVelocity(mVelocity);
	}

	@Override
	public int getGap() {
		return gap;
	}

	@Override
	public int getSpecialMark() {
		return 0;
	}

	@Override
	public int getId() {
		return id;
	}

	private static Body createHexagonBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final BodyDef.BodyType pBodyType,
			final FixtureDef pFixtureDef) {
		final float widthRatio = 0.5f;
		final float heightRatio = 0.5f;
		final float pixelToMeterRatio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

		// Half the scaled sprite size, converted from pixels to meters.
		final float halfWidth = pAreaShape.getWidthScaled() * widthRatio / pixelToMeterRatio;
		final float halfHeight = pAreaShape.getHeightScaled() * heightRatio / pixelToMeterRatio;

		// Six vertices around the body centre. The edge at -halfHeight/2 spans only half the
		// width, the shape widens to full width at halfHeight/2 and runs to halfHeight. The
		// quarter of the sprite height on the negative-y side therefore lies outside the body.
		final Vector2[] vertices = { new Vector2(-halfWidth / 2, -halfHeight / 2), new Vector2(halfWidth / 2, -halfHeight / 2),
				new Vector2(halfWidth, halfHeight / 2), new Vector2(halfWidth, halfHeight), new Vector2(-halfWidth, halfHeight),
				new Vector2(-halfWidth, halfHeight / 2) };

		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pAreaShape, vertices, pBodyType, pFixtureDef);
	}

	public static final int SMALL_OBSTACLE = 0;
	public static final int BIG_OBSTACLE = 1;

	/**
	 * Indexed by SMALL_OBSTACLE and BIG_OBSTACLE. Each map holds a width, four candidate widths,
	 * height, y position and minimum gap as boxed Objects, so readers must cast.
	 */
	public static HashMap<String, Object>[] types = new HashMap[2];
	static {
		HashMap<String, Object> conf = new HashMap<String, Object>();
		conf.put("width", 34);
		conf.put("widths", new Integer[] { 17, 34, 51, 26 });
		conf.put("height", 70);
		conf.put("ypos", 105);
		conf.put("minGap", MIN_GAP);
		types[SMALL_OBSTACLE] = conf;

		conf = new HashMap<String, Object>();
		conf.put("width", 50);
		conf.put("widths", new Integer[] { 25, 50, 75, 32 });
		conf.put("height", 100);
		conf.put("ypos", 90);
		conf.put("minGap", MIN_GAP);
		types[BIG_OBSTACLE] = conf;
	}

	public void setSize(int size) {
		// Not range-checked, and it stays 0 until set.
		this.size = size;
	}

	@Override
	public int getSize() {
		return this.size;
	}

}
