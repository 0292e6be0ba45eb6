/*
 * A background sprite that drifts sideways through an AndEngine PhysicsHandler rather than a Box2D
 * body. The constructor starts the motion, draws a gap once with Utils.getRandomNum from
 * MIN_CLOUD_GAP and MAX_CLOUD_GAP, and keeps the starting y. stop and start switch the x velocity
 * between zero and the stored value. Each update reports to the game while the sprite lies wholly
 * left of x = 0.
 */
package com.zenratro.flappytrex.sprites;

import com.zenratro.flappytrex.TrexGame;
import com.zenratro.flappytrex.utils.Utils;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Cloud extends Sprite implements SkyObject {

	private final PhysicsHandler mPhysicsHandler;
	public static final int MAX_CLOUD_GAP = 400;
	public static final int MIN_CLOUD_GAP = 100;
	public static final int MAX_SKY_LEVEL = 121;
	public static final int MIN_SKY_LEVEL = 80;
	private float lastX = 0;
	private TrexGame trexGame;
	private float velocity = 0;
	private int cloudGap;
	private float yPos;

	public Cloud(TrexGame trexGame, float pX, float pY, float velocity, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.trexGame = trexGame;
		this.velocity = velocity;
		mPhysicsHandler = new PhysicsHandler(this);
		// Once registered, the handler moves the sprite every frame by its velocity.
		registerUpdateHandler(mPhysicsHandler);
		mPhysicsHandler.setVelocityX(velocity);
		lastX = 0 - pTextureRegion.getWidth();
		this.cloudGap = Utils.getRandomNum(MIN_CLOUD_GAP, MAX_CLOUD_GAP);
		// Fixed at construction, so later moves do not change what getYpos returns.
		yPos = pY;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// check if scene Object is outside the scene.
		if (mX < lastX) {
			// Called on every update while the sprite stays past the limit.
			trexGame.skyObjectDied();
		}
	}

	@Override
	public int getGap() {
		return cloudGap;
	}

	@Override
	public int getSpecialMark() {
		return 0;
	}

	@Override
	public float getYpos() {
		return yPos;
	}

	@Override
	public void stop() {
		mPhysicsHandler.setVelocityX(0);
	}

	@Override
	public void start() {
		mPhysicsHandler.setVelocityX(velocity);
	}

	public void startAnim(){}
	public void stopAnim(){}

}
