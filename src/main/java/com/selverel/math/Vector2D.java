/*
 * Mutable 2D float vector whose arithmetic mostly changes this object in place. Static helpers
 * convert between vector arrays and interleaved x, y number arrays. It also converts to and from
 * the double-based Vectord2D, reads touch coordinates from a MotionEvent, and prints and parses a
 * text form.
 */
package com.selverel.math;

import android.graphics.Point;
import android.view.MotionEvent;

/**
 * Float point based Vector.
 */
public class Vector2D {
    public Vector2D() {
        x = 0;
        y = 0;
    }

    public Vector2D(Vector2D v) {
        x = v.x;
        y = v.y;
    }

    public Vector2D(Vectord2D v) {
        x = (float) v.x;
        y = (float) v.y;
    }
    
    public Vector2D(float _x, float _y) {
        x = _x;
        y = _y;
    }

    public Vector2D(float[] values) {
        this(values[0], values[1]);
    }
    
    public Vector2D(Point p) {
        this((float) p.x, (float) p.y);
    }

    /**
     * Exact float comparison, so small rounding differences make vectors unequal; the epsilon
     * overload tolerates them.
     */
    public boolean equals(Vector2D v) {
        return v.x == x && v.y == y;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Vector2D)) return false;
        Vector2D v = (Vector2D) o;
        return equals(v);
    }
    public static boolean isFinite(float f){
    	return !Float.isInfinite(f) && !Float.isNaN(f);
    }
    
    public boolean isFinite(){
    	return isFinite(x) && isFinite(y);
    }

    /**
     * epsilon bounds the squared distance, so 0.01 accepts points up to 0.1 apart.
     */
    public boolean equals(Vector2D v, float epsilon) {
        float dx = x - v.x;
        float dy = y - v.y;
        return (dx * dx + dy * dy <= epsilon);
    }

    public void set(float _x, float _y) {
        x = _x;
        y = _y;
    }

    public void set(Vector2D that) {
        set(that.x, that.y);
    }

    public void set(Vectord2D that) {
        set((float) that.x, (float) that.y);
    }

    public void zero() {
        x = y = 0;
    }

    static public float EPSILON = 0.0000001f;

    /**
     * Leaves the vector unchanged when its length is below EPSILON, and also when it is NaN,
     * because the negated comparison is true for NaN.
     */
    public void normalize() {
        float l = length();
        if (!(l >= EPSILON)) return;
        x /= l;
        y /= l;
    }

    public float dot(Vector2D that) {
        return x * that.x + y * that.y;
    }

    /**
     * z component of the 3D cross product; it is positive when that lies counter-clockwise from
     * this in a y-up frame, e.g. (1,0) cross (0,1) is 1.
     */
    public float cross(Vector2D that) {
        return x * that.y - y * that.x;
    }

    /**
     * Copies right[start..start+len-1] into left[0..len-1] through set, so left must already hold
     * non-null vectors.
     */
    static public void memcpy(Vector2D[] left, Vector2D[] right, int start, int len) {
        int count = len + start;
        for (int ii = start; ii < count; ii++) {
            left[ii - start].set(right[ii]);
        }
    }

    public void diff(Vector2D v1, Vector2D v2) {
        x = v1.x - v2.x;
        y = v1.y - v2.y;
    }
    
    public void sub(Vector2D v){
    	diff(this, v);
    }

    public float dis2() {
        return x * x + y * y;
    }

    public void event(MotionEvent e) {
        x = e.getX();
        y = e.getY();
    }

    public float dis2(Vector2D that) {
        float dx = that.x - x;
        float dy = that.y - y;
        return dx * dx + dy * dy;
    }

    public float length() {
        return (float) Math.sqrt(dis2());
    }

    /**
     * Replaces this with the vector from this point to dest, e.g. (1,1) to (4,5) becomes (3,4).
     */
    public void to(Vector2D dest) {
        set(dest.x - x, dest.y - y);
    }

    public void move(Vector2D that) {
        add(that);
    }

    public void move(float dx, float dy) {
        x += dx;
        y += dy;
    }

    /**
     * Adds that divided by scale, e.g. that (4,2) with scale 2 moves this by (2,1).
     */
    public void move(Vector2D that, float scale) {
        set(x + that.x / scale, y + that.y / scale);
    }
    
    public void add(Vector2D that) {
        set(that.x + x, that.y + y);
    }

    public void scale(float f) {
        x *= f;
        y *= f;
    }
    
    public void divide(float f){
    	x /= f;
    	y /= f;
    }

    static public void scale(Vector2D[] left, float f) {
        for (int ii = 0; ii < left.length; ii++) {
            left[ii].x *= f;
            left[ii].y *= f;
        }
    }

    public float x;
    public float y;

    public float[] toFloatArray() {
        float[] arr = {x, y};
        return arr;
    }

    /**
     * end is inclusive, so passing length - 1 covers the whole array.
     */
    public static float[] toFloats(Vector2D[] input) {
        return toFloats(input, 0, input.length - 1);
    }

    // the amount of floats is 2*(end-start+1).
    public static float[] toFloats(Vector2D[] input, int start, int end) {
        // For example, start 1 and end 2 give [x1, y1, x2, y2].
        float[] out = new float[(end - start + 1) * 2];
        for (int ii = start; ii <= end; ii++) {
            out[(ii - start) * 2] = input[ii].x;
            out[(ii - start) * 2 + 1] = input[ii].y;
        }
        return out;
    }

    /**
     * Reads consecutive x, y pairs; with an odd-length input, the final i+1 read is past the end
     * and throws.
     */
    public static Vector2D[] toVector2Ds(float[] input) {
        Vector2D[] output = new Vector2D[input.length / 2];
        for (int i = 0; i < input.length; i+=2) {
            Vector2D v = new Vector2D();
            v.x = input[i];
            v.y = input[i+1];
            output[i/2] = v;
        }
        return output;
    }

    public static Vector2D[] toVector2Ds(double[] input) {
        Vector2D[] output = new Vector2D[input.length / 2];
        for (int i = 0; i < input.length; i+=2) {
            Vector2D v = new Vector2D();
            v.x = (float)input[i];
            v.y = (float)input[i+1];
            output[i/2] = v;
        }
        return output;
    }

    public static Vector2D[] toVector2Ds(Vectord2D[] input) {
    	Vector2D[] out = new Vector2D[input.length];
    	for(int ii=0; ii<input.length; ii++){
    		out[ii] = new Vector2D(input[ii]);
    	}
    	return out;
    }

    @Override
    public String toString() {
        return "Vector(" + x + ", " + y + ")";
    }

    @Override
    public Vector2D clone() {
        return new Vector2D(this);
    }

    // parsing method.
    public void fromString(String str) {
        // Everything except digits, dots and minus signs becomes a space, so exponent letters are
        // removed. E.g. "1.5,-2" parses as 1.5 and -2, and toString's "Vector(1.5, -2.0)" too.
        String fmt = str.replaceAll("[^0-9\\.\\-]+", " "); // clean the string.
        fmt = fmt.replaceAll("  ", " ");
        String[] tokens = fmt.trim().split(" ");
        // Exactly two numbers must remain after cleaning, and Float.parseFloat still throws on a
        // token such as a lone "-".
        if (tokens.length != 2)
            throw new RuntimeException("couldn't convert string to Vector2D '" + str + "'");
        x = Float.parseFloat(tokens[0]);
        y = Float.parseFloat(tokens[1]);
    }

}
