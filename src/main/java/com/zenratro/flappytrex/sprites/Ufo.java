/*
 * Ufo is an animated sky object moved by an AndEngine PhysicsHandler instead of a Box2D body, so
 * it has no init step. The constructor registers the handler and gives it the speed, so the sprite
 * moves from the moment it is created. Animation only begins with start. Once the sprite is fully
 * past the left edge, each update reports it to the game.
 */
package com.zenratro.flappytrex.sprites;

import com.zenratro.flappytrex.TrexGame;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Ufo extends AnimatedSprite implements SkyObject {
    
    private TrexGame trexGame;
    
    private float lastX = 0;
    private float velocity;
    private final PhysicsHandler mPhysicsHandler;
    private int gap;
    private float yPos;
    
    public Ufo(final TrexGame trexGame, 
                float pX, float pY, final float vel, 
                final TiledTextureRegion pTextureRegion, 
                final VertexBufferObjectManager pVertexBufferObjectManager) 
    {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.trexGame = trexGame;
        velocity = vel;
        mPhysicsHandler = new PhysicsHandler(this);
        this.registerUpdateHandler(mPhysicsHandler);
        mPhysicsHandler.setVelocityX(velocity);
        // Minus the texture width, so the whole sprite must pass x = 0 before it counts as gone.
        lastX = 0-pTextureRegion.getWidth();
        // The spacing is fixed here, unlike Fire's random gap.
        gap = 100;
        // Stored at construction; getYpos returns this value, not the current y.
        yPos = pY;
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        //If we are off screen to the left.
        if (this.mX < lastX) {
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
        this.stopAnimation();
        mPhysicsHandler.setVelocityX(0);
    }

    @Override
    public void start() {
        // Loops tile frames 0 to 3 at 100 ms each, then restores the stored speed.
        this.animate(new long[]{100, 100, 100, 100}, 0, 3, true);
        mPhysicsHandler.setVelocityX(velocity);
    }

    @Override
    public int getSpecialMark() {
        return 3;
    }
}
