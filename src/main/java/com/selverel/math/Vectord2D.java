/*
 * Mutable double-precision 2D vector whose instance methods mostly change the receiver in place,
 * plus static helpers that pack arrays of vectors into flat x,y double arrays and back. Values
 * come in from Vector2D, android Point, MotionEvent touch coordinates and a text form that
 * fromString reads back from toString.
 */
package com.selverel.math;

import android.graphics.Point;
import android.view.MotionEvent;

public class Vectord2D {
    public double x;
    public double y;

    public Vectord2D() {
        x = 0;
        y = 0;
    }

    public Vectord2D(Vector2D v) {
        x = v.x;
        y = v.y;
    }

    public Vectord2D(Vectord2D v) {
        x = v.x;
        y = v.y;
    }

    public Vectord2D(double newx, double newy) {
        x = newx;
        y = newy;
    }

    public Vectord2D(double[] xy) {
        this(xy[0], xy[1]);
    }

    public Vectord2D(Point p) {
        this(p.x, p.y);

    }

    /**
     * Exact component match. It overloads rather than overrides Object.equals, so collections
     * still compare by identity, and NaN components never match.
     */
    public boolean equals(Vectord2D v) {
        return v.x==x && v.y==y;
    }

    /**
     * The tolerance is compared with the squared distance, so minDis2 is a squared radius: (0,0)
     * against (3,4) gives 25 and matches when minDis2 is at least 25.
     */
    public boolean equals(Vectord2D v, double minDis2) {
        double sub_x = x - v.x;
        double sub_y = y - v.y;
        return sub_x*sub_x + sub_y*sub_y <= minDis2;
    }

    public void set(double new_x, double new_y) {
        x = new_x;
        y = new_y;
    }

    public void set(Vectord2D v) {
        set(v.x, v.y);
    }

    public void set(Vector2D v) {
        set(v.x, v.y);
    }

    public void zero() {
        x = y = 0;
    }

    /**
     * Divides by the length, so (3,4) becomes (0.6,0.8); a zero vector gives 0/0 and NaN
     * components.
     */
    public void normalize() {
        double scale = length();
        x /= scale;
        y /= scale;
    }

    public double dot(Vectord2D b){
        return x*b.x + y*b.y;
    }

    /**
     * Z component of the 3D cross product: (1,0) against (0,1) gives 1, and the sign flips when b
     * lies on the other side of this.
     */
    public double cross(Vectord2D b){
        return x*b.y - y*b.x;
    }

    /**
     * Copies values from src[start] through src[start+length-1] into dst[0] onward through set, so
     * each dst slot must already hold a vector.
     */
    public static void memcpy(Vectord2D[] dst, Vectord2D[] src, int start, int length) {
        final int stop = start+length;
        for(int i = start; i < stop; i++) dst[i-start].set(src[i]);
    }

    /**
     * Passing this as a or b works, because each component reads only its own pair before writing
     * it; sub relies on this.
     */
    public void diff(Vectord2D a, Vectord2D b) {
        x= a.x - b.x;
        y= a.y - b.y;
    }

    public void sub(Vectord2D b) { diff(this,b); }

    public double dis2() { return x*x + y*y; }

    public void event(MotionEvent me) {
        x = me.getX();
        y = me.getY();
    }

    public double dis2(Vectord2D b) {
        double dx = b.x - x;
        double dy = b.y - y;
        return dx*dx+dy*dy;
    }

    public double dis2(Vector2D b) {
        double dx = b.x - x;
        double dy = b.y - y;
        return dx*dx+dy*dy;
    }

    public double length() { return Math.sqrt(dis2());  }

    /**
     * Replaces this with the offset from this to b: this (1,1) and b (4,5) give (3,4).
     */
    public void to(Vectord2D b) {
        set(b.x - x, b.y - y);
    }

    public void move(Vectord2D b){ add(b); }

    public void move(double dx, double dy) { x+=dx; y+=dy; }

    public void move(Vectord2D b, double divider) {
        set(x+b.x/divider, y+b.y/divider);
    }

    public void add(Vectord2D b) { set(b.x + x, b.y+y); }

    public void add(Vector2D b) { set(b.x + x, b.y+y); }

    public void add(double dx, double dy) { set(x+dx, y+dy); }

    public void scale(double scale) { x *= scale; y *= scale; }

    public void divide(double scale) { x /= scale; y /= scale; }

    public static void scale(Vectord2D[] vecs, double scale) {
        for(int i = 0; i < vecs.length; i++) { vecs[i].x *= scale; vecs[i].y *= scale; }
    }

    public double[] toArray() {
        return new double[] {x, y};
    }

    /**
     * Passes the last index as an inclusive stop, so an empty array gives stop -1 and a
     * zero-length result.
     */
    public static double[] toArray(Vectord2D[] vecs) {
        return toArray(vecs, 0, vecs.length-1);
    }

    public static double[] toArray(Vectord2D[] vecs, int startIdx, int stopIdx) {
        // stopIdx is inclusive, hence 1+stopIdx-startIdx vectors: start 1 and stop 2 give 4
        // doubles, laid out x1,y1,x2,y2.
        double[] xys = new double[(1+stopIdx-startIdx)*2];
        for(int i = startIdx; i <= stopIdx; i++) {
            xys[(i-startIdx)*2] = vecs[i].x;
            xys[(i-startIdx)*2+1] = vecs[i].y;
        }
        return xys;
    }

    public static Vectord2D[] toVectord2Ds(double[] xys) {
        Vectord2D[] vecs = new Vectord2D[xys.length/2];
        for(int i = 0; i < xys.length; i+=2) {
            // i>>1 halves the flat index into a vector index, so xys[4] and xys[5] fill vecs[2].
            int idx = i>>1;
            vecs[idx] = new Vectord2D();
            vecs[idx].x = xys[i];
            vecs[idx].y = xys[i+1];
        }
        return vecs;
    }

    public static Vectord2D[] toVectord2Ds(Vector2D[] vecs) {
        Vectord2D[] doubleVecs = new Vectord2D[vecs.length];
        for(int i = 0; i < doubleVecs.length; i++) {
            doubleVecs[i] = new Vectord2D(vecs[i]);
        }
        return doubleVecs;
    }


    public String toString() {
        return "Vector("+x+", "+y+")";
    }

    public Vectord2D clone() {
        return new Vectord2D(this);
    }

    /**
     * Runs of characters other than digits, dots and minus signs become single spaces, so
     * exponents are dropped. The trimmed split must leave exactly two tokens, or this throws.
     * toString's "Vector(-1.5, 2.0)" gives -1.5 and 2.
     */
    public void fromString(String s) {
        String cleanS = s.replaceAll("[^0-9\\.\\-]+", " ");
        cleanS = cleanS.replaceAll("  "," ");
        String[] xyStrings = cleanS.trim().split(" ");
        if(xyStrings.length != 2) throw new RuntimeException("couldn't convert string to Vector2D '"+s+"'");
        x = Double.parseDouble(xyStrings[0]);
        y = Double.parseDouble(xyStrings[1]);
    }
}
