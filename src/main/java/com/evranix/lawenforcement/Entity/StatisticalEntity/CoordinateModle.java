/*
 * Pairs a float x with a String y. setX takes an int, which Java widens to float, so a fractional
 * x can only be set through the constructor.
 */
package com.evranix.lawenforcement.Entity.StatisticalEntity;

public class CoordinateModle {
    private float x;
    private String y;

    public CoordinateModle(float x, String y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(String y) {
        this.y = y;
    }
}
