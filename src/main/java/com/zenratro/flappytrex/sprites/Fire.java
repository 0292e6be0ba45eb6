/*
 * Fire is an animated obstacle that a Box2D body moves sideways. The constructor only stores the
 * game, the speed and an off-screen threshold. init must run before start, stop or setVelocity,
 * because it creates the body those methods change. init builds a hexagon-shaped dynamic body,
 * links it to the sprite, draws a random spacing gap and starts the motion. After each frame's
 * movement, the update reports to the game once the sprite has left the screen on the left.
 */
package com.zenratro.flappytrex.sprites;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.zenratro.flappytrex.TrexGame;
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

public class Fire extends AnimatedSprite  implements Obstacle{

    public static final float GAP_COEFFICIENT = 0.6f;
    /**
     * The upper gap bound is the lower bound times this, so a minimum of 192 gives round(288.0) =
     * 288.
     */
    public static final float MAX_GAP_COEFFICIENT = 1.5f;
    public static final int MIN_GAP = 120;

    private Body body;
    private TrexGame trexGame;
    private PhysicsWorld mPhysicsWorld;
    
    /**
     * Set to minus the texture width, so the sprite counts as gone only once its whole width has
     * passed x = 0.
     */
    private float lastX = 0;
    private float velocity = 0;

    private int id;
    private int gap = 0;

    public Fire(final TrexGame trexGame, 
                float pX, float pY, float vel, 
                final TiledTextureRegion pTextureRegion, 
                final VertexBufferObjectManager pVertexBufferObjectManager) 
    {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.trexGame = trexGame;
        this.velocity = vel;
        lastX = 0-pTextureRegion.getWidth();
    }


    @Override
    public void init(int id, PhysicsWorld mPhysicsWorld) {
        this.mPhysicsWorld = mPhysicsWorld;
        this.id = id;
        final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(10, 0f, 0f);
        body = createHexagonBody(this.mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, objectFixtureDef);
        // The connector copies the body's position and rotation onto the sprite each step, so
        // setting the body's velocity is what moves the sprite.
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, true));
        
        setUserData(body);
        // The sprite holds its body and the body holds the tag "Obstacle", so code holding either
        // one can reach the other or identify it.
        body.setUserData("Obstacle");

        // With a negative, leftward velocity the second term adds to the base 72: a width of 60
        // and a velocity of -6 give round(72 + 60 * 2) = 192, so faster fire gets a wider minimum
        // gap.
        int minGap = Math.round(MIN_GAP * GAP_COEFFICIENT + (getWidth() * -(velocity/3f)));
        int maxGap = Math.round(minGap * MAX_GAP_COEFFICIENT);
        gap = Utils.getRandomNum(minGap, maxGap);
        start();
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        //If we are off screen to the left.
        if (this.mX < lastX) {
            trexGame.obstacleDied();
        }
    }

    @Override
    public void stop() {
        this.stopAnimation();
        Vector2 mVelocity = Vector2Pool.obtain(0, 0);
        body.setLinearVelocity(mVelocity);
    }

    @Override
    public void start() {
        // Loops tile frames 0 and 1 at 200 ms each, then gives the body back its stored speed
        // after a stop.
        this.animate(new long[]{200, 200}, 0, 1, true);
        Vector2 mVelocity = Vector2Pool.obtain(velocity, 0);
        body.setLinearVelocity(mVelocity);
    }

    @Override
    public void setVelocity(float vel) {
        velocity = vel;
        Vector2 mVelocity = Vector2Pool.obtain(velocity, 0);
        body.setLinearVelocity(mVelocity);
    }

    @Override
    public int getGap() {
        return gap;
    }

    @Override
    public int getSpecialMark() {
        return 2;
    }

    @Override
    public int getId() {
        return id;
    }

    /**
     * The vertices are in meters around the body's centre. A narrow edge at -halfHeight/2, half
     * the sprite's width, widens to the full width at halfHeight/2 and runs straight to
     * halfHeight. The band from -halfHeight to -halfHeight/2 lies outside the shape. The points
     * are listed counterclockwise, the winding that Box2D polygons need.
     */
    private static Body createHexagonBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
        // TODO Maybe we need to take rotation into account?!
        final float halfWidth = pAreaShape.getWidthScaled() * 0.5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
        final float halfHeight = pAreaShape.getHeightScaled() * 0.5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

        final Vector2[] vertices = {
                new Vector2(-halfWidth/2, -halfHeight/2),
                new Vector2(halfWidth/2, -halfHeight/2),
                new Vector2(halfWidth, halfHeight/2),
                new Vector2(halfWidth, halfHeight),
                new Vector2(-halfWidth, halfHeight),
                new Vector2(-halfWidth, halfHeight/2),
        };

        return PhysicsFactory.createPolygonBody(pPhysicsWorld, pAreaShape, vertices, pBodyType, pFixtureDef);
    }

    @Override
    public int getSize() {
        return 3;
    }
}
