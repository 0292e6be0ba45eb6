/*
 * Contract for sky objects that report a spacing gap, a height and a horizontal extent; Ufo gets
 * getX and getWidth from its sprite superclass.
 */
package com.zenratro.flappytrex.sprites;

public interface SkyObject {
    
    public void start();
    
    public void stop();
    
    public int getGap();
    
    public int getSpecialMark();
    
    public float getYpos();
    
    public float getX();
    
    public float getWidth();
}
