/*
 * Ground is a sprite that a dynamic Box2D box body moves at a fixed horizontal speed. The
 * constructor only stores the speed, the camera width and the left threshold. init creates the
 * body and links it to the sprite. start and stop set that body's velocity, so they must come
 * after init. Unlike Fire, init does not start the motion itself.
 */
package com.zenratro.flappytrex.sprites;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.zenratro.flappytrex.TrexGame;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Ground extends Sprite {

    private Body body;
    private TrexGame trexGame;
    private PhysicsWorld mPhysicsWorld;

    private float lastX = 0;
    private float velocity = 0;
    private float camera_width = 0;

    public Ground(final TrexGame trexGame, float pX, float pY, float vel, float camWidth, ITextureRegion groundTexture, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, groundTexture, pVertexBufferObjectManager);
        this.trexGame = trexGame;
        velocity = vel;
        camera_width = camWidth;
        lastX = 0 - groundTexture.getWidth();
    }

    public void init(PhysicsWorld mPhysicsWorld) {
        this.mPhysicsWorld = mPhysicsWorld;
        final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(10, 0f, 0f);
        // This is a plain box fitted to the sprite's scaled size, not Fire's hexagon. It is
        // dynamic, so the velocity that start sets carries the sprite along.
        body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, objectFixtureDef);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, true));

        setUserData(body);
        // Ground bodies carry "Ground" and obstacle bodies carry "Obstacle", so the two kinds can
        // be told apart by their user data.
        body.setUserData("Ground");
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // The sprite's x is tested against lastX and against a point one camera width plus 5
        // pixels further right.
        if (mX < lastX) {
        } else if (mX < (lastX + camera_width + 5) ) {

        }
    }
    
    public void stop() {
        Vector2 mVelocity = Vector2Pool.obtain(0, 0);
        body.setLinearVelocity(mVelocity);
    }

    /**
     * The ground stays still after init until the game calls this.
     */
    public void start() {
        Vector2 mVelocity = Vector2Pool.obtain(velocity, 0);
        body.setLinearVelocity(mVelocity);
    }
}
