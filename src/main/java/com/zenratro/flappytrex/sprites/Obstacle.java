/*
 * Contract for scrolling obstacles: call init with an id and a physics world first, then start,
 * stop or change the speed. Fire gets getX from its sprite superclass.
 */
package com.zenratro.flappytrex.sprites;

import org.andengine.extension.physics.box2d.PhysicsWorld;

public interface Obstacle {
    
    public void init(int id, PhysicsWorld mPhysicsWorld);
    
    public void start();
    
    public void stop();
    
    public void setVelocity(float vel);
    
    public int getGap();
    
    public int getSpecialMark();
    
    public int getId();
    
    public float getX();
    
    public int getSize();
}
