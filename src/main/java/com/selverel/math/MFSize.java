package com.selverel.math;

// a simple size class with a width and height
// floats.
public class MFSize {
    public float w, h;
    public MFSize(int w, int h){
        this.w = w;
        this.h = h;
    }
    
    public MFSize(float w, float h){
        this.w = w;
        this.h = h;
    }

    public MFSize() {
        // -1, -1 marks a size that has not been set.
        w = -1;
        h = -1;
    }
}
