/*
 * A sky sprite that drifts sideways at a fixed speed and tells TrexGame once it has moved wholly
 * past the left edge. An AndEngine PhysicsHandler, registered as the sprite's own update handler,
 * moves it. The constructor already sets the velocity, so a new bat moves before start is called
 * but only animates after start. stop and start switch both the animation and the speed.
 */
package com.zenratro.flappytrex.sprites;

import com.zenratro.flappytrex.TrexGame;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Bat extends AnimatedSprite implements SkyObject {

	private float lastX = 0;
	private TrexGame trexGame;
	private final PhysicsHandler mPhysicsHandler;
	private float velocity;
	private int gap;
	private float yPos;

	public Bat(TrexGame trexGame, float pX, float pY, float velocity, TiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.trexGame = trexGame;
		this.velocity = velocity;
		mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(mPhysicsHandler);
		mPhysicsHandler.setVelocityX(velocity);
		// The threshold is minus the texture width, so the bat counts as gone only after its right
		// edge passes x = 0; a 64-wide region gives -64.
		lastX = 0 - pTextureRegion.getWidth();
		this.gap = 100;
		yPos = pY;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		// check if scene Object is outside the scene.
		if (mX < lastX) {
			trexGame.skyObjectDied();
		}
	}

	@Override
	public int getGap() {
		return gap;
	}

	@Override
	public float getYpos() {
		return yPos;
	}

	@Override
	public void stop() {
		stopAnimation();
		mPhysicsHandler.setVelocityX(0);
	}

	@Override
	public void start() {
		// This loops frames 0 to 4 at 70 ms each.
		animate(new long[] { 70, 70, 70, 70, 70 }, 0, 4, true);
		mPhysicsHandler.setVelocityX(velocity);
	}

	@Override
	public int getSpecialMark() {
		return 1;
	}

}
