/*
 * Moves one obstacle sprite across the scene on a dynamic Box2D body at a fixed horizontal speed.
 * The constructor only stores the game and the speed. init must run before stop, start or
 * setVelocity, because it builds the body those methods use, links the body to the sprite, picks a
 * random gap and then calls start. Every frame update checks x against a left-side limit and
 * reports to TrexGame through obstacleDied.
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
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Warrior extends AnimatedSprite implements Obstacle {

    private Body body;
    private PhysicsWorld mPhysicsWorld;
    public static final int MIN_GAP = 120;
    public static final float GAP_COEFFICIENT = 0.6f;
    public static final float MAX_GAP_COEFFICIENT = 1.5f;
    /**
     * lastX is the x below which the sprite counts as gone. velocity is the horizontal body speed
     * that start reuses.
     */
    private float lastX = 0, velocity = 0;
    private int gap = 0 ,id;
    private TrexGame trexGame;

    public Warrior(TrexGame tGame, final float pX, final float pY, final float velocity,
                   final TiledTextureRegion pTextureRegion,
                   final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        trexGame = tGame;
        this.velocity = velocity;

        // The limit is minus the texture width, so the check fires only once the sprite is a full
        // width left of x = 0.
        lastX = 0 - pTextureRegion.getWidth();
    }

    @Override
    public void init(int id, PhysicsWorld physicsWorld) {

        mPhysicsWorld = physicsWorld;
        this.id = id;
        final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(10f, 0f, 0f);

        body = createHexagonBody(mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, objectFixtureDef);

        // With both flags true, the connector copies the body's position and rotation onto the
        // sprite after each physics step.
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, true));

        // The sprite and body refer to each other: the sprite's user data is its body, and the
        // body is tagged with the string "Obstacle".
        setUserData(body);
        body.setUserData("Obstacle");

        // With a negative velocity the first term is positive, so faster obstacles get wider gaps.
        // For example, width 90 and velocity -6 give round(180 + 72) = 252, and the gap is then
        // drawn between 252 and round(252 * 1.5) = 378.
        int min = Math.round(-getWidth() * (velocity / (3f)) + MIN_GAP * GAP_COEFFICIENT);
        gap = Utils.getRandomNum(min, Math.round(min * MAX_GAP_COEFFICIENT));
        start();
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        // This runs on every update, so obstacleDied is called on each frame for as long as the
        // sprite stays past the limit.
        if(mX < lastX) {
            trexGame.obstacleDied();
        }
    }

    @Override
    public void stop() {
        this.stopAnimation();
        Vector2 vel = Vector2Pool.obtain(0f, 0f);
        body.setLinearVelocity(vel);
    }

    @Override
    public void start() {
        // Thirteen frames, indices 0 to 12, each shown for 90 ms, looping.
        animate(new long[] { 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90 }, 0, 12, true);

        Vector2 vel = Vector2Pool.obtain(velocity, 0f);
        body.setLinearVelocity(vel);
    }

    @Override
    public int getSize() {
        return 3;
    }

    @Override
    public void setVelocity(float vel) {
        // The new speed is stored so that a later start resumes at it rather than at the
        // constructor's speed.
        velocity = vel;
        Vector2 linearVelocity = Vector2Pool.obtain(velocity, 0f);
        body.setLinearVelocity(linearVelocity);
    }

    @Override
    public int getGap() {
        return gap;
    }

    @Override
    public int getSpecialMark() {
        return 6;
    }

    @Override
    public int getId() {
        return id;
    }

    private static Body createHexagonBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape,
                                          final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
        final float sx = pAreaShape.getWidthScaled();
        final float sy = pAreaShape.getHeightScaled();
        // Half the scaled width and height, converted from pixels to physics meters.
        final float x = sx * 0.5f / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;
        final float y = sy * 0.5f / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;

        // The outline is relative to the body center and narrows to half width on the -y side. For
        // example, x = y = 1 gives (-0.5,-0.5), (0.5,-0.5), (1,0.5), (1,1), (-1,1), (-1,0.5).
        final Vector2[] vertices = {new Vector2(-x/ 2, -y / 2), new Vector2(x/ 2, -y / 2), new Vector2(x, y / 2), new Vector2(x, y), new Vector2(-x, y), new Vector2(-x, y / 2)};
        return PhysicsFactory.createPolygonBody(pPhysicsWorld, pAreaShape, vertices, pBodyType, pFixtureDef);
    }

}
