/*
 * Mutable pair of float coordinates; the no-argument constructor marks it unset with -1, -1.
 */
package com.selverel.math;

// a 2D point with floats.

public class MFPoint {
    public float x, y;
    public MFPoint(int x, int y){
        this.x = x;
        this.y = y;
    }
    
    public MFPoint(float x, float y){
        this.x = x;
        this.y = y;
    }

    public MFPoint() {
        x = -1;
        y = -1;
    }
}
